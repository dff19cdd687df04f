/*
 * Holds one after-sale refund record, with order, product, refund and receiver fields all kept as
 * strings, and lets it travel between Android components as a Parcelable. writeToParcel writes the
 * 21 fields one after another. The Parcel constructor, reached through CREATOR, reads them back in
 * the same order.
 */
package garnora.a99114.com.garnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AfterSaleListEntity implements Parcelable{

    public String id;

    public String memberId;

    public String orderId;

    public String orderItemId;

    public String refundReason;

    public String applyAccount;

    public String refundCode;

    public String pdName;

    public String pdSpce;

    public String imgUrl;

    public String refundGoodsImg;

    public String refundStatue;

    public String createDate;

    public String refundMoney;

    public String refundType;

    public String createDateStr;

    public String goodsNum;

    public String logs;

    public String receiveUsername;

    public String receiveTel;

    public String receiveAddress;



    /**
     * Fields are read by position, not by name, so this order must match writeToParcel exactly.
     * Adding a field means adding it at the same spot in both, or every later field shifts into
     * the wrong slot.
     */
    protected AfterSaleListEntity(Parcel in) {
        id = in.readString();
        memberId = in.readString();
        orderId = in.readString();
        orderItemId = in.readString();
        refundReason = in.readString();
        applyAccount = in.readString();
        refundCode = in.readString();
        pdName = in.readString();
        pdSpce = in.readString();
        imgUrl = in.readString();
        refundGoodsImg = in.readString();
        refundStatue = in.readString();
        createDate = in.readString();
        refundMoney = in.readString();
        refundType = in.readString();
        createDateStr = in.readString();
        goodsNum = in.readString();
        logs = in.readString();
        receiveUsername = in.readString();
        receiveTel = in.readString();
        receiveAddress = in.readString();
    }

    /**
     * Required by Parcelable; the system calls it to rebuild single instances and typed arrays.
     */
    public static final Creator<AfterSaleListEntity> CREATOR = new Creator<AfterSaleListEntity>() {
        @Override
        public AfterSaleListEntity createFromParcel(Parcel in) {
            return new AfterSaleListEntity(in);
        }

        @Override
        public AfterSaleListEntity[] newArray(int size) {
            return new AfterSaleListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed, because writeString and readString carry null through
        // unchanged.
        dest.writeString(id);
        dest.writeString(memberId);
        dest.writeString(orderId);
        dest.writeString(orderItemId);
        dest.writeString(refundReason);
        dest.writeString(applyAccount);
        dest.writeString(refundCode);
        dest.writeString(pdName);
        dest.writeString(pdSpce);
        dest.writeString(imgUrl);
        dest.writeString(refundGoodsImg);
        dest.writeString(refundStatue);
        dest.writeString(createDate);
        dest.writeString(refundMoney);
        dest.writeString(refundType);
        dest.writeString(createDateStr);
        dest.writeString(goodsNum);
        dest.writeString(logs);
        dest.writeString(receiveUsername);
        dest.writeString(receiveTel);
        dest.writeString(receiveAddress);
    }
}
