package com.tencent.nbagametime.protocol.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * Keeps the feedback form's submit mask over the submit button while the opinion is blank,
 * and lifts it once there is text to send.
 */
public class FeedbackValidateTextWatcher extends TextCountWatcher {
    private final EditText opinion;
    private final EditText email;
    private final View submit;
    private final View mask;

    public FeedbackValidateTextWatcher(EditText opinion, EditText email, View submit, View mask) {
        this.opinion = opinion;
        this.email = email;
        this.submit = submit;
        this.mask = mask;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean blank = opinion.getText().toString().trim().isEmpty();
        if (mask != null) {
            mask.setVisibility(blank ? View.VISIBLE : View.GONE);
        }
    }
}
