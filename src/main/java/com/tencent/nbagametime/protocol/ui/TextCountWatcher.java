package com.tencent.nbagametime.protocol.ui;

import android.text.TextWatcher;

/** A TextWatcher whose callers only act after the text changed. */
public abstract class TextCountWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
