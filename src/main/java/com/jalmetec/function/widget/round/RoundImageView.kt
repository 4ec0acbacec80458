package com.jalmetec.function.widget.round

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.jalmetec.function.widget.imageview.NBAImageView

/**
 * An NBAImageView with rounded corners (in no file of the first commit; written from its one
 * caller, the legacy "me" page's banner item): the view is clipped to a rounded rectangle of
 * radius 4dp (the radius is a guess).
 */
open class RoundImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : NBAImageView(context, attrs, defStyleAttr) {

    init {
        val radius = 4 * context.resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
