/*
 * Exposes one news entry, a NbaNewsBean.NewInfoBean, through the DataTypeViewModel interface,
 * turning its nullable fields into empty strings, zero or empty lists on each read. Counters and
 * flags such as like_num, collected and replyNum write straight into that entry, so every holder
 * of the same entry sees the change. Exposure, push, recommendation-position and report-ID values
 * live only in this object. Nothing is cached: derived values such as publishTime and isLiving are
 * worked out again on every access.
 */
package com.tencent.nbagametime.nba.dataviewmodel

import com.midavel.account.bean.community.CommunityUser
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.FeedPlayer
import com.tencent.nbagametime.bean.page.FeedTeam
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.bean.page.Quality

/**
 * data is open, so a subclass can supply its own entry, and every pass-through getter and setter
 * below then uses whichever data the subclass returns.
 */
open class BasePageTypeViewModel(open val data: NbaNewsBean.NewInfoBean) : DataTypeViewModel {

    override val feedBeanVerticalImageUrl: String
        get() = data.feedBeanVerticalImageUrl

    override val originalPublishTime: String
        get() = data.publishTime ?: ""

    /**
     * Parsed from the raw string on each read by TimeUtil.string2Millis, while originalPublishTime
     * keeps the unparsed text, with null turned into "".
     */
    override val publishTime: Long?
        get() = TimeUtil.string2Millis(data.publishTime)

    override val id: Int
        get() = data.id ?: 0

    override val atype: String
        get() = data.atype.toString()

    override val abstract: String
        get() = data.abstract ?: ""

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

    override val img_num: Int
        get() = data.img_num ?: 0

    override val duration: Int
        get() = data.duration ?: 0

    override val episodeUpdated: String
        get() = data.episodeUpdated ?: ""

    override val vid: String
        get() = data.vid

    override val jumpUrl: String
        get() = data.jumpUrl ?: ""

    /**
     * Derived from atype each time, so it is true only when atype's string form equals "32"
     * exactly.
     */
    val isLiving: Boolean
        get() = atype == "32"

    override val qualityList: List<Quality>
        get() = data.qualities ?: listOf()

    //==================================================捕猎扩展==============================================================
    override val articleTags: List<String>
        get() = data.ext?.tags?.map { it.word ?: "" } ?: emptyList()

    /**
     * A null editor gives "". For players, teams and games below, a null ext or a null list gives
     * emptyList() rather than null.
     */
    override val editor: String
        get() = data.editor ?: ""

    override val players: List<FeedPlayer>
        get() = data.ext?.players ?: emptyList()

    override val teams: List<FeedTeam>
        get() = data.ext?.teams ?: emptyList()

    override val games: List<FeedGame>
        get() = data.ext?.games ?: emptyList()


    //==================================================捕猎 步行街(社区)==============================================================

    override var collected: Boolean
        get() = data.collected
        set(value) {
            data.collected = value
        }

    // Reads and writes go through to data
    override var collect_num: Long
        get() = data.collect_num
        set(value) {
            data.collect_num = value
        }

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

    /**
     * Like collect_num, assignments and reads go through to data.
     */
    override var liked: Boolean
        get() = data.liked
        set(value) {
            data.liked = value
        }

    /**
     * The stored value is never read back, data.recommended is.
     */
    override var recommended: Boolean? = null
        get() = data.recommended

    /**
     * Held in this object only, and nothing here reads it from or writes it to data.
     */
    override var positionForRecommend: String? = null

    //用户信息
    override val user: CommunityUser? = null

    //话题
    override var column: String = ""

    override var extJson: String? = null
    /**
     * Constant "" here, but as override members of an open class they stay overridable, so a
     * subclass can supply real values.
     */
    override val quality: String = ""
    override val lock_at: String = ""

//==================================================捕猎 push==============================================================
    override var exposure_page: String = ""
        get() = field
        set(value) {
            field = value
        }
    /**
     * Like exposure_page above, the getter and setter only touch the backing field, so each
     * exposure value starts as "" per instance until a caller sets it.
     */
    override var exposure_module: String = ""
        get() = field
        set(value) {
            field = value
        }
    override var exposure_position: String = ""
        get() = field
        set(value) {
            field = value
        }
    override var exposure_tab: String = ""
        get() = field
        set(value) {
            field = value
        }

    override var is_push: String = ""
        get() = field
        set(value) {
            field = value
        }

    /**
     * Backing storage for bucketID, experimentID and retrieveID below, so assigning through either
     * the report name or the interface name replaces the same list reference.
     */
    var reportBucketID: List<String> = emptyList()
    var reportExperimentID: List<String> = emptyList()
    var reportRetrieveID: List<String> = emptyList()


    /**
     * Reads and writes reportBucketID directly, and no copy is made of the list.
     */
    override var bucketID: List<String>
        get() = reportBucketID
        set(list) {
            reportBucketID = list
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
}
