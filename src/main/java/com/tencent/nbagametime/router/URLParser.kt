/*
 * Reads a URL's type and code query parameters. The result is valid only when type is "friendpk"
 * and code is non-empty, and code is returned either way.
 */
package com.tencent.nbagametime.router

import android.net.Uri

object URLParser {

    data class Result(val isValid: Boolean, val code: String?)

    fun parseURL(urlString: String): Result {
        val uri = Uri.parse(urlString)

        val type = uri.getQueryParameter("type")
        val code = uri.getQueryParameter("code")

        val isValid = if (type == "friendpk") {
            !(code == null || "".equals(code))
        } else {
            false
        }

        return Result(isValid, code)
    }
}
