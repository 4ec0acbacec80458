/*
 * Clips a LinearLayout and all of its children to a rounded rectangle whose corner radius comes
 * from the layout_radius attribute or from setRadius, defaulting to zero.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AndroidUtils;

public class RoundLinearLayout extends LinearLayout {

    public static final String TAG = "RoundLinearLayout";

    private int mRadius;
    private Path mPath = new Path();
    private RectF mRectF = new RectF();

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.RoundLinearLayout);
        mRadius = ta.getDimensionPixelSize(R.styleable.RoundLinearLayout_layout_radius, 0);
        ta.recycle();

        // setLayerType exists only from API 11; software rendering lets clipPath take effect on
        // canvases where the hardware pipeline would not support it.
        if (AndroidUtils.hasHoneycomb()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Does not invalidate; the new radius appears on the next draw pass.
     */
    public void setRadius(int radius){
        mRadius = radius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            int save = canvas.save();
            // The clip is set before super.dispatchDraw so the children draw inside it; a zero
            // radius still clips to the plain bounds, and zero-sized views skip clipping.
            if (mRadius >= 0 && getWidth() > 0 && getHeight() > 0) {
                mRectF.set(0, 0, this.getWidth(), this.getHeight());
                mPath.reset();
                mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CCW);
                mPath.close();
                canvas.clipPath(mPath);
            }

            super.dispatchDraw(canvas);

            // Restoring to the saved count keeps the clip from leaking into later drawing on the
            // same canvas.
            canvas.restoreToCount(save);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

}
