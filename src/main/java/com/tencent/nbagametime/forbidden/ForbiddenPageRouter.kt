package com.tencent.nbagametime.forbidden

import android.content.Context
import android.widget.Toast
import com.midavel.logger.NbaLogger

/**
 * Tells the user that the server refused a request (HTTP 403).
 */
object ForbiddenPageRouter {
    fun onForbidden(context: Context) {
        NbaLogger.i("ForbiddenPageRouter", "http 403")
        Toast.makeText(context, "访问受限，请稍后再试", Toast.LENGTH_SHORT).show()
    }
}
