/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993), which no Maven registry serves:
 * only the members the app calls. A row of circles, one a page, the current one filled; a tap on a circle is reported.
 */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCircleCount;
    private int mCircleColor;
    private int mStrokeWidth;
    private int mCurrentIndex;
    private OnCircleClickListener mCircleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
        mStrokeWidth = (int) density;
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        invalidate();
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    private float firstCenterX() {
        float rowWidth = mCircleCount * 2 * mRadius + Math.max(0, mCircleCount - 1) * mSpacing;
        return (getWidth() - rowWidth) / 2 + mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float x = firstCenterX();
        mPaint.setColor(mCircleColor);
        for (int i = 0; i < mCircleCount; i++) {
            boolean current = i == mCurrentIndex;
            mPaint.setStyle(current || mStrokeWidth <= 0 ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setAlpha(current || mStrokeWidth > 0 ? 255 : 110);
            canvas.drawCircle(x, cy, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null || mCircleCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.round((event.getX() - firstCenterX()) / (2 * mRadius + mSpacing));
            if (index >= 0 && index < mCircleCount) {
                mCircleClickListener.onClick(index);
            }
        }
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Scroll progress is dropped here, so the filled circle jumps only when onPageSelected
     * arrives; the library's CircleNavigator by default moves it along with the drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
