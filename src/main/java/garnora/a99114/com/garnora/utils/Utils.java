/*
 * Formats money strings to two decimals, and formats millisecond durations either as Chinese words
 * or as an hh:mm:ss clock.
 */
package garnora.a99114.com.garnora.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 金额与倒计时格式化
 */
public class Utils {

    /**
     * Two decimals, rounded half up: "12.5" gives "12.50"; empty or unreadable gives "0.00".
     */
    public static String moneyFormat(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            // Trimming is needed because BigDecimal rejects surrounding spaces; toPlainString
            // keeps input such as "1E+3" from printing in exponent form.
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * Remaining time in words: 90000 ms gives "1分30秒", 3 723 000 ms gives "1小时2分3秒".
     */
    public static String formatTime(long millis) {
        // Negative input becomes 0, so it yields "0秒". The sub-second rest is dropped: 1999 ms is
        // 1 second.
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        // Minutes always follow hours, so 3600000 ms gives "1小时0分0秒".
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        sb.append(secs).append("秒");
        return sb.toString();
    }

    /**
     * Remaining time as a clock: 90000 ms gives "00:01:30".
     */
    public static String getTimeFromMillisecond(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        // Hours do not wrap at 24: 90000000 ms gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
