/*
 * Binds a Team into a RecyclerView cell that shows the team logo, fetched by abbreviation, and its
 * name; a followed team gets a check icon and a dark rounded background. The holder's item field
 * links binding to the click listener: onBindViewHolder stores the current team, and the listener
 * set once in init reads it at click time. A click sends a follow or unfollow request and flips
 * the flag and visuals at once. On success the new state goes to FollowTeamRepository; on failure
 * the flag is flipped back and the adapter is asked to rebind the row.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.midavel.apiservice.bean.follow.Team
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.device.ScreenUtil
import com.midavel.base.utils.dp
import com.midavel.bus.FollowTeamRepository
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

import io.reactivex.disposables.Disposable

class HomeAttentionTeamItemBinder :
    BaseItemViewBinder<Team, HomeAttentionTeamItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.item_home_attention_binder_team, parent, false
            )
        )
    }


    override fun onBindViewHolder(holder: ViewHolder, item: Team) {
        // Must be set on every bind, because recycled holders keep the listener from init and
        // would otherwise act on the previous team.
        holder.item = item
        // The URL is built from Abbr; the placeholder shows while the logo loads.
        Glide.with(holder.itemView.context)
            .load("https://media-cdn.example/media/img/teams/light/${item.Abbr}_logo.png")
            .placeholder(R.drawable.icon_user_default)
            .into(holder.ivTeam)

        holder.tvTeam.text = item.Name
        // Both branches set a fresh background, so a recycled holder never keeps the previous
        // team's followed look.
        if (item.followed) {
            holder.ivFollow.visible()
            holder.view.background = GradientDrawable().apply {
                setColor(
                    ContextCompat.getColor(
                        holder.itemView.context, R.color.color_262729
                    )
                )
                cornerRadius = 4f.dp.toFloat()
            }
        } else {
            holder.ivFollow.gone()
            holder.view.background = GradientDrawable().apply {
                setColor(
                    ContextCompat.getColor(
                        holder.itemView.context, R.color.transparent
                    )
                )
                cornerRadius = 0f.dp.toFloat()
            }
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivTeam: ImageView = itemView.findViewById(R.id.iv_team)
        val tvTeam: TextView = itemView.findViewById(R.id.tv_team)
        val ivFollow: ImageView = itemView.findViewById(R.id.iv_follow)
        var item: Team? = null
        val view: View = itemView.findViewById<FrameLayout>(R.id.item)

        init {
            view.apply {
                val layoutParams = this.layoutParams
                // The width is the screen width minus 96dp, split five ways with integer division;
                // for example, 1080px at density 3 gives (1080 - 288) / 5 = 158px.
                layoutParams.width =
                    (ScreenUtil.getScreenWidth(itemView.context) - 96.dp) / 5
                layoutParams.height = 75.dp
                this.layoutParams = layoutParams
                setOnClickListener {
                    // Declared before subscribe so both callbacks can dispose of the subscription
                    // they belong to.
                    var disposable: Disposable? = null


                    // Captured so the callbacks act on the team that was clicked, even if the
                    // holder is rebound to another team before the response arrives.
                    val followItem = item
                    // Built before the local flip, so follow is 2 (unfollow) when the team was
                    // followed before the click and 1 otherwise; a missing TeamID or a non-numeric
                    // userId is sent as 0.
                    val body = mapOf(
                        "follow_id" to (followItem?.TeamID ?: 0L),
                        "user_id" to (LoginManager.userInfo.userId.toIntOrNull() ?: 0),
                        "follow_type" to 1,
                        "follow" to (if (followItem?.followed == true) 2 else 1)
                    ).toRequestBody()

                    disposable = RetrofitManager.nbaApiService.handleUserFollow(body).ioToMain()
                        .subscribe({
                            // The local flip below has already run, so this reads the state after
                            // the click, which is the value passed to the repository.
                            val followed = followItem?.followed ?: false
                            followItem?.let { team ->
                                FollowTeamRepository.markFollowTeam(team to followed)
                            }
                            disposable?.dispose()
                        }, {
                            // Reverts the optimistic flip on the captured team object, whether or
                            // not the cell still shows it.
                            followItem?.let { team ->
                                team.followed = !team.followed
                                // The rebind is only requested when this holder still shows the
                                // same team object and has a position; otherwise the reverted flag
                                // is picked up on the next bind.
                                if (item === team && adapterPosition != RecyclerView.NO_POSITION) {
                                    (itemView.parent as? RecyclerView)?.adapter?.notifyItemChanged(adapterPosition)
                                }
                            }
                            disposable?.dispose()
                        })

                    // Flips the state right away and does not wait for the response. A failed
                    // request restores the previous state.
                    item?.followed = !(item?.followed ?: false)
                    // Repeats the two looks from onBindViewHolder; it is the clicked view, so the
                    // background changes right away, before any rebind.
                    if (item?.followed == true) {
                        ivFollow.visible()
                        it.background = GradientDrawable().apply {
                            setColor(
                                ContextCompat.getColor(
                                    itemView.context, R.color.color_262729
                                )
                            )
                            cornerRadius = 4f.dp.toFloat()
                        }
                    } else {
                        ivFollow.gone()
                        it.background = GradientDrawable().apply {
                            setColor(
                                ContextCompat.getColor(
                                    itemView.context, R.color.transparent
                                )
                            )
                            cornerRadius = 0f.dp.toFloat()
                        }
                    }

                }
            }


        }
    }
}
