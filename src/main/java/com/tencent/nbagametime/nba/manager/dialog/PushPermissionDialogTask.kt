/*
 * Builds a home-page prompt that asks the user to turn on push notifications for breaking league
 * news and player, team and game updates. It follows the playback permission task step for step,
 * except that its confirm button opens the in-app PushSwitchActivity instead of system settings.
 * For a destroyed activity it skips the dialog and reports dismissal at once. Otherwise it builds
 * and shows a two-button PushMessageDialog and reports dismissal through onDismiss.
 */
package com.tencent.nbagametime.nba.manager.dialog

import android.app.Activity
import android.content.Context
import com.midavel.data_treating.ReportProperties
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.setting.push.PushSwitchActivity
import com.tencent.nbagametime.ui.dialog.AlertButtonStyle
import com.tencent.nbagametime.ui.dialog.PushMessageDialog

class PushPermissionDialogTask : IDialogTask {

    override val canDialogShow: ((Context) -> Unit)? = null

    override var dialogType = DialogType.NotificationPermission

    override val dialogPageType: DialogPageType
        get() = DialogPageType.HOME

    override val call: (Context, (Context) -> Unit) -> Unit = call@{ context, onDismiss ->
        // A destroyed activity can no longer host the dialog
        if (context is Activity && context.isDestroyed) {
            // The caller still gets its dismissal callback even though nothing was shown.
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
                jump = {
                    PushSwitchActivity.start(context)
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
            content = "开启后可第一时间获取联盟突发新闻、球员球队比赛最新动态"
            title = "开启消息通知"
            show()
            // The cancel button's dismiss() ends up here, so that exit also reaches onDismiss.
            setOnDismissListener {
                onDismiss(context)
            }
        }
    }
}
