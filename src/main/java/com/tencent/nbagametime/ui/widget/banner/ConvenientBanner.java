/*
 * Shows one page per data item inside a ViewPager it creates itself, with a row of indicator dots
 * laid over its bottom edge. When looping is on and there are at least two items, the pager gets a
 * fixed, large page count and starts in its middle, and every page position is reduced modulo the
 * item count to find its data item. The turn task moves the pager one page on at a fixed interval,
 * and it is removed and posted again as the view leaves and rejoins the window. Page selections
 * reach the outside listener as data positions, not pager positions.
 */
package com.tencent.nbagametime.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.nbagametime.ui.widget.banner.holder.CBViewHolderCreator;
import com.tencent.nbagametime.ui.widget.banner.holder.Holder;
import com.tencent.nbagametime.ui.widget.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged banner: one page per data item, built by the holders the creator makes, with indicator
 * dots, an optional endless loop and automatic page turning.
 */
public class ConvenientBanner<T> extends FrameLayout {

    /**
     * Maps to the dot row's horizontal gravity, which is START, END or centre, always at the
     * bottom edge.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** Pages offered on each side while looping; the pager starts in the middle of them. */
    private static final int LOOP_PAGES = 300;

    /**
     * Created and added in the constructor, so it is never null; the adapter is null until
     * setPages runs.
     */
    private final ViewPager viewPager;
    private final LinearLayout indicatorGroup;
    /**
     * One dot per data item, kept in data order so that index i is the dot of item i.
     */
    private final List<ImageView> indicators = new ArrayList<>();
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    /**
     * Index 0 is the drawable of an unselected dot and index 1 is the drawable of the selected
     * one; with fewer than two ids no dots are built.
     */
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    /**
     * Posts itself again after each turn, so one post keeps it running until turning is cleared,
     * the callbacks are removed, or the banner has fewer than two items.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && getItemCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Past the adapter's last page it jumps back without animation to the page showing
                // the next item. For example, with 7 items, page 299 is item 5, and next = 300
                // becomes 147 + 300 % 7 = 153, which is item 6. Without looping, next % count is
                // 0, so it returns to the first page.
                boolean wrap = next >= viewPager.getAdapter().getCount();
                viewPager.setCurrentItem(wrap ? startPosition() + next % getItemCount() : next, !wrap);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorGroup = new LinearLayout(context);
        indicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reports the data position; the scroll callbacks below pass the raw pager
                // positions through unchanged.
                showIndicator(getCurrentItem());
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(getCurrentItem());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // A null list is replaced by an empty one, so the item count never needs a null check.
        this.datas = datas != null ? datas : new ArrayList<T>();
        viewPager.setAdapter(new BannerAdapter());
        // Without animation, so the banner opens on the first item, or on the middle copy of it
        // when looping.
        viewPager.setCurrentItem(startPosition(), false);
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        this.indicatorIds = pageIndicatorIds;
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorGroup.getLayoutParams();
        int horizontal = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.START
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicatorGroup.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        indicatorGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    /** With looping off the pages run from the first to the last data item only. */
    public void setCanLoop(boolean canLoop) {
        // The data position is read before the flag changes, because the modulo depends on the
        // page count that looping selects.
        if (this.canLoop == canLoop) return;
        int current = getCurrentItem();
        this.canLoop = canLoop;
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
            // Lands on the page with the same item in the new page range.
            viewPager.setCurrentItem(startPosition() + current, false);
        }
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Removes any pending post first, so calling this twice does not make the banner turn
        // twice per interval.
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    /** The data position of the page shown. */
    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentItem() {
        int count = getItemCount();
        // Pager page modulo item count; with an empty list this is 0, not a division by zero.
        return count == 0 ? 0 : viewPager.getCurrentItem() % count;
    }

    public int getItemCount() {
        return datas.size();
    }

    /**
     * The adapter returns POSITION_NONE for every page, so this rebuilds all pages, and it also
     * rebuilds the dots for the new item count.
     */
    public void notifyDataSetChanged() {
        if (viewPager.getAdapter() != null) viewPager.getAdapter().notifyDataSetChanged();
        buildIndicators();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached banner stops turning but keeps its flag, so onAttachedToWindow can resume it.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed before posting, so an attach that follows an earlier post leaves only one
        // pending turn.
        removeCallbacks(turnTask);
        if (turning) postDelayed(turnTask, autoTurningTime);
    }

    private int startPosition() {
        int count = getItemCount();
        // The largest multiple of the item count that does not pass half the page count, so the
        // first item shows there. For example, 7 items give 7 × (300 / 7 / 2) = 7 × 21 = 147, and
        // 147 % 7 = 0.
        return canLoop && count > 1 ? count * (LOOP_PAGES / count / 2) : 0;
    }

    private void buildIndicators() {
        indicatorGroup.removeAllViews();
        indicators.clear();
        if (indicatorIds == null || indicatorIds.length < 2) return;
        for (int i = 0; i < getItemCount(); i++) {
            ImageView dot = new ImageView(getContext());
            // Padding is in pixels, not dp.
            dot.setPadding(5, 5, 5, 5);
            indicators.add(dot);
            indicatorGroup.addView(dot);
        }
        showIndicator(getCurrentItem());
    }

    private void showIndicator(int position) {
        if (indicatorIds == null || indicatorIds.length < 2) return;
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == position ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = getItemCount();
            // Looping needs at least two items; a single item gets one page and cannot be swiped
            // round.
            return canLoop && count > 1 ? LOOP_PAGES : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Never reached with an empty list, since the count is then 0.
            final int dataPosition = position % getItemCount();
            // A new holder and view for every page built, so two pages of the same item never
            // share a view.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), dataPosition, datas.get(dataPosition));
            // The data position is captured here, so a click reports the item and not the pager
            // page.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(dataPosition);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, which forces ViewPager to destroy and rebuild it on
            // notifyDataSetChanged.
            return POSITION_NONE;
        }
    }
}
