/*
 * Lets a screen take cached WebSocket pushes announced over EventBus and show each one as a queued
 * alert dialog or snackbar. An implementer registers with binEvent, marks the home first tab as a
 * push page with setPushPage, and overrides canDealPush and snackRootView. onPushEventArrive then
 * calls checkOrDealPush, which reads the cached event after a delay and picks a presenter by the
 * notification style. Both presenters hand a task to DialogOrderManager and ask it to show, so the
 * manager decides timing, and each task must report back through onDismiss. snackBarDisposable is
 * the shared state that keeps the current snackbar control.
 */
package com.tencent.nbagametime.protocol.push

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.ReportProperties
import com.midavel.data_treating.event.ReportEvent
import com.midavel.mobile_push.bean.PushSocketData
import com.midavel.mobile_push.enums.SocketPushStyle
import com.midavel.mobile_push.websocket.SocketPushEvent
import com.midavel.mobile_push.websocket.WebSocketPushCatch
import com.tencent.nbagametime.nba.manager.NbaPushManager
import com.tencent.nbagametime.nba.manager.dialog.CommonDialogTask
import com.tencent.nbagametime.nba.manager.dialog.DialogOrderManager
import com.tencent.nbagametime.nba.manager.dialog.DialogPageType
import com.tencent.nbagametime.nba.manager.dialog.DialogType
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.ui.dialog.AlertButtonStyle
import com.tencent.nbagametime.ui.dialog.PushMessageDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

interface WebSocketPushEventConsumer {

    /**
     * Implementers must back this with a mutable field; each snackbar task cancels the control
     * held here before storing a new one.
     */
    var snackBarDisposable: SnackBarControl?

