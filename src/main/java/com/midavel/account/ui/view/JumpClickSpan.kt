/*
 * A clickable text span that runs the supplied callback on tap and, when drawn, applies an
 * optional text colour and the given underline setting.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class JumpClickSpan(val context: Context,
                         val color: Int? = null,
                         val isUnderlineText: Boolean = false,
                         val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // A null colour keeps whatever colour super.updateDrawState set.
        color?.let {
            ds.color = it
        }
        ds.isUnderlineText = isUnderlineText
    }
}
