/*
 * Checks an ID number in four steps, each returning false early. The regex comes first, then the
 * two-digit province code, then the yyyyMMdd birth date at positions 6-13, and last the weighted
 * check character.
 */
package garnora.a99114.com.garnora.utils;

import java.util.Calendar;

/**
 * 居民身份证号码校验 (GB 11643): 18 characters, a known province code, a real birth date not in
 * the future, and the ISO 7064 MOD 11-2 check character (0-9 or X).
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    public static boolean isIDCard(String id) {
        // Because of this pattern the later parseInt calls and the digit arithmetic cannot fail,
        // and a lower-case x is allowed as the last character.
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int province = Integer.parseInt(id.substring(0, 2));
        boolean knownProvince = false;
        for (int p : PROVINCES) {
            if (p == province) {
                knownProvince = true;
                break;
            }
        }
        if (!knownProvince || !isBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        // Each of the first 17 digits is multiplied by its weight. The sum mod 11 picks the
        // expected character: a sum of 189 gives 189 % 11 = 2, so the number must end in X.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /**
     * yyyyMMdd from 1900 up to today.
     */
    private static boolean isBirthday(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time fields, and the day is first set to 1 so
        // getActualMaximum measures that month. For example, 20230229 is rejected because February
        // 2023 has 28 days.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // The cleared calendar sits at midnight, so a birth date of today passes and tomorrow
        // fails.
        return !calendar.after(Calendar.getInstance());
    }
}
