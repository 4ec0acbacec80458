/*
 * Reads and writes strings, ints and floats in Android SharedPreferences, keyed by file name and
 * key, and holds the file and key names the app stores under. Each call opens the named file in
 * private mode, so a value is read back only with the same file and key. Writes use Editor.apply,
 * so later reads see them at once, but they reach disk asynchronously. A nested object keeps one
 * string in memory only.
 */
package com.midavel.data_treating.utils

import android.content.Context

class SPUtils {
    companion object {
        const val ABGLOBAL_EXP_CACHE_KEY_FILE = "ABGLOBAL_EXP_FILE"
        const val ABGLOBAL_EXP_CACHE_KEY = "ABGLOBAL_EXP"
        /**
         * Reads from the fixed ABGLOBAL_EXP_FILE file; a missing key yields the empty string.
         */
        fun getSPCommon(context: Context, cacheKey: String): String? {
            val sp = context.getSharedPreferences(ABGLOBAL_EXP_CACHE_KEY_FILE, Context.MODE_PRIVATE)
            return sp.getString(cacheKey, "")
        }

        fun saveSPCommon(
            context: Context,
            cacheKey: String,
            params: String
        ) {
            context.getSharedPreferences(ABGLOBAL_EXP_CACHE_KEY_FILE, Context.MODE_PRIVATE).edit()
                .apply {
                    putString(cacheKey, params)
                    // This resolves to Editor.apply, not Kotlin's scope function, because it takes
                    // no lambda; without it the put is discarded.
                    apply()
                }
        }

        fun getStringSPCommon(file: String, context: Context, cacheKey: String): String? {
            return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(cacheKey, "")
        }

        fun saveStringSPCommon(file: String, context: Context, cacheKey: String, params: String) {
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().apply {
                putString(cacheKey, params)
                apply()
            }
        }

        /**
         * A missing key reads as 0, which cannot be told apart from a stored 0; the WithDefault
         * variant lets the caller choose a distinct fallback.
         */
        fun getIntSPCommon(file: String, context: Context, cacheKey: String): Int? {
            return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(cacheKey, 0)
        }

        fun getIntSPCommonWithDefault(file: String, context: Context, cacheKey: String, default: Int): Int? {
            return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(cacheKey, default)
        }

        fun saveIntSPCommon(file: String, context: Context, cacheKey: String, params: Int) {
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().apply {
                putInt(cacheKey, params)
                apply()
            }
        }

        fun getFloatSPCommon(file: String, context: Context, cacheKey: String): Float? {
            return context.getSharedPreferences(file, Context.MODE_PRIVATE).getFloat(cacheKey, 0f)
        }

        fun getFloatSPCommonWithDefault(file: String, context: Context, cacheKey: String, default: Float): Float? {
            return context.getSharedPreferences(file, Context.MODE_PRIVATE).getFloat(cacheKey, default)
        }

        fun saveFloatSPCommon(file: String, context: Context, cacheKey: String, params: Float) {
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().apply {
                putFloat(cacheKey, params)
                apply()
            }
        }

        const val GLOBAL_COMMON_FILE = "GLOBAL_COMMON_FILE"

        const val IS_FIRST_ENTRANCE_AICHAT = "IS_FIRST_ENTRANCE_AICHAT"

        /**
         * 皮肤相关
         */
        const val SKIN_SETTING_FILE = "SKIN_SETTING_FILE"
        const val SKIN_SETTING_DARK_MODE = "SKIN_SETTING_DARK_MODE"
        const val SKIN_SETTING_FOLLOW_SYSTEM = "SKIN_SETTING_FOLLOW_SYSTEM"

        /**
         * 弹幕相关
         */
        const val GLOBAL_DANMU_FILE = "GLOBAL_DANMU_FILE"
        const val GLOBAL_DANMU_STATUS = "GLOBAL_DANMU_STATUS"
        const val GLOBAL_DANMU_SPEED_MODE = "GLOBAL_DANMU_SPEED_MODE"
        /**
         * The stored key is this string value, which differs from the constant's name; changing it
         * would leave earlier saved values unread.
         */
        const val GLOBAL_DANMU_TEXTSIZE_RATIO = "GLOBAL_TEXTSIZE_RATIO"
        const val GLOBAL_DANMU_OPACITY = "GLOBAL_DANMU_OPACITY"
    }

    /**
     * Holds one string in process memory only: each save replaces it, load returns null before the
     * first save, and nothing survives process death.
     */
    object GlobalCache {
        private var data: String? = null

        fun save(dataModel: String) {
            data = dataModel
        }

        fun load(): String? {
            return data
        }
    }
}
