/*
 * Supplies a list row that is only the inflated line layout; no data from the item reaches the
 * view.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDAheadLine;

import me.drakeet.multitype.ItemViewBinder;

public class MDAheadLineViewProvider extends
        ItemViewBinder<MDAheadLine, RecyclerView.ViewHolder> {
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return newViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, MDAheadLine item) {
        bindItem((ViewHolder) holder, item);
    }

    protected ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_match_detail_ahead_line, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Nothing is bound, so every MDAheadLine row looks the same whatever the item holds.
     */
    protected void bindItem(ViewHolder holder, MDAheadLine item) {

    }

    /**
     * Has no view fields, so its constructor makes no ButterKnife binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View root) {
            super(root);
        }

    }
}
