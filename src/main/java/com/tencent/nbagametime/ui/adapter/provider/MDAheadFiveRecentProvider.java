/*
 * Fills one game row: the two scores, a win or lost label and colour for each side, a marker
 * beside each side whose description equals a fixed literal, and the start time.
 * onCreateViewHolder and onBindViewHolder only forward to newViewHolder and bindItem, where the
 * work is done, with the holder cast to this file's ViewHolder. On a tie the left side is treated
 * as the winner.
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

import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDAheadBean;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

public class MDAheadFiveRecentProvider extends
        ItemViewBinder<MDAheadBean.RecentFive.RowsBean, RecyclerView.ViewHolder> {
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return newViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder,
                          MDAheadBean.RecentFive.RowsBean item) {
        // The cast holds because onCreateViewHolder returns what newViewHolder builds, and
        // newViewHolder is declared to return this file's ViewHolder.
        bindItem((ViewHolder) holder, item);
    }

    protected ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the RecyclerView adds the row itself, so parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_match_detail_ahead_five_recent, parent, false);
        return new ViewHolder(root);
    }

    protected void bindItem(ViewHolder holder, MDAheadBean.RecentFive.RowsBean item) {
        // On a null item nothing is written, so the views keep the values from their last bind.
        if (item == null) {
            return;
        }
        int leftGoal = 0, rightGoal = 0;
        // Both scores stay 0 unless both strings are present. A score that is not an integer
        // string makes Integer.valueOf throw NumberFormatException. With one score missing, the
        // row shows 0 to 0 and, by the tie rule, left wins.
        if (item.getLeftGoal() != null && item.getRightGoal() != null) {
            leftGoal = Integer.valueOf(item.getLeftGoal());
            rightGoal = Integer.valueOf(item.getRightGoal());
        }
        // Ties go left. A 3 to 3 game labels left win and right lost, while a 2 to 4 game takes
        // the else branch and right wins. Both branches set every label and colour, so a recycled
        // row keeps nothing from its earlier item.
        if (leftGoal >= rightGoal) {
            holder.mTvLeftwin.setText(R.string.match_detail_ahead_win);
            holder.mTvLeftwin.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),
                    R.color.match_detail_ahead_win));
            holder.mTvLeftgoal.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),
                    R.color.match_detail_ahead_win));

            holder.mTvRightwin.setText(R.string.match_detail_ahead_lost);
            holder.mTvRightwin.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),
                    R.color.match_detail_ahead_lost));
            holder.mTvRightgoal.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),
                    R.color.match_detail_ahead_lost));
        } else {
            holder.mTvLeftwin.setText(R.string.match_detail_ahead_lost);
            holder.mTvLeftwin.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),
                    R.color.match_detail_ahead_lost));
            holder.mTvLeftgoal.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),
                    R.color.match_detail_ahead_lost));

            holder.mTvRightwin.setText(R.string.match_detail_ahead_win);
            holder.mTvRightwin.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),
                    R.color.match_detail_ahead_win));
            holder.mTvRightgoal.setTextColor(ColorUtil.getColor(holder.itemView.getContext(),
                    R.color.match_detail_ahead_win));
        }
        // TextUtils.equals accepts null, so a missing description just hides the marker.
        if (TextUtils.equals("主", item.getLeftDesc())) {
            holder.mTvLeft.setVisibility(View.VISIBLE);
        } else {
            holder.mTvLeft.setVisibility(View.GONE);
        }

        if (TextUtils.equals("主", item.getRightDesc())) {
            holder.mTvRight.setVisibility(View.VISIBLE);
        } else {
            holder.mTvRight.setVisibility(View.GONE);
        }

        ThemeUtils.setZhuchangBackground(holder.mTvLeft);
        ThemeUtils.setZhuchangBackground(holder.mTvRight);

        holder.mTvLefttime.setText(item.getStartTime());
        // The parsed ints are displayed, not the raw strings, so missing scores show as 0.
        holder.mTvLeftgoal.setText(leftGoal + "");
        holder.mTvRightgoal.setText(rightGoal + "");
    }

    /**
     * Field names match the layout ids, and ButterKnife.bind fills them through the matching
     * ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_match_detail_ahead_five_recent_leftwin)
        TextView mTvLeftwin;
        @BindView(R.id.tv_match_detail_ahead_five_recent_leftgoal)
        TextView mTvLeftgoal;
        @BindView(R.id.tv_match_detail_ahead_five_recent_rightgoal)
        TextView mTvRightgoal;
        @BindView(R.id.tv_match_detail_ahead_five_recent_rightwin)
        TextView mTvRightwin;
        @BindView(R.id.tv_match_detail_ahead_five_recent_lefttime)
        TextView mTvLefttime;
        @BindView(R.id.tv_left_zhu)
        TextView mTvLeft;
        @BindView(R.id.tv_right_zhu)
        TextView mTvRight;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

    }
}
