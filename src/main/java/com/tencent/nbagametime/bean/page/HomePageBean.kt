/*
 * Gson-mapped model of a home page response: a code/msg envelope wraps SectionData, which carries
 * a list of Section objects plus paging counters and last-item timestamps. Each Section holds a
 * numeric type, which the nested SectionType enum and the is…() predicates classify, and a list of
 * Feed items. Feed implements FeedBean and the like, collect, recommendation and community
 * contracts. Its display values (publish millis, image and H5 URLs, video id, play duration,
 * recommendation ids) come from raw JSON fields or from its nested FeedExt and FeedVideo objects,
 * with empty or zero fallbacks.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName
import com.midavel.account.bean.community.CommunityUser
import com.midavel.account.manager.protocol.CommunityUserAble
import com.midavel.data_treating.protocol.ExposureDataProvider
import com.midavel.data_treating.protocol.FeedSourceReportType
import com.midavel.data_treating.protocol.RecommendPositionSetter
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.page.choice.HomeCardBeanV2
import com.tencent.nbagametime.bean.protocol.CollectAble
import com.tencent.nbagametime.bean.protocol.LikeAble

data class HomePageBean(
    val code: Int? = null,
    val data: SectionData? = null,
    val msg: String? = null
) {
    /**
     * Every constructor parameter has a default, so a field missing from the JSON keeps its
     * default. The three last-time strings start empty rather than null, and recommendation paging
     * (rec_page_no) is tracked apart from news paging (news_page_no).
     */
    data class SectionData(
        @SerializedName("Data")
        val data: MutableList<Section>? = null,
        @SerializedName("PageResult")
        val pageResult: PageResult? = null,
        @SerializedName("rec_page_no")
        val rec_page_no: Int? = null,

        @SerializedName("news_page_no")
        val news_page_no: Int? = null,

        @SerializedName("last_article_time")
        val lastArticleTime: String = "",

        @SerializedName("last_video_set_time")
        val lastVideoSetTime: String = "",

        @SerializedName("last_video_single_time")
        val lastVideoSingleTime: String = "",

        ) {
        /**
         * All three counters are nullable, so callers must handle a response that omits any of
         * them.
         */
        data class PageResult(
            val total: Int? = null,
            @SerializedName("page_no")
            val pageNo: Int? = null,
            @SerializedName("page_size")
            val pageSize: Int? = null
        )
    }

    /**
     * Besides the parsed section fields, the exposure-tracking properties required by
     * ExposureDataProvider are mutable and start empty, so reporting code can stamp them after the
     * section is built.
     */
    class Section : ExposureDataProvider {

        override var extJson: String? = null

        val prompt: String? = null
        /**
         * Declared var so the feed list can be replaced as a whole, not only mutated in place.
         */
        var feeds: MutableList<Feed>? = null

        @SerializedName("more_content")
        val moreContent: String? = null

        @SerializedName("show_title")
        val showTitle: Boolean? = null

        val stubUrl: String? = null

        val title: String? = null


        val type: Int? = null

        /**
         * lineNum defaults to 0 and clear to false when the JSON omits them.
         */
        @SerializedName("lineNum")
        val lineNum: Int? = 0

        @SerializedName("clear")
        val clear: Boolean? = false


        override var exposure_module: String = ""
        override var exposure_page: String = ""
        override var exposure_tab: String = ""
        override var column: String = ""
        override var is_push: String = ""

        override var exposure_position: String = ""
        override var experimentID: List<String> = emptyList()
        override var bucketID: List<String> = emptyList()

        /**
         * Codes are not contiguous and do not follow declaration order, for example
         * ImagesSection(6) comes after DapianSection(7). Lookups must therefore go through the
         * type field, never through ordinal.
         */
        enum class SectionType(val type: Int) {

            InformationFlowItemSection(255),

            FocusBannerSection(1),
            GameSection(2),
            OperationSection(3),
            SpecialSection(4),
            ContentSection(5),
            DapianSection(7),
            ImagesSection(6),
            TextListSection(8),
            VoteStartSection(9),
            HardAdvertisingSpace(10), // 硬广位
            RoundListSection(11),
            HomeGameCardSectionV2(12),

            RecommendTitleSection(253),
            InformationFlowTitleSection(254),

            HomeGameCardSection(251),
            HomeGameDataSection(252),
            HomeGameOperationSection(249),

            AIChatTextListSection(1001),
            HomePositionSection(1002),
            ;

            companion object {
                /**
                 * Linear scan over every constant, comparing the stored code. A null type returns
                 * false without matching anything. For example, 12 matches HomeGameCardSectionV2
                 * and returns true, while 13 matches no constant and returns false.
                 */
                fun isContainsType(type: Int?): Boolean {
                    for (sectionType in values()) {
                        if ((type != null) && sectionType.type == type) {
                            return true
                        }
                    }
                    return false
                }
            }
        }

        /**
         * Lets callers drop sections whose type code is unknown, or null, before rendering.
         */
        fun isInContainsType(): Boolean {
            return SectionType.isContainsType(type)
        }

        fun isEmptySection(): Boolean {
            // True when feeds is null or empty: a null list makes the safe call yield null, and
            // null != false is true. Only a non-empty list returns false.
            return feeds?.isEmpty() != false
        }

        /**
         * Each predicate below compares the section code with exactly one SectionType constant and
         * returns false when type is null. For example, type 1 makes only this predicate true.
         */
        fun isFocusBanner(): Boolean {
            return type != null && type == SectionType.FocusBannerSection.type
        }

        /**
         * Checks HomeGameOperationSection, code 249.
         */
        fun isDailyGameOperationSection(): Boolean {
            return type != null && type == SectionType.HomeGameOperationSection.type
        }

        /**
         * The first game card variant uses code 251, while the V2 check below uses code 12, so the
         * two never overlap.
         */
        fun isGameCardBannerSection(): Boolean {
            return type != null && type == SectionType.HomeGameCardSection.type
        }

        fun isGameCardBannerSectionV2(): Boolean {
            return type != null && type == SectionType.HomeGameCardSectionV2.type
        }

        fun isHardAdvertisingSpace(): Boolean {
            return type != null && type == SectionType.HardAdvertisingSpace.type
        }

        fun isGameDataBannerSection(): Boolean {
            return type != null && type == SectionType.HomeGameDataSection.type
        }

        fun isOperationSection(): Boolean {
            return type != null && type == SectionType.OperationSection.type
        }

        fun isAIChatSection(): Boolean {
            return type != null && type == SectionType.AIChatTextListSection.type
        }

        fun isPositionSection(): Boolean {
            return type != null && type == SectionType.HomePositionSection.type
        }

        fun isImagesBanner(): Boolean {
            return type != null && type == SectionType.ImagesSection.type
        }

        fun isSpecialSection(): Boolean {
            return type != null && type == SectionType.SpecialSection.type
        }

        fun isGameSection(): Boolean {
            return type != null && type == SectionType.GameSection.type
        }

        /**
         * News here means ContentSection, code 5.
         */
        fun isNewsSection(): Boolean {
            return type != null && type == SectionType.ContentSection.type
        }

        fun isDaPianSection(): Boolean {
            return type != null && type == SectionType.DapianSection.type
        }

        fun isInformationFlowItemSection(): Boolean {
            return type != null && type == SectionType.InformationFlowItemSection.type
        }

        fun isRecommendTitle(): Boolean {
            return type != null && type == SectionType.RecommendTitleSection.type
        }

        fun isInformationFlowTitle(): Boolean {
            return type != null && type == SectionType.InformationFlowTitleSection.type
        }

        fun isTextListSection(): Boolean {
            return type != null && type == SectionType.TextListSection.type
        }

        fun isRoundListSection(): Boolean {
            return type != null && type == SectionType.RoundListSection.type
        }

        fun isVoteStartSection(): Boolean {
            return type != null && type == SectionType.VoteStartSection.type
        }

    }

    /**
     * One item in a section. Its raw JSON fields feed the FeedBean getters, and its mutable
     * counters and flags back the like, collect and recommendation interfaces.
     */
    class Feed : FeedBean, LikeAble, RecommendPositionSetter, CommunityUserAble, CollectAble {

        override var extJson: String? = null
            get
            set

        /**
         * Falls back to OperatingPosition whenever reportType has not been assigned.
         */
        override fun feedReportType(): FeedSourceReportType {
            return reportType ?: FeedSourceReportType.OperatingPosition
        }

        /**
         * Not set from a serialized name of its own. It stays null until code assigns it, which
         * triggers the fallback in feedReportType.
         */
        var reportType: FeedSourceReportType? = null

        override val atype: String? = null

        @Transient var index:Int = 0

        @Transient var ad_provider: String? = null
        @Transient var exposure_content: String? = null

        override var exposure_module: String = ""
        override var exposure_page: String = ""
        override var column: String = ""
        override var exposure_position: String = ""
        override var exposure_tab: String = ""
        override var is_push: String = ""
        override var recommended: Boolean? = null
        override var positionForRecommend: String? = null

        /**
         * Optional V2 game card payload. It stays null for ordinary feeds.
         */
        var homeCardBeanV2: HomeCardBeanV2? = null

        val h5: String? = null
        val id: Int? = null

        @SerializedName("news_id")
        override val newsId: String? = null

        /**
         * The like and collect counts and flags are vars so LikeAble and CollectAble handling can
         * update them locally after the item is loaded.
         */
        @SerializedName("like_num")
        override var like_num: Long = 0

        override var liked: Boolean = false

        override var collected: Boolean = false

        override var collect_num: Long = 0

        @SerializedName("pub_time")
        val pubTime: String? = null

        @SerializedName("ext_attributes")
        var extAttributes: FeedExt? = null

        var videoUrl: String? = null
        val status: Int? = null

        override var title: String? = null

        @SerializedName("tabSchema")
        val tabSchema: String? = null

        @SerializedName("tabName")
        val tabName: String? = null

        @SerializedName("tabImage")
        val tabImage: String? = null

        /**
         * Defaults to true, so a feed without show_title still reports isShowTitle as true.
         */
        @SerializedName("show_title")
        val showTitle: Boolean = true
        override val subtitle: String? = null

        @SerializedName("suffixTag")
        val suffixTag: String = ""

        val sort: Int? = null

        @SerializedName("thumbnail_y")
        val thumbnail_y: String? = null

        @SerializedName("thumbnail_y_2x")
        val thumbnail_y_2x: String? = null
        val thumbnail: String? = null

        override var teams: List<FeedTeam> = emptyList()

        override var players: List<FeedPlayer> = emptyList()

        override val games: List<FeedGame> = emptyList()

        override val user: CommunityUser? = null

        /**
         * These three recommendation id lists come from extAttributes, and each is empty when
         * extAttributes or the corresponding list is missing.
         */
        override val experimentID: List<String>
            get() = this.extAttributes?.rec_experiment_ids ?: emptyList()

        override val retrieveID: List<String>
            get() = this.extAttributes?.rec_retrieve_ids ?: emptyList()

        override val bucketID: List<String>
            get() = this.extAttributes?.rec_bucket_ids ?: emptyList()


        /**
         * Maps each tag to its word and substitutes an empty string for a null word. The result
         * therefore has one entry per tag, e.g. tags [a, null] give ["a", ""].
         */
        val tags: List<String>
            get() = this.extAttributes?.tags?.map { it.word ?: "" } ?: emptyList()

        /**
         * The top-level "vid" JSON field lands here. The vid property below instead reads
         * extAttributes.video.vid, so the two can differ.
         */
        @SerializedName("vid")
        val vid_alias: String? = null

        /**
         * Empty string when there is no extAttributes, no video, or no vid.
         */
        val vid: String get() = extAttributes?.video?.vid ?: ""

        val qualities: List<Quality>? get() = extAttributes?.video?.qualities

        /**
         * 是否有标题 <p></p>
         *
         * @return
         */
        override val isShowTitle: Boolean get() = this.showTitle

        /**
         * 获取发布时间 <p></p>
         *
         * @return
         */
        override val feedBeanPublishMilli: Long get() =
            TimeUtil.StringToMillis(pubTime, "yyyy-MM-dd HH:mm:ss") ?: 0L

        /**
         * Returns the raw pub_time text unparsed, or an empty string when it is absent.
         */
        override val feedBeanPublishStr: String get() = this.pubTime ?: ""

        /**
         * 获取竖版大图URL <p></p>
         *
         * @return
         */
        override val feedBeanVerticalImageUrl: String get() =
            this.thumbnail_y_2x ?: this.thumbnail_y ?: ""

        /**
         * 获取横版大图URL <p></p>
         */
        override val feedBeanImageUrl: String get() = this.thumbnail ?: ""

        /**
         * 获取H5地址 <p></p>
         *
         * @return
         */
        override val h5Url: String get() = this.h5 ?: ""
        /**
         * The video duration is passed to TimeUtil as seconds. When no duration is present, 0
         * seconds is formatted instead.
         */
        val playDuration: String get() = TimeUtil.getTimeStrBySecond(extAttributes?.video?.duration ?: 0)
    }

    /**
     * Extension block parsed from ext_attributes. Its rec_* lists back Feed's experimentID,
     * bucketID and retrieveID, and its tags back Feed.tags.
     */
    class FeedExt {

        val video: FeedVideo? = null
        val editor: String = ""
        val tags: List<TagBean> = emptyList()

        val rec_experiment_ids: List<String> = emptyList()
        val rec_bucket_ids: List<String> = emptyList()
        val rec_retrieve_ids: List<String> = emptyList()
    }

    /**
     * Video metadata nested in FeedExt. The duration field is the value Feed.playDuration formats
     * as seconds, and vid and qualities are exposed directly through Feed.
     */
    data class FeedVideo(
        val id: Int? = null,
        val title: String? = null,
        val duration: Int? = null,
        val image: String? = null,
        val vid: String? = null,
        val qualities: List<Quality>? = null,
        @SerializedName("source_url")
        val sourceUrl: String? = null,
        @SerializedName("match_id")
        val matchId: String? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("publish_time")
        val publishTime: String? = null
    )

}
