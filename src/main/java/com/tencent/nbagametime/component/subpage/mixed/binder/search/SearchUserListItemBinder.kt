/*
 * Shows one searched user per row, with an avatar, a nickname and a follow toggle, and shapes each
 * row's background by whether it is the first, last or only row of its group. The binder passes
 * the search type and two position lambdas to every ViewHolder it creates. bindData stores the
 * UserResponse in the holder and redraws the row from it. Click listeners are set once in init and
 * read that stored response when tapped. A follow tap checks login, asks UserHandleManager for the
 * opposite relation, reports an analytics event, then flips the relation locally and redraws the
 * button; a failure callback flips it back.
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
import com.midavel.account.manager.UserHandleManager
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.apiservice.bean.search.UserResponse
import com.midavel.base.event.EventCommunityHandle
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

import org.greenrobot.eventbus.EventBus

/**
 * searchType chooses the tab name sent with click events. topShape and bottomShape return the
 * adapter positions of the group's first and last rows, and they are called on every bind, so
 * changes to the list show up on the next bind.
 */
class SearchUserListItemBinder(
    private val searchType: SearchType,
    private val topShape: () -> Int,
    private val bottomShape: () -> Int
) :
    BaseItemViewBinder<UserResponse, SearchUserListItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_user_search_list_item,
                parent,
                false
            ), searchType, topShape, bottomShape
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UserResponse) {
        holder.bindData(item)
    }

    class ViewHolder(
        itemView: View, private val searchType: SearchType, private val topShape: () -> Int,
        private val bottomShape: () -> Int
    ) :
        RecyclerView.ViewHolder(itemView) {
        private val itemParent: View = itemView.findViewById(R.id.item_view)
        private val ivHeadBg: View = itemView.findViewById(R.id.iv_head_bg)
        private val ivHead: ImageView = itemView.findViewById(R.id.iv_head)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val line: View = itemView.findViewById(R.id.line)
        val tvAttention: TextView = itemView.findViewById(R.id.tv_attention)
        /**
         * The item last passed to bindData, and null until the first bind. The listeners in init
         * read it at tap time rather than capturing an item, because they are set once per holder
         * and the holder is reused for other rows.
         */
        var userResponse: UserResponse? = null

        init {
            // A rounded backdrop behind the avatar, set once here because it does not depend on
            // the bound user.
            ivHeadBg.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(itemView.context, R.color.N4_N15))
                cornerRadius = 24f.dp
            }
            tvAttention.setOnClickListener {
                // Returns early when checkAndLogin returns false, so a user who is not logged in
                // triggers no request, no event and no local change.
                if (!LoginManager.checkAndLogin(itemView.context, "关注")) {
                    return@setOnClickListener
                }
                // A snapshot of the item at tap time. If the holder is rebound before a callback
                // arrives, userResponse points at another user, but the callbacks still report and
                // revert the user that was tapped.
                val tapped = userResponse
                // The requested relation is the opposite of the current one: a followed user asks
                // for NoFollowed, otherwise HasFollowed. Both constants are strings parsed to Int;
                // a non-numeric constant, or a missing or non-numeric id, is sent as 0.
                UserHandleManager
                    .CommunityAttention
                    .userAttention(
                        if (userResponse?.isFollowed() == true) UserResponse.NoFollowed.toIntOrNull()
                            ?: 0
                        else UserResponse.HasFollowed.toIntOrNull() ?: 0,
                        userResponse?.id?.toIntOrNull() ?: 0,
                        object : UserHandleManager.HandleCallBack<Int> {
                            override fun onHandle(t: Int) {
                                // Posts the result t with the tapped user's id on the default
                                // EventBus. hashCode() here resolves to the anonymous callback
                                // object, not to the holder.
                                EventBus.getDefault().post(
                                    EventCommunityHandle.EventAuthorAttention(
                                        tapped?.id?.toIntOrNull() ?: 0,
                                        t,hashCode()
                                    )
                                )
                            }

                            // Undoes the toggle made at the end of the click handler, then redraws
                            // the button from the restored state if it still shows that user.
                            override fun onFailed() {
                                if (tapped?.isFollowed() == true) {
                                    tapped?.userRelation = UserResponse.NoFollowed
                                } else {
                                    tapped?.userRelation = UserResponse.HasFollowed
                                }
                                // !== compares identity, so a different object bound later counts
                                // as another user even if it holds the same data.
                                if (userResponse !== tapped) return
                                if(userResponse?.isFollowed() == true){
                                    tvAttention.setBackground(GradientDrawable().apply {
                                        setColor(
                                            ContextCompat.getColor(
                                                itemView.context,
                                                R.color.N4_N15
                                            )
                                        )
                                        cornerRadius = 4f.dp
                                    })
                                    tvAttention.setText("已关注")
                                    tvAttention.setTextColor(ContextCompat.getColor(
                                        itemView.context,
                                        R.color.NA5_DNA13
                                    ))
                                } else {
                                    tvAttention.setBackground(GradientDrawable().apply {
                                        setColor(
                                            ContextCompat.getColor(
                                                itemView.context,
                                                R.color.YELLOW6_N0
                                            )
                                        )
                                        cornerRadius = 4f.dp
                                    })
                                    tvAttention.setText("关注")
                                    tvAttention.setTextColor(ContextCompat.getColor(
                                        itemView.context,
                                        R.color.NA18
                                    ))
                                }
                            }

                        })
                // The tab name for analytics: ALL and User map to fixed names, and any other
                // search type sends an empty string.
                val type = when (searchType) {
                    SearchType.ALL -> "search_all "
                    SearchType.User -> "search_talents"
                    else -> ""
                }
                // This check runs before the local toggle below. Tapping a followed user therefore
                // reports an unfollow click with is_unfollowed set, and tapping an unfollowed user
                // reports a follow click.
                if (userResponse?.isFollowed() == true) {
                    //取消关注
                    ReportEvent.CommunityUserUnFollowClick().apply {
                        current_page = "page_searchResult"
                        current_tab = type
                        producer_type = userResponse?.type ?: ""
                        producerID = userResponse?.id ?: ""
                        is_unfollowed = true
                    }.also {
                        DataTreatingManager.reportEvent(it)
                    }
                } else {
                    //关注
                    ReportEvent.CommunityUserFollowClick().apply {
                        current_page = "page_searchResult"
                        current_tab = type
                        producer_type = userResponse?.type ?: ""
                        producerID = userResponse?.id ?: ""
                    }.also {
                        DataTreatingManager.reportEvent(it)
                    }
                }
                // An optimistic toggle: the relation flips at once without waiting for the
                // request, and onFailed undoes it. Example: a user with HasFollowed becomes
                // NoFollowed, and the button below switches to the "关注" style.
                if (userResponse?.isFollowed() == true) {
                    userResponse?.userRelation = UserResponse.NoFollowed
                } else {
                    userResponse?.userRelation = UserResponse.HasFollowed
                }
                // These are the same two button styles as in bindData: a grey background with
                // "已关注" when followed, a yellow background with "关注" otherwise, both with 4dp
                // corners.
                if(userResponse?.isFollowed() == true){
                    tvAttention.setBackground(GradientDrawable().apply {
                        setColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.N4_N15
                            )
                        )
                        cornerRadius = 4f.dp
                    })
                    tvAttention.setText("已关注")
                    tvAttention.setTextColor(ContextCompat.getColor(
                        itemView.context,
                        R.color.NA5_DNA13
                    ))
                } else {
                    tvAttention.setBackground(GradientDrawable().apply {
                        setColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.YELLOW6_N0
                            )
                        )
                        cornerRadius = 4f.dp
                    })
                    tvAttention.setText("关注")
                    tvAttention.setTextColor(ContextCompat.getColor(
                        itemView.context,
                        R.color.NA18
                    ))
                }
            }

            ivHead.setOnClickListener {
                // Opens the user's home page; a missing or non-numeric id is passed as 0.
                CommunityUserHomeActivity.start(
                    itemView.context,
                    userResponse?.id?.toIntOrNull() ?: 0
                )

                ReportEvent.ButtonClickEvent().apply {
                    current_page = "page_searchResult"
                    val type = when (searchType) {
                        SearchType.ALL -> "search_all "
                        SearchType.User -> "search_talents"
                        else -> ""
                    }
                    current_tab = type
                    // When the nickname is null, the string template writes it as "talents_null".
                    button_name = "talents_${userResponse?.nickname}"
                }.also {
                    DataTreatingManager.reportEvent(it)
                }
            }
        }

        /**
         * Sets the row background by position first, then overrides it for a one-row group, then
         * fills in the name, avatar and follow button from the item.
         */
        fun bindData(userResponse: UserResponse) {
            this.userResponse = userResponse
            // bindingAdapterPosition is this holder's position in the adapter at bind time.
            // Example with topShape() = 3 and bottomShape() = 5: row 3 gets rounded top corners
            // and a divider, row 4 gets a plain background and a divider, and row 5 gets rounded
            // bottom corners and no divider.
            if (bindingAdapterPosition == bottomShape()) {
                line.gone()
                itemParent.background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(itemView.context, R.color.N0_N17))
                    // GradientDrawable reads eight radii as x,y pairs for top-left, top-right,
                    // bottom-right and bottom-left, so setting only indices 4 to 7 rounds just the
                    // bottom corners.
                    cornerRadii = FloatArray(8).apply {
                        this[0] = 0f
                        this[1] = 0f
                        this[2] = 0f
                        this[3] = 0f
                        this[4] = 8f.dp
                        this[5] = 8f.dp
                        this[6] = 8f.dp
                        this[7] = 8f.dp
                    }
                }
            } else if (bindingAdapterPosition == topShape()) {
                line.visible()
                itemParent.background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(itemView.context, R.color.N0_N17))
                    // Only indices 0 to 3, the top-left and top-right pairs, are rounded here.
                    cornerRadii = FloatArray(8).apply {
                        this[0] = 8f.dp
                        this[1] = 8f.dp
                        this[2] = 8f.dp
                        this[3] = 8f.dp
                        this[4] = 0f
                        this[5] = 0f
                        this[6] = 0f
                        this[7] = 0f
                    }
                }
            } else {
                line.visible()
                itemParent.background = (ContextCompat.getDrawable(
                    itemView.context,
                    R.color.N0_N17
                ))
            }
            // Equal first and last positions mean the group has one row, which gets all four
            // corners rounded and no divider. This check does not look at bindingAdapterPosition,
            // so whenever the two values are equal it applies to every row bound, replacing
            // whatever background the branches above set.
            if (topShape().compareTo(bottomShape()) == 0) {
                line.gone()
                itemParent.background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(itemView.context, R.color.N0_N17))
                    cornerRadii = FloatArray(8).apply {
                        this[0] = 8f.dp
                        this[1] = 8f.dp
                        this[2] = 8f.dp
                        this[3] = 8f.dp
                        this[4] = 8f.dp
                        this[5] = 8f.dp
                        this[6] = 8f.dp
                        this[7] = 8f.dp
                    }
                }
            }

            tvName.text = userResponse.nickname
            // Glide shows the placeholder until the avatar loads, then crops the image to a
            // circle.
            Glide.with(itemView.context)
                .load(userResponse.avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.icon_user_default)
                .into(ivHead)

            // The button is redrawn from the item's relation on every bind, because a reused
            // holder may still show the previous user's style.
            if (userResponse.isFollowed()) {
                tvAttention.setBackground(GradientDrawable().apply {
                    setColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.N4_N15
                        )
                    )
                    cornerRadius = 4f.dp
                })
                tvAttention.setText("已关注")
                tvAttention.setTextColor(ContextCompat.getColor(
                    itemView.context,
                    R.color.NA5_DNA13
                ))
            } else {
                tvAttention.setBackground(GradientDrawable().apply {
                    setColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.YELLOW6_N0
                        )
                    )
                    cornerRadius = 4f.dp
                })
                tvAttention.setText("关注")
                tvAttention.setTextColor(ContextCompat.getColor(
                    itemView.context,
                    R.color.NA18
                ))
            }
        }
    }
}
