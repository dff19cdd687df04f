/*
 * Orders logistics companies by their letters string in natural String order, for alphabetical
 * sorting.
 */
package garnora.a99114.com.garnora.utils;

import garnora.a99114.com.garnora.bean.LogisticsCompany;

import java.util.Comparator;

public class PinyinComparator implements Comparator<LogisticsCompany> {

	@Override
	public int compare(LogisticsCompany o1, LogisticsCompany o2) {
		return o1.letters.compareTo(o2.letters);
	}

}
