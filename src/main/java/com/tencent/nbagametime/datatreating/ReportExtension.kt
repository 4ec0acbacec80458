/*
 * Builds analytics events from feed articles, home game cards, operation items and ad materials,
 * and passes each event to DataTreatingManager.reportEvent. The one exception is the read report,
 * which goes through NbaRepository. Every FeedBean reporter starts from intoReportEvent, which
 * copies the shared article fields onto a new event and then runs a caller lambda, so any value
 * set in that lambda replaces the copied one. The game card, OperationItemData and AdMaterial
 * reporters fill their events directly. No state is kept between calls: each function creates a
 * fresh event and sends it at once.
 */
package com.tencent.nbagametime.datatreating

import android.util.Log
import com.midavel.apiservice.tools.ioToMain
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.articleEditor
import com.tencent.nbagametime.bean.articleTags
import com.tencent.nbagametime.bean.feedAbstract
import com.tencent.nbagametime.bean.operation.AdMaterial
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.nba.NbaRepository

/**
 * 文章长度：标题长度 + 摘要长度
 */
fun FeedBean.calculateArticleLength(): Int {
    // A null title counts as 0, so a 12-character title with a 30-character abstract gives 42.
    return (this.title?.length ?: 0) + this.feedAbstract.length
}

/**
 * 将该FeedBean对象转成指定的数据埋点对象
 */
fun <T : ReportEvent.BaseContentEvent> FeedBean.intoReportEvent(
    event: T,
    other: ((T) -> Unit)? = null
): ReportEvent.BaseContentEvent {
    // Fills the content fields shared by every FeedBean-based event. Null strings become empty and
    // a null recommended flag becomes false. The labelled this takes exposure_position, extJson
    // and exposure_tab from the FeedBean rather than the event's same-named fields.
    event.apply {
        article_title = title.orEmpty()
        content_type = atype.orEmpty() // 文章类型
        articleID = newsId.orEmpty() // newsId
        editor = articleEditor.orEmpty() // 文章编辑
        tags = articleTags // 标签
        is_recommended = recommended ?: false // 是否为推荐文章
        team_list = teamAbbrList // team缩写列表
        player_list = playerCodeList // player缩写列表
        playerid_list = playerIdList // player的id列表
        release_time = feedBeanPublishStr.orEmpty()
        exposure_position = this@intoReportEvent.exposure_position
        extJson = this@intoReportEvent.extJson
        exposure_tab = this@intoReportEvent.exposure_tab
    }

    // Only the two browse-article event types get an article length. Other event types fall
    // through, and the when needs no else because it is used as a statement.
    when (event) {
        is ReportEvent.BrowseArticleEvent -> {
            event.article_length = calculateArticleLength()
        }
        is ReportEvent.BrowseArticleExitEvent -> {
            event.article_length = calculateArticleLength()
        }
    }

    // The optional lambda runs last, so any field it sets overrides what was copied above. The
    // same event instance that was passed in is returned.
    other?.invoke(event)
    return event
}

//阅读上报
fun FeedBean.reportRead(type: UserEventType, readTime: Int? = null, full_time: Int? = null) {
    // A null newsId or atype is sent as an empty string. readTime and full_time are passed through
    // as given, including null.
    NbaRepository.reportRead(
        newsId.orEmpty(),
        readTime,
        full_time,
        type.type,
        atype.orEmpty(),
        recommendPosition
    )
        .ioToMain()
        .subscribe({
            Log.i("reportRead", it.toString())
        }, {
            // Failures are only logged at info level, like successes, so a failed report never
            // reaches the caller.
            Log.i("reportRead", it.toString())
        })
}

//发送资讯曝光埋点
fun FeedBean.reportOperationExposure() {
    // After the shared fields are copied, the lambda adds column and the exposure page and module;
    // column reuses the exposure_module value. editor is reassigned here straight from
    // articleEditor, without the orEmpty applied in intoReportEvent.
    val reportData: ReportEvent.BaseContentEvent = this.intoReportEvent(
        ReportEvent.OperatingPositionExposure()
    ) {
        it.apply {
            column = this@reportOperationExposure.exposure_module
            exposure_page = this@reportOperationExposure.exposure_page
            exposure_module = this@reportOperationExposure.exposure_module
            editor = articleEditor
            operating_name = title.orEmpty()
            // Only an atype of exactly "21" picks the third-party-link label. Any other value,
            // null included, gives the news label.
            operating_type = if (atype == "21") "第三方链接" else "资讯"
            team_list = teamAbbrList
            playerid_list = playerIdList
            player_list = playerCodeList
            tags = articleTags
        }
    }

    DataTreatingManager.reportEvent(reportData)
}

