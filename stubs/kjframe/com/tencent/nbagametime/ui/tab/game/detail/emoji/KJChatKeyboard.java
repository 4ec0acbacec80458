// Stand-in for the chat keyboard view of KJFrameForAndroid's chat demo (KJChatKeyboard), which no
// registry serves: an edit box with a face button and a send button, above a face panel that shows
// the app's emoji page (EmojiPageFragment). The send button hands the message on as the face
// panel's send button does (a ChatPagerSendButtonEvent); the screen reads the edit box.
package com.tencent.nbagametime.ui.tab.game.detail.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.ChatPagerSendButtonEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class KJChatKeyboard extends LinearLayout {

    public interface OnToolBoxListener {
        void onShowToolBox();
    }

    public interface OnHideLayoutListener {
        void onHideLayout();
    }

    public interface OnBtnFaceClickListener {
        void onBtnFaceClick(View view);
    }

    private final EmojiconEditText editTextBox;
    private final CheckBox faceButton;
    private final FrameLayout faceLayout;
    private List<String> faceData = new ArrayList<>();
    private EmojiPageFragment emojiPage;
    private OnOperationListener operationListener;
    private OnToolBoxListener toolBoxListener;
    private OnHideLayoutListener hideLayoutListener;
    private OnBtnFaceClickListener btnFaceClickListener;

    public KJChatKeyboard(Context context) {
        this(context, null);
    }

    public KJChatKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KJChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        editTextBox = new EmojiconEditText(context);
        editTextBox.setId(R.id.toolbox_et_message);
        inputRow.addView(editTextBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        faceButton = new CheckBox(context);
        faceButton.setId(R.id.toolbox_btn_face);
        inputRow.addView(faceButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button sendButton = new Button(context);
        sendButton.setText(android.R.string.ok);
        inputRow.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        faceLayout = new FrameLayout(context);
        faceLayout.setId(View.generateViewId());
        faceLayout.setVisibility(GONE);
        addView(faceLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        faceButton.setOnClickListener(view -> {
            if (btnFaceClickListener != null) {
                btnFaceClickListener.onBtnFaceClick(view);
            } else if (isLayoutVisible()) {
                hideLayout();
            } else {
                showFaceLayout();
            }
        });
        sendButton.setOnClickListener(view -> EventBus.getDefault().post(new ChatPagerSendButtonEvent()));
    }

    public void setFaceData(List<String> faceData) {
        this.faceData = faceData;
    }

    public EditText getEditTextBox() {
        return editTextBox;
    }

    public void setOnOperationListener(OnOperationListener listener) {
        operationListener = listener;
        if (emojiPage != null) {
            emojiPage.setOnOperationListener(listener);
        }
    }

    public void setOnToolBoxListener(OnToolBoxListener listener) {
        toolBoxListener = listener;
    }

    public void setOnHideLayoutListener(OnHideLayoutListener listener) {
        hideLayoutListener = listener;
    }

    public void setOnBtnFaceClickListener(OnBtnFaceClickListener listener) {
        btnFaceClickListener = listener;
    }

    public boolean isLayoutVisible() {
        return faceLayout.getVisibility() == VISIBLE;
    }

    /**
     * Closes the soft keyboard and shows the emoji page under the edit box.
     */
    public void showFaceLayout() {
        hideKeyboard(getContext());
        if (emojiPage == null && getContext() instanceof FragmentActivity) {
            emojiPage = new EmojiPageFragment();
            emojiPage.setOnOperationListener(operationListener);
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .add(faceLayout.getId(), emojiPage).commitAllowingStateLoss();
        }
        faceLayout.setVisibility(VISIBLE);
        faceButton.setChecked(true);
        if (toolBoxListener != null) {
            toolBoxListener.onShowToolBox();
        }
    }

    public void hideLayout() {
        faceLayout.setVisibility(GONE);
        faceButton.setChecked(false);
        if (hideLayoutListener != null) {
            hideLayoutListener.onHideLayout();
        }
    }

    public void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editTextBox.getWindowToken(), 0);
    }
}
