package com.tencent.nbagametime.ui.match.detail.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.nbagametime.R;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.AutoHeightLayout;
import sj.keyboard.widget.FuncLayout;

/**
 * The match chat input bar: an edit box, a send button, an emoticon button and a function panel
 * under them. The panel and the soft keyboard take turns: opening one closes the other.
 * Subclasses (ChatKeyboard) inflate the bar in initKeyboardView and give the panel in
 * createFuncView.
 */
public class MyXhsEmoticonsKeyBoard extends AutoHeightLayout implements View.OnClickListener {
    /** True while a chat keyboard shows the soft keyboard or its panel; the match screen clears it. */
    public static boolean isKeyboardShown = false;

    /** Key of the emoticon panel in the function layout. */
    public static final int FUNC_TYPE_EMOTICON = -1;

    protected LayoutInflater inflater;
    protected FuncLayout funcLayout;
    protected ImageView faceButton;
    protected View emoticonEntryView;
    protected EditText etChat;
    protected Button btnSend;
    private PageSetAdapter adapter;

    public MyXhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initKeyboardView();
        initViews();
    }

    protected void initKeyboardView() {
    }

    protected View createFuncView() {
        return null;
    }

    protected void showEmoticonButtons() {
    }

    private void initViews() {
        etChat = findViewById(R.id.et_chat);
        btnSend = findViewById(R.id.btn_send);
        faceButton = findViewById(R.id.btn_face);
        emoticonEntryView = findViewById(R.id.ly_emoticon_entry);
        funcLayout = findViewById(R.id.ly_kvml);
        if (faceButton != null) {
            faceButton.setOnClickListener(this);
        }
        View funcView = createFuncView();
        if (funcView != null) {
            funcLayout.addFuncView(FUNC_TYPE_EMOTICON, funcView);
        }
        showEmoticonButtons();
        if (etChat != null) {
            // Tapping the edit box brings up the soft keyboard, so the panel goes away.
            etChat.setOnTouchListener((v, event) -> {
                funcLayout.hideAllFuncView();
                isKeyboardShown = true;
                return false;
            });
        }
    }

    /** The emoticon pages the panel offers. */
    public void setAdapter(PageSetAdapter adapter) {
        this.adapter = adapter;
    }

    public PageSetAdapter getAdapter() {
        return adapter;
    }

    public EditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    /** Shows the panel of key (closing the soft keyboard), or hides it when it is already shown. */
    public void toggleFuncView(int key) {
        funcLayout.toggleFuncView(key);
        if (funcLayout.getCurrentFuncKey() != FuncLayout.DEF_KEY) {
            EmoticonsKeyboardUtils.closeSoftKeyboard(this);
            isKeyboardShown = true;
        } else {
            isKeyboardShown = isSoftKeyboardPop();
        }
    }

    public void setFuncViewHeight(int height) {
        funcLayout.updateHeight(height);
    }

    /** Closes the soft keyboard and the panel. */
    public void resetKeyboard() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        funcLayout.hideAllFuncView();
    }

    public void hideKeyboard() {
        resetKeyboard();
        isKeyboardShown = false;
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        funcLayout.hideAllFuncView();
        isKeyboardShown = true;
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        isKeyboardShown = funcLayout.getCurrentFuncKey() != FuncLayout.DEF_KEY;
    }

    @Override
    public void onClick(View v) {
    }
}
