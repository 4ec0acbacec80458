/*
 * Rebuilds the URI's query without the given key; each other name is re-added once with only its
 * first value.
 */
package com.jalmetec.klibrary.ext

import android.net.Uri

fun Uri.removeQuery(key: String): Uri {
    val uriString = toString()
    val uri = Uri.parse(uriString)
    val queryParams = queryParameterNames

    val builder = uri.buildUpon()
        .clearQuery()

    for (param in queryParams) {
        if (param != key) {
            builder.appendQueryParameter(param, getQueryParameter(param))
        }
    }

    return builder.build()
}
