package com.tencent.nbagametime.component.updatephone

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher for the phone and code fields: the screen overrides only the callbacks it needs.
 */
open class PhoneWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {}
}
