package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input of a numeric code (the teenager-mode password) of CODE_LENGTH digits. After every change
 * the listener gets the text and its length; the code is complete at CODE_LENGTH.
 */
class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    companion object {
        const val CODE_LENGTH = 4
    }

    private var onTextFinishListener: ((CharSequence, Int) -> Unit)? = null

    init {
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onTextFinishListener?.invoke(s ?: "", s?.length ?: 0)
            }
        })
    }

    fun setOnTextFinishListener(listener: (text: CharSequence, length: Int) -> Unit) {
        onTextFinishListener = listener
    }
}
