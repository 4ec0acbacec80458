/*
 * Builds a home-page prompt that asks the user to turn on notifications so that playback info can
 * appear in the notification bar while playing in the background. The call lambda takes a context
 * and an onDismiss callback. It builds a PushMessageDialog with a cancel button and a button that
 * opens this app's system settings page, shows the dialog, and returns control through onDismiss
 * once the dialog is dismissed.
 */
package com.tencent.nbagametime.nba.manager.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import com.midavel.data_treating.ReportProperties
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.dialog.AlertButtonStyle
import com.tencent.nbagametime.ui.dialog.PushMessageDialog

class PlayBackPermissionDialogTask : IDialogTask {

    override val canDialogShow: ((Context) -> Unit)? = null

    /**
     * Uses the same DialogType as PushPermissionDialogTask, so both tasks count as
     * notification-permission dialogs.
     */
    override var dialogType = DialogType.NotificationPermission

    override val dialogPageType: DialogPageType
        get() = DialogPageType.HOME

    override val call: (Context, (Context) -> Unit) -> Unit = call@{ context, onDismiss ->
        // A destroyed activity can no longer host the dialog
        if (context is Activity && context.isDestroyed) {
            // Calling onDismiss without building a dialog still gives the caller its dismissal
            // callback.
            onDismiss(context)
            return@call
        }
        val dialog = PushMessageDialog(context)
        val permissionBtn = AlertButtonStyle()
        dialog.apply {
            popup_window_title = "开启消息通知"
            popup_window_type = ReportProperties.PopupWindowType.Alert.des
            permissionBtn.apply {
                btnTextColorInteger = R.color.YELLOW6_DYELLOW6
                title = "去开启"
                // Opens the system app-details page for this package through a "package:" URI
                // built from context.packageName.
                jump = {
                    val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    context.startActivity(intent)
                }
            }
            val cancelBtn = AlertButtonStyle()
            cancelBtn.apply {
                btnTextColorInteger = R.color.NA12_DNA12
                title = "暂不开启"
                jump = {
                    dismiss()
                }
            }
            btnStyles = arrayListOf(cancelBtn, permissionBtn)
            drawable = R.mipmap.bg_open_push_permission
            content = "开启后应用在后台播放时,播放信息可以在通知栏显示"
            title = "开启消息通知"
            show()
            // The listener is attached after show(); the cancel button's dismiss() reaches
            // onDismiss through it.
            setOnDismissListener {
                onDismiss(context)
            }
        }
    }
}
