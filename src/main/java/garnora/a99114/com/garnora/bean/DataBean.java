/*
 * Keeps goodsId, counts and price as numbers and two flags, valid and choose, alongside display
 * text. Because it is Serializable, every field is copied with the object, including a choose flag
 * that a screen has toggled.
 */
package garnora.a99114.com.garnora.bean;

import java.io.Serializable;

/**
 * 购物车里的一行商品，也是提交订单时带给下单界面的商品（经 Intent 传递）
 */

public class DataBean implements Serializable {

    private int id;
    private String deleteId;
    private int goodsId;
    /**
     * Count of this goods in the cart; nothing here bounds it against goodsTotalNum.
     */
    private int carNum;
    /**
     * Unit price as a double; a line total of 2.5 times a carNum of 3 gives 7.5, but doubles can
     * drift, for example 0.1 times 3 gives 0.30000000000000004.
     */
    private double price;
    private boolean valid;
    /**
     * A primitive boolean, so a row reads as not chosen until setChoose(true) runs.
     */
    private boolean choose;
    private String imagePath;
    private String unit;
    private String goodsName;
    private String goodsSpec;
    private int goodsTotalNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeleteId() {
        return deleteId;
    }

    public void setDeleteId(String deleteId) {
        this.deleteId = deleteId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public int getGoodsTotalNum() {
        return goodsTotalNum;
    }

    public void setGoodsTotalNum(int goodsTotalNum) {
        this.goodsTotalNum = goodsTotalNum;
    }
}
