/*
 * Shows a horizontal strip of title items for a LItem.VideoHeaderRv, with an optional trailing
 * "more" entry, in a nested RecyclerView. One shared Items list and one BaseRvAdapter are created
 * lazily on the first bind and reused on every later bind. The provider also implements the title
 * provider's click callback: a click updates the selected position, redraws the strip and posts
 * EventTitleClick. scrollToTitle lets outside code set the selection and scroll the strip to a
 * given position, using the RecyclerView remembered from the last bind.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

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
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventTitleClick;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

public class VDMultiHeaderViewProvider extends ItemViewBinder<LItem.VideoHeaderRv, VDMultiHeaderViewProvider.ViewHolder>
        implements VDMultiHeaderTitleProvider.onItemClick{

    /**
     * Shared by every bind of this provider: each bindTitles call clears and refills this list.
     */
    Items items = new Items();
    BaseRvAdapter adapter;
    private VDMultiHeaderTitleProvider titleProvider;
    private RecyclerView recyclerView;

    /**
     * Set only through the constructor. It decides whether list.moreName is appended as the last
     * entry.
     */
    private boolean showMore;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LItem.VideoHeaderRv videoHeaderRv) {
        bindTitles(holder, videoHeaderRv);
    }

    public VDMultiHeaderViewProvider(boolean showMore){
        this.showMore = showMore;
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.v_detail_multi_title_item, parent, false);
        return new ViewHolder(view);
    }

    protected void bindTitles(ViewHolder holder, LItem.VideoHeaderRv list) {
        Context context = holder.itemView.getContext();
        // the adapter is only created on the first bind
        if(adapter == null) {
            adapter = new BaseRvAdapter(items);
            titleProvider = new VDMultiHeaderTitleProvider(this);
            adapter.register(LItem.class, titleProvider);
            // Registering by type routes LItem entries to the title provider and String entries,
            // meaning moreName, to the "more" provider.
            adapter.register(String.class, new VDMultiHeaderMoreProvider(list.parentId));
        }
        // The contents are replaced in place rather than swapped for a new list, because the
        // adapter was built around this same Items instance.
        items.clear();
        items.addAll(list.mLItems);
        // With showMore true and two titles, the list holds three entries, the last one being the
        // moreName string.
        if(showMore) {
            items.add(list.moreName);
        }
        // Remembered so that scrollToTitle, called from outside a bind, can reach the last bound
        // strip.
        recyclerView = holder.mTitleRc;
        if(holder.mTitleRc.getLayoutManager() == null) {
            holder.mTitleRc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        }
        // Setting the same adapter again is skipped, so a rebind onto the same RecyclerView only
        // refreshes the data. A different or recycled RecyclerView gets the shared adapter
        // attached.
        if(holder.mTitleRc.getAdapter() != adapter) {
            holder.mTitleRc.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_title_tv) RecyclerView mTitleRc;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Before the first bind, titleProvider is null and clicks are ignored. Otherwise the selection
     * is applied and redrawn before EventTitleClick is posted.
     */
    @Override
    public void onItemClicked(int position) {
        if(titleProvider == null) {
            return;
        }
        titleProvider.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventTitleClick(position));
    }

    /**
     * The selection is set and redrawn even when no RecyclerView has been bound yet. Scrolling
     * only happens once a view with a layout manager is known; offset 0 puts the title at the
     * start edge.
     */
    public void scrollToTitle(int position){
        if(titleProvider == null)
            return;
        titleProvider.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // The cast assumes the LinearLayoutManager that bindTitles installs. A different manager
        // set on this view from outside would throw ClassCastException.
        if(recyclerView == null || recyclerView.getLayoutManager() == null)
            return;
        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }
}
