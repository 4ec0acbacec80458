/*
 * Adapts a FeedBean to the VideoItem interface that the player UI reads. Fields are mapped with
 * fallbacks such as an empty string or -1. The rich title turns active player names into clickable
 * links. Status getters and change methods first check whether the feed is LikeAble, CommentAble,
 * RecommendFeed, CollectAble or CommunityUserAble. If it is not, a getter returns null and a
 * change method does nothing. Change methods update the feed in place, so later status reads
 * return the new values.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import android.content.Context
import android.text.SpannableString
import android.util.Log
import com.midavel.account.manager.protocol.CommunityUserAble
import com.midavel.apiservice.bean.base.AppConfig
import com.midavel.base.bean.NBARichAttr
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.model.VideoItem
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.duration
import com.tencent.nbagametime.bean.vid
import com.tencent.nbagametime.bean.getVideoHeight
import com.tencent.nbagametime.bean.getVideoWith
import com.tencent.nbagametime.bean.page.RichTextUtils
import com.tencent.nbagametime.bean.protocol.CollectAble
import com.tencent.nbagametime.bean.protocol.CommentAble
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.component.detail.playerpreview.PayAttentionGuidanceDialog
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem

/**
 * Each getter reads the wrapped feed when called, so changes to the feed show up at once.
 */
open class FeedVideoItem(val feed: FeedBean) : VideoItem {

    override fun videoItemId(): String {
        return feed.newsId.orEmpty()
    }

    override fun videWidth(): Int {
        // -1 stands for an unknown width; videoHeight uses the same convention.
        return feed.getVideoWith() ?: -1
    }

    override fun videoHeight(): Int {
        return feed.getVideoHeight() ?: -1
    }

    override fun videoImage(): String {
        return feed.feedBeanImageUrl
    }

    override fun videoImageY(): String {
        return feed.feedBeanVerticalImageUrl
    }

    override fun videoPublishTime(): String {
        return try {
            // A null publish time throws on the not-null assertion, and that or any error from
            // TimeUtil gives an empty string.
            TimeUtil.getNewsTimeSpanByNow(feed.feedBeanPublishMilli!!, 0)
        } catch (e: Exception) {
            ""
        }

    }

    override fun videoDuration(): String {
        return feed.duration
    }

    override fun videoVid(): String {
        return feed.vid
    }

    override fun videoTitle(): String {
        return feed.title.orEmpty()
    }

    override fun videoAccountAvatar(): String {
        return feed.accountAvatar.orEmpty()
    }

    override fun videoAccountName(): String {
        return feed.accountName.orEmpty()
    }

    override fun videoAccountChannel(): String {
        return feed.accountChannel.orEmpty()
    }

    override fun videoAccountIntro(): String {
        return feed.accountIntro.orEmpty()
    }

    override fun videoRichTitle(context: Context): SpannableString {
        val title = feed.title.orEmpty()
        val playerRichAttrs = arrayListOf<NBARichAttr>()
        val playerList = feed.players.orEmpty()
        try {
            // Only players whose activte flag is true get links; each adds the attributes that
            // RichTextUtils builds for that player's first and last name in the title.
            playerList.filter { it.activte == true }.map {
                playerRichAttrs.addAll(
                    RichTextUtils.buildPlayerRichTextAttr(
                        title,
                        it.firstName,
                        it.lastName
                    ) {
                        // Clicking a player name reports a text-click event for page_videoDetail,
                        // then opens the attention dialog for that player.
                        val cick =  ReportEvent.CustomButtonClickEvent()
                        cick.click_type = "text"
                        cick.current_page = "page_videoDetail"
                        DataTreatingManager.reportEvent(cick)
                        PayAttentionGuidanceDialog.show(
                            context,
                            it.playerId,
                            "page_videoDetail"
                      )
                    }
                )
            }
        } catch (exp: Exception) {
            // If building the attributes fails, the error is printed and the title is still
            // returned with the attributes collected so far.
            exp.printStackTrace()
        }
        return RichTextUtils.getLinkSpannableStr(
            context,
            SpannableString(title),
            playerRichAttrs
        )
    }

    override fun communityUser(): CommunityUserAble? {
        // Null when the feed does not implement CommunityUserAble.
        return (feed as? CommunityUserAble)
    }

    override fun likeStatus(): Pair<Boolean, Long>? {
        // A null liked flag counts as not liked; the count is like_num.
        return if (feed is LikeAble) {
            (feed?.liked == true) to feed?.like_num!!
        } else {
            null
        }
    }

    override fun commentStatus(): Pair<Boolean, Long>? {
        // RecommendFeed is checked first. Commenting is enabled only when the feed's replySwitch
        // and the app config's enableBbsReply are both true, and the count is replyNum.
        return if (feed is RecommendFeed) {
            (feed?.replySwitch == true && AppConfig.appFunctionConfig?.enableBbsReply == true) to feed?.replyNum!!
        } else if (feed is CommentAble) {
            // commentNumber is used only in the log line below.
            val commentNumber = feed?.replyNum ?: 0
            Log.e(
                "DYSPanelPortraitJiJing",
                "commentStatus ,CommentAble feed  $feed, commentNumber$commentNumber"
            )
            (feed?.replySwitch == true && AppConfig.appFunctionConfig?.enableBbsReply == true) to feed?.replyNum!!
        } else {
            null
        }
    }

    override fun changeLikeStatus(isLike: Boolean, count: Long) {
        if (feed is LikeAble) {
            Log.e(
                "DYSPanelPortraitJiJing",
                "bindCommentStatus $feed  before ${feed.like_num} --->  ??? "
            )
            // Count and flag are written straight into the feed, so a later likeStatus returns
            // them.
            feed.like_num = count
            feed.liked = isLike
            Log.e(
                "DYSPanelPortraitJiJing",
                "bindCommentStatus $feed end  ${feed.like_num} --->  ??? "
            )
            // This branch only logs; it does not change the feed.
            if (feed is NewsDetailItem) {
                Log.e(
                    "DYSPanelPortraitJiJing",
                    "bindCommentStatus $feed  ${feed.like_num} --->   ${feed.replyNum} "
                )
            }
        }
    }

    override fun changeCommentStatus(count: Long) {
        if (feed is CommentAble) {
            Log.e(
                "DYSPanelPortraitJiJing",
                "bindCommentStatus ${feed}  before ${feed.replyNum} "
            )
            // A feed that is both CommentAble and a RecommendFeed gets the same count written
            // twice.
            feed.replyNum = count
            Log.e("DYSPanelPortraitJiJing", "bindCommentStatus $feed  end ${feed.replyNum} ")
        }
        if (feed is RecommendFeed) {
            feed.replyNum = count
        }
    }

    override fun changeAttentionStatus(status: Int) {
        if (feed is CommunityUserAble) {
            // Stores the relation status on the feed's user; nothing changes when the user is
            // null.
            feed?.user?.userRelation = status
        }
    }

    override fun changeCollectStatus(isCollect: Boolean, count: Long) {
        if (feed is CollectAble) {
            // Updates count and flag in place so that collectStatus reflects them.
            feed?.collect_num = count
            feed?.collected = isCollect
        }
    }

    override fun collectStatus(): Pair<Boolean, Long>? {
        return if (feed is CollectAble) {
            // Reads the collected flag and the count straight from the feed.
            feed?.collected!! to feed?.collect_num!!
        } else {
            null
        }
    }

    override fun videoTime(): Long? {
        // Raw publish time in milliseconds, which may be null, unlike the formatted text from
        // videoPublishTime.
        return feed.feedBeanPublishMilli
    }


}
