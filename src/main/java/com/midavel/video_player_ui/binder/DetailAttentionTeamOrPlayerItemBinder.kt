/*
 * Renders one row of a follow-suggestion list in which each item is either a player or a team, and
 * lets the user follow or unfollow it from the row. Binding picks a branch by the item's runtime
 * subtype, fills the shared views, and wires the logo tap to a detail page and the button tap to a
 * click handler. A click handler checks login, sends the server the opposite of the current follow
 * state, reports an analytics event, then flips the item's followed flag and redraws the button
 * right away, before any reply arrives. A later reply either broadcasts the new state over
 * EventBus or flips the flag back and redraws.
 */
package com.midavel.video_player_ui.binder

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
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.apiservice.bean.videoDetail.DetailBaseAttentionMixBean
import com.midavel.apiservice.bean.videoDetail.PlayerAttentionMixBean
import com.midavel.apiservice.bean.videoDetail.TeamAttentionMixBean
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.UserFollowPlayerEvent
import com.midavel.base.event.UserFollowTeamEvent
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.flutter_module.page.FlutterPageRouter
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.utils.LoginUtils
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * Items of any other subtype of DetailBaseAttentionMixBean match neither branch in
 * onBindViewHolder, so their holder keeps whatever a previous bind left in it.
 */
