/*
 * Holds one page of an order list as parsed data: a page marker saying whether more pages remain,
 * and a list of orders, each with its line items. Orders and their items can be flattened into an
 * Android Parcel and rebuilt from one. The write and read methods of each class handle fields in
 * one fixed sequence, and the order writer nests the item list by delegating to the item class's
 * CREATOR. Every amount, count and id is kept as a String, so callers parse them before doing
 * arithmetic.
 */
package garnora.a99114.com.garnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单列表（分页）
 */

public class AllOrderListBean {

    /**
     * Paging info for this response; only its lastPage flag is modeled here.
     */
    private PageBean page;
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

    public static class PageBean {

        /**
         * A primitive boolean, so it reads false when the source never set it, which makes a
         * missing flag look like "more pages follow".
         */
        private boolean lastPage;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }
    }

    /**
     * 一个订单。经 Intent 传给评价界面，所以是 Parcelable；读写顺序须一致
     */
    public static class ListBean implements Parcelable {

        private String id;
        private String type;
        private String orderCode;
        private String organStatus;
        /**
         * Item count as text; it is not derived from items.size() here, so the two values can
         * differ.
         */
        private String itemnum;
        private String actualMoney;
        private String costFreight;
        /**
         * 剩余支付时间（毫秒），列表每秒减 1000
         */
        private String lastTime;
        private List<ItemsBean> items;

        /**
         * Rebuilds an order by reading the eight strings and then the item list in exactly the
         * sequence writeToParcel wrote them; a Parcel stores no field names, so a swapped pair
         * would silently land in the wrong fields.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            type = in.readString();
            orderCode = in.readString();
            organStatus = in.readString();
            itemnum = in.readString();
            actualMoney = in.readString();
            costFreight = in.readString();
            lastTime = in.readString();
            // Uses ItemsBean.CREATOR for each entry; a list written as null reads back as null,
            // not as an empty list.
            items = in.createTypedArrayList(ItemsBean.CREATOR);
        }

        /**
         * Android looks this static field up by name to recreate orders, for example when a
         * ListBean put into an Intent extra is read back.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the given length filled with nulls, used when a Parcel holds
                // an array of orders.
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No special contents such as file descriptors are written, so 0.
            return 0;
        }

        /**
         * Must mirror the Parcel constructor one for one; adding a field means adding it at the
         * same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(orderCode);
            dest.writeString(organStatus);
            dest.writeString(itemnum);
            dest.writeString(actualMoney);
            dest.writeString(costFreight);
            dest.writeString(lastTime);
            // Writes the list size first and then each item through ItemsBean.writeToParcel; a
            // null list is written as a marker that reads back as null.
            dest.writeTypedList(items);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrganStatus() {
            return organStatus;
        }

        public void setOrganStatus(String organStatus) {
            this.organStatus = organStatus;
        }

        public String getItemnum() {
            return itemnum;
        }

        public void setItemnum(String itemnum) {
            this.itemnum = itemnum;
        }

        public String getActualMoney() {
            return actualMoney;
        }

        public void setActualMoney(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        public String getCostFreight() {
            return costFreight;
        }

        public void setCostFreight(String costFreight) {
            this.costFreight = costFreight;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this order.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * 订单中的一件商品
         */
        public static class ItemsBean implements Parcelable {

            private String id;
            private String orderId;
            private String pdId;
            private String pdName;
            private String pdSpce;
            private String pdPrice;
            /**
             * Price and quantity are strings here, unlike the numeric versions in
             * OrderDetailsBean, so a line total needs parsing first.
             */
            private String pdQuantity;
            private String imgUrl;
            /**
             * 发货后所在包裹的 id，未发货为 null
             */
            private String packageId;

            /**
             * Reads the nine strings in the order writeToParcel writes them; any of them may be
             * null, since writeString accepts null and readString returns it.
             */
            protected ItemsBean(Parcel in) {
                id = in.readString();
                orderId = in.readString();
                pdId = in.readString();
                pdName = in.readString();
                pdSpce = in.readString();
                pdPrice = in.readString();
                pdQuantity = in.readString();
                imgUrl = in.readString();
                packageId = in.readString();
            }

            /**
             * Rebuilds each item when the enclosing order's createTypedArrayList reads its list.
             */
            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * One writeString per field, in the same sequence the Parcel constructor reads them
             * back.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(orderId);
                dest.writeString(pdId);
                dest.writeString(pdName);
                dest.writeString(pdSpce);
                dest.writeString(pdPrice);
                dest.writeString(pdQuantity);
                dest.writeString(imgUrl);
                dest.writeString(packageId);
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getPdId() {
                return pdId;
            }

            public void setPdId(String pdId) {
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

            public String getPdPrice() {
                return pdPrice;
            }

            public void setPdPrice(String pdPrice) {
                this.pdPrice = pdPrice;
            }

            public String getPdQuantity() {
                return pdQuantity;
            }

            public void setPdQuantity(String pdQuantity) {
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
        }
    }
}
