/*
 * Default-implemented panel logic that shows or hides a video item's author row and wires up its
 * follow button, while the implementing view supplies the author views and the visibility flag.
 * bindAttentionStatus reads the community user from the item, then fills in the name (capped at 8
 * characters) and the avatar. It binds the follow view to the user's id and type and sends follow
 * changes back into the item and, when forced, to the pager handle.
 */
package com.midavel.video_player_ui.protocol

import android.view.View
import android.widget.TextView
import com.midavel.account.ui.view.CircleRingAvatarView
import com.midavel.account.ui.view.UserAttentionView
import com.midavel.base.utils.setMaxLengthText
import com.midavel.video_player_ui.model.VideoItem
import com.jalmetec.klibrary.ext.gone

interface AttentionAblePanel {

    /**
     * 作者信息区域
     */
    val author_place: View
    val author_avatar: CircleRingAvatarView
    val author_name: TextView
    val author_attention: UserAttentionView
    var authorPlaceVisible: Boolean

    /**
     * 处理关注的具体状态
     */
    fun bindAttentionStatus(
        data: VideoItem,
        handle: IDYSPagerItemHandle?
    ) {
        val able = data.communityUser()
        // The row counts as visible only when both the community user and its inner user exist,
        // and the flag is stored before any later hiding.
        val visible = able != null && able.user != null
        authorPlaceVisible = visible
        val currentPage = handle?.reportParams?.current_page ?: ""
        author_attention.currentPage = currentPage
        author_place.visibility = if (visible) View.VISIBLE else View.GONE
        able?.let {
            //处理关注相关
            author_name.setMaxLengthText(it.user?.nickname ?: "", 8)
            author_avatar.setImageUrl(it.user?.avatar ?: "")
            // This shadows the outer visible and decides only the follow button; it is false when
            // the user is missing.
            val visible = it.user?.canAttention() ?: false
            author_attention.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                val userId = it.user?.id
                val type = it.user?.type?.toString()
                author_attention.bindUserId(userId, type)
                author_attention.setStatus(it.user?.userRelation ?: 0)
                // Every status change is written into the item, but only forced changes reach the
                // handle.
                author_attention.onChange = { status, force ->
                    data.changeAttentionStatus(status)
                    if (force) {
                        handle?.handleAttention(status)
                    }
                }
                author_place.setOnClickListener {
                    handle?.jumpAuthor()
                }
            } else {
                author_attention.visibility = View.GONE
            }
        }
        // This runs last, so a non-empty video account name hides the author row even after it was
        // made visible above.
        if (!data.videoAccountName().isNullOrEmpty()) {
            author_place.gone()
        }
    }
}
