/*
 * Renders the team header of the head-to-head view: a logo, a name and an optional score for each
 * of two teams. onBindViewHolder loads both logos and colors each name with its side's color. It
 * then shows or hides each score and installs logo click listeners that open the team detail
 * screen for that side's team ID. The binder keeps no state between binds; everything comes from
 * the MDAhead item.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.StrUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDAhead;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;
import com.tencent.nbagametime.ui.widget.NBAImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MDAheadViewProvider extends ItemViewBinder<MDAhead,
        MDAheadViewProvider.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.item_match_detail_ahead_head,root,false);
        return new MDAheadViewProvider.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final MDAhead item) {
        holder.mLeftLogo.setOptions(4);
        holder.mRightLogo.setOptions(4);
        holder.mLeftLogo.loadImage(item.getLeftLogo());
        holder.mRightLogo.loadImage(item.getRightLogo());
        holder.mLeftName.setText(item.getLeftName());
        holder.mRightName.setText(item.getRightName());
        // Each name and its score take the same side color, which is looked up again from the
        // item's color value for each view.
        holder.mLeftName.setTextColor(ColorUtil.getColor(holder.itemView.getContext(), item.getLeftColor()));
        holder.mRightName.setTextColor(ColorUtil.getColor(holder.itemView.getContext(), item.getRightColor()));
        // A non-empty score is shown in its view. With a null or empty score, the view is hidden.
        if (!StrUtil.isEmpty(item.getLeftScore())) {
            holder.mLeftScore.setVisibility(View.VISIBLE);
            holder.mLeftScore.setText(item.getLeftScore());
            holder.mLeftScore.setTextColor(ColorUtil.getColor(holder.itemView.getContext(), item.getLeftColor()));
        } else {
            // INVISIBLE rather than GONE keeps the hidden score's space, so the name and logo do
            // not shift. A recycled holder may still show a score from an earlier item, so this
            // branch is needed to hide it.
            holder.mLeftScore.setVisibility(View.INVISIBLE);
        }
        if (!StrUtil.isEmpty(item.getRightScore())) {
            holder.mRightScore.setVisibility(View.VISIBLE);
            holder.mRightScore.setText(item.getRightScore());
            holder.mRightScore.setTextColor(ColorUtil.getColor(holder.itemView.getContext(), item.getRightColor()));
        } else {
            holder.mRightScore.setVisibility(View.INVISIBLE);
        }
        // The listeners are installed again on each bind, so a recycled holder opens the team of
        // the item it now shows.
        holder.mLeftLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamDetailActivity.start(holder.itemView.getContext(),
                        item.getLeftTeamId(),
                        item.needBackName?"返回":holder.itemView.getResources().getString(R.string.match_detail_tab_ahead));
            }
        });
        holder.mRightLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamDetailActivity.start(holder.itemView.getContext(),
                        item.getRightTeamId(),
                        item.needBackName?"返回":holder.itemView.getResources().getString(R.string.match_detail_tab_ahead));
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_match_detail_ahead_left__head_logo)
        NBAImageView mLeftLogo;
        @BindView(R.id.tv_match_detail_ahead_left_name)
        TextView mLeftName;
        @BindView(R.id.tv_match_detail_ahead_left_score)
        TextView mLeftScore;
        @BindView(R.id.iv_match_detail_ahead_right__head_logo)
        NBAImageView mRightLogo;
        @BindView(R.id.tv_match_detail_ahead_right_name)
        TextView mRightName;
        @BindView(R.id.tv_match_detail_ahead_right_score)
        TextView mRightScore;
        @BindView(R.id.ll_match_detail_ahead_head_left)
        LinearLayout mLeftLayout;
        @BindView(R.id.ll_match_detail_head_head_right)
        LinearLayout mRightLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
