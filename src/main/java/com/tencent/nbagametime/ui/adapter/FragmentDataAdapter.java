/*
 * Shows each entry of a mixed Object list in a DataVH holder, which binds itself from the list and
 * a position. Each divider is a 15dp stroke in color 0.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.DataVH;
import com.tencent.nbagametime.utils.DensityUtil;

import java.util.List;

public class FragmentDataAdapter extends BaseAdapter<Object> {

  /**
   * The list is shared with the caller and not copied, since BaseAdapter keeps the reference it is
   * given.
   */
  public FragmentDataAdapter(Context context, List list) {
    super(context, list);
  }

  @Override
  public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DataVH(this, parent);
  }

  @Override
  public void onBindViewHolder(BaseRvViewHolder holder, int position) {
    // The holder gets the whole list and an index rather than a single item.
    holder.bindPosition(items, position);
  }

  @Override
  public Paint dividerPaint(int position, RecyclerView parent) {
    Paint result = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Color 0 has zero alpha, so the 15dp stroke draws as blank space.
    result.setColor(0);
    result.setStrokeWidth(DensityUtil.dpToPx(context, 15));
    return result;
  }
}
