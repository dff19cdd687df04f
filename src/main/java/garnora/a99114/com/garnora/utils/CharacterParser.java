package garnora.a99114.com.garnora.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母. The 3755 first-level GB2312 characters are stored in pinyin order, so the
 * GB2312 code of a character tells its initial from the table of where each letter starts.
 * Characters outside that set give "#".
 */
public class CharacterParser {

    /**
     * GB2312 code of the first character of each initial (啊 芭 擦 ... 匝), then the end of level 1.
     */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();

    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * Each character spelled by its pinyin initial in lower case: "顺丰速运" gives "sfsy", Latin
     * letters stay (lower-cased, "EMS" gives "ems"), anything else gives "#".
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            sb.append(initial(chs.charAt(i)));
        }
        return sb.toString();
    }

    private char initial(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toLowerCase(c);
        }
        if (c < 0x80) {
            return '#';
        }
        int code;
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2) {
                return '#';
            }
            code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        } catch (UnsupportedEncodingException e) {
            return '#';
        }
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= STARTS[i] && code < STARTS[LETTERS.length]) {
                return LETTERS[i];
            }
        }
        return '#';
    }
}
