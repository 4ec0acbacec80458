/*
 * Supplies a fixed row layout for MDVsTTNBAPlayer items in a MultiType list. The row is inflated
 * once per holder and never changes afterward, so binding reads nothing from the model.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDVsTTNBAPlayer;

import me.drakeet.multitype.ItemViewBinder;

public class MDVsTTNBAPlayerProvider extends ItemViewBinder<MDVsTTNBAPlayer, MDVsTTNBAPlayerProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_match_vs_ttnba_player, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, MDVsTTNBAPlayer player) {
        // The layout is static; there is nothing to bind.
    }

    /**
     * The holder has no bound fields. The item view alone is enough, since nothing on it is
     * updated per item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
