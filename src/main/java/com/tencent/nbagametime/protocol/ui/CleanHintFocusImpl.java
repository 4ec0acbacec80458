/*
 * Focus listener that blanks an EditText's hint while the field has focus, saving the hint in the
 * view's tag, and restores it from that tag when focus is lost. When a ScrollView is given, it
 * also scrolls that view fully, by mode, 150 ms after focus is gained.
 */
package com.tencent.nbagametime.protocol.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

public class CleanHintFocusImpl implements View.OnFocusChangeListener {


    private EditText mHostEdt;
    private ScrollView mScrollView;
    /**
     * Passed to ScrollView.fullScroll as the direction, such as View.FOCUS_DOWN.
     */
    private int mFocusMode;

    public CleanHintFocusImpl(EditText editText, ScrollView container, int mode) {
        mHostEdt = editText;
        mScrollView = container;
        mFocusMode = mode;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (mScrollView != null) {
                mHostEdt.postDelayed(() -> {
                    mScrollView.fullScroll(mFocusMode);
                }, 150);
            }
            String str = mHostEdt.getHint().toString();
            mHostEdt.setTag(str);
            mHostEdt.setHint("");
        } else {
            mHostEdt.setHint(mHostEdt.getTag().toString());
        }
    }
}
