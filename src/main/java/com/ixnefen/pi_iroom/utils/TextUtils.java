/*
 * Null-tolerant string helpers: an emptiness test, an equality that compares characters across any
 * CharSequence kinds, and a join with a delimiter.
 */
package com.ixnefen.pi_iroom.utils;

/**
 * String helpers of the platform-neutral code (the same rules as android.text.TextUtils).
 */
public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null-safe: two nulls are equal.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        // Mixed kinds fall to the loop: a StringBuilder holding "ab" equals the String "ab".
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }
        for (int i = 0; i < a.length(); i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static String join(CharSequence delimiter, Iterable<?> tokens) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // The delimiter goes only between tokens: a, b, c with "," gives "a,b,c"; no tokens give
        // an empty string.
        for (Object token : tokens) {
            if (!first) {
                sb.append(delimiter);
            }
            sb.append(token);
            first = false;
        }
        return sb.toString();
    }
}
