/*
 * Renders an MDVsGridModel as one list item: a table filled from the model's head and rows, a
 * header text and two score texts. On each bind the scores are coloured by which is larger, and
 * the table gets the static matchInLiving flag that all instances share.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDVsGridModel;
import com.tencent.nbagametime.ui.match.adapter.MDVsTableAdapter;
import com.tencent.nbagametime.ui.widget.MDVsTable;

import me.drakeet.multitype.ItemViewBinder;

public class MDVsViewProvider extends ItemViewBinder<MDVsGridModel, MDVsViewProvider.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.table_md_vs_grid)
        MDVsTable table;
        @BindView(R.id.tv_table_header)
        TextView tvHeader;
        @BindView(R.id.tv_table_item_row1)
        TextView tvRow1;
        @BindView(R.id.tv_table_item_row2)
        TextView tvRow2;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Read at bind time rather than stored per model, so changing it affects only items bound
     * afterwards.
     */
    public static boolean matchInLiving = false;

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_match_detail_vs_score_table_fix, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, MDVsGridModel model) {
        Context context = holder.itemView.getContext();
        // A new adapter is built on every bind, replacing whatever a recycled holder showed for
        // its previous item.
        MDVsTableAdapter adapter = new MDVsTableAdapter(holder.itemView.getContext(), model.head, model.rows);
        holder.table.setAdapter(adapter);
        holder.tvHeader.setText(model.lasetHead);

        // Grey out the lower of the two scores; equal scores both stay blue
        try {
            int score1 = Integer.parseInt(model.lastRow1);
            int score2 = Integer.parseInt(model.lastRow2);
            // Both are reset to blue first because a recycled holder may still carry grey from an
            // earlier item; for example "102" and "98" leave row1 blue and row2 grey.
            holder.tvRow1.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
            holder.tvRow2.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
            if (score1 > score2) {
                holder.tvRow2.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            } else if (score1 < score2) {
                holder.tvRow1.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvRow1.setText(model.lastRow1);
        holder.tvRow2.setText(model.lastRow2);
        holder.table.setMatchInLiving(matchInLiving);
    }
}
