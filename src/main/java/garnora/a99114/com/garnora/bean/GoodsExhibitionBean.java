/*
 * Plain holder for one exhibited goods' summary, with price as a double and sales count as an int;
 * it has no logic.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 参展商品的概要（名称、图片、价格、销量）；pic 可为逗号分隔的多张图片
 */

public class GoodsExhibitionBean {

    private String name;
    /**
     * Stored unsplit; with "a.jpg,b.jpg" the getter returns that whole string.
     */
    private String pic;
    private String companyName;
    /**
     * A double defaults to 0.0 when unset, so a missing price looks the same as a price of zero.
     */
    private double salesPrice;
    private String unit;
    private int salesNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }
}
