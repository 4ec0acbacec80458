/*
 * Shows the new-user guide as a screen-wide dialog in the BottomDialog style, with a background
 * image scaled to a 375:503 ratio of the screen width. Each of the two buttons reports a click
 * event, then dismisses the dialog and tells the registered CloseCallback which button was used: 0
 * for close, 1 for join after opening a web page. onResume and onPause report a page-view event
 * and a page-leave event. They share mStartTime, so the leave event carries the time spent since
 * the last resume. The callback must be set before a click for the caller to hear about it.
 */
package com.tencent.nbagametime.component.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.CurrentPageScreenParams
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebActivity

class NewUserGuideDialogFragment : DialogFragment() {

    /**
     * Set through setCloseCallback; while null, button clicks still dismiss the dialog but notify
     * no one.
     */
    private var closeCallback: CloseCallback? = null

    var backgroundImage: NBAImageView2? = null

    /**
     * Millisecond timestamp written by trackAppStart and read by trackAppEnd; it stays 0 until the
     * first onResume.
     */
    private var mStartTime: Long = 0


    /**
     * onClose receives 0 from the close icon and 1 from the join action.
     */
    interface CloseCallback {

        fun onClose(flag:Int)

    }

    fun setCloseCallback(callback: CloseCallback) {
        this.closeCallback = callback
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature has to be requested before the dialog's content is attached, so it
        // is done while the view is being created.
        dialog?.window?.requestFeature(
                Window.FEATURE_NO_TITLE
        )

        return inflater.inflate(R.layout.new_user_guild_dialog, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses match-parent/wrap-content params if the root has none yet, then forces the width to
        // the full screen width.
        val linearParams = view.layoutParams
                ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        linearParams.width= ScreenUtil.getScreenWidth(activity)

        view.layoutParams = linearParams



        backgroundImage = view.findViewById(R.id.backgroundImage)

        backgroundImage?.apply {

            var width = ScreenUtil.getScreenWidth(this@NewUserGuideDialogFragment.context)


            // keep the 375:503 aspect ratio of the artwork
            var linearParams = layoutParams
            // Integer arithmetic multiplies first, so a 1080 px width gives 1080*503/375 = 1448 px
            // height after truncation.
            linearParams.height = width * 503/375
            layoutParams = linearParams

        }


        view.findViewById<ImageView>(R.id.close_guide_iv).setOnClickListener {


            val click = ReportEvent.NewUserGuideClick()
            click.current_page = "page_guildNew"
            click.button_name = "close"
            DataTreatingManager.reportEvent(click)

            // The click is reported first, then the dialog is dismissed, then the caller is
            // notified.
            dismiss()
            closeCallback?.onClose(0)
        }

        view.findViewById<TextView>(R.id.button_guide_action_tv).setOnClickListener {

            val click = ReportEvent.NewUserGuideClick()
            click.current_page = "page_guildNew"
            click.button_name = "join_now"
            DataTreatingManager.reportEvent(click)

            // The web page opens only while the fragment has a context; dismissal and onClose(1)
            // happen either way.
            context?.let {
                WebActivity.start(it, "https://promo.example/activites/newuser/", "抽奖", "返回", true)
            }

            dismiss()
            closeCallback?.onClose(1)
        }

    }

    /**
     * Records the current page in the shared screen parameters, starts the duration timer and
     * sends a screen-view event.
     */
    fun trackAppStart(currentPage: String) {

        CurrentPageScreenParams.currentPage = currentPage


        mStartTime = System.currentTimeMillis()
        val screenEvent = ReportEvent.AppViewScreenEvent()
        screenEvent.referrer = "SplashActivty"
        screenEvent.title = currentPage
        screenEvent.report()
    }

    fun trackAppEnd(sourcePage: String, currentPage: String) {
        //上报退出页面事件
        val endTime = System.currentTimeMillis()
        // Elapsed time in fractional seconds, for example 2500 ms gives 2.5.
        val duration = (endTime - mStartTime) / 1000.0
        val leaveEvent = ReportEvent.AppPageLeaveEvent()
        leaveEvent.referrer = sourcePage
        leaveEvent.title = "page_guildNew"
        leaveEvent.event_duration = duration
        leaveEvent.report()
        // The currentPage argument is not read here; the title is fixed, and sourcePage is stored
        // after the event is sent.
        CurrentPageScreenParams.sourcePage = sourcePage
    }

    override fun onResume() {
        super.onResume()

        // Pairs with onPause so each visible period produces one view event and one leave event.
        trackAppStart("page_guildNew")
    }

    override fun onPause() {
        super.onPause()

        trackAppEnd("SplashActivity", "page_guildNew")
    }

    override fun getTheme(): Int = R.style.BottomDialog

}
