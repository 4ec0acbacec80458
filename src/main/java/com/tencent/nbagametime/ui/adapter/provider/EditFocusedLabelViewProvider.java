/*
 * Renders a section header row for the sectioned team grid. bindLabel gives the row GridSLM params
 * with five columns, full width and the label's sectionFirstPosition. It then sets the label text
 * and shows the top divider on every header except the one whose section starts at position 0.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TeamRes;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;

import me.drakeet.multitype.ItemViewBinder;

public class EditFocusedLabelViewProvider extends ItemViewBinder<TeamRes.Label, RecyclerView.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top_divider)
        View topDivider;
        @BindView(R.id.tv_edit_my_focus_part)
        TextView label;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup group) {
        return inflateViewHolder(inflater, group);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, TeamRes.Label label) {
        // The cast relies on the holder having been built by this binder's inflateViewHolder.
        bindLabel((EditFocusedLabelViewProvider.ViewHolder) holder, label);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup group) {
        final View view = inflater.inflate(R.layout.item_edit_all_team_sticky_header, group, false);
        return new ViewHolder(view);
    }

    protected void bindLabel(final ViewHolder holder, final TeamRes.Label label) {
        final GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        lp.setSlm(GridSLM.ID);
        lp.setNumColumns(5);
        // Forcing MATCH_PARENT lets the header span the full grid width rather than taking a
        // single column slot.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.setFirstPosition(label.sectionFirstPosition);
        holder.itemView.setLayoutParams(lp);

        holder.label.setText(label.name);
        // Example: a header with sectionFirstPosition 0 hides its divider, while a header starting
        // at 12 shows it. This leaves no line above the first section.
        holder.topDivider.setVisibility(label.sectionFirstPosition == 0 ? View.GONE : View.VISIBLE);
    }

}
