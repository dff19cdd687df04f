/*
 * Carries an order number and an amount, both as strings, so the amount keeps the exact text it
 * was given rather than a rounded double.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 交给支付 SDK 的订单参数（转成 JSON 后传入 MobileSecurePayer）
 */

public class BuyOrderBean {

    private String no_order;
    private String money_order;

    public String getNo_order() {
        return no_order;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public String getMoney_order() {
        return money_order;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }
}
