package com.midavel.push.creator

import android.content.Context
import org.json.JSONObject

/**
 * Opens the page a clicked push points to. isOffline tells whether the app was not running when
 * the push was clicked.
 */
interface PushRouter {
    /**
     * um is the raw push message; its body's custom field holds the push JSON.
     */
    fun router(context: Context, um: JSONObject?, isOffline: Boolean): Boolean

    fun router(context: Context, json: String, isOffline: Boolean): Boolean
}
