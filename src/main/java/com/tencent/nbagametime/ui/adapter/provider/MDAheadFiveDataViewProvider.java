/*
 * Renders MDAheadFiveData rows in a MultiType list; each row shows one game for a left team and
 * one for a right team side by side. For each side, bindData sets a win or loss label, the start
 * time, a matchup line "home@away", and the two scores in the same order as the names. The score
 * of whichever team won is drawn in the win colour and the other in the loss colour. Creation
 * inflates the row and binds the holder's ten views, and binding casts the holder back to that
 * type.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.MDAheadFiveData;

import me.drakeet.multitype.ItemViewBinder;

public class MDAheadFiveDataViewProvider extends ItemViewBinder<MDAheadFiveData,
    RecyclerView.ViewHolder> {
    @Override protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
        @NonNull MDAheadFiveData item) {
        // The cast relies on createViewHolder returning this class's ViewHolder.
        bindData((ViewHolder) holder, item);
    }

    @NonNull @Override protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull
        LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull
        ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_match_detail_ahead_five_data, parent, false);
        return new ViewHolder(view);
    }

    protected void bindData(@NonNull ViewHolder holder, MDAheadFiveData data) {
        //赛果显示
        if (TextUtils.equals(data.getIsLeftWin(), "0")) {
            holder.mFiveLeftWin.setText(R.string.match_detail_ahead_lost);
            holder.mFiveLeftWin.setTextColor(
                holder.itemView.getContext().getResources().getColor(R.color.match_detail_ahead_lost));
        } else {
            holder.mFiveLeftWin.setText(R.string.match_detail_ahead_win);
            holder.mFiveLeftWin.setTextColor(
                holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_win));
        }
        //赛事时间
        holder.mFiveLeftTime.setText(data.getLeftStartTime());
        //赛事比分
        if (TextUtils.equals(data.getIsLeftHome(), "0")) {//当前忠粉球队客场
            // Left team away: with left name "A" and opponent "B" the line reads "B@A", and the
            // first score is B's, so the first score always belongs to the team named first.
            holder.mFiveLeftVs.setText(data.getLeftVsTeamName() + "@" + data.getLeftName());
            //比分从此往下
            holder.mFiveLeftScoreFirst.setText(data.getLeftRivalGoal());
            holder.mFiveLeftScoreSecond.setText(data.getLeftSelfGoal());
            // The left team lost, so the opponent's score in first place takes the win colour and
            // the left team's score the loss colour.
            if (TextUtils.equals(data.getIsLeftWin(),"0")) {//失败
                holder.mFiveLeftScoreFirst.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_win));
                holder.mFiveLeftScoreSecond.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_lost));
            } else {
                holder.mFiveLeftScoreFirst.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_lost));
                holder.mFiveLeftScoreSecond.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_win));
            }
        } else {//当前忠粉球队主场
            // Left team at home: "A@B", with the left team's goals first, which keeps the first
            // score tied to the first name.
            holder.mFiveLeftVs.setText(data.getLeftName() + "@" + data.getLeftVsTeamName());
            holder.mFiveLeftScoreFirst.setText(data.getLeftSelfGoal());
            holder.mFiveLeftScoreSecond.setText(data.getLeftRivalGoal());
            // Here the left team's own score is first, so the colours swap relative to the away
            // branch: a loss paints the first score in the loss colour.
            if (TextUtils.equals(data.getIsLeftWin(), "0")) {
                holder.mFiveLeftScoreFirst.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_lost));
                holder.mFiveLeftScoreSecond.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_win));
            } else {
                holder.mFiveLeftScoreFirst.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_win));
                holder.mFiveLeftScoreSecond.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_lost));
            }
        }
        //右侧球队比分显示
        //赛果显示
        if (TextUtils.equals(data.getIsRightWin(), "0")) {
            // The right side repeats the left side's rules with the right-hand getters; a change
            // to one side's logic must be mirrored on the other.
            holder.mFiveRightWin.setText(R.string.match_detail_ahead_lost);
            holder.mFiveRightWin.setTextColor(
                holder.itemView.getContext().getResources().getColor(R.color.match_detail_ahead_lost));
        } else {
            holder.mFiveRightWin.setText(R.string.match_detail_ahead_win);
            holder.mFiveRightWin.setTextColor(
                holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_win));
        }
        //赛事时间
        holder.mFiveRightTime.setText(data.getRightStringTime());
        //赛事比分
        if (TextUtils.equals(data.getIsRightHome(), "0")) {//当前忠粉球队客场
            // Right team away: right name "C" against "D" reads "D@C", with D's goals first.
            holder.mFiveRightVs.setText(data.getRightVsTeamName() + "@" + data.getRightName());
            //比分从此往下
            holder.mFiveRightScoreFirst.setText(data.getRightRivalGoal());
            holder.mFiveRightScoreSecond.setText(data.getRightSelfGoal());
            // The right team lost, so the opponent's first score takes the win colour.
            if (TextUtils.equals(data.getIsRightWin(), "0")) {//失败
                holder.mFiveRightScoreFirst.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_win));
                holder.mFiveRightScoreSecond.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_lost));
            } else {
                holder.mFiveRightScoreFirst.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_lost));
                holder.mFiveRightScoreSecond.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_win));
            }
        } else {//当前忠粉球队主场
            // Right team at home: "C@D", with C's goals first.
            holder.mFiveRightVs.setText(
                data.getRightName() + "@" + data.getRightVsTeamName());
            holder.mFiveRightScoreFirst.setText(data.getRightSelfGoal());
            holder.mFiveRightScoreSecond.setText(data.getRightRivalGoal());
            // The team's own score is first here, so a loss paints it in the loss colour and the
            // second score in the win colour.
            if (TextUtils.equals(data.getIsRightWin(),"0")) {
                holder.mFiveRightScoreFirst.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_lost));
                holder.mFiveRightScoreSecond.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_win));
            } else {
                holder.mFiveRightScoreFirst.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_win));
                holder.mFiveRightScoreSecond.setTextColor(holder.itemView.getContext()
                    .getResources()
                    .getColor(R.color.match_detail_ahead_lost));
            }
        }
    }


    /**
     * Holds the ten views of one row; the fields are filled by ButterKnife when the holder is
     * built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_match_detail_ahead_five_left_win)
        TextView mFiveLeftWin;
        @BindView(R.id.tv_match_detail_ahead_five_left_score_first)
        TextView mFiveLeftScoreFirst;
        @BindView(R.id.tv_match_detail_ahead_left_score_second)
        TextView mFiveLeftScoreSecond;
        @BindView(R.id.tv_match_detail_ahead_five_left_time)
        TextView mFiveLeftTime;
        @BindView(R.id.tv_match_detail_ahead_five_left_vs)
        TextView mFiveLeftVs;
        @BindView(R.id.tv_match_detail_ahead_five_right_win)
        TextView mFiveRightWin;
        @BindView(R.id.tv_match_detail_ahead_five_right_score_first)
        TextView mFiveRightScoreFirst;
        @BindView(R.id.tv_match_detail_ahead_right_score_second)
        TextView mFiveRightScoreSecond;
        @BindView(R.id.tv_match_detail_ahead_five_right_time)
        TextView mFiveRightTime;
        @BindView(R.id.tv_match_detail_ahead_five_right_vs)
        TextView mFiveRightVs;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding once here means bindData only sets text and colours, never looks views up.
            ButterKnife.bind(this, itemView);
        }
    }
}
