/*
 * Shows an MDAheadFiveData entry as one list row with a left half and a right half. Each half has
 * a result label, a time, a matchup line joined by "@" and two score views. onCreateViewHolder
 * inflates the row, and the ViewHolder has ButterKnife find its ten TextViews once at
 * construction. onBindViewHolder fills the left half and then the right half. String flags equal
 * to "0" mean a loss (isLeftWin, isRightWin) or a non-home side (isLeftHome, isRightHome), and any
 * other value takes the opposite branch.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MDAheadFiveData

import me.drakeet.multitype.ItemViewBinder

class MDAheadFiveDataViewProvider : ItemViewBinder<MDAheadFiveData, MDAheadFiveDataViewProvider.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_match_detail_ahead_five_data, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every branch below sets both the text and the colour of each view it touches, so a recycled
     * holder never keeps the previous row's colours.
     */
    override fun onBindViewHolder(holder: ViewHolder, mdAheadFiveData: MDAheadFiveData) {

        // Only the exact string "0" counts as a loss; null, an empty string or any other value
        // falls through to the win branch.
        if (TextUtils.equals(mdAheadFiveData.isLeftWin, "0")) {
            //0为负
            holder.mFiveLeftWin.setText(R.string.match_detail_ahead_lost)
            holder.mFiveLeftWin.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_lost))
        } else {
            holder.mFiveLeftWin.setText(R.string.match_detail_ahead_win)
            holder.mFiveLeftWin.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_win))
        }

        holder.mFiveLeftTime.text = mdAheadFiveData.leftStartTime

        // When isLeftHome is "0" the rival goes first, for example rival A and team B give "A@B".
        // The two score views follow the same order: the first shows the rival's goals and the
        // second shows the team's own goals.
        if (TextUtils.equals(mdAheadFiveData.isLeftHome, "0")) {
            //客场时对手在前：对手@本队
            holder.mFiveLeftVs.text = mdAheadFiveData.leftVsTeamName + "@" + mdAheadFiveData.leftName
            holder.mFiveLeftScoreFirst.text = mdAheadFiveData.leftRivalGoal
            holder.mFiveLeftScoreSecond.text = mdAheadFiveData.leftSelfGoal

            //是否获胜，改变比分文本颜色
            if (TextUtils.equals(mdAheadFiveData.isLeftWin, "0")) {
                //赢
                holder.mFiveLeftScoreFirst.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_win))
                //输
                holder.mFiveLeftScoreSecond.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_lost))
            } else {
                // A left win while listed second: the rival's score in the first slot gets the
                // loss colour and the team's own score in the second slot gets the win colour.
                holder.mFiveLeftScoreFirst.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_lost))
                holder.mFiveLeftScoreSecond.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_win))
            }
        } else {
            // Any isLeftHome other than "0" puts the team first, so the team's own goals move into
            // the first score view.
            holder.mFiveLeftVs.text = mdAheadFiveData.leftName + "@" + mdAheadFiveData.leftVsTeamName

            holder.mFiveLeftScoreFirst.text = mdAheadFiveData.leftSelfGoal
            holder.mFiveLeftScoreSecond.text = mdAheadFiveData.leftRivalGoal


            //是否获胜，改变比分文本颜色
            if ((mdAheadFiveData.isLeftWin == "0")) {
                //输
                holder.mFiveLeftScoreFirst.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_lost))
                //赢
                holder.mFiveLeftScoreSecond.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_win))
            } else {
                // The rule for score colours is the same in both layouts: the team's own score
                // shows its result and the rival's score shows the opposite result, whichever slot
                // each one is in.
                holder.mFiveLeftScoreFirst.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_win))
                holder.mFiveLeftScoreSecond.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_lost))
            }
        }

        // The right half repeats the left half's logic, but with the right-side fields and views.
        // Keep the two halves in step when either one changes.
        if (TextUtils.equals(mdAheadFiveData.isRightWin, "0")) {
            holder.mFiveRightWin.setText(R.string.match_detail_ahead_lost)
            holder.mFiveRightWin.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_lost))
        } else {
            holder.mFiveRightWin.setText(R.string.match_detail_ahead_win)
            holder.mFiveRightWin.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_win))
        }
        // The right time is read from rightStringTime, while the left time comes from
        // leftStartTime.
        holder.mFiveRightTime.text = mdAheadFiveData.rightStringTime

        // As on the left, "0" means the rival goes first in both the matchup text and the score
        // order.
        if (TextUtils.equals(mdAheadFiveData.isRightHome, "0")) {
            holder.mFiveRightVs.text = mdAheadFiveData.rightVsTeamName + "@" + mdAheadFiveData.rightName
            holder.mFiveRightScoreFirst.text = mdAheadFiveData.rightRivalGoal
            holder.mFiveRightScoreSecond.text = mdAheadFiveData.rightSelfGoal

            //是否获胜，改变比分文本颜色
            if (TextUtils.equals(mdAheadFiveData.isRightWin, "0")) {
                //赢
                holder.mFiveRightScoreFirst.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_win))
                //输
                holder.mFiveRightScoreSecond.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_lost))
            } else {
                holder.mFiveRightScoreFirst.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_lost))
                holder.mFiveRightScoreSecond.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_win))
            }
        } else {
            // For any non-"0" isRightHome the team comes first, so rightSelfGoal goes into the
            // first score view.
            holder.mFiveRightVs.text = mdAheadFiveData.rightName + "@" + mdAheadFiveData.rightVsTeamName
            holder.mFiveRightScoreFirst.text = mdAheadFiveData.rightSelfGoal
            holder.mFiveRightScoreSecond.text = mdAheadFiveData.rightRivalGoal


            //是否获胜，改变比分文本颜色
            if (TextUtils.equals(mdAheadFiveData.isRightWin, "0")) {
                //输
                holder.mFiveRightScoreFirst.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_lost))
                //赢
                holder.mFiveRightScoreSecond.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_win))
            } else {
                holder.mFiveRightScoreFirst.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_win))
                holder.mFiveRightScoreSecond.setTextColor(holder.itemView.context.resources.getColor(R.color.match_detail_ahead_lost))
            }
        }


    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_match_detail_ahead_five_left_win)
        lateinit var mFiveLeftWin: TextView

        @BindView(R.id.tv_match_detail_ahead_five_left_score_first)
        lateinit var mFiveLeftScoreFirst: TextView

        @BindView(R.id.tv_match_detail_ahead_left_score_second)
        lateinit var mFiveLeftScoreSecond: TextView

        @BindView(R.id.tv_match_detail_ahead_five_left_time)
        lateinit var mFiveLeftTime: TextView

        @BindView(R.id.tv_match_detail_ahead_five_left_vs)
        lateinit var mFiveLeftVs: TextView

        @BindView(R.id.tv_match_detail_ahead_five_right_win)
        lateinit var mFiveRightWin: TextView

        @BindView(R.id.tv_match_detail_ahead_five_right_score_first)
        lateinit var mFiveRightScoreFirst: TextView

        @BindView(R.id.tv_match_detail_ahead_right_score_second)
        lateinit var mFiveRightScoreSecond: TextView

        @BindView(R.id.tv_match_detail_ahead_five_right_time)
        lateinit var mFiveRightTime: TextView

        @BindView(R.id.tv_match_detail_ahead_five_right_vs)
        lateinit var mFiveRightVs: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
