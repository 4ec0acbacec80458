/*
 * Another RecyclerView adapter base, built on plain RecyclerView.ViewHolder, that keeps a context,
 * its inflater and, if one is given, an item list. Like BaseAdapter it hides dividers and gives
 * zero margins. It has no list helpers and no getItemCount, so subclasses such as GameListAdapter
 * count and bind their own data.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.jalmetec.library.widget.divider.FlexibleDividerDecoration;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Unlike BaseAdapter, it supplies no dividerPaint, so every subclass must provide one.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {

  protected Context context;
  protected List<T> items;
  protected LayoutInflater inflater;

  /**
   * Leaves items null; a subclass using this constructor must keep and count its own list.
   */
  public BaseRvAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * The given list is kept as it is, not copied.
   */
  public BaseRvAdapter(Context context, List<T> items) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int dividerLeftMargin(int position, RecyclerView parent) {
    return 0;
  }

  @Override
  public int dividerRightMargin(int position, RecyclerView parent) {
    return 0;
  }

  @Override
  public boolean shouldHideDivider(int position, RecyclerView parent) {
    return true;
  }
}
