/*
 * Wraps one OperationItem so it can be shown as a daily game operation card, passing almost every
 * property straight through to the item. The exposure fields can be written as well as read, and
 * each write goes to the wrapped item, so the item and this wrapper never disagree on them. The
 * first entry in the item's games list supplies the game id, both team names and both half logos.
 * gameInfo starts empty and is filled in later by DailyGameOperationViewModel.filterOperation when
 * the item matches a game on today's schedule.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_other

import com.midavel.data_treating.protocol.FeedSourceReportType
import com.midavel.nbasdk.bean.GameInfo
import com.midavel.nbasdk.utils.NbaSdkResUtils
import com.tencent.nbagametime.bean.operation.OperationItem
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.FeedPlayer
import com.tencent.nbagametime.bean.page.FeedTeam

class DailyGameOperationData(override val operationItem: OperationItem) : IDailyGameOperation {

    /**
     * Stays null unless filterOperation finds a schedule game whose gameId equals this wrapper's
     * gameId.
     */
    override var gameInfo: GameInfo? = null
    /**
     * Copied once when the wrapper is built: later changes to the item are not seen here, and
     * setting this field does not write back to the item.
     */
    override var recommended: Boolean? = operationItem.recommended
    override val recommendPosition: String
        get() = operationItem.recommendPosition
    override var extJson: String? = ""

    override fun feedReportType(): FeedSourceReportType {
        return operationItem.feedReportType()
    }

    override fun getReportTag(): String {
        // Joins the two values with no separator, so "12" + "3" and "1" + "23" give the same tag.
        return operationItem.newsId + operationItem.title
    }

    /**
     * Each setter in this group writes through to operationItem rather than keeping its own value.
     */
    override var exposure_position: String
        get() = operationItem.exposure_position
        set(value) {
            operationItem.exposure_position = value
        }

    override val subtitle: String
        get() = operationItem.subtitle

    override var exposure_module: String
        get() = operationItem.exposure_module
        set(value) {
            operationItem.exposure_module = value
        }

    override var exposure_tab: String
        get() = operationItem.exposure_tab
        set(value) {
            operationItem.exposure_tab = value
        }

    override var exposure_page: String
        get() = operationItem.exposure_page
        set(value) {
            operationItem.exposure_page = value
        }

    override var column: String
        get() = operationItem.column
        set(value) {
            operationItem.column = value
        }

    override var is_push: String
        get() = operationItem.is_push
        set(value) {
            operationItem.is_push = value
        }

    override val h5Url: String
        get() = operationItem.h5

    override val feedBeanImageUrl: String
        get() = operationItem.feedBeanImageUrl

    override val atype: String
        get() = operationItem.atype

    override val players: List<FeedPlayer>?
        get() = operationItem.players

    override val teams: List<FeedTeam>?
        get() = operationItem.teams

    override val games: List<FeedGame>?
        get() = operationItem.games

    /**
     * Empty when games is null or empty, so a non-game item never matches a schedule gameId.
     */
    override val gameId: String
        get() = operationItem.games?.firstOrNull()?.gameId ?: ""

    override val title: String
        get() = operationItem.title

    override val newsId: String
        get() = operationItem.newsId

    /**
     * The away team goes on the left and the home team on the right, and the second argument is
     * true for the left side and false for the right.
     */
    override val leftTeamLogoUrl: String
        get() = NbaSdkResUtils.teamAbbrToHalfLogo(
            operationItem.games?.firstOrNull()?.awayTeamAbbr, true
        )

    override val rightTeamLogoUrl: String
        get() = NbaSdkResUtils.teamAbbrToHalfLogo(
            operationItem.games?.firstOrNull()?.homeTeamAbbr, false
        )

    override val leftTeamName: String
        get() = operationItem.games?.firstOrNull()?.awayTeamName ?: ""

    override val rightTeamName: String
        get() = operationItem.games?.firstOrNull()?.homeTeamName ?: ""
}
