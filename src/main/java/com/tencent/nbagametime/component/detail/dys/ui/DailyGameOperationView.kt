/*
 * Shows team logos in a circular frame, in either a one-logo mode or a two-team mode. Inflation in
 * init binds the two logo views, a Lottie background and a ring view. setSimpleLogo and
 * setGameLogo each reset every view's visibility themselves, so they can be called in any order
 * and repeatedly. Both load images through loadCircleImage, which also sets the color of the
 * shared ring.
 */
package com.tencent.nbagametime.component.detail.dys.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.midavel.base.widget.CircleRingView
import com.jalmetec.klibrary.widget.imageview.glideCircle
import com.tencent.nbagametime.R

import org.jetbrains.anko.margin

class DailyGameOperationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var leftTeamLogo: ImageView? = null
    private var rightTeamLogo: ImageView? = null
    private var lottie_bg: LottieAnimationView? = null
    /**
     * Non-null because init assigns it before initView and every setter touch it.
     */
    private val simple_bg: CircleRingView

    var ringColor = Color.parseColor("#ffc8102e")
    private val notActiveGameColor =
        ContextCompat.getColor(context, R.color.dark_home_game_end)

    val simpleColor =
        ContextCompat.getColor(context, R.color.dark_home_game_simple)

    init {
        // attachToRoot is true, so the layout's children are added to this FrameLayout and the
        // lookups below find them.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_game_merge,this,true)
        leftTeamLogo = view.findViewById(R.id.left_team_logo)
        rightTeamLogo = view.findViewById(R.id.right_team_logo)
        lottie_bg = view.findViewById(R.id.lottie_bg)
        simple_bg = view.findViewById(R.id.simple_ring_bg)
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Ring thickness is set as a fraction (0.07) rather than in pixels.
        simple_bg.setRingWidthPercent(0.07)
    }

    /**
     * The ring color is set on the single shared ring, whichever logo view is passed, so a later
     * call overrides an earlier one.
     */
    private fun loadCircleImage(view: ImageView?, url: String, color: Int) {
        simple_bg.setRingColor(color)
        view?.glideCircle(url, R.drawable.drawable_team_place_holder)
    }

    /**
     * Does nothing unless the view's params are FrameLayout.LayoutParams.
     */
    fun setMargin(view: View?, margin: Int) {
        (view?.layoutParams as? LayoutParams)?.margin = margin
    }

    fun setSimpleLogo(url: String) {
        simple_bg.visibility = View.GONE
        lottie_bg?.visibility = View.GONE
        // Stops any looping animation left running by an earlier active setGameLogo call.
        lottie_bg?.cancelAnimation()
        rightTeamLogo?.visibility = View.VISIBLE
        leftTeamLogo?.visibility = View.GONE
        loadCircleImage(rightTeamLogo, url, simpleColor)
    }


    fun setGameLogo(leftUrl: String, rightUrl: String, isActive: Boolean) {
        rightTeamLogo?.visibility = View.VISIBLE
        leftTeamLogo?.visibility = View.VISIBLE
        // Only an active game gets the looping Lottie border; otherwise both backgrounds are
        // hidden.
        if (isActive) {
            lottie_bg?.visibility = VISIBLE
            simple_bg.visibility = View.GONE
            lottie_bg?.setAnimation("active_border2.json")
            lottie_bg?.loop(true)
            lottie_bg?.playAnimation()
            loadCircleImage(leftTeamLogo, leftUrl, notActiveGameColor)
            loadCircleImage(rightTeamLogo, rightUrl, notActiveGameColor)
        } else {
            lottie_bg?.visibility = View.GONE
            simple_bg.visibility = View.GONE
            lottie_bg?.cancelAnimation()
            loadCircleImage(leftTeamLogo, leftUrl, notActiveGameColor)
            loadCircleImage(rightTeamLogo, rightUrl, notActiveGameColor)
        }
    }
}
