/*
 * Feeds a RecyclerView with LatestSMBean items in a single layout, binding each position straight
 * to the same items index with no header offset. Clicks get only the base adapter's handling.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.model.beans.LatestSMBean;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.LatestSMVH;
import com.tencent.nbagametime.utils.DensityUtil;

public class LatestSMAdapter extends BaseAdapter<LatestSMBean.Item> {
    public LatestSMAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // There is a single view type, so every row gets the same holder.
        return new LatestSMVH(this, parent);
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder vh, int position) {
        vh.bindPosition(items, position);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // The colour is transparent and the stroke width 15dp, as in the headline list, for every
        // position.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(DensityUtil.dpToPx(context, 15));
        return paint;
    }

    @Override
    public void onItemClick(View v, int position, LatestSMBean.Item item) {
        // Only forwards to the base class; no navigation or reporting happens here.
        super.onItemClick(v, position, item);
    }
}
