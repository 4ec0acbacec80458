/*
 * Binds player rows in search results, each with a circle-cropped photo, team logo, name, jersey
 * and position line, and a follow button. The binder only inflates the layout and passes each item
 * to its ViewHolder. The ViewHolder keeps the bound RosPlayerDetail in a field, so click listeners
 * attached once at creation act on whatever item is bound when clicked. Tapping follow sends a
 * follow or unfollow request, flips the item's state and redraws the button at once, then reverts
 * on error; success posts a UserFollowPlayerEvent on EventBus. The topShape and bottomShape
 * lambdas give the adapter positions whose rows get rounded top or bottom corners.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.search

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.manager.FollowStatus
import com.midavel.apiservice.bean.search.RosPlayerDetail
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.UserFollowPlayerEvent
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
import org.jetbrains.anko.textColor

/**
 * searchType only picks the current_tab value in click reports. topShape and bottomShape are
 * lambdas rather than numbers, so each bind reads the positions as they are at that moment.
 */
class SearchPlayerListItemBinder(
        private var searchType: SearchType,
        private var topShape: () -> Int,
        private var bottomShape: () -> Int,
) : BaseItemViewBinder<RosPlayerDetail, SearchPlayerListItemBinder.ViewHolder>() {

    /**
     * Passes the binder's constructor values to every holder, so all rows of one binder share the
     * same search type and shape lambdas.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_team_player_search_list_item, parent, false)
        return ViewHolder(view, searchType, topShape, bottomShape)
    }

    /**
     * All per-item work happens in bindData; a recycled holder is simply rebound to the new item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: RosPlayerDetail) {
        holder.bindData(item);
    }

    class ViewHolder(
            itemView: View,
            private var searchType: SearchType,
            private var topShape: () -> Int,
            private var bottomShape: () -> Int,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Holds the follow request in flight. A new click disposes the earlier one, so only the
         * latest request's callbacks run and touch this holder.
         */
        private var disposable: Disposable? = null
        /**
         * The item currently bound by bindData; the listeners in init read it at click time, not
         * at creation.
         */
        private var rosPlayerDetail: RosPlayerDetail? = null
        private val itemParent = itemView.findViewById<View>(R.id.item_view)
        private val ivHeadBg = itemView.findViewById<View>(R.id.iv_head_bg)
        private val ivHead = itemView.findViewById<ImageView>(R.id.iv_head)
        private val ivLogo = itemView.findViewById<ImageView>(R.id.iv_logo)
        private val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        private val tvDes = itemView.findViewById<TextView>(R.id.tv_des)
        private val line = itemView.findViewById<View>(R.id.line)
        private val tvAttention = itemView.findViewById<TextView>(R.id.tv_attention)

        init {
            // The avatar background never depends on the item, so it is built once per holder
            // rather than on every bind.
            val headBg = GradientDrawable()
            headBg.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
            headBg.cornerRadius = 24f.dp
            ivHeadBg.setBackground(headBg)

            tvAttention.setOnClickListener {
                // Stops here when the user is not logged in, so no request is sent and no state is
                // flipped.
                if (!LoginManager.checkAndLogin(itemView.getContext(), "关注")) {
                    return@setOnClickListener
                }
                // Captures the item clicked now, because by the time the response arrives the
                // holder may have been rebound to another item.
                val detail = rosPlayerDetail
                disposable?.dispose()
                // The follow value is chosen from the state before the flip at the end of this
                // listener: a followed player gets an unfollow request. A player id or user id
                // that does not parse as a Long, or is null, is sent as 0.
                disposable = RetrofitManager.nbaApiService.handleUserFollow(
                        mapOf(
                                "follow_id" to (rosPlayerDetail?.player?.playerid?.toLongOrNull()
                                        ?: 0L),
                                "user_id" to (LoginManager.userInfo.userId.toLongOrNull()
                                        ?: 0L),
                                "follow_type" to 2,
                                "follow" to if (rosPlayerDetail?.isFollowed == true) FollowStatus.unFollow.status else FollowStatus.follow.status
                        ).toRequestBody()
                ).ioToMain()
                        .subscribe({
                            // Runs only for the latest request, since an earlier one would have
                            // been disposed by a newer click.
                            disposable?.dispose()
                            // Reads detail when the callback runs; once the flip below has
                            // applied, isFollowed already holds the new state, so the event
                            // reports follow after a successful follow.
                            EventBus.getDefault()
                                    .post(
                                            UserFollowPlayerEvent(
                                                    detail?.player?.playerid.toString(),
                                                    if (detail?.isFollowed == true) FollowStatus.follow.status else FollowStatus.unFollow.status
                                            )
                                    )
                        }, {
                            disposable?.dispose()
                            // Error code 40015 shows a dialog saying the follow limit of 20
                            // players is reached. Its action opens the followed-players page after
                            // checking login again.
                            if (it is ApiClientError.ProtocolErrorCode && it.code == 40015) {
                                NewCommonDialog(
                                        itemView.getContext(), "关注已达上限", "请控制球员的关注数量不超过20个"
                                ) {
                                    if (LoginManager.checkAndLogin(itemView.getContext(), "关注")) {
                                        FlutterGameDetailActivity.attentionPlayer(itemView.getContext(), false)
                                    }
                                }.show()
                            }
                            // Reverts the optimistic flip made below and, if this holder still
                            // shows that player, redraws the button to match the restored state.
                            detail?.followed =
                            if (detail?.isFollowed == true) RosPlayerDetail.NoFollowed
                            else RosPlayerDetail.HasFollowed
                            // If the holder now shows another item, only the data is reverted;
                            // that item's own bind draws its button.
                            if (rosPlayerDetail !== detail) return@subscribe
                            if (rosPlayerDetail?.isFollowed == true) {
                                val op = GradientDrawable()
                                op.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                                op.setCornerRadius(4f.dp)
                                tvAttention.setBackground(op)
                                tvAttention.setText("已关注")
                                tvAttention.textColor = ContextCompat.getColor(itemView.context, R.color.NA5_DNA13)
                            } else {
                                val op = GradientDrawable()
                                op.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                                op.setCornerRadius(4f.dp)
                                tvAttention.setBackground(op)
                                tvAttention.setText("关注")
                                tvAttention.textColor = ContextCompat.getColor(itemView.context, R.color.NA18)
                            }
                        })
                // click_type is read before the flip below, so it records the state the player had
                // when tapped.
                val bach = ReportEvent.ButtonClickEvent()
                bach.current_page = "page_searchResult"
                bach.current_tab = when (searchType) {
                    SearchType.ALL -> "search_all "
                    SearchType.Player -> "search_players"
                    else -> ""
                }
                bach.subsub_tab_name =
                        "${rosPlayerDetail?.player?.firstname}_${rosPlayerDetail?.player?.lastname}"
                bach.click_type = if (rosPlayerDetail?.isFollowed == true) "follow" else "unfollow"
                DataTreatingManager.reportEvent(bach)

                // Optimistic update: the item's state and the button change before the server
                // answers, and the error callback above undoes both.
                rosPlayerDetail?.followed =
                if (rosPlayerDetail?.isFollowed == true) RosPlayerDetail.NoFollowed
                else RosPlayerDetail.HasFollowed
                // Same followed and unfollowed button styling as in bindData and the error
                // callback; all three copies must be kept in step.
                if (rosPlayerDetail?.isFollowed == true) {
                    val op = GradientDrawable()
                    op.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                    op.setCornerRadius(4f.dp)
                    tvAttention.setBackground(op)
                    tvAttention.setText("已关注")
                    tvAttention.textColor =
                            ContextCompat.getColor(
                                    itemView.context, R.color.NA5_DNA13
                            )
                } else {
                    val op = GradientDrawable()
                    op.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                    op.setCornerRadius(4f.dp)
                    tvAttention.setBackground(op)
                    tvAttention.setText("关注")
                    tvAttention.textColor = ContextCompat.getColor(itemView.context, R.color.NA18)
                }

            }
            // Opens the player detail page for the bound player's id and reports the tap, with
            // sub_tab_name built as player_<first>_<last>.
            ivHead.setOnClickListener {
                FlutterPageRouter.playerDetail(itemView.context, rosPlayerDetail?.player?.playerid)
                val bach = ReportEvent.ButtonClickEvent()
                bach.current_page = "page_searchResult"
                bach.current_tab = when (searchType) {
                    SearchType.ALL -> "search_all "
                    SearchType.Player -> "search_players"
                    else -> ""
                }
                bach.sub_tab_name =
                        "player_${rosPlayerDetail?.player?.firstname}_${rosPlayerDetail?.player?.lastname}"
                DataTreatingManager.reportEvent(bach)
            }

        }

        /**
         * Sets the row's corners and divider from its adapter position, then fills in the texts
         * and images and the follow button state.
         */
        fun bindData(rosPlayerDetail: RosPlayerDetail) {
            this.rosPlayerDetail = rosPlayerDetail
            // The bottom check runs before the top check, so a position equal to both gets the
            // bottom style here; the single-item check below then overrides it.
            val pos = getBindingAdapterPosition();
            if (pos == bottomShape()) {
                line.gone()
                val radiusDrawable = GradientDrawable()
                radiusDrawable.setColor(ContextCompat.getColor(itemView.context, R.color.N0_N17))
                // Radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
                // so only the two bottom corners get 8dp.
                radiusDrawable.setCornerRadii(
                        floatArrayOf(
                                0f, 0f, 0f, 0f, 8f.dp,
                                8f.dp, 8f.dp, 8f.dp
                        )
                )
                itemParent.setBackground(radiusDrawable)
            } else if (pos == topShape()) {
                line.visible()
                val radiusDrawable = GradientDrawable()
                radiusDrawable.setColor(ContextCompat.getColor(itemView.context, R.color.N0_N17))
                // The first four values round the two top corners; the bottom ones stay square.
                radiusDrawable.setCornerRadii(
                        floatArrayOf(
                                8f.dp,
                                8f.dp,
                                8f.dp,
                                8f.dp,
                                0f.dp,
                                0f.dp,
                                0f.dp,
                                0f.dp,
                        )
                )
                itemParent.setBackground(radiusDrawable)
            } else {
                line.visible()
                // Middle rows get a plain colour with square corners and keep the divider.
                itemParent.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.N0_N17))
            }

            // When the top and bottom positions match, the group holds a single row, so it gets
            // all four corners rounded and no divider, whatever the branches above chose.
            if (topShape() == bottomShape()) {
                // only item
                line.gone()
                val radiusDrawable = GradientDrawable()
                radiusDrawable.setColor(ContextCompat.getColor(itemView.context, R.color.N0_N17))
                radiusDrawable.setCornerRadii(
                        floatArrayOf(
                                8F.dp,
                                8F.dp,
                                8F.dp,
                                8F.dp,
                                8F.dp,
                                8F.dp,
                                8F.dp,
                                8F.dp
                        )
                )
                itemParent.setBackground(radiusDrawable);
            }

            // An empty first name shows only the last name, and an empty last name only the first
            // name. Otherwise both are joined with a hyphen, e.g. first A and last B give A-B.
            tvName.text = (if (rosPlayerDetail.player?.firstname?.isEmpty() == true && rosPlayerDetail.player?.lastname.isNullOrEmpty().not()) {
                rosPlayerDetail.player?.lastname
            } else if (rosPlayerDetail.player?.firstname.isNullOrEmpty().not() && rosPlayerDetail.player?.lastname?.isEmpty() == true) {
                rosPlayerDetail.player?.firstname
            } else {
                rosPlayerDetail.player?.firstname + "-" + rosPlayerDetail.player?.lastname
            })

            // An empty jersey number with a position shows just the position, without #. A number
            // with an empty position gives #23. Otherwise both are shown, e.g. #23 | F, and null
            // parts become --. Two empty strings give "# | ".
            val jerseyNo =
                    if (rosPlayerDetail.roster?.Jerseyno?.isEmpty() == true && rosPlayerDetail.roster?.Position.isNullOrEmpty().not()) {
                        rosPlayerDetail.roster?.Position ?: "--"
                    } else if (rosPlayerDetail.roster?.Jerseyno.isNullOrEmpty()
                                    .not() && rosPlayerDetail.roster?.Position?.isEmpty() == true
                    ) {
                        "#${rosPlayerDetail.roster?.Jerseyno ?: "--"}"
                    } else {
                        "#${rosPlayerDetail.roster?.Jerseyno ?: "--"} | ${rosPlayerDetail.roster?.Position ?: "--"}"
                    }
            tvDes.text = jerseyNo

            // Both images are circle-cropped. The placeholder shows while loading and when the URL
            // is null.
            Glide.with(itemView.context)
                    .load(rosPlayerDetail.roster?.half_photo)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.icon_user_default).into(ivHead)

            Glide.with(itemView.context)
                    .load(rosPlayerDetail.teamAttributes?.lightLogo)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.defalut_image_placeholder).into(ivLogo)

            // Draws the button from the stored state, so a recycled holder shows the new item's
            // state and not the last one clicked.
            if (rosPlayerDetail.isFollowed) {
                val op = GradientDrawable()
                op.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                op.setCornerRadius(4f.dp)
                tvAttention.setBackground(op)
                tvAttention.setText("已关注")
                tvAttention.textColor = ContextCompat.getColor(itemView.context, R.color.NA5_DNA13)
            } else {
                val op = GradientDrawable()
                op.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                op.setCornerRadius(4f.dp)
                tvAttention.setBackground(op)
                tvAttention.setText("关注")
                tvAttention.textColor = ContextCompat.getColor(itemView.context, R.color.NA18)
            }

        }

    }
}
