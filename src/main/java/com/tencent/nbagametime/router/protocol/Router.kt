/*
 * Declares a routing contract taking a Context, optional URI, payload and push flag.
 */
package com.tencent.nbagametime.router.protocol

import android.content.Context
import android.net.Uri

interface Router {
    fun route(context: Context, intent: Uri?, data: Any? = null, isPush: Boolean? = null): Boolean
}
