/*
 * Binds a home-feed section for a "daily star" vote. onCreateViewHolder gives each holder the
 * binder's lifecycleOwner, and onBindViewHolder stores the item, hands over the listener and wires
 * the vote button. On the first onActive the ViewHolder creates an NbaVoteStarManager and
 * registers observers on its firstVoter and sponsor values. Those observers switch between an
 * in-progress layout (first star plus a list of the others), an ended layout, or a collapsed
 * zero-height section. Every onActive starts vote refreshing and fetches sponsors, and inActive
 * stops refreshing, so the manager and its observers outlive a single activation.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.nbasdk.bean.SimpleGameTag
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.vote.VotePlayersData
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.voteFontStyle
import com.tencent.nbagametime.nba.manager.vote.NbaVoteStarManager
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import unnamed.isDarkMode

/**
 * 今日之星的 Section
 */
class DailyStartSectionBinder(
    private val lifecycleOwner: LifecycleOwner,
) :
    BaseItemViewBinder<MixedDataSource.VoteStarSectionItem, DailyStartSectionBinder.ViewHolder>() {
    /**
     * Each holder gets the binder's lifecycleOwner, which later scopes the observers registered in
     * onActive.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewHolder {
        val view = inflater.inflate(R.layout.layout_section_daily_start, parent, false)
        return ViewHolder(lifecycleOwner, view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.VoteStarSectionItem) {
        // The item is kept on the holder so the onExposure callback can set brand and title on the
        // item that is currently bound.
        holder.item = item
        waterfallFlowHolder(holder, item)
        // The listener is copied onto the holder because the observers and the exposure callback
        // use it outside of binding.
        holder.itemEventListener = itemEventListener
        // The click listener is set again on every bind, so it always forwards the item that is
        // currently bound.
        holder.toVote.setOnClickListener {
            itemEventListener?.onClick(item)
            ReportEvent.OperatingPositionClick().apply {
                operating_type = "内部活动"
                operating_name = "今日之星"
                // The brand is an empty string while the manager is still null (before the first
                // onActive) or while no sponsor value has arrived.
                brand = arrayListOf(holder.voteStarManager?.sponsor?.value?.name ?: "")
                content_type = "21"
                exposure_page =  "page_home"
                exposure_module = "today_star_voting"
            }.also {
                DataTreatingManager.reportEvent(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    class ViewHolder(
        private val lifecycleOwner: LifecycleOwner,
        itemView: View
    ) : ActiveAbleViewHolder(itemView) {

        var item: MixedDataSource.VoteStarSectionItem? = null
        /**
         * Set true by onExposure and reset to false in inActive.
         */
        var isCanExposure: Boolean = false
        var itemEventListener: OnItemEventListener? = null
        /**
         * Null until the first onActive, then reused, so the observers are registered only once
         * per holder.
         */
        var voteStarManager: NbaVoteStarManager? = null
        private val textList: RecyclerView = itemView.findViewById(R.id.text_list)
        private val voteLoading: FrameLayout = itemView.findViewById(R.id.vote_loading)
        private val adLayout: View = itemView.findViewById(R.id.ad_layout)
        private val statusDes: TextView = itemView.findViewById(R.id.status_des)
        private val dailyStartSectionTitle: TextView = itemView.findViewById(R.id.daily_start_section_title)
        private val vote_doing_ly: View = itemView.findViewById(R.id.vote_doing_ly)
        private val first_player_name: TextView = itemView.findViewById(R.id.first_player_name)
        private val first_player_score: TextView = itemView.findViewById(R.id.first_player_score)
        val jump_to_game: View = itemView.findViewById(R.id.jump_to_game)
        private val first_text_order: TextView = itemView.findViewById(R.id.first_text_order)
        private val first_vote_count: TextView = itemView.findViewById(R.id.first_vote_count)
        private val first_player_logo: NBAImageView2 = itemView.findViewById(R.id.first_player_logo)
        private val first_team_logo: NBAImageView2 = itemView.findViewById(R.id.first_team_logo)
        private val vote_end_ly: View = itemView.findViewById(R.id.vote_end_ly)
        private val end_team_logo: NBAImageView2 = itemView.findViewById(R.id.vote_team_logo)
        private val end_vote_player_logo: NBAImageView2 = itemView.findViewById(R.id.vote_player_logo)
        private val end_player_name: TextView = itemView.findViewById(R.id.end_player_name)
        private val end_player_vote_count: TextView = itemView.findViewById(R.id.end_player_vote_count)
        private val end_player_vote_score: TextView = itemView.findViewById(R.id.end_player_vote_score)
        private val ticket: TextView = itemView.findViewById(R.id.ticket)
        val vote_section_bg: View = itemView.findViewById(R.id.vote_section_bg)
        private val adLogo: NBAImageView2 = itemView.findViewById(R.id.ad_logo)
        val toVote: View = itemView.findViewById(R.id.to_vote)
        /**
         * This looks up the same id as vote_section_bg, so both fields refer to the one view.
         */
        private val voteSectionBg: ConstraintLayout = itemView.findViewById(R.id.vote_section_bg)
        /**
         * The adapter is given this same list instance, so clearing and refilling it, then calling
         * notifyDataSetChanged, updates the list of other stars.
         */
        var items = Items()
        var adapter: MultiTypeAdapter? = null
        override var onExposure: (() -> Unit)? = null

        init {

            // The jump and vote buttons each get their own drawable instance, with the same 5dp
            // corners and theme color.
            GradientDrawable().apply {
                cornerRadius = 5f.dp
                setColor(ContextCompat.getColor(itemView.context, R.color.N18_N0))
            }.also { jump_to_game.background = it }

            GradientDrawable().apply {
                cornerRadius = 5f.dp
                setColor(ContextCompat.getColor(itemView.context, R.color.N18_N0))
            }.also { toVote.background = it }

            first_vote_count.voteFontStyle()
            first_text_order.voteFontStyle()
            end_player_vote_count.voteFontStyle()

            adapter = MultiTypeAdapter().apply {
                items = this@ViewHolder.items
            }
            textList.layoutManager = LinearLayoutManager(itemView.context)
            textList.addItemDecoration(object : RecyclerView.ItemDecoration() {})
            // Only VotePlayerDes is registered, so the elements of otherStars must be of that type
            // for the adapter to bind them.
            adapter?.register(VotePlayersData.VotePlayerDes::class.java, DailyStartItemBinder())
            textList.adapter = adapter
            // The title depends on isVoteEnd. If the manager or its value is missing, the
            // comparison with true fails and the in-progress title is used.
            onExposure = {
                isCanExposure = true
                item?.run {
                    brand = arrayListOf(voteStarManager?.sponsor?.value?.name ?: "")
                    title = if (voteStarManager?.firstVoter?.value?.isVoteEnd == true){
                        "今日之星"
                    }else{
                        "今日之星投票中"
                    }
                    itemEventListener?.onExpose(this)
                }
            }
        }

        /**
         * Hides the section by giving it zero height and zero bottom margin, while it stays in the
         * adapter.
         */
        private fun hidSelf(){
            itemView.layoutParams.height = 0
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
        }

        /**
         * Undoes hidSelf with wrap_content height and a 20dp bottom margin.
         */
        private fun showSelf(){
            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = DensityUtil.dp2px(20)
        }

        override fun onActive() {
            super.onActive()
            if (voteStarManager == null) {
                // This plain background stays until a result with a first star calls setSectionBg
                // to replace it with the gradient.
                voteSectionBg.setBackgroundColor(ContextCompat.getColor(itemView.context,R.color.N0_N16))
                voteStarManager = NbaVoteStarManager().apply {
                    firstVoter?.observe(lifecycleOwner) { result ->
                        val firstStar = result.firstStar
                        // The loading overlay is hidden on every result, including results that
                        // lead to hiding the section.
                        voteLoading.visibility = View.GONE
                        // The section collapses when the result says not to show it or reports
                        // empty data. Layout content is left untouched in that case.
                        if (!result.shouldShowVoteSection || result.dataEmpty){
                            hidSelf()
                            return@observe
                        }
                        showSelf()
                        val otherStars = result.otherStars

                        // Exactly one of the in-progress and ended layouts is visible, chosen by
                        // isVoteEnd.
                        if (result.isVoteEnd) {
                            vote_doing_ly.visibility = View.GONE
                        } else {
                            vote_doing_ly.visibility = View.VISIBLE
                        }

                        if (result.isVoteEnd) {
                            vote_end_ly.visibility = View.VISIBLE
                        } else {
                            vote_end_ly.visibility = View.GONE
                        }

                        // When firstStar is null, the layouts are still toggled above, but nothing
                        // is filled in and the background stays plain.
                        if (firstStar != null) {
                            setSectionBg()
                            if (!result.isVoteEnd) {

                                voteLoading.visibility = View.GONE

                                dailyStartSectionTitle.text = "今日之星投票中"
                                first_player_name.text = firstStar.getFullName()
                                first_player_score.text = firstStar.getScoreDes()
                                first_vote_count.text = firstStar.vote?.getAllVoteCount()?.toString()
                                first_player_logo.setImageURI(firstStar.playerLogo)

                                first_team_logo.setImageURI((firstStar.getTeamLogo(isDarkMode(itemView.context))))
                                // The first star is always shown as rank 1 here. The remaining
                                // stars go into the list below.
                                first_text_order.text = "1"

                                // The list is replaced, not appended to, so repeated refresh
                                // results do not pile up duplicates.
                                items.clear()
                                items.addAll(otherStars)
                                // The click listener for jumping to the game is set only in the
                                // ended state. When clicked, it reads adapterPosition at click
                                // time and tags the event with the first star's gameId.
                                adapter?.notifyDataSetChanged()
                            } else {

                                jump_to_game.setOnClickListener {
                                    itemEventListener?.onClick(
                                        PageNewHomeItemClickEvent(
                                            adapterPosition,
                                            SimpleGameTag(firstStar.gameId),
                                            ItemClickArea.NewHomeVoteSection
                                        )
                                    )
                                    ReportEvent.OperatingPositionClick().apply {
                                        operating_type = "内部活动"
                                        operating_name = "今日之星"
                                        brand = arrayListOf(voteStarManager?.sponsor?.value?.name ?: "")
                                        content_type = "21"
                                        exposure_page =  "page_home"
                                        exposure_module = "today_star_voting"
                                    }.also {
                                        DataTreatingManager.reportEvent(it)
                                    }
                                }

                                // 投票结束
                                dailyStartSectionTitle.text = "今日之星"
                                // The ended layout uses getVotePlayLogo for the player image,
                                // while the in-progress layout uses playerLogo.
                                end_vote_player_logo.setImageURI(firstStar.getVotePlayLogo())
                                end_team_logo.setImageURI((firstStar.getTeamLogo(isDarkMode(itemView.context))))
                                end_player_name.text = firstStar.getFullName()
                                end_player_vote_score.text = firstStar.getScoreDes()
                                end_player_vote_count.text = firstStar.vote?.getAllVoteCount()?.toString()
                            }
                        }
                    }
                    // The ad area is made visible once any sponsor value arrives. Nothing here
                    // hides it again.
                    sponsor?.observe(lifecycleOwner) { sponsor ->
                        adLayout.visibility = View.VISIBLE
                        adLogo.setImageURI(sponsor.logo)
                    }

                }
            }

            // This runs on every activation, including the first, after the observers above have
            // been registered.
            voteStarManager?.startRefreshVote()
            voteStarManager?.fetchGameVoteSponsors()
        }

        /**
         * Builds a linear gradient from bottom-left to top-right. The four colors are spread
         * evenly at 0, 1/3, 2/3 and 1, so the theme color covers the first two thirds and blends
         * into red over the last third toward the top-right corner. Any exception is swallowed,
         * leaving the current background.
         */
        private fun setSectionBg() {
            try {
                GradientDrawable().apply {
                    val color = ContextCompat.getColor(itemView.context,R.color.N0_N16)
                    this.colors = intArrayOf(color, color,color,Color.parseColor("#C8102E"))
                    this.cornerRadius = 8f.dp
                    orientation = GradientDrawable.Orientation.BL_TR
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                }.also { voteSectionBg.background = it }
            } catch (e: Exception) {

            }
        }

        override fun inActive() {
            super.inActive()
            // Only refreshing stops. The manager and its observers are kept and resumed by the
            // next onActive.
            voteStarManager?.stopRefreshVote()
            isCanExposure = false
        }

        override fun canActive(): Boolean {
            // Activation depends on perCentActive with a threshold of 0.5.
            return perCentActive(.5f)
        }
    }
}
