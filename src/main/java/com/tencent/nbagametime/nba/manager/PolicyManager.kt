/*
 * Keeps the user's policy consent as a stored boolean, which reads false until it has been saved.
 * It also limits repeated policy prompts to one every five minutes, counted from install or from
 * the last prompt it allowed.
 */
package com.tencent.nbagametime.nba.manager

import android.content.Context
import android.util.Log
import com.jalmetec.library.utils.Prefs

class PolicyManager {

    companion object {
        fun isUserConfirmPolicy(context: Context): Boolean {
            return Prefs.with(context).getBoolean(
                "key_cofrimpolicy_6.3",
                false
            )
        }

        fun setUserConfirmPolicy(context: Context, isConfirm: Boolean) {
            // Overwrites the same key that isUserConfirmPolicy reads, so passing false clears an
            // earlier consent.
            Prefs.with(context).save("key_cofrimpolicy_6.3", isConfirm)
        }

        fun isNeedAskPermissionDialog(): Boolean {
            // Returns true unconditionally.
            return true // 是否需要请用户授权
        }

        private fun isCanShowUserConfirmPolicy(context: Context): Boolean {
            /*距离安装或上次申请超过5分钟才可再次申请*/
            val firstInstallTime =
                context.applicationContext.packageManager
                    .getPackageInfo(context.applicationContext.packageName, 0).firstInstallTime
            val lastShow = Prefs.with(context).getLong("KEY_DelayRequestPolicy", 0L)
            // With nothing saved, the five-minute wait counts from the install time.
            val compareTime = if (lastShow == 0L) firstInstallTime else lastShow
            Log.e("PerDelay", "firstInstallTime = $firstInstallTime ")
            Log.e("PerDelay", "compareTime = $compareTime ")
            Log.e("PerDelay", "lastShow = $lastShow ")
            Log.e("PerDelay", "compareTime = ${System.currentTimeMillis() - compareTime} ")
            Log.e(
                "PerDelay",
                "canrequest? = ${System.currentTimeMillis() - compareTime >= 300000L} "
            )
            // 300,000 ms is five minutes. Saving the current time on true blocks the next five
            // minutes of calls.
            val needShow = System.currentTimeMillis() - compareTime >= 300000L
            if (needShow) {
                Prefs.with(context)
                    .save("KEY_DelayRequestPolicy", System.currentTimeMillis())
            }
            return needShow
        }
    }
}
