/*
 * Contract for a queued dialog: its kind, required page, and a call that must invoke its callback
 * when finished.
 */
package com.tencent.nbagametime.nba.manager.dialog

import android.content.Context

/**
 * 定义弹窗触发的数据类
 */
interface IDialogTask {

    var dialogType: DialogType

    val dialogPageType: DialogPageType

    val call: (Context, (Context) -> Unit) -> Unit

    fun needUserLogin(): Boolean {
        return false
    }

     val canDialogShow: ((Context) -> Unit)?

}
