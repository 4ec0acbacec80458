/*
 * Describes one item in a video feed, with a default body for every member, so an implementation
 * overrides only the data it has. By default, text getters return empty strings, sizes are -1,
 * status pairs and the user are null, and the change methods do nothing. Two checks,
 * videoNeedFullScreen and isVideoFitClip, work out their answers from videWidth and videoHeight.
 * Overriding those two size getters therefore changes both checks.
 */
package com.midavel.video_player_ui.model

import android.content.Context
import android.text.SpannableString
import com.midavel.account.manager.protocol.CommunityUserAble

/**
 * 视频流item对象
 */
interface VideoItem {
    /**
     * 获取视频封面
     */
    fun videoImage(): String {
        return ""
    }

    /**
     * 获取Y轴视频封面
     */
    fun videoImageY(): String {
        return ""
    }

    fun videoItemId(): String {
        return ""
    }

    /**
     * 获取视频时长
     */
    fun videoDuration(): String {
        return ""
    }

    /**
     * 获取视频标题
     */
    fun videoTitle(): String {
        return ""
    }

    /**
     * 获取视频竖屏宽度
     */
    fun videWidth(): Int {
        return -1
    }

    /**
     * 获取视频竖屏高度
     */
    fun videoHeight(): Int {
        return -1
    }

    /**
     * 获取富文本标题
     */
    fun videoRichTitle(context: Context): SpannableString {
        return SpannableString("")
    }

    /**
     * 获取视频发布时间
     */
    fun videoPublishTime(): String {
        return ""
    }

    /**
     * 获取视频主播渠道
     */
    fun videoAccountChannel(): String {
        return ""
    }

    /**
     * 获取视频时间
     */
    fun videoTime(): Long? {
        // The return type allows null, but the default returns 0.
        return 0
    }

    /**
     * 是否需要全屏播放
     */
    fun videoNeedFullScreen(): Boolean {
        // Landscape means the height is less than the width. For example, 1920 wide by 1080 tall
        // gives true. With the default sizes of -1 and -1 the result is false.
        return videoHeight() < videWidth()
    }

    /**
     * 获取播放地址
     */
    fun videoVid(): String {
        return ""
    }

    fun changeAttentionStatus(status: Int) {

    }

    /**
     * 获取评论数量
     */
    fun commentStatus(): Pair<Boolean, Long>? {
        // The default null means no comment data. The same holds for likeStatus and collectStatus.
        return null
    }

    /**
     * 变更评论状态
     */
    fun changeCommentStatus(count: Long) {

    }

    /**
     * 获取点赞状态
     */
    fun likeStatus(): Pair<Boolean, Long>? {
        return null
    }

    /**
     * 变更点赞状态
     */
    fun changeLikeStatus(isLike: Boolean, count: Long) {

    }

    /**
     * 获取收藏状态
     */
    fun collectStatus(): Pair<Boolean, Long>? {
        return null
    }

    /**
     * 变更收藏状态
     */
    fun changeCollectStatus(isCollect: Boolean, count: Long) {

    }

    /**
     * 是否是短视频
     */
    fun isVideoFitClip(): Boolean {
        val width = videWidth()
        val height = videoHeight()
        // A zero side returns false at once, so the ratio is never an infinite or NaN value. The
        // defaults of -1 pass this guard, but their ratio is 1, so they still give false.
        if (width == 0 || height == 0) {
            return false
        }
        // The ratio is height over width, so it measures portrait shape. For example, 1080 wide by
        // 1920 tall gives 1.7777778.
        val widthDivHeight = height.toFloat() / width
        // The check uses exact float equality. Only sizes whose ratio rounds to the same float as
        // 16/9 give true.
        return widthDivHeight == 16f / 9
    }

    /**
     * 获取主播名称
     */
    fun videoAccountName(): String {
        return ""
    }

    /**
     * 获取主播简介
     */
    fun videoAccountIntro(): String {
        return ""
    }

    /**
     * 获取主播头像
     */
    fun videoAccountAvatar(): String {
        return ""
    }

    /**
     * 获取用户对象
     */
    fun communityUser(): CommunityUserAble? {
        return null
    }
}
