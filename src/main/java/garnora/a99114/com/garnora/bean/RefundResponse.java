/*
 * Response shape for a refund application: a status code and msg wrap an EntityBean describing the
 * refund, its product and receiver details, and a list of LogsBean progress entries, each with a
 * time, content and refusal reason.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

/**
 * 申请退款
 */

public class RefundResponse {

    public int code;
    public EntityBean entity;
    public String msg;

    public static class EntityBean {

        public String id;
        public String refundCode;
        public String orderId;
        public String orderItemId;
        public String refundMoney;
        public String refundType;
        public String createDate;
        public String createDateStr;
        public String refundStatue;
        public String memberId;
        public String applyAccount;
        public String refundReason;
        public String refundGoodsImg;
        /**
         * Unlike the string fields, goodsNum is an int and stays 0 when never set.
         */
        public int goodsNum;
        public String pdName;
        public String pdSpce;
        public String imgUrl;
        public String receiveAddress;
        public String receiveUsername;
        public String receiveTel;
        public List<LogsBean> logs;

        public static class LogsBean {

            public String time;
            public String content;
            public String refushReason;
        }
    }

}
