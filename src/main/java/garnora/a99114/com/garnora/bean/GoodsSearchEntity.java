/*
 * Carries one search result in public fields that can cross Android component boundaries as a
 * Parcelable. The Parcel constructor and writeToParcel handle the same nine fields in the same
 * order, and CREATOR passes that constructor to the framework when unparceling.
 */
package garnora.a99114.com.garnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsSearchEntity implements Parcelable {
      public String pic;
      public long commodityId;
      public String name;
      public String unit;
      public String salesPrice;
      public int buyNum;
      public double orderPrice;
      public String companyName;
      public int salesNum;

  /**
   * Reads must follow the exact write order in writeToParcel, where name comes before commodityId,
   * unlike the field declarations; changing the order on one side only shifts every later read.
   */
  protected GoodsSearchEntity(Parcel in) {
    pic = in.readString();
    name = in.readString();
    commodityId = in.readLong();
    unit = in.readString();
    salesPrice = in.readString();
    buyNum = in.readInt();
    orderPrice = in.readDouble();
    companyName = in.readString();
    salesNum = in.readInt();
  }

    @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(pic);
    dest.writeString(name);
    dest.writeLong(commodityId);
    dest.writeString(unit);
    dest.writeString(salesPrice);
    dest.writeInt(buyNum);
    dest.writeDouble(orderPrice);
    dest.writeString(companyName);
    dest.writeInt(salesNum);
  }

  public static final Parcelable.Creator<GoodsSearchEntity> CREATOR = new Parcelable.Creator<GoodsSearchEntity>() {
    @Override
    public GoodsSearchEntity createFromParcel(Parcel in) {
      return new GoodsSearchEntity(in);
    }

    @Override
    public GoodsSearchEntity[] newArray(int size) {
      return new GoodsSearchEntity[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }
}
