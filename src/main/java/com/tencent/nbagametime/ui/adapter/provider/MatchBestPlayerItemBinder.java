/*
 * Shows a BestPlayerRes as one list item holding a horizontally scrolling list of its players.
 * Each holder owns a nested MultiTypeAdapter over its own Items list, and BestPlayerItemBinder
 * draws the PlayerDetailBean entries. Binding replaces those items with data.players and refreshes
 * the nested list. A bind that carries payloads skips the refresh and only scrolls the nested list
 * back to its start.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.BestPlayerRes;
import com.tencent.nbagametime.model.PlayerDetailBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MatchBestPlayerItemBinder extends ItemViewBinder<BestPlayerRes, MatchBestPlayerItemBinder.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_best_player)
        public RecyclerView mPlayerRv;

        MultiTypeAdapter adapter;
        /**
         * The adapter is built over this list, so bind edits it in place and then notifies rather
         * than creating a new adapter.
         */
        Items items = new Items();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            adapter = new MultiTypeAdapter(items);
            adapter.register(PlayerDetailBean.class, new BestPlayerItemBinder());
            mPlayerRv.setAdapter(adapter);
            mPlayerRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        public void bind(@NonNull BestPlayerRes data) {
            items.clear();
            // An empty players list leaves the nested list empty.
            items.addAll(data.players);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_match_best_player, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, BestPlayerRes data) {
        holder.bind(data);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, BestPlayerRes data, @NonNull List<Object> payloads) {
        // Full rebind without payloads, otherwise only reset the scroll position
        if (ListUtil.isEmpty(payloads)) {
            holder.bind(data);
        } else {
            holder.mPlayerRv.scrollToPosition(0);
        }
    }
}
