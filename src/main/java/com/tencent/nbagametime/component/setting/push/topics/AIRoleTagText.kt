/*
 * Compound view that inflates a tag layout and keeps a handle to its text view. It gives the
 * layout's item view a rounded, transparent background with a thin border, and setText only
 * forwards to that text view.
 */
package com.tencent.nbagametime.component.setting.push.topics

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.midavel.base.utils.dp
import com.tencent.nbagametime.R

class AIRoleTagText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val textView: TextView

    init {
        val layoutView = inflate(context, R.layout.ai_chat_role_tag_view, this)
        textView = layoutView.findViewById(R.id.tag_text)
        val itemView = layoutView.findViewById<View>(R.id.item_view)
        val nbaInfoBackground = GradientDrawable().apply {
            setColor(ContextCompat.getColor(itemView.context, R.color.transparent))
            // The corner radius is converted to dp, while the stroke width of 1 passed below is in
            // raw pixels.
            cornerRadius = 8f.dp
            setStroke(1, ContextCompat.getColor(layoutView.context, R.color.color_61F7FAFD))
        }
        itemView.background = nbaInfoBackground
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }
}
