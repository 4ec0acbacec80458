/*
 * Renders one feed row that holds a horizontal strip of sub-items. Each bind refills one shared
 * item list from the row's data and hands it to a single adapter, created lazily, whose entries
 * are drawn by LDaPianItemBinder. The bind then restores the last idle horizontal scroll offset.
 * The scroll listener is detached while the strip is reset and reattached at the end. A tap on the
 * row posts an EventClickDPFinder on the default event bus.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.DaPianFinderItem;
import com.tencent.nbagametime.model.event.EventClickDPFinder;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

public class LDaPianBinder extends ItemViewBinder<DaPianFinderItem, LDaPianBinder.ViewHolder> {

    /**
     * The backing list and adapter belong to the binder, not the holder, so every row this binder
     * binds shares them.
     */
    Items items = new Items();
    BaseRvAdapter adapter;
    private LDaPianItemBinder itemBinder;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_latest_dapian, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull DaPianFinderItem item) {
        Context context = holder.itemView.getContext();
        // A row with no sub-items returns here, so it gets no layout manager, adapter, click
        // handler or scroll listener from this bind.
        if (ListUtil.isEmpty(item.list)) return;

        // The adapter and item binder are created only on the first non-empty bind and are reused
        // afterwards.
        if (adapter == null) {
            items.addAll(item.list);
            adapter = new BaseRvAdapter(items);
            itemBinder = new LDaPianItemBinder();
            adapter.register(DaPianFinderItem.ListBean.class, itemBinder);
        }
        items.clear();
        items.addAll(item.list);
        holder.rvItems.removeOnScrollListener(scrollListener);
        holder.rvItems.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.rvItems.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Reapplies the offset saved when scrolling last settled. For example, if the strip rested
        // 300 px in, scrollBy(300, 0) moves the fresh layout back there.
        holder.rvItems.scrollBy(scrollOffset, 0);
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventClickDPFinder());
            }
        });
        holder.rvItems.addOnScrollListener(scrollListener);
    }

    /**
     * Horizontal pixel offset saved by scrollListener. It starts at 0, so the first bind does not
     * scroll.
     */
    private int scrollOffset;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            super.onScrollStateChanged(rv, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 记录横向滑动的位置，在数据刷新之后恢复滑动位置
                scrollOffset = rv.computeHorizontalScrollOffset();
            }
        }
    };

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rvItems)
        RecyclerView rvItems;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
