/*
 * Caches the push type and request id in memory, backed by private SharedPreferences, behind a
 * lazily created single instance that holds the application context. Setters write to disk
 * asynchronously with apply.
 */
package com.midavel.mobile_push

import android.content.Context
import android.content.SharedPreferences

class PushRegisterResultCatch(val context: Context) {
    companion object {
        private var _instance: PushRegisterResultCatch? = null
        /**
         * The first call builds the instance from applicationContext, so later calls ignore the
         * context they pass and no Activity is retained.
         */
        fun instance(context: Context): PushRegisterResultCatch {
            if (_instance == null) {
                _instance = PushRegisterResultCatch(context.applicationContext)
            }
            return _instance!!
        }
    }

    private val preferencesName: String = "Mobile_Push_PREFERENCES"

    var prefs: SharedPreferences = context.getSharedPreferences(
        preferencesName,
        Context.MODE_PRIVATE
    )

    private val pushTypeKey: String = "push_type"
    var pushType: Int? = null
        get() {
            if (field == null) {
                // -1 means unset, so a stored -1 reads back as null and the disk is checked again
                // on each get.
                val getValue: Int = prefs.getInt(pushTypeKey, -1)
                if (getValue != -1) {
                    field = getValue
                }
            }
            return field
        }
        set(value) {
            field = value
            // Setting null clears only the in-memory copy: after setting 3 and then null, get
            // reads 3 back from disk.
            value?.let {
                prefs.edit().putInt(pushTypeKey, value).apply()
            }
        }

    private val pushReqIdKey: String = "push_reqId"
    var pushReqId: String? = null
        get() {
            if (field == null) {
                // A missing key gives "", so after the first read the field is no longer null and
                // the preferences are not read again.
                val getValue: String? = prefs.getString(pushReqIdKey, "")
                field = getValue
            }
            return field
        }
        set(value) {
            field = value
            // Writing null through putString removes the key from SharedPreferences.
            prefs.edit().putString(pushReqIdKey, value).apply()
        }
}
