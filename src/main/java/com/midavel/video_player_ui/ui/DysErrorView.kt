/*
 * Inflates a loading layout and keeps its loading_animate ImageView in loading. startAnimate and
 * stopAnimate start or stop that image's background only when it is an AnimationDrawable, and do
 * nothing for any other background.
 */
package com.midavel.video_player_ui.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.midavel.video_player_ui.R

class DysErrorView : LinearLayout {
    /**
     * Assigned in every constructor right after inflation, so it is never left unset.
     */
    val loading:ImageView

    constructor(context: Context) : super(context) {
        val sheet = LayoutInflater.from(getContext()).inflate(R.layout.layout_dys_loading_view, this, true)
        loading = sheet.findViewById<ImageView>(R.id.loading_animate)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val sheet = LayoutInflater.from(getContext()).inflate(R.layout.layout_dys_loading_view, this, true)
        loading = sheet.findViewById<ImageView>(R.id.loading_animate)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val sheet = LayoutInflater.from(getContext()).inflate(R.layout.layout_dys_loading_view, this, true)
        loading = sheet.findViewById<ImageView>(R.id.loading_animate)
    }

    /**
     * Runs the frame animation set as the image background in the layout, and does nothing if the
     * background has another type.
     */
    fun startAnimate(){
        val background = loading.background
        if(background is AnimationDrawable){
            background.start()
        }
    }

    fun stopAnimate(){
        val background = loading.background
        if(background is AnimationDrawable){
            background.stop()
        }
    }

}
