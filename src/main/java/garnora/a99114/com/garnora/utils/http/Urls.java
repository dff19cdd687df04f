/*
 * Central list of server endpoint strings for the HTTP layer, grouped by backend host: web pages,
 * payment, logistics, messages, file upload, exhibitions, commodities, themes, users, orders,
 * shopping cart and addresses. Some entries are built by appending a path to a host constant,
 * others are written out in full. Every field is a static final String set from literals or their
 * concatenation, so each is a compile-time constant copied into the classes that read it, and
 * changing one needs those classes rebuilt.
 */
package garnora.a99114.com.garnora.utils.http;

public class Urls {


    /**
     * Base for the web-page links below. Links ending in '=' expect the caller to append the id
     * value, for example H5goodsDetails plus 123 ends with commodityId=123.
     */
    public static final String H5Ip = "http://www.shop.example";
    public static final String H5goodsDetails = H5Ip + "/#/good_detail?commodityId=";
    public static final String H5Find = H5Ip + "/#/found_index_android";
    public static final String H5GoodsDetail = H5Ip + "/#/image_text_android?commodityId=";//好货列表详情



    /**
     * Host of the payment service; the payment endpoints further down repeat this host in full
     * rather than appending to Pay.
     */
    public static final String Pay = "https://payment.shop.example";
    /**
     * This host has no trailing slash, so getTradeExpressInfo adds its path with a leading slash.
     */
    public static final String logisticsIP = "http://logistics.shop.example";


    /**
     * messageIp has no trailing slash, so every path appended to it starts with one, as in
     * SendMessage and getAppToken.
     */
    public static final String messageIp ="https://message-api.shop.example";



    /**
     * Exhibition detail link used for sharing; the exhibition id is appended after id=.
     */
    public static final String shareUrl = H5Ip + "/#/exhibition_details?id=";//发现展览详情



    /**
     * 图片上传
     */
    public static final String picUpload = "https://file.shop.example/file/uploadBase64Json";
    /**
     * 图片完整路径
     */
    public static final String img = "http://img.shop.example";


    /**
     * 商城  搜索热词,分类类型列表
     */
    public static final String exhibition = "https://exhibition-api.shop.example//hdpExhibition/getHdpExhibitionByPosition";

    /**
     * 热词分类列表
     */
    public static final String exhibitionWithPosition = "https://exhibition-api.shop.example//hdpExhibition/getHdpExhibitionByPositionDetail";
    /**
     * 商品详情
     */
    public static final String exhibitiondetail = "https://exhibition-api.shop.example//hdpExhibition/getHdpExhibitionInfoByExhibitionId";
    /**
     * 商品详情预约列表
     */
    public static final String exhibitiondetailappointmentList = "https://exhibition-api.shop.example//hdpExhibitionAppointment/getHistoryByExhibitionId";
    /**
     *商品详情预约
     */
    public static final String exhibitiondetailappointment = "https://exhibition-api.shop.example//hdpExhibitionAppointment";
    /**
     *商品详情商品列表
     */
    public static final String exhibitiondetailgoodsList = "https://exhibition-api.shop.example//commodityInfo/getCommodityInfoListByExhibitionId";

    //展览 ip
    public static final String exhibition_ip = "https://exhibition-api.shop.example/";
    /**
     * 商品列表
     */
    public static final String getHdpExhibitionListByCommodityId = "https://exhibition-api.shop.example//hdpExhibition/getHdpExhibitionListByCommodityId";
    /**
     * 用户服务器
     */
    public static final String userServer = "https://commodity-api.shop.example/";


    //用户 ip
    public static final String userIp = "https://user-api.shop.example/";
    /**
     * 个人中心ip
     */

    public static final String isLogincode = userIp + "user/isLogin";

    /**
     * userIp ends in a slash, so these user endpoints append their paths without a leading one.
     */
    public static final String yzm = userIp + "user/sendMessage";
    /**
     * 检测手机号查询
     */
    public static final String isPhone = userIp+ "user/verifyPhoneNum";
    //验证验证码
    public static final String isYzm  = userIp + "user/verifyCode";
    public static final String register = userIp + "user/registerUser";
    /**
     * For example, login resolves to the userIp host followed by user/toLogin.
     */
    public static final String login = userIp + "user/toLogin";

