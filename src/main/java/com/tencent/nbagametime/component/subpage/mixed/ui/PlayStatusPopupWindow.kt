/*
 * Shows a popup menu of five game-status filters for the home game cards: all, followed, in
 * progress, finished and not started. The row that matches the type given at construction is drawn
 * in the highlight colour and the others in the plain colour. Tapping a row reports a button-click
 * event for the home game-card module, passes that row's display label and status type to invoke,
 * and then closes the popup.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomeGameCardList

import kotlin.Pair

import org.jetbrains.anko.textColor

/**
 * type is compared with the Status type strings to choose the highlighted row. invoke can be set
 * or replaced after construction; when it is null, a tap only reports the click and dismisses.
 */
class PlayStatusPopupWindow(
    private val context: Context,
    private val type: String,
    var invoke: ((Pair<String, String>) -> Unit)? = null
) :
    PopupWindow(context) {
    /**
     * Inflated without a parent, so the popup's size comes from the WRAP_CONTENT width and height
     * set in init.
     */
    private val rootView: View = View.inflate(
        context,
        R.layout.layout_play_status_popup, null
    )

    /**
     * item receives the rounded dark background built in init, while the window background itself
     * stays transparent.
     */
    private val item: View = rootView.findViewById(com.study.flutter_module.R.id.item)
    private val tvAll: TextView = rootView.findViewById(R.id.tv_all)
    private val tvAttention: TextView = rootView.findViewById(R.id.tv_attention)
    private val tvInProgress: TextView = rootView.findViewById(R.id.tv_in_progress)
    private val tvFinish: TextView = rootView.findViewById(R.id.tv_finish)
    private val tvNoStart: TextView = rootView.findViewById(R.id.tv_no_start)

    init {
        contentView = rootView
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体外部可触摸
        isOutsideTouchable = true
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(ColorDrawable(0x0000000))

        animationStyle = R.style.PopupWindowAnimationStyle
        // With clipping disabled, the window can be placed partly outside the screen bounds
        // instead of being pushed back inside them.
        isClippingEnabled = false
        // 设置触摸外部可以关闭窗口
        isFocusable = true
        //设置颜色和圆角
        val drawable = GradientDrawable()//创建drawable
        drawable.setColor(ContextCompat.getColor(context, R.color.color_17181A))//设置背景色
        // 8 dp is converted to px before being used as the corner radius.
        val radius = 8f.dp
        drawable.cornerRadius = radius//设置圆角
        item.background = drawable

        // A type that matches none of the five statuses highlights no row, so every label keeps
        // the colour set by the layout.
        when (type) {
            HomeGameCardList.Status.ALL.type -> {
                setTvColor(tvAll)
            }
            HomeGameCardList.Status.FOLLOWED.type -> {
                setTvColor(tvAttention)
            }
            HomeGameCardList.Status.ONGOING.type -> {
                setTvColor(tvInProgress)
            }

            HomeGameCardList.Status.FINISHED.type -> {
                setTvColor(tvFinish)
            }
            HomeGameCardList.Status.UPCOMING.type -> {
                setTvColor(tvNoStart)
            }
        }


        // Every row's listener follows the same order: report the click, hand the label and type
        // to invoke, then dismiss. The reported button_name is a fixed string for each row, such
        // as not_start for the upcoming row, and is set separately from the status type.
        tvAll.setOnClickListener {
            val event = ReportEvent.ButtonClick2Event()
            event.current_page = "page_home"
            event.exposure_module = "game_card"
            event.button_name = "all"
            DataTreatingManager.reportEvent(event)
            invoke?.invoke(Pair("全部", HomeGameCardList.Status.ALL.type))
            dismiss()

        }
        tvAttention.setOnClickListener {
            val event = ReportEvent.ButtonClick2Event()
            event.current_page = "page_home"
            event.exposure_module = "game_card"
            event.button_name = "followed"
            DataTreatingManager.reportEvent(event)
            invoke?.invoke(Pair("已关注", HomeGameCardList.Status.FOLLOWED.type))
            dismiss()
        }
        tvInProgress.setOnClickListener {
            val event = ReportEvent.ButtonClick2Event()
            event.current_page = "page_home"
            event.exposure_module = "game_card"
            event.button_name = "in_progress"
            DataTreatingManager.reportEvent(event)
            invoke?.invoke(Pair("进行中", HomeGameCardList.Status.ONGOING.type))
            dismiss()
        }
        tvFinish.setOnClickListener {
            val event = ReportEvent.ButtonClick2Event()
            event.current_page = "page_home"
            event.exposure_module = "game_card"
            event.button_name = "ended"
            DataTreatingManager.reportEvent(event)
            invoke?.invoke(Pair("已结束", HomeGameCardList.Status.FINISHED.type))
            dismiss()
        }
        tvNoStart.setOnClickListener {
            val event = ReportEvent.ButtonClick2Event()
            event.current_page = "page_home"
            event.exposure_module = "game_card"
            event.button_name = "not_start"
            DataTreatingManager.reportEvent(event)
            invoke?.invoke(Pair("未开始", HomeGameCardList.Status.UPCOMING.type))
            dismiss()
        }

    }

    /**
     * Resets all five labels to the plain colour before colouring the chosen one, so exactly one
     * row is highlighted even if this is called again.
     */
    private fun setTvColor(selTextView: TextView) {
        tvAll.textColor = ContextCompat.getColor(context, R.color.color_9CFBFBFC)
        tvAttention.textColor = ContextCompat.getColor(context, R.color.color_9CFBFBFC)
        tvInProgress.textColor = ContextCompat.getColor(context, R.color.color_9CFBFBFC)
        tvFinish.textColor = ContextCompat.getColor(context, R.color.color_9CFBFBFC)
        tvNoStart.textColor = ContextCompat.getColor(context, R.color.color_9CFBFBFC)
        selTextView.textColor = ContextCompat.getColor(context, R.color.color_C4FCFCFD)
    }
}
