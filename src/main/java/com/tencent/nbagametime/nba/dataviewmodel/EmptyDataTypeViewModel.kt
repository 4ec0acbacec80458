/*
 * Supplies a default implementation of DataTypeViewModel in which every property holds a neutral
 * value: empty strings, zero counts, null or empty lists, replySwitch true and recommended null.
 * Subclasses override only the properties their source object fills. The three report ID lists sit
 * in private backing fields and are exposed through read-write overrides that get and set them
 * directly.
 */
package com.tencent.nbagametime.nba.dataviewmodel

import com.midavel.account.bean.community.CommunityUser
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.FeedPlayer
import com.tencent.nbagametime.bean.page.FeedTeam

open class EmptyDataTypeViewModel : DataTypeViewModel {
    override val title: String = ""
    override var column: String = ""
    override val id: Int = 0
    override val atype: String = ""
    override val newsId: String = ""
    override val `abstract`: String = ""
    override val thumbnail: String = ""
    override val thumbnail2x: String = ""
    override var recommended: Boolean? = null
    override var replyNum: Long = 0L
    /**
     * Unlike the other nullable strings here, originalPublishTime and episodeUpdated default to an
     * empty string rather than null, and publishTime defaults to 0 rather than null.
     */
    override val originalPublishTime: String? = ""
    override val publishTime: Long? = 0L
    override val img_num: Int = 0
    override val episodeUpdated: String? = ""
    override val duration: Int = 0
    override var replySwitch: Boolean = true
    override var extJson: String? = null
    override val vid: String? = null
    override val quality: String? = null
    override val lock_at: String? = null
    override val user: CommunityUser? = null
    override var collect_num: Long = 0L
    override var liked: Boolean = false
    override var collected: Boolean = false
    override var positionForRecommend: String? = null
    override var like_num: Long = 0
    override val jumpUrl: String? = null
    override var exposure_module: String = ""
    override var exposure_tab: String = ""
    override var exposure_page: String = ""
    override var is_push: String = ""
    /**
     * These default to empty lists, not null, even though the declared types allow null.
     */
    override val players: List<FeedPlayer>? = emptyList()
    override val teams: List<FeedTeam>? = emptyList()
    override val games: List<FeedGame>? = emptyList()
    /**
     * Backing storage for experimentID, bucketID and retrieveID below. Each starts empty, and its
     * setter replaces the whole list rather than appending to it.
     */
    private var reportExperimentID: List<String> = emptyList()
    private var reportBucketID: List<String> = emptyList()
    private var reportRetrieveID: List<String> = emptyList()
    override var exposure_position: String = ""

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
