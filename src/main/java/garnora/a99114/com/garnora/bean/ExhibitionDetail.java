/*
 * Holds the details of one exhibition: location, contact channels, images, counts and distance,
 * with several fields typed Object.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

public class ExhibitionDetail {

    public long id;
    public int type;
    public int bigAreaId;
    public int areaId;
    public String areaCode;
    public String latitude;
    public String longitude;
    public String position;
    public String positionDetail;
    public String title;
    public String number;
    public String introduce;
    public String link;
    public String phone;
    public String telephone;
    public String weichat;
    public String qq;
    public String workshopImgUrl;
    public String exhibitionImgUrl;
    /**
     * Object-typed fields accept any value, so code reading them must check the runtime type
     * before casting.
     */
    public Object insertTime;
    public int deleteFlag;
    public Object deleteTime;
    public String name;
    public Object initialTotal;
    public Object commodityTotalCount;
    public Object customerCount;
    public int commodityCount;
    public Object registrationNumber;
    public Object appointmentCount;
    public int appointmentNumber;
    public Object initial;
    public Object sales;
    public Object start;
    public Object operationTime;
    public String distanceStr;
    /**
     * Distance is held both as a number and as ready-made text in distanceStr.
     */
    public double distance;
    public Object wossAccount;
    public String qrCodeUrl; //二维码的图片地址
    public Object state;
    /**
     * Coordinates appear here as a list of doubles, as well as in the latitude and longitude
     * strings above.
     */
    public List<Double> positionArray;



}
