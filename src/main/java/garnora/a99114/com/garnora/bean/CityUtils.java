/*
 * Filters region lists by id prefix and returns a new list of the entries whose id begins with the
 * parent id. For example, a parent id of "11" keeps "1101" but not "1201".
 */
package garnora.a99114.com.garnora.bean;

import java.util.ArrayList;
import java.util.List;

public class CityUtils {
    public static List<CityModel> getCityList(List<CityModel> cityModleBaseList, String fatherId) {
        List<CityModel> cityModelList = new ArrayList<>();
        for (CityModel citybase : cityModleBaseList) {
            // The input list is left unchanged. A null fatherId or a null entry id throws
            // NullPointerException.
            if (citybase.getId().startsWith(fatherId)) {
                cityModelList.add(citybase);
            }
        }
        return cityModelList;
    }


    public static List<CountryModel> getCountryModel(List<CountryModel> countryModelList, String fatherId) {

        List<CountryModel> modelBase = new ArrayList<>();
        for (CountryModel countryModel : countryModelList) {
            if (countryModel.getId().startsWith(fatherId)) {
                modelBase.add(countryModel);
            }
        }
        return modelBase;
    }
}
