/*
 * Renders MDAheadDiffLabel items in a MultiType list as a one-line title row. onCreateViewHolder
 * inflates the row into a ViewHolder that binds its title view, and onBindViewHolder casts the
 * holder back to that type and sets the item's title through bindLabel.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDAheadDiffLabel;

import me.drakeet.multitype.ItemViewBinder;

public class MDAheadDiffLabelViewProvider extends ItemViewBinder<MDAheadDiffLabel,
    RecyclerView.ViewHolder> {
    @Override protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
        @NonNull MDAheadDiffLabel item) {
        // The cast relies on createViewHolder returning this class's ViewHolder.
        bindLabel((ViewHolder) holder, item);
    }

    @NonNull @Override protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull
        LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull
        ViewGroup parent) {
        // The row is inflated without attaching it; the RecyclerView adds it.
        View view = inflater.inflate(R.layout.item_match_detail_diff_label, parent, false);
        return new ViewHolder(view);
    }

    protected void bindLabel(ViewHolder holder, MDAheadDiffLabel item) {
        // The title is set on every bind, so a recycled row never shows the previous item's text.
        holder.mTitle.setText(item.getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_match_detail_diff_label_title)
        TextView mTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
