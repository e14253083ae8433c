package com.dalvebex.common.utils.hash;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text. The friend and following lists are compared with the server by the
 * hash of their concatenated uids, and room passwords are sent hashed.
 */
public final class HashUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private HashUtil() {
    }

    /**
     * The MD5 digest of the UTF-8 bytes of text, as 32 lower-case hex digits. "" hashes to
     * "d41d8cd98f00b204e9800998ecf8427e".
     */
    public static String hash(String text) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] digest = md5.digest(text.getBytes(Charset.forName("UTF-8")));
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            out[2 * i] = HEX[(digest[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX[digest[i] & 0x0f];
        }
        return new String(out);
    }
}
