/*
 * Plain holder for a district's id and name with no logic; both fields are null until their
 * setters run.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 区/县（R.string.country 中的一项：id、name）
 */

public class CountryModel {

    private String id;
    private String name;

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
}
