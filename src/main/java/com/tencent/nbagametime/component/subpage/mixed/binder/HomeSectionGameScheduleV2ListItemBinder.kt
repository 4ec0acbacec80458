/*
 * Shows one game from the recent schedule as a card in a RecyclerView list. onCreateViewHolder
 * inflates the card layout, and ViewHolder looks up its views once and gives the card a rounded
 * background. On each bind, onBindViewHolder has the holder fill in team names, logos, scores and
 * status from the ScheduleModel. The holder then picks a state branch that sets score text,
 * colours and win marks, and the binder hands over its itemEventListener. A tap opens the game
 * detail page through FlutterPageRouter and then notifies that listener with the item.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.apiservice.bean.schedule.RecentGameScheduleV2
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.midavel.flutter_module.page.FlutterPageRouter
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class HomeSectionGameScheduleV2ListItemBinder :
    BaseItemViewBinder<RecentGameScheduleV2.ScheduleModel, HomeSectionGameScheduleV2ListItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflating with attachToRoot false leaves adding the card to the parent to the
        // RecyclerView.
        return ViewHolder(inflater.inflate(R.layout.item_home_game_schedule_v2_view, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RecentGameScheduleV2.ScheduleModel) {
        holder.bindData(item)
        // The listener is copied on every bind, so a recycled holder picks up the binder's current
        // one. The click lambda reads this field only at tap time, which is why setting it after
        // bindData still reaches the click.
        holder.itemEventListener = itemEventListener
    }

    /**
     * Holds view references found once per inflated card. Every bind must overwrite text, images,
     * colours and visibility, because the same holder is reused for other items.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemEventListener: OnItemEventListener? = null
        private val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        private val tvSeason: TextView = itemView.findViewById(R.id.tv_season)
        private val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
        private val ivStatus: ImageView = itemView.findViewById(R.id.iv_status)

        private val ivMasterWin: ImageView = itemView.findViewById(R.id.iv_master_win)
        private val ivGuestWin: ImageView = itemView.findViewById(R.id.iv_guest_win)

        private val ivMasterLogo: NBAImageView2 = itemView.findViewById(R.id.iv_master_logo)
        private val tvMasterName: TextView = itemView.findViewById(R.id.tv_master_name)
        private val tvMasterScore: TextView = itemView.findViewById(R.id.tv_master_score)

        private val ivGuestLogo: NBAImageView2 = itemView.findViewById(R.id.iv_guest_logo)
        private val tvGuestName: TextView = itemView.findViewById(R.id.tv_guest_name)
        private val tvGuestScore: TextView = itemView.findViewById(R.id.tv_guest_score)

        private val itemLayout = itemView.findViewById<ConstraintLayout>(R.id.itemLayout)

        /**
         * The background colour is resolved once, when the holder is built, so it reflects the
         * theme in effect at that moment and is not redone on later binds.
         */
        init {
            // Rounded card background
            val drawable = GradientDrawable()
            drawable.setColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.N0_N16
                )
            )
            drawable.cornerRadius = 8f.dp
            itemLayout.background = drawable
        }

        fun bindData(item: RecentGameScheduleV2.ScheduleModel) {
            tvDate.text = item.startTime
            tvSeason.text = item.seasonName
            tvStatus.text = item.statusText
            // This reads the view's current configuration, so the logos follow the theme actually
            // shown, including MODE_NIGHT_FOLLOW_SYSTEM on a dark system theme.
            if ((itemView.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                ivGuestLogo.setImageURI(item.awayTeamLogoDark)
                ivMasterLogo.setImageURI(item.homeTeamLogoDark)
            } else {
                ivGuestLogo.setImageURI(item.awayTeamLogoLight)
                ivMasterLogo.setImageURI(item.homeTeamLogoLight)
            }
            tvMasterName.text = item.homeTeamName
            tvMasterScore.text = item.homeTeamScore
            tvGuestName.text = item.awayTeamName
            tvGuestScore.text = item.awayTeamScore

            // Both win marks are hidden first so a reused holder never keeps a mark from an
            // earlier game. Only the finished-game branch shows one again.
            ivMasterWin.gone()
            ivGuestWin.gone()
            // Branches are tried in order and the first true check wins. An item for which
            // isGameStart is true is drawn as not started even if a later check would also hold.
            when {
                item.isGameStart() -> {
                    // The scores set above are replaced with a dash, and the status label and icon
                    // are swapped for the pre-game ones.
                    tvMasterScore.text = "-"
                    tvGuestScore.text = "-"
                    tvStatus.text = "比赛前瞻"
                    ivStatus.setImageResource(R.drawable.ic_home_schedule_game_start)
                    tvMasterScore.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.N18_DNA2
                        )
                    )
                    tvGuestScore.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.N18_DNA2
                        )
                    )
                }

                // Keeps the scores as the item sends them and colours both sides alike with
                // N18_DNA2, so neither side is marked as leading.
                item.isGameProgress() -> {
                    tvStatus.text = "进行中"
                    ivStatus.setImageResource(R.drawable.ic_home_schedule_game_progress)
                    tvMasterScore.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.N18_DNA2
                        )
                    )
                    tvGuestScore.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.N18_DNA2
                        )
                    )
                }

                item.isGameEnd() -> {
                    tvStatus.text = "集锦回放"
                    ivStatus.setImageResource(R.drawable.ic_home_schedule_game_final)
                    // Scores arrive as strings, and null or non-numeric text counts as 0. For
                    // example, "112" against "abc" becomes 112 against 0, which marks the home
                    // team as the winner.
                    val master = item.homeTeamScore?.toIntOrNull() ?: 0
                    val guest = item.awayTeamScore?.toIntOrNull() ?: 0
                    // Only a strictly higher home score favours the home side. A 100 to 100 tie
                    // gives the away score the N18_DNA2 colour and the away win mark, while the
                    // home score gets NA6_N14.
                    if (master > guest) {
                        tvMasterScore.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.N18_DNA2
                            )
                        )
                        tvGuestScore.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.NA6_N14
                            )
                        )
                    } else {
                        tvMasterScore.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.NA6_N14
                            )
                        )
                        tvGuestScore.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.N18_DNA2
                            )
                        )
                    }
                    // Uses the same comparison as the colour choice above, so the win mark always
                    // sits on the side whose score got N18_DNA2.
                    if (master > guest) {
                        ivMasterWin.visible()
                        ivGuestWin.gone()
                    } else {
                        ivMasterWin.gone()
                        ivGuestWin.visible()
                    }
                }

                else -> {
                    // Any status not matched by the three checks is drawn exactly like a game that
                    // has not started, with dashed scores.
                    tvMasterScore.text = "-"
                    tvGuestScore.text = "-"
                    tvStatus.text = "比赛前瞻"
                    ivStatus.setImageResource(R.drawable.ic_home_schedule_game_start)
                    tvMasterScore.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.N18_DNA2
                        )
                    )
                    tvGuestScore.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.N18_DNA2
                        )
                    )
                }
            }

            // The click listener is set anew on each bind and captures this item, so a recycled
            // card opens the game it shows now. The route call runs before the item listener is
            // told.
            itemView.setOnClickListener {
                FlutterPageRouter.gameDetail(it.context, item.gameId, item.status)
                itemEventListener?.onClick(item)
            }
        }
    }
}