//发送资讯曝光2
fun FeedBean.reportOperationExposure2() {
    val reportData: ReportEvent.BaseContentEvent = this.intoReportEvent(
        ReportEvent.OperatingPositionExposure()
    ) {
        it.apply {
            column = this@reportOperationExposure2.exposure_module
            exposure_page = this@reportOperationExposure2.exposure_page
            exposure_module = this@reportOperationExposure2.exposure_module
            // Only HomePageBean.Feed instances add exposure content, ad provider and their index.
            // The index replaces the exposure_position copied in intoReportEvent, so a feed item
            // at index 3 reports "3", while other FeedBeans keep the copied value.
            if (this@reportOperationExposure2 is HomePageBean.Feed) {
                exposure_content = this@reportOperationExposure2.exposure_content.toString()
                ad_provider = this@reportOperationExposure2.ad_provider
                exposure_position = this@reportOperationExposure2.index.toString()
            }
            articleID = newsId.orEmpty()
            article_title = title.orEmpty()
            editor = articleEditor
            operating_name = title.orEmpty()
            operating_type = if (atype == "21") "第三方链接" else "资讯"
            team_list = teamAbbrList
            playerid_list = playerIdList
            player_list = playerCodeList
            tags = articleTags
            // Every event sent through this function carries these fixed experiment and bucket
            // IDs.
            experimentID = mutableListOf("homepage_test01")
            bucketID = mutableListOf("homepage_test01_model_1")
        }
    }

    DataTreatingManager.reportEvent(reportData)
}

//发送资讯点击埋点
fun FeedBean.reportOperationClick() {
    val reportData: ReportEvent.BaseContentEvent = this.intoReportEvent(
        ReportEvent.OperatingPositionClick()
    ) {
        it.apply {
            column = this@reportOperationClick.exposure_module
            exposure_page = this@reportOperationClick.exposure_page
            exposure_module = this@reportOperationClick.exposure_module
            // For this click event, content and provider are set to empty strings, whereas
            // reportOperationExposure2 fills them for HomePageBean.Feed items.
            exposure_content = ""
            ad_provider = ""
            operating_name = title.orEmpty()
            operating_type = if (atype == "21") "第三方链接" else "资讯"
            editor = articleEditor
            is_recommended = recommended ?: false
            playerid_list = playerIdList
            team_list = teamAbbrList
            player_list = playerCodeList
            tags = articleTags
            experimentID = mutableListOf("homepage_test01")
            bucketID = mutableListOf("homepage_test01_model_1")
        }
    }

    DataTreatingManager.reportEvent(reportData)
}

//发送资讯点击埋点2
fun FeedBean.reportOperationClick2() {
    val reportData: ReportEvent.BaseContentEvent = this.intoReportEvent(
        ReportEvent.OperatingPositionClick()
    ) {
        it.apply {
            column = this@reportOperationClick2.exposure_module
            exposure_page = this@reportOperationClick2.exposure_page
            exposure_module = this@reportOperationClick2.exposure_module
            // Works like reportOperationExposure2, except that ad_provider is not set here; only
            // content and position come from the Feed item.
            if (this@reportOperationClick2 is HomePageBean.Feed) {
                exposure_content = this@reportOperationClick2.exposure_content.toString()
                exposure_position = this@reportOperationClick2.index.toString()
            }
            articleID = newsId.orEmpty()
            article_title = title.orEmpty()
            operating_name = title.orEmpty()
            operating_type = if (atype == "21") "第三方链接" else "资讯"
            editor = articleEditor
            is_recommended = recommended ?: false
            playerid_list = playerIdList
            team_list = teamAbbrList
            player_list = playerCodeList
            tags = articleTags
            experimentID = mutableListOf("homepage_test01")
            bucketID = mutableListOf("homepage_test01_model_1")
        }
    }

    DataTreatingManager.reportEvent(reportData)
}

//比赛卡片点击埋点
fun HomeGameCardList.SectionData.reportGameCardClick() {
    // The event is built directly rather than through intoReportEvent, because the receiver is a
    // game card section, not a FeedBean.
    val reportData = ReportEvent.GameCardClick().apply {
        season_type = game?.seasonType //赛季类型
        competition_status = game?.status//比赛状态
        card_name = "game"//卡片名称
        current_page = "page_home"//当前页面
        card_status = status_value
        // The list always has two entries, away team first and then home team.
        team_list = arrayOf(awayTeam?.abbr, homeTeam?.abbr).asList() as List<String>//球队缩写
        // Holds only teams whose follow flag is true and whose abbreviation is non-null. For
        // example, a followed away team and an unfollowed home team give a one-element list
        // containing the away abbreviation.
        val competition_team_follow_list: ArrayList<String> = arrayListOf()//球队关注标识
        if (awayTeam?.follow == true) awayTeam?.abbr?.let { competition_team_follow_list.add(it) }
        if (homeTeam?.follow == true) homeTeam?.abbr?.let { competition_team_follow_list.add(it) }
        this.competition_team_follow_list = competition_team_follow_list
    }
    DataTreatingManager.reportEvent(reportData)
}

//发送比赛日卡点击埋点
fun HomeGameCardList.SectionData.reportGameCardClick2() {
        // Calling toString on the nullable values gives the text "null" when game or its field is
        // absent. reportGameCardClick, by contrast, assigns these values without converting them.
        val reportData = ReportEvent.OperatingPositionClick().apply {   //运营位点击
            season_type = (game?.seasonType).toString()//赛季类型
            competition_status = (game?.status).toString() //比赛状态
            // The section's index becomes the reported position, so a card at index 0 reports "0".
            exposure_position = index.toString()//点击卡位置
            exposure_page = "page_home" //点击卡页面
            exposure_module = "focus_today"  //点击卡模块
            exposure_content = "game"  //点击卡内容
            experimentID = mutableListOf("homepage_test01")
            bucketID = mutableListOf("homepage_test01_model_1")
        }
    DataTreatingManager.reportEvent(reportData)
}

