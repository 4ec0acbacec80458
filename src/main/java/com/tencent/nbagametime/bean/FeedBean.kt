/*
 * Reads shared feed details (abstract, tags, editor, video id, qualities, size, duration,
 * community author) from many concrete bean types through FeedBean extensions. Each accessor
 * checks the runtime type of the receiver and falls back to an empty string, empty list, zero or
 * null for types it does not list. Content-kind flags are derived by comparing the atype string
 * with fixed codes, and several codes count for more than one flag. No state is kept; every
 * accessor reads only its receiver, and only fav can write.
 */
package com.tencent.nbagametime.bean

import com.midavel.base.bean.BaseFeed
import com.tencent.nbagametime.bean.page.FeedGameData
import android.content.Context
import com.midavel.account.manager.protocol.CommunityUserAble
import com.midavel.data_treating.protocol.FeedSourceReportType
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.community.CommunityPostItem
import com.tencent.nbagametime.bean.live.LiveRecommendFeed
import com.tencent.nbagametime.bean.operation.OperationItem
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.bean.page.Quality
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.component.detail.dys.viewmodel_other.DailyGameOperationData
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem

/**
 * Joins BaseFeed and FeedGameData so that the extensions below can call atype and feedReportType()
 * on any feed bean.
 */
interface FeedBean : BaseFeed, FeedGameData

/**
 * True only when the report type equals FeedSourceReportType.OperatingPosition.
 */
val FeedBean.isOperationReport: Boolean
    get() = feedReportType() == FeedSourceReportType.OperatingPosition

/**
 * Only LikeAble beans carry a like count, so reading any other bean gives 0 and writing to it is
 * silently dropped.
 */
var FeedBean.fav: Long
    get() {
        return if (this is LikeAble) this.like_num else 0
    }
    set(value) {
        if (this is LikeAble) this.like_num = value
    }

/**
 * Only three bean types expose an abstract, and a null abstract becomes "".
 */
val FeedBean.feedAbstract: String
    get() {
        return when (this) {
            is DataTypeViewModel -> this.abstract ?: ""
            is NbaNewsBean.NewInfoBean -> this.abstract ?: ""
            is RecommendFeed -> this.abstract ?: ""
            else -> ""
        }
    }

/**
 * For operation beans, each tag maps to its word and a null word becomes an empty entry instead of
 * being dropped, so tags with words "a" and null give ["a", ""]. A null tag list gives an empty
 * list.
 */
val FeedBean.articleTags: List<String>
    get() {
        return when (this) {
            is DailyGameOperationData -> {
                this.operationItem.tags?.map { it.word ?: "" }?.toList() ?: emptyList()
            }
            is OperationItem -> {
                this.tags?.map { it.word ?: "" }?.toList() ?: emptyList()
            }
            is HomePageBean.Feed -> this.tags
            is DataTypeViewModel -> this.articleTags ?: emptyList()
            is RecommendFeed -> this.ext?.tagsStrList ?: emptyList()
            else -> emptyList()
        }
    }


/**
 * In a when, the first matching branch wins, so a bean that matches several listed types takes the
 * editor from the earliest one.
 */
val FeedBean.articleEditor: String
    get() {
        return when (this) {
            is NewsDetailItem -> this.editor
            is HomePageBean.Feed -> this.extAttributes?.editor ?: ""
            is DataTypeViewModel -> this.editor
            is OperationItemData -> this.editor
            is DailyGameOperationData -> this.operationItem.editor
            is RecommendFeed -> this.editor ?: ""
            else -> ""
        }
    }
/**
 * 是否是专题
 */
val FeedBean.isSpecial: Boolean
    get() = atype == "11"

/**
 * 是否是H5文章
 */
val FeedBean.isH5: Boolean
    get() = atype == "21"

/**
 * Code "2" also makes isVideo true.
 */
val FeedBean.isDapian: Boolean // 大片

    get() = this.atype == "2"

val FeedBean.isLiving: Boolean // 直播中视频

    get() = this.atype == "32"

/**
 * 是否是视频
 */
val FeedBean.isVideo: Boolean
    get() = atype == "2" || atype == "3" || atype == "4" || atype == "5" || atype == "32" ||
            atype == "103"

/**
 * 是否是合集
 */
val FeedBean.isCollection: Boolean
    get() = atype == "5"

/**
 * 是否是精彩集锦(视频形式)
 */
val FeedBean.isHighlights: Boolean
    get() = atype == "4"

/**
 * Code "3" is also one of the codes accepted by isVideo.
 */
