/*
 * Draws a half-transparent black overlay on a video detail list with a styled login prompt, a
 * login button and an optional unlock-date row. It starts gone; the ignoreShowCover setter and
 * setShowCoverAndUpdate recompute visibility, with ignoreShowCover overriding showCover. The
 * showCover getter rechecks network and login on every read, so changes there apply only when
 * updateVisibility runs again.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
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
import com.jalmetec.library.utils.NetworkUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager

/**
 * 视频详情列表封面
 */
class FirstLookCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var ignoreShowCover: Boolean = false
        set(isIgnoreShow) {
            field = isIgnoreShow
            updateVisibility()
        }

    // The cover is only shown when the network is available and the user is not logged in
    var showCover: Boolean = false
        get() = when {
            !NetworkUtil.isNetworkConnected(context) -> false
            LoginManager.getInstance(context).isNbaLogin -> false
            else -> field
        }

    init {
        val coverView =
            LayoutInflater.from(context).inflate(R.layout.layout_cover_first_look, null) as RelativeLayout
        coverView.setBackgroundColor(Color.BLACK)
        // 0.5 * 255 = 127.5, truncated to 127: a roughly half-opaque black backdrop.
        coverView.background.alpha = (0.5 * 255).toInt()
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Must follow addView, because setupLoginGuide finds its TextView and Button among the
        // added children.
        setupLoginGuide()
        visibility = View.GONE
    }

    fun setupLoginGuide() {
        val loginGuide = "\t \u89c6\u9891\u62a2\u5148\u770b\t\t\t \u6ce8\u518c\u767b\u5f55\u5373\u523b\u89c2\u770b\u5b8c\u6574\u89c6\u9891"
        val firstStar = ImageSpan(context, R.drawable.ic_star)
        val secondStar = ImageSpan(context, R.drawable.ic_star)
        val loginGuideSpannable = SpannableString(loginGuide)
        // Star images replace the characters at indices 0 and 9; ranges [4,7) and [19,23) become
        // yellow 13dp text.
        loginGuideSpannable.setSpan(firstStar, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        loginGuideSpannable.setSpan(secondStar, 9, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        loginGuideSpannable.setSpan(
            ForegroundColorSpan(Color.YELLOW),
            4,
            7,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        loginGuideSpannable.setSpan(
            AbsoluteSizeSpan(13, true),
            4,
            7,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        loginGuideSpannable.setSpan(
            ForegroundColorSpan(Color.YELLOW),
            19,
            23,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        loginGuideSpannable.setSpan(
            AbsoluteSizeSpan(13, true),
            19,
            23,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val loginGuideTv = findViewById<TextView>(R.id.tv_login_guide)
        loginGuideTv.text = loginGuideSpannable
        val loginBtn = findViewById<Button>(R.id.btn_login)
        loginBtn.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                LoginManager.getInstance().requireLogin(getContext(), false)
            }
        })
    }

    fun updateVisibility() {
        val visible = !ignoreShowCover && showCover
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns the getter, not the argument: offline, setShowCoverAndUpdate(true) stores true,
     * returns false and leaves the view gone.
     */
    fun setShowCoverAndUpdate(show: Boolean): Boolean {
        showCover = show
        updateVisibility()
        return showCover
    }

    fun setFirstLookData(data: String?) {
        // Skipped while the cover would not show, leaving the date row unchanged.
        if (showCover) {
            val timeTv: TextView = findViewById(R.id.tv_login_guide_time)
            // Null or empty data hides the row, so a label without a date never shows.
            timeTv.visibility = if (TextUtils.isEmpty(data)) View.GONE else View.VISIBLE
            timeTv.text = buildString {
                append("解锁日期：")
                append(data)
            }
        }
    }
}
