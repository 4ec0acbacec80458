/*
 * Binds one recycler row layout to either a followed-player bean or a followed-team bean, and
 * drives the follow button on that row. onBindViewHolder picks a branch by the bean's runtime
 * type, fills the logo, name and info line, styles the button from item.followed, and wires the
 * click to playerAttentionClick or teamAttentionClick. Each click handler checks login, sends a
 * follow or unfollow request built from the current flag, reports the click, then flips
 * item.followed and restyles the button at once. When the request answers, success posts an
 * EventBus follow event and failure flips the flag and button back, so the bean's followed flag is
 * the state shared by bind, click and callbacks.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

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
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.UserFollowPlayerEvent
import com.midavel.base.event.UserFollowTeamEvent
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.BaseAttentionMixBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.PlayerAttentionMixBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomePlayerMixBean.Data.PlayersDetail
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.TeamAttentionMixBean
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.TeamDetail
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor

/**
 * Keeps no fields of its own; all per-row state lives in the bound bean and in the ViewHolder.
 */
class HomeAttentionTeamOrPlayerItemBinder :
    BaseItemViewBinder<BaseAttentionMixBean,
            HomeAttentionTeamOrPlayerItemBinder.ViewHolder>() {

    /**
     * Player and team rows share this layout; the bind branches adapt it by showing or hiding the
     * second logo. attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_home_attention_teamorplayer_binder_team, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, modelItem: BaseAttentionMixBean) {
        // Only the two subtypes below are handled; any other BaseAttentionMixBean leaves the
        // holder exactly as a previous bind set it.
        when (modelItem) {
            is PlayerAttentionMixBean -> {
                // Rounded 24dp backdrop behind the player photo, set on every player bind; the
                // followed branch below clears it again.
                holder.ivHeadBg.background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(holder.ivHeadBg.context, R.color.N0_N18))
                    cornerRadius = 24f.dp
                }

                // The player photo is cropped to a circle, with the default user icon as
                // placeholder.
                Glide.with(holder.ivTeamSmallLogo.context)
                    .load(modelItem.item?.roster?.halfPhoto)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.icon_user_default)
                    .into(holder.ivTeamSmallLogo)
                // The second logo shows the player's team next to the photo; it is made visible
                // here because the team branch hides it and holders are reused across both row
                // types.
                holder.ivTeamSmallLogo2.setImageURI(modelItem.item?.teamAttributes?.lightLogo)
                holder.ivTeamSmallLogo2.visibility = View.VISIBLE
                // Safe calls make each part nullable, so a missing name part prints as the text
                // null, for example "A - null".
                holder.tvTeamName.text = modelItem.item?.player?.firstname + " - " + modelItem.item?.player?.lastname
                // Reads as team name | #jersey | position; any missing part is printed as null.
                holder.rank.text = "${modelItem.item?.team?.name} | #${modelItem.item?.roster?.jerseyno} | ${modelItem.item?.roster?.position}"
                // The bean's flag is flipped by the click handler before the request answers, so a
                // rebind while a request is pending shows the state the user asked for.
                if (modelItem?.item?.followed == true) {
                    holder.ivHeadBg.background = null
                    holder.tvAttention.background = GradientDrawable().apply {
                        setColor(ContextCompat.getColor(holder.tvAttention.context, R.color.N0_N18))
                        cornerRadius = 4f.dp
                    }
                    holder.tvAttention.text = "已关注"
                    holder.tvAttention.textColor = ContextCompat.getColor(holder.tvAttention.context, R.color.NA5_DNA13)
                } else {
                    holder.tvAttention.background = GradientDrawable().apply {
                        setColor(ContextCompat.getColor(holder.tvAttention.context, R.color.YELLOW6_N0))
                        cornerRadius = 4f.dp
                    }
                    holder.tvAttention.text = "关注"
                    holder.tvAttention.textColor = ContextCompat.getColor(holder.tvAttention.context, R.color.NA18)
                }
                // The listener is replaced on every bind, so it always captures the bean and
                // holder currently shown in this row.
                holder.tvAttention.setOnClickListener {
                    playerAttentionClick(holder, modelItem)
                }
            }
            is TeamAttentionMixBean -> {
                Glide.with(holder.ivTeamSmallLogo.context)
                    .load(modelItem.item?.attributes?.lightLogo)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.icon_user_default)
                    .into(holder.ivTeamSmallLogo)
                // City and Name are joined with no separator; a missing part becomes null in the
                // text.
                holder.tvTeamName.text = modelItem.item?.team?.City + modelItem.item?.team?.Name
                // GONE also removes the second logo from layout, not just from sight.
                holder.ivTeamSmallLogo2.visibility = View.GONE
                // Reads as record | conference followed by its rank text | streak; missing parts
                // print as null.
                holder.rank.text = "${modelItem.item?.standing?.winsAndLosses} | ${modelItem.item?.team?.Conference}${modelItem.item?.standing?.confRankDesc} | ${modelItem.item?.standing?.streakDesc}"
                // Followed teams get the N4_N15 background, the same colour the click handler
                // applies.
                if (modelItem?.item?.followed == true) {
                    holder.tvAttention.background = GradientDrawable().apply {
                        setColor(ContextCompat.getColor(holder.tvAttention.context, R.color.N4_N15))
                        cornerRadius = 4f.dp
                    }
                    holder.tvAttention.text = "已关注"
                    holder.tvAttention.textColor = ContextCompat.getColor(holder.tvAttention.context, R.color.NA5_DNA13)
                } else {
                    holder.tvAttention.background = GradientDrawable().apply {
                        setColor(ContextCompat.getColor(holder.tvAttention.context, R.color.YELLOW6_N0))
                        cornerRadius = 4f.dp
                    }
                    holder.tvAttention.text = "关注"
                    holder.tvAttention.textColor = ContextCompat.getColor(holder.tvAttention.context, R.color.NA18)
                }
                holder.tvAttention.setOnClickListener {
                    teamAttentionClick(holder, modelItem)
                }
            }
        }
    }

    /**
     * Toggles following for a player optimistically. Example: for a row with followed false, the
     * request carries follow, the report says follow, and the flag and button switch to followed
     * before the server answers; on success the event carries follow, on failure the flag and
     * button return to 关注.
     */
    private fun playerAttentionClick(holder: ViewHolder, modelItem: PlayerAttentionMixBean) {
        // When the login check returns false, nothing is sent, reported or flipped.
        if (!LoginManager.checkAndLogin(holder.viewItem.context, "关注")) {
            return
        }
        // Each click keeps its own request, so a click on another row leaves a pending request
        // running, and its success event or failure rollback still runs.
        var request: Disposable? = null
        // The player id is parsed as a Long; a null or non-numeric id such as "p12" sends 0.
        val followId = modelItem?.item?.player?.playerid?.toLongOrNull() ?: 0L
        // The logged-in user's id is parsed the same way, falling back to 0.
        val userId = LoginManager.userInfo.userId.toLongOrNull() ?: 0L
        // The request asks for the opposite of the current flag: followed true sends unFollow,
        // false sends follow.
        val follow = if (modelItem?.item?.followed == true) FollowStatus.unFollow.status else FollowStatus.follow.status
        request = mapOf(
            "follow_id" to followId,
            "user_id" to userId,
            "follow_type" to 2,//用户关注类型，1-关注球队，2-关注球员
            "follow" to follow
        ).toRequestBody().let {
            RetrofitManager.nbaApiService
                .handleUserFollow(it)
                .ioToMain()
                .subscribe({
                    // request holds this call's own subscription, assigned when subscribe
                    // returned, and is released once the answer arrives.
                    request?.dispose()
                    // When the answer arrives after this method has finished, the flag was already
                    // flipped below, so followed true here means the user asked to follow and the
                    // event carries follow.
                    val followStatus = if (modelItem?.item?.followed == true) FollowStatus.follow.status else FollowStatus.unFollow.status
                    // toString on a null player id posts the text null as the id.
                    EventBus.getDefault().post(UserFollowPlayerEvent(modelItem.item?.player?.playerid.toString(), followStatus))
                }, {
                    // Failure undoes the optimistic flip made below: the flag is inverted again
                    // and the button restyled to match.
                    request?.dispose()
                    ToastUtils.showShortToast("关注失败")
                    //更新数据
                    modelItem?.item?.followed = modelItem.item?.followed != true
                    if (modelItem?.item?.followed == true) {
                        holder.tvAttention.background = GradientDrawable().apply {
                            setColor(ContextCompat.getColor(holder.viewItem.context, R.color.N4_N15))
                            cornerRadius = 4f.dp
                        }
                        holder.tvAttention.text = "已关注"
                        holder.tvAttention.textColor = ContextCompat.getColor(holder.viewItem.context, R.color.NA5_DNA13)
                    } else {
                        holder.tvAttention.background = GradientDrawable().apply {
                            setColor(ContextCompat.getColor(holder.viewItem.context, R.color.YELLOW6_N0))
                            cornerRadius = 4f.dp
                        }
                        holder.tvAttention.text = "关注"
                        holder.tvAttention.textColor = ContextCompat.getColor(holder.viewItem.context, R.color.NA18)
                    }
                })
        }
        //数据上报
        ReportEvent.HomeAttentionBtnClickEvent().apply {
            // click_type is read before the flag is flipped, so it names the requested action: a
            // currently followed player reports unfollow.
            current_page = "page_recommendFollowed"
            // A single entry joining first and last name with an underscore; missing parts print
            // as null.
            player_list = listOf(modelItem?.item?.player?.firstname + "_" + modelItem?.item?.player?.lastname)
            click_type = if (modelItem?.item?.followed == true) "unfollow" else "follow"
            button_name = "single_follow"
        }.apply { DataTreatingManager.reportEvent(this) }
        //更新数据
        modelItem?.item?.followed = modelItem.item?.followed != true
        if (modelItem?.item?.followed == true) {
            holder.tvAttention.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(holder.viewItem.context, R.color.N4_N15))
                cornerRadius = 4f.dp
            }
            holder.tvAttention.text = "已关注"
            holder.tvAttention.textColor = ContextCompat.getColor(holder.viewItem.context, R.color.NA5_DNA13)
        } else {
            holder.tvAttention.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(holder.viewItem.context, R.color.YELLOW6_N0))
                cornerRadius = 4f.dp
            }
            holder.tvAttention.text = "关注"
            holder.tvAttention.textColor = ContextCompat.getColor(holder.viewItem.context, R.color.NA18)
        }
    }

    /**
     * Same optimistic toggle as playerAttentionClick, but for a team: follow_type 1, the team id
     * as follow_id, and a UserFollowTeamEvent on success.
     */
    private fun teamAttentionClick(holder: ViewHolder, modelItem: TeamAttentionMixBean) {
        if (!LoginManager.checkAndLogin(holder.viewItem.context, "关注")) {
            return
        }
        var request: Disposable? = null
        // The team id is parsed as a Long; a null or non-numeric id sends 0.
        val followId = modelItem?.item?.team?.TeamID?.toLongOrNull() ?: 0L
        val userId = LoginManager.userInfo.userId.toLongOrNull() ?: 0L
        // As for players, the request asks for the opposite of the current flag.
        val follow = if (modelItem?.item?.followed == true) FollowStatus.unFollow.status else FollowStatus.follow.status
        request = mapOf(
            "follow_id" to followId,
            "user_id" to userId,
            "follow_type" to 1,//用户关注类型，1-关注球队，2-关注球员
            "follow" to follow
        ).toRequestBody().let {
            RetrofitManager.nbaApiService
                .handleUserFollow(it)
                .ioToMain()
                .subscribe({
                    request?.dispose()
                    // Maps the already flipped flag to the event status: followed true posts
                    // follow.
                    val followStatus = if (modelItem?.item?.followed == true) FollowStatus.follow.status else FollowStatus.unFollow.status
                    EventBus.getDefault().post(UserFollowTeamEvent(modelItem?.item?.team?.TeamID.toString(), followStatus))
                }, {
                    // Failure inverts the flag a second time, restoring the value it had before
                    // the click, and restyles the button to match.
                    request?.dispose()
                    ToastUtils.showShortToast("关注失败")
                    //更新数据
                    modelItem?.item?.followed = modelItem.item?.followed != true
                    if (modelItem?.item?.followed == true) {
                        holder.tvAttention.background = GradientDrawable().apply {
                            setColor(ContextCompat.getColor(holder.viewItem.context, R.color.N4_N15))
                            cornerRadius = 4f.dp
                        }
                        holder.tvAttention.text = "已关注"
                        holder.tvAttention.textColor = ContextCompat.getColor(holder.viewItem.context, R.color.NA5_DNA13)
                    } else {
                        holder.tvAttention.background = GradientDrawable().apply {
                            setColor(ContextCompat.getColor(holder.viewItem.context, R.color.YELLOW6_N0))
                            cornerRadius = 4f.dp
                        }
                        holder.tvAttention.text = "关注"
                        holder.tvAttention.textColor = ContextCompat.getColor(holder.viewItem.context, R.color.NA18)
                    }
                })
        }
        //数据上报
        ReportEvent.HomeAttentionBtnClickEvent().apply {
            current_page = "page_recommendFollowed"
            // A missing abbreviation reports an empty string rather than null.
            team_list = listOf(modelItem?.item?.team?.Abbr ?: "")
            button_name = "single_follow"
            // Read before the flip below, so it reports the action requested rather than the
            // resulting state.
            click_type = if (modelItem?.item?.followed == true) "unfollow" else "follow"
        }.apply { DataTreatingManager.reportEvent(this) }
        //更新数据
        modelItem?.item?.followed = modelItem.item?.followed != true
        if (modelItem?.item?.followed == true) {
            holder.tvAttention.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(holder.viewItem.context, R.color.N4_N15))
                cornerRadius = 4f.dp
            }
            holder.tvAttention.text = "已关注"
            holder.tvAttention.textColor = ContextCompat.getColor(holder.viewItem.context, R.color.NA5_DNA13)
        } else {
            holder.tvAttention.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(holder.viewItem.context, R.color.YELLOW6_N0))
                cornerRadius = 4f.dp
            }
            holder.tvAttention.text = "关注"
            holder.tvAttention.textColor = ContextCompat.getColor(holder.viewItem.context, R.color.NA18)
        }
    }

    /**
     * Looks up every child view once per inflated row; each id must exist in the shared layout,
     * because a missing view would fail the non-null field assignment when the holder is
     * constructed.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //充当上下文Context
        var viewItem: View = itemView.findViewById<ConstraintLayout>(R.id.item)
        var ivHeadBg: View = itemView.findViewById<View>(R.id.iv_head_bg)
        var ivTeamSmallLogo: ImageView = itemView.findViewById<ImageView>(R.id.iv_team_small_logo)
        /**
         * Shown only for player rows, where it carries the team logo loaded by URI.
         */
        var ivTeamSmallLogo2: NBAImageView2 = itemView.findViewById<NBAImageView2>(R.id.iv_team_small_logo2)
        val tvTeamName: TextView = itemView.findViewById<TextView>(R.id.tv_team_name)
        /**
         * Holds the secondary info line: team, jersey and position for players, record, conference
         * rank and streak for teams.
         */
        var rank: TextView = itemView.findViewById<TextView>(R.id.tv_team_rank)
        /**
         * The follow button whose background, text and colour are rewritten on every bind and
         * click.
         */
        var tvAttention: TextView = itemView.findViewById<TextView>(R.id.tv_attention)
    }
}
