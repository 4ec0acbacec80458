/*
 * Models each block of a news or video detail page as a sealed family of FeedBean items built
 * around one NewsDetail. AccountContent and Header read only that detail. ContentItem subclasses
 * also take one NbaNewsDetailAttr block and pull most of their fields from its contentDesObject
 * JSON, usually afresh on each read, with empty, zero or -1 fallbacks when a lookup gives null.
 * Like, reply and collect counters read and write through to detail in the base class but to the
 * block's data in ContentItem. RichContent lays out its text segments at construction, and
 * EpisodeContent builds VideoContent children that share its detail.
 */
package com.tencent.nbagametime.nba.dataviewmodel.detial

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.midavel.account.bean.community.CommunityUser
import com.midavel.apiservice.bean.home.FeedAccount
import com.midavel.base.bean.NBARichAttr
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.page.ExtBean
import com.tencent.nbagametime.bean.page.FeedPlayer
import com.tencent.nbagametime.bean.page.FeedTeam
import com.tencent.nbagametime.bean.page.ImageData
import com.tencent.nbagametime.bean.page.NbaNewsDetail.NewsDetail
import com.tencent.nbagametime.bean.page.NbaNewsDetailAttr
import com.tencent.nbagametime.bean.page.NewsDetailRIchAttr
import com.tencent.nbagametime.bean.page.Quality
import com.tencent.nbagametime.extension.disableHtmlEscapingInstance
import com.tencent.nbagametime.extension.getCheckNull
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.EmptyDataTypeViewModel

/*
 * 视频清晰度 sd 标清 hd 高清 shd 超清
 * */

const val HEIGHT_VIDEO_QUALITY = "hd"

const val SUPER_VIDEO_QUALITY = "shd"

/**
 * This is the same "sd" value that VideoContent.quality returns when it finds no quality name.
 */
const val DEFAULT_VIDEO_QUALITY = "sd"

