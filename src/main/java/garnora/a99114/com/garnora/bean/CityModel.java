/*
 * Holds one city with its id, name and district list; the list is set from outside and stays null
 * until a caller attaches it.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

/**
 * 市（R.string.city 中的一项：id、name），countryModelList 由 id 前缀挂上
 */

public class CityModel {

    private String id;
    private String name;
    /**
     * Stored and returned by reference, not copied.
     */
    private List<CountryModel> countryModelList;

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

    public List<CountryModel> getCountryModelList() {
        return countryModelList;
    }

    public void setCountryModelList(List<CountryModel> countryModelList) {
        this.countryModelList = countryModelList;
    }
}
