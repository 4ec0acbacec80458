/*
 * Translates broadcasts into calls on one VolumeReceiverListener. The app's own
 * switch-to-background and switch-to-foreground broadcasts flip a foreground flag. While that flag
 * is set, audio-becoming-noisy, headset-plug and music-stream volume intents are forwarded to the
 * listener. While in background, all three kinds are dropped silently. The listener is optional
 * and is set from outside, and each callback checks it for null first.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.tencent.qqlive.mediaad.data.AdConstants;

public class VolumeReceiver extends BroadcastReceiver {

    private static final String TAG = "VolumeReceiver";

    private VolumeReceiverListener mVolumeReceiverListener;
    /**
     * Consumed by the first headset-plug intent that arrives while foreground: that intent is
     * swallowed without a callback, and only later ones reach the listener.
     */
    private boolean isInitReceive = true;
    /**
     * Starts true, so events are forwarded before any switch broadcast has been received.
     */
    private boolean isForeground = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        String action = intent.getAction();
        if (AdConstants.BROADCAST_ON_SWITCH_BACKGROUND.equals(action)){
            isForeground = false;
        } else if (AdConstants.BROADCAST_ON_SWITCH_FOREGROUND.equals(action)){
            isForeground = true;
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action) && isForeground ) {
            if(mVolumeReceiverListener != null){
                mVolumeReceiverListener.onAudioBecomingNoisy();
            }
        } else if (Intent.ACTION_HEADSET_PLUG.equals(action) && isForeground ) {
            if (isInitReceive){
                isInitReceive = false;
                return;
            }
            // Falls back to -1 when the intent has no state extra; AdConstants defines 0 as
            // unplugged and 1 as plugged.
            int state = intent.getIntExtra("state", -1);
            if (mVolumeReceiverListener != null){
                mVolumeReceiverListener.onHeadsetPlug(state);
            }
        } else if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC  && isForeground ) {
            // 设置新的音量状态
            int value = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
            // Reached for any other action whose stream-type extra equals STREAM_MUSIC; the volume
            // falls back to -1 when its extra is missing and is passed on as the state argument.
            if(mVolumeReceiverListener != null){
                mVolumeReceiverListener.onOtherMusicStream(value);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns all callbacks off.
     */
    public void setVolumeReceiverListener(VolumeReceiverListener mVolumeReceiverListener){
        this.mVolumeReceiverListener = mVolumeReceiverListener;
    }

    public interface VolumeReceiverListener {
        void onAudioBecomingNoisy();

        void onHeadsetPlug(int state);

        void onOtherMusicStream(int state);
    }
}
