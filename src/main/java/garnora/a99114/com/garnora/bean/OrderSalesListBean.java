/*
 * Holds one page of the after-sales list: a PageBean with first-page and last-page flags, and the
 * ListBean rows on that page. The class only stores and returns values. Nothing here fetches,
 * sorts or checks them, so each reference stays null and each flag false until its setter is
 * called, and callers must handle a null page or list.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

/**
 * 售后（退款/退货）列表（分页）
 */

public class OrderSalesListBean {

    /**
     * Paging flags for this page; null until setPage is called.
     */
    private PageBean page;
    /**
     * Rows of this page, held as the exact list passed to setList; may be null or empty.
     */
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only two flags are kept, with no page number or size, so a caller can tell that it is at
     * either end of the list but not where it is in between.
     */
    public static class PageBean {

        private boolean firstPage;
        private boolean lastPage;

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }
    }

    /**
     * 一条售后申请
     */
    public static class ListBean {

        /**
         * Every field is text, including the amount and the date, so any arithmetic, comparison or
         * sorting needs the caller to parse them first.
         */
        private String id;
        private String refundCode;
        private String orderItemId;
        private String pdName;
        private String pdSpce;
        private String imgUrl;
        private String createDateStr;
        /**
         * Amount as a string; nothing here checks that it parses as a number.
         */
        private String refundMoney;
        /**
         * "1" 仅退款，"2" 退货退款
         */
        private String refundType;
        /**
         * Status text as received; this class gives no meaning to its values.
         */
        private String refundStatue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRefundCode() {
            return refundCode;
        }

        public void setRefundCode(String refundCode) {
            this.refundCode = refundCode;
        }

        public String getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(String orderItemId) {
            this.orderItemId = orderItemId;
        }

        public String getPdName() {
            return pdName;
        }

        public void setPdName(String pdName) {
            this.pdName = pdName;
        }

        public String getPdSpce() {
            return pdSpce;
        }

        public void setPdSpce(String pdSpce) {
            this.pdSpce = pdSpce;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public String getRefundMoney() {
            return refundMoney;
        }

        public void setRefundMoney(String refundMoney) {
            this.refundMoney = refundMoney;
        }

        public String getRefundType() {
            return refundType;
        }

        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        public String getRefundStatue() {
            return refundStatue;
        }

        public void setRefundStatue(String refundStatue) {
            this.refundStatue = refundStatue;
        }
    }
}
