/*
 * Lays adapter rows out as a vertical column, each spanning the full width. With an adapter,
 * onMeasure keeps the given size, makes each row 49dp tall and spreads the leftover height as
 * equal gaps above, between and below the rows, or shrinks the rows when they do not fit. onLayout
 * rebuilds all children only while needsLayout is set, which happens in setAdapter and in the
 * observer's onChanged. Rows come from the adapter's getView, offered a scrap view from the
 * Recycler.
 */
package com.tencent.nbagametime.ui.video;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jalmetec.function.widget.againstview.utils.DensityUtil;
import com.tencent.nbagametime.R;

import java.math.BigDecimal;
import java.util.EmptyStackException;
import java.util.Stack;

public class DaPianFlow extends FrameLayout {
    private IDaPianAdapter adapter;
    DataSetObserver observer;
    /**
     * Holds one stack of reusable views per view type. getScrapView returns null for an empty
     * stack, but only EmptyStackException is caught, so a type outside 0 to count-1 throws.
     */
    public static class Recycler {
        private Stack<View>[] scrapViews;
        public Recycler(int viewTypeCount) {
            scrapViews = new Stack[viewTypeCount];
            for (int i = 0; i < viewTypeCount; i++) {
                scrapViews[i] = new Stack<>();
            }
        }

        public View getScrapView(int viewType) {
            try {
                return scrapViews[viewType].pop();
            } catch (EmptyStackException e) {
                return null;
            }
        }
    }
    private Recycler recycler;
    private boolean needsLayout;
    /**
     * Used as each row's height in onLayout, in pixels.
     */
    public BigDecimal itemWidth;
    final int defaultSize = 49;
    public BigDecimal itemSpacing;

    public DaPianFlow(Context context) {
        this(context, null);
    }

    public DaPianFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaPianFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    private Context context;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With an adapter the spec sizes are kept whatever the mode, and the row height and
        // spacing are computed from the measured height.
        if (adapter != null) {
            updateItemWidth();
            computeSpacing(heightSize);
        } else {
            // Without an adapter, an AT_MOST height or an UNSPECIFIED width measures the view as 0
            // by 0.
            if (heightMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
                widthSize = 0;
                heightSize = widthSize;
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // Children are removed and rebuilt only when needsLayout is set. For example, with height
        // 400, rows 147 and spacing 35: row 0 spans 35 to 182, row 1 spans 217 to 364, and 36
        // pixels remain below.
        if (adapter != null && needsLayout) {
            BigDecimal area = new BigDecimal(0);
            removeAllViews();
            area = area.add(itemSpacing);
            for (int position = 0; position < adapter.getViewTypeCount(); position++) {
                layoutChild(position, 0, area.intValue(), width, area.add(itemWidth).intValue());
                area = area.add(itemSpacing).add(itemWidth);
            }
            needsLayout = false;
        }
    }

    private void updateItemWidth() {
        // For example, 49dp converts to 147 px at density 3.
        itemWidth = new BigDecimal(DensityUtil.dip2px(defaultSize));
    }



    /**
     * The int passed to BigDecimal.divide is a rounding mode (4 half-up, 5 half-down), and the
     * result keeps the dividend's scale of 0, so values are whole pixels. For example, height 400
     * with 2 rows of 147 leaves 106, and 106/3 gives spacing 35. Height 200 gives spacing 0 and
     * rows of 100. With 0 rows the spacing is the whole height.
     */
    private void computeSpacing(int measuredHeight) {
        BigDecimal screenHeight = new BigDecimal(measuredHeight);
        BigDecimal areaHeight = itemWidth.multiply(new BigDecimal(adapter.getViewTypeCount()));
        BigDecimal residual = screenHeight.subtract(areaHeight);
        if (residual.intValue() <= 0 && adapter.getViewTypeCount() > 0) {
            itemSpacing = new BigDecimal(0);
            itemWidth = screenHeight.divide(new BigDecimal(adapter.getViewTypeCount()), 4);
        } else {
            itemSpacing = residual.divide(new BigDecimal(adapter.getViewTypeCount() + 1), 5);
        }
    }



    /**
     * The fourth and fifth arguments are right and bottom coordinates, so the child is measured as
     * width-l by height-t.
     */
    private View layoutChild(int position, int l, int t, int width, int height) {
        View child = obtainChild(position, width - l, height - t);
        child.layout(l, t, width, height);
        return child;
    }

    private View obtainChild(int position, int width, int height) {
        View child;
        child = null;
        int viewType = adapter.getItemViewType(position);
        if (viewType != -1) { // 0以下ItemViewType为特殊viewType 例如说ignore
            child = recycler.getScrapView(viewType);
        }
        child = adapter.getView(position, child, this);
        // Stores the row's view type on the view under tag_itemViewType.
        child.setTag(R.id.tag_itemViewType, viewType);
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        addChildView(child, position);
        return child;
    }

    private void addChildView(View child, int position) {

            // Added at index position, so child order follows adapter order.
            addView(child, position);


    }

    /**
     * The adapter must be non-null, since getCount is called on it. The observer is moved from the
     * old adapter to the new one, and the full layout is forced.
     */
    public void setAdapter(IDaPianAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        recycler = new Recycler(adapter.getCount());
        observer = new DaPianDataSetObserver();
        this.adapter.registerDataSetObserver(observer);
        needsLayout = true;
        requestLayout();
    }

    private class DaPianDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Any data change causes every row to be rebuilt on the next layout pass.
            DaPianFlow.this.needsLayout = true;
            DaPianFlow.this.requestLayout();
        }

        @Override
        public void onInvalidated() {

        }

    }
}
