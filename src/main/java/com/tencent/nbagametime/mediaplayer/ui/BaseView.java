/*
 * Abstract frame that fills itself with a PlayerView built from the same attributes and style, and
 * exposes it to subclasses and callers.
 */
package com.tencent.nbagametime.mediaplayer.ui;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

abstract class BaseView extends FrameLayout {

    protected final PlayerView playerView;
    protected Activity activity;

    public BaseView(@NonNull Context context) {
        this(context, null);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Created through getContext with this view's attrs and defStyleAttr, then added at full
        // width and height.
        playerView = new PlayerView(getContext(), attrs, defStyleAttr);
        addView(playerView, layoutParams);
    }

    public PlayerView getPlayerView() {
        return playerView;
    }
}
