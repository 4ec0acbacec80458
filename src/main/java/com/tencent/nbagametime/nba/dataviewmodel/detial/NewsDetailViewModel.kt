/*
 * Exposes one NbaNewsDetail.NewsDetail as a DataTypeViewModel, reading each content field from
 * data on every access, with empty or zero defaults for nulls. Like, collect and reply counters
 * write straight back into data, so they stay in step with anything else holding it.
 * Recommendation, exposure and report fields, along with extJson, are mutable state kept only on
 * this object. The class is open so that VideoDetailViewModel can add video checks on the same
 * data.
 */
package com.tencent.nbagametime.nba.dataviewmodel.detial

import com.midavel.account.bean.community.CommunityUser
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.FeedPlayer
import com.tencent.nbagametime.bean.page.FeedTeam
import com.tencent.nbagametime.bean.page.NbaNewsDetail
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel

open class   NewsDetailViewModel(open val data: NbaNewsDetail.NewsDetail) : DataTypeViewModel {
    //是否推荐过
    override var recommended : Boolean? = null
    override var positionForRecommend : String? = null
    /**
     * Parsed from data.publishTime with TimeUtil.string2Millis on every read, a different helper
     * from the StringToMillis pattern used by the NewsDetailItem classes.
     */
    override val publishTime: Long
        get() = TimeUtil.string2Millis(data.publishTime)
    override val originalPublishTime: String
        get() = data.publishTime ?: ""
    override val id: Int
        get() = data.id ?: 0
    /**
     * Calls toString on data.atype directly, so a null atype becomes the text "null", not the
     * empty string that NewsDetailItem uses.
     */
    override val atype: String
        get() = data.atype.toString()
    override val `abstract`: String
        get() = data.`abstract` ?: ""
    override val thumbnail: String
        get() = data.thumbnail ?: ""
    override val thumbnail2x: String
        get() = data.thumbnail2x ?: ""
    override val newsId: String
        get() = data.newsId ?: ""
    override val title: String
        get() = data.title ?: ""
    override var like_num: Long
        get() = data.like_num
        set(value) {
            data.like_num = value
        }
    override var liked: Boolean
        get() = data.liked
        set(value) {
            data.liked = value
        }
    override var collect_num: Long
        get() = data.collect_num
        set(value) {
            data.collect_num = value
        }
    override var collected: Boolean
        get() = data.collected
        set(value) {
            data.collected = value
        }
    override val user: CommunityUser?
        get() = data.user

    override var replyNum: Long
        get() = data.replyNum
        set(value) {
            data.replyNum = value
        }

    override var replySwitch: Boolean
        get() = data.replySwitch
        set(value) {
            data.replySwitch = value
        }

    override var column: String = ""

    override val img_num: Int
        get() = data.img_num ?: 0
    override val duration: Int
        get() = data.duration ?:  0
    /**
     * quality and vid are always empty here.
     */
    override val quality: String
        get() =  ""
    override val vid: String
        get() =  ""
    override val episodeUpdated: String?
        get() = data.episodeUpdated
    override val lock_at: String?
        get() = data.lock_at
    override val jumpUrl: String
        get() = data.jumpUrl ?: ""
    override val editor: String
        get() = data.editor ?: ""
    /**
     * The exposure fields start empty and are only stored; none is derived from data.
     */
    override var exposure_module: String = ""
    override var exposure_page: String = ""
    override var is_push: String = ""
    override var exposure_position: String = ""
    override var exposure_tab: String = ""
    override val articleTags: List<String>
        get() = data.ext?.tags?.map { it.word ?: ""} ?: listOf()
    override val players: List<FeedPlayer>?
        get() = data.ext?.players
    override val teams: List<FeedTeam>?
        get() = data.ext?.teams
    override val games: List<FeedGame>?
        get() = data.ext?.games

    /**
     * These lists back experimentID, retrieveID and bucketID, so assigning either the report field
     * or the matching override changes the same value; all start as empty lists.
     */
    var reportBucketID: List<String>  = listOf()
    var reportExperimentID: List<String>  = listOf()
    var reportRetrieveID: List<String> = listOf()
    private var extJsonValue: String? = null
    override var extJson: String?
        get() = extJsonValue
        set(value) {
            extJsonValue = value
        }

    override var experimentID: List<String>
        get() = reportExperimentID
        set(list) {
            reportExperimentID = list
        }
    override var retrieveID: List<String>
        get() = reportRetrieveID
        set(list) {
            reportRetrieveID = list
        }
    override var bucketID: List<String>
        get() = reportBucketID
        set(list) {
            reportBucketID = list
        }

}
