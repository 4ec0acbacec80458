/*
 * Binds one MatchRes.MatchInfo to the item_match_schedule_novs row of a multitype RecyclerView
 * list: onCreateViewHolder inflates the row, and onBindViewHolder fills it on every (re)use.
 * Binding sets section layout params, then the title, broadcasters, left badge and an optional
 * playoff footer that opens a web page. The status label's text, style, background and click tag
 * are then chosen from matchPeriod. A throttled row click posts EventMatchItemClick on the default
 * EventBus and, when a click tag was chosen, reports it.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.pvcount.MTAPropty
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MatchRes
import com.tencent.nbagametime.model.event.EventMatchItemClick
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM
import com.tencent.nbagametime.utils.ThemeUtils
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

/**
 * 赛程列表无队伍信息时候显示的布局
 */
class MatchTabDataViewNoVsProvider(val tabType: Int) :
    ItemViewBinder<MatchRes.MatchInfo, MatchTabDataViewNoVsProvider.ViewHolder>() {
    /**
     * Overwritten with the newest row view on every onCreateViewHolder call.
     */
    private var inflatedView: View? = null

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(
            R.layout.item_match_schedule_novs,
            parent, false
        )
        inflatedView = view
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        matchInfo: MatchRes.MatchInfo
    ) {
        val context = holder.itemView.context
        // The row's params are converted to GridSLM params with the linear SLM id, so the layout
        // manager places this row in the section starting at sectionFirstPosition.
        val lp = GridSLM.LayoutParams.from(holder.itemView.layoutParams)
        lp.setSlm(LinearSLM.ID)
        lp.setFirstPosition(matchInfo.sectionFirstPosition)
        holder.itemView.layoutParams = lp
        holder.dividerTop.visibility = matchInfo.topDividerVisibility
        // Holders are recycled, so visibilities changed by an earlier bind (such as period "0"
        // making this INVISIBLE) are reset before the branches below run.
        holder.liveStatus.visibility = View.VISIBLE
        val title = matchInfo.title //比赛标题
        // Hidden by default; only period "0" shows the start time.
        holder.beforeTime.visibility= View.GONE
        if (TextUtils.isEmpty(title)) {
            // INVISIBLE rather than GONE, so an empty title still takes up its space in the row.
            holder.titleLayout2.visibility = View.INVISIBLE
        } else {
            holder.titleLayout2.visibility = View.VISIBLE
        }
        holder.title.text = matchInfo.title // 显示比赛标题
        // Broadcasters ["A", "B"] become "A | B"; an empty list gives empty text.
        holder.liveSrc.text =
            TextUtils.join(" | ", matchInfo.broadcasters)
        holder.teamLeftLogo.setOptions(17)
        holder.teamLeftLogo.loadImage(matchInfo.leftBadge)
        // A null playoffDesc and one with empty text both hide the footer.
        if (matchInfo.playoffDesc != null && !TextUtils.isEmpty(matchInfo.playoffDesc.text)) {
            holder.footerDesc.visibility = View.VISIBLE
            holder.footerDesc.text = matchInfo.playoffDesc.text

            holder.footerDesc.setOnClickListener(object : ThrottleFirstClickListener() {
                override fun onThrottleClick(v: View) {
                    WebActivity.start(
                        context,
                        matchInfo.playoffDesc.url,
                        context.getString(R.string.title_playoffs),
                        context.getString(R.string.title_match),
                        "from_others",
                        false,
                        true,
                        false
                    )
                }
            })
        } else {
            // The click listener from an earlier bind stays attached, but the view is hidden.
            holder.footerDesc.visibility = View.GONE
        }
        // 设置比赛状态的显示样式
        holder.liveStatus.text = ""
        // These defaults remain when matchPeriod is null or not "0" to "5". Periods "3", "4" and
        // "5" set no tag, so their clicks are not reported.
        var styleRes = 0
        var backgroundRes = 0
        var clickTag = ""
        if (matchInfo.matchPeriod != null) {
            when (matchInfo.matchPeriod) {
                "0" -> {
                    //未开始
                    holder.liveStatus.visibility = View.INVISIBLE
                    // Text is set but the label stays INVISIBLE, keeping its space, so for this
                    // period the row shows the start time in beforeTime instead.
                    holder.liveStatus.setText(R.string.match_schedule_not_start)
                    holder.beforeTime.visibility = View.VISIBLE
                    // A formatting failure is only logged and clears the time, so binding continues
                    // and the row is still shown.
                    try { //按 HH:mm 显示开始时间
                        // Formatted with the pattern "HH:mm", so a 7:30 pm start reads "19:30".
                        holder.beforeTime.setText(
                            TimeUtil.formatTime(
                                matchInfo.startTime,
                                "HH:mm"
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        holder.beforeTime.setText("")
                    }
                    styleRes = R.style.MatchStatusTextNotStart
                    backgroundRes =
                        R.drawable.bg_match_schedule_status_not_start
                    clickTag = "pregameClick"
                }
                "1" -> {
                    //直播中
                    holder.liveStatus.setText(R.string.match_schedule_in_live)
                    styleRes = R.style.MatchStatusTextInLiving
                    backgroundRes = R.drawable.bg_match_schedule_status_live
                    clickTag = "ingameClick"
                }
                "2" -> {
                    //回顾
                    holder.liveStatus.setText(R.string.match_schedule_has_end)
                    styleRes = R.style.MatchStatusTextEnd
                    backgroundRes = R.drawable.bg_match_schedule_status_end
                    clickTag = "postgameClick"
                }
                "3" -> {
                    //未开始
                    holder.liveStatus.setText(R.string.match_schedule_not_start)
                    // Same look as "0", but the label stays visible, no start time is shown and no
                    // click tag is set.
                    styleRes = R.style.MatchStatusTextNotStart
                    backgroundRes =
                        R.drawable.bg_match_schedule_status_not_start
                }
                "4" -> {
                    //未开始
                    holder.liveStatus.setText(R.string.match_schedule_not_start)
                    styleRes = R.style.MatchStatusTextNotStart
                    backgroundRes =
                        R.drawable.bg_match_schedule_status_not_start
                }
                "5" -> {
                    //取消
                    holder.liveStatus.setText(R.string.match_cancel)
                    // A cancelled game reuses the not-started style and background, with its own
                    // text.
                    styleRes = R.style.MatchStatusTextNotStart
                    backgroundRes =
                        R.drawable.bg_match_schedule_status_not_start
                }
            }
        }
        // Applied once after the when. With no matching period both ids are 0, and
        // setBackgroundResource(0) removes the background.
        TextViewCompat.setTextAppearance(holder.liveStatus, styleRes)
        holder.liveStatus.setBackgroundResource(backgroundRes)
        // Copied into a val so the listener below keeps the tag chosen in this bind.
        val rowClickTag = clickTag
        // Replaced on every bind, so a recycled row never reports the match it showed before.
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                val pageLocation =
                    if (MatchTabBaseFragment.calendarRequestCode == 0) "schedule" else "my team"
                // The row only posts the event. Whatever happens next is left to EventBus
                // subscribers.
                EventBus.getDefault().post(
                    EventMatchItemClick(
                        matchInfo,
                        pageLocation,
                        tabType
                    )
                )
                // Reporting is skipped when this row set no click tag.
                if (!TextUtils.isEmpty(rowClickTag)) {
                    MTAPropty.getInstance().reportProperties(
                        "clickEvent",
                        "subGame",
                        rowClickTag
                    )
                }
            }
        })
        // Runs last in the bind, after every other view of the row is set.
        ThemeUtils.setThemeVisibility(holder.layoutBg)
    }

    /**
     * Each field is a `bind` delegate keyed by a view id from item_match_schedule_novs.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dividerTop: Space by bind(
            R.id.space_match_schedule_divider_top
        )
        val liveSrc: TextView by bind(
            R.id.tv_match_schedule_item_live_src
        )
        val liveStatus: TextView by bind(
            R.id.tv_match_schedule_item_live_status
        )
        val teamLeftLogo: NBAImageView by bind(
            R.id.iv_match_schedule_item_team_left_logo
        )
        val footerDesc: TextView by bind(
            R.id.tv_match_schedule_item_footer_desc
        )
        val title: TextView by bind(
            R.id.matchTitle
        )
        val layoutBg: FrameLayout by bind(R.id.layout_bg)

        val titleLayout2: LinearLayout by bind(R.id.layout_novstitle)

        val beforeTime: TextView by bind(R.id.tv_match_schedule_item_before_time)
    }
}
