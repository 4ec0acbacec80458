/*
 * Removes a pattern from a sign-in error message and drops its last character when that character
 * matches, before display.
 */
package com.tencent.nbagametime.manager.login;

import android.text.TextUtils;

public class LoginUtils {

    public static String trimLastChar(String msg) {
        msg = msg.replaceAll("", "");
        if (msg.length() - 1 >= 0 && TextUtils.equals("", String.valueOf(msg.charAt(msg.length() - 1)))) {
            msg = msg.substring(0, msg.length() - 1);
        }
        return msg;
    }
}
