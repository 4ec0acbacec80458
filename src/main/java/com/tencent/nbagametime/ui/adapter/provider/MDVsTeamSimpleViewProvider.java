/*
 * Draws a two-team row from an MDVsTeamSimple item in a MultiType list, with the team names in
 * per-side colors and the team logos. bindTeamSimple sets the colors, texts, images and click
 * listeners on every bind, because holders are recycled between rows. Tapping either logo opens
 * TeamDetailActivity for that side's team id, using the row view's context.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDVsTeamSimple;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;
import com.tencent.nbagametime.ui.widget.NBAImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MDVsTeamSimpleViewProvider extends ItemViewBinder<MDVsTeamSimple, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_match_detail_team_simple, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, MDVsTeamSimple item) {
        bindTeamSimple((ViewHolder) holder, item);
    }

    protected void bindTeamSimple(ViewHolder holder, final MDVsTeamSimple item) {
        // item.leftColor and item.rightColor are resolved through ColorUtil against the row's
        // context; teamLeftBean and teamRightBean must be non-null, or this bind throws a
        // NullPointerException.
        holder.mTvMdVsTeamNameLeft.setTextColor(ColorUtil.getColor(holder.itemView.getContext(), item.leftColor));
        holder.mTvMdVsTeamNameRight.setTextColor(ColorUtil.getColor(holder.itemView.getContext(), item.rightColor));
        holder.mTvMdVsTeamNameLeft.setText(item.teamLeftBean.name);
        holder.mTvMdVsTeamNameRight.setText(item.teamRightBean.name);

        holder.mIvMdVsTeamLogoLeft.setOptions(4);
        holder.mIvMdVsTeamLogoRight.setOptions(4);
        // The listeners are replaced on every bind, and each lambda captures this bind's item, so
        // a recycled holder opens the team it currently shows rather than one from an earlier row.
        holder.mIvMdVsTeamLogoLeft.setOnClickListener(v -> openLeftTeamDetail(holder, item, v));
        holder.mIvMdVsTeamLogoLeft.loadImage(item.teamLeftBean.logo);
        holder.mIvMdVsTeamLogoRight.loadImage(item.teamRightBean.logo);
        holder.mIvMdVsTeamLogoRight.setOnClickListener(v -> openRightTeamDetail(holder, item, v));
    }

    /**
     * Reads teamLeftBean.id from the item that was captured at bind time, then starts the team
     * detail screen with the row's context and a fixed label string.
     */
    private static void openLeftTeamDetail(MDVsTeamSimpleViewProvider.ViewHolder holder, MDVsTeamSimple item, View v) {
        TeamDetailActivity.start(holder.itemView.getContext(), item.teamLeftBean.id, "返回");
    }

    /**
     * Works the same way as the left handler, but uses teamRightBean.id.
     */
    private static void openRightTeamDetail(MDVsTeamSimpleViewProvider.ViewHolder holder, MDVsTeamSimple item, View v) {
        TeamDetailActivity.start(holder.itemView.getContext(), item.teamRightBean.id, "返回");
    }

    /**
     * The fields are package-private so that ButterKnife's binding class can assign them when the
     * constructor calls bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_md_vs_team_name_left)
        TextView mTvMdVsTeamNameLeft;
        @BindView(R.id.iv_md_vs_team_logo_left)
        NBAImageView mIvMdVsTeamLogoLeft;
        @BindView(R.id.layout_md_vs_team_logo_left)
        RelativeLayout mLayoutMdVsTeamLogoLeft;
        @BindView(R.id.tv_md_vs_team_name_right)
        TextView mTvMdVsTeamNameRight;
        @BindView(R.id.iv_md_vs_team_logo_right)
        NBAImageView mIvMdVsTeamLogoRight;
        @BindView(R.id.layout_md_vs_team_logo_right)
        RelativeLayout mLayoutMdVsTeamLogoRight;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
