/*
 * Shows a MDVsDiffLabel as a one-line title row in a MultiType list. A holder is created once per
 * inflated row and keeps its label view. Each bind only copies the model's label string into that
 * view, so recycling needs no reset.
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
import com.tencent.nbagametime.model.MDVsDiffLabel;

import me.drakeet.multitype.ItemViewBinder;

public class MDVSDiffLabelViewProvider extends ItemViewBinder<MDVsDiffLabel, MDVSDiffLabelViewProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemLayout = inflater.inflate(R.layout.item_match_detail_diff_label, parent, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, MDVsDiffLabel label) {
        // This one assignment is the whole bind. Every other property of the view stays as the
        // layout set it.
        holder.label.setText(label.label);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_match_detail_diff_label_title)
        TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
