/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993), which no Maven registry serves:
 * only the members the app calls. A line under the selected title that slides with the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole tab. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's content. */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Rect> mTabs = new ArrayList<>();
    private List<Rect> mContents = new ArrayList<>();
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mXOffset;
    private float mYOffset;
    private int mColor;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    /** The line's colour (the first one given). */
    public void setColors(Integer... colors) {
        // The library blends between the given colours as the line slides from one tab to the
        // next; here the later colours are ignored.
        if (colors.length > 0) {
            mColor = colors[0];
            invalidate();
        }
    }

    @Override
    public void onPositionDataProvide(List<Rect> tabBounds, List<Rect> contentBounds) {
        mTabs = tabBounds;
        mContents = contentBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Rect> bounds = mMode == MODE_WRAP_CONTENT ? mContents : mTabs;
        if (mPosition < 0 || mPosition >= bounds.size()) {
            return;
        }
        Rect current = bounds.get(mPosition);
        Rect next = bounds.get(Math.min(mPosition + 1, bounds.size() - 1));
        float left = current.left + (next.left - current.left) * mOffset + mXOffset;
        float right = current.right + (next.right - current.right) * mOffset - mXOffset;
        float bottom = getHeight() - mYOffset;
        mLineRect.set(left, bottom - mLineHeight, right, bottom);
        mPaint.setColor(mColor);
        // The corner radius here is half the line height; the library takes it from
        // setRoundRadius, which starts at zero, so its line has square corners until that is set.
        canvas.drawRoundRect(mLineRect, mLineHeight / 2, mLineHeight / 2, mPaint);
    }
}
