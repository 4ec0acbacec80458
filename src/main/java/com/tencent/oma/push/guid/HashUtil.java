/*
 * Digests the UTF-8 bytes of the text and writes each byte as its high nibble, then its low
 * nibble.
 */
package com.tencent.oma.push.guid;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text as 32 lower-case hex digits.
 */
final class HashUtil {

    private HashUtil() {
    }

    static String md5(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder(32);
        for (byte b : digest) {
            // The & 0xF undoes sign extension: byte 0xA5 (-91) shifted right gives -6, masked
            // gives 10, so 'a', then '5' from the low nibble.
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
