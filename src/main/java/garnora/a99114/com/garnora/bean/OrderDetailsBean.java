/*
 * Holds one order's details: receiver and message text, amounts, a countdown value and three item
 * lists, one for each stage of fulfilment. The nested item types overlap but differ: the unpaid
 * item has no own id, the unsent item adds a long id and refund fields, and the packaged item adds
 * a package id and keeps its id as a String. organStatus is an int here but a String in
 * AllOrderListBean, so code moving data between the two must convert it. None of the types compute
 * anything; fields stay null, 0 or false until set.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

/**
 * 订单详情：未付款的商品、未发货的商品、已发货的包裹（各含商品）
 */

public class OrderDetailsBean {

    private String orderCode;
    /**
     * An int status code, 0 when unset, so a missing value reads as status 0.
     */
    private int organStatus;
    /**
     * Separate from organStatus; both are plain ints, and nothing here maps them to names.
     */
    private int payStatus;
    private String receiveUsername;
    private String receiveTel;
    private String receiveAddress;
    private String leaveMessage;
    private String invoiceContent;
    /**
     * A boxed Double, so it can be null; unboxing a null, as arithmetic on it does, throws
     * NullPointerException.
     */
    private Double totalAmount;
    /**
     * Freight and paid amount stay as text, unlike totalAmount, so comparing them needs parsing;
     * "10.00" and "10" are not equal strings.
     */
    private String costFreight;
    private String actualMoney;
    /**
     * A boxed Long that is null until set; a countdown using it has to check for null before
     * unboxing.
     */
    private Long lastTime;
    /**
     * Each of the three lists is set independently and is null until set, so a caller iterating
     * any of them checks for null first.
     */
    private List<NotPayListBean> notPayList;
    private List<NotSendListBean> notSendList;
    /**
     * Nested two levels deep: the order holds packages, and each package holds its own items.
     */
    private List<PackageEntityListBean> packageEntityList;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getOrganStatus() {
        return organStatus;
    }

    public void setOrganStatus(int organStatus) {
        this.organStatus = organStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getReceiveUsername() {
        return receiveUsername;
    }

    public void setReceiveUsername(String receiveUsername) {
        this.receiveUsername = receiveUsername;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCostFreight() {
        return costFreight;
    }

    public void setCostFreight(String costFreight) {
        this.costFreight = costFreight;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public List<NotPayListBean> getNotPayList() {
        return notPayList;
    }

    public void setNotPayList(List<NotPayListBean> notPayList) {
        this.notPayList = notPayList;
    }

    public List<NotSendListBean> getNotSendList() {
        return notSendList;
    }

    public void setNotSendList(List<NotSendListBean> notSendList) {
        this.notSendList = notSendList;
    }

    public List<PackageEntityListBean> getPackageEntityList() {
        return packageEntityList;
    }

    public void setPackageEntityList(List<PackageEntityListBean> packageEntityList) {
        this.packageEntityList = packageEntityList;
    }

    /**
     * 未付款订单中的一件商品
     */
    public static class NotPayListBean {

        /**
         * A product id as a long; this item type has no id of its own, so an unpaid item is told
         * apart only by pdId.
         */
        private long pdId;
        private String pdName;
        private String pdSpce;
        /**
         * Price and quantity are numeric here, so a line total is direct: 12.5 times 2 gives 25.0
         * as a double.
         */
        private double pdPrice;
        private int pdQuantity;
        private String imgUrl;

        public long getPdId() {
            return pdId;
        }

        public void setPdId(long pdId) {
            this.pdId = pdId;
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

        public double getPdPrice() {
            return pdPrice;
        }

        public void setPdPrice(double pdPrice) {
            this.pdPrice = pdPrice;
        }

        public int getPdQuantity() {
            return pdQuantity;
        }

        public void setPdQuantity(int pdQuantity) {
            this.pdQuantity = pdQuantity;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * 已付款未发货的一件商品；refundStatus/refundId 在申请退款后才有值
     */
    public static class NotSendListBean {

        /**
         * The id of this item row, distinct from pdId, which is the product id; keep the two apart
         * when looking items up.
         */
        private long id;
        private long pdId;
        private String pdName;
        private String pdSpce;
        private double pdPrice;
        private int pdQuantity;
        private String imgUrl;
        /**
         * A String code, not an int like the order statuses above, so comparisons use equals; both
         * refund fields are Strings.
         */
        private String refundStatus;
        private String refundId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getPdId() {
            return pdId;
        }

        public void setPdId(long pdId) {
            this.pdId = pdId;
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

        public double getPdPrice() {
            return pdPrice;
        }

        public void setPdPrice(double pdPrice) {
            this.pdPrice = pdPrice;
        }

        public int getPdQuantity() {
            return pdQuantity;
        }

        public void setPdQuantity(int pdQuantity) {
            this.pdQuantity = pdQuantity;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getRefundId() {
            return refundId;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
        }
    }

    /**
     * 一个包裹，status 为 3 表示已收货
     */
    public static class PackageEntityListBean {

        private int status;
        /**
         * Shipment number and company name as text; both are null for a package until set.
         */
        private String logisticsNo;
        private String logisticsCompanyName;
        /**
         * Uses the nested ItemsBean below, not NotSendListBean, even though the two share most
         * fields.
         */
        private List<ItemsBean> items;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public String getLogisticsCompanyName() {
            return logisticsCompanyName;
        }

        public void setLogisticsCompanyName(String logisticsCompanyName) {
            this.logisticsCompanyName = logisticsCompanyName;
        }

        /**
         * Returns the stored list itself, so edits through it change this package.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * 包裹中的一件商品
         */
        public static class ItemsBean {

            /**
             * A String id here, while NotSendListBean.id is a long, so code shared between the two
             * must convert one to the other.
             */
            private String id;
            private long pdId;
            private String pdName;
            private String pdSpce;
            private double pdPrice;
            private int pdQuantity;
            private String imgUrl;
            /**
             * The text id of the package holding this item; this class keeps no link to the
             * PackageEntityListBean object itself.
             */
            private String packageId;
            /**
             * The same two refund strings as in NotSendListBean, null when unset.
             */
            private String refundStatus;
            private String refundId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public long getPdId() {
                return pdId;
            }

            public void setPdId(long pdId) {
                this.pdId = pdId;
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

            public double getPdPrice() {
                return pdPrice;
            }

            public void setPdPrice(double pdPrice) {
                this.pdPrice = pdPrice;
            }

            public int getPdQuantity() {
                return pdQuantity;
            }

            public void setPdQuantity(int pdQuantity) {
                this.pdQuantity = pdQuantity;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getPackageId() {
                return packageId;
            }

            public void setPackageId(String packageId) {
                this.packageId = packageId;
            }

            public String getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(String refundStatus) {
                this.refundStatus = refundStatus;
            }

            public String getRefundId() {
                return refundId;
            }

            public void setRefundId(String refundId) {
                this.refundId = refundId;
            }
        }
    }
}
