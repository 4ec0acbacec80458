/*
 * Binds a GameInfo item into an item_match_schedule_novs row for a multitype RecyclerView adapter.
 * onCreateViewHolder inflates the row, and onBindViewHolder casts the holder and item before
 * filling in the title, broadcasters, left badge, playoff footer and a status label whose text,
 * style and background follow gameStatus. Clicking the row posts an EventMatchItemClick with the
 * item and matchId on the default EventBus. The status style and background are held in provider
 * fields, and these fields are shared by every holder this provider binds.
 */
package com.tencent.nbagametime.ui.binder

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
import com.tencent.nbagametime.utils.ThemeUtils
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.bean.GameStatus
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.events.EventMatchItemClick
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

class MatchTabDataViewNoVsProvider : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    /**
     * Style and drawable are picked on each bind by the gameStatus branches. Because they are
     * fields, they keep the last values chosen, so a status that matches no branch reuses the
     * previous bind's values, or 0 before any branch has matched.
     */
    private var textStyleRes = 0
    private var backgroundRes = 0
    /**
     * Overwritten on every inflate, so it refers to the most recently created row view, not to the
     * row being bound.
     */
    private lateinit var rootView: View

    /**
     * Sent with every row click event. Only this class can assign it.
     */
    var matchId: String? = null
        private set


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Unchecked casts: the adapter must register this binder only for GameInfo items, and
        // holders must come from inflateViewHolder, or a ClassCastException is thrown.
        bindMatchInfo(holder as ViewHolder, item as GameInfo)
    }


    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_match_schedule_novs, parent, false)

        rootView = view
        return ViewHolder(rootView)
    }

    protected fun bindMatchInfo(holder: MatchTabDataViewNoVsProvider.ViewHolder, matchInfo: GameInfo) {
        val context = holder.itemView.context
        // Rows are recycled, and the NotStart branch hides liveStatus and shows beforeTime. Both
        // are therefore reset to their default visibility before any branch runs.
        holder.space.setVisibility(View.VISIBLE)
        holder.liveStatus.setVisibility(View.VISIBLE)
        holder.beforeTime.setVisibility(View.GONE)
        if (TextUtils.isEmpty(matchInfo.title)) {
            //赛事描述为空时隐藏标题栏（保留占位）
            holder.titleLayout2.setVisibility(View.INVISIBLE)
        } else {
            holder.titleLayout2.setVisibility(View.VISIBLE)
        }
        holder.titleText.setText(matchInfo.title)
        // Broadcasters are joined with a bar, e.g. ["A", "B"] becomes "A | B".
        holder.liveSrc.setText(TextUtils.join(" | ", matchInfo.broadcasters))

        holder.teamLeftLogo.setOptions(17)

        holder.teamLeftLogo.loadImage(matchInfo.leftBadge)

        if (TextUtils.isEmpty(matchInfo.playoffDesc)) {
            holder.footerDesc.setVisibility(View.GONE)
        } else {
            holder.footerDesc.setVisibility(View.VISIBLE)
            holder.footerDesc.setText(matchInfo.playoffDesc)
            // The listener captures this item's playoffDescUrl, so each bind replaces it. It opens
            // WebActivity with the playoffs and match strings as title and type.
            holder.footerDesc.setOnClickListener(object : ThrottleFirstClickListener() {
                override fun onThrottleClick(v: View) {
                    val title = context.getString(R.string.title_playoffs)
                    val type = context.getString(R.string.title_match)
                    WebActivity.start(context, matchInfo.playoffDescUrl, title, type)
                }
            })
        }
        val gameStatus = matchInfo.gameStatus
        // Each branch sets the label text plus the style and background applied after the chain.
        // Statuses "3" and "4" get the not-started text and look, and "5" gets the same look with
        // the match_cancel text.
        if (gameStatus == GameStatus.Living.status) {
            holder.liveStatus.setText(R.string.match_schedule_in_live)
            textStyleRes = R.style.MatchStatusTextInLiving
            backgroundRes = R.drawable.bg_match_schedule_status_live
        } else if (gameStatus == GameStatus.End.status) {
            holder.liveStatus.setText(R.string.match_schedule_has_end)
            textStyleRes = R.style.MatchStatusTextEnd
            backgroundRes = R.drawable.bg_match_schedule_status_end
        } else if (gameStatus == GameStatus.NotStart.status) {
            holder.liveStatus.setVisibility(View.INVISIBLE)//保留占位
            holder.liveStatus.setText(R.string.match_schedule_not_start)
            // Not started: the label keeps its space but is hidden, and the start time is shown in
            // its place, formatted as HH:mm.
            holder.beforeTime.setVisibility(View.VISIBLE)
            // If formatting throws, the exception is printed and beforeTime is cleared.
            try {
                val displayTime = TimeUtil.formatTime(matchInfo.startTime, "HH:mm")
                holder.beforeTime.setText(displayTime)
            } catch (e: Exception) {
                e.printStackTrace()
                holder.beforeTime.setText("")
            }

            textStyleRes = R.style.MatchStatusTextNotStart
            backgroundRes = R.drawable.bg_match_schedule_status_not_start
        } else if (gameStatus == "3") {
            holder.liveStatus.setText(R.string.match_schedule_not_start)
            textStyleRes = R.style.MatchStatusTextNotStart
            backgroundRes = R.drawable.bg_match_schedule_status_not_start
        } else if (gameStatus == "5") {
            // 取消
            holder.liveStatus.setText(R.string.match_cancel)
            textStyleRes = R.style.MatchStatusTextNotStart
            backgroundRes = R.drawable.bg_match_schedule_status_not_start
        } else if (gameStatus == "4") {
            holder.liveStatus.setText(R.string.match_schedule_not_start)
            textStyleRes = R.style.MatchStatusTextNotStart
            backgroundRes = R.drawable.bg_match_schedule_status_not_start
        }

        // Applied once after the chain, so the values come from the matching branch or, if none
        // matched, from whatever the fields already held.
        TextViewCompat.setTextAppearance(holder.liveStatus, textStyleRes)
        holder.liveStatus.setBackgroundResource(backgroundRes)
        // Re-set on every bind so that the posted event carries the item currently shown in this
        // row.
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                EventBus.getDefault().post(EventMatchItemClick(matchInfo, this@MatchTabDataViewNoVsProvider.matchId))
            }
        })

        ThemeUtils.setThemeVisibility(holder.layoutBg)
    }

    /**
     * Inner class, so each holder keeps a reference to its provider. Views are resolved by id from
     * the row layout through the bind delegate.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val space: Space by bind(R.id.space_match_schedule_divider_top)
        val liveSrc: TextView by bind(R.id.tv_match_schedule_item_live_src)
        val liveStatus: TextView by bind(R.id.tv_match_schedule_item_live_status)

        val teamLeftLogo: NBAImageView by bind(R.id.iv_match_schedule_item_team_left_logo)

        val footerDesc: TextView by bind(R.id.tv_match_schedule_item_footer_desc)
        val titleText: TextView by bind(R.id.matchTitle)
        val layoutBg: FrameLayout by bind(R.id.layout_bg)
        val titleLayout2: LinearLayout by bind(R.id.layout_novstitle)
        val beforeTime: TextView by bind(R.id.tv_match_schedule_item_before_time)
    }
}
