/*
 * Asks the user in a dialog for photo album access before changing the avatar. Confirming
 * dismisses the dialog and then calls toSelectedPic on the receiver. Closing only dismisses it, so
 * no picture is selected.
 */
package com.tencent.nbagametime.component.me

import android.content.Context

import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog
import com.brivania.media.PhotoSelectAble

fun PhotoSelectAble.toChangeAvatar(context: Context){
    val cancelAbleAlertDialog = BusinessCancelAbleAlertDialog(context)
    cancelAbleAlertDialog.setCancelDes("取消")
    cancelAbleAlertDialog.canClose = false
    cancelAbleAlertDialog.setTitleStr("相册访问")
    cancelAbleAlertDialog.setContent("允许进入NBA时读取和使用相册内容及属性信息，修改用户头像?")
    cancelAbleAlertDialog.setConformStr("确定")
    cancelAbleAlertDialog.onConform = {
        cancelAbleAlertDialog.dismiss()
        this.toSelectedPic()
    }
    cancelAbleAlertDialog.onClose = {cancelAbleAlertDialog.dismiss()}
    cancelAbleAlertDialog.show()
}
