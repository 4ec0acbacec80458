/*
 * Shows a row with a logo and a name for each of two teams, the names tinted with the item's
 * colours. Tapping either logo starts TeamDetailActivity with that side's team id and the text of
 * the match_detail_tab_ahead string resource. The create and bind callbacks forward to the
 * protected newViewHolder and bindItem.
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
import com.tencent.nbagametime.model.MDAheadTeamSimple;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;
import com.tencent.nbagametime.ui.widget.NBAImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MDAheadTeamSimpleViewProvider extends ItemViewBinder<MDAheadTeamSimple, RecyclerView.ViewHolder> {


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return newViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final MDAheadTeamSimple item) {
        bindItem((ViewHolder) holder, item);
    }

    protected ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_match_detail_ahead_team_view, parent, false);
        return new ViewHolder(root);
    }

    protected void bindItem(final ViewHolder holder, final MDAheadTeamSimple item) {
        // setOptions is called before loadImage on each logo, with the same value on both sides.
        holder.mLeftTeamLogo.setOptions(5);
        holder.mLeftTeamLogo.loadImage(item.getLeftLogo());
        holder.mLeftTeamName.setText(item.getLeftName());

        holder.mRightTeamLogo.setOptions(5);
        holder.mRightTeamLogo.loadImage(item.getRightLogo());
        holder.mRightTeamName.setText(item.getRightName());

        holder.mLeftTeamName.setTextColor(
                ColorUtil.getColor(holder.itemView.getContext(), item.getLeftColor()));
        holder.mRightTeamName.setTextColor(
                ColorUtil.getColor(holder.itemView.getContext(), item.getRightColor()));

        // A new listener is set on every bind and replaces the one from the earlier item, so a
        // recycled row opens the team of the item now shown. holder and item are final so the
        // anonymous class can capture them.
        holder.mLeftTeamLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is the row view's, and the extra string is read from resources at
                // click time, not at bind time.
                TeamDetailActivity.start(holder.itemView.getContext(), item.getLeftTeamId(),holder.itemView.getResources().getString(R.string.match_detail_tab_ahead));
            }
        });
        holder.mRightTeamLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamDetailActivity.start(holder.itemView.getContext(), item.getRightTeamId(),holder.itemView.getResources().getString(R.string.match_detail_tab_ahead));
            }
        });

    }

    /**
     * Field names match the layout ids and are filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_match_detail_ahead_left_team_name)
        TextView mLeftTeamName;
        @BindView(R.id.iv_match_detail_ahead_left_team_logo)
        NBAImageView mLeftTeamLogo;
        @BindView(R.id.tv_match_detail_ahead_right_team_name)
        TextView mRightTeamName;
        @BindView(R.id.iv_match_detail_ahead_right_team_logo)
        NBAImageView mRightTeamLogo;
        @BindView(R.id.rl_match_detail_ahead_left_view)
        RelativeLayout mLeftLayout;
        @BindView(R.id.rl_match_detail_ahead_right_view)
        RelativeLayout mRightLayout;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

    }
}