val FeedBean.isRecommendVideo: Boolean
    get() = atype == "3"

/**
 * Types not listed, or a null qualities field, give an empty list rather than null.
 */
val FeedBean.quality: List<Quality>
    get() = when (this) {
        is HomePageBean.Feed -> this.qualities ?: listOf()
        is NewsDetailItem.VideoContent -> this.qualityList
        is NewsDetailItem.NewsContent -> this.qualityList
        is DataTypeViewModel -> this.qualityList
        is RecommendFeed -> this.qualities ?: listOf()
        else -> listOf()
    }


/**
 * A null vid on the view-model or recommend beans becomes "".
 */
val FeedBean.vid: String
    get() {
        return when (this) {
            is HomePageBean.Feed -> this.vid
            is NewsDetailItem.VideoContent -> this.vid
            is NewsDetailItem.NewsContent -> this.vid
            is DataTypeViewModel -> this.vid ?: ""
            is RecommendFeed -> this.vid ?: ""
            else -> ""
        }
    }

/**
 * Unlike most accessors here, this returns null rather than a default for unlisted types, so
 * callers must handle a missing width.
 */
fun FeedBean.getVideoWith(): Int? {
    return when (this) {
        is NewsDetailItem.VideoContent -> this.videoWidth
        is NewsDetailItem.NewsContent -> this.videoWidth
        is RecommendFeed -> this.videoWidth
        else -> null
    }
}

fun FeedBean.getVideoHeight(): Int? {
    return when (this) {
        is NewsDetailItem.VideoContent -> this.videoHeight
        is RecommendFeed -> this.videoHeight
        is NewsDetailItem.NewsContent -> this.videoHeight
        else -> null
    }
}

/**
 * Text durations that do not parse as whole numbers give 0, for example "90" gives 90 but "1:30"
 * gives 0. DetailedNewsTypeViewModel is already numeric and is returned unchanged.
 */
fun FeedBean.getDurationSecond(): Int {
    return when (this) {
        is NewsDetailItem.VideoContent -> {
            this.playDuration.toIntOrNull() ?: 0
        }
        is NewsDetailItem.NewsContent -> {
            this.playDuration.toIntOrNull() ?: 0
        }
        is DetailedNewsTypeViewModel -> {
            this.duration
        }
        is HomePageBean.Feed -> {
            this.extAttributes?.video?.duration?.toInt() ?: 0
        }
        is RecommendFeed -> {
            this.duration ?: 0
        }

        else -> 0
    }
}

/**
 * Numeric second counts are formatted with TimeUtil.getTimeStrBySecond, while types that already
 * hold display text return it unchanged.
 */
val FeedBean.duration: String
    get() {
        return when (this) {
            is CommunityPostItem -> {
                this.playDuration
            }
            is NewsDetailItem.VideoContent -> {
                var duration = 0
                // An unparsable playDuration is caught and logged, and the value is then formatted
                // as 0 seconds instead of throwing out of the getter.
                try {
                    duration = this.playDuration.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                TimeUtil.getTimeStrBySecond(duration)
            }
            is NewsDetailItem.NewsContent -> {
                var duration = 0
                try {
                    duration = this.playDuration.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                TimeUtil.getTimeStrBySecond(duration)
            }
            is DetailedNewsTypeViewModel -> {
                this.playDuration
            }
            is HomePageBean.Feed -> {
                this.playDuration
            }
            is RecommendFeed -> {
                TimeUtil.getTimeStrBySecond(this.duration ?: 0)
            }
            is LiveRecommendFeed -> {
                TimeUtil.getTimeStrBySecond(this.duration ?: 0)
            }
            is NbaNewsBean.NewInfoBean -> {
                TimeUtil.getTimeStrBySecond(this.duration ?: 0)
            }
            else -> ""
        }
    }

/**
 * Gives "" when the receiver is not CommunityUserAble or its authorId is null. Otherwise the id is
 * turned into text.
 */
val FeedBean.communityUgcAuthorId: String
    get() = (this as? CommunityUserAble)?.authorId?.toString() ?: ""

val FeedBean.communityAuthorType: String
    get() = (this as? CommunityUserAble)?.userStrType ?: ""

/**
 * Gives "" unless the receiver is NewsDetailItem.NewsContent with a non-empty pageType.
 */
val FeedBean.videoPageType: String
    get() = (this as? NewsDetailItem.NewsContent)?.pageType?.takeIf { it.isNotEmpty() } ?: ""
