/*
 * Inflates a layout holding an AspectRatioFrameLayout for the video surface and a preview frame,
 * sets the fit resize mode, and lets a caller place or swap one surface view into the content
 * frame. setSurfaceView is the single entry for that surface.
 */
package com.tencent.nbagametime.mediaplayer.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.nbagametime.R;

public class PlayerView extends FrameLayout {

    protected final AspectRatioFrameLayout contentFrame;
    protected final FrameLayout previewFrame;

    protected FrameLayout children;
    // 0: fit
    int resizeMode = 0;
    private View surfaceView;

    public PlayerView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor nothing is inflated and both final frames stay null.
        if (isInEditMode()) {
            contentFrame = null;
            previewFrame = null;
            return;
        }

        // With this view as root, inflate attaches the layout to it and returns this view, so
        // children is the PlayerView itself.
        children = (FrameLayout) LayoutInflater
                .from(context)
                .inflate(R.layout.layout_player_content, this);

        contentFrame =
                (AspectRatioFrameLayout) findViewById(R.id.content_frame);
        if (contentFrame != null) {
            applyResizeMode(contentFrame, resizeMode);
        }

        // No surface exists yet, so this call only sets surfaceState to 0.
        setSurfaceView(null);

        previewFrame = (FrameLayout) findViewById(R.id.preView);
    }

    int surfaceState = 0;

    public void setSurfaceView(View surfaceView) {
        // Old children are cleared only when a previous surface was set, and this removes every
        // child of the content frame, not only that surface.
        if (this.surfaceView != null) {
            if (contentFrame.getChildCount() > 0) {
                contentFrame.removeAllViews();
            }
        }

        this.surfaceView = surfaceView;
        if (surfaceView == null) {
            surfaceState = 0;
            return;
        }

        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.surfaceView.setLayoutParams(layoutParams);
        // Index 0 puts the surface beneath any other children of the content frame, filling it
        // completely.
        contentFrame.addView(this.surfaceView, 0);
    }

    /**
     * Applies a resize mode to an {@link AspectRatioFrameLayout}.
     */
    private static void applyResizeMode(AspectRatioFrameLayout layout, int resizeMode) {
        layout.setResizeMode(resizeMode);
    }


    public FrameLayout getContentFrameLayout() {
        return children;
    }
}
