/*
 * Draws a symmetric bracket chart as a ViewGroup in which each cell, connector line and bar is a
 * child view supplied by an AgainstAdapter. onMeasure turns the given width into cell, gap and
 * offset sizes as fractions of a 375-unit reference width, and turns the height into row spacing.
 * onLayout then discards all children and rebuilds them from those sizes. Each child is requested
 * by (position, group): non-negative positions are cells and the middle rectangle, while -2, -3
 * and -4 are the upper connectors, the lower connectors and the two bars beside the rectangle. A
 * rebuild only happens after setAdapter or an adapter change notification sets needsLayout.
 */
package com.jalmetec.function.widget.againstview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetec.function.R;
import com.jalmetec.function.widget.againstview.utils.DensityUtil;

import java.math.BigDecimal;
import java.util.EmptyStackException;
import java.util.Stack;

public class AgainstView extends ViewGroup {


    //中间矩形的高度比例
    final int rowHeightNumerator = 72;
    /**
     * Every fraction is applied with integer arithmetic, so each result is truncated: heights use
     * 72/401 of the view height and widths use n/375 of the view width.
     */
    final int rowHeightDenominator = 401;
    //正常cell的宽度
    final int cellWidthNumerator = 84;
    //"中间战队分布"部分的对战图的宽度
    final int wideWidthNumerator = 265;
    //对战图所在页面宽度
    final int widthDenominator = 375;

    /**
     * Pixel sizes that onMeasure fills in and onLayout reads; verticalGap starts at 20dp and is
     * replaced only when computeHeights finds enough spare height, otherwise the last value is
     * kept.
     */
    private int verticalGap;
    private int gap;
    private int cellWidth;
    private int cellHeight;
    private int wideWidth;
    private int smallHeight;
    private int offset;

    /**
     * Cell width in dp divided by 84, passed to every getView call so adapters can scale content
     * against an 84-unit reference cell.
     */
    private BigDecimal ratio;

    Context context;
    AgainstAdapter adapter;
    /**
     * Passed to the adapter as isFirst for every child of the first rebuild, then cleared at the
     * end of that onLayout pass.
     */
    boolean firstLayout = true;
    private Recycler recycler;

    /**
     * Set by setAdapter and by the data observer; onLayout rebuilds children only while it is true
     * and clears it afterwards.
     */
    boolean needsLayout;
    DataSetObserver adapterObserver;

    public AgainstView(Context context) {
        this(context, null);
    }

