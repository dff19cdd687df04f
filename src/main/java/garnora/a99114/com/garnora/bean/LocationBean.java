/*
 * Groups city entries under a letter, and each city holds its own letter, a firstInList flag and a
 * list of country names.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

public class LocationBean {

    public String letter;
    public List<CityNameBean> cityName;

    public static class CityNameBean {
        public String name;
        public boolean firstInList;
        public String letter;
        public List<CountryBean> country;

        public static class CountryBean {
            public String name;
        }
    }
}
