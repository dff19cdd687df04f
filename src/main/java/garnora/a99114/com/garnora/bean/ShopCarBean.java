/*
 * Holds the shopping cart as a list of ListBean rows, one per cart line; the class only stores
 * what its setters receive.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

/**
 * 购物车列表
 */

public class ShopCarBean {

    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * 购物车行的 id（删除时用）
         */
        private int id;
        /**
         * Id of the goods, distinct from the cart-row id above.
         */
        private int goodsId;
        /**
         * Quantity in this row; nothing here keeps it within goodsTotalNum.
         */
        private int goodsNum;
        /**
         * Unit price as a double, so a row total such as 3 × 12.5 = 37.5 is computed by the caller
         * and may carry binary rounding.
         */
        private double price;
        /**
         * The getter and setter are named isIsValid and setIsValid, after the field name.
         */
        private boolean isValid;
        private String imagePath;
        private String unit;
        private String goodsName;
        private String goodsSpec;
        /**
         * A total count kept alongside goodsNum; this class does not relate the two.
         */
        private int goodsTotalNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isIsValid() {
            return isValid;
        }

        public void setIsValid(boolean isValid) {
            this.isValid = isValid;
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
}
