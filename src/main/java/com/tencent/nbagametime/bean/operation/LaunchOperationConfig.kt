/*
 * Defines a launch operation item as an OperationItemData whose properties all have empty, null or
 * fixed defaults. Gson can fill it from JSON, and any field missing from the JSON keeps its
 * default.
 */
package com.tencent.nbagametime.bean.operation

import com.google.gson.annotations.SerializedName
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.FeedPlayer
import com.tencent.nbagametime.bean.page.FeedTeam

class LaunchOperationConfig : OperationItemData {
    var top: Int?= null
    /**
     * Gson reads this property from the JSON key news_id rather than newsId.
     */
    @SerializedName("news_id")
    override var newsId: String = ""
    override var title: String = ""
    override var subtitle: String = ""
    override var category: String = ""
    override var thumb: String = ""
    override var atype: String = ""
    override var h5: String = ""

    override val operationJumpType: String = ""

    /**
     * Declared val and defaulting to null, so only reflective deserialization can give it a value.
     */
    override val id: Int? = null
    override val off_time: String = ""
    /**
     * Defaults to 10 when the JSON omits it.
     */
    override val wait_time: Int = 10

    // The rest of OperationItemData/FeedBean, with the defaults OperationItem has.
    override var positionForRecommend: String? = null
    override val light_thumb: String = ""
    override val editor: String = ""
    override var publish_time: String = ""
    override var recommended: Boolean? = null
    /**
     * The type is nullable, so an explicit JSON null replaces the empty-list default with null.
     */
    override var players: List<FeedPlayer>? = listOf()
    override var teams: List<FeedTeam>? = listOf()
    override val games: List<FeedGame> = listOf()
    override var exposure_page: String = ""
    override var exposure_tab: String = ""
    override var exposure_position: String = ""
    override var exposure_module: String = ""
    override var is_push: String = ""
    override var column: String = ""
    override var extJson: String? = ""
}