    /**
     * 注册监听
     */
    fun binEvent() {
        // The isRegistered check makes repeated calls harmless, and any exception from EventBus is
        // only printed, so the caller never sees a failure.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 当前上下文
     */
    fun currentContext(): Context?

    /**
     * 是否可以处理push
     */
    fun canDealPush(): Boolean {
        // With this default every push is dropped in onPushEventArrive; a screen must override it
        // to get pushes.
        return false
    }

    /**
     * With this default null, every snackbar task dismisses itself at once without showing
     * anything.
     */
    fun snackRootView(): View? {
        return null
    }

    fun checkOrDealPush() {
        val context = currentContext() ?: return

        // The context is taken before the 200 ms wait but checked for destruction only when the
        // runnable fires, so an activity closed during the wait shows nothing.
        DelayRunHelper.getHandler().postDelayed({
            WebSocketPushCatch.getCatchPushEvent()?.also { contentEvent ->
                val content = contentEvent.eventData
                if (context is Activity && context.isDestroyed) return@postDelayed
                // Only Alert and SnackBar are handled; any other or missing style does nothing,
                // and the snackbar path always asks for LENGTH_INDEFINITE.
                when (SocketPushStyle.typeOf(content.notification?.style)) {
                    SocketPushStyle.Alert -> showDialog(context, content)
                    SocketPushStyle.SnackBar -> {
                        showSnakeViewWithMessage(context, content, BaseTransientBottomBar.LENGTH_INDEFINITE)
                    }
                    else -> Unit
                }
            }
        }, 200)
    }

    /**
     * 显示snakeView
     */
    fun showSnakeViewWithMessage(
        currentContext: Context,
        pushData: PushSocketData,
        length: Int = BaseTransientBottomBar.LENGTH_INDEFINITE
    ) {
        // The task runs later, when the manager chooses. Every early return calls onDismiss so the
        // queue is not left waiting on a task that showed nothing.
        DialogOrderManager.putDialogTask(CommonDialogTask(
            DialogType.PushSnackBar, DialogPageType.HOME_MAIN_FIRST_TAB,
            call = { context, onDismiss ->
                val root = snackRootView()
                if (root == null) {
                    onDismiss(context)
                    return@CommonDialogTask
                }
               (root.context as? Activity)?.also {
                    if (it.isDestroyed) {
                        onDismiss(context)
                        return@CommonDialogTask
                    }
                }
                NbaPushManager.uploadPush(
                    "show", 99, pushData.pushBean?.id ?: 0
                )
                snackBarDisposable?.cancel()
                snackBarDisposable = SnackBarControl()
                snackBarDisposable?.onDismiss = onDismiss
                snackBarDisposable?.showPushSnackBar(root.context, root, length, pushData)
            }
        ))
        // The task is queued before showDialog is called, so the manager may show it now or after
        // earlier tasks finish.
        DialogOrderManager.showDialog(currentContext)
    }

    /**
     * 展示Dialog
     */
    fun showDialog(
        currentContext: Context,
        pushData: PushSocketData
    ) {
        // Unlike the snackbar path, this checks the task's own context and clears the cached push
        // just before the dialog shows.
        DialogOrderManager.putDialogTask(CommonDialogTask(
            DialogType.PushDialog, DialogPageType.HOME_MAIN_FIRST_TAB,
            call = { context, onDismiss ->
                if (context is Activity && context.isDestroyed) {
                    onDismiss.invoke(context)
                    return@CommonDialogTask
                }
                val dialog = PushMessageDialog(context)
                val list = pushData.notification?.buttons ?: emptyList()
                dialog.content = pushData.notification?.content ?: ""
                dialog.title = pushData.notification?.title ?: ""
                dialog.popup_window_title = pushData.notification?.title ?: ""
                dialog.popup_window_type = ReportProperties.PopupWindowType.News.des
                dialog.image = pushData.notification?.image ?: ""

                val buttons = list.map {
                    // A tap dismisses the dialog, reports a click event, uploads "click" with the
                    // push id (0 when absent), and then routes the button's intent. A null button
                    // gives an empty intent, which jump ignores.
                    AlertButtonStyle().also { style ->
                        style.jump = {
                            dialog.dismiss()
                            val event = ReportEvent.ClickPopupWindowEvent()
                            event.popup_window_type = ReportProperties.PopupWindowType.News.des
                            event.popup_window_title = pushData.notification?.title ?: ""
                            event.button_name = it?.name ?: ""
                            event.operation_type = "click"
                            DataTreatingManager.reportEvent(event)
                            NbaPushManager.uploadPush(
                                "click",
                                99,
                                pushData.pushBean?.id ?: 0
                            )
                            val intent = (it?.intent ?: "")
                            jump(context, intent)
                        }
                        style.title = (it?.name ?: "")
                        style.btnTextColor = (it?.getTextColor() ?: "")

                    }
                }

                dialog.btnStyles = buttons
                WebSocketPushCatch.checkAndRemoveCatchWhenShow(pushData)
                dialog.show()
                NbaPushManager.uploadPush(
                    "show",
                    99,
                    pushData.pushBean?.id ?: 0
                )
                dialog.setOnDismissListener {
                    // Dismissal goes back to the manager only through this listener, which is set
                    // after show.
                    onDismiss.invoke(context)
                }
            }
        ))
        DialogOrderManager.showDialog(currentContext)
    }

    fun setPushPage() {
        // Adding this page type lets the manager run tasks bound to HOME_MAIN_FIRST_TAB.
        DialogOrderManager.addDialogPage(DialogPageType.HOME_MAIN_FIRST_TAB)
    }

    fun unSetPushPage() {
        DialogOrderManager.removePushPageType(DialogPageType.HOME_MAIN_FIRST_TAB)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushEventArrive(event: SocketPushEvent) {
        // This gate runs on the main thread for every SocketPushEvent; the event object itself is
        // not read, because checkOrDealPush takes the cached one.
        if (!canDealPush()) return
        checkOrDealPush()
    }

    /**
     * 跳转
     */
    fun jump(currentContext: Context, url: String) {
        try {
            // An empty URL does nothing, and parse or routing errors are printed instead of
            // thrown, so a bad button intent cannot crash the dialog's click handling.
            if (url.isEmpty()) {
                return
            }
            val uri = Uri.parse(url);
            SectionSchemeRouter().route(currentContext, uri, null, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
