/*
 * Shows a MDVsNoProgressInfo as a left value, a label and a right value, with no bars. Colors are
 * resolved from the model's resource ids on every bind. The texts are set straight from the model
 * strings, so unlike the progress row nothing is parsed and non-numeric values display as given.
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

import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDVsNoProgressInfo;

import me.drakeet.multitype.ItemViewBinder;

public class MDVsNoProgressInfoViewProvider extends ItemViewBinder<MDVsNoProgressInfo, MDVsNoProgressInfoViewProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row.
        View itemLayout = inflater.inflate(R.layout.item_match_detail_vs_no_progress_info, parent, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, MDVsNoProgressInfo info) {
        // The model's colors are resource ids; ColorUtil turns them into color values using the
        // row's context.
        int leftColor = ColorUtil.getColor(holder.itemView.getContext(), info.leftColor);
        int rightColor = ColorUtil.getColor(holder.itemView.getContext(), info.rightColor);

        // Divider visibility is reset from the model on every bind, so a recycled row does not
        // keep the previous item's setting.
        holder.bottomDivider.setVisibility(info.bottomDividerVisibility);
        holder.tvValueLeft.setTextColor(leftColor);
        holder.tvValueRight.setTextColor(rightColor);

        holder.tvWhat.setText(info.what);
        holder.tvValueLeft.setText(info.leftValue);
        holder.tvValueRight.setText(info.rightValue);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_md_vs_no_progress_value_left)
        TextView tvValueLeft;
        @BindView(R.id.tv_md_vs_no_progress_label)
        TextView tvWhat;
        @BindView(R.id.tv_md_vs_no_progress_value_right)
        TextView tvValueRight;
        @BindView(R.id.view_md_vs_top_divider)
        View topDivider;
        @BindView(R.id.view_md_vs_bottom_divider)
        View bottomDivider;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