    /**
     * 发送消息
     */
    public static final String SendMessage =  messageIp +"/msg/sendMsg";

    /**
     * 商品搜索
     */
    public static final String goods_Ip = "https://commodity-api.shop.example/";
    /**
     * goods_Ip holds the same host string as userServer, and both end in a slash.
     */
    public static final String findScreen = goods_Ip +"commodityFront/getCategoryList";//第二版搜索分类列表
    /**
     * Both search endpoints append to goods_Ip without a leading slash, giving a single slash
     * after the host.
     */
    public static final String goods_search = goods_Ip +"commodityFront/searchCommodityList";//第二版搜索

    /**
     * Appending /commodityFront/getCommodityDetail to goods_Ip, which already ends in '/', yields
     * a double slash after the host, the same shape as the literal exhibition and order URLs.
     */
    public static final String goodsDetails = goods_Ip +"/commodityFront/getCommodityDetail";//商品详情
    public static final String searchCommodityPriceList = goods_Ip +"commodityFront/searchCommodityPriceList";//商品详情(根据商品名称检索商品,分网单和橱窗)

    public static final String getThemeCommodityList = goods_Ip +"commodityFront/getThemeCommodityList";


    /**
     * 主题相关
     */
    public static final String themeIp = "https://theme-api.shop.example/";
    /**
     * themeIp ends in a slash. themeItem, themeSortList, getThemeById and savaThemeStatistics add
     * paths starting with '/' while themeSort does not, so only themeSort has a single slash after
     * the host.
     */
    public static final String themeItem = themeIp+"/theme/getListByCondition";
    public static final String themeSort = themeIp+"themeCategory/getCategoryListByCondition";
    public static final String themeSortList =  themeIp+"/theme/getThemeByCategoryId";
    public static final String getThemeById = themeIp+"/theme/getThemeById";
    /**
     * Built on userIp, not themeIp, although it sits among the theme entries; its path also starts
     * with '/'.
     */
    public static final String savePurchase = userIp+"/purchase/savePurchase";//发布采购
    public static final String  savaThemeStatistics = themeIp+"/themeStatistics/savaThemeStatistics";//浏览量统计



    //订单 ip
    public static final String order_Ip = "https://orders-api.shop.example/";

    /**
     * 我的订单不同状态下订单列表(全部,待付款,已付款)
     */
    public static final String orderList = "https://orders-api.shop.example//order/front/mainOrderPage";
    /**
     * 全部及待付款订单列表
     */
    public static final String allAndWaiPayOrderList = "https://orders-api.shop.example//order/front/orderPage";
    /**
     * 所有退货单列表
     */
    public static final String refundAndChangeOrderList = "https://orders-api.shop.example//order/front/refundPage";
    /**
     * 我的订单列表和退货单列表下的父订单或退货单详情
     */
    public static final String parentOrOrderDetail = "https://orders-api.shop.example//order/front/parentOrOrderDetail";
    /**
     * 退货单下的退货申请详情
     */
    public static final String refundDetail = "https://orders-api.shop.example/order/front/refundDetail";
    /**
     * 由父订单进统一支付 或则其它订单列表里申请取消订单
     */
    public static final String cancelOrder =  "https://orders-api.shop.example//order/front/cancelOrder";
    /**
     * 提交评论
     */
    public static final String commitOrder =  "https://message-api.shop.example/comment/saveComment";
    /**
     * 评价订单
     */
    public static final String evaluateOrder = "https://orders-api.shop.example//order/front/evaluateOrder";
    /**
     * 根据订单ID查询评价列表
     */
    public static final String getComment = "https://message-api.shop.example/comment/getCommentListByOrderId/";
    /**
     * 物流信息查询
     */
    public static final String getTradeExpressInfo = logisticsIP + "/wk/wsms/third/getTradeExpressInfo.json";
    /**
     * 取消退货申请接口
     */
    public static final String cancelRefund = "https://orders-api.shop.example//order/front/cancelRefund";
    /**
     * 确认收货
     */
    public static final String confirmReceive = "https://orders-api.shop.example//order/front/affirmReceiveByPackage";
    /**
     * 退货申请提交接口
     */
    public static final String addRefund = "https://orders-api.shop.example//order/front/addRefund";
    /**
     * 订单包下的包详情
     */
    public static final String packageDetail = "https://orders-api.shop.example//order/public/packageDetail";
    /**
     * 下单
     */
    public static final String addPreOrder = "https://orders-api.shop.example//order/front/addPreOrder";
    /**
     * 按类型获取字典列表
     */
    public static final String publicData = "https://orders-api.shop.example/order/public/dictListByType";

