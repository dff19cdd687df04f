/*
 * Holds a district name and code, both given to the constructor; the setters can replace either
 * value afterward, and no no-arg constructor exists.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 区/县名称与其编码
 */

public class DistrictInfoModel {

    private String name;
    private String zipcode;

    public DistrictInfoModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