//发送比赛日卡曝光埋点
fun HomeGameCardList.SectionData.reportGameCardExposure() {
    // Carries the same fields as reportGameCardClick, including the follow list, but is sent as a
    // GameCardExposure event.
    val reportData = ReportEvent.GameCardExposure().apply {
        season_type = game?.seasonType //赛季类型
        card_name = "game" //卡片名称
        current_page = "page_home" //当前页面
        competition_status = game?.status  //比赛状态
        card_status = status_value
        team_list = arrayOf(awayTeam?.abbr, homeTeam?.abbr).asList() as List<String>//球队缩写
        val competition_team_follow_list: ArrayList<String> = arrayListOf()//球队关注标识
        if (awayTeam?.follow == true) awayTeam?.abbr?.let { competition_team_follow_list.add(it) }
        if (homeTeam?.follow == true) homeTeam?.abbr?.let { competition_team_follow_list.add(it) }
        this.competition_team_follow_list = competition_team_follow_list
    }
    DataTreatingManager.reportEvent(reportData)
}

//发送比赛日卡曝光埋点2
fun HomeGameCardList.SectionData.reportGameCardExposure2() {
        // The exposure counterpart of reportGameCardClick2, with the same page, module, content
        // and experiment values. It is sent as an OperatingPositionExposure event.
        val reportData = ReportEvent.OperatingPositionExposure().apply {   //点击卡运营位曝光埋点
            exposure_page = "page_home" //点击卡页面
            exposure_module = "focus_today"  //点击卡模块
            exposure_content = "game"  //点击卡内容
            exposure_position = index.toString()//点击卡位置
            season_type = (game?.seasonType).toString()//赛季类型
            competition_status = (game?.status).toString() //比赛状态
            experimentID = mutableListOf("homepage_test01")
            bucketID = mutableListOf("homepage_test01_model_1")
        }
    DataTreatingManager.reportEvent(reportData)
}

//发送运营位点击事件
fun OperationItemData.reportClick(exposure_page: String = "") {
    // exposure_page comes from the caller and defaults to an empty string; every other field comes
    // from the OperationItemData. The labelled this reads the receiver's properties instead of the
    // event's same-named ones.
    val reportData = ReportEvent.OperatingPositionClick().apply {
        articleID = newsId
        editor = this@reportClick.editor
        exposure_position = this@reportClick.exposure_position      //推荐位置
        content_type = atype   //文章类型
        article_title = title
        release_time = publish_time
        is_recommended = recommended ?: false
        column = this@reportClick.column
        exposure_module = this@reportClick.exposure_module      //曝光模块
        // The bare name here refers to the function parameter, not to a receiver property.
        this.exposure_page = exposure_page     //曝光页面
        operating_name = title
        operating_type = if (atype == "21") "第三方链接" else "资讯"
        team_list = teamAbbrList
        player_list = playerCodeList
        tags = articleTags
        playerid_list = playerIdList
    }
    DataTreatingManager.reportEvent(reportData)
}

//发送运营位曝光埋点
fun OperationItemData.reportExposure(exposure_page: String = "") {
    // Sets the same fields as OperationItemData.reportClick, but sends them as an exposure event.
    val reportData = ReportEvent.OperatingPositionExposure().apply {
        articleID = newsId
        editor = this@reportExposure.editor
        column = this@reportExposure.column
        exposure_position = this@reportExposure.exposure_position
        this.exposure_page = exposure_page
        exposure_module = this@reportExposure.exposure_module
        content_type = atype
        release_time = publish_time
        article_title = title
        is_recommended = recommended ?: false
        operating_name = title
        operating_type = if (atype == "21") "第三方链接" else "资讯"   //运营位类型
        team_list = teamAbbrList
        player_list = playerCodeList
        playerid_list = playerIdList
        tags = articleTags
    }
    DataTreatingManager.reportEvent(reportData)
}

//点击运营位卡点击埋点1（特殊）
fun AdMaterial.reportClick(exposure_page: String = "") {
    // Only the page and the operating name are filled in. title.toString() yields the text "null"
    // if title is null.
    val reportData = ReportEvent.OperatingPositionClick().apply {
        this.exposure_page = exposure_page  //页面
        operating_name = this@reportClick.title.toString()
    }
    DataTreatingManager.reportEvent(reportData)
}

//点击运营位曝光埋点（特殊）
fun AdMaterial.reportExposure(exposure_page: String = "") {
    // Sets the same two fields as AdMaterial.reportClick, but sends them as an exposure event.
    val reportData = ReportEvent.OperatingPositionExposure().apply {
        this.exposure_page = exposure_page  //页面
        operating_name = this@reportExposure.title.toString()//卡片名称
    }
    DataTreatingManager.reportEvent(reportData)
}
