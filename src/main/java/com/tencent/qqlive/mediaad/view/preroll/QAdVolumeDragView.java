/*
 * Preroll volume-drag view that inflates preroll_drag_volume_view, binds its icon and text into
 * the inherited fields, and overrides the mute and sound drawable getters.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;

public class QAdVolumeDragView extends QAdBaseVolumeDragView {

    public QAdVolumeDragView(Context context) {
        super(context);
    }

    public QAdVolumeDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdVolumeDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // The context and both views are set before super.initView runs.
        this.mContext = context;

        inflate(mContext, R.layout.preroll_drag_volume_view, this);

        dragVolumeImg = (ImageView) findViewById(R.id.drag_volume_img);
        dragVolume = (TextView) findViewById(R.id.drag_volume_txt);

        super.initView(context);
    }

    @Override
    public int getAdSoundMuteDrawable() {
        return R.drawable.ad_sound_mute;
    }

    @Override
    public int getAdSoundDrawable() {
        return R.drawable.ad_sound;
    }
}
