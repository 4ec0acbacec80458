/*
 * Reads and writes single string values in a named, app-private SharedPreferences file.
 */
package com.midavel.video_player_ui.utils

import android.content.Context
import androidx.core.content.edit

class TimeIntervalUtils {

    companion object {

        const val DETAIL_ATTENTION_DIALOG = "DETAIL_ATTENTION_DIALOG"
        const val DETAIL__ATTENTION_DIALOG_TIME = "DETAIL__ATTENTION_DIALOG_TIME"
        /**
         * 1000 * 60 * 60 * 24 = 86,400,000 fits in an Int; multiplying by 3L makes the result the
         * Long 259,200,000 ms.
         */
        const val THREE_DAYS_IN_MILLIS = 1000 * 60 * 60 * 24 * 3L

        fun getSPCommon(context: Context, saveFile: String, cacheKey: String): String? {
            val sharedPreferences = context.getSharedPreferences(saveFile, Context.MODE_PRIVATE)
            // Returns an empty string, not null, when the key was never saved.
            return sharedPreferences.getString(cacheKey, "")
        }

        fun saveSPCommon(
            context: Context,
            saveFile: String,
            cacheKey: String,
            params: String
        ) {
            val sharedPreferences = context.getSharedPreferences(saveFile, Context.MODE_PRIVATE)
            // The core-ktx edit applies by default, so later reads in the process see the new
            // value at once while the disk write finishes in the background.
            sharedPreferences.edit {
                putString(cacheKey, params)
            }
        }
    }
}
