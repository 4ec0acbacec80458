/*
 * Shows a text entry dialog pinned to the bottom of the screen, with a send button that is enabled
 * only while the trimmed input is non-empty. Showing the dialog opens the keyboard and posts
 * EventVideoPause(true) on the default EventBus. Dismissing it hides the keyboard and posts
 * EventVideoPause(false). A tap on send, or submit() called by InputEditText on the IME send
 * action, goes through handleConfirm, which checks the length, calls the confirm listener and
 * closes the dialog.
 */
package com.tencent.nbagametime.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.EventVideoPause;
import com.tencent.nbagametime.utils.KeyboardUtil;
import com.tencent.nbagametime.utils.ScreenUtil;
import com.tencent.nbagametime.utils.Toastor;

import org.greenrobot.eventbus.EventBus;

public class InputDialog extends Dialog implements TextWatcher {


    private InputEditText editText;
    private TextView sendView;
    private View.OnClickListener confirmListener;

    /**
     * Applied in onCreate only when non-empty, so a null or empty hint leaves the layout's own
     * hint in place.
     */
    private String hint;

    public InputDialog(Context context) {
        super(context, R.style.BottomInputDialog);
    }

    public InputDialog(Context context, String hint) {
        super(context, R.style.BottomInputDialog);
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_layout);
        sendView = (TextView) findViewById(R.id.tv_send);
        editText = (InputEditText) findViewById(R.id.et_input);
        // Lets the field route the IME send action to submit() and the back key to dismiss() on
        // this dialog.
        editText.setHostDialog(this);
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        // Height wraps the input row and gravity pins the window to the bottom. Width comes from
        // ScreenUtil.getScreenWidth.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = ScreenUtil.getScreenWidth(getContext());
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        // Outside taps are handled by dispatchTouchEvent instead of the platform's
        // cancel-on-outside behaviour.
        setCanceledOnTouchOutside(false);

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                handleShow(dialog);
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handleDismiss(dialog);
            }
        });

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleConfirm(v);
            }
        });
        // Removing first keeps the dialog registered only once as a watcher, so afterTextChanged
        // runs once per edit.
        editText.removeTextChangedListener(this);
        editText.addTextChangedListener(this);
    }


    void handleShow(DialogInterface dialog) {
        KeyboardUtil.showKeyboard(getContext(), editText);
        // Paired with the false event posted in handleDismiss, so each show is matched by one
        // resume on dismiss.
        EventBus.getDefault().post(new EventVideoPause(true));
    }

    private void handleDismiss(DialogInterface dialog) {
        KeyboardUtil.hideKeyboard(getContext(), new View[]{editText});
        EventBus.getDefault().post(new EventVideoPause(false));
    }


    private void handleConfirm(View v) {
        // Length is counted after trimming: "  hi  " counts as 2, and 1000 characters still pass.
        // At 1001 the toast is shown and the listener is skipped.
        if (editText.getText().toString().trim().length() > 1000) {
            Toastor.showShort(getContext().getString(R.string.msg_err_reply_words_overflow));
        } else {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        }
        // Runs on both branches, so an overlong reply also closes the dialog; nothing here clears
        // the field.
        dismiss();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked. A release outside the decor view's hit rect dismisses the
        // dialog, and the event is still passed on to super.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect sop = new Rect();
            Window window = getWindow();
            window.getDecorView().getHitRect(sop);
            if (!sop.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
                KeyboardUtil.hideKeyboard(getContext(), new View[]{editText});
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public String getInputText() {
        // Returns "" until onCreate has found the field.
        return editText != null ? editText.getText().toString() : "";
    }

    public void clearInput() {
        if (editText != null) {
            editText.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (sendView != null) {
            // Whitespace-only text keeps send disabled, which matches the trimmed check in
            // submit().
            sendView.setEnabled(s != null && s.toString().trim().length() > 0);
        }
    }

    /**
     * 输入非空时触发发送按钮点击
     */
    public void submit() {
        // Must run after onCreate, because editText is read here without a null check.
        if (editText.getText() != null
                && !TextUtils.isEmpty(editText.getText().toString().trim())
                && sendView != null) {
            sendView.performClick();
        }
    }
}
