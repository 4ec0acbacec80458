/*
 * Bottom-anchored input dialog for writing a chat line, with an emoji edit text and a face toggle.
 * onCreate sets the layout, then initWindow sizes the window and looks up the views; setListeners
 * runs only after that, because the listeners need those views. A send action checks login and the
 * text, posts an EventSendChat on the default EventBus and dismisses the dialog. Showing the
 * dialog raises the keyboard, and dismissing it hides the keyboard and hands the current text to
 * the dismiss listener. The dialog also dismisses itself on a layout pass when its window reports
 * a hidden soft input state.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.EventSendChat;
import com.tencent.nbagametime.utils.FacesUtil;
import com.tencent.nbagametime.utils.KeyboardUtil;
import com.tencent.nbagametime.utils.Toastor;

import org.greenrobot.eventbus.EventBus;

public class TalkInputDialog extends Dialog implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Views are looked up only in onCreate, so input stays null until the dialog is first created.
     */
    public TalkInputDialog(Context context) {
        super(context, R.style.BottomInputDialog);
    }

    /**
     * The three listeners are optional; each is checked for null before use.
     */
    private OnEmojiEditTextChangedListener textChangedListener;

    private OnFaceButtonClickListener faceButtonListener;

    private OnInputDialogDismissListener dismissListener;

    private EmojiconEditText input;
    private CheckBox faceButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_tool_box_dialog);
        initWindow();
        setListeners();
    }

    /*
    initial the dialog window dimension
     */
    private void initWindow() {
        // The window spans the full width, wraps its content height and sits at the bottom of the
        // screen; a touch outside or the back key cancels it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        input = (EmojiconEditText) findViewById(R.id.toolbox_et_message);
        faceButton = (CheckBox) findViewById(R.id.toolbox_btn_face);
        // The face toggle starts unchecked each time the dialog is created.
        faceButton.setChecked(false);
    }

    /*
    add listening event for the dialog
     */
    private void setListeners() {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Forwards the whole text after every edit, not just the changed part.
                if (textChangedListener != null) {
                    textChangedListener.onEmojiEditTextChanged(editable.toString());
                }
            }
        });

        // delete Btn is clicked
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // When the text ends with ']', everything from the last '[' onward is cut in one
                // step. For example, "hi[smile]" becomes "hi". Without a '[' nothing extra is
                // removed. The key is consumed only when a face code is cut.
                if (isDeleteKey(keyCode, event)) {
                    Log.e("TalkInputDialog", "addListener: \u5220\u9664\u6309\u952e\u88ab\u70b9\u51fb");
                    // 删除的是表情
                    String content = input.getText().toString();
                    // The length check keeps charAt from reading index -1 when the text is empty.
                    if (input.getText().length() > 0
                            // 最后一个字符为']'
                            && content.charAt(content.length() - 1) == ']') {
                        int start = content.lastIndexOf("[");
                        if (start >= 0) {
                            String str = content.substring(0, start);
                            // Setting the text and then moving the selection to its length leaves
                            // the caret at the end of the remaining text.
                            input.setText(str);
                            input.setSelection(str.length());
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // send Btn is clicked
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, final int i, final KeyEvent keyEvent) {
                return onSendAction(textView, i, keyEvent);
            }
        });

        faceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFaceButtonClick(view);
            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onDialogShown(dialog);
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogDismissed(dialog);
            }
        });

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Returns true to consume a send action and false to let other handling run. If requireLogin
     * returns false, nothing is sent and the dialog stays open. Otherwise the keyboard is hidden
     * and the text is checked: more than 1000 characters, or blank after trimming (for example "
     * "), shows a toast and keeps the text. Valid text is posted and the input cleared. The dialog
     * is dismissed in all three cases, so the dismiss listener gets either the kept text or an
     * empty string.
     */
    final boolean onSendAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (isSendKey(actionId, keyEvent)) {
            if (!LoginManager.getInstance(getContext()).requireLogin(getContext())) {
                return false;
            }

            // 隐藏键盘
            KeyboardUtil.hideKeyboard(getContext(), new View[]{textView});

            String message = input.getText().toString();
            if(!LoginManager.getInstance(getContext()).requireLogin(getContext())){
                return false;
            }

            // 判断长度和空格
            if (message.length() > 1000) {
                Toastor.showToast("\u804a\u5929\u5b57\u6570\u8d85\u51fa\u9650\u5236");
            } else if (TextUtils
                    .isEmpty(message.trim())) {
                Toastor.showToast("\u4fe1\u606f\u4e0d\u80fd\u4e3a\u7a7a");
            } else {
                // The event carries the untrimmed text.
                EventBus.getDefault().post(
                        new EventSendChat(message));
                input.setText("");
            }

            dismiss();
            return true;
        }
        return false;
    }

    private void onFaceButtonClick(View view) {
        // The dialog is dismissed even when no face button listener is set, which also sets off
        // the dismiss handling.
        dismiss();
        if (faceButtonListener != null) {
            faceButtonListener.onFaceButtonClick();
        }
    }

    final void onDialogShown(DialogInterface dialog) {
        // Runs once the dialog window is shown, so the keyboard targets an attached view.
        KeyboardUtil.showKeyboard(getContext(), input);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // hide keyboard
        KeyboardUtil.hideKeyboard(getContext(), new View[]{input});
        // The dismiss listener receives the text left in the input, which is empty after a
        // successful send.
        if(dismissListener!=null){
            dismissListener.onDismiss(input.getText().toString());
        }
    }

    // the send Btn key
    private boolean isSendKey(int actionId, KeyEvent keyEvent) {
        // IME send and done actions arrive as an action id, possibly with a null event, hence the
        // null check. A hardware Enter counts only on key down, so its key up does not send a
        // second time.
        return (actionId == EditorInfo.IME_ACTION_SEND)
                || (actionId == EditorInfo.IME_ACTION_DONE)
                || (keyEvent != null && (KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN));
    }

    // the delete key
    private boolean isDeleteKey(int keyCode, KeyEvent event) {
        // Only the key-down of delete counts, so one press cuts a face code once.
        return keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    // text changed
    public void setTextChangedListener(OnEmojiEditTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    // face Btn is clicked
    public void setFaceButtonClickListener(OnFaceButtonClickListener faceButtonClickListener) {
        this.faceButtonListener = faceButtonClickListener;
    }

    // notified with the input text when this dialog is dismissed
    public void setDismissListener(OnInputDialogDismissListener dismissListener){
        this.dismissListener=dismissListener;
    }

    @Override
    public void onGlobalLayout() {
        Log.e("---------", "onGlobalLayout: onGlobalLayout()" );
        // Runs on every layout pass of the decor view. The whole soft input mode value is compared
        // against the hidden state, and a match dismisses the dialog.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            Log.e("---------", "onGlobalLayout: SOFT_INPUT_STATE_HIDDEN" );
            dismiss();
        }
    }

    public void setInputText(String text){
        // Calls made before onCreate find input null and do nothing, and so do null texts;
        // otherwise the text is shown with the caret at its end.
        if(input!=null && text!=null){
            FacesUtil.parseFaces(getContext(),text,input);
            input.setText(text);
            input.setSelection(text.length());
        }
    }

    public interface OnEmojiEditTextChangedListener {
        void onEmojiEditTextChanged(String text);
    }

    public interface OnFaceButtonClickListener {
        void onFaceButtonClick();
    }

    public interface OnInputDialogDismissListener{
        void onDismiss(String text);
    }
}
