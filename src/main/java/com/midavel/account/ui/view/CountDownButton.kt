/*
 * A FrameLayout holding a centered TextView that works as a send-verification-code button and
 * counts down in seconds on the main thread after it is triggered. countDown disables the view and
 * starts an RxJava interval. Each tick decrements countDownNumber and shows it. At zero the
 * subscription is disposed and enable(true) restores the label and resets the counter to count.
 * clear is the only way in this class to stop a running interval early.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.midavel.account.R
import com.midavel.base.utils.ThemeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 这只是一个倒计时按钮
 */
class CountDownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    val text = TextView(context)
    /**
     * 倒计时默认是60s
     */
    var count = 60
        set(value) {
            field = value
            // Setting count also overwrites the remaining counter, even while a countdown is
            // running.
            countDownNumber = value
        }

    /**
     * 余下的倒计时时间
     */
    private var countDownNumber = count

    /**
     * 使能时的文字颜色
     */
    var enableTextColor: Int = ThemeUtils.getThemeColor(context,R.attr.btn_primary_color)
        set(value) {
            field = value
            // The color is applied now only if the text is in the matching enabled state.
            // Otherwise it is kept for the next enable call.
            if (text.isEnabled) {
                text.setTextColor(value)
            }
        }

    /**
     * 不使能时的文字颜色
     */
    var unEnable: Int = ThemeUtils.getThemeColor(context,R.attr.app_second_text_color)
        set(value) {
            field = value
            if (!text.isEnabled) {
                text.setTextColor(value)
            }
        }

    /**
     * 获取背景
     */
    var backgroundDraw: Drawable? = null
    /**
     * 倒计时的订阅
     */
    private var timerOb: Disposable? = null


    init {
        // Only android:background is read. When it is absent, the view gets the R.color.trans
        // background instead.
        val ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background))
        backgroundDraw = ta.getDrawable(0)
        ta.recycle()
        text.isEnabled = true
        text.textSize = 14f
        text.text = "发送验证码"
        //设置字体颜色
        text.setTextColor(ThemeUtils.getThemeColor(context,R.attr.btn_primary_color))
        if (backgroundDraw == null) {
            setBackgroundColor(ContextCompat.getColor(context,R.color.trans))
        } else {
            background = backgroundDraw
        }
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        text.layoutParams = params
        addView(text)
    }


    fun countDown() {
        enable(false)
        startTimer()
    }


    /**
     * enable(true) resets the counter so the next countdown starts from count. enable(false) keeps
     * the current label until the first tick replaces it.
     */
    fun enable(boolean: Boolean) {
        isEnabled = boolean
        text.isEnabled = boolean
        if (boolean) {
            countDownNumber = count
            text.text = "发送验证码"
            text.setTextColor(enableTextColor)
        } else {
            text.setTextColor(unEnable)
        }
    }


    fun startTimer() {
        timerOb?.dispose()
        // Any earlier subscription is disposed first, so repeated calls never run two timers. The
        // initial delay is 0, so with count 60 the label shows "59s" at once and reaches "0s"
        // about 59 seconds later.
        timerOb = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                --countDownNumber
                text.text = "${countDownNumber}s"
                // Using <= also stops the timer on the first tick when count is 0 or negative.
                if (countDownNumber <= 0) {
                    timerOb?.dispose()
                    enable(true)
                }
            }


    }

    /**
     * The button is not re-enabled here; it stays disabled and keeps its last number.
     */
    fun clear() {
        timerOb?.dispose()
    }


}
