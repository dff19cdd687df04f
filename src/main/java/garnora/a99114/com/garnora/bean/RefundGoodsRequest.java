/*
 * Collects the return-shipment details for a refund: which order items, the carrier and tracking
 * number, proof images and the sender's phone. Fields that hold several values keep them as one
 * comma-joined string.
 */
package garnora.a99114.com.garnora.bean;

public class RefundGoodsRequest {

    public String itemIds;//订单详情id，多个用逗号分隔
    public String logistcsExplain;//物流说明
    public String logisticsCompany;//物流公司编号
    public String logisticsCompanyName;//物流公司名称
    public String logisticsNo;//物流单号
    public String proofImgs;//凭证图片名字,多个用逗号分割
    public String senderTel;//寄件人电话
    public String targetId;//退货单id

    @Override
    public String toString() {
        // Quotes every field for logging; a null field prints as 'null', e.g. itemIds='null',
        // which looks the same as the literal text null.
        return "RefundGoodsRequest{" +
                "itemIds='" + itemIds + '\'' +
                ", logistcsExplain='" + logistcsExplain + '\'' +
                ", logisticsCompany='" + logisticsCompany + '\'' +
                ", logisticsCompanyName='" + logisticsCompanyName + '\'' +
                ", logisticsNo='" + logisticsNo + '\'' +
                ", proofImgs='" + proofImgs + '\'' +
                ", senderTel='" + senderTel + '\'' +
                ", targetId='" + targetId + '\'' +
                '}';
    }
}
