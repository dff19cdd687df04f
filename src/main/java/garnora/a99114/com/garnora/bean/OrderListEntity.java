/*
 * Holds one order from the order list, with its line items in the nested ItemsEntity, and lets
 * both travel through Android Parcels, for example inside an Intent. Each class writes its fields
 * in writeToParcel and reads them back in its Parcel constructor in the same sequence. Its static
 * CREATOR is what the framework calls to rebuild instances. The outer writer hands the items list
 * to writeTypedList, which calls each ItemsEntity's writeToParcel, and the outer constructor
 * rebuilds that list through ItemsEntity.CREATOR.
 */
package garnora.a99114.com.garnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单列表实体类
 */

public class OrderListEntity implements Parcelable {

    /**
     * The framework looks up this static field by name to rebuild orders; newArray only allocates
     * an array of the requested size with null slots.
     */
    public static final Creator<OrderListEntity> CREATOR = new Creator<OrderListEntity>() {
        @Override
        public OrderListEntity createFromParcel(Parcel in) {
            return new OrderListEntity(in);
        }

        @Override
        public OrderListEntity[] newArray(int size) {
            return new OrderListEntity[size];
        }
    };

    public String id;
    public String itemnum;
    public String orderCode;
    public String organStatus;
    public String organStatusStr;
    public String type;
    public String actualMoney;
    public String costFreight;
    public String lastTime;
    public String operateTimeStr;
    public String operateTime;
    public String memberId;
    public String memberPhone;
    public String receiveUsername;
    public String receiveTel;
    public String receiveAddress;
    public String packageId;
    public List<ItemsEntity> items;

    public String invoiceHead;
    public String invoiceHeadStr;
    public String invoiceCorporation;
    public String invoiceContent;  //发票商品内容

    /**
     * Reads fields by position, so this sequence must stay identical to writeToParcel, which
     * differs from the declaration order (type is second, itemnum sixth). Adding, removing or
     * reordering a field on one side only shifts every later value into the wrong field and can
     * misread the items list.
     */
    protected OrderListEntity(Parcel in) {
        id = in.readString();
        type = in.readString();
        orderCode = in.readString();
        organStatus = in.readString();
        organStatusStr = in.readString();
        itemnum = in.readString();
        actualMoney = in.readString();
        costFreight = in.readString();
        lastTime = in.readString();
        operateTimeStr = in.readString();
        operateTime = in.readString();
        memberId = in.readString();
        memberPhone = in.readString();
        receiveUsername = in.readString();
        receiveTel = in.readString();
        receiveAddress = in.readString();
        invoiceHead = in.readString();
        invoiceHeadStr = in.readString();
        invoiceCorporation = in.readString();
        invoiceContent = in.readString();
        packageId = in.readString();
        // Pairs with writeTypedList: a list written as null comes back as null and an empty list
        // comes back empty, so code reading items must allow for null.
        items = in.createTypedArrayList(ItemsEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero because the Parcel carries only strings and nested Parcelables, no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 21 strings followed by the items list; null strings are allowed and read back as
        // null.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(orderCode);
        dest.writeString(organStatus);
        dest.writeString(organStatusStr);
        dest.writeString(itemnum);
        dest.writeString(actualMoney);
        dest.writeString(costFreight);
        dest.writeString(lastTime);
        dest.writeString(operateTimeStr);
        dest.writeString(operateTime);
        dest.writeString(memberId);
        dest.writeString(memberPhone);
        dest.writeString(receiveUsername);
        dest.writeString(receiveTel);
        dest.writeString(receiveAddress);
        dest.writeString(invoiceHead);
        dest.writeString(invoiceHeadStr);
        dest.writeString(invoiceCorporation);
        dest.writeString(invoiceContent);
        dest.writeString(packageId);
        dest.writeTypedList(items);
    }


    /**
     * One product line of an order, parcelled as 22 strings in a fixed sequence shared by its
     * constructor and writeToParcel; the Parcel constructor is its only constructor, so instances
     * are built from a Parcel.
     */
    public static class ItemsEntity implements Parcelable {

        public String id;
        public String parentId;
        public String orderId;
        public String pdId;
        public String pdBn;
        public String pdName;
        public String pdPrice;
        public String pdUnit;
        public String pdQuantity;
        public String pdWeight;
        public String pdSpce;
        public String siteId;
        public String areaId;
        public String imgUrl;
        public String packageId;
        public String refundStatus;
        public String refundId;
        public String refundType;
        public String supId;
        public String siteIds;
        public String itemLogEntities;
        public String orderRefundEntities;

        /**
         * Must read in exactly the sequence writeToParcel below writes; here that sequence matches
         * the declaration order.
         */
        protected ItemsEntity(Parcel in) {
            id = in.readString();
            parentId = in.readString();
            orderId = in.readString();
            pdId = in.readString();
            pdBn = in.readString();
            pdName = in.readString();
            pdPrice = in.readString();
            pdUnit = in.readString();
            pdQuantity = in.readString();
            pdWeight = in.readString();
            pdSpce = in.readString();
            siteId = in.readString();
            areaId = in.readString();
            imgUrl = in.readString();
            packageId = in.readString();
            refundStatus = in.readString();
            refundId = in.readString();
            refundType = in.readString();
            supId = in.readString();
            siteIds = in.readString();
            itemLogEntities = in.readString();
            orderRefundEntities = in.readString();
        }

        /**
         * Used by the outer constructor's createTypedArrayList to rebuild each entry of items.
         */
        public static final Creator<ItemsEntity> CREATOR = new Creator<ItemsEntity>() {
            @Override
            public ItemsEntity createFromParcel(Parcel in) {
                return new ItemsEntity(in);
            }

            @Override
            public ItemsEntity[] newArray(int size) {
                return new ItemsEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep in step with the constructor above; a new field needs a write here and a read
            // there at the same position.
            dest.writeString(id);
            dest.writeString(parentId);
            dest.writeString(orderId);
            dest.writeString(pdId);
            dest.writeString(pdBn);
            dest.writeString(pdName);
            dest.writeString(pdPrice);
            dest.writeString(pdUnit);
            dest.writeString(pdQuantity);
            dest.writeString(pdWeight);
            dest.writeString(pdSpce);
            dest.writeString(siteId);
            dest.writeString(areaId);
            dest.writeString(imgUrl);
            dest.writeString(packageId);
            dest.writeString(refundStatus);
            dest.writeString(refundId);
            dest.writeString(refundType);
            dest.writeString(supId);
            dest.writeString(siteIds);
            dest.writeString(itemLogEntities);
            dest.writeString(orderRefundEntities);
        }
    }
}
