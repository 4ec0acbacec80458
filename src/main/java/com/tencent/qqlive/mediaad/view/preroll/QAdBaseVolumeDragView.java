/*
 * Abstract LinearLayout base for a volume drag indicator: each constructor stores the context
 * through initView, and refreshVolume writes a percentage into an optional text view and switches
 * an optional icon between the sound and mute drawables.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 滑动调节音量
 */
public abstract class QAdBaseVolumeDragView extends LinearLayout implements IQAdVolumeDragView {

    public QAdBaseVolumeDragView(Context context) {
        super(context);
        initView(context);
    }

    public QAdBaseVolumeDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QAdBaseVolumeDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    protected Context    mContext;
    protected TextView dragVolume;
    protected ImageView dragVolumeImg;

    /**
     * Overrides run inside the superclass constructor, before subclass field initializers.
     * dragVolume and dragVolumeImg stay null unless a subclass assigns them, and refreshVolume
     * skips null ones.
     */
    protected void initView(Context context) {
        mContext = context;
    }

    public void refreshVolume(float lastVolume, float currentVolume) {
        // Calculate volume percentage
        float vol_percent = lastVolume;
        // The label comes from lastVolume, scaled by 100 and truncated toward zero: 0.456 gives
        // "45%".
        String volume = Integer.toString((int) (100 * vol_percent)) + "%";

        if (dragVolume != null) {
            dragVolume.setText(volume);
        }

        // Unlike the label, the icon depends on currentVolume. Any value above zero shows the
        // sound drawable; zero or below shows the mute one.
        if (dragVolumeImg != null)
            if (currentVolume > 0)
                dragVolumeImg.setImageResource(getAdSoundDrawable());
            else
                dragVolumeImg.setImageResource(getAdSoundMuteDrawable());
    }
}
