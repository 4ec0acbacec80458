/*
 * Adapts the emoticon keyboard base class for match chat: it inflates its own keyboard and
 * emoticon-panel layouts, ties the face button to func view -1, and restores the face icon on
 * reset. When the soft keyboard closes while func view -2 is current, it pins the panel to
 * funcViewHeightDp. It also filters configuration changes by orientation before passing them on.
 */
package com.tencent.nbagametime.ui.match.detail.keyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.nbagametime.R;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class ChatKeyboard extends MyXhsEmoticonsKeyBoard {
    /**
     * Panel height in dp; OnSoftClose converts it to pixels for the current screen with dip2px.
     */
    final public int funcViewHeightDp = 120;
    // orientation seen by the last configuration change
    int lastOrientation = Configuration.ORIENTATION_PORTRAIT;

    public ChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initKeyboardView() {
        inflater.inflate(R.layout.view_chat_keyboard, this);
    }


    @Override
    protected View createFuncView(){
        View showView=inflater.inflate(R.layout.view_chat_func_emoticon,null);
        return showView;
    }

    @Override
    public void resetKeyboard(){
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        funcLayout.hideAllFuncView();
        faceButton.setImageResource(R.drawable.btn_emoji_nor);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        if(funcLayout.getCurrentFuncKey()==-2){
            // keep the panel height while func view -2 is current
            setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(),funcViewHeightDp));
        }
    }

    @Override
    protected void showEmoticonButtons() {
        emoticonEntryView.setVisibility(View.VISIBLE);
        faceButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the face button is handled, and the superclass onClick is not called, so any other
        // click routed here does nothing.
        if (v.getId() == R.id.btn_face) {
            toggleFuncView(-1);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // the first notification of a new orientation is only recorded; repeats go to the superclass
        if (newConfig.orientation!=lastOrientation){
            lastOrientation=newConfig.orientation;
        }else {
            super.onConfigurationChanged(newConfig);
        }
    }

}
