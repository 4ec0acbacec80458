/*
 * FrameLayout that inflates layout_under_line_view and exposes its text and an underline image;
 * the setters restyle only that line. Height and bottom margin take dp values converted to pixels
 * with Anko's dip, and the color is a resource id resolved through ContextCompat.
 */
package com.tencent.nbagametime.ui.widget.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat

import com.tencent.nbagametime.R

import org.jetbrains.anko.dip

class UnderLineText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val text: TextView
    val line: ImageView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_under_line_view, this, true)
        text = view.findViewById(R.id.underLine_text)
        line = view.findViewById(R.id.underLine_line)
    }

    fun setLineHeight(@Dimension height: Int) {
        val params = line.layoutParams
        // A height of 2 becomes 6 px on a screen with density 3.
        params.height = context.dip(height)
    }

    fun setLineColor(@ColorRes color: Int) {
        line.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setLineMarginBottom(@Dimension bottom: Int) {
        // When the line's params hold no margins, the call returns without change.
        val layoutParams = line.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.bottomMargin = context.dip(bottom)
    }

}
