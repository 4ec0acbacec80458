/*
 * Shows the dark-theme daily vote-star section of the home feed: a card with the top-voted player,
 * a background in team colors and an optional sponsor logo. The data comes from an
 * NbaVoteStarManager that is created on the first onActive. Its firstVoter and sponsor LiveData
 * are observed with the binder's lifecycle owner. Each activation then restarts the vote refresh
 * and the sponsor fetch, and inActive stops the refresh. On bind, the binder only copies its item
 * event listener into the holder, so the content shown depends on the manager rather than on the
 * bound item. When the section should not show, or its data is empty, the row collapses to zero
 * height.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.darkhome

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.nbasdk.bean.SimpleGameTag
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.vote.VotePlayersData
import com.tencent.nbagametime.component.subpage.mixed.binder.DailyStartItemBinder
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.voteFontStyle
import com.tencent.nbagametime.nba.manager.vote.NbaVoteStarManager
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class DailyStartSectionBinder_Dark(
    private val lifecycleOwner: LifecycleOwner,
) : BaseItemViewBinder<MixedDataSource.VoteStarSectionItem, DailyStartSectionBinder_Dark.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            lifecycleOwner, inflater.inflate(
                R.layout.layout_section_daily_start_dark, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.VoteStarSectionItem) {
        waterfallFlowHolder(holder, item)
        // Set on every bind, because the holder is built without a listener.
        holder.itemEventListener = itemEventListener
    }

    class ViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        view: View,
    ) : ActiveAbleViewHolder(view) {
        private val voteLoading = view.findViewById<FrameLayout>(R.id.vote_loading)
        private val voteRoot = view.findViewById<ViewGroup>(R.id.vote_root)


        private val adLayout = view.findViewById<View>(R.id.ad_layout)

        private val statusDes = view.findViewById<TextView>(R.id.status_des)
        private val dailyStartSectionTitle = view.findViewById<TextView>(R.id.daily_start_section_title)
        private val playerName = view.findViewById<TextView>(R.id.player_name)
        private val playerScore = view.findViewById<TextView>(R.id.player_score)
        private val order = view.findViewById<TextView>(R.id.text_order)

        private val playerVoteNum = view.findViewById<TextView>(R.id.player_vote_num)


        private val teamLogo = view.findViewById<NBAImageView2>(R.id.vote_team_logo)
        private val votePlayerLogo = view.findViewById<NBAImageView2>(R.id.vote_player_logo)
        private val adLogo = view.findViewById<NBAImageView2>(R.id.ad_logo)
        /**
         * Null until the first onActive. It is then kept, so its observers are registered only
         * once per holder.
         */
        var voteStarManager: NbaVoteStarManager? = null

        var items = Items()
        var adapter: MultiTypeAdapter? = null

        init {
            statusDes.voteFontStyle()
            dailyStartSectionTitle.voteFontStyle()
            playerName.voteFontStyle()
            playerVoteNum.voteFontStyle()



            // The adapter shares the holder's items list, so entries added to items appear in it.
            // Only VotePlayerDes entries have a registered binder.
            adapter = MultiTypeAdapter().apply {
                items = this@ViewHolder.items
                register(VotePlayersData.VotePlayerDes::class.java, DailyStartItemBinder())
            }
        }

        var isCanExposure = false
        /**
         * Replaces the default exposure callback with one that only sets isCanExposure.
         */
        override var onExposure: (() -> Unit)? = {
            isCanExposure = true
        }
        var itemEventListener: OnItemEventListener? = null

        override fun canActive(): Boolean {
            return true;
        }

        private fun hidSelf() {
            voteRoot.visibility = View.GONE
            itemView.layoutParams.height = 0
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
            itemView.invalidate()
        }

        private fun showSelf() {
            voteRoot.visibility = View.VISIBLE
            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = DensityUtil.dp2px(20)
            itemView.invalidate()
        }

        override fun onActive() {
            super.onActive()

            // The observers are tied to lifecycleOwner, not to the holder, so they live as long as
            // that owner does, even after the holder is recycled.
            if (voteStarManager == null) {
                voteStarManager = NbaVoteStarManager()
                voteStarManager?.firstVoter?.observe(lifecycleOwner, androidx.lifecycle.Observer {
                    // Any emission hides the loading view, whether the section is then shown or
                    // hidden.
                    voteLoading.visibility = View.GONE
                    // Both checks must pass. For example, shouldShowVoteSection true with
                    // dataEmpty true still collapses the row.
                    if (it.shouldShowVoteSection && !it.dataEmpty) {
                        showSelf()
                        // If firstStar is null, the row is shown but its text, images and click
                        // listener keep their previous values.
                        it.firstStar?.let { voterDes ->
                            setSectionBg(defaultColor, voterDes.getTeamColor())
                            voteLoading.visibility = View.GONE
                            dailyStartSectionTitle.text = "DAILY VOTING 今日之星"
                            playerName.text = voterDes.getFullName()
                            playerScore.text = voterDes.getScoreDes()
                            playerVoteNum.text = voterDes.vote?.getAllVoteCount()?.toString()
                            votePlayerLogo.setImageURI(voterDes.playerLogo)
                            teamLogo.setImageURI(voterDes.getTeamLogo())
                            order.text = "1"
                            // Each emission installs a new listener that captures that emission's
                            // value, so isVoteEnd is read from the latest data.
                            itemView.setOnClickListener { _ ->
                                if (it.isVoteEnd) {
                                    // Once voting has ended, the click reports this row's
                                    // position, a game tag built from the star's gameId, and the
                                    // vote-section click area. Otherwise a fresh
                                    // VoteStarSectionItem is sent as the click payload.
                                    itemEventListener?.onClick(
                                        PageNewHomeItemClickEvent(
                                            adapterPosition,
                                            SimpleGameTag(voterDes.gameId),
                                            ItemClickArea.NewHomeVoteSection,
                                        )
                                    )

                                } else {
                                    itemEventListener?.onClick(MixedDataSource.VoteStarSectionItem())
                                }
                            }
                        }

                    } else {
                        hidSelf()
                    }
                })

                voteStarManager?.sponsor?.observe(lifecycleOwner, androidx.lifecycle.Observer {
                    // The sponsor area is made visible only here and is never hidden again by this
                    // holder.
                    adLayout.visibility = View.VISIBLE
                    adLogo.setImageURI(it.logo)
                })
            }
            // These run on every activation, including the first one right after the observers are
            // registered.
            voteStarManager?.startRefreshVote()
            voteStarManager?.fetchGameVoteSponsors()
        }

        val defaultColor = Color.parseColor("#E3E4E8")
        private fun setSectionBg(defaultColor: Int, teamColor: Int) {
            val gradientDrawable = GradientDrawable()
            // The three stops are spaced evenly at 0, 0.5 and 1 from bottom-left to top-right. So
            // the lower-left half stays solid gray and the team color fades in across the
            // upper-right half.
            gradientDrawable.colors = intArrayOf(
                defaultColor,
                defaultColor,
                teamColor
            )
            gradientDrawable.orientation = GradientDrawable.Orientation.BL_TR
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            voteRoot.background = gradientDrawable
        }

        override fun inActive() {
            super.inActive()
            // Only the refresh stops; the observers registered in onActive stay attached.
            voteStarManager?.stopRefreshVote()
        }
    }


}
