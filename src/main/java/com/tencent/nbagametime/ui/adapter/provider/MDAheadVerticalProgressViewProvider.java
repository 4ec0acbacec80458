/*
 * Renders one head-to-head comparison row. Each of two players has a logo, a name, a position and
 * number, a colored value label and a vertical bar whose length is the player's value.
 * onBindViewHolder parses the two value strings and applies each side's color to its label, bar
 * and bottom line. It then fills the text views and either animates the bars or sets them at once.
 * That choice depends on lastAnimatedPosition, a single counter this binder keeps for every row it
 * binds, so each position animates only the first time the list reaches it going down. Tapping
 * either logo opens the player detail screen for that side's player ID.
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
import com.tencent.nbagametime.model.MDAheadVerticalProgress;
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity;
import com.tencent.nbagametime.ui.widget.AnimateProgressBar;
import com.tencent.nbagametime.ui.widget.NBAImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MDAheadVerticalProgressViewProvider extends ItemViewBinder<MDAheadVerticalProgress, MDAheadVerticalProgressViewProvider.ViewHolder> {

    // Items at or below this position are shown without animation
    private int lastAnimatedPosition = -1;

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_match_detail_ahead_vertical_progress_layout, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final MDAheadVerticalProgress progress) {
        // Both value strings must parse as floats. A null or non-numeric string makes
        // Float.valueOf throw here, before any view is touched. The bars later take the truncated
        // int, so "72.9" gives a bar progress of 72 while the label still reads "72.9".
        final float leftValue = Float.valueOf(progress.getLeftVal());
        final float rightValue = Float.valueOf(progress.getRightVal());
        // Each side's color drives three views: the label text, the bar fill and the bottom line.
        int colorLeft = ColorUtil.getColor(holder.itemView.getContext(), progress.getLeftColor());
        int colorRight = ColorUtil.getColor(holder.itemView.getContext(), progress.getRightColor());
        holder.tvValueLeft.setTextColor(colorLeft);
        holder.tvValueRight.setTextColor(colorRight);
        holder.mProgressBarLeft.setProgressColor(colorLeft);
        holder.mProgressBarRight.setProgressColor(colorRight);
        holder.mViewBottomLineLeft.setBackgroundColor(colorLeft);
        holder.mViewBottomLineRight.setBackgroundColor(colorRight);
        // Each progress tick rewrites the value label with the item's value string. These
        // listeners are installed on every bind.
        holder.mProgressBarLeft.setProgressUpdateListener(value -> updateLeftValue(holder, progress, value));
        holder.mProgressBarRight.setProgressUpdateListener(value -> updateRightValue(holder, progress, value));
        holder.mLeftPlayerLogo.setOptions(12);
        holder.mLeftPlayerLogo.loadImage(progress.getLeftIcon());
        // The left name view holds name, position and number on two lines. For position "G" and
        // number 3 it reads "Name\nG #3". The right side splits the same text across
        // mRightPlayerName and mRightPosition.
        holder.mLeftPlayerName.setText(progress.getLeftName()+"\n"+progress.getLeftPosition()+" #"+progress.getLeftNum());
        holder.mRightPlayerLogo.setOptions(12);
        holder.mRightPlayerLogo.loadImage(progress.getRightIcon());
        holder.mRightPlayerName.setText(progress.getRightName());
        holder.mRightPosition.setText(progress.getRightPosition()+" #"+progress.getRightNum());
        holder.mLable.setText(progress.getLable());
        // Only a position beyond the highest one animated so far animates. Scrolling back up, or
        // rebinding the same row, takes the static branch.
        if (getPosition(holder) > lastAnimatedPosition){
            holder.mProgressBarLeft.setProgressWithAnim((int) leftValue);
            holder.mProgressBarRight.setProgressWithAnim((int) rightValue);
            lastAnimatedPosition = getPosition(holder);
        }
        else {
            // This jumps straight to the final bar length without animation and sets the value
            // labels directly.
            holder.mProgressBarLeft.setProgress((int) leftValue);
            holder.mProgressBarRight.setProgress((int) rightValue);
            // Here the labels are set directly. In the animated branch, the update listeners set
            // them as the bars advance.
            holder.tvValueLeft.setText(progress.getLeftVal());
            holder.tvValueRight.setText(progress.getRightVal());
        }
        // The listener captures this bind's holder and item. The next bind installs a new one, so
        // a recycled view opens the player it currently shows. Both logos pass the same string
        // resource to the detail screen.
        holder.mLeftPlayerLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerDetailActivity.start(holder.itemView.getContext(),
                        progress.getLeftId(),
                        holder.itemView.getResources().getString(R.string.match_detail_tab_ahead));
            }
        });
        holder.mRightPlayerLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerDetailActivity.start(holder.itemView.getContext(),
                        progress.getRightId(),
                        holder.itemView.getResources().getString(R.string.match_detail_tab_ahead));
            }
        });
    }

    /**
     * Static, so it reaches the views only through the holder argument. It writes the item's left
     * value string, not the tick value it receives.
     */
    private static void updateLeftValue(ViewHolder holder, MDAheadVerticalProgress progress, int value) {
        holder.tvValueLeft.setText(progress.getLeftVal());
    }

    private static void updateRightValue(ViewHolder holder, MDAheadVerticalProgress progress, int value) {
        holder.tvValueRight.setText(progress.getRightVal());
    }

    /**
     * Holds one row's views. The fields are package-visible so the binding class can assign them
     * when the constructor runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_match_detail_item_ahead_vertical_value_left)
        TextView tvValueLeft;
        @BindView(R.id.tv_match_detail_item_ahead_vertical_value_right)
        TextView tvValueRight;
        @BindView(R.id.tv_match_detail_item_ahead_vertical_progress_left)
        AnimateProgressBar mProgressBarLeft;
        @BindView(R.id.tv_match_detail_item_ahead_vertical_progress_right)
        AnimateProgressBar mProgressBarRight;
        @BindView(R.id.iv_match_detail_ahead_left_player_logo)
        NBAImageView mLeftPlayerLogo;
        @BindView(R.id.iv_match_detail_ahead_right_player_logo)
        NBAImageView mRightPlayerLogo;
        @BindView(R.id.tv_match_detail_ahead_name_player_left)
        TextView mLeftPlayerName;
        @BindView(R.id.tv_match_detail_ahead_name_player_right)
        TextView mRightPlayerName;
        @BindView(R.id.tv_match_detail_ahead_lable_player)
        TextView mLable;
        @BindView(R.id.tv_match_detail_ahead_name_position_right)
        TextView mRightPosition;
        @BindView(R.id.view_bottom_line_left)
        View mViewBottomLineLeft;
        @BindView(R.id.view_bottom_line_right)
        View mViewBottomLineRight;

        ViewHolder(View itemView) {
            super(itemView);
            // Runs in the constructor so every field is set before the first onBindViewHolder
            // reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
