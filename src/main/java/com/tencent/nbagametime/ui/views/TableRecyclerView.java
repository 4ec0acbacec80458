/*
 * A RecyclerView that ignores the height constraint its parent passes and measures itself against
 * a very large AT_MOST bound, so its height grows to fit all of its items.
 */
package com.tencent.nbagametime.ui.views;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class TableRecyclerView extends RecyclerView {

    public TableRecyclerView(Context context) {
        super(context);
    }

    public TableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, leaving the two high mode
     * bits free for AT_MOST.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        /* 使用AT_MOST和一个很大的高度值重新计算高度，以展开全部内容 */
        int heightSpec_new = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        /* 使用新计算的高度生成新的heightMeasureSpec参数 */
        super.onMeasure(widthSpec, heightSpec_new);
    }

}
