/*
 * Describes one hall with its numeric id, titles, image URL, goods count, distance text and
 * position text; it has no logic beyond getters and setters.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 展出某商品的一个展馆；distanceStr 为距当前位置的距离文字，无定位时为 null
 */

public class GoodsExhibitionEntity {

    /**
     * A long, so ids above the int range fit; it is 0 when unset.
     */
    private long id;
    private String name;
    private String title;
    private String exhibitionImgUrl;
    /**
     * Goods count as an int; no goods list is held here, so this value is not derived from one.
     */
    private int commodityCount;
    /**
     * Already formatted text, so no distance math happens in this class.
     */
    private String distanceStr;
    private String positionDetail;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExhibitionImgUrl() {
        return exhibitionImgUrl;
    }

    public void setExhibitionImgUrl(String exhibitionImgUrl) {
        this.exhibitionImgUrl = exhibitionImgUrl;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public String getPositionDetail() {
        return positionDetail;
    }

    public void setPositionDetail(String positionDetail) {
        this.positionDetail = positionDetail;
    }
}
