/*
 * Renders one team search result card in a RecyclerView and lets the user follow or unfollow the
 * team from it. The binder only inflates the layout and hands each TeamResponse to its ViewHolder,
 * which stores the last bound item in a field. Click listeners are attached once in the holder's
 * init and read that field at click time, so they act on whatever bindData stored most recently. A
 * follow tap checks login, sends the request, then flips the item's flag and redraws the button at
 * once. On error, the flag is flipped back and the button is redrawn only if the holder still
 * shows the same item.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.search

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.manager.FollowStatus
import com.midavel.apiservice.bean.search.RosTeamDetail
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.apiservice.bean.search.TeamResponse
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.UserFollowTeamEvent
import com.midavel.base.utils.ThemeUtils
import com.midavel.base.utils.dp
import com.midavel.base.utils.parseColorOrNull
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.flutter_module.page.FlutterGameDetailActivity
import com.midavel.flutter_module.page.FlutterPageRouter
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.search.NewCommonDialog
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * searchType is passed through to every holder so that click reports can name the search tab the
 * card appears in.
 */
class SearchTeamSingleItemBinder(private val searchType: SearchType) : BaseItemViewBinder<TeamResponse, SearchTeamSingleItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_home_team_view, parent, false)
        return ViewHolder(view, searchType)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TeamResponse) {
        holder.bindData(item)
    }

    class ViewHolder(
        itemView: View,
        private val searchType: SearchType,
    ) : RecyclerView.ViewHolder(itemView) {
        private val itemLayout = itemView.findViewById<ConstraintLayout>(R.id.itemLayout)
        private val shader = itemView.findViewById<View>(R.id.shader)
        private val backImage = itemView.findViewById<ImageView>(R.id.back_image)

        private val ivTeamSmallLogo = itemView.findViewById<NBAImageView2>(R.id.iv_team_small_logo)
        private val tvTeamName = itemView.findViewById<TextView>(R.id.tv_team_name)
        private val tvTeamRank = itemView.findViewById<TextView>(R.id.tv_team_rank)
        private val tvAttention = itemView.findViewById<TextView>(R.id.tv_attention)

        private val ivTeamSpinnerLogo = itemView.findViewById<NBAImageView2>(R.id.iv_team_spinner_logo)
        private val tvTeamScore = itemView.findViewById<TextView>(R.id.tv_team_score)
        private val tvTeamScoreValue = itemView.findViewById<TextView>(R.id.tv_team_score_value)
        private val tvTeamScoreRank = itemView.findViewById<TextView>(R.id.tv_team_score_rank)

        private val tvTeamBackboard = itemView.findViewById<TextView>(R.id.tv_team_backboard)
        private val tvTeamBackboardValue = itemView.findViewById<TextView>(R.id.tv_team_backboard_value)
        private val tvTeamBackboardRank = itemView.findViewById<TextView>(R.id.tv_team_backboard_rank)

        private val tvTeamAssist = itemView.findViewById<TextView>(R.id.tv_team_assist)
        private val tvTeamAssistValue = itemView.findViewById<TextView>(R.id.tv_team_assist_value)
        private val tvTeamAssistRank = itemView.findViewById<TextView>(R.id.tv_team_assist_rank)

        private val tvTeamNoPoints = itemView.findViewById<TextView>(R.id.tv_team_no_points)
        private val tvTeamNoPointsValue = itemView.findViewById<TextView>(R.id.tv_team_no_points_value)
        private val tvTeamNoPointsRank = itemView.findViewById<TextView>(R.id.tv_team_no_points_rank)

        /**
         * Set by bindData and read by both click listeners; it is null until the first bind, so
         * taps before binding pass a null team id or a 0 follow id.
         */
        private var item: TeamResponse? = null
        /**
         * Holds the one follow request for this holder; a new tap disposes the previous one, so
         * only the latest request's callbacks run.
         */
        private var disposable: Disposable? = null

        /**
         * Runs once per holder, not per bind, so the fonts and listeners set here stay in place
         * across recycling.
         */
        init {
            tvTeamRank.textSize = 12F
            tvAttention.visible()
            tvTeamScoreValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvTeamBackboardValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvTeamAssistValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvTeamNoPointsValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)

            // Opens the team detail page for the currently bound team and reports the click. With
            // Abbr "LAL" the sub tab name is "team_LAL", and with no abbreviation it is just
            // "team_".
            itemLayout.setOnClickListener {
                FlutterPageRouter.teamDetail(itemView.context, item?.detail?.team?.TeamID)
                ReportEvent.ButtonClickEvent().apply {
                    current_page = "page_searchResult"
                    // Only ALL and Team searches get a tab name; any other searchType reports an
                    // empty string.
                    current_tab =
                        when (searchType) {
                            SearchType.ALL -> "search_all "
                            SearchType.Team -> "search_teams"
                            else -> ""
                        }
                    sub_tab_name = "team_${item?.detail?.team?.Abbr ?: ""}"
                }.also { DataTreatingManager.reportEvent(it) }
            }
            tvAttention.setOnClickListener {
                // When the login check fails nothing else happens: no request is sent and the
                // button keeps its state.
                if (!LoginManager.checkAndLogin(itemView.context, "关注")) {
                    return@setOnClickListener
                }
                disposable?.dispose()
                // Captures the tapped item so the callbacks update that object even if the holder
                // is rebound to another team before the response arrives.
                val clicked = item
                // The map is built before the toggle further down, so "follow" carries the state
                // the user asks for: a followed team sends unFollow and an unfollowed one sends
                // follow. A missing or non-numeric team or user id is sent as 0.
                disposable =
                    RetrofitManager.nbaApiService.handleUserFollow(
                        mapOf(
                            "follow_id" to (item?.detail?.team?.TeamID?.toLongOrNull() ?: 0L),
                            "user_id" to (LoginManager.userInfo.userId.toLongOrNull() ?: 0L),
                            "follow_type" to 1,
                            "follow" to if (item?.isFollowed() == true) FollowStatus.unFollow.status else FollowStatus.follow.status,
                        ).toRequestBody(),
                    ).ioToMain().subscribe({
                        // disposable still points at this subscription here, so disposing it
                        // releases the finished request.
                        disposable?.dispose()
                        // 关注成功
                        val t = if (clicked?.isFollowed() == true) FollowStatus.follow.status else FollowStatus.unFollow.status
                        EventBus.getDefault().post(UserFollowTeamEvent(clicked?.detail?.team?.TeamID.toString(), t))
                    }, {
                        disposable?.dispose()
                        // 处理关注数量过多的错误返回
                        if (it is ApiClientError.ProtocolErrorCode && it.code == 40015) {
                            // The dialog's action re-checks login before opening the team
                            // attention page with false.
                            NewCommonDialog(
                                itemView.context,
                                "关注已达上限",
                                "请控制球队的关注数量不超过6个",
                            ) {
                                if (LoginManager.checkAndLogin(itemView.context, "关注")) {
                                    FlutterGameDetailActivity.attentionTeam(itemView.context, false)
                                }
                            }.show()
                        }
                        // 请求失败，恢复关注状态
                        if (clicked?.isFollowed() == true) clicked?.followed = RosTeamDetail.NoFollowed else clicked?.followed = RosTeamDetail.HasFollowed
                        // Identity check: if the holder has been rebound to a different item, only
                        // the data is reverted and the visible button is left alone.
                        if (item !== clicked) return@subscribe
                        if (item?.isFollowed() == true) {
                            val gd = GradientDrawable()
                            gd.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                            gd.cornerRadius = 4F.dp
                            tvAttention.background = gd
                            tvAttention.text = "已关注"
                            tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA5_DNA13))
                        } else {
                            val gd = GradientDrawable()
                            gd.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                            gd.cornerRadius = 4F.dp
                            tvAttention.background = gd
                            tvAttention.text = "关注"
                            tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA18))
                        }
                    })
                // This report reads item before the toggle on the following lines, so click_type
                // describes the state at tap time, not the result.
                ReportEvent.ButtonClickEvent().apply {
                    current_page = "page_searchResult"
                    current_tab =
                        when (searchType) {
                            SearchType.ALL -> "search_all "
                            SearchType.Team -> "search_teams"
                            else -> ""
                        }
                    subsub_tab_name = item?.detail?.team?.Abbr ?: ""
                    click_type = if (item?.isFollowed() == true) "follow" else "unfollow"
                }.also { DataTreatingManager.reportEvent(it) }
                // Optimistic toggle: the flag and button change before the server answers, and the
                // error callback reverts them.
                if (item?.isFollowed() == true) item?.followed = RosTeamDetail.NoFollowed else item?.followed = RosTeamDetail.HasFollowed
                if (item?.isFollowed() == true) {
                    val gd = GradientDrawable()
                    gd.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                    gd.cornerRadius = 4F.dp
                    tvAttention.background = gd
                    tvAttention.text = "已关注"
                    tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA5_DNA13))
                } else {
                    val gd = GradientDrawable()
                    gd.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                    gd.cornerRadius = 4F.dp
                    tvAttention.background = gd
                    tvAttention.text = "关注"
                    tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA18))
                }
            }
        }

        /**
         * Listeners read the item stored here. Every view is restyled on each call, so nothing
         * carries over from a previously bound team.
         */
        fun bindData(item: TeamResponse) {
            this.item = item
            val data = item.detail
            // Normalises the team colour to a # prefix: "552583" becomes "#552583", while
            // "#552583" is kept as is.
            val color = data?.attributes?.color.let { rgb -> (if (rgb?.startsWith("#") == true) rgb else "#$rgb") }
            val itemLayoutBg = GradientDrawable()
            // The card uses the team colour, falling back to the color_FDB927 resource when
            // parseColorOrNull yields null; the shader below falls back to black instead.
            itemLayoutBg.setColor(color.parseColorOrNull() ?: ContextCompat.getColor(itemView.context, R.color.color_FDB927))
            itemLayoutBg.cornerRadius = 8F.dp
            itemLayout.background = itemLayoutBg
            val shaderBg = GradientDrawable()
            shaderBg.setColor(color.parseColorOrNull() ?: ContextCompat.getColor(itemView.context, R.color.colorBlack))
            shaderBg.cornerRadius = 8F.dp
            shader.background = shaderBg
            // The large background logo is loaded with a circle crop, while the small light logo
            // is set directly by URI.
            Glide.with(itemView.context).load(data?.attributes?.logo).apply(RequestOptions.bitmapTransform(CircleCrop())).into(backImage)
            ivTeamSmallLogo.setImageURI(data?.attributes?.lightLogo)
            // The spinner logo is hidden on every bind of this card.
            ivTeamSpinnerLogo.visibility = View.GONE
            tvTeamName.text = data?.team?.City + data?.team?.Name
            // Joins the record, the conference with its rank description, and the streak with " |
            // ". The conference and rank description are joined without a separator.
            tvTeamRank.text = data?.standing?.winsAndLosses + " | " + data?.team?.Conference + data?.standing?.confRankDesc + " | " + data?.standing?.streakDesc
            // The four stat rows take scores at indices 0 to 3 in order; getOrNull leaves a row's
            // texts empty or null when the list is shorter, and each value is padded with a space
            // on both sides, so "112.3" shows as " 112.3 ".
            tvTeamScore.text = data?.scores?.getOrNull(0)?.name
            tvTeamScoreValue.text = " " + (data?.scores?.getOrNull(0)?.score ?: "") + " "
            tvTeamScoreRank.text = data?.scores?.getOrNull(0)?.rankText?.toString() ?: ""
            tvTeamBackboard.text = data?.scores?.getOrNull(1)?.name
            tvTeamBackboardValue.text = " " + (data?.scores?.getOrNull(1)?.score ?: "") + " "
            tvTeamBackboardRank.text = data?.scores?.getOrNull(1)?.rankText?.toString() ?: ""
            tvTeamAssist.text = data?.scores?.getOrNull(2)?.name
            tvTeamAssistValue.text = " " + (data?.scores?.getOrNull(2)?.score ?: "") + " "
            tvTeamAssistRank.text = data?.scores?.getOrNull(2)?.rankText?.toString() ?: ""
            tvTeamNoPoints.text = data?.scores?.getOrNull(3)?.name
            tvTeamNoPointsValue.text = " " + (data?.scores?.getOrNull(3)?.score ?: "") + " "
            tvTeamNoPointsRank.text = data?.scores?.getOrNull(3)?.rankText?.toString() ?: ""
            // The same two button styles appear in the click handlers: a followed team gets the
            // N4_N15 background with "已关注", otherwise the YELLOW6_N0 background with "关注", each
            // with 4F.dp corners.
            if (item.isFollowed()) {
                val gd = GradientDrawable()
                gd.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                gd.cornerRadius = 4F.dp
                tvAttention.background = gd
                tvAttention.text = "已关注"
                tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA5_DNA13))
            } else {
                val gd = GradientDrawable()
                gd.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                gd.cornerRadius = 4F.dp
                tvAttention.background = gd
                tvAttention.text = "关注"
                tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA18))
            }
        }
    }
}
