/*
 * Shows player cards in search results and lets the user follow or unfollow a player from the
 * card. The binder creates one ViewHolder per row and passes it the SearchType. It hands each
 * PlayerResponse to bindData, which stores it in the holder's item field and paints the colors,
 * photos, four stat slots and follow button. The click listeners are set once in init and read
 * item when tapped, so they act on whatever row was bound last. A follow tap flips the state and
 * repaints the button at once, then sends the request: success posts a UserFollowPlayerEvent and
 * failure undoes the flip.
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
import com.midavel.apiservice.bean.search.PlayerResponse
import com.midavel.apiservice.bean.search.RosPlayerDetail
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.UserFollowPlayerEvent
import com.midavel.base.utils.dp
import com.midavel.base.utils.parseColorOrNull
import com.midavel.base.utils.ThemeUtils
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.flutter_module.page.FlutterGameDetailActivity
import com.midavel.flutter_module.page.FlutterPageRouter
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.search.NewCommonDialog
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * The binder keeps searchType only to pass it to each ViewHolder, where it picks the current_tab
 * label sent with click reports.
 */
class SearchPlayerSingleItemBinder(private val searchType: SearchType) :
    BaseItemViewBinder<PlayerResponse, SearchPlayerSingleItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflated without attaching to parent, because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_home_player_view, parent, false)
        return ViewHolder(view,searchType)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PlayerResponse) {
        // Binding happens in the holder so that it keeps its own item reference, which the click
        // listeners set up in init depend on.
        holder.bindData(item)
    }

    /**
     * Each view is looked up once, when the holder is built. item and disposable are the only
     * mutable state, and bindData and both click listeners share them.
     */
    class ViewHolder(itemView: View,private var searchType: SearchType) : RecyclerView.ViewHolder(itemView) {
        private val itemLayout: ConstraintLayout = itemView.findViewById(R.id.itemLayout)
        private val shader: View = itemView.findViewById(R.id.shader)
        private val backImage: ImageView = itemView.findViewById(R.id.back_image)
        private val ivTeamSmallLogo: NBAImageView2 = itemView.findViewById(R.id.iv_team_small_logo)
        private val tvTeamName: TextView = itemView.findViewById(R.id.tv_team_name)
        private val tvTeamRank: TextView = itemView.findViewById(R.id.tv_team_rank)
        private val tvAttention: TextView = itemView.findViewById(R.id.tv_attention)
        private val ivTeamSpinnerLogo: NBAImageView2 = itemView.findViewById(R.id.iv_team_spinner_logo)
        private val tvTeamScore: TextView = itemView.findViewById(R.id.tv_team_score)
        private val tvTeamScoreValue: TextView = itemView.findViewById(R.id.tv_team_score_value)
        private val tvTeamScoreRank: TextView = itemView.findViewById(R.id.tv_team_score_rank)
        private val tvTeamBackboard: TextView = itemView.findViewById(R.id.tv_team_backboard)
        private val tvTeamBackboardValue: TextView = itemView.findViewById(R.id.tv_team_backboard_value)
        private val tvTeamBackboardRank: TextView = itemView.findViewById(R.id.tv_team_backboard_rank)
        private val tvTeamAssist: TextView = itemView.findViewById(R.id.tv_team_assist)
        private val tvTeamAssistValue: TextView = itemView.findViewById(R.id.tv_team_assist_value)
        private val tvTeamAssistRank: TextView = itemView.findViewById(R.id.tv_team_assist_rank)
        private val tvTeamNoPoints: TextView = itemView.findViewById(R.id.tv_team_no_points)
        private val tvTeamNoPointsValue: TextView = itemView.findViewById(R.id.tv_team_no_points_value)
        private val tvTeamNoPointsRank: TextView = itemView.findViewById(R.id.tv_team_no_points_rank)

        /**
         * Null until bindData first runs, so a tap before binding finds a null playerid and null
         * names through the safe calls.
         */
        private var item: PlayerResponse? = null
        /**
         * The follow request in flight. Each tap disposes the previous one before subscribing, so
         * a holder has at most one follow subscription at a time.
         */
        private var disposable: Disposable? = null


        /**
         * These settings never change per row, so they are applied once per holder: the spinner
         * logo is hidden, the follow button is shown, and the four value texts get the Knockout
         * typeface.
         */
        init {
            ivTeamSpinnerLogo.gone()
            tvAttention.visible()
            tvTeamScoreValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvTeamBackboardValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvTeamAssistValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)
            tvTeamNoPointsValue.typeface = ThemeUtils.getFontKnockout_C10(itemView.context)

            // A row tap opens the player detail page by playerid and then reports a button click
            // for the current item.
            itemView.setOnClickListener {
                FlutterPageRouter.playerDetail(itemView.context,item?.detail?.player?.playerid)
                val buttonClickEvent = ReportEvent.ButtonClickEvent()
                buttonClickEvent.current_page = "page_searchResult"
                // ALL and Player each map to a fixed label, and any other SearchType reports an
                // empty string.
                val current_tab = when (searchType) {
                    SearchType.ALL -> {
                        "search_all "
                    }

                    SearchType.Player -> {
                        "search_players"
                    }

                    else -> {
                        ""
                    }
                }
                buttonClickEvent.current_tab = current_tab
                // Built with string concatenation, so a missing name shows up as the text "null",
                // for example "player_null_null".
                buttonClickEvent.sub_tab_name = "player_" + item?.detail?.player?.firstname + "_" + item?.detail?.player?.lastname
                DataTreatingManager.reportEvent(buttonClickEvent)
            }
            tvAttention.setOnClickListener {
                // If checkAndLogin returns false, the tap ends here: no request, report, flip or
                // repaint happens.
                if (!LoginManager.checkAndLogin(itemView.context, "关注")) {
                    return@setOnClickListener
                }
                disposable?.dispose()
                // Captures the item at tap time. If the holder is rebound while the request runs,
                // item points to another row, but both callbacks still update the row that was
                // tapped.
                val tappedItem = item
                // The follow field is chosen from the state before the flip: a followed player
                // sends unFollow, any other sends follow. A playerid or userId that is null or not
                // numeric is sent as 0.
                disposable = RetrofitManager.nbaApiService.handleUserFollow(mapOf(
                    "follow_id" to (item?.detail?.player?.playerid?.toLongOrNull() ?: 0L),
                    "user_id" to (LoginManager.userInfo.userId.toLongOrNull() ?: 0L),
                    "follow_type" to 2,
                    "follow" to if(item?.isFollowed == true) {FollowStatus.unFollow.status} else{FollowStatus.follow.status}
                ).toRequestBody()).ioToMain()
                    .subscribe({
                        disposable?.dispose()
                        // By the time this runs, tappedItem.isFollowed has already been flipped below,
                        // so the posted status matches the new state.
                        EventBus.getDefault().post(UserFollowPlayerEvent(
                            tappedItem?.detail?.player?.playerid.toString(),
                            if (tappedItem?.isFollowed == true) {
                                FollowStatus.follow.status
                            } else {
                                FollowStatus.unFollow.status
                            }
                        ))
                    }, {
                        // Any failure reverts the optimistic flip and, while the holder still shows
                        // that item, repaints the button. Only
                        // protocol error 40015 also opens the dialog.
                        disposable?.dispose()
                        if (it is ApiClientError.ProtocolErrorCode) {
                            if (it.code == 40015) {
                                // The dialog's action checks login again and, only if that passes,
                                // calls FlutterGameDetailActivity.attentionPlayer with false.
                                NewCommonDialog(itemView.context, "关注已达上限","请控制球员的关注数量不超过20个", doAction = {
                                    if (LoginManager.checkAndLogin(itemView.context, "关注")){
                                        FlutterGameDetailActivity.attentionPlayer(itemView.context, false)
                                    }
                                }).show()
                            }
                        }
                        // Flipping a second time restores the state at tap time. For example, a
                        // player not followed at tap time was set to HasFollowed by the handler,
                        // and this sets it back to NoFollowed.
                        if (tappedItem?.isFollowed == true){
                            tappedItem?.followed = RosPlayerDetail.NoFollowed
                        }else{
                            tappedItem?.followed = RosPlayerDetail.HasFollowed
                        }
                        // After a rebind, item is a different object, so repainting here would
                        // paint another player's state onto this button. The tapped item already
                        // holds the reverted value, and bindData will show it when that row is
                        // bound again.
                        if (item !== tappedItem) return@subscribe
                        // The same two button styles that bindData uses, chosen from the reverted
                        // state.
                        if (item?.isFollowed == true){
                            val gradientDrawable = GradientDrawable()
                            gradientDrawable.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                            gradientDrawable.setCornerRadius(4f.dp)
                            tvAttention.background = gradientDrawable
                            tvAttention.text = "已关注"
                            tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA5_DNA13))
                        }else{
                            val gradientDrawable = GradientDrawable()
                            gradientDrawable.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                            gradientDrawable.setCornerRadius(4f.dp)
                            tvAttention.background = gradientDrawable
                            tvAttention.text = "关注"
                            tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA18))
                        }

                    })
                // This report is built after the request has been started but before the
                // optimistic flip.
                val buttonClickEvent = ReportEvent.ButtonClickEvent()
                buttonClickEvent.current_page = "page_searchResult"
                val current_tab = when (searchType) {
                    SearchType.ALL -> {
                        "search_all "
                    }

                    SearchType.Player -> {
                        "search_players"
                    }

                    else -> {
                        ""
                    }
                }
                buttonClickEvent.current_tab = current_tab
                // Unlike the row-tap report, this uses subsub_tab_name and has no "player_"
                // prefix. A missing name likewise renders as "null".
                buttonClickEvent.subsub_tab_name = item?.detail?.player?.firstname + "_" + item?.detail?.player?.lastname
                // Reads item.isFollowed before the flip below, so this reports the state at tap
                // time, as the other search rows do.
                buttonClickEvent.click_type = if (item?.isFollowed==true) "follow" else "unfollow"
                DataTreatingManager.reportEvent(buttonClickEvent)
                // Optimistic flip, done right away in the click handler, before any response
                // arrives.
                if (item?.isFollowed == true){
                    item?.followed = RosPlayerDetail.NoFollowed
                }else{
                    item?.followed = RosPlayerDetail.HasFollowed
                }
                // Repainted at once so the button shows the new state while the request is still
                // running.
                if (item?.isFollowed == true){
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                    gradientDrawable.setCornerRadius(4f.dp)
                    tvAttention.background = gradientDrawable
                    tvAttention.text = "已关注"
                    tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA5_DNA13))
                }else{
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                    gradientDrawable.setCornerRadius(4f.dp)
                    tvAttention.background = gradientDrawable
                    tvAttention.text = "关注"
                    tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA18))
                }
            }
        }

        /**
         * Called for every bind of a reused holder, so it sets every view it touches, including
         * both branches of the follow button, and no value from an earlier row is left behind.
         */
        fun bindData(item: PlayerResponse) {
            this.item = item
            val detail = item.detail
            // Adds a leading '#' when it is missing, so "1D428A" becomes "#1D428A" and "#1D428A"
            // stays as it is. A null color becomes the string "#null".
            val color = if (detail?.teamAttributes?.color?.startsWith("#")==true){detail?.teamAttributes?.color}else{"#"+detail?.teamAttributes?.color}
            //背景色
            val gradientDrawable = GradientDrawable()
            // Whenever parseColorOrNull returns null, the card background falls back to
            // color_FDB927.
            gradientDrawable.setColor(color.parseColorOrNull()?:ContextCompat.getColor(itemView.context, R.color.color_FDB927))
            gradientDrawable.setCornerRadius(8f.dp)
            itemLayout.background = gradientDrawable
            //shader 背景色
            val shaderBackground = GradientDrawable()
            // The shader uses the same team color but falls back to colorBlack instead.
            shaderBackground.setColor(color.parseColorOrNull()?:ContextCompat.getColor(itemView.context, R.color.colorBlack))
            shaderBackground.setCornerRadius(8f.dp)
            shader.background = shaderBackground
            // full_photo is circle-cropped into backImage, and half_photo goes into the small logo
            // view.
            Glide.with(itemView.context)
                .load(detail?.roster?.full_photo)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(backImage)
            ivTeamSmallLogo.setImageURI(detail?.roster?.half_photo)
            // First and last name are joined with " - ", and a missing part renders as "null".
            tvTeamName.text = detail?.player?.firstname + " - " + detail?.player?.lastname
            // Builds "team | #jersey | position". For example, Name "Team", Jerseyno 23 and
            // Position "F" give "Team | #23 | F".
            tvTeamRank.text = detail?.team?.Name + " | #" +
                    detail?.roster?.Jerseyno + " | " +
                    detail?.roster?.Position
            // Score entries are mapped by position: 0 to score, 1 to backboard, 2 to assist, 3 to
            // no-points. A missing index shows an empty name, value and rank.
            tvTeamScore.text = detail?.scores?.getOrNull(0)?.name
            // The value is padded with a space on each side, so a score of 25 shows " 25 " and a
            // missing score shows two spaces. A missing rankText shows an empty string.
            tvTeamScoreValue.text = " ${detail?.scores?.getOrNull(0)?.score ?: ""} "
            tvTeamScoreRank.text = detail?.scores?.getOrNull(0)?.rankText?.toString() ?: ""
            tvTeamBackboard.text = detail?.scores?.getOrNull(1)?.name
            tvTeamBackboardValue.text = " ${detail?.scores?.getOrNull(1)?.score ?: ""} "
            tvTeamBackboardRank.text = detail?.scores?.getOrNull(1)?.rankText?.toString() ?: ""
            tvTeamAssist.text = detail?.scores?.getOrNull(2)?.name
            tvTeamAssistValue.text = " ${detail?.scores?.getOrNull(2)?.score ?: ""} "
            tvTeamAssistRank.text = detail?.scores?.getOrNull(2)?.rankText?.toString() ?: ""
            tvTeamNoPoints.text = detail?.scores?.getOrNull(3)?.name
            tvTeamNoPointsValue.text = " ${detail?.scores?.getOrNull(3)?.score ?: ""} "
            tvTeamNoPointsRank.text = detail?.scores?.getOrNull(3)?.rankText?.toString() ?: ""

            // The same follow-button styles the click handler uses, chosen from the bound item's
            // isFollowed.
            if (item.isFollowed){
                val gradientDrawable = GradientDrawable()
                gradientDrawable.setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                gradientDrawable.setCornerRadius(4f.dp)
                tvAttention.background = gradientDrawable
                tvAttention.text = "已关注"
                tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA5_DNA13))
            }else{
                val gradientDrawable = GradientDrawable()
                gradientDrawable.setColor(ContextCompat.getColor(itemView.context, R.color.YELLOW6_N0))
                gradientDrawable.setCornerRadius(4f.dp)
                tvAttention.background = gradientDrawable
                tvAttention.text = "关注"
                tvAttention.setTextColor(ContextCompat.getColor(itemView.context, R.color.NA18))
            }
        }
    }
}
