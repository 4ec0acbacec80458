/*
 * Binds one head-to-head stat row from an MDVsVerticalProgress item. The row has two progress bars
 * in side colors, their numeric values and a stat label. Each side can also show a player portrait
 * and info line, which open PlayerDetailActivity when tapped. The values arrive as strings in
 * item.content and are parsed to ints that drive both bars on a shared scale. One provider field,
 * animatedPosition, is shared by every row this provider binds and decides whether a bind animates
 * the bars or sets them at once.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDVsRes;
import com.tencent.nbagametime.model.MDVsVerticalProgress;
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity;
import com.tencent.nbagametime.ui.widget.AnimateProgressBar;
import com.tencent.nbagametime.ui.widget.NBAImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MDVsVerticalProgressViewProvider extends ItemViewBinder<MDVsVerticalProgress, RecyclerView.ViewHolder> {

    /**
     * Holds the highest adapter position whose bars have been animated; -1 means none yet, so the
     * first row bound animates. It lives in the provider rather than the holder, so it spans all
     * rows and its value only ever grows.
     */
    private int animatedPosition = -1;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_match_detail_diff_vertical_progress_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, MDVsVerticalProgress item) {
        bindProgress((ViewHolder) holder, item);
    }

    protected void bindProgress(ViewHolder holder, final MDVsVerticalProgress item) {
        int leftColor = ColorUtil.getColor(holder.itemView.getContext(), item.leftColor);
        int rightColor = ColorUtil.getColor(holder.itemView.getContext(), item.rightColor);
        // leftVal and rightVal must be integer text; anything else, including null or a decimal,
        // makes Integer.parseInt throw NumberFormatException and the bind fails.
        int animLeft = Integer.parseInt(item.content.leftVal);
        int animRight = Integer.parseInt(item.content.rightVal);
        // Max is reset to 100 on every bind, because a recycled holder may still carry a larger
        // max from an earlier row.
        holder.mProgressBarLeft.setMax(100);
        holder.mProgressBarRight.setMax(100);
        // If either value is over 100, both bars use the larger value as their max so they stay
        // comparable. For 120 and 80, max becomes 120, the left bar is full and the right bar is
        // at 80/120; for 60 and 40, max stays 100.
        if (animLeft > 100 || animRight > 100) {
            int maxValue = Math.max(animLeft, animRight);
            holder.mProgressBarLeft.setMax(maxValue);
            holder.mProgressBarRight.setMax(maxValue);
        }
        holder.tvValueLeft.setTextColor(leftColor);
        holder.tvValueRight.setTextColor(rightColor);
        holder.mProgressBarLeft.setProgressColor(leftColor);
        holder.mProgressBarRight.setProgressColor(rightColor);
        holder.mViewBottomLineLeft.setBackgroundColor(leftColor);
        holder.mViewBottomLineRight.setBackgroundColor(rightColor);
        holder.tvWhat.setText(item.content.text);

        holder.mIvHeadLeft.setOptions(12);
        holder.mIvHeadRight.setOptions(12);
        if (item.content.leftPlayer != null) {
            MDVsRes.PlayerStatBean.PlayerBean leftPlayer = item.content.leftPlayer;
            holder.mIvHeadLeft.setVisibility(View.VISIBLE);
            holder.mIvHeadLeft.loadImage(leftPlayer.icon);
            holder.mIvHeadLeft.setOnClickListener(v -> openLeftPlayerDetail(holder, item, v));
            holder.mTvPlayerInfoLeft.setText(leftPlayer.name + "\n" + leftPlayer.position + " #" + leftPlayer.jerseyNum);
        } else {
            holder.mIvHeadLeft.setVisibility(View.INVISIBLE);
            holder.mIvHeadLeft.setOnClickListener(null);
            holder.mTvPlayerInfoLeft.setText("");
        }

        if (item.content.rightPlayer != null) {
            MDVsRes.PlayerStatBean.PlayerBean rightPlayer = item.content.rightPlayer;
            holder.mIvHeadRight.setVisibility(View.VISIBLE);
            holder.mIvHeadRight.loadImage(rightPlayer.icon);
            holder.mIvHeadRight.setOnClickListener(v -> openRightPlayerDetail(holder, item, v));
            holder.mTvPlayerInfoRight.setText(rightPlayer.name + "\n" + rightPlayer.position + " #" + rightPlayer.jerseyNum);
        } else {
            holder.mIvHeadRight.setVisibility(View.INVISIBLE);
            holder.mIvHeadRight.setOnClickListener(null);
            holder.mTvPlayerInfoRight.setText("");
        }

        // Animate only the first time an item further down the list is bound
        if (getPosition(holder) > animatedPosition) {
            // The value texts are not set here; the listeners below write each progress value they
            // receive into tvValueLeft and tvValueRight.
            holder.mProgressBarLeft.setProgressWithAnim(animLeft);
            holder.mProgressBarRight.setProgressWithAnim(animRight);
            holder.mProgressBarLeft.setProgressUpdateListener(progress -> updateLeftValue(holder, progress));
            holder.mProgressBarRight.setProgressUpdateListener(progress -> updateRightValue(holder, progress));
            // Because this position is recorded, a row rebound at a lower or equal position takes
            // the else branch: after rows 0 to 5 have animated, rebinding row 3 sets its bars
            // directly.
            animatedPosition = getPosition(holder);
        } else {
            // Without animation, the bars jump straight to the parsed values and each text is
            // written once with the same number.
            holder.mProgressBarLeft.setProgress(animLeft);
            holder.mProgressBarRight.setProgress(animRight);
            updateLeftValue(holder, animLeft);
            updateRightValue(holder, animRight);
        }
    }

    private static void openLeftPlayerDetail(MDVsVerticalProgressViewProvider.ViewHolder holder, MDVsVerticalProgress item, View v) {
        // Reads leftPlayer from the item that was captured at bind time; this listener is set only
        // when leftPlayer is non-null.
        PlayerDetailActivity.start(holder.itemView.getContext(), item.content.leftPlayer.playerId, "返回");
    }

    private static void openRightPlayerDetail(MDVsVerticalProgressViewProvider.ViewHolder holder, MDVsVerticalProgress item, View v) {
        PlayerDetailActivity.start(holder.itemView.getContext(), item.content.rightPlayer.playerId, "返回");
    }

    /**
     * Shows the value as plain decimal text; this is used both as the animation callback and for
     * the direct set.
     */
    private static void updateLeftValue(MDVsVerticalProgressViewProvider.ViewHolder holder, int progress) {
        holder.tvValueLeft.setText(String.valueOf(progress));
    }

    private static void updateRightValue(MDVsVerticalProgressViewProvider.ViewHolder holder, int progress) {
        holder.tvValueRight.setText(String.valueOf(progress));
    }

    /**
     * The fields are package-private so that ButterKnife can fill them when the constructor calls
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.space_divider)
        Space mSpaceDivider;
        @BindView(R.id.view_bottom_line_left)
        View mViewBottomLineLeft;
        @BindView(R.id.tv_match_detail_item_diff_vertical_progress_left)
        AnimateProgressBar mProgressBarLeft;
        @BindView(R.id.iv_md_vs_player_data_head_left)
        NBAImageView mIvHeadLeft;
        @BindView(R.id.tv_match_detail_item_diff_vertical_value_left)
        TextView tvValueLeft;
        @BindView(R.id.view_bottom_line_right)
        View mViewBottomLineRight;
        @BindView(R.id.tv_match_detail_item_diff_vertical_progress_right)
        AnimateProgressBar mProgressBarRight;
        @BindView(R.id.iv_md_vs_player_data_head_right)
        NBAImageView mIvHeadRight;
        @BindView(R.id.tv_match_detail_item_diff_vertical_value_right)
        TextView tvValueRight;
        @BindView(R.id.tv_md_vs_player_data_label)
        TextView tvWhat;
        @BindView(R.id.tv_md_vs_player_data_info_left)
        TextView mTvPlayerInfoLeft;
        @BindView(R.id.tv_md_vs_player_data_info_right)
        TextView mTvPlayerInfoRight;
        @BindView(R.id.view_bottom_divider)
        View bottomDivider;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
