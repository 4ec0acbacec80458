/*
 * A semi-transparent overlay that asks the user to log in before a video can be watched. All
 * constructors chain to the three-argument one. It inflates the cover layout, gives it a black
 * background at alpha 127, adds it to fill this view, styles the guide text, and finally hides the
 * overlay. show makes the overlay visible, and setFirstLookData shows or hides a line carrying the
 * given date.
 */
package com.tencent.nbagametime.component.detail.video

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.manager.login.LoginManager

class PlayLoginCoverView : RelativeLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout is inflated with a null root, so its own root layout params are dropped; the
        // MATCH_PARENT params passed to addView below supply them instead.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_cover_first_look, null) as RelativeLayout
        view.setBackgroundColor(Color.BLACK)
        // Alpha 127 out of 255 makes the black background about half transparent.
        view.background.alpha = 127
        addView(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))

        // initView must run after addView, because its findViewById calls search this view's
        // children.
        initView()
        visibility = View.GONE
    }

    var ignoreShow = false

    fun show() {
        visibility = View.VISIBLE
    }

    fun initView() {
        val loginStr = "\t \u89c6\u9891\u62a2\u5148\u770b\t\t\t \u6ce8\u518c\u767b\u5f55\u5373\u523b\u89c2\u770b\u5b8c\u6574\u89c6\u9891"
        val style = SpannableString(loginStr)
        // start 0 ~end 1
        var image = ImageSpan(context, R.drawable.ic_star)
        // Each span is applied to fixed character offsets in loginStr. An ImageSpan replaces the
        // character at 0 and the one at 9 with a star icon, so editing the text means recomputing
        // every offset below.
        style.setSpan(image, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // start 9 ~end 10
        image = ImageSpan(context, R.drawable.ic_star)
        style.setSpan(image, 9, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // start 4 ~ 7
        style.setSpan(ForegroundColorSpan(Color.YELLOW), 4, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The size argument true means 13 is read as dip, not pixels.
        style.setSpan(AbsoluteSizeSpan(13, true), 4, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //start 19 ~ 23
        style.setSpan(ForegroundColorSpan(Color.YELLOW), 19, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        style.setSpan(AbsoluteSizeSpan(13, true), 19, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.tv_login_guide).text = style
        // The login button starts LoginManager.checkAndLogin through ThrottleFirstClickListener's
        // onThrottleClick.
        findViewById<Button>(R.id.btn_login).setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                LoginManager.checkAndLogin(context, "解锁视频")
            }
        })
    }

    fun setFirstLookData(timeData: String?) {
        // A null or empty timeData hides the date line; otherwise the line is shown.
        findViewById<TextView>(R.id.tv_login_guide_time).setVisibility(if (timeData.isNullOrEmpty()) View.GONE else View.VISIBLE)
        findViewById<TextView>(R.id.tv_login_guide_time).text = "解锁日期：" + timeData
    }
}
