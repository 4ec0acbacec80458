/*
 * Hides an EditText's hint while it has focus and restores it on blur, optionally scrolling a
 * ScrollView to one edge. The hint is parked in the view's tag between gaining and losing focus,
 * so focus must be gained first and the tag must not be used for anything else.
 */
package com.tencent.nbagametime.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

public class CleanHintFocusImpl implements View.OnFocusChangeListener {
    private EditText editText;
    private int scrollDirection;
    private ScrollView scrollView;


    public CleanHintFocusImpl(EditText editText, ScrollView scrollView, int scrollDirection) {
        this.editText = editText;
        this.scrollView = scrollView;
        this.scrollDirection = scrollDirection;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (null != scrollView) {
                // The scroll is posted 150 ms later rather than run at once, and is skipped when
                // no ScrollView was given.
                editText.postDelayed(() -> scrollToEdge(), 150);
            }
            String hint = editText.getHint().toString();
            editText.setTag(hint);
            editText.setHint("");
        } else {
            editText.setHint(editText.getTag().toString());
        }
    }

    private void scrollToEdge() {
        scrollView.fullScroll(scrollDirection);
    }
}
