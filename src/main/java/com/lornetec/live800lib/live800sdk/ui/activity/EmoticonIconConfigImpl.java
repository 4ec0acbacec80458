/*
 * Colors the emoticon icon from the chat theme and, when the icon is clicked, tells the chat view
 * to set its input view status to 1.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import com.lornetec.live800lib.live800sdk.lib.inputview.config.IconConfig;
import com.lornetec.live800lib.theme.ChatTheme;

public class EmoticonIconConfigImpl extends IconConfig {

    private IChattingView iChattingView;

    public EmoticonIconConfigImpl(IChattingView iChattingView) {
        super(ChatTheme.getInstance().receivedTextColorRes, ChatTheme.getInstance().receivedLinkColorRes,
                ChatTheme.getInstance().receivedLinkColorRes, true);
        this.iChattingView = iChattingView;
    }

    @Override
    public void onClick() {
        //表情Icon的点击监听
        iChattingView.setInputViewStatus(1);
    }
}
