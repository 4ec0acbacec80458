/*
 * Shows cards that suggest a player or team to follow in a horizontally scrolling list. The binder
 * connects each card's close button and follow control to the caller's callbacks, and it reports
 * every tap as a custom button click event. The view holder fills the card from a GuideFollowData,
 * and its followedType picks the player layout or the team layout. Exposure works through the
 * holder's activity check: once at least half of the card shows, onExposure runs and passes the
 * item to itemEventListener.
 */
package com.tencent.nbagametime.ui.binder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.midavel.account.manager.AttentionType
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.utils.dp
import com.midavel.base.utils.isCanExposeInHorizontalRecyclerView
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.widget.imageview.glideCircle
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.player.GuideFollowData
import com.tencent.nbagametime.component.detail.playerpreview.TeamPlayerFollowView

import io.reactivex.Observable

/**
 * onRemove runs when close is tapped. onFollowChange runs after the item's isFollowed has been
 * updated. unFollowInterceptor, which may be null, is passed unchanged to every follow view.
 */
class FollowGuideViewItemBinder(
    val onRemove: (GuideFollowData) -> Unit,
    val onFollowChange: (GuideFollowData) -> Unit,
    val unFollowInterceptor: ((type: Int, isLogin: Boolean, attentionType: AttentionType?) -> Observable<Boolean>)? = null
) : BaseItemViewBinder<GuideFollowData, FollowGuideViewItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_follow_guide_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GuideFollowData) {
        // This lambda is set again on every bind so it captures the current item, and a recycled
        // holder never reports the item it showed before.
        holder.onExposure = {
            itemEventListener?.onExpose(item)
        }
        holder.bindView(item)
        holder.remove_self.setOnClickListener {
            onRemove(item)
            DataTreatingManager.reportEvent(ReportEvent.CustomButtonClickEvent().also {
                // A player card is tagged with its player code. Any other type falls to the team
                // abbreviation. Either one becomes empty when the data is missing.
                it.subsub_tab_name = if (item.followedType == AttentionType.Player.type) {
                    item.item?.player?.Code ?: ""
                } else {
                    item.item?.team?.Abbr ?: ""
                }
                it.click_type = "close"
                it.current_page = "page_newsDetail"
                it.params_2["exposure_module"] = "follow_guidance"
            })
        }
        // Only the new follow state is used. isFollowed is written to the item before
        // onFollowChange runs, so the callback sees the new state and a later rebind of the same
        // item shows it.
        holder.follow_handle.onFollowChange = { _, isFollowed, _ ->
            DataTreatingManager.reportEvent(ReportEvent.CustomButtonClickEvent().also {
                it.subsub_tab_name = if (item.followedType == AttentionType.Player.type) {
                    item.item?.player?.Code ?: ""
                } else {
                    item.item?.team?.Abbr ?: ""
                }
                it.click_type = if (isFollowed) "follow" else "unfollow"
                it.current_page = "page_newsDetail"
                it.params_2["exposure_module"] = "follow_guidance"
            })
            item.isFollowed = isFollowed
            onFollowChange(item)
        }
        holder.follow_handle.unfollowedInterceptor = unFollowInterceptor
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {

        var guideData: GuideFollowData? = null
        override var onExposure: (() -> Unit)? = null
        val remove_self = itemView.findViewById<View>(R.id.remove_self)
        val follow_logo = itemView.findViewById<NBAImageView2>(R.id.follow_logo)
        val follow_name = itemView.findViewById<TextView>(R.id.follow_name)
        val follow_des = itemView.findViewById<TextView>(R.id.follow_des)
        val follow_handle = itemView.findViewById<TeamPlayerFollowView>(R.id.follow_handle)

        override fun canActive(): Boolean {
            // A card counts as active only when at least half of it is visible.
            return perCentActive(0.5f)
        }

        override fun perCentActive(per: Float): Boolean {
            // A detached exposure view is never treated as visible.
            return if (exposureView.parent != null) {
                exposureView.isCanExposeInHorizontalRecyclerView(per)
            } else false
        }

        /**
         * The background is rebuilt on every bind with 8dp corners. If followedType is neither
         * player nor team, only the background and guideData change, and the logo, texts and
         * follow view keep what the recycled holder showed before.
         */
        fun bindView(data: GuideFollowData) {
            guideData = data
            itemView.apply {
                background = GradientDrawable().apply {
                    setColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.player_team_follow_guide_card_bg
                        )
                    )
                    cornerRadius = 8f.dp
                }
            }
            if (data.followedType == AttentionType.Player.type) {
                buildPlayerFollow(data)
                // bindFollow is called only when an id is present. Otherwise the follow view keeps
                // its earlier binding.
                data.item?.player?.Playerid?.toString()?.apply {
                    follow_handle.bindFollow(this, data.isFollowed, AttentionType.Player)
                }
            } else if (data.followedType == AttentionType.Team.type) {
                buildTeamFollow(data)
                data.item?.team?.TeamID?.toString()?.apply {
                    follow_handle.bindFollow(this, data.isFollowed, AttentionType.Team)
                }
            }
        }

        private fun buildTeamFollow(item: GuideFollowData) {
            // The context must be an AbsActivity, or this cast throws. Dark mode uses lightLogo.
            val url = if ((itemView.context as AbsActivity).isDarkMode()) {
                item.item?.attributes?.lightLogo
            } else {
                item.item?.attributes?.logo
            }
            follow_logo.setImageURI(url)
            follow_logo.apply {
                // A transparent background with no radius replaces the avatar background that a
                // recycled player card may have left.
                background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(itemView.context, R.color.trans))
                }
            }
            follow_name.text =
                "${item.item?.team?.City}${item.item?.team?.Name}"
            // For example, WinsAndLosses "30-20", Conference "West" and ConfRankDesc "3rd" give
            // "30-20 | West3rd".
            follow_des.text =
                "${item.item?.standing?.WinsAndLosses ?: ""} | ${
                    item.item?.team?.Conference ?: ""
                }${item.item?.standing?.ConfRankDesc ?: ""}"
        }

        private fun buildPlayerFollow(item: GuideFollowData) {
            // An empty URL is passed when there is no half photo.
            follow_logo.glideCircle(item.item?.roster?.half_photo ?: "")
            follow_logo.apply {
                background = GradientDrawable().apply {
                    setColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.player_team_follow_guide_avatar_bg
                        )
                    )
                    // Gives a 24dp rounded background behind the circular avatar.
                    cornerRadius = 24f.dp
                }
            }
            follow_name.text =
                "${item.item?.player?.Firstname}-${item.item?.player?.Lastname}"
            // For example, team Name "X" and Jerseyno "23" give "X | #23".
            follow_des.text =
                "${item.item?.team?.Name} | #${item.item?.roster?.Jerseyno ?: ""}"
        }

    }
}
