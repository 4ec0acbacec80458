/*
 * Binds GameInfo items into schedule rows of a RecyclerView. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder resets the row's look and then calls UICreater. UICreater fills in
 * names, logos, scores and series text, and shows only the panel that matches the game status. It
 * stores the chosen status text style and background in two binder fields and applies them to the
 * status label at the end, so every row this binder binds shares those fields. Taps are throttled
 * and passed to onItemClick unless isTbd() is true.
 */
package com.tencent.nbagametime.ui.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.nbasdk.GameInfoSeriesGetAble
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.GameStatsSeasonType
import com.midavel.nbasdk.bean.GameStatus
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.StrUtil
import com.tencent.nbagametime.R

/**
 * 赛程Item展示
 *
 */
class MatchScheduleItemBinder(
        val onItemClick: (GameInfo) -> Unit)
    : BaseItemViewBinder<GameInfo, MatchScheduleItemBinder.ViewHolder>() {

    /**
     * Written inside the status branch of UICreater and read right after it. The value persists
     * between binds, so a status that matches no branch reuses whatever the last bound row chose
     * (0 before any bind).
     */
    private var statusTextStyle = 0// 直播状态风格
    private var statusBackground = 0// 直播状态背景

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_match_schedule_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GameInfo) {
        // Background and padding are set on every bind because rows are reused, and whatever an
        // earlier bind left on the layout would otherwise remain.
        holder.mItemLayout.setBackgroundResource(R.drawable.bg_match_schedule_item)
        holder.mItemLayout.setPadding(DensityUtil.dp2px(9), DensityUtil.dp2px(10), DensityUtil.dp2px(9), DensityUtil.dp2px(10))
        // Items are also bound through this context in UICreater, which needs it for the colour
        // lookups.
        val context = holder.itemView.context!!
        UICreater(holder, item, context)
        // A new listener replaces the old one on each bind, so the closure holds this item; rows
        // where isTbd() is true ignore taps.
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                if (!item.isTbd()){
                    onItemClick.invoke(item)
                }
            }
        })
        // Marks the holder as bound to this item; onViewRecycled sets isActive back to false.
        holder.isActive = true
        holder.gameInfo = item
        // Hidden on every bind, so a reused row never shows this background frame.
        holder.mLayoutBg.visibility = View.GONE
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.isActive = false
    }

    /**
     * 按比赛状态（直播中/已结束/未开赛）设置条目内容
     */
    private fun UICreater(holder: ViewHolder, matchInfo: GameInfo, context: Context) {

        // Shows the season type description in parentheses; when des is null, the holder's
        // toString() is shown instead.
        holder.gameType.text = "(${GameStatsSeasonType.typeOf(matchInfo.seasonType).des ?: holder.toString()})"

        holder.mTvLiveSrc.text = "腾讯视频/咪咕视频"
        holder.mTvTeamLeftNameScore.text = matchInfo.leftName
        holder.mTvTeamRightNameScore.text = matchInfo.rightName
        // awayScore is shown on the left and homeScore on the right; the End branch compares the
        // two in the same order.
        holder.mTvTeamScoreLeft.text = matchInfo.awayScore
        holder.mTvTeamScoreRight.text = matchInfo.homeScore
        // Both scores are reset to dark blue before the status branches, so a reused row loses any
        // grey left by an ended game.
        holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
        holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
        holder.mIvTeamLeftLogo.setOptions(3)
        holder.mIvTeamRightLogo.setOptions(3)

        holder.mIvTeamLeftLogo.displayImage(matchInfo.leftBadge)
        holder.mIvTeamRightLogo.displayImage(matchInfo.rightBadge)
        // Every status-specific view is hidden first, so each branch below only has to turn on its
        // own views; without this, a recycled row could keep panels from its previous status.
        holder.mTvTeamScoreLeft.visibility = View.GONE
        holder.mTvTeamScoreRight.visibility = View.GONE
        holder.mTvLiveStatus.visibility = View.VISIBLE
        holder.tvMatchDelay.visibility = View.GONE
        holder.tvMatchCancel.visibility = View.GONE
        holder.tvMatchIntterupt.visibility = View.GONE
        holder.mLayoutNotStart.visibility = View.GONE
        holder.mTvEnd.visibility = View.GONE
        holder.mLayoutInLiving.visibility = View.GONE//正在直播中
        // seriesText is cleared when bigScore is empty, so a reused row doesn't keep another
        // game's series text.
        if (matchInfo.bigScore.isNotEmpty()) {
            holder.seriesText.text = matchInfo.bigScore
        } else {
            holder.seriesText.text = ""
        }
        // Only Living, End and NotStart are handled; any other status leaves the row with the
        // hidden defaults set above.
        when (matchInfo.gameStatus) {
            GameStatus.Living.status -> {
                holder.mTvTeamScoreLeft.visibility = View.VISIBLE
                holder.mTvTeamScoreRight.visibility = View.VISIBLE
                holder.mLayoutInLiving.visibility = View.VISIBLE
                holder.mTvLiveQuarters.text = matchInfo.quarterDesc
                holder.mTvTimeLeft.text = matchInfo.quarterTime
                holder.mTvLiveStatus.setText(R.string.match_schedule_in_live)
                statusTextStyle = R.style.MatchStatusTextInLiving
                statusBackground = R.drawable.bg_match_schedule_status_live

            }
            GameStatus.End.status -> {
                holder.mTvTeamScoreLeft.visibility = View.VISIBLE
                holder.mTvTeamScoreRight.visibility = View.VISIBLE
                holder.mTvEnd.visibility = View.VISIBLE
                // The higher score stays dark blue and the other turns darker grey. A tie, for
                // example 100 vs 100, takes the else branch and greys the left score. If either
                // score fails toInt, for example an empty string, both stay dark blue and the raw
                // strings are written again.
                try {
                    if (matchInfo.awayScore.toInt() > matchInfo.homeScore.toInt()) {
                        holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
                        holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))
                    } else {
                        holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))
                        holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
                    holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))

                    holder.mTvTeamScoreLeft.text = matchInfo.awayScore
                    holder.mTvTeamScoreRight.text = matchInfo.homeScore

                }

                val hasEnd = holder.itemView.context.getString(R.string.match_schedule_has_end)
                // With a phaseText, mTvEnd shows the end label and the phase on two lines;
                // otherwise it shows only the end label.
                if (!StrUtil.isEmpty(matchInfo.phaseText))
                    holder.mTvEnd.text = "$hasEnd\n${matchInfo.phaseText}".trimIndent()
                else
                    holder.mTvEnd.text = hasEnd
                holder.mTvLiveStatus.setText(R.string.match_schedule_amazing_video)
                statusTextStyle = R.style.MatchStatusTextEnd
                statusBackground = R.drawable.bg_match_schedule_status_end

            }
            GameStatus.NotStart.status -> {
                holder.mLayoutNotStart.visibility = View.VISIBLE
                holder.mTvStartTime.text = matchInfo.startTime
                statusTextStyle = R.style.MatchStatusTextNotStart
                statusBackground = R.drawable.bg_match_schedule_status_not_start
                // A delayed game swaps the start time for the delay label; both branches set
                // visibility explicitly because rows are reused.
                if (matchInfo.isGameDelay()) {
                    holder.mTvStartTime.visibility = View.GONE
                    holder.tvMatchDelay.visibility = View.VISIBLE
                } else {
                    holder.mTvStartTime.visibility = View.VISIBLE
                    holder.tvMatchDelay.visibility = View.GONE
                }
                //对阵待定
                if (matchInfo.isTbd()) {
                    // When isTbd() is true, the status label is hidden, and both names and the
                    // start time are overwritten with a fixed placeholder text.
                    holder.mTvLiveStatus.visibility = View.GONE
                    holder.mTvTeamLeftNameScore.text = "待定"
                    holder.mTvTeamRightNameScore.text = "待定"
                    holder.mTvStartTime.text = "待定"
                } else {
                    holder.mTvLiveStatus.visibility = View.VISIBLE
                    holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward)
                }
            }
        }
        // Applies the style and background chosen by whichever branch ran; the text appearance is
        // applied after setText, so it also sets the label's text color.
        TextViewCompat.setTextAppearance(holder.mTvLiveStatus, statusTextStyle)
        holder.mTvLiveStatus.setBackgroundResource(statusBackground)
    }

    /**
     * Each view is found by its id in the row layout through bind; the holder is inner, so it is
     * tied to this binder instance.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), GameInfoSeriesGetAble {
        val mTvLiveSrc by bind<TextView>(R.id.tv_match_schedule_item_live_src)//直播来源
        val mTvLiveStatus by bind<TextView>(R.id.tv_match_schedule_item_live_status)//详情/预告
        val mTvLiveQuarters by bind<TextView>(R.id.tv_match_schedule_item_live_quarters)//直播中/未开赛/第一节
        val mTvTimeLeft by bind<TextView>(R.id.tv_match_schedule_item_live_time_left)//剩余时间
        val mIvTeamLeftLogo by bind<NBAImageView>(R.id.iv_match_schedule_item_team_left_logo)//左面logo
        val mTvTeamScoreLeft by bind<TextView>(R.id.tv_match_schedule_item_team_score_left)
        val mTvTeamLeftNameScore by bind<TextView>(R.id.tv_match_schedule_item_team_left_name_score)
        val mIvTeamRightLogo by bind<NBAImageView>(R.id.iv_match_schedule_item_team_right_logo)//右面logo
        val mTvTeamScoreRight by bind<TextView>(R.id.tv_match_schedule_item_team_score_right)//右面score
        val mTvTeamRightNameScore by bind<TextView>(R.id.tv_match_schedule_item_team_right_name_score)//右面文字
        val mTvStartTime by bind<TextView>(R.id.tv_match_schedule_item_start_time)
        val tvMatchDelay by bind<TextView>(R.id.tv_match_schedule_item_delay_before)
        val tvMatchCancel by bind<TextView>(R.id.tv_match_schedule_item_cancel_before)
        val tvMatchIntterupt by bind<TextView>(R.id.tv_match_schedule_item_delay_after)
        val mLayoutNotStart by bind<LinearLayout>(R.id.layout_match_schedule_item_not_start)
        val mLayoutInLiving by bind<LinearLayout>(R.id.layout_match_schedule_item_in_living)
        val mTvEnd by bind<TextView>(R.id.tv_match_schedule_item_end)
        val mLayoutBg by bind<FrameLayout>(R.id.layout_bg)
        val mItemLayout by bind<ConstraintLayout>(R.id.layout_item)

        val seriesText by bind<TextView>(R.id.seriesText)
        val gameType by bind<TextView>(R.id.game_type)
        /**
         * gameInfo and isActive satisfy GameInfoSeriesGetAble; onBindViewHolder writes both, and
         * onViewRecycled clears isActive.
         */
        override var gameInfo: GameInfo? = null
        override var isActive: Boolean = true

    }
}
