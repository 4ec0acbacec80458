/*
 * Binds schedule rows for a multitype RecyclerView adapter: each MatchRes.MatchInfo becomes one
 * row with team names, badges, broadcasters, scores and a block that depends on the match status.
 * onCreateViewHolder inflates the row and wraps its views in ViewHolder; onBindViewHolder hands
 * the item to bindItem, which sets the section layout params, calls bindStatus to fill the row and
 * choose the status label style, then attaches the row and booking click listeners. bindStatus
 * writes the shared clickEvent field, and bindItem copies it right after, so each row's listener
 * keeps the value from its own bind. Clicks leave the row as EventBus posts and a property report,
 * while booking state is read from and written to Prefs under a key built from the user's uin and
 * the match id.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.function.pvcount.MTAPropty
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.StrUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.MatchRes
import com.tencent.nbagametime.model.event.EventMatchBook
import com.tencent.nbagametime.model.event.EventMatchItemClick
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM
import com.tencent.nbagametime.utils.ThemeUtils

import me.drakeet.multitype.ItemViewBinder

import org.greenrobot.eventbus.EventBus

/**
 * 赛程页数据ViewProvider
 */
class MatchTabDataViewProvider(val tabType: Int) : ItemViewBinder<MatchRes.MatchInfo, RecyclerView.ViewHolder>() {
    /**
     * Reset on every bind and set by statuses 0, 1 and 2; each row's click keeps its own copy.
     */
    private var clickEvent = ""
    /**
     * The cast holds because onCreateViewHolder in this binder always returns this class's
     * ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MatchRes.MatchInfo) {
        bindItem(holder as ViewHolder, item as MatchRes.MatchInfo)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, parent)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; the parent is still
     * passed so the layout root's params are generated for it.
     */
    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_match_schedule, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Order matters: theme styling first, then section params, then bindStatus (which sets
     * clickEvent), then the listeners that capture its result, and last the status button skin and
     * background visibility.
     */
    protected fun bindItem(holder: ViewHolder, item: MatchRes.MatchInfo) {
        ThemeUtils.styleScheduleItem(holder.mTvFooterDesc, holder.mItemLayout)
        // The existing params are converted to GridSLM.LayoutParams, which mark this row as laid
        // out by LinearSLM inside the section whose first adapter position is
        // item.sectionFirstPosition; they are assigned back so the layout manager sees the section
        // data.
        val lp = GridSLM.LayoutParams.from(holder.itemView.layoutParams)
        lp.setSlm(LinearSLM.ID)
        lp.setFirstPosition(item.sectionFirstPosition)
        holder.itemView.layoutParams = lp
        // topDividerVisibility is passed straight through as a View visibility constant.
        holder.mSpace.setVisibility(item.topDividerVisibility)
        val context = holder.itemView.context
        bindStatus(holder, item, context)
        // clickEvent is a single field shared by all rows, so reading it at click time would give
        // whatever the last bound row set. For example, row A with status "1" is bound
        // ("ingameClick"), then row B with status "3" (""); A's listener still reports
        // "ingameClick" because of this copy.
        val rowClickEvent = clickEvent
        // A new throttled listener replaces the one left by any earlier bind of this recycled
        // holder.
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // The source label is decided at click time from a static field on
                // MatchTabBaseFragment: 0 gives "schedule", and any other value gives "my team".
                val event: String = if (MatchTabBaseFragment.calendarRequestCode == 0) {
                    "schedule"
                } else {
                    "my team"
                }
                EventBus.getDefault().post(EventMatchItemClick(item, event, tabType))
                // No report is sent for a row whose status is not 0, 1 or 2.
                if (!TextUtils.isEmpty(rowClickEvent)) {
                    MTAPropty.getInstance().reportProperties("clickEvent", "subGame", rowClickEvent)
                }
            }
        })

        // At click time the stored booking flag is re-read and written into item.isBook, so the
        // receiver of EventMatchBook sees the local state. The event carries the item, the
        // holder's position and the bell icon view.
        holder.mLayoutBook.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                val loginManeger = LoginManager.getInstance(context)
                // The key is the user's uin followed by the match id, the same pattern bindStatus
                // uses when it reads and stores the flag.
                val key = loginManeger.loginInfo.uin + item.mid
                val isBooked = Prefs.getInstance(context).getBoolean(key, false)
                // A missing key reads as false, which gives "0".
                item.isBook = if (isBooked) "1" else "0"
                // getPosition is looked up when the click happens, not when the row is bound, so
                // it follows moves in the adapter.
                EventBus.getDefault().post(EventMatchBook(item, getPosition(holder), holder.mIvBook))
            }
        })
        // matchPeriod is the same status string that bindStatus switches on; the two ThemeUtils
        // calls below apply the skin after bindStatus has set the button's text and style.
        val status = item.matchPeriod
        //为右侧赛况按钮皮肤
        ThemeUtils.setMatchPeriodButton(status, holder.mTvLiveStatus)
        //程序包切换背景
        ThemeUtils.setThemeVisibility(holder.mLayoutBg)
    }

    private fun bindStatus(holder: ViewHolder, item: MatchRes.MatchInfo, context: Context) {
        // Broadcasters are joined with "|", so ["A", "B"] shows as "A|B".
        holder.mTvLiveSrc.text = TextUtils.join("|", item.broadcasters)
        holder.mTvTeamLeftNameScore.text = item.leftName
        holder.mTvTeamRightNameScore.text = item.rightName
        holder.mTvTeamScoreLeft.text = item.leftGoal
        holder.mTvTeamScoreRight.text = item.rightGoal
        // Both score colors are reset to dark blue on every bind, because a finished match may
        // have greyed one of them on a recycled holder.
        holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
        holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
        holder.mIvTeamLeftLogo.setOptions(3)
        holder.mIvTeamRightLogo.setOptions(3)
        holder.mIvTeamLeftLogo.loadImage(item.leftBadge)
        holder.mIvTeamRightLogo.loadImage(item.rightBadge)
        //季后赛文案显示处理
        if (null != item.playoffDesc && !TextUtils.isEmpty(item.playoffDesc.text)) {
            holder.mTvFooterDesc.setVisibility(View.VISIBLE)
            holder.mTvFooterDesc.text = item.playoffDesc.text
            // The listener is set only in this branch; the else branch hides the view, so a
            // listener left from a recycled holder cannot fire.
            holder.mTvFooterDesc.setOnClickListener(object : ThrottleFirstClickListener() {
                override fun onThrottleClick(v: View) {
                    WebActivity.start(context, item.playoffDesc.url, context.getString(R.string.title_playoffs),
                            context.getString(R.string.title_match),"from_others",false,true,false)
                }
            })
        } else {
            holder.mTvFooterDesc.setVisibility(View.GONE)
        }

        // Every status-specific view is hidden first, so a recycled holder shows only what the
        // matching branch turns back on.
        holder.mTvTeamScoreLeft.setVisibility(View.GONE)
        holder.mTvTeamScoreRight.setVisibility(View.GONE)
        holder.tvMatchDelay.setVisibility(View.GONE)
        holder.tvMatchCancel.setVisibility(View.GONE)
        holder.tvMatchIntterupt.setVisibility(View.GONE)
        holder.mLayoutNotStart.setVisibility(View.GONE)
        holder.mLayoutBook.setVisibility(View.GONE)
        holder.mTvEnd.setVisibility(View.GONE)
        holder.mLayoutInLiving.setVisibility(View.GONE)

        // Clearing these first means statuses "3", "4", "5" and unknown values leave an empty
        // click name and no status text.
        clickEvent = ""
        holder.mTvLiveStatus.text = ""
        // Both stay 0 unless a branch sets them.
        var textStyle = 0
        var backgroundRes = 0
        when (item.matchPeriod) {
            "0" -> {// 未开赛

                holder.mLayoutNotStart.setVisibility(View.VISIBLE)
                holder.mLayoutBook.setVisibility(View.VISIBLE)
                holder.mTvStartTime.text = TimeUtil.formatTime(item.startTime, "HH:mm")
                holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward)
                textStyle = R.style.MatchStatusTextNotStart
                backgroundRes = R.drawable.bg_match_schedule_status_not_start

                // Booking state lives in Prefs under the uin plus the match id. contains tells an
                // explicit stored false apart from a key that was never written.
                val loginManeger = LoginManager.getInstance()
                val key = loginManeger.uin + item.mid
                val localBook = Prefs.getInstance(context).contains(key)

                val isBooked = Prefs.getInstance(context).getBoolean(key, false)
                val isNbaLogin = LoginManager.getInstance().isNbaLogin
                // Precedence: a stored false wins over the server flag, so a present key set to
                // false with isBook "1" still shows "to book". Next, a server isBook of "1" shows
                // booked and stores true. Then a stored true counts only when isNbaLogin holds.
                // Otherwise the row shows "to book".
                if (localBook && !isBooked) {
                    holder.mTvBook.setText(R.string.match_to_book)
                    holder.mIvBook.setImageResource(R.drawable.icon_clock_nor)
                } else if (TextUtils.equals(item.isBook, "1")) {
                    holder.mTvBook.setText(R.string.match_has_booked)
                    holder.mIvBook.setImageResource(R.drawable.icon_clock_on)
                    Prefs.getInstance(context).putBoolean(key, true)
                } else if (isBooked && isNbaLogin) {
                    holder.mTvBook.setText(R.string.match_has_booked)
                    holder.mIvBook.setImageResource(R.drawable.icon_clock_on)
                    Prefs.getInstance(context).putBoolean(key, true)
                } else {
                    holder.mTvBook.setText(R.string.match_to_book)
                    holder.mIvBook.setImageResource(R.drawable.icon_clock_nor)
                }
                // Each of statuses 0, 1 and 2 sets the name that the row's click reports.
                clickEvent = "pregameClick"
            }
            "1" // 比赛中
            -> {
                holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE)
                holder.mTvTeamScoreRight.setVisibility(View.VISIBLE)
                holder.mLayoutInLiving.setVisibility(View.VISIBLE)
                // Quarter and remaining time appear only in the live block, which only this branch
                // shows.
                holder.mTvLiveQuarters.text = item.quarter
                holder.mTvTimeLeft.text = item.quarterTime
                holder.mTvLiveStatus.setText(R.string.match_schedule_in_live)
                textStyle = R.style.MatchStatusTextInLiving
                backgroundRes = R.drawable.bg_match_schedule_status_live
                clickEvent = "ingameClick"
            }
            "2" // 已结束
            -> {
                holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE)
                holder.mTvTeamScoreRight.setVisibility(View.VISIBLE)
                holder.mTvEnd.setVisibility(View.VISIBLE)
                // The higher parsed score is dark blue and the other darker grey. Left "102" and
                // right "98" colors left blue; equal scores fall to the else branch, so right is
                // blue. A non-numeric score such as "" throws, which turns both blue and rewrites
                // the raw texts.
                try {
                    if (Integer.parseInt(item.leftGoal) > Integer.parseInt(item.rightGoal)) {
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
                    holder.mTvTeamScoreLeft.text = item.leftGoal
                    holder.mTvTeamScoreRight.text = item.rightGoal
                }

                // This local value shadows the parameter but comes from the same item view.
                val context = holder.itemView.context
                val status = context.getString(R.string.match_schedule_has_end)
                if (!StrUtil.isEmpty(item.phaseText)) {
                    // phaseText goes on a second line under the end label, and trimEnd drops any
                    // trailing whitespace it carries.
                    holder.mTvEnd.text = "$status\n${item.phaseText}".trimEnd()
                } else {
                    holder.mTvEnd.text = status
                }
                // Finished matches show the highlights label, with the end style and background.
                holder.mTvLiveStatus.setText(R.string.match_schedule_amazing_video)
                textStyle = R.style.MatchStatusTextEnd
                backgroundRes = R.drawable.bg_match_schedule_status_end
                clickEvent = "postgameClick"
            }
            "3" // 推迟开赛
            -> {
                // A delayed match shows only the delay notice, with the same label, style and
                // background as a match that has not started; no booking and no scores.
                holder.tvMatchDelay.setVisibility(View.VISIBLE)
                holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward)
                textStyle = R.style.MatchStatusTextNotStart
                backgroundRes = R.drawable.bg_match_schedule_status_not_start
            }
            "4" // 比赛中断
            -> {
                // An interrupted match keeps its scores visible and uses the live style, but it
                // does not show the quarter and time block.
                holder.tvMatchIntterupt.setVisibility(View.VISIBLE)
                holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE)
                holder.mTvTeamScoreRight.setVisibility(View.VISIBLE)
                holder.mTvLiveStatus.setText(R.string.match_schedule_in_live)
                textStyle = R.style.MatchStatusTextInLiving
                backgroundRes = R.drawable.bg_match_schedule_status_live
            }
            "5" // 已取消
            -> {
                // A cancelled match shows only the cancel notice, styled like a match that has not
                // started.
                holder.tvMatchCancel.setVisibility(View.VISIBLE)
                holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward)
                textStyle = R.style.MatchStatusTextNotStart
                backgroundRes = R.drawable.bg_match_schedule_status_not_start
            }
            else -> {
            }
        }
        // Style and background are applied after the when so they match the branch taken. Statuses
        // outside "0" to "5" get no text, style or background.
        TextViewCompat.setTextAppearance(holder.mTvLiveStatus, textStyle)
        holder.mTvLiveStatus.setBackgroundResource(backgroundRes)
    }

    /**
     * `RecyclerView.ViewHolder` wrapping schedule view item.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each field finds its view by id in item_match_schedule through the bind delegate. Fields
         * are declared in groups: top divider and status, left team, right team, then the footer,
         * booking and status-specific views.
         */
        val mSpace: Space by bind(R.id.space_match_schedule_divider_top)
        val mTvLiveSrc: TextView by bind(R.id.tv_match_schedule_item_live_src)
        val mTvLiveStatus: TextView by bind(R.id.tv_match_schedule_item_live_status)
        val mTvLiveQuarters: TextView by bind(R.id.tv_match_schedule_item_live_quarters)
        val mTvTimeLeft: TextView by bind(R.id.tv_match_schedule_item_live_time_left)

        val mIvTeamLeftFav: ImageView by bind(R.id.iv_match_schedule_item_team_left_fav)
        val mIvTeamLeftLogo: NBAImageView by bind(R.id.iv_match_schedule_item_team_left_logo)
        val mTvTeamLeftNameScore: TextView by bind(R.id.tv_match_schedule_item_team_left_name_score)
        val mLayoutTeamLeft: LinearLayout by bind(R.id.layout_match_schedule_item_team_left)
        val mTvTeamScoreLeft: TextView by bind(R.id.tv_match_schedule_item_team_score_left)

        val mIvTeamRightFav: ImageView by bind(R.id.iv_match_schedule_item_team_right_fav)
        val mIvTeamRightLogo: NBAImageView by bind(R.id.iv_match_schedule_item_team_right_logo)
        val mTvTeamRightNameScore: TextView by bind(R.id.tv_match_schedule_item_team_right_name_score)
        val mLayoutTeamRight: LinearLayout by bind(R.id.layout_match_schedule_item_team_right)
        val mTvTeamScoreRight: TextView by bind(R.id.tv_match_schedule_item_team_score_right)

        val mTvFooterDesc: TextView by bind(R.id.tv_match_schedule_item_footer_desc)
        val mTvBook: TextView by bind(R.id.tv_match_schedule_item_book)
        val mLayoutBook: View by bind(R.id.layout_match_schedule_item_book)
        val mIvBook: ImageView by bind(R.id.iv_match_schedule_item_book)
        val mTvStartTime: TextView by bind(R.id.tv_match_schedule_item_start_time)
        val tvMatchDelay: TextView by bind(R.id.tv_match_schedule_item_delay_before)
        val tvMatchCancel: TextView by bind(R.id.tv_match_schedule_item_cancel_before)

        /**
         * This is the view shown for status "4"; it is bound to the delay_after id.
         */
        val tvMatchIntterupt: TextView by bind(R.id.tv_match_schedule_item_delay_after)
        val mLayoutNotStart: LinearLayout by bind(R.id.layout_match_schedule_item_not_start)
        val mLayoutInLiving: LinearLayout by bind(R.id.layout_match_schedule_item_in_living)
        val mTvEnd: TextView by bind(R.id.tv_match_schedule_item_end)

        /**
         * mLayoutBg has its visibility set by ThemeUtils.setThemeVisibility at the end of
         * bindItem, and mItemLayout is styled together with the footer text at the start of
         * bindItem.
         */
        val mLayoutBg: RelativeLayout by bind(R.id.layout_bg)
        val mItemLayout: RelativeLayout by bind(R.id.layout_item)
    }
}
