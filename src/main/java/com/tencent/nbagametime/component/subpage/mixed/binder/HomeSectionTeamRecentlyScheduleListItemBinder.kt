/*
 * Renders a team's recent games as rounded cards showing the date, the home and away team names,
 * logos and scores, and opens the Flutter game detail page on tap. The binder inflates each card
 * against its parent, binds the schedule model, then gives its item event listener to the holder.
 * The click handler reads that listener only when tapped, so the listener is always in place
 * before any tap. Logos switch between the dark and light variants according to the current night
 * mode.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.midavel.flutter_module.page.FlutterPageRouter
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.RecentGameSchedule
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class HomeSectionTeamRecentlyScheduleListItemBinder :
    BaseItemViewBinder<RecentGameSchedule.ScheduleModel, HomeSectionTeamRecentlyScheduleListItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_home_recently_schedule_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecentGameSchedule.ScheduleModel) {
        holder.bindData(item)

        holder.itemEventListener = itemEventListener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvDate: TextView
        private val ivMasterLogo: NBAImageView2
        private val tvMasterName: TextView
        private val tvMasterScore: TextView
        private val ivGuestLogo: NBAImageView2
        private val tvGuestName: TextView
        private val tvGuestScore: TextView
        /**
         * This is assigned from the binder on every bind. It may be null, in which case a tap
         * still opens the game detail page.
         */
        var itemEventListener: OnItemEventListener? = null
        private var itemLayout: ConstraintLayout

        init {
            tvDate = itemView.findViewById(R.id.tv_date)
            ivMasterLogo = itemView.findViewById(R.id.iv_master_logo)
            tvMasterName = itemView.findViewById(R.id.tv_master_name)
            tvMasterScore = itemView.findViewById(R.id.tv_master_score)
            ivGuestLogo = itemView.findViewById(R.id.iv_guest_logo)
            tvGuestName = itemView.findViewById(R.id.tv_guest_name)
            tvGuestScore = itemView.findViewById(R.id.tv_guest_score)
            itemLayout = itemView.findViewById(R.id.itemLayout)
            // The rounded fill is built once per holder, with the color resolved from the holder's
            // context at creation and an 8dp corner radius. It replaces any background declared in
            // the layout.
            var bgStroke = GradientDrawable().apply {
                //填充颜色设置
                setColor(ContextCompat.getColor(itemView.context, R.color.N0_N16))
                cornerRadius = 8F.dp
            }
            itemLayout.background = bgStroke
        }

        /**
         * The home team fills the master views and the away team fills the guest views. Missing
         * game, team or box score data leaves the matching text empty through the null-safe reads.
         */
        fun bindData(item: RecentGameSchedule.ScheduleModel) {

            tvDate.text = item.game?.datetime
            // The view's current configuration picks the logos, so they follow the theme actually
            // shown, including follow-system on a dark system theme.
            if ((itemView.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                ivGuestLogo.setImageURI(item.awayTeam?.logo)
                ivMasterLogo.setImageURI(item.homeTeam?.logo)
            } else {
                ivGuestLogo.setImageURI(item.awayTeam?.lightLogo)
                ivMasterLogo.setImageURI(item.homeTeam?.lightLogo)
            }
            tvMasterName.text = item.homeTeam?.name
            tvMasterScore.text = item.boxScore?.homeScore
            tvGuestName.text = item.awayTeam?.name
            tvGuestScore.text = item.boxScore?.awayScore

            // A new listener is set on each bind so it captures this item. The page opens first
            // and the item event listener is notified afterwards. A null status is passed as the
            // text "null".
            itemView.setOnClickListener {
                FlutterPageRouter.gameDetail(it.context, item.game?.id, item.game?.status.toString())
                itemEventListener?.onClick(item)
            }
        }

    }

}
