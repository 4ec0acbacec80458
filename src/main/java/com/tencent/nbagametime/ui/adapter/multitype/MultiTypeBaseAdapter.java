/*
 * Gives subclasses the same pool-based view-type dispatch as MultiTypeAdapter, but over a list it
 * owns and mutates itself. Its divider callbacks are neutral defaults: no paint, always hidden and
 * zero margins, so subclasses override them to draw dividers. The add, insert and clear methods
 * change only the list and call no notify method, so callers must tell the RecyclerView after each
 * change.
 */
package com.tencent.nbagametime.ui.adapter.multitype;

import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalmetec.library.widget.divider.FlexibleDividerDecoration;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 细节逻辑由子类实现，大多数情况下请使用{@link MultiTypeAdapter}
 */
public abstract class MultiTypeBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

	private LayoutInflater inflater;
	private List<TypeItem> items;

	public MultiTypeBaseAdapter() {
		super();
		// Creates the backing list here, so it exists from construction onward.
		if (items == null) {
			items = new ArrayList<>();
		}
	}

	@Override
	public int getItemViewType(int position) {
		ItemContent content = items.get(position).content;
		return MultiTypePool.getContentTypes().indexOf(content.getClass());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (inflater == null) {
			inflater = LayoutInflater.from(parent.getContext());
		}
		final ItemViewProvider provider = MultiTypePool.getViewProvider(viewType);
		return provider.createViewHolder(inflater, parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		TypeItem item = items.get(position);
		MultiTypePool.getViewProvider(viewType).bind(holder, item, position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public Paint dividerPaint(int position, RecyclerView parent) {
		// A null paint is paired with shouldHideDivider returning true; a subclass that shows
		// dividers must override both.
		return null;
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

	public void clearItems() {
		if (items != null) {
			items.clear();
		}
	}

	public void addItem(TypeItem item) {
		if (items != null) {
			items.add(item);
		}
	}

	/**
	 * The parameter shadows the field, so this.items is the adapter's own list; a null collection
	 * is ignored.
	 */
	public void addItems(Collection<? extends TypeItem> items) {
		if (null != items) {
			this.items.addAll(items);
		}
	}

	/**
	 * Position must be within 0 to size, or ArrayList throws IndexOutOfBoundsException; a null
	 * collection is ignored.
	 */
	public void insertItems(int position, Collection<? extends TypeItem> items) {
		if (null != items) {
			this.items.addAll(position,items);
		}
	}

}
