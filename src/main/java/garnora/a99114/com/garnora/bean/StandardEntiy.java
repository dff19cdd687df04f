/*
 * Pairs a spec name with its price text. StandardDialog shows each pair as a radio button and
 * parses the price to a double, using 0 when it does not parse.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 商品规格里 priceInterval 的一项：规格名称 standard 及其单价 price（文字形式）
 */

public class StandardEntiy {

    private String standard;
    private String price;

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
