/*
 * Tag-style view for one search history entry: the constructor inflates search_tag_view into this
 * ConstraintLayout and keeps its text and close icon. Clicks on the whole view and on the close_rt
 * container take separate listeners.
 */
package com.tencent.nbagametime.ui.widget.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.nbagametime.R

class SearchHistoryText : ConstraintLayout {

    val textView: TextView
    val closeButton: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The two shorter constructors chain here, so inflation and field lookup happen once per
     * instance, whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = ConstraintLayout.inflate(getContext(), R.layout.search_tag_view, this)
        textView = view.findViewById(R.id.tag_text)
        closeButton = view.findViewById(R.id.tag_close_button)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setTextOnClickListener(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }

    fun setCloseBtnOnClickListener(listener: View.OnClickListener) {
        // The listener is set on the close_rt container rather than on closeButton, so the tap
        // area is that container.
        findViewById<RelativeLayout>(R.id.close_rt).setOnClickListener(listener)
    }
}
