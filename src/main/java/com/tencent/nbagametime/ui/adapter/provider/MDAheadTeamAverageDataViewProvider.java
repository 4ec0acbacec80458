/*
 * Fills one team average row with a left value, a label and a right value, each value tinted with
 * the colour the item gives for its side. The create and bind callbacks forward to newViewHolder
 * and bindItem, which are protected and can be overridden.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDAheadTeamAverageData;

import me.drakeet.multitype.ItemViewBinder;

public class MDAheadTeamAverageDataViewProvider extends
        ItemViewBinder<MDAheadTeamAverageData, RecyclerView.ViewHolder> {


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return newViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, MDAheadTeamAverageData item) {
        bindItem((ViewHolder) holder, item);
    }

    protected ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_match_detail_ahead_team_average_data, parent,
                false);
        return new ViewHolder(root);
    }

    /**
     * All three texts and both colours are set on every bind, so a recycled row keeps nothing from
     * its earlier item. The colours are resolved through ColorUtil.getColor with the row's
     * context, the same call the other binders make with R.color ids.
     */
    protected void bindItem(ViewHolder holder, MDAheadTeamAverageData item) {
        holder.mTeamAverageLeft.setText(item.getLeftData());
        holder.mTeamAverageLable.setText(item.getLable());
        holder.mTeamAverageRight.setText(item.getRightData());
        holder.mTeamAverageLeft.setTextColor(
                ColorUtil.getColor(holder.itemView.getContext(), item.getLeftColor()));
        holder.mTeamAverageRight.setTextColor(
                ColorUtil.getColor(holder.itemView.getContext(), item.getRightColor()));

    }

    /**
     * Field names match the layout ids; ButterKnife.bind in the constructor fills them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_match_detail_ahead_team_average_left)
        TextView mTeamAverageLeft;
        @BindView(R.id.tv_match_detail_ahead_team_average_right)
        TextView mTeamAverageRight;
        @BindView(R.id.tv_match_detail_ahead_team_average_lable)
        TextView mTeamAverageLable;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

    }
}
