/*
 * A floating pendant anchored at the bottom-end corner, made of three children built in code: a
 * Lottie animation that opens a web page when tapped, a speech bubble whose background and width
 * follow the given text and status, and a small close button. Callers feed the URL and bubble
 * text, then call the scroll hide/show methods to slide all three partly past the right edge with
 * a half fade and back again. The closed flag in PendantClosedStateManager.instance is set by the
 * close button. Once set, it blocks pendant clicks, the scroll animations and
 * directlyShowWithAnimation. A main-looper Handler hides the bubble 8 seconds after each new text.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.component.web.WebFragment

/**
 * Lottery Pendant view
 */
class NBAHomePageLotteryPendantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stretched with FIT_XY to a width computed from the measured text in setBubbleText.
     */
    private lateinit var bubbleImageView: ImageView

    private lateinit var bubbleTextView: TextView

    private lateinit var pendantImageView: LottieAnimationView

    private lateinit var closeButton: ImageView

    /**
     * Holds the bubble image and its text, so the bubble hide/show animations move and fade both
     * as one unit.
     */
    private lateinit var nbaBubbleLayout: FrameLayout

    var fragment: WebFragment? = null

    /**
     * Passed to WebActivity on a pendant click; it stays empty until setBubbleUrl is called.
     */
    private var subUrl = ""

    private var isBubbleShowingAnimation = false
    /**
     * Bound to the main looper, so the delayed bubble hide runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Indexed 0..2 by the status mapping in setBubbleText.
     */
    private val bubbleImageResIds = arrayOf(
        R.mipmap.icon_schedule_lottery_pendant_a,
        R.mipmap.icon_schedule_lottery_pendant_b,
        R.mipmap.icon_schedule_lottery_pendant_c
    )

    private val closedStateManager = PendantClosedStateManager.instance

    /**
     * initView must run first because the other two setup steps use pendantImageView. The close
     * button is added last, so FrameLayout draws it above the pendant and bubble.
     */
    init {
        initView()
        setupPendant()
        setupCloseButton()
    }

    private fun initView() {
        pendantImageView = LottieAnimationView(context).apply {
            setAnimation("icon_lottery_pendant_animation_j.json")
            playAnimation()
        }
        // An 80dp square with a 10dp right margin; showPendant animates back to this same 10dp.
        val pendantParams = LayoutParams(getDp(80), getDp(80)).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            setMargins(0, 0, getDp(10), getDp(0))
        }
        addView(pendantImageView, pendantParams)

        nbaBubbleLayout = FrameLayout(context)
        val bubbleParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            // The 85dp bottom margin places the bubble above the 80dp pendant. The 25dp right
            // margin is the value nbaShowBubble restores.
            setMargins(0, 0, getDp(25), getDp(85))
        }
        addView(nbaBubbleLayout, bubbleParams)

        bubbleImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            // A placeholder size; setBubbleText overwrites its width and height after measuring
            // the text.
            val imageViewParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,

            )
            nbaBubbleLayout.addView(this,imageViewParams)
        }


        bubbleTextView = TextView(context).apply {
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, android.R.color.black))
            gravity = Gravity.CENTER
            val textViewParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Centered horizontally with a 5dp top margin inside the bubble, whose height
                // setBubbleText fixes at 32dp.
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = getDp(5)
            }
            nbaBubbleLayout.addView(this, textViewParams)
        }
    }

    private fun setupBubble() {
        // Passing null removes every pending post on this handler, so only the newest 8-second
        // hide remains queued.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            hideBubble()
        }, 8000)
    }

    private fun setupPendant() {
        pendantImageView.setOnClickListener {
            // Taps are ignored once the close button has set the flag.
            if (!closedStateManager.isClosed) {
                onPendantClicked()
            }
        }
    }

    private fun setupCloseButton() {
        closeButton = ImageView(context).apply {
            setImageResource(R.mipmap.icon_lottery_pendat_close)
            setOnClickListener {
                // The flag is set before hiding, so later scroll calls and
                // directlyShowWithAnimation leave the view hidden.
                closedStateManager.isClosed = true
                directlyHideWithAnimation()
            }
        }
        val closeParams = LayoutParams(
            getDp(16),
            getDp(16)
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            // A 16dp button placed 66dp up and 4dp from the right, so it sits over the pendant's
            // upper edge. The close hide/show animations keep this 66dp bottom margin.
            setMargins(0, 0, getDp(4), getDp(66))
        }
        addView(closeButton, closeParams)
    }

    /**
     * Takes effect on the next pendant click; nothing is reloaded.
     */
    fun setBubbleUrl(text: String) {
        subUrl = text
    }

    fun setBubbleText(text: String, status: Int) {
        // Empty text changes nothing. Text equal to what is already shown also returns early, so
        // neither the background image nor the 8-second timer is reset.
        if (text.isNotEmpty()) {
            if (text != bubbleTextView.text) {
                // according to the status to choose image
                val index = when (status) {
                    // Status 1 or 2 picks the third image, 3 picks the second, and any other value
                    // picks the first.
                    1, 2 -> 2 // mipmap/icon_schedule_lottery_pendant_c
                    3 -> 1 // mipmap/icon_schedule_lottery_pendant_b
                    else -> 0 // mipmap/icon_schedule_lottery_pendant_a
                }

                // set background
                bubbleImageView.setImageResource(bubbleImageResIds[index])
                bubbleTextView.text = text
                // calculate background size
                bubbleTextView.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                // The text is measured with an unspecified spec to get its natural width. For
                // example, at density 2 with text measuring 100px, the bubble gets 100 + 40 =
                // 140px wide and 64px high.
                val textWidth = bubbleTextView.measuredWidth
                val width = textWidth + getDp(20)
                val height = getDp(32)
                bubbleImageView.apply {
                    // The existing params object from initView is edited and then reassigned, and
                    // the reassignment makes the image request a new layout.
                    layoutParams = layoutParams.apply {
                        this.width = width
                        this.height = height
                    }
                    scaleType = ImageView.ScaleType.FIT_XY
                    visibility = View.VISIBLE
                }
                // Both views are made visible here because hideBubble set them GONE.
                bubbleTextView.visibility = View.VISIBLE
                // Each call drops any hide still queued from a previous text and posts a fresh
                // 8 s hide for this one.
                setupBubble()
            }

        }
    }

    fun scrollListenerHidePendant() {
        if (!closedStateManager.isClosed) {
            // All three pieces animate at once with the same 300ms timing, so they slide together.
            hidePendant()
            nbaHideBubble()
            nbaHideClose()

        }
    }

    fun scrollListenerShowPendant() {
        if (!closedStateManager.isClosed) {
            showPendant()
            nbaShowBubble()
            nbaShowClose()
        }
    }

    private fun hidePendant() {
        // Only 35dp of the pendant stays on screen. At density 3 and width 240px, the margin is
        // -240 + 105 = -135, leaving 105px visible. Before the first layout, width is 0 and the
        // margin comes out positive at 35dp.
        val pendantHiddenMargin = -pendantImageView.width + getDp(35)
        val pendantLayoutParams = pendantImageView.layoutParams as LayoutParams
        // The animation starts from the current margin, so a hide that begins mid-show continues
        // from wherever the pendant is.
        val startMargin = pendantLayoutParams.rightMargin
        ObjectAnimator.ofInt(startMargin, pendantHiddenMargin).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                // setMargins writes all four margins, so the bottom margin of 0 is restated each
                // frame. Reassigning layoutParams triggers the relayout that makes the motion
                // visible.
                pendantImageView.layoutParams = (pendantImageView.layoutParams as LayoutParams).apply {
                    setMargins(0, 0, value, getDp(0))
                }
            }
        }.also { pendantAnimator ->
            ObjectAnimator.ofFloat(pendantImageView, "alpha", 1f, 0.5f).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }.also { pendantAlphaAnimator ->

                AnimatorSet().apply {
                    playTogether(pendantAnimator, pendantAlphaAnimator)
                }.start()
            }
        }
    }

    private fun showPendant() {
            // Matches the 10dp right margin set in initView.
            val targetMargin = getDp(10)
            val pendantLayoutParams = pendantImageView.layoutParams as LayoutParams
            val startMargin = pendantLayoutParams.rightMargin
            ObjectAnimator.ofInt(startMargin, targetMargin).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Int
                    pendantImageView.layoutParams = (pendantImageView.layoutParams as LayoutParams).apply {
                        setMargins(0, 0, value, getDp(0))
                    }
                }

            }.also { pendantAnimator ->
                ObjectAnimator.ofFloat(pendantImageView, "alpha", 0.5f, 1f).apply {
                    duration = 300
                    interpolator = AccelerateDecelerateInterpolator()
                }.also { pendantAlphaAnimator ->
                    pendantAnimator.addListener(object : AnimatorListenerAdapter() {
                    })
                    AnimatorSet().apply {
                        playTogether(pendantAnimator, pendantAlphaAnimator)
                    }.start()
                }
            }
        }


    private fun nbaHideBubble() {
        // Uses the pendant's width rather than the bubble's, so the bubble ends at the same hidden
        // margin as the pendant.
        val nbaHideMargin = -pendantImageView.width + getDp(35)
        val nbaLayoutParams = nbaBubbleLayout.layoutParams as LayoutParams
        val startMargin = nbaLayoutParams.rightMargin
        ObjectAnimator.ofInt(startMargin, nbaHideMargin).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                nbaBubbleLayout.layoutParams = (nbaBubbleLayout.layoutParams as LayoutParams).apply {
                    // The bubble keeps its 85dp bottom margin while it slides sideways.
                    setMargins(0, 0, value, getDp(85))
                }
            }
        }.also { nbaAnimator ->
            ObjectAnimator.ofFloat(nbaBubbleLayout, "alpha", 1f, 0.5f).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }.also { nbaAlphaAnimator ->

                AnimatorSet().apply {
                    playTogether(nbaAnimator, nbaAlphaAnimator)
                }.start()

            }
        }
    }

    private fun nbaShowBubble() {
        // Restores the 25dp right margin from initView.
        val targetMargin = getDp(25)
        val pendantLayoutParams = nbaBubbleLayout.layoutParams as LayoutParams
        val startMargin = pendantLayoutParams.rightMargin
        ObjectAnimator.ofInt(startMargin, targetMargin).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                nbaBubbleLayout.layoutParams = (nbaBubbleLayout.layoutParams as LayoutParams).apply {
                    setMargins(0, 0, value, getDp(85))
                }
            }

            // 创建淡入动画
        }.also { nbaAnimator ->
            ObjectAnimator.ofFloat(nbaBubbleLayout, "alpha", 0.5f, 1f).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }.also { nbaAlphaAnimator ->
                nbaAnimator.addListener(object : AnimatorListenerAdapter() {
                })
                // 同时执行移动动画和淡入动画
                AnimatorSet().apply {
                    playTogether(nbaAnimator, nbaAlphaAnimator)
                }.start()
            }
        }
    }

    private fun nbaHideClose() {
        // Also based on the pendant's width, so the close button hides to the same margin as the
        // pendant and bubble.
        val nbaHideMargin = -pendantImageView.width + getDp(35)
        val nbaLayoutParams = closeButton.layoutParams as LayoutParams
        val startMargin = nbaLayoutParams.rightMargin
        ObjectAnimator.ofInt(startMargin, nbaHideMargin).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                closeButton.layoutParams = (closeButton.layoutParams as LayoutParams).apply {
                    setMargins(0, 0, value, getDp(66))
                }
            }
        }.also { nbaAnimator ->
            ObjectAnimator.ofFloat(closeButton, "alpha", 1f, 0.5f).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }.also { nbaAlphaAnimator ->

                AnimatorSet().apply {
                    playTogether(nbaAnimator, nbaAlphaAnimator)
                }.start()

            }
        }
    }

    private fun nbaShowClose() {
        // Restores the 4dp right margin from setupCloseButton.
        val targetMargin = getDp(4)
        val pendantLayoutParams = closeButton.layoutParams as LayoutParams
        val startMargin = pendantLayoutParams.rightMargin
        ObjectAnimator.ofInt(startMargin, targetMargin).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                closeButton.layoutParams = (closeButton.layoutParams as LayoutParams).apply {
                    setMargins(0, 0, value, getDp(66))
                }
            }

            // 创建淡入动画
        }.also { nbaAnimator ->
            ObjectAnimator.ofFloat(closeButton, "alpha", 0.5f, 1f).apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }.also { nbaAlphaAnimator ->
                nbaAnimator.addListener(object : AnimatorListenerAdapter() {
                })
                AnimatorSet().apply {
                    playTogether(nbaAnimator, nbaAlphaAnimator)
                }.start()
            }
        }
    }


    /**
     * Only the image and text are hidden; nbaBubbleLayout itself stays visible, and the next new
     * text shows the bubble again.
     */
    private fun hideBubble() {
        bubbleImageView.visibility = View.GONE
        bubbleTextView.visibility = View.GONE
    }

    private fun onPendantClicked() {
        // The web page opens only when the context is an Activity, but the click event below is
        // reported in every case.
        if (context is Activity) {
            WebActivity.start(context, subUrl, "", "", false, false, false, false, true, false)
        }
        // 构建事件对象
        val event = ReportEvent.CustomButtonClickEvent().apply {
            // 页面事件
            params_2["button_name"] = "close" // 按钮名称
            params_2["current_page"] = "page_home"
            // 事件信息
            params_2["button_name"] = "playoff_prediction"
        }

        // Reported once per accepted click.
        DataTreatingManager.reportEvent(event)
    }

    /**
     * Converts dp to pixels and truncates the result, so 25dp at density 2.75 is 68.75, which
     * becomes 68px.
     */
    private fun getDp(dp: Int): Int {
        val scale = resources.displayMetrics.density
        return (dp * scale).toInt()
    }

    /**
     * Restarts the pendant animation and hides the whole view
     */
    fun directlyHideWithAnimation() {
        // The Lottie animation replays but the whole view goes GONE straight away. The closed flag
        // is not changed here.
        pendantImageView.apply {
            playAnimation() // 启动动画
        }   // 同时隐藏最外层布局
        this.visibility = View.GONE
    }

    /**
     * If the close flag is false, then directly display
     */
    fun directlyShowWithAnimation() {
        // Shows the view again only when the close button has not set the flag.
        if (!closedStateManager.isClosed) {
            this.visibility = View.VISIBLE
        }
    }
}
