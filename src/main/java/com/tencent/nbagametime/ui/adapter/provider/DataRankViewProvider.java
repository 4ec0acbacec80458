/*
 * Binds a DataRankModel to a row holding a table widget inside a sectioned list. Each bind
 * converts the row's layout params to GridSLM params, marks the row for the linear section layout,
 * and records the model's sectionFirstPosition, so the layout manager groups the row with its
 * section header.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.DataRankModel;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

import me.drakeet.multitype.ItemViewBinder;

public class DataRankViewProvider extends ItemViewBinder<DataRankModel, DataRankViewProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_data_rank_table, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DataRankModel model) {
        holder.itemView.getContext();
        // from() produces GridSLM params based on the row's current params. The slm id and first
        // position are set on that object and then written back to the row.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        lp.setSlm(LinearSLM.ID);
        // sectionFirstPosition links this row to the adapter position where its section starts,
        // the same field the sticky header sets.
        lp.setFirstPosition(model.sectionFirstPosition);
        holder.itemView.setLayoutParams(lp);
        holder.table.getAdapter();

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.table_data)
        TableFixHeaders table;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
