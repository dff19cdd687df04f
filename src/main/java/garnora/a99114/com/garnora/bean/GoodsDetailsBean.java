/*
 * Holds one goods record as a flat set of fields, each read and written only through its own
 * getter and setter pair, with no checks, conversions or links between fields. The class
 * implements Serializable and marks no field transient, so Java serialization writes every field,
 * including the Object-typed ones. Each value stored in those Object fields must itself be
 * serializable at that moment, or writeObject throws NotSerializableException. No serialVersionUID
 * is declared, so the JVM computes one from the class shape, and adding or removing fields changes
 * it.
 */
package garnora.a99114.com.garnora.bean;

import java.io.Serializable;

public class GoodsDetailsBean implements Serializable{

    /**
     * The identifier fields differ in width: id and categoryId are long, while commodityId,
     * memberId, siteId, bigAreaId and areaId are int, so a value above 2147483647 fits only in the
     * long ones.
     */
    private long id;
    private String pic;
    private int commodityId;
    private String name;
    private String companyName;
    /**
     * transport, releaseType, isTrade and isEdit are plain ints; this class gives their values no
     * meaning, and each stays 0 when never set.
     */
    private int transport;
    private String detail;
    private int releaseType;
    private int isTrade;
    private int bigAreaId;
    private int areaId;
    private long categoryId;
    private int isEdit;
    private int memberId;
    /**
     * The long time fields, including onShelfTime and lowerSheltTime, have no link to the matching
     * String fields ending in Str; setting one never updates the other, so the two forms can
     * disagree unless both are set together.
     */
    private long createTime;
    private long updateTime;
    private long releaseTime;
    private String unit;
    private int siteId;
    private long onShelfTime;
    private long lowerSheltTime;
    private String keyword;
    private String wossAccount;
    private String attriDetail;
    private String standard;
    /**
     * Fields typed Object accept any value, and their getters return Object, so a reader must
     * check the runtime type before casting; each starts as null.
     */
    private Object parentCategoryId;
    private Object oldCategoryName;
    private Object companyInfo;
    private Object linkMan;
    /**
     * salesPrice is held as a String rather than a number, so arithmetic on it needs parsing
     * first, while salesNum is an int and buyNum an Object.
     */
    private String salesPrice;
    private int salesNum;
    private Object buyNum;
    private String createTimeStr;
    private String updateTimeStr;
    private Object isExhibition;
    private Object isToTrade;
    private String releaseTimeStr;
    private Object pcDetail;
    private String qrCodeUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getTransport() {
        return transport;
    }

    public void setTransport(int transport) {
        this.transport = transport;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }

    public int getIsTrade() {
        return isTrade;
    }

    public void setIsTrade(int isTrade) {
        this.isTrade = isTrade;
    }

    public int getBigAreaId() {
        return bigAreaId;
    }

    public void setBigAreaId(int bigAreaId) {
        this.bigAreaId = bigAreaId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public long getOnShelfTime() {
        return onShelfTime;
    }

    public void setOnShelfTime(long onShelfTime) {
        this.onShelfTime = onShelfTime;
    }

    public long getLowerSheltTime() {
        return lowerSheltTime;
    }

    public void setLowerSheltTime(long lowerSheltTime) {
        this.lowerSheltTime = lowerSheltTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getWossAccount() {
        return wossAccount;
    }

    public void setWossAccount(String wossAccount) {
        this.wossAccount = wossAccount;
    }

    public String getAttriDetail() {
        return attriDetail;
    }

    public void setAttriDetail(String attriDetail) {
        this.attriDetail = attriDetail;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    /**
     * Getters hand back the stored reference itself, not a copy, so a mutable object passed to a
     * setter stays shared between the caller and this bean.
     */
    public Object getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(Object parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public Object getOldCategoryName() {
        return oldCategoryName;
    }

    public void setOldCategoryName(Object oldCategoryName) {
        this.oldCategoryName = oldCategoryName;
    }

    public Object getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(Object companyInfo) {
        this.companyInfo = companyInfo;
    }

    public Object getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(Object linkMan) {
        this.linkMan = linkMan;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public Object getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(Object buyNum) {
        this.buyNum = buyNum;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public Object getIsExhibition() {
        return isExhibition;
    }

    public void setIsExhibition(Object isExhibition) {
        this.isExhibition = isExhibition;
    }

    public Object getIsToTrade() {
        return isToTrade;
    }

    public void setIsToTrade(Object isToTrade) {
        this.isToTrade = isToTrade;
    }

    public String getReleaseTimeStr() {
        return releaseTimeStr;
    }

    public void setReleaseTimeStr(String releaseTimeStr) {
        this.releaseTimeStr = releaseTimeStr;
    }

    public Object getPcDetail() {
        return pcDetail;
    }

    public void setPcDetail(Object pcDetail) {
        this.pcDetail = pcDetail;
    }

    /**
     * qrCodeUrl is stored as a plain String; nothing here checks its format or whether it is
     * empty.
     */
    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

}
