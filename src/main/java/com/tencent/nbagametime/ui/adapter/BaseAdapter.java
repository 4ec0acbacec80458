/*
 * A generic RecyclerView adapter base that holds one item list, a context and its inflater, and
 * gives default answers to the divider decoration: dividers hidden, zero margins and a null paint.
 * Subclasses create and bind the view holders and may override the click hooks and the divider
 * methods. None of the list-editing methods calls a notify method, so callers must notify the
 * RecyclerView themselves after changing items.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.jalmetec.library.widget.divider.FlexibleDividerDecoration;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseRvViewHolder>
    implements FlexibleDividerDecoration.PaintProvider,
    FlexibleDividerDecoration.VisibilityProvider,
    HorizontalDividerItemDecoration.MarginProvider {

  protected Context context;
  protected List<T> items;
  /** The legacy adapters' name for items: the same list. */
  protected List<T> dataList;
  protected LayoutInflater inflater;

  public BaseAdapter(Context context) {
    // Starts with a fresh empty ArrayList, so the list-editing methods work even when no list is
    // passed.
    init(context, new ArrayList<T>());
  }

  public BaseAdapter(Context context, List<T> list) {
    init(context, list);
  }

  /**
   * items and dataList point at one list, so a change through either name shows in both; the
   * passed list is kept as it is, not copied, so the caller's later edits appear in the adapter.
   */
  private void init(Context context, List<T> list) {
    this.context = context;
    this.items = list;
    this.dataList = list;
    this.inflater = LayoutInflater.from(context);
  }

  public void clearItems() {
    if (items != null) {
      items.clear();
    }
  }

  public void addItems(Collection<? extends T> newItems) {
    // A null collection is ignored instead of being passed to addAll.
    if (newItems != null) {
      items.addAll(newItems);
    }
  }

  /** The legacy callers' names of clearItems, addItems and getData; none of them notifies. */
  public void clear() {
    clearItems();
  }

  public void addAll(Collection<? extends T> newItems) {
    addItems(newItems);
  }

  public void add(T item) {
    items.add(item);
  }

  public List<T> getItems() {
    return items;
  }

  /**
   * Empty hooks for subclasses; LatestDetailAdapter overrides onItemClick.
   */
  public void onItemClick(View view, int position, T elem) {
  }

  public void onItemLongClick(View view, int position) {
  }

  /** Holders report a click on one of their views here; subclasses handle it in handleItemClick. */
  public void onViewClick(View view, int position, T elem) {
    handleItemClick(view, position, elem);
  }

  /**
   * Does nothing by default, so clicks that holders report through onViewClick are dropped unless
   * a subclass overrides this.
   */
  public void handleItemClick(View view, int position, T elem) {
  }

  public Context getContext() {
    return context;
  }

  public List<T> getData() {
    return items;
  }

  public LayoutInflater getInflater() {
    return inflater;
  }

  public boolean isEmpty() {
    return ListUtil.isEmpty(items);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public boolean shouldHideDivider(int position, RecyclerView parent) {
    return true;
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
  public Paint dividerPaint(int position, RecyclerView parent) {
    // Null by default; subclasses that draw dividers return their own Paint.
    return null;
  }
}
