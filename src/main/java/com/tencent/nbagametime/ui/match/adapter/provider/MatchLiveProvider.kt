/*
 * Binds each MatchRes.MatchInfo to a match-list row showing the start time as HH:mm, the title, an
 * optional subtitle and a status badge chosen from matchPeriod. The row background follows the
 * current theme and uses a special drawable when ThemeConstant.sCurrentTheme is 2. A click posts
 * an EventMatchItemClick on the default EventBus. The event carries the match, an operation label
 * taken from MatchTabBaseFragment.calendarRequestCode, and the listType given to the constructor.
 * It also reports a property event when the period produced a tag. clickTag and inflatedView are
 * provider-level fields written during binding and inflation, not per-row state.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.pvcount.MTAPropty
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.themes.ThemeConstant
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MatchRes
import com.tencent.nbagametime.model.event.EventMatchItemClick
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment
import com.tencent.nbagametime.utils.ThemeUtils
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

/**
 * 比赛列表
 * @param type 列表类型
 */
class MatchLiveProvider: ItemViewBinder<MatchRes.MatchInfo, MatchLiveProvider.ViewHolder> {

    /**
     * In this file, listType is only forwarded in the click event; it does not pick a layout.
     */
    constructor(type: Int): super(){
        listType = type
        clickTag = ""
    }

    /**
     * Holds only the most recently inflated row view; each onCreateViewHolder overwrites it, and
     * it is read only there.
     */
    private var inflatedView: View? = null
    val listType: Int

    /**
     * One field for the whole provider, not one per row. Each bind resets and overwrites it, and
     * the click listener keeps that bind's copy.
     */
    private var clickTag: String

    override fun onBindViewHolder(holder: MatchLiveProvider.ViewHolder, matchInfo: MatchRes.MatchInfo) {
        with(holder) {
            // topDividerVisibility is applied directly as a View visibility constant such as
            // VISIBLE or GONE.
            space?.let {
               it.visibility = matchInfo.topDividerVisibility
            }
            liveTime?.text = TimeUtil.formatTime(matchInfo.startTime, "HH:mm")
            liveMsg?.text = matchInfo.title

            // Theme 2 gets a dedicated framed drawable, and every other theme value falls back to
            // plain white, so a recycled row never keeps the other theme's background.
            if (ThemeConstant.sCurrentTheme == 2) {
                rlContainer?.setBackgroundResource(R.drawable.home_list_frame_live_cny)
            } else {
                rlContainer?.setBackgroundResource(R.color.white)
            }
            // ThemeUtils decides whether the decoration image is visible for the current theme.
            niuImgCny?.let { ThemeUtils.setThemeVisibility(it) }

            // A null or empty subtitle hides the view, and any other string shows it. Example: ""
            // fails takeIf, so the elvis branch sets GONE.
            matchInfo.subTitle?.takeIf {
                it.isNotEmpty() && matchInfo.subTitle != ""
            }?.let {
                subTitle!!.visibility = View.VISIBLE
                subTitle!!.text = matchInfo.subTitle
            } ?: run{
                subTitle!!.visibility = View.GONE
            }

            // Any period other than "0", "1" or "2" leaves liveType as the previous bind set it and
            // clickTag empty.
            clickTag = ""
            when (matchInfo.matchPeriod) {
                "0" -> {
                    // Each known period sets background, text and text colour together, so a
                    // recycled row cannot mix the look of two states.
                    liveType!!.setBackgroundResource(R.drawable.shape_item_match_live_state_wait)

                    liveType!!.text = "未开始"
                    liveType!!.setTextColor(ColorUtil.getColor(App.getInstance(), R.color.colorWhite))

                    clickTag = "pregameClick"

                }
                "1" -> {
                    liveType!!.setBackgroundResource(R.drawable.shape_item_match_live_state_on)

                    liveType!!.text = "正在直播"
                    liveType!!.setTextColor(ColorUtil.getColor(App.getInstance(), R.color.colorWhite))

                    clickTag = "ingameClick"

                }
                "2" -> {
                    liveType!!.setBackgroundResource(R.drawable.shape_item_match_live_state_off)

                    liveType!!.text = "已结束"
                    // Finished matches use black text on the "off" background, unlike the white
                    // text of the other two states.
                    liveType!!.setTextColor(ColorUtil.getColor(App.getInstance(), R.color.colorBlack))

                    clickTag = "postgameClick"

                }
            }
            // The listener is replaced on every bind so it captures this row's matchInfo and tag.
            // Rapid repeat clicks are throttled.
            val rowClickTag = clickTag
            itemView?.setOnClickListener(object : ThrottleFirstClickListener(){
                override fun onThrottleClick(v: View) {
                    // calendarRequestCode is read when the row is tapped, not at bind time, so the
                    // label follows its value at the moment of the click.
                    val operation = if (MatchTabBaseFragment.calendarRequestCode == 0) "schedule" else "my team"
                    EventBus.getDefault().post(EventMatchItemClick(matchInfo, operation, listType))
                    // For periods outside "0" to "2", the click event is still posted but no
                    // property report is sent.
                    if (!TextUtils.isEmpty(rowClickTag)) {
                        MTAPropty.getInstance().reportProperties("clickEvent", "subGame", rowClickTag)
                    }
                }

            })
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Stored in the shared field before wrapping; the ViewHolder then resolves its views from
        // this inflated layout.
        inflatedView = inflater.inflate(R.layout.item_match_live, parent, false)
        return ViewHolder(inflatedView!!)
    }

    /**
     * Each view is looked up lazily through a bind delegate keyed by an id in item_match_live.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val rootView: View
        private val liveImg: NBAImageView by bind(R.id.live_left_img)
        val liveTime: TextView by bind(R.id.live_time)
        val liveMsg: TextView by bind(R.id.live_msg)
        val liveType: TextView by bind(R.id.live_type)
        val space: Space by bind(R.id.match_live_space_top)
        val subTitle by bind<TextView>(R.id.live_subtitle)
        val rlContainer by bind<RelativeLayout>(R.id.match_live_container)
        val niuImgCny by bind<ImageView>(R.id.match_live_niu_cny)

        init {
            this.rootView = view
        }
    }
}
