package com.ixlanor.botrip.common;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Pinyin initials of Chinese text, without a pinyin library. The 3755 common characters of GB2312
 * (codes B0A1-D7F9) are ordered by pinyin, so a character's initial is found from the first
 * character of each initial's range. Rarer characters (and place-name readings that differ from
 * that order, like 重庆) are taken from a small table of place names; other characters are kept
 * as they are.
 */
public class PingYinUtil {
    /** The first GB2312 character of each initial, in code order. */
    private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";
    private static final int[] FIRST_CODES = new int[FIRST_CHARS.length()];
    private static final int LAST_CODE = 0xD7F9;
    private static final Map<Character, Character> PLACE_NAMES = new HashMap<Character, Character>();

    static {
        for (int i = 0; i < FIRST_CHARS.length(); i++) {
            FIRST_CODES[i] = gbCode(FIRST_CHARS.charAt(i));
        }
        String[] places = {"重c", "亳b", "儋d", "邛q", "邳p", "鄞y", "兖y", "崃l", "嵊s", "衢q", "闵m",
                "泸l", "溧l", "浔x", "漯l", "濮p", "婺w", "莞g", "泗s", "阆l", "邕y", "黟y", "歙s", "睢s",
                "汨m", "鄱p", "岷m", "崂l", "圳z"};
        for (String p : places) {
            PLACE_NAMES.put(p.charAt(0), p.charAt(1));
        }
    }

    /**
     * @return the lower-case pinyin initial of each Chinese character, other characters unchanged
     *         (e.g. "杭州市" gives "hzs", "hangzhou" stays "hangzhou")
     */
    public static String converterToFirstSpell(String chines) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chines.length(); i++) {
            sb.append(initial(chines.charAt(i)));
        }
        return sb.toString();
    }

    private static char initial(char c) {
        Character place = PLACE_NAMES.get(c);
        if (place != null) {
            return place;
        }
        int code = gbCode(c);
        if (code < FIRST_CODES[0] || code > LAST_CODE) {
            return c;
        }
        int i = FIRST_CODES.length - 1;
        while (code < FIRST_CODES[i]) {
            i--;
        }
        return INITIALS.charAt(i);
    }

    /** The two-byte GB2312 code of a character, or -1 when it has none. */
    private static int gbCode(char c) {
        if (c < 0x80) {
            return -1;
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2) {
                return -1;
            }
            return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