sealed class NewsDetailItem(open val detail: NewsDetail) :
    EmptyDataTypeViewModel(), FeedBean {

    /**
     * These counter and flag properties hold no state of their own; they read and write the shared
     * detail object, so any other holder of that NewsDetail sees each change.
     */
    override var replyNum: Long
        get() = detail.replyNum
        set(value) {
            detail.replyNum = value
        }

    override var replySwitch: Boolean
        get() = detail.replySwitch
        set(value) {
            detail.replySwitch = value
        }

    override var like_num: Long
        get() = detail.like_num
        set(value) {
            detail.like_num = value
        }

    // 读写都落到 detail
    override var liked: Boolean
        get() = detail.liked
        set(value) {
            detail.liked = value
        }

    override var collect_num: Long
        get() = detail.collect_num
        set(value) {
            detail.collect_num = value
        }

    override var collected: Boolean
        get() = detail.collected
        set(value) {
            detail.collected = value
        }

    /**
     * Unlike the counters, extJson lives on this item only, starts null and is never copied into
     * detail.
     */
    override var extJson: String? = null

    override val user: CommunityUser?
        get() = detail.user

    /**
     * Prefers the 2x vertical thumbnail, then the plain one, and gives an empty string when both
     * are null.
     */
    override val feedBeanVerticalImageUrl: String
        get() = detail.thumbnail_y_2x ?: detail.thumbnail_y ?: ""

    /**
     * Null whenever detail.ext is null; ContentItem replaces players and teams with non-null
     * cached lists.
     */
    override val players: List<FeedPlayer>?
        get() = detail.ext?.players

    override val teams: List<FeedTeam>?
        get() = detail.ext?.teams

    /**
     * Account card: each text accessor falls back to a fixed placeholder when account or the field
     * is null, and title prefers channelAccount over massMedia.
     */
    class AccountContent(
        override val detail: NewsDetail,
        val account: FeedAccount?
    ) : NewsDetailItem(detail) {

        /**
         * Parsed once at construction, so later changes to detail.publishTime never reach this
         * value.
         */
        override val publishTime: Long? = TimeUtil.StringToMillis(detail.publishTime, "yyyy-MM-dd HH:mm:ss")

        override val title: String
            get() = account?.channelAccount ?: account?.massMedia ?: "未知账号"

        val accountIntroduction: String
            get() = account?.intro ?: "暂无简介"

        val accountSourceChannel: String
            get() = account?.channel ?: "未知渠道"

        val avatarUrl: String
            get() = account?.avatarUrl ?: ""
    }

    /**
     * Base for items tied to one NbaNewsDetailAttr block. Its counter overrides move reads and
     * writes from detail to data, so each block keeps its own like, reply and collect state.
     */
    open class ContentItem(detail: NewsDetail, open val data: NbaNewsDetailAttr) : NewsDetailItem(detail) {

        /**
         * Read from data on every access, so subclass getters that parse it see the block's
         * current JSON and repeat the parse each time.
         */
        val contentDesObject: JsonObject? get() = data.contentDesObject

        /**
         * Parsed once from the block's "ext" entry and then kept. If the key is missing, Gson
         * receives an empty string and returns null, so the field stays null and the next read
         * tries again. If parsing throws, an empty ExtBean is stored and reused.
         */
        var ext: ExtBean? = null
            get() {
                if (field != null) return field
                field = try {
                    Gson().fromJson(
                        contentDesObject?.getCheckNull("ext")?.toString() ?: "",
                        ExtBean::class.java
                    )
                } catch (e: Exception) {
                    ExtBean()
                }
                return field
            }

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

        override var replyNum: Long
            get() = data.reply_num
            set(value) {
                data.reply_num = value
            }

        override var replySwitch: Boolean
            get() = data.reply_switch
            set(value) {
                data.reply_switch = value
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

        /**
         * Here the editor name comes from the block's JSON; VideoContent reads it from detail
         * instead.
         */
        override val editor: String
            get() = contentDesObject?.getCheckNull("editor")?.asString ?: ""

        /**
         * Depends on the subclass's thumbnail fields. For example, thumbnail2x "" with thumbnail
         * "a.jpg" yields "a.jpg"; in every other case the 2x image wins.
         */
        override val feedBeanImageUrl: String
            get() =
                if (thumbnail2x.isEmpty()) thumbnail else thumbnail2x

        /**
         * A list passed to a setter replaces the cache and is returned from then on; ext itself is
         * left unchanged.
         */
        private var playersCache: List<FeedPlayer>? = null
        private var teamsCache: List<FeedTeam>? = null

        override var players: List<FeedPlayer>
            get() {
                // The list built from ext on the first read is cached, an empty one too.
                return playersCache ?: (ext?.players ?: emptyList()).also { playersCache = it }
            }
            set(value) {
                playersCache = value
            }

        override var teams: List<FeedTeam>
            get() {
                // Same caching as players.
                return teamsCache ?: (ext?.teams ?: emptyList()).also { teamsCache = it }
            }
            set(value) {
                teamsCache = value
            }
    }

    /**
     * Content block that also serves as a DataTypeViewModel; id is fixed at 0 and nearly every
     * field is read from the block's JSON rather than from detail.
     */
    class NewsContent(
        override val detail: NewsDetail,
        override val data: NbaNewsDetailAttr
    ) : ContentItem(detail, data) ,DataTypeViewModel {

        override val id: Int
            get() = 0

        /**
         * newsId and originalPublishTime are read once at construction; publishTime below
         * re-parses originalPublishTime on every read.
         */
        override val newsId: String = contentDesObject?.getCheckNull("news_id")?.asString ?: ""

        override val originalPublishTime: String? = contentDesObject?.getCheckNull("publish_time")?.asString ?: ""

        override val publishTime: Long?
            get() = TimeUtil.StringToMillis(
                originalPublishTime,
                "yyyy-MM-dd HH:mm:ss"
            )

        /**
         * pageType and column start empty, and nothing in this class assigns them.
         */
        var pageType: String = ""

        override var column: String = ""

        override val abstract: String
            get() = ""

        override val feedBeanPublishMilli: Long?
            get() = publishTime

        override val atype: String
            get() = contentDesObject?.getCheckNull("atype")?.asString ?: ""

        override val thumbnail: String
            get() = contentDesObject?.getCheckNull("thumbnail")?.asString ?: ""

        override val thumbnail2x: String
            get() = contentDesObject?.getCheckNull("thumbnail_2x")?.asString ?: ""

        override var like_num: Long
            get() = data.like_num
            set(value) {
                data.like_num = value
            }

        override var collect_num: Long
            get() = data.collect_num
            set(value) {
                data.collect_num = value
            }

        /**
         * Gives -1 rather than 0 when the lookup is null, so a missing count can be told apart
         * from zero images.
         */
        override val img_num: Int
            get() = contentDesObject?.getCheckNull("img_num")?.asInt ?: -1

        val playDuration: String
            get() = contentDesObject?.getCheckNull("duration")?.asString ?: ""

        override val title: String
            get() = contentDesObject?.getCheckNull("title")?.asString ?: ""

        /**
         * Both atype "2" and "3" count as video here, while Header.isVideo accepts only "2".
         */
        fun isVideo() = atype == "2" || atype == "3"

        fun isSpecial() = atype == "11"

        /**
         * Tags come from the block's own ext, whereas VideoContent takes them from detail.ext; a
         * null word becomes an empty string.
         */
        override val articleTags: List<String>
            get() = ext?.tags?.map { it.word ?: "" } ?: emptyList()

        override val vid: String
            get() = contentDesObject?.getCheckNull("vid")?.asString ?: ""

        /**
         * Re-parses the "qualities" array with Gson on every read and gives an empty list when the
         * lookup is null.
         */
        override val qualityList: List<Quality>
            get() {
                contentDesObject?.getCheckNull("qualities")?.let {
                    val qualities: List<Quality> = Gson().fromJson(
                        it.toString(),
                        object : TypeToken<List<Quality>>() {}.type
                    )
                    return qualities
                }
                return emptyList()
            }

        override var replyNum: Long
            get() = data.reply_num
            set(value) {
                data.reply_num = value
            }

        override var replySwitch: Boolean
            get() = data.reply_switch
            set(value) {
                data.reply_switch = value
            }

        /**
         * Reads video_width and video_height as strings and converts them with toIntOrNull, so
         * "720" gives 720 and "abc" gives null. VideoContent uses the width and height keys
         * instead.
         */
        val videoWidth
            get() = contentDesObject?.getCheckNull("video_width")?.asString?.toIntOrNull()

        val videoHeight
            get() = contentDesObject?.getCheckNull("video_height")?.asString?.toIntOrNull()

    }

    /**
     * Plain text block: info is the block's "content" string, and attr stays empty until a caller
     * assigns it.
     */
    class TextContent(
        override val detail: NewsDetail,
        override val data: NbaNewsDetailAttr
    ) : ContentItem(detail, data) {
        val info: String
            get() = contentDesObject?.getCheckNull("content")?.asString ?: ""

        var attr: Map<String, NBARichAttr> = emptyMap()
    }

    /**
     * Holds only a reply count; it wraps no detail and is not a NewsDetailItem.
     */
    class Comment constructor(
        var replyNum: Long
    )

    /**
     * Title, original publish time, parsed publish time and newsId are copied from detail at
     * construction, while atype is read from detail on every access.
     */
    class Header constructor(
        override val detail: NewsDetail
    ) : NewsDetailItem(detail) {

        override val title: String = detail.title ?: ""

        override val originalPublishTime: String? = detail.publishTime ?: ""

        override val publishTime: Long? = TimeUtil.StringToMillis(detail.publishTime, "yyyy-MM-dd HH:mm:ss")

        override val atype: String
            get() = detail.atype?.toString() ?: ""

        override val feedBeanPublishMilli: Long?
            get() = publishTime

        override val feedBeanPublishStr: String
            get() = detail.publishTime ?: ""

        /**
         * Treats only atype "2" as video, a narrower test than NewsContent.isVideo.
         */
        fun isVideo() = (detail.atype?.toString() ?: "") == "2"

        override val newsId: String = detail.newsId ?: ""
    }

    /**
     * Rich text block whose segments are joined into one string at construction, so each segment
     * can address its own span within it.
     */
    class RichContent constructor(
        override val detail: NewsDetail,
        override val data: NbaNewsDetailAttr
    ) : ContentItem(detail, data) {
        val info: String
            get() = contentDesObject?.getCheckNull("content")?.asString ?: ""

        var richContentList = emptyList<NewsDetailRIchAttr>()

        var fullRichContent: String = ""

        var attr: Map<String, NBARichAttr> = emptyMap()

        init {
            // When "item" is missing or is not a JSON array, the cast gives null and both
            // richContentList and fullRichContent stay empty.
            val items = (contentDesObject?.getCheckNull("item")) as? JsonArray

            if (items != null) {
                // index is the running length of the joined text. For example, segments "Hi" and
                // "there!" get start 0 and 2 and lengths 2 and 6, and fullRichContent becomes
                // "Hithere!". start must be set before index advances.
                var index = 0
                richContentList = items.map { item ->
                    val newsRichAttr = Gson().fromJson(item, NewsDetailRIchAttr::class.java)
                    newsRichAttr.start = index
                    newsRichAttr.length = newsRichAttr.text.length
                    fullRichContent += newsRichAttr.text
                    index += newsRichAttr.text.length
                    newsRichAttr
                }
            }
        }
    }

    /**
     * Video block that mixes two sources: editor, tags, atype, newsId, episodeUpdated and
     * newsTitle come from the parent detail, while vid, title, image, size, duration and qualities
     * come from the block's JSON.
     */
    class VideoContent constructor(
        override val detail: NewsDetail,
        override val data: NbaNewsDetailAttr
    ) : ContentItem(detail, data) {

        override val editor: String
            get() = detail.editor ?: ""

        // 视频合集状态下，对应视频所属合集的类型，由所属的episode传入
        var contentType = -1

        /**
         * Captured once at construction; publishTime re-parses it on every read.
         */
        override val originalPublishTime: String = contentDesObject?.getCheckNull("publish_time")?.asString ?: ""

        override val articleTags: List<String>
            get() = detail.ext?.tags?.map { it.word ?: "" } ?: emptyList()

        override val atype: String
            get() = detail.atype?.toString() ?: ""

        override val newsId: String
            get() = detail.newsId ?: ""

        /**
         * Reads the width and height keys as strings, giving null for missing or non-numeric
         * values.
         */
        val videoWidth: Int?
            get() = contentDesObject?.getCheckNull("width")?.asString?.toIntOrNull()

        val videoHeight: Int?
            get() = contentDesObject?.getCheckNull("height")?.asString?.toIntOrNull()

        /**
         * asJsonArray throws when "qualities" is not an array; the catch then supplies an empty
         * array, which makes quality fall back to "sd".
         */
        private val qualitys: JsonArray?
            get() = try {
                contentDesObject?.getCheckNull("qualities")?.asJsonArray
            } catch (e: Exception) {
                e.printStackTrace()
                JsonArray()
            }

        override val qualityList: List<Quality>
            get() {
                contentDesObject?.getCheckNull("qualities")?.let {
                    val qualities: List<Quality> = Gson().fromJson(
                        it.toString(),
                        object : TypeToken<List<Quality>>() {}.type
                    )
                    return qualities
                }
                return emptyList()
            }

        /**
         * Uses the name of the first quality entry: [{"name":"hd"},{"name":"sd"}] gives "hd", and
         * a missing, empty or nameless list gives "sd".
         */
        override val quality: String
            get() {
                if (qualitys != null && qualitys!!.size() > 0) {
                    return (qualitys!![0] as JsonObject).getCheckNull("name")?.asString ?: "sd"
                } else return "sd"
            }

        val startTime: String
            get() = ""

        val playDuration: String
            get() = contentDesObject?.getCheckNull("duration")?.asString ?: ""

        override val thumbnail2x: String
            get() = contentDesObject?.getCheckNull("image")?.asString ?: ""

        override val vid: String
            get() = contentDesObject?.getCheckNull("vid")?.asString ?: ""

        override val episodeUpdated: String?
            get() = detail.episodeUpdated

        /**
         * newsTitle is the parent article's title from detail, while title is this clip's own
         * title from the block.
         */
        val newsTitle
            get() = detail.title ?: ""

        override val title: String
            get() = contentDesObject?.getCheckNull("title")?.asString ?: ""

        override val publishTime: Long?
            get() = TimeUtil.StringToMillis(
                originalPublishTime,
                "yyyy-MM-dd HH:mm:ss"
            )

        /**
         * Reads the same "duration" key as playDuration, but as a number: "95" gives 95 here and
         * "95" there. A value such as "1:35" makes asInt throw, so the result is 0.
         */
        override val duration: Int
            get() = try {
                contentDesObject?.getCheckNull("duration")?.asInt ?: 0
            } catch (e: Exception) {
                0
            }

        val sneakPeek: String
            get() = ""
    }

    class ImageContent(
        override val detail: NewsDetail,
        override val data: NbaNewsDetailAttr
    ) : ContentItem(detail, data) {

        val imgCount: String = ""

        val width: Int
            get() = contentDesObject?.getCheckNull("width")?.asInt ?: 0

        val height: Int
            get() = contentDesObject?.getCheckNull("height")?.asInt ?: 0

        /**
         * Only strictly taller images count as portrait; equal sizes, or both 0 when the keys are
         * missing, give false.
         */
        val isPortrait: Boolean
            get() = height > width

        val url0: String
            get() = contentDesObject?.getCheckNull("url0")?.asString ?: ""

        override val title: String
            get() = contentDesObject?.getCheckNull("title")?.asString ?: ""

        /**
         * Always 0 for image blocks, whatever the JSON holds.
         */
        override val publishTime: Long?
            get() = 0L

        var isExpanded = false

        /**
         * Parses the "imgs" array into ImageData on every read; a null lookup gives an empty list.
         */
        val imgs: List<ImageData>
            get() {
                contentDesObject?.getCheckNull("imgs")?.let {
                    val imgs: List<ImageData> = Gson().fromJson(
                        it.toString(),
                        object : TypeToken<List<ImageData>>() {}.type
                    )
                    return imgs
                }
                return emptyList()
            }
    }

    /**
     * Link block: image, description, URL and newsId are read once at construction, and h5Url
     * points at the same linkUrl.
     */
    class LinkContent(
        override val detail: NewsDetail,
        override val data: NbaNewsDetailAttr
    ) : ContentItem(detail, data) {
        val imgUrl: String = contentDesObject?.getCheckNull("url0")?.asString ?: ""

        val linkDesc: String = contentDesObject?.getCheckNull("title")?.asString ?: ""

        val linkUrl: String = contentDesObject?.getCheckNull("url")?.asString ?: ""

        override val newsId: String = contentDesObject?.getCheckNull("news_id")?.asString ?: ""

        override val h5Url: String
            get() = linkUrl
        /**
         * Fixed to "21" for every link block, whatever the JSON or detail holds.
         */
        override val atype: String
            get() {
                return "21"
            }
    }

    /**
     * Episode block: contentType comes from data.itype (-1 when null), and videos turns the
     * block's "videos" array into VideoContent items.
     */
    class EpisodeContent(
        override val detail: NewsDetail,
        override val data: NbaNewsDetailAttr
    ) : ContentItem(detail, data) {
        var moreName: String = "more"

        val contentType: Int
            get() = data.itype ?: -1

        val parentNewsId: String
            get() = detail.newsId ?: ""

        /**
         * Builds a new list of new VideoContent objects on every read, so state set on one
         * returned item is lost on the next read. Any parse failure is logged and yields an empty
         * list.
         */
        val videos: List<VideoContent>
            get() {
                val json = contentDesObject?.getCheckNull("videos")?.asJsonArray?.toString()
                    ?: emptyArray<NbaNewsDetailAttr>().toString()
                val attrs: List<NbaNewsDetailAttr>? = try {
                    Gson().disableHtmlEscapingInstance().fromJson<List<NbaNewsDetailAttr>>(
                        json,
                        object : TypeToken<List<NbaNewsDetailAttr>>() {}.type
                    )
                } catch (t: Throwable) {
                    Log.e("JSON_PARSE_ERROR", "JSON PARSE ERROR", t)
                    null
                }
                // Each child shares the parent detail, so its newsId, atype and editor are the
                // episode's own, while its counters go to the child's own attr block; contentType
                // is copied from the episode.
                return attrs?.map { VideoContent(detail, it).apply { contentType = this@EpisodeContent.contentType } }
                    ?: emptyList()
            }
    }
}
