package com.tencent.nbagametime.mediaplayer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.nbagametime.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Measures normally, then re-measures at an exact size that matches aspectRatio according to
 * resizeMode.
 */
public final class AspectRatioFrameLayout extends FrameLayout {

    private float aspectRatio;
    private
    @ResizeMode
    int resizeMode = 0;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * @param context The context.
     * @param attrs   The attributes in XML that specify values for AspectRatioFrameLayout.
     */
    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray array =
                    context.getTheme().obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout, 0, 0);
            try {
                // The first styleable attribute holds the resize mode.
                resizeMode = array.getInt(0, 0);
            } finally {
                array.recycle();
            }
        }
    }

    /**
     * Set the aspect ratio that this {@link AspectRatioFrameLayout} should enforce.
     *
     * @param widthHeightRatio The aspect ratio to enforce (width / height).
     */
    public void setAspectRatio(float widthHeightRatio) {
        // Relayout happens only when the value actually changes.
        if (this.aspectRatio != widthHeightRatio) {
            this.aspectRatio = widthHeightRatio;
            requestLayout();
        }

    }

    /**
     * Returns the resize mode.
     */
    @ResizeMode
    public int getResizeMode() {
        return resizeMode;
    }

    /**
     * Sets the resize mode.
     */
    public void setResizeMode(@ResizeMode int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Mode 3 ignores the aspect ratio.
        if (resizeMode == 3 || aspectRatio <= 0) {
            // Aspect ratio not set.
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewAspectRatio = (float) width / height;
        // Positive when the content is wider than the view. For 16:9 content in a 1080 x 1080 view
        // this is 1.778 / 1 - 1 = 0.778.
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        // A mismatch within 1% keeps the first measurement.
        if (Math.abs(aspectDeformation) <= 0.01f) {
            // We're within the allowed tolerance.
            return;
        }

        switch (resizeMode) {
            case 1:
                // The width is kept, the height is adjusted.
                height = (int) (width / aspectRatio);
                break;
            case 2:
                // The height is kept, the width is adjusted.
                width = (int) (height * aspectRatio);
                break;
            // Zoom: with the same example the width grows to 1080 x 1.778 = 1920.
            case 4:
                // Grow one dimension so that the view is filled.
                if (aspectDeformation > 0) {
                    width = (int) (height * aspectRatio);
                } else {
                    height = (int) (width / aspectRatio);
                }
                break;
            // Fit: with the 0.778 example the height becomes 1080 / 1.778 = 607, giving 1080 x
            // 607.
            default:
                // Shrink one dimension so that the content fits.
                if (aspectDeformation > 0) {
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                break;
        }

        // EXACTLY specs force children to the adjusted size. The int casts above truncate toward
        // zero.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Resize modes: 0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResizeMode {
    }

}
