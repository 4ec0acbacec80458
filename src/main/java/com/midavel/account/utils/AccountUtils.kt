/*
 * Builds a display nickname, replacing a missing one with a short hash of customID.
 */
package com.midavel.account.utils

import android.text.TextUtils

import com.jalmetec.library.utils.Md5

object AccountUtils {

    /**
     *
     * 如果nickname为空, 取customID的加密命, 并截取前8位
     **/
    fun convertNickName(nickname: String, customID: String): String {
        var name = nickname
        // The "null" check is case-sensitive.
        if (TextUtils.isEmpty(name) || TextUtils.equals("null", name)) {
            name = Md5.MD5(customID)
            // Guards substring when the hash is shorter than 8 characters.
            if (name.length > 8) {
                name = name.substring(0, 8)
            }
        }
        return name
    }
}