    /**
     * 下单付款(修改预订单状态)
     */
    public static final String addOrder = "https://orders-api.shop.example//order/front/addOrder";

    /**
     * 获取银行卡对应Logo的base64数据
     */
    public static final String getBankLogo ="https://payment.shop.example/wk/wsms/payment/wapPay/getBankInfoByNo.json";

    /**
     * 查看历史银行卡列表
     */
    public static final String getBankcardList ="https://payment.shop.example/wk/wsms/payment/pay/getBankcardList.json";

    /**
     * These payment endpoints are full literals on the same host as Pay, and all end in .json.
     */
    public static final String getBankcardbin="https://payment.shop.example/wk/wsms/payment/pay/bankcardbin.json";

    /**
     * toWapPay and toWapPayLianLian share the wapPay path and differ only in the final file name.
     */
    public static final String toWapPay="https://payment.shop.example/wk/wsms/payment/wapPay/toWapPay.json";
    public static final String toWapPayLianLian="https://payment.shop.example/wk/wsms/payment/wapPay/toWapPayLianLianApp.json";

    /**
     * Appended to messageIp with a leading slash, like the other message endpoints.
     */
    public static final String getMessageService = messageIp + "/msg/getService";

    /**
     * 申请退货时修改退货单
     */
    public static final String editRefund = "https://orders-api.shop.example/order/front/editRefund/";

    /**
     * 退货商品寄送
     */
    public static final String refundGoodsSend = "https://orders-api.shop.example//order/front/buyerRefundSend/";


    /**---------------------------购物车 start--------------------------------**/
    public static final String shopCar = "https://shopcar-api.shop.example";

    //购物车列表
    public static final String shopcarlist = shopCar+"/shopcar/list";
    //加入购物车
    public static final String addGoods = shopCar+"/addGoods";
    //删除购物车
    public static final String deleteGoods = shopCar+"/deleteGoods/";
    /**
     * shopCar has no trailing slash, so each cart path starts with '/'. deleteGoods also ends in
     * '/', ready for a further path segment, while shopcarlist, addGoods and updateGoodsNum do
     * not.
     */
    public static final String updateGoodsNum = shopCar+"/updateGoodsNumToApp";

    /**
     * 查询自身个人信息ip
     */
    public static final String updateMemberInfo = userIp +"user/updateMemberInfo";

    /**
     * 获取普通消息
     */
    public static final String getMessage =messageIp + "/comment/getCommentByExternalId";

    /**
     * 获取系统消息
     */
    public static final String getSystemmessage = messageIp + "/msg/sysMsg";


    /*****
     * 获取消息初始化token
     */
    public static final String getAppToken = messageIp + "/msg/getUserToken";

    /**
     * Holds the same string as getDefaultTradeAddress below, so either constant reaches the same
     * endpoint.
     */
    public static final String getUserDefaultAddress = "https://user-api.shop.example/address/getDefaultTradeAddress";




    //获取默认地址
    public static final String getDefaultTradeAddress= "https://user-api.shop.example/address/getDefaultTradeAddress";

    //获取地址列表
    public static final String getuserAdress = "https://user-api.shop.example/address/tradeAddressList";

    //获取省级列表
    public static final String getProvince = "https://user-api.shop.example/address/getProvince";

    //添加交易地址(新增或修改)
    public static final String saveuserAdress = "https://user-api.shop.example/address/addTradeAddress";

    //更新交易地址(新增或修改)
    public static final String updateuserAdress = "https://user-api.shop.example/address/updateTradeAddress";

    //删除地址
    public static final String deleteuserAdress = "https://user-api.shop.example/address/deteleTradeAddress";

    //设置默认地址
    public static final String setDefaultTradeAddress = "https://user-api.shop.example//address/setDefaultTradeAddress";

    //修改手机号（基于已登录用户修改手机号）
    public static final String updateBindMoblie ="https://user-api.shop.example/user/updateBindMoblie";
    //忘记密码
    public static final String forgetPassword ="https://user-api.shop.example/user/forgetPassword";

}