class DetailAttentionTeamOrPlayerItemBinder() : BaseItemViewBinder<DetailBaseAttentionMixBean, DetailAttentionTeamOrPlayerItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view: View = inflater.inflate(R.layout.item_detail_attention_teamorplayer_binder_team, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holders are recycled, so each branch sets the head background visibility, texts, button
     * style and both click listeners itself; leaving one out would show values from the last item
     * bound to this holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, modelItem: DetailBaseAttentionMixBean) {
        if(modelItem is PlayerAttentionMixBean){
            // Players get a filled, rounded 24dp background behind the photo; teams hide it with
            // INVISIBLE, which still keeps its layout space.
            holder.ivHeadBg.visibility = View.VISIBLE
            holder.ivHeadBg.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(holder.ivHeadBg.context, R.color.color_373839))
                cornerRadius = 24f.dp
            }
           Glide.with(holder.ivTeamSmallLogo.context)
               .load(modelItem.item?.roster?.half_photo)
               .apply(RequestOptions.bitmapTransform(CircleCrop()))
               .placeholder(R.drawable.icon_user_default)
               .into(holder.ivTeamSmallLogo)
            // Joins first and last name with a hyphen, e.g. "A" and "B" give "A-B".
            holder.tvTeamName.text = modelItem.item?.player?.firstname +"-"+ modelItem.item?.player?.lastname
            // E.g. team name "T" and jersey number "7" give "T | #7".
            holder.rank.text  = modelItem.item?.team?.name + " | #" + modelItem.item?.roster?.jerseyno
            setRecommentTextView(holder,modelItem)
            // The listener captures this modelItem; rebinding the holder replaces the listener, so
            // a click acts on the item the row currently shows.
            holder.tvAttention.setOnClickListener {
                playerAttentionClick(holder,modelItem)
            }
            holder.ivTeamSmallLogo.setOnClickListener {
                FlutterPageRouter.playerDetail(holder.ivTeamSmallLogo.context,modelItem.item?.player?.playerid)
            }
        }else if (modelItem is TeamAttentionMixBean){
            holder.ivHeadBg.visibility = View.INVISIBLE
            Glide.with(holder.ivTeamSmallLogo.context)
                .load(modelItem.item?.attributes?.lightLogo)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.icon_user_default)
                .into(holder.ivTeamSmallLogo)
            // City and name are concatenated with no separator between them.
            holder.tvTeamName.text = modelItem.item?.team?.City + modelItem.item?.team?.Name
            // E.g. record "W", conference "C" and rank text "R" give "W | CR", since conference
            // and rank text are joined directly.
            holder.rank.text  = modelItem.item?.standing?.winsAndLosses + " | " + modelItem.item?.team?.Conference + modelItem.item?.standing?.confRankDesc
            setRecommentTextView(holder,modelItem)
            holder.tvAttention.setOnClickListener {
                teamAttentionClick(holder,modelItem)
            }
            holder.ivTeamSmallLogo.setOnClickListener {
                FlutterPageRouter.teamDetail(holder.ivTeamSmallLogo.context,modelItem.item?.team?.TeamID)
            }
        }
    }

    /**
     * Order matters: the request body and the report's click_type both read followed before the
     * flip at the end of this method, so they describe the action being taken, while callbacks
     * that run after this method returns see the flipped value.
     */
    private fun playerAttentionClick(holder: ViewHolder, modelItem: PlayerAttentionMixBean) {
        val context = holder.viewItem.context
        // Returns with no request, report or UI change when the login check fails.
        if (!LoginUtils.checkAndLogin(context, "关注")){
            return
        }
        // Each click keeps its own request, so a click on another row leaves a pending request
        // running, and its success event or failure rollback still runs.
        var request: Disposable? = null
        // follow_id and user_id fall back to 0 when the id is missing or not numeric; "follow"
        // asks for the opposite of the state the row currently shows.
        val body = mapOf<String, Any?>(
            "follow_id" to (modelItem.item?.player?.playerid?.toLongOrNull() ?: 0L),
            "user_id" to (LoginUtils().getLoginInfo().userId.toLongOrNull() ?: 0L),
            "follow_type" to 2,//关注类型 1 球队 2 球员
            "follow" to if (modelItem.item?.followed == true)FollowStatus.unFollow.status else FollowStatus.follow.status,
        ).toRequestBody()
        // Each callback disposes this click's own subscription once a result arrives.
        request = RetrofitManager.nbaApiService.handleUserFollow(body).ioToMain().subscribe({
            request?.dispose()
            // Once the optimistic flip has run, followed true means the user now follows, so this
            // maps it to FollowStatus.follow for listeners elsewhere.
            val currentStatus = if (modelItem.item?.followed == true)FollowStatus.follow.status else FollowStatus.unFollow.status
            EventBus.getDefault().post(UserFollowPlayerEvent(modelItem.item?.player?.playerid.toString(),currentStatus))
        },{
            request?.dispose()
            ToastUtils.showShortToast("关注失败")
            // Undoes the optimistic flip and redraws the button in its previous state.
            modelItem.item?.followed = !(modelItem.item?.followed == true)
            setRecommentTextView(holder,modelItem)
        })
        //上报
        ReportEvent.HomeAttentionBtnClickEvent().apply {
            current_page = "page_flowFollowGuidance"
            // The player is reported as first and last name joined by an underscore, e.g. "A_B".
            player_list = listOf("${modelItem.item?.player?.firstname}_${modelItem.item?.player?.lastname}")
            click_type = if (modelItem.item?.followed == true) "unfollow" else "follow"
            button_name = "follow"
        }.let { DataTreatingManager.reportEvent(it) }
        // Flips the flag and redraws at once, so the button changes without waiting for the
        // server.
        modelItem.item?.followed = !(modelItem.item?.followed == true)
        setRecommentTextView(holder,modelItem)
    }

    /**
     * Same flow as playerAttentionClick, with follow_type 1, the team id and UserFollowTeamEvent;
     * the same reads before and after the flip apply.
     */
    private fun teamAttentionClick(holder: ViewHolder, modelItem: TeamAttentionMixBean) {
        val context = holder.viewItem.context
        if (!LoginUtils.checkAndLogin(context, "关注")){
            return
        }
        var request: Disposable? = null
        val body = mapOf<String, Any?>(
            "follow_id" to (modelItem.item?.team?.TeamID?.toLongOrNull() ?: 0L),
            "user_id" to (LoginUtils().getLoginInfo().userId.toLongOrNull() ?: 0L),
            "follow_type" to 1,//关注类型 1 球队 2 球员
            "follow" to if (modelItem.item?.followed == true)FollowStatus.unFollow.status else FollowStatus.follow.status,
        ).toRequestBody()
        request = RetrofitManager.nbaApiService.handleUserFollow(body).ioToMain().subscribe({
            request?.dispose()
            val currentStatus = if (modelItem.item?.followed == true)FollowStatus.follow.status else FollowStatus.unFollow.status
            EventBus.getDefault().post(UserFollowTeamEvent(modelItem.item?.team?.TeamID.toString(),currentStatus))
        },{
            request?.dispose()
            ToastUtils.showShortToast("关注失败")
            modelItem.item?.followed = !(modelItem.item?.followed == true)
            setRecommentTextView(holder,modelItem)
        })
        //上报
        ReportEvent.HomeAttentionBtnClickEvent().apply {
            current_page = "page_flowFollowGuidance"
            // A missing abbreviation is reported as an empty string.
            team_list = listOf(modelItem.item?.team?.Abbr ?: "")
            button_name = "follow"
            click_type = if (modelItem.item?.followed == true) "unfollow" else "follow"
        }.let { DataTreatingManager.reportEvent(it) }
        modelItem.item?.followed = !(modelItem.item?.followed == true)
        setRecommentTextView(holder,modelItem)
    }

    /**
     * Followed shows "已关注" on a transparent button with a 1dp outline; not followed shows "关注" on
     * a filled button; both use 4dp corners, and the followed text colour is the unfollowed fill
     * colour.
     */
    private fun setRecommentTextView(holder: ViewHolder, modelItem: TeamAttentionMixBean) {
        if (modelItem.item?.followed == true){
            holder.tvAttention.text="已关注"
            holder.tvAttention.setTextColor(ContextCompat.getColor(holder.viewItem.context, R.color.color_2BE0E5F1))
            holder.tvAttention.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(holder.viewItem.context, R.color.trans))
                setStroke(1.dp,ContextCompat.getColor(holder.viewItem.context, R.color.color_14FFFFFF))
                cornerRadius = 4f.dp
            }
        }else{
            holder.tvAttention.text="关注"
            holder.tvAttention.setTextColor(ContextCompat.getColor(holder.viewItem.context, R.color.color_F7FDFDFD))
            holder.tvAttention.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(holder.viewItem.context, R.color.color_2BE0E5F1))
                cornerRadius = 4f.dp
            }
        }
    }

    /**
     * Draws the same two button states as the team overload, reading the player item's followed
     * flag.
     */
    private fun setRecommentTextView(holder: ViewHolder, modelItem: PlayerAttentionMixBean) {
        if (modelItem.item?.followed == true){
            holder.tvAttention.text="已关注"
            holder.tvAttention.setTextColor(ContextCompat.getColor(holder.viewItem.context, R.color.color_2BE0E5F1))
            holder.tvAttention.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(holder.viewItem.context, R.color.trans))
                setStroke(1.dp,ContextCompat.getColor(holder.viewItem.context, R.color.color_14FFFFFF))
                cornerRadius = 4f.dp
            }
        }else{
            holder.tvAttention.text="关注"
            holder.tvAttention.setTextColor(ContextCompat.getColor(holder.viewItem.context, R.color.color_F7FDFDFD))
            holder.tvAttention.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(holder.viewItem.context, R.color.color_2BE0E5F1))
                cornerRadius = 4f.dp
            }
        }
    }

    /**
     * Looks up each child view once when the holder is created; viewItem supplies the context used
     * by the click handlers and button styling.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var viewItem = itemView.findViewById<View>(R.id.detail_item)
        var ivHeadBg = itemView.findViewById<View>(R.id.iv_head_bg)
        var ivTeamSmallLogo = itemView.findViewById<ImageView>(R.id.iv_team_small_logo)
        val tvTeamName: TextView = itemView.findViewById(R.id.tv_team_name)
        var rank:TextView = itemView.findViewById(R.id.tv_team_rank)
        var tvAttention: TextView = itemView.findViewById(R.id.tv_attention)
    }
}
