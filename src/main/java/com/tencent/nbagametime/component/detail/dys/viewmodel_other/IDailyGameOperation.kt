/*
 * Describes one daily game operation item as a feed entry that can also supply a recommend
 * position. Publish text, player IDs, team abbreviations and page report parameters all come from
 * operationItem, so that item must be set before these are read.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_other

import com.midavel.base.bean.BaseFeed
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPositionGetter
import com.midavel.nbasdk.bean.GameInfo
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.operation.OperationItem

interface IDailyGameOperation : RecommendPositionGetter, FeedBean {

    override val newsId: String
    val gameId: String
    override val title: String
    var gameInfo: GameInfo?
    override val atype: String
    override val h5Url: String
    override val feedBeanImageUrl: String
    override val feedBeanPublishStr: String
        get() = operationItem.feedBeanPublishStr
    val leftTeamName: String
    val rightTeamName: String
    val leftTeamLogoUrl: String
    val rightTeamLogoUrl: String
    val operationItem: OperationItem

    /**
     * Whether the item is a game depends only on gameId: an empty gameId gives false, and any
     * other value gives true.
     */
    val isGame
        get() = gameId.isNotEmpty()

    override val playerIdList: List<String>
        get() = operationItem.playerIdList
    override val teamAbbrList: List<String>
        get() = operationItem.teamAbbrList

    /**
     * Joins the shown fields with underscores, so two items get the same tag only when all of them
     * match; a null gameInfo puts the text "null" in the game status slot.
     */
    fun equalTag(): String {
        return "${atype}_${title}_${gameId}_${newsId}_${leftTeamLogoUrl}_${rightTeamLogoUrl}_${gameInfo?.gameStatus}_${leftTeamName}_${rightTeamName}"
    }

    /**
     * Builds the report from operationItem's three-argument version, passing currentPage,
     * exposurePage and isPush; the cast throws ClassCastException when operationItem is not a
     * BaseFeed.
     */
    override fun toPageReportParams(currentPage: String, exposurePage: String, exposureModule: String, isPush: String): PageReportParams {
        return (operationItem as BaseFeed).toPageReportParams(currentPage, exposurePage, isPush)
    }
}
