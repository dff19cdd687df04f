/*
 * Groups one nested type for a signed bank card; the outer class has no fields and serves only as
 * a namespace.
 */
package garnora.a99114.com.garnora.bean;

import java.io.Serializable;

/**
 * 用户已绑定的银行卡；支付接口的 agreement_list 是一组 AgreementListBean
 */

public class BankCardBean {

    /**
     * 一张已签约的银行卡，经 Intent 传递，所以是 Serializable。card_type 为 "2" 是储蓄卡，其他为信用卡
     */
    public static class AgreementListBean implements Serializable {

        /**
         * No serialVersionUID is declared, so Java derives one from this class's shape; changing
         * its fields changes that id and makes previously serialized cards unreadable.
         */
        private String no_agree;
        private String bank_code;
        private String bank_name;
        private String card_no;
        /**
         * Kept as text, so a check against "2" must use equals rather than ==, and a null type
         * never matches.
         */
        private String card_type;

        public String getNo_agree() {
            return no_agree;
        }

        public void setNo_agree(String no_agree) {
            this.no_agree = no_agree;
        }

        public String getBank_code() {
            return bank_code;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }
    }
}
