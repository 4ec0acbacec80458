/*
 * Binds TeamData.Info items as rows in a RecyclerView, each showing a rank, a team logo, a team
 * name and a value. onCreateViewHolder inflates item_team_data_more and the ViewHolder binds its
 * views. onBindViewHolder casts the item and fills the row in bindInfo, whose click handler opens
 * the detail screen for that team.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.TeamData;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

public class TeamDataMoreInfoProvider extends ItemViewBinder {


    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindInfo((ViewHolder) holder, (TeamData.Info) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater,parent);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_team_data_more, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_team_data_more_no)
        TextView rankNo;
        @BindView(R.id.iv_team_data_more_head)
        NBAImageView head;
        @BindView(R.id.tv_team_data_more_team_name)
        TextView teamName;
        @BindView(R.id.tv_team_data_more_value)
        TextView value;
        @BindView(R.id.space_top_divider)
        View topDivider;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    protected void bindInfo(ViewHolder holder, TeamData.Info item) {
        holder.itemView.getContext();
        // The rank reads as the serial followed by a dot, so serial "3" shows "3.".
        holder.rankNo.setText(TextUtils.concat(item.serial,"."));
        holder.head.setOptions(5);
        holder.head.loadImage(item.teamLogo);
        holder.teamName.setText(item.teamName);
        holder.value.setText(item.value);

        // A tap starts TeamDetailActivity with the item's team id and a fixed source label, then
        // makes a tracking call with the team id and name. The lambda captures this item, and
        // rebinding the holder replaces it.
        holder.itemView.setOnClickListener(v -> {
            TeamDetailActivity.start(holder.itemView.getContext(), item.teamId, "球队数据-常规赛");
            AdobeCount.sharedInstance().trackDataSearch(item.teamId, item.teamName);
        });
    }

}
