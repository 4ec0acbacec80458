/*
 * A player view that turns a click on the inherited playerView into a play request for the
 * registered PlayerListener, and hands out a component listener whose pause and play callbacks do
 * nothing. All three constructors chain to the three-argument one, which wires the click handler
 * only after the base view is built.
 */
package com.tencent.nbagametime.mediaplayer.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.mediaplayer.listner.IPlayerViewListener;
import com.tencent.nbagametime.mediaplayer.listner.PlayerListener;

public class VideoPlayerView extends BaseView {
    /**
     * Set only through setPlayerListener. The click handler reads it with no null check, so a
     * listener must be set before the first click.
     */
    private PlayerListener playerListener;

    public VideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickListener();
    }

    private void initClickListener() {
        playerView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                playerListener.onPlayTriggered();
            }
        });
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    //一个不做实现的component
    private IPlayerViewListener componentListener = new IPlayerViewListener() {
        @Override
        public void onPause() {

        }

        @Override
        public void onPlay() {

        }
    };

    public IPlayerViewListener getComponentListener() {
        return componentListener;
    }
}
