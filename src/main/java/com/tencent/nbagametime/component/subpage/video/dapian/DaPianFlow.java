/*
 * Custom FrameLayout that stacks the adapter's item views one under another, each spanning the
 * full width, with equal gaps before, between and after them. onMeasure takes the parent's size
 * and, when an adapter is set, derives itemWidth (each item's extent along the stack) and
 * horizontalSpacing (the gap) from the available height. onLayout rebuilds all children, but only
 * while dataChanged is set. Only setAdapter and the data-set observer set that flag and request a
 * layout, so no children are built until an adapter is set.
 */
package com.tencent.nbagametime.component.subpage.video.dapian;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;

import java.math.BigDecimal;
import java.util.EmptyStackException;
import java.util.Stack;

//视频-大片-精选的Flow流
public class DaPianFlow extends FrameLayout {

    /**
     * Item size in dp, converted to px in initItemWidth on every measure pass.
     */
    final int itemHeightDp = 49;

    /**
     * Px extent of one item along the vertical stacking axis; it shrinks to height / count when
     * the items don't fit.
     */
    public BigDecimal itemWidth;

    /**
     * Px gap above the first item and after each item; zero when the items don't fit.
     */
    public BigDecimal horizontalSpacing;

    DataSetObserver dataSetObserver;

    private Context context;


    private IDaPianAdapter adapter;

    private Recycler recycler;

    /**
     * 数据变化后需要重新布局
     */
    private boolean dataChanged;


    public DaPianFlow(Context context) {
        this(context, null);
    }

    public DaPianFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaPianFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // With an adapter, the sizes come straight from the spec; without one, an AT_MOST height
        // or an UNSPECIFIED width measures as 0 by 0.
        if (adapter != null) {
            initItemWidth();
            computeSpacing(heightSize);
        } else {
            if (heightMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
                widthSize = 0;
                heightSize = 0;
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (adapter != null) {
            // Children are rebuilt only after setAdapter or a data change, so a plain relayout
            // leaves the existing children where they were.
            if (dataChanged) {
                BigDecimal jumpBy = new BigDecimal(0);
                // Old children are dropped first so that the addView index in attachItemView
                // matches the item index.
                removeAllViews();
                jumpBy = jumpBy.add(horizontalSpacing);
                int leftBound;
                for (int i = 0; i < adapter.getCount(); i++) {
                    // items are stacked from top to bottom, each spanning the full width
                    leftBound = jumpBy.intValue();
                    // Example with itemWidth 147 and a gap of 82: item 0 spans top 82 to bottom
                    // 229, then jumpBy becomes 82 + 82 + 147 = 311, the top of item 1.
                    layoutItem(i, 0, leftBound, width, jumpBy.add(itemWidth).intValue());
                    jumpBy = jumpBy.add(horizontalSpacing).add(itemWidth);

                }
                dataChanged = false;
            }
        }
    }


    private void initItemWidth() {
        // Reset on every measure, because computeSpacing may have shrunk it in an earlier pass.
        itemWidth = new BigDecimal(DensityUtil.dp2px(itemHeightDp));
    }

    /**
     * Splits the given height: if all items fit at full size, the leftover is shared among count +
     * 1 equal gaps; otherwise the gaps are zero and each item gets height / count.
     */
    private void computeSpacing(int height) {
        BigDecimal width = new BigDecimal(height);
        BigDecimal remainWidth = width.subtract(itemWidth.multiply(new BigDecimal(adapter.getCount())));

        // Example: height 1000 and 4 items of 147 px leave 412, and 412 / 5 = 82.4 rounds half
        // down to 82 because the quotient keeps the dividend's scale of 0. With height 400 the
        // leftover is negative, so the gaps are 0 and each item becomes 100. With no items the
        // whole height becomes the gap.
        if (remainWidth.intValue() <= 0 && adapter.getCount() > 0) {
            horizontalSpacing = new BigDecimal(0);
            itemWidth = width.divide(new BigDecimal(adapter.getCount()), 4);
        } else {
            horizontalSpacing = remainWidth.divide(new BigDecimal(adapter.getCount() + 1), 5);
        }
    }


    private View layoutItem(int index, int left, int top, int right, int bottom) {
        int height = bottom - top, width = right - left;

        // The child is measured to exactly these bounds before it is placed.
        View item = obtainItemView(index, width, height);
        item.layout(left, top, right, bottom);

        return item;
    }

    private View obtainItemView(int index, int width, int height) {
        int itemViewType = adapter.getItemViewType(index);
        View convertView = null;
        // -1: view type that is never recycled
        if (itemViewType != -1) {
            // Null when no scrap view of this type is stacked, in which case the adapter inflates
            // a new one.
            convertView = recycler.getScrapView(itemViewType);
        }
        View result = adapter.getView(index, convertView, this);
        // Stores the view type on the view under tag_itemViewType.
        result.setTag(R.id.tag_itemViewType, itemViewType);
        result.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        attachItemView(result, index);
        return result;
    }

    private void attachItemView(View view, int index) {
        addView(view, index);
    }


    public void setAdapter(IDaPianAdapter adapter) {
        // Removing the old adapter's observer stops that adapter from triggering layouts here.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        // One scrap stack per view type; the adapter must not be null, since it is called here.
        recycler = new Recycler(adapter.getViewTypeCount());
        dataSetObserver = new DaPianDataSetObserver();
        this.adapter.registerDataSetObserver(dataSetObserver);
        // Forces the next onLayout to rebuild all children.
        dataChanged = true;
        requestLayout();
    }


    public static class Recycler {

        private Stack<View>[] scrapViews;

        public Recycler(int typeCount) {
            // The stack index is the view type, so the types must run from 0 to typeCount - 1.
            scrapViews = new Stack[typeCount];

            for (int i = 0; i < typeCount; i++) {
                scrapViews[i] = new Stack<View>();
            }
        }

        /**
         * Pops the most recently stored view for the type, or returns null when that stack is
         * empty.
         */
        public View getScrapView(int itemViewType) {
            try {
                return scrapViews[itemViewType].pop();
            } catch (EmptyStackException e) {
                return null;
            }
        }
    }

    private class DaPianDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Marks the data dirty and requests a layout, so the next onLayout rebuilds every
            // child.
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {

        }
    }
}
