/*
 * Loads three configuration strings from the app's manifest meta-data into shared companion
 * properties. initParameter fills each of live800_appKey, live800_appSecret and live800_serverUrl
 * only while it is still empty, reading it through getMetaDataValue, so values already set are
 * kept.
 */
package android.src.main.kotlin.com.nba.live800lib

import android.content.Context
import android.content.pm.PackageManager

class ManiFestParameter {
    companion object {
        val Key_AppKey = "com.live_800.chat.lib.nba.appKey"

        val Key_AppSecret = "com.live_800.chat.lib.nba.appSecret"

        val Key_ServerUrl = "com.live_800.chat.lib.nba.serverUrl"

        /**
         * These start empty. An entry missing from the manifest leaves its value empty, so a later
         * initParameter call reads it again.
         */
        var live800_appKey: String = ""
        var live800_serverUrl: String = ""
        var live800_appSecret: String = ""


        fun initParameter(context: Context) {
            if (live800_appKey.length == 0) live800_appKey =
                getMetaDataValue(context, Key_AppKey).toString()

            if (live800_appSecret.length == 0) {
                live800_appSecret = getMetaDataValue(context, Key_AppSecret).toString()
            }

            if (live800_serverUrl.length == 0) {
                live800_serverUrl = getMetaDataValue(context, Key_ServerUrl).toString()
            }
        }

        // Reads a manifest meta-data entry; yields "" when it is missing or cannot be read.
        fun getMetaDataValue(ctx: Context, name: String): String {
            var returnValue: String = ""

            val packageManager: PackageManager = ctx.packageManager
            try {
                val applicationInfo = packageManager.getApplicationInfo(
                    ctx.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // Meta-data that is not text, such as an integer, is turned into its string
                    // form.
                    returnValue = applicationInfo.metaData[name]?.toString() ?: ""
                }
            } catch (e: Exception) {
                returnValue = ""
            }
            return returnValue
        }
    }
}
