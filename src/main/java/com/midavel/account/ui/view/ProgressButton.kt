/*
 * A frame layout button that swaps between a text label and a progress spinner. showProgress hides
 * the label and shows the bar, and hidProgress does the reverse.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.midavel.account.R
import com.midavel.base.utils.ThemeUtils

class ProgressButton : FrameLayout {
    var text: TextView? = null
    var progressBar: ProgressBar? = null

    @JvmOverloads
    constructor(
            context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.progress_btn, this, true)
        text = findViewById(R.id.tv_text)
        progressBar = findViewById(R.id.progress)
        // Starts in the label state with fixed default text, 14sp white text and the spinner gone.
        text?.text = "登录NBA会员"
        text?.textSize = 14f
        text?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        progressBar?.visibility = View.GONE
        text?.visibility = View.VISIBLE
    }

    /**
     * Enabling also paints the background with the theme's colorPrimary. Disabling changes only
     * the enabled flag, so the previous background stays.
     */
    fun setCanClick(isEnable:Boolean) {
        setEnabled(isEnable)
        if (isEnable){
            setBackgroundColor(ThemeUtils.getThemeColor(context, R.attr.colorPrimary))
        }

    }

    fun hidProgress() {
        progressBar?.visibility = View.GONE
        text?.visibility = View.VISIBLE
    }

    fun showProgress() {
        progressBar?.visibility = View.VISIBLE
        text?.visibility = View.GONE
    }

    /**
     * Replaces only the label text. The label's visibility is still controlled by showProgress and
     * hidProgress.
     */
    fun setText(str: String) {
        text?.text = str
    }
}
