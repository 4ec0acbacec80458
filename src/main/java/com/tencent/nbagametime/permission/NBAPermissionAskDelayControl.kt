/*
 * Decides whether to show a dialog asking for device-information permission and remembers the
 * answer in Prefs. initCheck is called first: it records the process start time, reads and then
 * clears the first-ask pref, and turns on the delay. requestPermissionOrNo then stops early if the
 * user once refused, the permissions are held, initCheck has not run, or this is the first-ask
 * launch still inside 60 s. Otherwise it shows the dialog. The companion state is shared by every
 * implementer.
 */
package com.tencent.nbagametime.permission

import android.Manifest
import android.content.Context
import com.midavel.base.device.DeviceEnvProvider
import com.midavel.logger.NbaLogger
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.ui.dialog.SimpleAlertDialog
import permissions.dispatcher.PermissionUtils

/**
 * 权限请求
 * */
interface NBAPermissionAskDelayControl {
    /**
     * Logs and tells DeviceEnvProvider that permission and privacy were agreed.
     */
    fun afterPermissionAgree() {
        NbaLogger.i(Tag, "权限请求成功")
        DeviceEnvProvider.agreePermissionAndUserPrivacy()
    }

    fun afterPermissionDenied() {
        NbaLogger.i(Tag, "权限请求拒绝")
        // Only a Context implementer reaches Prefs; otherwise the refusal is not stored and
        // isUserRejectPermission stays false.
        if (this is Context) {
            // 记录拒绝隐私政策
            Prefs.with(this).save("key_disimiss_cofrimpolicy", true)
        }
    }

    /**
     * If initCheck never ran, appStartTime is 0, so the duration is huge and this is false. For
     * example, 45 s after start it is true, 61 s is false, and exactly 60000 ms still counts as
     * waiting.
     */
    fun isNeedWait(): Boolean {
        val currentProcessDuration = System.currentTimeMillis() - appStartTime
        return currentProcessDuration <= 60000L
    }


    /**
     * True only when both READ_PHONE_STATE and ACCESS_NETWORK_STATE are granted.
     */
    fun isPermissionAccept(context: Context): Boolean =
            PermissionUtils.hasSelfPermissions(context, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE)

    /**
     * 用户同意权限之后做的事情
     * */
    fun onAskPermissionAgree() {
        NbaLogger.i(Tag, "用户同意权限请求")
    }

    /**
     * 用户取消权限之后做的事情
     * */
    fun onAskPermissionCancel() {
        NbaLogger.i(Tag, "用户取消权限请求")
    }

    /**
     * 请求权限或者不请求权限
     */
    fun requestPermissionOrNo(context: Context) {
        if (isUserRejectPermission(context)) {
            NbaLogger.i(Tag, "用户拒绝了权限")
            return
        }

        if (isPermissionAccept(context)) {
            NbaLogger.i(Tag, "权限已经通过")
            return
        }

        // The flag stays false until initCheck runs, so no dialog appears before it.
        if (askPermissionDelay.not()) {
            NbaLogger.i(Tag, "不需要延迟权限")
            return
        }

        // Only the first-ask launch is held back; later launches reach the dialog at once.
        if (isFirstAskPermission && isNeedWait()) {
            NbaLogger.i(Tag, "权限延迟中")
            return
        }
        NbaLogger.i(Tag, "权限请求")
        showAskPermissionDialog(context)
    }

    /**
     * The same key is written by the dialog's cancel and by afterPermissionDenied.
     */
    private fun isUserRejectPermission(context: Context): Boolean = Prefs.with(context).getBoolean("key_disimiss_cofrimpolicy", false)

    private fun showAskPermissionDialog(context: Context) {
        val dialog = SimpleAlertDialog(context)
        dialog.isAllowReport = false
        dialog.contentDes = "为保证APP使用过程中可收集到崩溃数据方便后续优化，APP将申请设备信息授权"
        dialog.okDes = "同意"
        dialog.cancelDes = "拒绝"
        dialog.popup_window_title = "权限申请"
        dialog.onlyOk = false
        // Storing the refusal makes every later requestPermissionOrNo return at its first check.
        dialog.onCancel = {
            dialog.dismiss()
            Prefs.with(context).save("key_disimiss_cofrimpolicy", true)
            onAskPermissionCancel()
        }
        dialog.onAgree = {
            dialog.dismiss()
            NbaLogger.i(Tag, "用户同意请求权限")
            onAskPermissionAgree()
        }
        dialog.show()
    }

    companion object {
        const val Tag = "NBAPermission"
        private const val AskPermissionSpKey = "askPermissionDelay_7.7.3"


        //刚启动成功的时间
        private var appStartTime = 0L

        //是否需要延迟请求权限
        private var askPermissionDelay = false

        /**
         * A copy of the pref taken in initCheck before it is overwritten.
         */
        private var isFirstAskPermission = false

        // 标记已经询问过权限了，之后就不再重复询问了
        private fun setPermissionAsked(context: Context) {
            Prefs.with(context).save(AskPermissionSpKey, false)
        }

        private fun isFirstPermissionAsk(context: Context): Boolean {
            return Prefs.with(context).getBoolean(AskPermissionSpKey, true)
        }


        /**
         * 进入入口
         *
         * */
        fun initCheck(context: Context, channel: String) {
            // Only the first call sets the time, so repeated initCheck calls keep the original 60
            // s window.
            if (appStartTime == 0L) {
                appStartTime = System.currentTimeMillis()
            }
            isFirstAskPermission = isFirstPermissionAsk(context)


            // Writing false right after reading means only this launch sees isFirstAskPermission
            // as true.
            if (isFirstAskPermission) {
                setPermissionAsked(context)
            }

            askPermissionDelay = true
        }

        fun isAskPermissionDelay(): Boolean {
            return askPermissionDelay
        }
    }
}
