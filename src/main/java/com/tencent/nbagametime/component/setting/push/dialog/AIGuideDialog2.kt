/*
 * Shows the second AI chat onboarding step as a full-screen dialog on a transparent background.
 * Creating it reports an operating-position exposure for the onboarding module. Tapping content_rt
 * dismisses it and reports step 3, with onboarding_entry chosen from noSelectTopic the same way as
 * in AIGuideDialog. Unlike the first step, it records no page-view timing.
 */
package com.tencent.nbagametime.component.setting.push.dialog

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.midavel.base.base.CommonBaseDialog
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R

class AIGuideDialog2(val context: FragmentActivity, private var noSelectTopic: Boolean) : CommonBaseDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_chat_guide2)

        setWindow()


        findViewById<ImageView>(R.id.content_rt).setOnClickListener {
            dismiss()

            DataTreatingManager.reportEvent(ReportEvent.AIChatGuide().apply {
                stepID = "3"
                step_name = "开始聊天点击"
                onboarding_entry = if (noSelectTopic) "unselected_topic" else "selected_topic"
            })
        }

        val operatingPositionExposure = ReportEvent.OperatingPositionExposure()
        operatingPositionExposure.operating_type = "小酒馆话题"
        operatingPositionExposure.exposure_page = "page_aiBistro"
        operatingPositionExposure.exposure_module = "ai_bistro_onboading"
        DataTreatingManager.reportEvent(operatingPositionExposure)
    }

    override fun setWindow() {
        //修改高度
        val window = window
        val attributes = window?.attributes
        // Width and height come straight from the screen size, so the window covers the whole
        // display. For example, a 1080×2400 screen gives a 1080×2400 window.
        val screenWidth = ScreenUtil.getScreenWidth(context)
        val screenHeight = ScreenUtil.getScreenHeight(context)
        attributes?.width = screenWidth
        attributes?.height = screenHeight
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        attributes?.dimAmount = 0f
        window?.setBackgroundDrawableResource(R.color.trans)

    }
}
