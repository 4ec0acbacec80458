/*
 * Makes one TextView per tab entity, each given an equal share of the width, and uses currentTab
 * as the single source for text colour, selected state and the line under a tab. setTabData
 * rebuilds the row, taps go through onTabClick, and each tab or colour change reruns
 * updateTabStyles, which invalidates so onDraw moves the line.
 */
package com.tencent.nbagametime.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.nbagametime.ui.widget.tablayout.listener.CustomTabEntity;
import com.tencent.nbagametime.ui.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equally wide tabs made from tab entities (not tied to a pager): the current tab takes
 * the selected colour and a line under it; a tap selects a tab and tells the listener.
 */
public class CommonTabLayout extends LinearLayout {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorHeightPx;
    private int currentTab;
    private OnTabSelectListener selectListener;
    private int textSelectColor = Color.WHITE;
    /**
     * The unselected default is white at alpha 0xAA, about two-thirds opaque.
     */
    private int textUnselectColor = Color.argb(0xAA, 0xFF, 0xFF, 0xFF);
    /** Width of the line under the current tab in px; 0 draws it as wide as the tab. */
    private float indicatorWidthPx;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Needed so this layout's onDraw runs and draws the line under the current tab.
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.WHITE);
        // 2 dp, converted to pixels once for the line's height.
        indicatorHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The current tab is kept when the new data still has it; otherwise the first tab is
        // selected.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    private void onTabClick(int position) {
        // A tap on the current tab only reports a reselect; styles stay as they are.
        if (position == currentTab) {
            if (selectListener != null) {
                selectListener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (selectListener != null) {
            selectListener.onTabSelect(position);
        }
    }

    /**
     * The listener is not told. An index outside the tabs leaves every tab unselected and draws no
     * line, since getChildAt returns null there.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return getChildCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        selectListener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorWidth(float widthPx) {
        indicatorWidthPx = widthPx;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            tab.setSelected(i == currentTab);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab != null) {
            float left = tab.getLeft();
            float right = tab.getRight();
            // Example: a tab 200 px wide with an 80 px line gets left moved by 60, so the line
            // runs from 60 to 140 inside the tab; 0 or a width at least the tab's uses the full
            // tab.
            if (indicatorWidthPx > 0 && indicatorWidthPx < right - left) {
                left += (right - left - indicatorWidthPx) / 2;
                right = left + indicatorWidthPx;
            }
            // The line sits on the bottom edge, indicatorHeightPx tall.
            canvas.drawRect(left, getHeight() - indicatorHeightPx, right, getHeight(), indicatorPaint);
        }
    }
}
