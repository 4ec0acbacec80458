/*
 * A dialog with a single text field. When resetState runs, it binds errTv, fills the field with
 * originalValue and attaches a watcher that passes each edited text to onTextChanged. Values set
 * after resetState take effect only at the next resetState.
 */
package com.midavel.account.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.midavel.account.R

/**
 * BusinessAlertDialog with an input: it starts with the original value, hands every change to
 * onTextChanged, shows the tip as its text and a message in errTv.
 */
class EditValueAlertDialog(context: Context) : BusinessAlertDialog(context) {
    /**
     * Stays null until resetState has found the view.
     */
    var errTv: TextView? = null
    private var originalValue: String = ""
    private var onTextChanged: ((String) -> Unit)? = null

    fun setOriginalValue(value: String?) {
        // A null value becomes an empty field.
        originalValue = value ?: ""
    }

    fun setTipStr(value: String) {
        content = value
    }

    fun setOnTextChanged(listener: (String) -> Unit) {
        onTextChanged = listener
    }

    override fun getContentResId() = R.layout.login_business_edit_alert

    override fun resetState() {
        super.resetState()
        errTv = findViewById(R.id.business_alert_err)
        val edit = findViewById<EditText>(R.id.business_alert_edit)
        // The text is set before the watcher is added, so the initial value is not reported as a
        // user edit.
        edit.setText(originalValue)
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as empty text.
                onTextChanged?.invoke(s?.toString() ?: "")
            }
        })
    }
}
