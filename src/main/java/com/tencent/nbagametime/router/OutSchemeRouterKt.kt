/*
 * Copies a web URL's query and appends resizableWebMode and showToolBar only when given and not
 * already present, so existing values win.
 */
@file:JvmName("OutSchemeRouterKt")

package com.tencent.nbagametime.router

import android.net.Uri

internal fun appendOuterWebParamsIfNeeded(rawUrl: String, resizableMode: String?, showToolBar: Boolean?): String {
    // An empty URL is returned unchanged, with nothing appended.
    if (rawUrl.isEmpty()) return rawUrl

    val uri = Uri.parse(rawUrl)
    // The query is cleared and rebuilt key by key, so repeated keys end up grouped together, while
    // path and fragment are kept.
    val builder = uri.buildUpon().clearQuery()
    val existingKeys = mutableSetOf<String>()
    uri.queryParameterNames.forEach { key ->
        existingKeys.add(key)
        uri.getQueryParameters(key).forEach { value ->
            builder.appendQueryParameter(key, value)
        }
    }

    if (!resizableMode.isNullOrEmpty() && !existingKeys.contains("resizableWebMode")) {
        builder.appendQueryParameter("resizableWebMode", resizableMode)
    }

    if (showToolBar != null && !existingKeys.contains("showToolBar")) {
        builder.appendQueryParameter("showToolBar", showToolBar.toString())
    }

    return builder.build().toString()
}
