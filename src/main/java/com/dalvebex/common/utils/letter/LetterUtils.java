package com.dalvebex.common.utils.letter;

import java.io.UnsupportedEncodingException;

/**
 * The letter a name is listed under: the upper-case initial A-Z of a latin name, the pinyin
 * initial of a Chinese one, '#' for anything else.
 */
public final class LetterUtils {

    /**
     * GB2312 lists its 3755 common characters (rows 16 to 55) by pinyin. Each entry is the
     * row-cell code (row * 100 + cell) of the first character whose pinyin starts with the letter
     * at the same index of INITIALS; the last entry ends the range (row 55 has 89 cells).
     * No pinyin starts with I, U or V.
     */
    private static final int[] FIRST_CODES = {
            1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,
            3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590
    };
    private static final char[] INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    private LetterUtils() {
    }

    /**
     * The letter of the first character of name, '#' for null or empty names.
     */
    public static char firstLetter(String name) {
        if (name == null || name.isEmpty()) {
            return '#';
        }
        char c = name.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toUpperCase(c);
        }
        if (c < 0x4e00 || c > 0x9fa5) {
            return '#';
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return '#';
        }
        if (bytes.length != 2) {
            return '#';
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = INITIALS.length - 1; i >= 0; i--) {
            if (code >= FIRST_CODES[i]) {
                return code < FIRST_CODES[i + 1] ? INITIALS[i] : '#';
            }
        }
        return '#';
    }
}
