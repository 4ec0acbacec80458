/*
 * Shows the version-update dialog, filled from one AppVersionData result. Rejecting records the
 * declined target version with UpdateManager. Agreeing starts DownloadService for the APK, but
 * only when NetworkUtil accepts the download URL. Dismissal goes back to the caller through
 * onDismiss.
 */
package com.tencent.nbagametime.nba.manager.dialog

import android.content.Context
import com.jalmetec.library.utils.NetworkUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.version.AppVersionData
import com.tencent.nbagametime.nba.manager.UpdateManager
import com.tencent.nbagametime.service.DownloadService
import com.tencent.nbagametime.ui.dialog.UpdateDialog

class UpdateDialogTask(private val checkVerRes: AppVersionData) : IDialogTask {
    override var dialogType = DialogType.Version

    override val dialogPageType: DialogPageType
        get() = DialogPageType.HOME

    override val canDialogShow: ((Context) -> Unit)? = null

    override val call: (Context, (Context) -> Unit) -> Unit = { context, onDismiss ->
        val dialog = UpdateDialog(context)
        dialog.upgradeVersion = checkVerRes.updateTargetVersion
        dialog.popup_window_title = "版本更新" + checkVerRes.updateTargetVersion
        dialog.updateTip = checkVerRes.updateTip
        dialog.downloadUrl = checkVerRes.downloadUrl
        dialog.isForceUpdate = checkVerRes.isForceUpdate
        dialog.onCancel = {
            UpdateManager.rejectUpdate(context, checkVerRes.updateTargetVersion)
        }
        dialog.onAgree = {
            val apkName =
                context.getString(R.string.app_name) + checkVerRes.updateTargetVersion + ".apk"
            if (NetworkUtil.isUrlRules(checkVerRes.downloadUrl)) {
                // The file name joins the app name, the target version and ".apk"; for example,
                // version 7.2.0 gives "<app name>7.2.0.apk". If the URL fails the check, agreeing
                // starts no download.
                DownloadService.start(
                    context,
                    apkName,
                    checkVerRes.downloadUrl,
                    ""
                )
            }
        }
        dialog.setOnDismissListener {
            // Registered before show(), unlike in the permission tasks.
            onDismiss(context)
        }
        dialog.show()
    }
}
