/*
 * Renders one team row in a search result list and handles the two taps on that row: following or
 * unfollowing the team, and opening the team's page. The binder creates a ViewHolder per row and
 * passes it the search type and two lambdas that report the first and last list positions.
 * bindData stores the bound RosTeamDetail in the holder, and the click listeners set up in init
 * read that field at tap time. A follow tap sends a request, flips the item's followed flag and
 * restyles the button straight away. It undoes the flip if the request fails.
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
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.UserFollowTeamEvent
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.flutter_module.page.FlutterGameDetailActivity
import com.midavel.flutter_module.page.FlutterPageRouter
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.search.NewCommonDialog
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * topShape and bottomShape are called on every bind rather than read once, so the rounded corners
 * follow the list's current first and last positions as the results change.
 */
class SearchTeamListItemBinder(
    private var searchType: SearchType,
    private var topShape: () -> Int,
    private var bottomShape: () -> Int,
) :
    BaseItemViewBinder<RosTeamDetail, SearchTeamListItemBinder.ViewHolder>() {
    /**
     * Each holder gets the binder's search type and the same two position lambdas, so every row
     * decides its own corner shape when it is bound.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_team_player_search_list_item,
                parent,
                false
            ),
            searchType = searchType,
            topShape = topShape,
            bottomShape = bottomShape
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RosTeamDetail) {
        holder.bindData(item)
    }

    class ViewHolder(
        itemView: View,
        private val searchType: SearchType,
        private val topShape: () -> Int,
        private val bottomShape: () -> Int,
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * itemParent is the view whose background gets the rounded or square fill for this row's
         * place in the list.
         */
        private val itemParent: View = itemView.findViewById<ConstraintLayout>(R.id.item_view)
        private val ivHead = itemView.findViewById<ImageView>(R.id.iv_head)
        private val ivLogo = itemView.findViewById<ImageView>(R.id.iv_logo)
        private val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        private val tvDes = itemView.findViewById<TextView>(R.id.tv_des)
        private val line = itemView.findViewById<View>(R.id.line)
        private val tvAttention = itemView.findViewById<TextView>(R.id.tv_attention)

        /**
         * At most one follow request is tracked per holder; a new tap disposes the earlier one, so
         * that request's success or rollback callback no longer runs.
         */
        private var disposable: Disposable? = null

        /**
         * Set only by bindData and null before the first bind; both click listeners read it when
         * tapped, so they act on whatever item the recycled holder shows at that moment.
         */
        private var rosTeamDetail: RosTeamDetail? = null

        init {
            // The logo view is hidden once at creation and bindData never shows it again, so team
            // rows never display it.
            ivLogo.gone()
            tvAttention.setOnClickListener {
                // Nothing happens unless checkAndLogin returns true, so a logged-out user sends no
                // request, no report and no toggle.
                if (LoginManager.checkAndLogin(
                        itemView.context,
                        "关注",
                    )
                ) {
                    disposable?.dispose()
                    // The item is captured here because bindData may point rosTeamDetail at
                    // another team before the response arrives; the callbacks must roll back the
                    // item that was actually tapped.
                    val tappedTeam = rosTeamDetail
                    // A TeamID or user id that does not parse as a Long is sent as 0.
                    val follow_id = rosTeamDetail?.team?.TeamID?.toLongOrNull() ?: 0L
                    val user_id = LoginManager.userInfo.userId.toLongOrNull() ?: 0L
                    val follow_type = 1
                    // The request is chosen from the state before the flip at the end of this
                    // handler: a followed team gets an unfollow request, and an unfollowed team
                    // gets a follow request.
                    val follow =
                        if (rosTeamDetail?.isFollowed() == true) FollowStatus.unFollow.status
                        else FollowStatus.follow.status
                    disposable = RetrofitManager.nbaApiService.handleUserFollow(
                        mapOf(
                            "follow_id" to follow_id,
                            "user_id" to user_id,
                            "follow_type" to follow_type,
                            "follow" to follow
                        ).toRequestBody()
                    ).ioToMain().subscribe({
                        // Disposing after completion releases the finished subscription, so a
                        // later tap's dispose call has nothing pending to cancel.
                        disposable?.dispose()
                        // The flag was already flipped when the request was sent, so by now
                        // tappedTeam holds the requested state. The event carries that state, for
                        // example follow after a tap on an unfollowed team.
                        val followStatus =
                            if (tappedTeam?.isFollowed() == true) FollowStatus.follow.status
                            else FollowStatus.unFollow.status
                        EventBus.getDefault()
                            .post(UserFollowTeamEvent(tappedTeam?.team?.TeamID.toString(), followStatus))
                    },{
                        disposable?.dispose()
                        // 40015: the team follow limit has been reached
                        if (it is ApiClientError.ProtocolErrorCode && it.code == 40015){
                            // The dialog's action checks the login again before it opens the team
                            // follow page.
                            NewCommonDialog(itemView.context,
                                "关注已达上限",
                                "请控制球队的关注数量不超过6个",
                                doAction = { if (LoginManager.checkAndLogin(itemView.context, "关注")) FlutterGameDetailActivity.attentionTeam(itemView.context,false)})
                                .show()
                        }
                        // Roll back the follow state toggled on click
                        if (tappedTeam?.isFollowed() == true){
                            tappedTeam?.followed = RosTeamDetail.NoFollowed
                        }else{
                            tappedTeam?.followed = RosTeamDetail.HasFollowed
                        }
                        // The data rollback above still applies, but the button is restyled only
                        // if the holder still shows the tapped team. Otherwise a recycled row
                        // would take on another team's state.
                        if (rosTeamDetail !== tappedTeam) return@subscribe
                        // These are the same two button styles used in bindData, so the restored
                        // state looks exactly like a fresh bind.
                        if (tappedTeam?.isFollowed() == true) {
                            val drawable = GradientDrawable()
                            drawable.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                            drawable.cornerRadius = 4f.dp
                            tvAttention.background = drawable
                            tvAttention.text = "已关注"
                            tvAttention.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.NA5_DNA13
                                )
                            )
                        } else {
                            val drawable = GradientDrawable()
                            drawable.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                            drawable.cornerRadius = 4f.dp
                            tvAttention.background = drawable
                            tvAttention.text = "关注"
                            tvAttention.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.NA18
                                )
                            )
                        }
                    })


                    // The report is built before the flip below, so click_type records the state
                    // at the moment of the tap: "follow" means the team was followed when the user
                    // tapped.
                    ReportEvent.ButtonClickEvent().apply {
                        current_page = "page_searchResult"
                        // Search types other than Team and ALL report an empty tab.
                        current_tab = when (searchType) {
                            SearchType.Team -> {
                                "search_teams"
                            }
                            SearchType.ALL -> {
                                "search_all "
                            }
                            else -> {
                                ""
                            }
                        }
                        // A missing abbreviation is reported as an empty string.
                        subsub_tab_name = "${rosTeamDetail?.team?.Abbr ?: ""}"
                        click_type = if (rosTeamDetail?.isFollowed() == true){
                            "follow"
                        }else{
                            "unfollow"
                        }
                        DataTreatingManager.reportEvent(this)
                    }

                    // The flag is flipped before any response arrives so the button changes at
                    // once. The error callback flips it back.
                    if (rosTeamDetail?.isFollowed() == true){
                        rosTeamDetail?.followed = RosTeamDetail.NoFollowed
                    }else{
                        rosTeamDetail?.followed = RosTeamDetail.HasFollowed
                    }
                    if (rosTeamDetail?.isFollowed() == true) {
                        val drawable = GradientDrawable()
                        drawable.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                        drawable.cornerRadius = 4f.dp
                        tvAttention.background = drawable
                        tvAttention.text = "已关注"
                        tvAttention.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.NA5_DNA13
                            )
                        )
                    } else {
                        val drawable = GradientDrawable()
                        drawable.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                        drawable.cornerRadius = 4f.dp
                        tvAttention.background = drawable
                        tvAttention.text = "关注"
                        tvAttention.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.NA18
                            )
                        )
                    }
                }
            }
            // This opens the team page with the bound TeamID, which may be null before a bind, and
            // reports the tap with "team_" followed by the abbreviation.
            ivHead.setOnClickListener {
                FlutterPageRouter.teamDetail(itemView.context, rosTeamDetail?.team?.TeamID)
                ReportEvent.ButtonClickEvent().apply {
                    current_page = "page_searchResult"
                    current_tab = when (searchType) {
                        SearchType.Team -> {
                            "search_teams"
                        }
                        SearchType.ALL -> {
                            "search_all "
                        }
                        else -> {
                            ""
                        }
                    }
                    sub_tab_name = "team_${rosTeamDetail?.team?.Abbr?:""}"
                    DataTreatingManager.reportEvent(this)
                }
            }
        }

        fun bindData(rosTeamDetail: RosTeamDetail) {
            this.rosTeamDetail = rosTeamDetail
            // The bottom branch is checked before the top branch, so a position equal to both gets
            // bottom-only corners here. The single-item block below then replaces that.
            when (bindingAdapterPosition) {
                bottomShape.invoke() -> {
                    line.gone()
                    val drawable = GradientDrawable()
                    drawable.setColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.color_17181A
                        )
                    )
                    // GradientDrawable reads the radii as x/y pairs for the top-left, top-right,
                    // bottom-right and bottom-left corners. Here only the two bottom corners are
                    // rounded by 8dp.
                    drawable.cornerRadii = floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        8f.dp,
                        8f.dp,
                        8f.dp,
                        8f.dp
                    )
                    // The last row also hides its divider line, since no row follows it.
                    itemParent.background = drawable
                }
                topShape.invoke() -> {
                    line.visible()
                    val drawable = GradientDrawable()
                    drawable.setColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.color_17181A
                        )
                    )
                    // Only the two top corners are rounded, and the divider stays visible beneath
                    // the first row.
                    drawable.cornerRadii = floatArrayOf(
                        8f.dp,
                        8f.dp,
                        8f.dp,
                        8f.dp,
                        0f.dp,
                        0f.dp,
                        0f.dp,
                        0f.dp,
                    )
                    itemParent.background = drawable

                }
                else -> {
                    line.visible()
                    // Middle rows use the plain color resource as their background, with square
                    // corners.
                    itemParent.background =
                        ContextCompat.getDrawable(itemView.context, R.color.color_17181A)
                }
            }
            // A single item gets all four corners rounded
            if (topShape.invoke() == bottomShape.invoke()) {
                line.gone()
                val drawable = GradientDrawable()
                drawable.setColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_17181A
                    )
                )
                drawable.cornerRadii = floatArrayOf(
                    (8f.dp),
                    (8f.dp),
                    (8f.dp),
                    (8f.dp),
                    (8f.dp),
                    (8f.dp),
                    (8f.dp),
                    (8f.dp)
                )
                itemParent.background = drawable
            }
            // City and Name are concatenated with no separator. An empty City with Name "B" gives
            // "B", City "A" with an empty Name gives "A", "A" and "B" give "AB", and both missing
            // give an empty string.
            val name =
                if (rosTeamDetail.team?.City.isNullOrEmpty() && rosTeamDetail.team?.Name.isNullOrEmpty()
                        .not()
                ) {
                    "${rosTeamDetail.team?.Name}"
                } else if (rosTeamDetail.team?.City.isNullOrEmpty().not() && rosTeamDetail.team?.Name.isNullOrEmpty()
                ) {
                    "${rosTeamDetail.team?.City}"
                } else {
                    "${rosTeamDetail.team?.City ?: ""}${rosTeamDetail.team?.Name ?: ""}"
                }
            tvName.text = name
            // Each missing part becomes "--". For example, with no standing and Conference "X" the
            // text is "-- | X-- | --".
            val des =
                "${rosTeamDetail.standing?.winsAndLosses ?: "--"} | ${rosTeamDetail.team?.Conference ?: "--"}${rosTeamDetail.standing?.confRankDesc ?: "--"} | ${rosTeamDetail.standing?.streakDesc ?: "--"}"
            tvDes.text = des
            Glide.with(itemView.context)
                .load(rosTeamDetail.attributes?.lightLogo)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.defalut_image_placeholder)
                .into(ivHead)

            // The button is restyled on every bind because holders are recycled and may still
            // carry the previous team's style.
            if (rosTeamDetail.isFollowed()) {
                val drawable = GradientDrawable()
                drawable.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                drawable.cornerRadius = 4f.dp
                tvAttention.background = drawable
                tvAttention.text = "已关注"
                tvAttention.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.NA5_DNA13
                    )
                )
            } else {
                val drawable = GradientDrawable()
                drawable.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                drawable.cornerRadius = 4f.dp
                tvAttention.background = drawable
                tvAttention.text = "关注"
                tvAttention.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.NA18
                    )
                )
            }
        }

    }
}
