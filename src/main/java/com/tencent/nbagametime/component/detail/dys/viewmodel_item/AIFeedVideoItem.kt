/*
 * Presents an AIFeedBean as a VideoItem and fills in defaults for missing fields: -1 for width and
 * height, "0" for duration and an empty string for the other text. Both image methods return the
 * same cover. The community user does not come from the feed but from LoginManager's current user
 * info.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import com.midavel.account.bean.community.CommunityUser
import com.midavel.account.manager.protocol.CommunityUserAble
import com.midavel.apiservice.bean.aichat.AIFeedBean
import com.midavel.video_player_ui.model.VideoItem
import com.tencent.nbagametime.nba.manager.login.LoginManager

open class AIFeedVideoItem(val feed: AIFeedBean): VideoItem {

    override fun videWidth(): Int {
        return  feed.width ?: -1
    }

    override fun videoHeight(): Int {
        return feed.height ?: -1
    }

    override fun videoImage(): String {
        return feed.cover ?: ""
    }

    override fun videoImageY(): String {
        return feed.cover ?: ""
    }

    override fun videoDuration(): String {
        return feed.duration ?: "0"
    }

    override fun videoTitle(): String {
        return feed.title ?: ""
    }

    override fun videoItemId(): String {
        return feed.id ?: ""
    }

    /**
     * The getter builds the user again on every read, so it shows whoever is logged in at that
     * moment; a userId that is not numeric gives a null id.
     */
    override fun communityUser(): CommunityUserAble {
        return object : CommunityUserAble {
            override val user: CommunityUser
                get() = CommunityUser(avatar =  LoginManager.userInfo.avatar,
                    id = LoginManager.userInfo.userId?.toIntOrNull(),
                    nickname =  LoginManager.userInfo.nickName
                )
        }
    }

}
