/*
 * Pairs a bank number with the path of its icon; it holds no logic, and both fields stay null
 * until set.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 银行编号与银行图标地址（不带 http://）
 */

public class BankLogoBean {

    private String bankNo;
    private String bankImgPath;

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankImgPath() {
        return bankImgPath;
    }

    public void setBankImgPath(String bankImgPath) {
        this.bankImgPath = bankImgPath;
    }
}
