/*
 * Hashes a text's UTF-8 bytes with MD5. The other public methods are alternative names for encode.
 */
package com.jalmetec.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 digest of a text, as 32 lower-case hex digits. */
public final class Md5 {
    private Md5() {
    }

    public static String encode(String text) {
        try {
            // String.valueOf turns a null text into the word null, so a null input is hashed as
            // that four-letter text instead of failing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking makes a negative byte positive, so -1 becomes 255 and is written ff.
                // %02x pads 10 to 0a, so each byte takes exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String MD5(String text) {
        return encode(text);
    }

    public static String hash(String text) {
        return encode(text);
    }

    public static String getMd5(String text) {
        return encode(text);
    }
}