    public AgainstView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgainstView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setWillNotDraw(false);
        initPadding(attrs);
    }

    private void initPadding(AttributeSet attrs) {
        // 对应cell所在的行上下空隙，需根据实际效果设定
        verticalGap = DensityUtil.dip2px(getContext(), 20);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        // With no adapter the view collapses to 0x0 when the height may shrink or the width is
        // unconstrained; otherwise it takes the spec sizes.
        if (adapter == null) {
            if (heightMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
                width = 0;
                height = 0;
            } else {
                width = widthSize;
                height = heightSize;
            }
        } else {
            // With an adapter the spec sizes are used whatever the mode, and all cell metrics are
            // recomputed from them before layout.
            width = widthSize;
            height = heightSize;
            computeCellSizes(width);

            computeHeights(height);
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Four cells across, with the remainder split into eight gaps. Example for width 750:
     * cellWidth = 750*84/375 = 168, gap = (750-672)/8 = 9, wideWidth = 530, offset = 90/8 = 11.
     */
    private void computeCellSizes(int width) {
        cellWidth = width * cellWidthNumerator / widthDenominator;
        gap = (width - (4 * cellWidth)) / 8;
        wideWidth = width * wideWidthNumerator / widthDenominator;

        //正常cell左右两边走星的长度
        offset = 10 * gap / 8;
        // The numerator is cellWidth converted from px to dp; the division keeps 10 decimal places
        // with ROUND_HALF_DOWN.
        ratio = new BigDecimal(DensityUtil.px2dip(getContext(), (float) cellWidth)).divide(new BigDecimal(84), 10, BigDecimal.ROUND_HALF_DOWN);
    }

    private void computeHeights(int height) {
        // Cells keep an 84:48 aspect ratio, so a width of 168 gives a height of 96.
        cellHeight = cellWidth * 48 / 84;
        smallHeight = height * rowHeightNumerator / rowHeightDenominator;
        // The term 2*11*cellHeight/4 reserves 5.5 cell heights. For height 802 and cellHeight 96:
        // 802 - 528 - 144 = 130, which gives verticalGap 130/6 = 21 if 130 px is at least 12dp;
        // below that the previous verticalGap stays.
        int extraHeight = height - 2 * 11 * cellHeight / 4 - smallHeight;
        if (extraHeight >= DensityUtil.dip2px(getContext(), 12)) {
            verticalGap = extraHeight / 6;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int controlWidth = r - l;
        int controlHeight = b - t;

        // Without needsLayout the pass leaves the existing children where they are; with it,
        // removeAllViews runs first so the pass adds a complete fresh set.
        if (adapter != null && needsLayout) {
            removeAllViews();

            int gap = this.gap;

            /**
             * the first row
             */
            int left = gap;
            int firstRowTop = 0;
            //actually 4
            int count = 0;
            // Places round 0 groups 0-3 as two pairs flush with the left and right edges. With
            // width 750, cellWidth 168 and gap 9 the lefts are 9, 186, then 750-354 = 396 and
            // 750-177 = 573.
            int i = 0;
            //get the 4 views of the first row
            while (count < 4) {
                layoutCell(0, i, left, firstRowTop, left + cellWidth, firstRowTop + cellHeight);
                count++;
                left += gap + cellWidth;
                if (count == 2) {
                    left = controlWidth - 2 * (cellWidth + gap);
                } else if (count == 3) {
                    left = controlWidth - (cellWidth + gap);
                }
                i++;
            }


            /**
             * the second row
             */
            int top = firstRowTop + cellHeight + verticalGap;
            // Each second-row cell is centred under its pair: (3*9+168)/2 = 97 lies midway between
            // lefts 9 and 186, and the right cell mirrors it at 750-97-168 = 485.
            int left2 = (gap * 3 + cellWidth) / 2;
            for (int j = 0; j < 2; j++) {
                layoutCell(1, j, left2, top, left2 + cellWidth, top + cellHeight);
                left2 = controlWidth - (3 * gap + cellWidth) / 2 - cellWidth;
            }

            //横梁上部分(共8根)
            layoutTopBars(controlWidth, firstRowTop, (gap * 3 + cellWidth) / 2, top);
            //中间的矩形
            int smallTop = (controlHeight - smallHeight) / 2;
            // The round 3 rectangle is centred in both directions at wideWidth by smallHeight.
            int smallLeft = (controlWidth - wideWidth) / 2;
            layoutCell(3, 0, smallLeft, smallTop, smallLeft + wideWidth, smallTop + smallHeight);

            //上半部分中间的cell及其连接线
            int midTop = (int) (smallTop - 3 * (verticalGap / 2.0) - cellHeight);
            // The upper round 2 cell sits 1.5 verticalGap above the rectangle; dividing by 2.0
            // keeps the half gap from being truncated before the multiply.
            int midLeft = (controlWidth - cellWidth) / 2;
            layoutCell(2, 0, midLeft, midTop, midLeft + cellWidth, midTop + cellHeight);
            // Connectors are 1px lines, with horizontals spanning centre-1 to centre. gap*3/2 +
            // cellWidth is the centre of the left second-row cell (13+168 = 181, and 97+84 = 181),
            // so the lines run across from that x to the middle cell's sides.
            int leftTop = midTop - 1 + cellHeight / 2;
            int leftLeft1 = gap * 3 / 2 + cellWidth;
            int leftLeft2 = (controlWidth - cellWidth) / 2;
            layoutCell(-2, 0, leftLeft1, leftTop, leftLeft2, midTop + cellHeight / 2);
            int rightLeft1 = (controlWidth - cellWidth) / 2 + cellWidth;
            int rightLeft2 = controlWidth - (cellWidth + gap * 3 / 2);
            layoutCell(-2, 0, rightLeft1, leftTop, rightLeft2, midTop + cellHeight / 2);
            // These verticals drop from the bottom of the second-row cells to the middle cell's
            // centre line, meeting the horizontals at the same x.
            layoutCell(-2, 0, gap * 3 / 2 + cellWidth, top + cellHeight, gap * 3 / 2 + cellWidth + 1, midTop + cellHeight / 2);
            layoutCell(-2, 0, controlWidth - (gap * 3 / 2 + cellWidth) - 1, top + cellHeight, controlWidth - (gap * 3 / 2 + cellWidth), midTop + cellHeight / 2);

            // Mirrors midTop below the rectangle for round 2 group 1.
            int fifthRowTop = (int) (smallTop + smallHeight + 3 * (verticalGap / 2.0));
            //the middle one in the fifth row
            int midFifthLeft = (controlWidth - cellWidth) / 2;
            layoutCell(2, 1, midFifthLeft, fifthRowTop, midFifthLeft + cellWidth, fifthRowTop + cellHeight);

            /**
             * the sixth row
             */
            int sixthRowTop = controlHeight - cellHeight;
            //the left view in the sixth row
            int sixthRowLeft = gap;
            // The bottom row repeats the first row's x positions flush with the bottom edge, using
            // groups 4-7 of round 0.
            int sixthRowCount = 0;
            int sixthRowIndex = 0;
            while (sixthRowCount < 4) {
                layoutCell(0, 4 + sixthRowIndex, sixthRowLeft, sixthRowTop, sixthRowLeft + cellWidth, sixthRowTop + cellHeight);

                sixthRowCount += 1;
                sixthRowLeft += gap + cellWidth;
                if (sixthRowCount == 2) {
                    sixthRowLeft = controlWidth - 2 * (cellWidth + gap);
                } else if (sixthRowCount == 3) {
                    sixthRowLeft = controlWidth - (cellWidth + gap);
                }
                sixthRowIndex++;
            }
            /**
             * the
             * seventh row
             */
            int seventhRowTop = controlHeight - verticalGap - cellHeight - cellHeight;
            // One verticalGap above the bottom row, reusing the second row's centred x positions
            // for round 1 groups 2 and 3.
            int seventhRowLeft = (gap * 3 + cellWidth) / 2;
            for (int k = 0; k < 2; k++) {
                layoutCell(1, 2 + k, seventhRowLeft, seventhRowTop, seventhRowLeft + cellWidth, seventhRowTop + cellHeight);
                seventhRowLeft = controlWidth - (3 * gap + cellWidth) / 2 - cellWidth;
            }
            //横梁下部分(8根)
            layoutBottomBars(controlWidth, (gap * 3 + cellWidth) / 2, sixthRowTop, seventhRowTop);

            /**
             * the bars above and below the middle rectangle
             */
            int firstBarLeft = (int) (((gap * 3 + cellWidth) / 2 + cellWidth + 2.5 * offset));
            // The bars span between the inner edges of the second-row cells, inset 2.5 offsets
            // each side: 97+168+27.5 = 292 to 750-292.5 = 457 in the example, after the casts
            // truncate.
            int firstBarRight = (int) (controlWidth - (gap * 3 + cellWidth) / 2 - cellWidth -
                    2.5 * offset);
            // Bar height keeps a 58:34 width-to-height ratio, e.g. 34*165/58 = 96.
            int verticalBarHeight = 34 * (firstBarRight - firstBarLeft) / 58;
            // top - verticalGap is the first row's bottom, so after cellHeight is added back the
            // upper bar is centred between that bottom and midTop; the lower bar uses the same
            // offsets below the lower round 2 cell.
            int topBarTopOffset = (midTop - (top - verticalGap)) / 2;
            topBarTopOffset = topBarTopOffset - verticalBarHeight / 2;
            int topBarBottomOffset = topBarTopOffset + verticalBarHeight;
            layoutCell(-4, 0, firstBarLeft, topBarTopOffset + cellHeight, firstBarRight, topBarBottomOffset + cellHeight);
            layoutCell(-4, 1, firstBarLeft, fifthRowTop + cellHeight + topBarTopOffset, firstBarRight,
                    fifthRowTop + cellHeight + topBarBottomOffset);


            //lines linking the middle cell of the fifth row
            layoutCell(-3, 0, (gap * 3 / 2) + cellWidth, fifthRowTop -
                    1 + cellHeight / 2, (controlWidth - cellWidth) / 2, fifthRowTop + cellHeight / 2);
            // Round -3 lines mirror the upper connectors: horizontals on the lower round 2 cell's
            // centre line, and verticals from there down to the seventh row's top.
            int rightSecondLeft = (controlWidth - cellWidth) / 2 + cellWidth;
            int rightSecondRight = controlWidth - (cellWidth + gap * 3 / 2);
            layoutCell(-3, 0, rightSecondLeft, fifthRowTop -
                    1 + cellHeight / 2, rightSecondRight, fifthRowTop + cellHeight / 2);
            layoutCell(-3, 0, (gap * 3 / 2) + cellWidth, fifthRowTop +
                            cellHeight / 2, (gap * 3 / 2) + cellWidth + 1,
                    seventhRowTop);
            layoutCell(-3, 0, controlWidth -
                            ((gap * 3 / 2) + cellWidth) - 1, fifthRowTop + cellHeight / 2, controlWidth -
                            (gap * 3 / 2 + cellWidth),
                    seventhRowTop);

            // Both flags are cleared only after a full rebuild, so an exception from the adapter
            // mid-pass leaves them set.
            needsLayout = false;
            firstLayout = false;
        }
    }

    /**
     * 连接第六行和第七行的横线与竖线
     */
    private void layoutBottomBars(int controlWidth, int seventhRowLeft, int sixthRowTop, int
            seventhRowTop) {
        //left
        layoutCell(-3, 0, seventhRowLeft - offset, seventhRowTop -
                1 + cellHeight / 2, seventhRowLeft, seventhRowTop +
                cellHeight / 2);
        // Each stub is offset pixels long and 1px tall on the seventh-row cell's centre line,
        // leaving the cell's left or right edge.
        layoutCell(-3, 0, seventhRowLeft + cellWidth, seventhRowTop -
                        1 + cellHeight / 2, seventhRowLeft + cellWidth + offset, seventhRowTop +
                        cellHeight / 2);

        //right
        layoutCell(-3, 0, controlWidth -
                        (gap * 3 + cellWidth) / 2 -
                        cellWidth - offset, seventhRowTop -
                        1 + cellHeight / 2, controlWidth -
                        (gap * 3 + cellWidth) / 2 -
                        cellWidth,
                seventhRowTop +
                        cellHeight / 2);


        layoutCell(-3, 0, controlWidth -
                        (gap * 3 + cellWidth) / 2, seventhRowTop -
                        1 + cellHeight / 2, controlWidth -
                        (gap * 3 + cellWidth) / 2 +
                        offset,
                seventhRowTop +
                        cellHeight / 2);


        //左侧cell两边的竖线
        layoutCell(-3, 0, seventhRowLeft - offset, seventhRowTop +
                        cellHeight / 2, seventhRowLeft - offset + 1,
                sixthRowTop);
        // Verticals run from the stub ends down to the bottom row's top; with the example numbers
        // x = 86 falls inside the first cell's span 9 to 177.
        layoutCell(-3, 0, seventhRowLeft + cellWidth +
                        offset - 1, seventhRowTop + cellHeight / 2, seventhRowLeft + cellWidth +
                        offset,
                sixthRowTop);

        //右侧cell两边的竖线
        layoutCell(-3, 0, controlWidth -
                        (gap * 3 + cellWidth) / 2 -
                        cellWidth - offset, seventhRowTop +
                        cellHeight / 2, controlWidth -
                        (gap * 3 + cellWidth) / 2 -
                        cellWidth -
                        offset + 1,
                sixthRowTop);
        layoutCell(-3, 0, controlWidth -
                        (gap * 3 + cellWidth) / 2 +
                        offset - 1, seventhRowTop +
                        cellHeight / 2, controlWidth -
                        (gap * 3 + cellWidth) / 2 +
                        offset,
                sixthRowTop);
    }

    /**
     * 连接第一行和第二行的横线与竖线
     */
    private void layoutTopBars(int controlWidth, int firstRowTop, int secondRowLeft, int
            secondRowTop) {


        /**
         * 连接第一行和第二行
         */
        //left
        layoutCell(-2, 0, secondRowLeft - offset, secondRowTop -
                1 + cellHeight / 2, secondRowLeft, secondRowTop +
                cellHeight / 2);
        // Same stub pattern as the bottom half, drawn at the second row's centre line with round
        // -2.
        layoutCell(-2, 0, secondRowLeft + cellWidth, secondRowTop -
                        1 + cellHeight / 2, secondRowLeft + cellWidth + offset, secondRowTop +
                        cellHeight / 2);

        //right
        layoutCell(-2, 0, controlWidth -
                        (gap * 3 + cellWidth) / 2 -
                        cellWidth - offset, secondRowTop -
                        1 + cellHeight / 2, controlWidth -
                        (gap * 3 + cellWidth) / 2 -
                        cellWidth,
                secondRowTop +
                        cellHeight / 2);


        layoutCell(-2, 0, controlWidth -
                        (gap * 3 + cellWidth) / 2, secondRowTop -
                        1 + cellHeight / 2, controlWidth -
                        (gap * 3 + cellWidth) / 2 +
                        offset,
                secondRowTop +
                        cellHeight / 2);

        //左侧cell两边的竖线
        layoutCell(-2, 0, secondRowLeft - offset, firstRowTop +
                        cellHeight, secondRowLeft - offset + 1,
                secondRowTop + cellHeight / 2 - 1);
        // The verticals end one pixel above the second-row centre line, where the horizontal
        // stub's top edge lies.
        layoutCell(-2, 0, secondRowLeft + cellWidth +
                        offset - 1, firstRowTop + cellHeight, secondRowLeft + cellWidth +
                        offset,
                secondRowTop + cellHeight / 2 - 1);

        //右侧cell两边的竖线
        layoutCell(-2, 0, controlWidth -
                        (gap * 3 + cellWidth) / 2 -
                        cellWidth - offset, firstRowTop +
                        cellHeight, controlWidth -
                        (gap * 3 + cellWidth) / 2 -
                        cellWidth -
                        offset + 1,
                secondRowTop + cellHeight / 2 - 1);
        layoutCell(-2, 0, controlWidth -
                        (gap * 3 + cellWidth) / 2 +
                        offset - 1, firstRowTop +
                        cellHeight, controlWidth -
                        (gap * 3 + cellWidth) / 2 +
                        offset,
                secondRowTop + cellHeight / 2 - 1);
    }

    /**
     * Returns the child already measured to exactly right-left by bottom-top and placed at those
     * parent coordinates.
     */
    private View layoutCell(int position, int group, int left, int top, int right, int bottom) {
        View child = obtainView(position, group, right - left, bottom - top);
        child.layout(left, top, right, bottom);

        return child;
    }


    /**
     * A view type of -1 skips the recycler, so the adapter receives a null convertView. Any other
     * type pops a stored view from that type's stack, or null when the stack is empty. Type, round
     * and group are stored as tags on the child.
     */
    private View obtainView(int position, int group, int width, int height) {
        int itemViewType = adapter.getItemViewType(position, group);
        View scrapView = itemViewType == -1 ? null : recycler.getScrapView(itemViewType);

        View child = adapter.getView(position, group, scrapView, this, firstLayout, ratio);

        child.setTag(R.id.tag_itemViewType, Integer.valueOf(itemViewType));
        child.setTag(R.id.tag_itemRound, Integer.valueOf(position));
        child.setTag(R.id.tag_itemGroup, Integer.valueOf(group));

        // Measured EXACTLY to the box so the child's size matches the layout call that follows.
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        child.measure(widthSpec, heightSpec);

        attachView(child, position, group);

        return child;
    }

    /**
     * The round number is passed to addView as the child index.
     */
    private void attachView(View child, int position, int group) {
        addView(child, position);
    }

    /**
     * The new adapter must be non-null, since getCount is called on it, and that count sets the
     * number of recycler stacks. The old observer is unregistered first so a replaced adapter no
     * longer triggers layouts.
     */
    public void setAdapter(AgainstAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }

        this.adapter = adapter;
        recycler = new Recycler(adapter.getCount());

        adapterObserver = new AgainstDataSetObserver();
        this.adapter.registerDataSetObserver(adapterObserver);

        needsLayout = true;
    }

    /**
     * One stack of spare views per view type index, from 0 up to the count given at construction.
     */
    public static class Recycler {
        private Stack<View>[] scrapViews;

        public Recycler(int viewTypeCount) {
            this.scrapViews = new Stack[viewTypeCount];

            for (int i = 0; i < viewTypeCount; i++) {
                scrapViews[i] = new Stack<>();
            }
        }

        /**
         * Returns null instead of throwing when the type's stack is empty.
         */
        public View getScrapView(int viewType) {
            try {
                return scrapViews[viewType].pop();
            } catch (EmptyStackException e) {
                return null;
            }
        }

    }

    /**
     * onChanged marks the chart for a full rebuild and requests a new layout pass.
     */
    private class AgainstDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            needsLayout = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
        }
    }

}
