/*
 * Holds one location record in public fields and passes part of it between Android components as a
 * Parcelable. writeToParcel writes 23 fields, the Parcel constructor reads them back in the same
 * order, and CREATOR calls that constructor. Fields outside that set are not written, so an
 * unparceled copy holds null or 0 in them. These include every Object-typed field, commodityCount
 * and positionArray.
 */
package garnora.a99114.com.garnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LocationEntity implements Parcelable {
    public long id;
    public String name;
    public String position;
    public String title;
    public String qrCodeUrl;
    public String link;
    public int type;
    public String phone;
    public String telephone;
    public String weichat;
    public String qq;
    /**
     * longitude and latitude are Strings kept apart from the numeric positionArray; nothing in
     * this class converts between them or keeps them in step.
     */
    public String longitude;
    public String latitude;
    public String exhibitionImgUrl;
    public String workshopImgUrl;
    public Object wossAccount;
    public Object introduce;
    public Object sales;
    public Object number;
    public Object appointmentCount;
    public Object registrationNumber;
    public Object customerCount;
    public int commodityCount;
    public Object start;
    /**
     * distance is a double and distanceStr a separate String; both are parceled, but this class
     * does not derive either one from the other.
     */
    public double distance;
    public int appointmentNumber;
    public String distanceStr;
    public String areaCode;
    public Object state;
    public Object insertTime;
    public Object operationTime;
    public Object deleteTime;
    public int deleteFlag;
    public int bigAreaId;
    public int areaId;
    public String positionDetail;
    public Object commodityTotalCount;
    public Object initialTotal;
    public Object initial;
    public List<Double> positionArray;



    /**
     * Each read pairs with the write at the same position in writeToParcel; for example, distance
     * is read with readDouble right after workshopImgUrl, matching the writeDouble there, and a
     * mismatch would misread every later field.
     */
    protected LocationEntity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        position = in.readString();
        title = in.readString();
        qrCodeUrl = in.readString();
        link = in.readString();
        type = in.readInt();
        phone = in.readString();
        telephone = in.readString();
        weichat = in.readString();
        qq = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        exhibitionImgUrl = in.readString();
        workshopImgUrl = in.readString();
        distance = in.readDouble();
        appointmentNumber = in.readInt();
        distanceStr = in.readString();
        areaCode = in.readString();
        deleteFlag = in.readInt();
        bigAreaId = in.readInt();
        areaId = in.readInt();
        positionDetail = in.readString();
    }

    public static final Creator<LocationEntity> CREATOR = new Creator<LocationEntity>() {
        @Override
        public LocationEntity createFromParcel(Parcel in) {
            return new LocationEntity(in);
        }

        @Override
        public LocationEntity[] newArray(int size) {
            return new LocationEntity[size];
        }
    };

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is never read; every call writes the same 23 values in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(position);
        dest.writeString(title);
        dest.writeString(qrCodeUrl);
        dest.writeString(link);
        dest.writeInt(type);
        dest.writeString(phone);
        dest.writeString(telephone);
        dest.writeString(weichat);
        dest.writeString(qq);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(exhibitionImgUrl);
        dest.writeString(workshopImgUrl);
        dest.writeDouble(distance);
        dest.writeInt(appointmentNumber);
        dest.writeString(distanceStr);
        dest.writeString(areaCode);
        dest.writeInt(deleteFlag);
        dest.writeInt(bigAreaId);
        dest.writeInt(areaId);
        dest.writeString(positionDetail);
    }
}
