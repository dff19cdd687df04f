/*
 * Holds one province's id and name together with its cities. cityList stays null until setCityList
 * is called, and this class does no matching of ids itself.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

/**
 * 省（R.string.province 中的一项：id、name），cityList 由 id 前缀挂上
 */

public class ProvinceModel {

    private String id;
    private String name;
    private List<CityModel> cityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
