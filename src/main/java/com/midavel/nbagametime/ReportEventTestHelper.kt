/*
 * Both methods have empty bodies, so calling them has no effect.
 */
package com.midavel.nbagametime

import android.content.Context
import org.json.JSONObject

object ReportEventTestHelper {
    fun checkEvent(event: String, json: JSONObject?) {
    }

    fun init(context: Context) {
    }
}
