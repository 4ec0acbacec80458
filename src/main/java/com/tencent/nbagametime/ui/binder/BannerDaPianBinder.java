/*
 * Binds the featured-video banner row, a horizontal RecyclerView of DapianItemViewModel cards. One
 * adapter and one Items list live on the binder itself, so every bound row shares them. Each bind
 * refills that list from the model, reattaches the adapter and restores the horizontal scroll
 * offset saved when scrolling last stopped. Tapping the row itself posts a report event and then
 * an EventClickDPFinder.
 */
package com.tencent.nbagametime.ui.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midavel.base.base.BaseRvAdapter;
import com.midavel.data_treating.event.ReportEvent;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.events.EventClickDPFinder;
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianItemViewModel;
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianViewModel;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

//视频-大片-精选的轮播图
public class BannerDaPianBinder extends BaseItemViewBinder<DapianViewModel, BannerDaPianBinder.ViewHolder> {
    /**
     * Created on the first non-empty bind and reused afterwards, with the card binder registered
     * for DapianItemViewModel.
     */
    BaseRvAdapter adapter;
    Items items = new Items();
    private BannerDaPianListItemBinder itemBinder;
    /**
     * Horizontal offset in px, saved when scrolling goes idle and replayed with scrollBy on the
     * next bind.
     */
    private int scrollOffset;

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final View rootView = inflater.inflate(R.layout.item_latest_dapian, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final DapianViewModel model) {
        Context context = holder.itemView.getContext();
        // With no items the holder's list is detached, so it does not keep showing the cards of
        // the row it showed last.
        if (ListUtil.isEmpty(model.getList())) {
            holder.rvItems.setAdapter(null);
            return;
        }

        if (adapter == null) {
            items.addAll(model.getList());
            adapter = new BaseRvAdapter(items);
            itemBinder = new BannerDaPianListItemBinder();
            adapter.register(DapianItemViewModel.class, itemBinder);
            // Card taps go to the item event listener this binder holds when the adapter is
            // created.
            itemBinder.setOnItemEventListener(getOnItemEventListener());
        }
        // The shared list is refilled in place, which is why notifyDataSetChanged is called below.
        items.clear();
        items.addAll(model.getList());

        // The listener is removed here and added again at the end, so rebinding the same holder
        // does not stack duplicate listeners.
        holder.rvItems.removeOnScrollListener(scrollListener);
        // A new layout manager on each bind starts at offset 0, so the scrollBy below moves the
        // list to the saved position.
        holder.rvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.rvItems.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        holder.rvItems.scrollBy(scrollOffset, 0);
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                //精选大片-更多-统计
                EventBus.getDefault().post(new ReportEvent.SimpleClickEvent("headlines_more_click"));
                EventBus.getDefault().post(new EventClickDPFinder());
            }
        });
        holder.rvItems.addOnScrollListener(scrollListener);

    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The offset is saved only after scrolling stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The px distance scrolled from the start, which is the value scrollBy replays on
                // the next bind.
                scrollOffset = recyclerView.computeHorizontalScrollOffset();
            }
        }
    };

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rvItems)
        RecyclerView rvItems;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

}
