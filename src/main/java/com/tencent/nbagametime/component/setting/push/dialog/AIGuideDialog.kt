/*
 * Shows the first step of the AI chat onboarding as a centred 375×640 dp dialog and reports
 * analytics around it. onCreate reports the step 1 exposure and starts page-view timing. The
 * bottom button closes this dialog, opens AIGuideDialog2 with the same noSelectTopic flag and
 * reports step 2. Every dismissal, whether from a button or from the system, goes through the
 * overridden dismiss, which sends a page-leave event timed from the start recorded in onCreate.
 */
package com.tencent.nbagametime.component.setting.push.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.midavel.base.base.CommonBaseDialog
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.CurrentPageScreenParams
import com.tencent.nbagametime.R

/**
 * noSelectTopic only picks the onboarding_entry value sent with each event: true gives
 * unselected_topic and false gives selected_topic.
 */
class AIGuideDialog(val context: FragmentActivity, private var noSelectTopic: Boolean) :
    CommonBaseDialog(context, R.style.BottomDialog) {
    /**
     * Set by trackAppStart and read by trackAppEnd to work out time on screen, so trackAppStart
     * has to run first.
     */
    private var mStartTime: Long = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_chat_guide)
        setWindow()

        findViewById<ImageView>(R.id.ai_chat_close_btn).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.ai_chat_bottom_btn).setOnClickListener {
            dismiss()

            // dismiss runs before this line, so the page-leave event for the first step is sent
            // before the second step is shown.
            AIGuideDialog2(context, noSelectTopic).show()

            DataTreatingManager.reportEvent(ReportEvent.AIChatGuide().apply {
                stepID = "2"
                step_name = "玩法介绍弹窗点击"
                onboarding_entry = if (noSelectTopic) "unselected_topic" else "selected_topic"
            })

        }

        DataTreatingManager.reportEvent(ReportEvent.AIChatGuide().apply {
            stepID = "1"
            step_name = "玩法介绍弹窗曝光"
            exposure_page = "page_aiBistro"
            onboarding_entry = if (noSelectTopic) "unselected_topic" else "selected_topic"
        })
        trackAppStart("new_funcion")
    }

    override fun setWindow() {

        //修改高度
        val window = window
        val attributes = window?.attributes
        attributes?.width = 375.dp
        attributes?.height = 640.dp
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        attributes?.dimAmount = 0f
    }

    override fun dismiss() {
        super.dismiss()
        trackAppEnd("HomeActivity", "new_funcion")
    }

    fun trackAppStart(currentPage: String) {
        CurrentPageScreenParams.currentPage = currentPage
        mStartTime = System.currentTimeMillis()
        val event = ReportEvent.AppViewScreenEvent()
        event.referrer = "HomeActivity"
        event.title = currentPage
        event.report()
    }

    fun trackAppEnd(sourcePage: String, currentPage: String) {
        // Dividing milliseconds by 1e3 gives seconds as a Double. For example, 2500 ms on screen
        // reports 2.5.
        val timeGap = (System.currentTimeMillis() - mStartTime) / 1e3
        val event = ReportEvent.AppPageLeaveEvent()
        event.referrer = sourcePage
        event.title = currentPage
        event.event_duration = timeGap
        event.report()
        CurrentPageScreenParams.sourcePage = sourcePage
    }
}
