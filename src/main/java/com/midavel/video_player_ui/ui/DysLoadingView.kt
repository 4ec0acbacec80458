/*
 * Shows a loading image from an inflated layout and starts or stops the frame animation set as its
 * background.
 */
package com.midavel.video_player_ui.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.midavel.video_player_ui.R

class DysLoadingView : LinearLayout {

    val loading: ImageView
    /**
     * Runs after whichever super constructor is called, so context is ready; inflating with
     * attachToRoot true makes the layout a child of this view.
     */
    init {
        loading = LayoutInflater.from(context)
            .inflate(R.layout.layout_dys_loading_view, this, true)
            .findViewById(R.id.loading_animate)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Does nothing if the background is not an AnimationDrawable; stopAnimate below follows the
     * same rule.
     */
    fun startAnimate() {
        (loading.background as? AnimationDrawable)?.start()
    }

    fun stopAnimate() {
        (loading.background as? AnimationDrawable)?.stop()
    }

}
