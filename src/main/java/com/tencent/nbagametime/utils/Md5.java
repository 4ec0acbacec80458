/*
 * Passes text to the library Md5; encode and getMd5 are two names for the same call and give the
 * same string.
 */
package com.tencent.nbagametime.utils;

/** The older screens' name for {@link com.jalmetec.library.utils.Md5}. */
public final class Md5 {
    private Md5() {
    }

    public static String encode(String text) {
        return com.jalmetec.library.utils.Md5.encode(text);
    }

    public static String getMd5(String text) {
        return com.jalmetec.library.utils.Md5.encode(text);
    }
}
