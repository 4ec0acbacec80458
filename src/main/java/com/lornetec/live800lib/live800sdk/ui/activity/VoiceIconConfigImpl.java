/*
 * Sets up the voice input icon: passes the normal and active mipmap icons and true to IconConfig,
 * keeps the chatting view, and does nothing on click.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import com.lornetec.live800lib.live800sdk.lib.inputview.config.IconConfig;
import com.lornetec.live800sdk.R;

public class VoiceIconConfigImpl extends IconConfig {

    IChattingView iChattingView;

    public VoiceIconConfigImpl(IChattingView iChattingView) {
        super(R.mipmap.voiceIconNormal, R.mipmap.voiceIconActive, R.mipmap.voiceIconActive, true);
        this.iChattingView = iChattingView;
    }

    @Override
    public void onClick() {

    }

}
