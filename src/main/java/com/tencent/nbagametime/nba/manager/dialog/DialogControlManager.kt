/*
 * Gathers candidate popups from several sources and queues each qualifying one as a task in
 * DialogOrderManager. The entry points group the sources: operation popups, user-dependent
 * teenager and daily popups, and the update and notification-permission prompts. Each network
 * fetch first disposes its previous subscription held in a field, so a repeated call replaces the
 * earlier request instead of stacking another. clear disposes all three of these subscriptions.
 */
package com.tencent.nbagametime.nba.manager.dialog

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.App
import com.tencent.nbagametime.nba.manager.NbaPushManager
import com.tencent.nbagametime.nba.manager.UpdateManager
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import com.tencent.nbagametime.nba.manager.teenager.UserHandleTeenagerManager

import io.reactivex.disposables.Disposable

object DialogControlManager {

  private const val HOME_PIAOGEN_CURRENT_DAYS = "HOME_PIAOGEN_CURRENT_DAYS"

  var operationDialogDisposable: Disposable? = null
  var fetchUpdateDialogDisposable: Disposable? = null
  var piaogenDialogDisposable: Disposable? = null

  fun fetchDialog(context: Context) {
    fetchOperation()
  }

  fun fetchDialogForUser(){
    fetchTeenagerDialog()
    fetchPiaogenDialog()
  }

  fun fetchDialogOnce(context: Context) {
    fetchUpdateDialog(context)
    fetchNotificationPermissionDialog(context)
  }


  fun fetchPiaogenDialog(){
    piaogenDialogDisposable?.dispose()
    piaogenDialogDisposable = RetrofitManager.newNbaRetrofitAPI.fetchPiaogenDialog()
      .ioToMain().subscribe({
        // Queued at most once per calendar day: the date of the last queue, formatted yyyy-MM-dd,
        // is saved in Prefs and compared with today.
        if(it.isEntityStubOrChamp) {
          val nowTime = TimeUtil.getNowTimeString("yyyy-MM-dd")
          if (Prefs.with(App.instance)
              .getString(HOME_PIAOGEN_CURRENT_DAYS, "") != nowTime
          ) {
            DialogOrderManager.putDialogTask(PiaogengDialogTask(it))
            Prefs.with(App.instance).save(HOME_PIAOGEN_CURRENT_DAYS,nowTime)
          }
        }
      },{
        piaogenDialogDisposable?.dispose()
      })
  }

  fun fetchOperation() {
    operationDialogDisposable?.dispose()
    operationDialogDisposable = OperationControlManager.getPopOperationPlaceData().subscribe({
      if (it.isNotEmpty()) {
        // Only the first returned operation item becomes a popup.
        DialogOrderManager.putDialogTask(OperationDialogTask(it[0]))
      }
    }, {
      operationDialogDisposable?.dispose()
    })
  }

  private fun fetchUpdateDialog(context: Context) {
    fetchUpdateDialogDisposable?.dispose()
    // Uses the default ignoreUser=false, so a version the user has rejected is not queued again.
    fetchUpdateDialogDisposable = UpdateManager.checkUpdate(context).subscribe({
      if (it.isNeedUpdate)
        DialogOrderManager.putDialogTask(UpdateDialogTask(it))
    },{ it.printStackTrace()
      fetchUpdateDialogDisposable?.dispose()})
  }

  fun fetchTeenagerDialog(){
    if(LoginManager.isUserLogin()) {
      // Runs only for a logged-in user. The failure callback does nothing, and this request is not
      // disposed by clear.
      UserHandleTeenagerManager.requestShowTeenagerDialog({
        DialogOrderManager.putDialogTask(TeenagerDialogTask(it))
      },{

      })
    }
  }

  fun clear() {
    operationDialogDisposable?.dispose()
    fetchUpdateDialogDisposable?.dispose()
    piaogenDialogDisposable?.dispose()
  }


  /**
   * 是否需要显示 push permission dialog
   * 1. 老用户
   * 2. 系统通知未开启
   */
  private fun fetchNotificationPermissionDialog(context: Context) {
    val isReadyShowDialog = NbaPushManager.isCanShowPushNotificationDialog(context)
    // Queued only when system notifications are off, the push manager allows the prompt, and this
    // is not the app's first launch.
    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()
      && isReadyShowDialog && !NbaPushManager.isFirstOpenApp
    ) {
      DialogOrderManager.putDialogTask(PushPermissionDialogTask())
    }
  }

}
