/*
 * ConstraintLayout that inflates layout_ai_text and keeps its text and its leftDrawble image; the
 * three setters restyle that image, not the text. Sizes are in dp and pass through Anko's dip,
 * while colors are resource ids resolved with ContextCompat.
 */
package com.tencent.nbagametime.ui.widget.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.tencent.nbagametime.R

import org.jetbrains.anko.dip

class WrapperLineText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var textView: TextView
    var leftDrawble: ImageView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ai_text, this, true)
        textView = view.findViewById(R.id.ai_text)
        leftDrawble = view.findViewById(R.id.ai_left_logo)
    }

    fun setLineHeight(@Dimension height: Int) {
        val params = leftDrawble.layoutParams
        // A height of 4 becomes 8 px at density 2.
        params.height = context.dip(height)
    }

    fun setLineColor(@ColorRes color: Int) {
        // Sets a solid background on leftDrawble, drawn behind any image it shows.
        leftDrawble.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setLineMarginBottom(@Dimension bottom: Int) {
        // Returns without change when the params hold no margins.
        val layoutParams = leftDrawble.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.bottomMargin = context.dip(bottom)
    }
}
