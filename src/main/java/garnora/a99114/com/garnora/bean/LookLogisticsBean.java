/*
 * Holds one logistics tracking entry behind getter and setter pairs that store and return each
 * value unchanged.
 */
package garnora.a99114.com.garnora.bean;

public class LookLogisticsBean {

    private String expressNo;
    /**
     * expressTime is a long stored exactly as given; the class does no formatting or conversion of
     * it.
     */
    private long expressTime;
    private String context;
    /**
     * status and companyNum are Object, so a reader must check the runtime type before use; both
     * default to null.
     */
    private Object status;
    private Object companyNum;

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public long getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(long expressTime) {
        this.expressTime = expressTime;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(Object companyNum) {
        this.companyNum = companyNum;
    }
}
