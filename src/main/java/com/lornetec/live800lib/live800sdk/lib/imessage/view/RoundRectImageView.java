/*
 * An image view that always starts with CENTER_CROP scaling, which every constructor sets, and
 * lets callers set the corner radius in pixels through setRoundPx, which passes the value to the
 * parent class's setRoundRadius.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundRectImageView extends RoundImageView {
    public RoundRectImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setRoundPx(int px) {
        setRoundRadius(px);
    }
}
