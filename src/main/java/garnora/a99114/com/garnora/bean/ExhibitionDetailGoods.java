/*
 * Holds one item of goods shown for an exhibition, with seller, pricing, area, picture and QR code
 * fields.
 */
package garnora.a99114.com.garnora.bean;

public class ExhibitionDetailGoods {

    public int id;
    public String memberId;
    public String name;
    public String unit;
    public String companyName;
    public String keyword;
    public String pic;
    public int areaId;
    public String relationId;
    public String releaseTime;
    public String relationCommodityId;
    public double salePrice;
    public String qrCodeUrl;
    public String exhibitionName;
}
