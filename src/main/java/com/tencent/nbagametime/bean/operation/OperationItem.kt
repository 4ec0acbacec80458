/*
 * Concrete operating-position feed item that Gson fills from server JSON. It implements
 * OperationItemData, so it gets that interface's publish-time, URL, image and visibility helpers.
 * Every feed report built from it is tagged OperatingPosition. The exposure fields are mutable and
 * can be set after parsing.
 */
package com.tencent.nbagametime.bean.operation

import com.google.gson.annotations.SerializedName
import com.midavel.data_treating.protocol.FeedSourceReportType
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.FeedPlayer
import com.tencent.nbagametime.bean.page.FeedTeam
import com.tencent.nbagametime.bean.page.TagBean

class OperationItem : OperationItemData {
    override fun feedReportType(): FeedSourceReportType = FeedSourceReportType.OperatingPosition

    override var exposure_page: String = ""
    override var exposure_tab: String = ""
    override var exposure_position: String = ""
    override var exposure_module: String = ""
    override var positionForRecommend: String? = null
    override var is_push: String = ""

    override var recommended: Boolean? = null
    override var players: List<FeedPlayer>? = listOf()
    override var teams: List<FeedTeam>? = listOf()
    override var column: String = ""
    override var extJson: String? = ""
    override var publish_time: String = ""
    override var h5: String = ""
    /**
     * Only this class can assign id, but Gson writes the field directly while parsing.
     */
    override var id: Int? = null
        private set
    override val games: List<FeedGame> = listOf()
    override val thumb: String = ""
    override val light_thumb: String = ""
    override val editor: String = ""
    override val category: String = ""

    /**
     * Gson reads this value from the JSON key news_id.
     */
    @SerializedName("news_id")
    override val newsId: String = ""
    override val atype: String = ""
    override val off_time: String = ""

    override val operationJumpType: String = ""

    // Literal "\n" sequences from the server become real line breaks
    override val title: String = ""
        get() {
            // If the stored string has no escape, it is returned as is with no new string built;
            // "A\\nB" comes back as two lines.
            if (field.contains("\\n")) {
                return field.replace("\\n", "\n")
            }
            return field
        }
    val tags: List<TagBean> = listOf()
    override val subtitle: String = ""
    /**
     * Gson uses this no-argument constructor, so wait_time stays 3 when the JSON omits it.
     */
    override val wait_time: Int = 3
}
