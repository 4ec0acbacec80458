package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.tencent.nbagametime.ui.widget.rvdivider.FlexibleDividerDecoration;
import com.tencent.nbagametime.ui.widget.rvdivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Unlike BaseAdapter, it supplies no getDividerPaint, so every subclass must provide one.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {

  protected Context context;
  protected List<T> items;
  protected LayoutInflater inflater;

  /**
   * Leaves items null. Subclasses built with this constructor keep their own list and must
   * override getItemCount.
   */
  public BaseRvAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public BaseRvAdapter(Context context, List<T> items) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getMarginStart(int position, RecyclerView parent) {
    return 0;
  }

  @Override
  public int getMarginEnd(int position, RecyclerView parent) {
    return 0;
  }

  @Override
  public boolean isDividerVisible(int position, RecyclerView parent) {
    return false;
  }
}
