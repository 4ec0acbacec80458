/*
 * Bridges input-view callbacks to the chat screen through the IChattingView passed in, doing only
 * emoji conversion itself via EmotionSpanner. Gaining focus scrolls the list to the bottom and
 * then refreshes it, each text change calls getAutoFaqMessage and then syncVisitorContent with the
 * same text, and first-view position save and restore calls pass straight through.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.content.Context;
import android.text.SpannableString;

import com.lornetec.live800lib.live800sdk.lib.emoticon.EmojiConfig;
import com.lornetec.live800lib.live800sdk.lib.inputview.config.IconConfig;
import com.lornetec.live800lib.live800sdk.lib.inputview.config.InputViewConfig;
import com.lornetec.live800lib.live800sdk.lib.multipanel.AbstractMultiPanelConfig;
import com.lornetec.live800lib.sdk.emotion.EmotionSpanner;

public class InputViewConfigImpl extends InputViewConfig {
    /**
     * Set once by the constructor and used by the other callbacks without a null check, so it must
     * not be null.
     */
    IChattingView iChattingView;

    public InputViewConfigImpl(Context context, IconConfig keyboardIconConfig, IconConfig faceIconConfig,
                               IconConfig addIconConfig, AbstractMultiPanelConfig multiPanelConfig,
                               EmojiConfig emojiconConfig, IChattingView iChattingView) {
        super(keyboardIconConfig, faceIconConfig, addIconConfig, multiPanelConfig, emojiconConfig);
        this.iChattingView = iChattingView;
    }

    /**
     * 键盘获取焦点，跳转到最后一行，刷新消息
     */
    @Override
    public void onInputViewGetFocus() {
        iChattingView.jumpToBottom();
        iChattingView.notifyDataSetChanged();
    }

    @Override
    public void onTextChange(String lastText) {
        iChattingView.getAutoFaqMessage(lastText);
        //同步访客输入内容
        iChattingView.syncVisitorContent(lastText);
    }

    @Override
    public SpannableString onContent2Emoticon(String text) {
        return EmotionSpanner.getInstance().toSpannable(text);
    }

    @Override
    public void saveFirstViewPosition() {
        iChattingView.saveFirstViewPosition();
    }

    @Override
    public void reductionFirstViewPosition(int dx) {
        iChattingView.reductionFirstViewPosition(dx);
    }
}
