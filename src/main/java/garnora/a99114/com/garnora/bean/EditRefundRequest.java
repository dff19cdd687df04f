/*
 * Carries the fields of a refund edit as strings, including the amount, reason, type, account and
 * refund goods image.
 */
package garnora.a99114.com.garnora.bean;

public class EditRefundRequest {
    public String orderItemId;
    public String refundMoney;
    public String refundReason;
    public String refundType;
    public String applyAccount;
    public String id;

    public String refundGoodsImg;

    /**
     * Quotes each value, so an unset field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "EditRefundRequest{" +
                "orderItemId='" + orderItemId + '\'' +
                ", refundMoney='" + refundMoney + '\'' +
                ", refundReason='" + refundReason + '\'' +
                ", refundType='" + refundType + '\'' +
                ", applyAccount='" + applyAccount + '\'' +
                ", id='" + id + '\'' +
                ", refundGoodsImg='" + refundGoodsImg + '\'' +
                '}';
    }
}
