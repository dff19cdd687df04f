package garnora.a99114.com.garnora.utils;

import android.text.TextUtils;

/**
 * 手机号与密码规则
 */
public class LoginUtils {

    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit 3-9.
     */
    public static boolean isPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 6-20 characters of letters and digits only, with at least one of each.
     */
    public static boolean checkPassword(String password) {
        return !TextUtils.isEmpty(password)
                && password.matches("[A-Za-z0-9]{6,20}")
                && password.matches(".*[A-Za-z].*")
                && password.matches(".*\\d.*");
    }
}
