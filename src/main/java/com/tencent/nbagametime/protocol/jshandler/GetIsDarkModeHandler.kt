/*
 * Bridge handler that answers JS with a JSON object whose result field tells whether the app is
 * showing dark mode.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.JsonObject
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

class GetIsDarkModeHandler(private val context: Context) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        val obj = JsonObject()
        obj.addProperty("result", isDarkMode(context))
        function?.onCallBack(obj.toString())
    }

    private fun isDarkMode(context: Context): Boolean {
        // An explicit app-wide night mode decides at once; follow-system, auto and unspecified
        // modes fall through to the system checks.
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> return true
            AppCompatDelegate.MODE_NIGHT_NO -> return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uiModeManager =  context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES) return true
        }
        // Masking isolates the night bits: a uiMode of 0x21 masked with 0x30 gives 0x20, which
        // equals UI_MODE_NIGHT_YES, so the result is true.
        val currentMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentMode == Configuration.UI_MODE_NIGHT_YES
    }
}
