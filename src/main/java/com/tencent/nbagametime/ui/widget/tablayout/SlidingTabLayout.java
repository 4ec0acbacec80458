/*
 * Keeps a horizontally scrolling row of titles in step with a ViewPager both ways. The layout
 * registers itself as the pager's page-change listener, so swipes arrive in onPageSelected, while
 * tab taps set the pager's item, which comes back through that same callback. notifyDataSetChanged
 * rebuilds the row from the adapter's count and titles, and each tab-width setting triggers that
 * rebuild. currentTab drives the colours, the scroll position and the line drawn in onDraw.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.nbagametime.ui.widget.tablayout.listener.OnTabSelectListener;

/**
 * A scrolling row of tab titles that follows a ViewPager: the titles are the pager adapter's page
 * titles, the current page's title takes the selected colour and a line under it, and a tap on a
 * title turns the pager to that page (a tap on the current one is a reselect).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** Told when the current tab is tapped again. */
    public interface OnTabReSelectListener {
        void onTabReselect(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private String[] titles;
    private int currentTab;
    private OnTabSelectListener selectListener;
    private OnTabReSelectListener reSelectListener;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = Color.argb(0xAA, 0xFF, 0xFF, 0xFF);
    /**
     * -1 means unset; a positive width is used only when tabSpaceEqual is false.
     */
    private float tabWidthPx = -1;
    private boolean tabSpaceEqual;
    /**
     * -1 means unset; the line is then as wide as the tab unless indicatorWidthEqualTitle is true.
     */
    private float indicatorWidthPx = -1;
    private boolean indicatorWidthEqualTitle;
    private final float indicatorHeightPx;
    private final float tabPaddingPx;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the tab row stretch to this view's width, so equal-share tabs can fill it.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // The row wraps its content, so it can grow wider than this view and scroll.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.WHITE);
        indicatorHeightPx = dp(2);
        tabPaddingPx = dp(10);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Follows the pager: one tab per page, titled by the adapter. */
    public void setViewPager(ViewPager viewPager) {
        // Detaches from the earlier pager so its page changes no longer move these tabs.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // The tabs start on the page the pager already shows.
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Follows the pager with these titles in place of the adapter's page titles. */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        // The titles stay for every later rebuild, including after a call to the one-argument
        // setViewPager.
        this.titles = titles;
        setViewPager(viewPager);
    }

    /** Rebuilds the tabs from the pager adapter's pages. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // With no pager or no adapter the row is left empty.
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            // Given titles replace adapter titles index by index; with 3 titles and 5 pages, pages
            // 3 and 4 use the adapter's titles.
            CharSequence title = titles != null && i < titles.length ? titles[i] : adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding((int) tabPaddingPx, 0, (int) tabPaddingPx, 0);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            LinearLayout.LayoutParams lp;
            // An equal share wins over a fixed width, and a fixed width wins over wrapping the
            // title.
            if (tabSpaceEqual) {
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            } else if (tabWidthPx > 0) {
                lp = new LinearLayout.LayoutParams((int) tabWidthPx, LayoutParams.MATCH_PARENT);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            tabsContainer.addView(tab, lp);
        }
        // Clamps when the pages shrink: tab 4 with 3 pages becomes tab 2, and with no pages it
        // becomes 0.
        if (currentTab >= count) {
            currentTab = Math.max(0, count - 1);
        }
        updateTabStyles();
    }

    private void onTabClick(int position) {
        // A reselect is reported to both listeners.
        if (position == currentTab) {
            if (selectListener != null) {
                selectListener.onTabReselect(position);
            }
            if (reSelectListener != null) {
                reSelectListener.onTabReselect(position);
            }
            return;
        }
        if (viewPager != null) {
            // With a pager, the tab styles and the scroll follow through onPageSelected; the
            // select listener is called either way.
            viewPager.setCurrentItem(position);
        } else {
            setCurrentTab(position);
        }
        if (selectListener != null) {
            selectListener.onTabSelect(position);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // The pager is set only when it shows another page.
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
        scrollToCurrentTab();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        selectListener = listener;
    }

    public void setTabReSelectListener(OnTabReSelectListener listener) {
        reSelectListener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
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

    /** Width of each tab, in dp. */
    public void setTabWidth(float tabWidthDp) {
        // Converted from dp; the row is rebuilt because widths live in each tab's layout params.
        tabWidthPx = dp(tabWidthDp);
        notifyDataSetChanged();
    }

    /** true: the tabs share the width equally. */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    /** Width of the line under the current tab, in dp. */
    public void setIndicatorWidth(float indicatorWidthDp) {
        // Only a redraw is needed, since the line is drawn rather than laid out.
        indicatorWidthPx = dp(indicatorWidthDp);
        invalidate();
    }

    /** true: the line under the current tab is as wide as its title. */
    public void setIndicatorWidthEqualTitle(boolean equalTitle) {
        indicatorWidthEqualTitle = equalTitle;
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            tab.setSelected(i == currentTab);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // Scrolls so the tab sits centred: in a 400 px view, a tab at left 600 and 100 wide
            // gives 600 − 150 = 450. The scroll view clamps targets beyond its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // No tab at currentTab, as in an empty row, means no line.
        if (tab == null) {
            return;
        }
        float width = tab.getWidth();
        // Title width takes precedence over a fixed line width; it is measured with the tab's
        // paint, so the padding is left out.
        if (indicatorWidthEqualTitle && tab instanceof TextView) {
            width = ((TextView) tab).getPaint().measureText(((TextView) tab).getText().toString());
        } else if (indicatorWidthPx > 0) {
            width = Math.min(indicatorWidthPx, tab.getWidth());
        }
        // The line is centred in the tab: a tab at left 300 and 120 wide with a 40 px line spans
        // 340 to 380.
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        canvas.drawRect(left, getHeight() - indicatorHeightPx, left + width, getHeight(), indicatorPaint);
    }

    /**
     * With no scroll handling, the line jumps at selection instead of sliding between tabs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Both pager swipes and tab taps reach here.
        currentTab = position;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
