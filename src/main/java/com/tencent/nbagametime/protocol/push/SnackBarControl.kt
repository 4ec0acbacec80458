/*
 * Shows a push message as a Snackbar whose default content is replaced by an inflated layout with
 * a title, a close icon and an optional action button. showPushSnackBar builds the bar, wires the
 * close and action clicks, and starts an 8-second timer that dismisses it. It keeps the bar in
 * mSnackBar and the timer in snackBarDisposable. The Snackbar callback reports exposure when the
 * bar is shown. On dismissal it reports a "disappear" event unless a click already set
 * isHandleDismissed, then runs onDismiss and disposes the timer. cancel dismisses the bar and
 * stops the timer from outside, and jump routes the action button's intent string.
 */
package com.tencent.nbagametime.protocol.push

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.midavel.apiservice.tools.ioToMain
import com.midavel.data_treating.event.ReportEvent
import com.midavel.mobile_push.bean.PushSocketData
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.manager.NbaPushManager
import com.tencent.nbagametime.router.SectionSchemeRouter

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Description: 自定义SnackBar View，实现指定时间自动消失，添加点击事件和跳转等
 **/
class SnackBarControl {

    var mSnackBar: Snackbar? = null
    /**
     * The close and action clicks set this to true, so onDismissed skips the "disappear" report
     * when the user caused the dismissal.
     */
    var isHandleDismissed = false
    /**
     * onDismissed calls this with the showing context on every dismissal, whatever caused it.
     */
    var onDismiss: ((Context) -> Unit)? = null
    var snackBarDisposable: Disposable? = null

    fun cancel() {
        mSnackBar?.dismiss()
        snackBarDisposable?.dispose()
    }

    fun showPushSnackBar(
        context: Context,
        rootView: View,
        length: Int,
        pushData: PushSocketData
    ): Snackbar {

        val callBack = object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
                mSnackBar?.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
                val title = pushData.notification?.title ?: ""
                ReportEvent.SnackBarExposureEvent(title).report()
            }

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                if (!isHandleDismissed) {
                    val title = pushData.notification?.title ?: ""
                    ReportEvent.SnackBarOperationEvent(title, "disappear").report()
                }
                onDismiss?.invoke(context)
                // Stops the 8-second timer so it does not fire against a bar that is already gone;
                // setting it to null lets cancel skip it.
                snackBarDisposable?.dispose()
                snackBarDisposable = null
            }
        }

        val snackBar = Snackbar
            .make(rootView, "", length)
            .addCallback(callBack)

        // The transparent background, zero padding and removed children below leave only the
        // inflated layout visible.
        snackBar.view.setBackgroundColor(Color.TRANSPARENT)

        val snackBarLayout =
            LayoutInflater.from(context).inflate(R.layout.push_message_handle_snackbar, null, false)
        val titleView = snackBarLayout.findViewById<TextView>(R.id.message_title)
        val toMoreView: TextView = snackBarLayout.findViewById(R.id.to_more)
        val moreViewContainer = snackBarLayout.findViewById<CardView>(R.id.to_more_ly)
        val closeView: ImageView = snackBarLayout.findViewById(R.id.icon_close)
        closeView.setOnClickListener {
            val title = pushData.notification?.title ?: ""
            val event = ReportEvent.SnackBarOperationEvent(title, "close")
            event.button_name = "关闭"
            event.report()
            this.isHandleDismissed = true
            snackBar.dismiss()
        }
        // Dismiss automatically after 8 seconds
        Observable.just("Observable 延迟执行示例").delay(8, TimeUnit.SECONDS).ioToMain().subscribe {
            try {
                snackBar.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.also {
            snackBarDisposable = it
        }

        titleView.text = pushData.notification?.title ?: ""

        // Only the first button is used; a null notification, a null list or an empty list hides
        // the action container.
        val button = pushData.notification?.buttons?.firstOrNull()

        if (button != null) {
            moreViewContainer.visibility = View.VISIBLE
            toMoreView.text = button.name
            toMoreView.setOnClickListener {
                val title = pushData.notification?.title ?: ""
                val event = ReportEvent.SnackBarOperationEvent(title, "click")
                event.button_name = button.name ?: ""
                event.report()
                // The id falls back to 0 when the push bean or its id is null.
                NbaPushManager.uploadPush("click", 99, pushData.pushBean?.id ?: 0L)
                this.isHandleDismissed = true
                mSnackBar?.dismiss()
                jump(context, button.intent ?: "")
            }
        } else {
            moreViewContainer.visibility = View.GONE
        }

        (snackBar.view as ViewGroup).setPadding(0, 0, 0, 0)
        (snackBar.view as ViewGroup).removeAllViews()
        (snackBar.view as ViewGroup).addView(snackBarLayout, 0)
        snackBar.show()
        // Stored after show() so cancel and the action click can dismiss this bar later.
        this.mSnackBar = snackBar
        return snackBar
    }

    fun jump(currentContext: Context, url: String) {
        try {
            // A null or empty intent string does nothing; errors from parsing or routing are
            // caught and printed rather than thrown.
            if (url.isNullOrEmpty()) return
            val uri: Uri = Uri.parse(url)
            SectionSchemeRouter().route(currentContext, uri, null, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
