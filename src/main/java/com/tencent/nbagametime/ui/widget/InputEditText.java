/*
 * An EditText that forwards the IME send action and the back key to the InputDialog it is attached
 * to.
 */
package com.tencent.nbagametime.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class InputEditText extends EditText {
    private InputDialog hostDialog;

    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置宿主Dialog
     */
    public void setHostDialog(InputDialog hostDialog) {
        this.hostDialog = hostDialog;
        // Each call replaces the editor-action listener. Send is consumed (returns true) even with
        // no host, and other actions return false so default handling still applies.
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (InputEditText.this.hostDialog != null) {
                        InputEditText.this.hostDialog.submit();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Seen before the IME consumes back, so one press closes the keyboard and the dialog
        // together. The isShowing check keeps a later back event from dismissing again.
        if (keyCode == KeyEvent.KEYCODE_BACK && hostDialog != null && hostDialog.isShowing()) {
            hostDialog.dismiss();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
