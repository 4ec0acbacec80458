/*
 * Defines analytics events: each nested class carries a fixed or caller-settable id and turns its
 * caller-filled fields into a JSONObject through getJsonParams. A caller builds an event, sets its
 * fields, then calls report(), which logs the id with that payload and passes the event to
 * DataTreatingManager.reportEvent. Open bases such as BaseContentEvent, AbTestBaseContentEvent,
 * PlayBaseEvent and OperatingPositionExposure build a shared payload that subclasses extend by
 * calling super and putting more keys, so a later put replaces an earlier value under the same
 * key. The companion's TypeConvert is shared process-wide and rewrites only values routed through
 * convert.
 */
package com.midavel.data_treating.event

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.ReportProperties
import com.midavel.data_treating.protocol.ABTestReportParams
import com.midavel.data_treating.protocol.CommunityUserReportAble
import com.midavel.data_treating.typeconvert.TypeConvert
import com.midavel.logger.NbaLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * Root of the event hierarchy; eventId defaults to an empty string and getJsonParams to null, so a
 * subclass that overrides only the id reports that id with no parameters at all.
 */
sealed class ReportEvent {

    /**
     * Subclasses override this as a val, a var or a getter; the var overrides let a caller change
     * the id after construction and reuse the same payload under another event name.
     */
    open val eventId: String = ""

    /**
     * Single entry point for sending an event; no class in this file overrides it, so every event
     * goes through the same log-then-dispatch sequence.
     */
    open fun report() {
        // getJsonParams is called here to build the log line, which reads as id::payload, for
        // example buttonClick::{"current_page":"home"}; a null payload prints as null. For
        // CustomButtonClickEvent this call already fills its reused payload object.
        NbaLogger.i("AppScreenReportAble", "$eventId::${getJsonParams()}")
        // Passes the event object itself, not the JSON built on the line above. Dispatch comes
        // after logging, so an exception thrown while building the payload for the log stops the
        // event before it reaches the manager.
        DataTreatingManager.reportEvent(this)
    }

    override fun toString(): String {
        // Branches are tried in order, so the specific content events must stay above the
        // BaseContentEvent branch: BrowseArticleEvent, UserCollectionEvent, UserFavEvent and
        // ShareEvent all inherit from BaseContentEvent and would otherwise get the generic label.
        // PlayStopEvent and PlayStartEvent derive from PlayBaseEvent instead. FeedClickEvent, a
        // BaseContentEvent, takes the generic content label; events outside these types print only
        // their id.
        return when (this) {
            is UserLogout -> "event[$eventId]:用户退出登录"
            is BrowseArticleEvent -> "event[$eventId]:阅读文章"
            is UserCollectionEvent -> "event[$eventId]: 用户收藏事件 是否收藏 $operation_type"
            is LoginWhenSuccess -> "event[$eventId]: 用户登录成功"
            is UserFavEvent -> "event[$eventId]:用户点赞"
            is PlayStopEvent -> "event[$eventId]:播放结束"
            is ShareEvent -> "event[$eventId]:用户分享事件"
            is PlayStartEvent -> "event[$eventId]:播放开始"
            is BaseContentEvent -> "event[$eventId]:相关事件"
            else -> eventId
        }
    }

    /**
     * Payload hook; UserLogout, LoginWhenSuccess, SimpleClickEvent, PlayExposureEvent,
     * SelectParamsEvent, ConfigListRequestEvent and LoginButtonClick keep this null default
     * because none of them overrides it.
     */
    open fun getJsonParams(): JSONObject? {
        return null
    }

    open fun getParams(): HashMap<String, Any>? {
        return null
    }

    /**
     * Maps a numeric login type to a label: 0 gives the first literal and every other value,
     * including negative or unknown codes, gives the second, so UserUnRegisteredSuccessEvent can
     * only send one of these two strings.
     */
    fun loginType(type: Int): String {
        return if (type == 0) "qq" else "wechat"
    }

    companion object {
        /**
         * Process-wide converter shared by every event through the companion; it is null until a
         * caller assigns one. Reassigning it changes the output of every later getJsonParams call
         * that routes values through convert, which here is SubscribeEvent and the tab_name of
         * BrowseArticleEvent.
         */
        var convert: TypeConvert? = null

        /**
         * 经 TypeConvert 转换上报值，无转换器或转换结果为空时返回原值
         */
        fun convert(key: String, value: Any?): Any? {
            // Starts from the raw value so the result can fall back to it; for example
            // convert("subscribe_status", 1) returns 1 unless a converter is installed and yields
            // a non-null replacement, which is returned instead.
            var converted = value
            convert?.apply {
                converted = convert(key, value) ?: converted
            }
            return converted
        }
    }

    /**
     * 关于登陆的的上报
     * @param eventId login_finish
     */
    class LoginWhenSuccess(override var eventId: String = "login_finish", val userId: String) : ReportEvent() {
    /**
     * 注册用户profile
     */
        @Throws(JSONException::class)
        fun getOnceUserProfile(): JSONObject {
            // A new object each call holding only memberID, e.g. userId "42" yields
            // {"memberID":"42"}; the declared JSONException mirrors the checked signature of
            // JSONObject.put.
            val obj = JSONObject()
            obj.put("memberID", userId)
            return obj
        }

        /**
         * Returns a new empty object on every call; none of this event's fields are placed in it.
         */
        fun getUserProfile(): JSONObject {
            return JSONObject()
        }
    }

    /**
     * 登出
     */
    class UserLogout(override var eventId: String = "login_out") : ReportEvent()

    /**
     * Shares the OpenScreenEvent payload; only the default id differs from OpenScreenClick, and a
     * caller may pass another id.
     */
    class OpenScreenExposure(override val eventId: String = "openScreenExposure") : OpenScreenEvent()

    /**
     * Same open-screen payload as OpenScreenExposure, reported under the click id by default.
     */
    class OpenScreenClick(override val eventId: String = "openScreenClick") : OpenScreenEvent()

    /**
     * 搜索动作的点击上报
     */
    class SearchClickEvent : ReportEvent() {
        /**
         * Fixed id; all four fields below are always written, so an unset field goes out as an
         * empty string rather than being omitted.
         */
        override val eventId = "search"
        var source_page = ""
        var key_words = ""
        var key_words_type = ""
        var exposure_position = ""
        override fun getJsonParams(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("source_page", source_page)
            jsonObject.put("key_words", key_words) // 搜索关键词
            jsonObject.put("key_words_type", key_words_type)
            jsonObject.put("exposure_position", exposure_position)
            return jsonObject
        }
    }

    /**
     * 搜索之后结果进入tab之后的tab已经结果是否存在的上报
     */
    class SearchResultEvent : ReportEvent() {
        override val eventId = "search_result"
        var tab_name = ""
        /**
         * Defaults to true, so a caller that never sets it reports results as present.
         */
        var has_results = true
        override fun getJsonParams(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("tab_name", tab_name)
            jsonObject.put("has_results", has_results)
            return jsonObject
        }
    }

    /**
     * 自定义按钮点击上报，只上报非空字段
     */
    class CustomButtonClickEvent : ReportEvent() {
        override val eventId = "buttonClick"
        /**
         * Created once per instance and filled in place by getJsonParams, so keys from one call
         * remain in later calls; a field emptied after an earlier call keeps its previous value in
         * the payload, and the log call in report already writes into this object.
         */
        val params = JSONObject()
        var subsub_tab_name = ""
        var current_page = ""
        var click_type = ""
        /** Further fields by name, sent by the same non-empty rule. */
        val params_2 = HashMap<String, String>()

        /**
         * Fixed fields go in first and params_2 entries after, so a params_2 entry with the same
         * name as a fixed field replaces it; e.g. current_page "home" plus params_2
         * {"current_page":"feed"} sends feed.
         */
        override fun getJsonParams(): JSONObject {
            if (subsub_tab_name.isNotEmpty()) {
                params.put("subsub_tab_name", subsub_tab_name)
            }
            if (current_page.isNotEmpty()) {
                params.put("current_page", current_page)
            }
            if (click_type.isNotEmpty()) {
                params.put("click_type", click_type)
            }
            // Empty values in params_2 are skipped, e.g. {"a":"", "b":"x"} adds only b; iteration
            // order follows the HashMap, which matters only when keys repeat.
            params_2.forEach { (key, value) -> if (value.isNotEmpty()) params.put(key, value) }
            return params
        }
    }

    /**
     * Every field is written even when empty, so all six keys are always present in the payload.
     */
    class AIQuestionClickEvent : ReportEvent() {
        override val eventId = "optionSelect"
        var question_type = ""
        var questionID = ""
        var question_content = ""
        var selected_option_content = ""
        var selected_option = ""
        var exposure_page = ""

        override fun getJsonParams(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("question_type", question_type)
            jsonObject.put("questionID", questionID)
            jsonObject.put("question_content", question_content)
            jsonObject.put("selected_option_content", selected_option_content)
            jsonObject.put("selected_option", selected_option)
            jsonObject.put("exposure_page", exposure_page)
            return jsonObject
        }
    }

    /**
     * 播放获取事件
     */
    class PlayExposureEvent : ReportEvent() {
        /**
         * Inherits the base null payload, so report logs this id followed by null.
         */
        override val eventId = "player_room_exposure"
        var qmcRoomName = ""
        var showNumber = 0
    }

    /**
     * 订阅专区
     */
    class SubscribeEvent : ReportEvent() {
        override val eventId = "subscribe"
        var share_type = 0
        var share_page = ""
        var subscribe_id = ""
        var subscribe_name = ""
        var subscribe_status = 1
        var to_page = ""

        /**
         * Each value passes through the companion convert with its own key name, so an installed
         * converter can rewrite values per key; with no converter, defaults send share_type 0,
         * subscribe_status 1 and empty strings for the rest.
         */
        override fun getJsonParams(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("share_type", convert("share_type", share_type))
            jsonObject.put("share_page", convert("share_page", share_page))
            jsonObject.put("subscribe_id", convert("subscribe_id", subscribe_id)) // 订阅id
            jsonObject.put("subscribe_name", convert("subscribe_name", subscribe_name))
            jsonObject.put("subscribe_status", convert("subscribe_status", subscribe_status))
            jsonObject.put("to_page", convert("to_page", to_page))
            return jsonObject
        }
    }

    /**
     * Maps each module constant to the string held in clickModule, e.g. MINE_PAGE to mine_page;
     * the property is a var on a singleton constant, so changing it changes it for every user of
     * that constant.
     */
    enum class ClickModule(var clickModule: String) {
        RECOMMEND("recommend"), CIRCLE("circle"), MINE_PAGE("mine_page"), USER_PAGE("user_page")
    }

    /**
     * 公共按钮点击上报
     */
    class ButtonClickEvent : ReportEvent() {
        override val eventId = "buttonClick"
        var current_page = ""
        var button_ID = ""
        var button_name = ""
        var web_url = ""
        var tab_name = ""
        var current_tab = ""
        var subsub_tab_name = ""
        var sub_tab_name = ""
        var click_type = ""
        var experimentID = emptyList<String>()
        var bucketID = emptyList<String>()
        var exposure_module = ""

        /**
         * current_page, button_ID and button_name are always sent; every other key is added only
         * when its value is non-empty, so a click with only those three set yields a three-key
         * payload.
         */
        override fun getJsonParams(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("current_page", current_page) // 按钮所属页面
            jsonObject.put("button_ID", button_ID) // 按钮ID
            jsonObject.put("button_name", button_name) // 按钮名称
            if (web_url.isNotEmpty()) {
                jsonObject.put("web_url", web_url)
            }
            if (exposure_module.isNotEmpty()) {
                jsonObject.put("exposure_module", exposure_module)
            }
            if (tab_name.isNotEmpty()) {
                jsonObject.put("tab_name", tab_name)
            }
            if (current_tab.isNotEmpty()) {
                jsonObject.put("current_tab", current_tab)
            }
            if (subsub_tab_name.isNotEmpty()) {
                jsonObject.put("subsub_tab_name", subsub_tab_name)
            }
            if (sub_tab_name.isNotEmpty()) {
                jsonObject.put("sub_tab_name", sub_tab_name)
            }
            if (click_type.isNotEmpty()) {
                jsonObject.put("click_type", click_type)
            }
            // Unlike the content events, empty experiment and bucket lists are left out here
            // rather than sent as JSONObject.NULL.
            if (experimentID.isNotEmpty()) {
                jsonObject.put("experimentID", experimentID)
            }

            if (bucketID.isNotEmpty()) {
                jsonObject.put("bucketID", bucketID)
            }
            return jsonObject
        }
    }

    class ButtonClick2Event : ReportEvent() {
        override val eventId = "buttonClick"
        var current_page = ""
        var exposure_module = ""
        var button_ID = ""
        var button_name = ""
        var click_type = ""
        var experimentID = emptyList<String>()
        var bucketID = emptyList<String>()

        /**
         * Four keys are always present even when empty; experimentID, bucketID and click_type
         * appear only when non-empty. It shares the buttonClick id with ButtonClickEvent, so the
         * two differ in which keys they guarantee.
         */
        override fun getJsonParams(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("current_page", current_page)
            jsonObject.put("exposure_module", exposure_module)
            jsonObject.put("button_ID", button_ID)
            jsonObject.put("button_name", button_name)
            if (experimentID.isNotEmpty()) {
                jsonObject.put("experimentID", experimentID)
            }
            if (bucketID.isNotEmpty()) {
                jsonObject.put("bucketID", bucketID)
            }
            if (click_type.isNotEmpty()) {
                jsonObject.put("click_type", click_type)
            }
            return jsonObject
        }
    }

    /**
     * One chosen value with its position in the selection, e.g. SortParam("hot", 0) for the first
     * option.
     */
    data class SortParam(val value: String, val index: Int)

    /**
     * 筛选
     * @param tabName
     * @param selected_List 已选择内容
     * @param paramType
     * @param paramTreeType
     */
    class SelectParamsEvent(
        val tabName: String,
        val selected_List: ArrayList<SortParam>,
        val paramType: String,
        val paramTreeType: String
    ) : ReportEvent() {
        /**
         * Overrides only the id, so report logs select_params with a null payload.
         */
        override val eventId = "select_params"
    }

    /**
     * Each constant carries a fixed display label in type, which callers read instead of the
     * constant name.
     */
    enum class TagType(val type: String) {
        COMMUNITY("圈子"),
        SURVEY("投票组"),
        GAME("赛事"),
        MATCH("赛程"),
        TEAM("车队"),
        ATHLETE("车手")
    }

    /**
     * 分享文章事件
     */

    /**
     * 只带事件名的点击上报
     */
    class SimpleClickEvent(override val eventId: String) : ReportEvent()

    /**
     * 运营位(头条)点击
     */
    class BannerOperationEvent(val title: String?, val atype: String?) : ReportEvent() {
        /**
         * A null title or atype becomes an empty string, so both keys are always present.
         */
        override val eventId = "operatingPositionClick"
        override fun getJsonParams(): JSONObject {
            val params = JSONObject()
            params.put("operating_name", title.orEmpty())
            params.put("content_type", atype.orEmpty())
            return params
        }
    }

    /**
     * 赛程列表比赛点击
     */
    class MatchItemClickEvent(
        val gameStatus: String?,
        val startTime: String?,
        val leftName: String?,
        val rightName: String?
    ) : ReportEvent() {
        override val eventId = "gameCardsClick"
        override fun getJsonParams(): JSONObject {
            val params = JSONObject()
            params.put("game_status", gameStatus.orEmpty())
            params.put("start_time", startTime.orEmpty())
            // Builds the pair of team names and drops empty ones, e.g. leftName "A" and rightName
            // null give ["A"], and two nulls give an empty list, which is still put.
            params.put("team_list", listOf(leftName.orEmpty(), rightName.orEmpty()).filter { it.isNotEmpty() })
            return params
        }
    }

    /**
     * 注销成功
     */
    class UserUnRegisteredSuccessEvent(val login_type: Int, val userId: String?, val phone: String?) : ReportEvent() {
        override val eventId = "deleteID_success"
        override fun getJsonParams(): JSONObject {
            val params = JSONObject()
            // login_type goes through loginType, so 0 reports the first label and any other number
            // the second; a null userId reports memberID as an empty string.
            params.put("login_type", loginType(login_type))
            params.put("memberID", userId.orEmpty())
            return params
        }
    }

    class ConfigListRequestEvent : ReportEvent() {
        /**
         * Overrides only the id; report logs config_list_request with a null payload.
         */
        override val eventId = "config_list_request"
    }

    /**
     * Shared payload for open-screen events; the four content keys are always written, while the
     * ad keys depend on the two ad fields below.
     */
    open class OpenScreenEvent : ReportEvent() {
        var open_screen_content: String = ""
        var open_screen_content_detail: String = ""
        var is_advertise: Boolean = false
        var network_firm_id: Int? = null
        var ad_provider: String = ""
        var brand: List<String> = emptyList()
        override fun getJsonParams(): JSONObject {
            val params = JSONObject()
            params.put("open_screen_content", open_screen_content)
            params.put("open_screen_content_detail", open_screen_content_detail)
            params.put("is_advertise", is_advertise)
            params.put("brand", brand)
            // ad_firm_id appears only when a numeric id is set and a null leaves the key out;
            // ad_provider follows the non-empty rule.
            network_firm_id?.let {
                params.put("ad_firm_id", it)
            }
            if (ad_provider.isNotEmpty()) {
                params.put("ad_provider", ad_provider)
            }
            return params
        }
    }

    /**
     * Overrides nothing but the id, which is a constructor parameter with a default, so it reports
     * with a null payload.
     */
    class LoginButtonClick(override val eventId: String = "clickLoginButton") : ReportEvent() {
    }

    class BrowseLoginPopupWindowEvent(override val eventId: String = "browseLoginPopupWindow") :
        ReportEvent() {
        var touch_scene: String = ""
        var popup_window_title: String = ""

        /**
         * Both keys are written even when empty; the return type is nullable but this override
         * always returns an object.
         */
        override fun getJsonParams(): JSONObject? {
            val jsonObject = JSONObject()
            jsonObject.put("touch_scene", touch_scene)
            jsonObject.put("popup_window_title", popup_window_title)
            return jsonObject
        }
    }

    /**
     * The properties are declared below getJsonParams but read when the method runs, so
     * declaration order does not matter. is_success defaults to true and failure_reason is sent
     * even when empty, so a failed login needs both set.
     */
    class LoginEvent(override val eventId: String = "login") : ReportEvent() {

        override fun getJsonParams(): JSONObject? {
            val jsonObject = JSONObject()
            jsonObject.put("login_way", login_way)
            jsonObject.put("is_success", is_success)
            jsonObject.put("touch_scene", touch_scene)
            jsonObject.put("failure_reason", failure_reason)
            return jsonObject
        }

        var touch_scene: String = ""
        var login_way: String = ""
        var is_success: Boolean = true
        var failure_reason: String = ""
    }

    /**
     * Reported under the shared buttonClick id by default; all five keys are always written, so
     * empty follow lists go out as empty strings.
     */
    class TeamAttentionEvent(override val eventId: String = "buttonClick") : ReportEvent() {
        var current_page: String = ""
        var exposure_module: String = ""
        var team_follow_list: String = ""
        var new_followed_team: String = ""
        var new_unfollowed_team: String = ""

        override fun getJsonParams(): JSONObject? {
            val jsonObject = JSONObject()
            jsonObject.put("current_page", current_page)
            jsonObject.put("exposure_module", exposure_module)
            jsonObject.put("team_follow_list", team_follow_list)
            jsonObject.put("new_followed_team", new_followed_team)
            jsonObject.put("new_unfollowed_team", new_unfollowed_team)
            return jsonObject
        }
    }

    /**
     * Shared playback payload for PlayStartEvent and PlayStopEvent, combining the AB-test lists,
     * position, ext-json and community-user interfaces; the order of puts in getJsonParams decides
     * which value wins when keys collide.
     */
    open class PlayBaseEvent : ReportEvent(), ABTestReportParams,
        PositionExposureAble, ExtJsonReportAble, CommunityUserReportAble {
        /**
         * When true, getJsonParams skips the buildCommunityUser step; the false default lets it
         * run.
         */
        var isShipCommunityUser = false
        var is_recommended: Boolean = false
        var articleID: String = ""
        var content_type: String = ""
        var article_title: String = ""
        var exposure_module: String = ""
        var exposure_tab: String = ""
        var editor: String = ""
        var column: String = ""
        var exposure_page: String = ""
        var release_time: String = ""
        var is_push: String = ""
        var tags: List<String> = emptyList()
        var team_list: List<String> = emptyList()
        var player_list: List<String> = emptyList()
        var playerid_list: List<String> = emptyList()
        var video_type: String = ""

        override var experimentID: List<String> = emptyList()
        override var bucketID: List<String> = emptyList()
        override var retrieveID: List<String> = emptyList()
        /**
         * Starts as an empty string, which makes bindExtJsonToReportParams return without adding
         * keys until a caller sets JSON text.
         */
        override var extJson: String? = ""
        override var exposure_position: String = ""
        override var producer_type: String = ""
        override var producerID: String = ""
        var watch_type = ""
        var page_type = ""
        override fun getJsonParams(): JSONObject? {
            val obj = JSONObject()
            obj.apply {
                // Runs first, so every key written afterwards in this block can replace anything
                // it added under the same name.
                if (!isShipCommunityUser) {
                    buildCommunityUser(this)
                }
                put("article_title", article_title)
                put("articleID", articleID)
                put("editor", editor)
                put("content_type", content_type)
                if (page_type.isNotEmpty()) {
                    put("page_type",page_type)
                }
                if (video_type.isNotEmpty()) {
                    put("video_type",video_type)
                }
                // videos_source and editorID are always sent as empty strings regardless of the
                // event's fields.
                put("videos_source", "")
                put("editorID", "")
                put("exposure_page", exposure_page)
                put("exposure_module", exposure_module)
                // An empty is_push is sent as "0"; any other value is sent unchanged, e.g. "1"
                // stays "1".
                put("is_push", if (this@PlayBaseEvent.is_push.isEmpty()) "0" else this@PlayBaseEvent.is_push)
                put("is_recommended", is_recommended)
                // empty id lists are reported as JSON null
                put("bucketID", bucketID.let { if (it.isEmpty()) JSONObject.NULL else it })
                put("experimentID", experimentID.let { if (it.isEmpty()) JSONObject.NULL else it })
                put("retrieveID", retrieveID.let { if (it.isEmpty()) JSONObject.NULL else it })
                // exposure_position is written only when canExposurePosition allows it; an empty
                // value is still sent here, unlike BaseContentEvent, which also requires it to be
                // non-empty.
                if (canExposurePosition()) {
                    put("exposure_position", exposure_position)
                }
                // watch_type is always written, empty or not.
                put("watch_type",watch_type)
                if (exposure_tab.isNotEmpty()) {
                    put("exposure_tab", exposure_tab)
                }
                // Runs last, so a key in extJson overrides the value computed above, e.g. extJson
                // {"exposure_page":"x"} replaces the exposure_page field.
                bindExtJsonToReportParams(this)
            }
            return obj
        }

    }

    /**
     * The id is mutable, so the same stop payload can be reported under another event id.
     */
    class PlayStopEvent(override var eventId: String = "content_stopWatchVideos") : ReportEvent.PlayBaseEvent() {
        var stop_play_way = ""
        var play_actualDuration = 0
        var play_count = 0
        var play_duration = 0L
        var videos_duration = 0L
        var playDuration: Long = 0
        var play_result = "success"

        /**
         * Adds the stop metrics on top of the PlayBaseEvent payload; the safe call follows the
         * nullable signature, though the base returns an object. These puts come after the base's
         * extJson merge, so they replace any extJson key of the same name.
         */
        override fun getJsonParams(): JSONObject? {
            return super.getJsonParams()?.apply {
                put("stop_play_way", stop_play_way)
                put("videos_duration", videos_duration)
                put("play_duration", play_duration)
                put("play_actualDuration", play_actualDuration)
                put("play_count", play_count)
            }
        }
    }

    /**
     * Same playback payload under the content_watchVideos id; the extra put writes watch_type
     * after the extJson merge, so the field wins over an extJson entry of that name.
     */
    class PlayStartEvent(override var eventId: String = "content_watchVideos") : PlayBaseEvent() {

        override fun getJsonParams(): JSONObject? {
            return super.getJsonParams()?.apply {
                put("watch_type", watch_type)
            }
        }
    }

    /**
     * Reports the plain BaseContentEvent payload; the constructor argument becomes the id through
     * BaseContentEvent's constructor.
     */
    class DownloadImagesEventBase(eventId: String = "content_downloadPhotos") : BaseContentEvent(eventId)

    class FollowGuidanceExposureEvent(override var eventId: String = "followGuidanceExposure"): ReportEvent() {
        companion object {
            /**
             * Values callers can assign to exposure_type.
             */
            const val exposure_type_text = "text"
            const val exposure_type_card = "card"
        }

        var exposure_page: String = ""
        var exposure_type: String = ""
        var team_list: List<String> = emptyList()
        var player_list: List<String> = emptyList()
        /**
         * exposure_type and exposure_page are always written; player and team lists only when
         * non-empty, so an exposure without names has just two keys.
         */
        override fun getJsonParams(): JSONObject = JSONObject().also {
            it.put("exposure_type", exposure_type)
            it.put("exposure_page", exposure_page)
            if (player_list.isNotEmpty()) it.put("player_list", player_list)
            if (team_list.isNotEmpty()) it.put("team_list", team_list)
        }
    }

    class FeedExposureEvent(eventId: String = "content_Exposure"): AbTestBaseContentEvent(eventId), CommunityUserReportAble {

        override var producer_type: String = ""
        override var producerID: String = ""
        /**
         * Passes the AB-test content payload to buildCommunityUser and returns what that call
         * returns, so the community-user step sees the AB-test keys already in place.
         */
        override fun getJsonParams(): JSONObject = buildCommunityUser(super.getJsonParams())
    }

    class FeedClickEvent(eventId: String = "content_Click"): AbTestBaseContentEvent(eventId), CommunityUserReportAble {

        override var producer_type: String = ""
        override var producerID: String = ""
        /**
         * Same construction as FeedExposureEvent, under the content_Click id by default.
         */
        override fun getJsonParams(): JSONObject = buildCommunityUser(super.getJsonParams())
    }

    class TopOnExposure(override var eventId: String = "topOnExposure"): ReportEvent() {

        var exposure_page: String = ""
        var exposure_module: String = ""
        var ad_firm_id: String? = null
        var network_firm_id: Int? = null
        override fun getJsonParams(): JSONObject = JSONObject().also {
            it.put("exposure_page", exposure_page)
            it.put("exposure_module", exposure_module)
            // A null ad_firm_id makes JSONObject.put drop the key, so with both ids unset the
            // payload has only the two exposure keys; with ad_firm_id "a" and network_firm_id 7
            // the key ends as 7.
            it.put("ad_firm_id", ad_firm_id)
            // a known network firm id replaces ad_firm_id under the same key
            if (network_firm_id != null) {
                it.put("ad_firm_id", network_firm_id)
            }
        }

    }

    /**
     * Same key rules as TopOnExposure under the topOnClick id; the properties are declared in
     * another order but the payload has the same shape.
     */
    class TopOnClick(override var eventId: String = "topOnClick"): ReportEvent() {
        var exposure_page: String = ""
        var exposure_module: String = ""
        var network_firm_id: Int? = null
        var ad_firm_id: String? = null
        override fun getJsonParams(): JSONObject = JSONObject().also {
            it.put("exposure_page", exposure_page)
            it.put("exposure_module", exposure_module)
            it.put("ad_firm_id", ad_firm_id)
            // a known network firm id replaces ad_firm_id under the same key
            if (network_firm_id != null) {
                it.put("ad_firm_id", network_firm_id)
            }
        }
    }

    class BrowseArticleEvent(eventId: String = "content_browseArticleDetailsPage"): AbTestBaseContentEvent(eventId) {

        var article_length: Int = 0

        var is_push: String = ""

        var tab_name: String = ""
        /**
         * Builds a fresh object instead of calling the BaseContentEvent chain, so extJson is not
         * merged and the base's non-empty checks do not apply: empty titles and ids are still
         * sent. editorID and article_source are always empty strings.
         */
        override fun getJsonParams(): JSONObject = JSONObject().also {
            // ifEmpty swaps an empty list for JSONObject.NULL, keeping the key with a JSON null,
            // e.g. experimentID [] gives "experimentID":null while ["e1"] is sent as the list.
            it.put("experimentID", experimentID.ifEmpty { JSONObject.NULL })
            it.put("bucketID", bucketID.ifEmpty { JSONObject.NULL })
            it.put("retrieveID", retrieveID.ifEmpty { JSONObject.NULL })
            it.put("is_push", is_push.ifEmpty { "0" })
            it.put("article_title", article_title)
            it.put("articleID", articleID)
            // editor is nullable; a null editor makes put drop the key rather than send null, and
            // the same holds for a null is_recommended below.
            it.put("editor", editor)

            it.put("content_type", content_type)
            it.put("editorID","")
            it.put("article_source","")
            it.put("exposure_page", exposure_page)
            it.put("exposure_module", exposure_module)

            it.put("is_recommended", is_recommended)
            it.put("article_length", article_length)

            if (canExposurePosition()) {
                it.put("exposure_position", exposure_position)
            }

            if (exposure_tab.isNotEmpty()) {
                it.put("exposure_tab", exposure_tab)
            }
            if (click_type.isNotEmpty()) {
                it.put("click_type", click_type)
            }
            if (tab_name.isNotEmpty()) {
                // tab_name is the only value here routed through the companion converter, and only
                // when non-empty.
                it.put("tab_name", convert("tab_name", tab_name))
            }
        }
    }

    class UserCollectionEvent(eventId: String = "content_collectArticle") :
        AbTestBaseContentEvent(), CommunityUserReportAble {
        /**
         * The constructor parameter initialises this override, so the reported id is the one given
         * here; the super call receives AbTestBaseContentEvent's default id, which this property
         * hides.
         */
        override var eventId: String = eventId

        override var producer_type: String = ""
        override var producerID: String = ""

        var operation_type = ""
        var current_page = ""

        /**
         * Takes the AB-test payload, hands it to buildCommunityUser, then adds operation_type and
         * current_page, which replace same-named keys from either earlier step; the object from
         * super is what gets returned.
         */
        override fun getJsonParams(): JSONObject = super.getJsonParams().also {
            buildCommunityUser(it)
            it.put("operation_type", operation_type)
            it.put("current_page", current_page)
        }
    }

    class UserFavEvent(override var eventId: String = "content_likeArticle"): AbTestBaseContentEvent(), CommunityUserReportAble {
        override var producer_type: String = ""
        override var producerID: String = ""

        var current_page = ""
        var operation_type = ""

        /**
         * Same sequence as UserCollectionEvent under the content_likeArticle id, with current_page
         * put before operation_type.
         */
        override fun getJsonParams(): JSONObject = super.getJsonParams().also {
            buildCommunityUser(it)
            it.put("current_page", current_page)
            it.put("operation_type", operation_type)
        }
    }

    /**
     * Builds on BaseContentEvent rather than the AB-test base, so no experiment, bucket or
     * retrieve keys are added.
     */
    class UserCommentEvent(override var eventId: String = "commentOperation"): BaseContentEvent(),
        CommunityUserReportAble {
        override var producer_type: String = ""
        override var producerID: String = ""

        var commentID = ""
        var operation_type = ""
        var operation_hierarchy = ""
        var report_reason = ""

        override fun getJsonParams(): JSONObject = super.getJsonParams().also {
            buildCommunityUser(it)
            it.put("commentID", commentID)
            it.put("operation_type", operation_type)
            it.put("operation_hierarchy", operation_hierarchy)
            // report_reason is left out when empty; the other three comment keys are always
            // present.
            if (report_reason.isNotEmpty()) {
                it.put("report_reason", report_reason)
            }
        }
    }

    /**
     * Like BrowseArticleEvent it writes a fresh object without the base chain or extJson, adding
     * browse_duration and leaving out tab_name.
     */
    class BrowseArticleExitEvent(eventId: String = "content_exitArticleDetailsPage") : AbTestBaseContentEvent(eventId) {

        var article_length: Int = 0

        var browse_duration: Long = 0

        var is_push: String = ""

        override fun getJsonParams(): JSONObject {
            val jsonParams = JSONObject()
            jsonParams.put("browse_duration", browse_duration)
            // an empty push flag is reported as "0"
            jsonParams.put("is_push", if (is_push.isEmpty()) "0" else is_push)
            // Empty experiment, bucket and retrieve lists are sent as JSONObject.NULL so the keys
            // stay present with a JSON null.
            jsonParams.put("experimentID", if (experimentID.isEmpty()) JSONObject.NULL else experimentID)
            jsonParams.put("bucketID", if (bucketID.isEmpty()) JSONObject.NULL else bucketID)
            jsonParams.put("retrieveID", if (retrieveID.isEmpty()) JSONObject.NULL else retrieveID)
            jsonParams.put("article_title", article_title)
            jsonParams.put("articleID", articleID)
            jsonParams.put("editor", editor)
            jsonParams.put("content_type", content_type)
            jsonParams.put("editorID", "")
            jsonParams.put("article_source", "")
            jsonParams.put("exposure_page", exposure_page)
            jsonParams.put("exposure_module", exposure_module)
            jsonParams.put("is_recommended", is_recommended)
            jsonParams.put("article_length", article_length)
            if (canExposurePosition()) {
                jsonParams.put("exposure_position", exposure_position)
            }
            if (exposure_tab.isNotEmpty()) {
                jsonParams.put("exposure_tab", exposure_tab)
            }
            if (click_type.isNotEmpty()) {
                jsonParams.put("click_type", click_type)
            }
            return jsonParams
        }
    }

    class ShareActivityEvent(override var eventId:String = "activity_share") : ReportEvent() {

        var activity_type = ""

        var activity_name = ""

        var exposure_page = ""

        var share_way = ""

        /**
         * All four activity keys are written, empty or not.
         */
        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("activity_type",activity_type)
                put("activity_name",activity_name)
                put("exposure_page",exposure_page)
                put("share_way",share_way)
            }
        }
    }

    class ShareEvent(override var eventId: String = "content_shareArticle") : AbTestBaseContentEvent(), CommunityUserReportAble {

        override var producer_type: String = ""

        override var producerID: String = ""

        var share_type = 0

        var share_way: String = ""

        var current_page: String = ""

        var operation_position: String = ""

        override fun getJsonParams(): JSONObject {
            // The AB-test payload gets the community-user step, then share_way, current_page and
            // operation_position, which override any earlier same-named key.
            val jsonParams = super.getJsonParams()
            buildCommunityUser(jsonParams)
            jsonParams.put("share_way", share_way)
            jsonParams.put("current_page", current_page)
            jsonParams.put("operation_position", operation_position)
            return jsonParams
        }
    }

    /**
     * Open so GameCardClick can reuse this payload under another id.
     */
    open class GameCardExposure(override var eventId:String = "gameCardsExposure") : ReportEvent() {

        var season_type: Int? = null

        var competition_status: Int? = null //竞技状态

        var card_name  : String? = ""//卡片名称

        var current_page  : String? = ""

        var card_status : String? = ""

        var team_list : List<String> = emptyList()

        var competition_team_follow_list : List<String> = emptyList()

        var experimentID : List<String> = emptyList()

        var bucketID : List<String> = emptyList()

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("card_name",card_name)
                put("current_page",current_page)
                // competition_status and season_type are nullable Ints; a null makes put drop the
                // key, and card_name, current_page and card_status drop out the same way when
                // null.
                put("competition_status",competition_status)
                put("card_status",card_status)
                // Empty team lists are kept as JSONObject.NULL while empty experiment and bucket
                // lists are omitted, so the two list kinds differ on empty input.
                put("team_list",if (team_list.isEmpty()) JSONObject.NULL else team_list)
                put("competition_team_follow_list",if (competition_team_follow_list.isEmpty()) JSONObject.NULL else competition_team_follow_list)
                put("season_type",season_type)
                if (!experimentID.isNullOrEmpty()) {
                    put("experimentID", experimentID)
                }
                if (!bucketID.isNullOrEmpty()) {
                    put("bucketID", bucketID)
                }
            }
        }

    }

    open class GameInterfaceFailExposure(override var eventId: String = "interfaceFailed") : ReportEvent() {
        var current_page  : String? = ""

        var interface_module  : String? = ""//接口、模块

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("current_page", current_page)
                put("interface_module", interface_module)
            }
        }
    }

    /**
     * The super constructor receives the fixed click literal, while this class's eventId override
     * returns the caller's id, so the reported id is the one given here with the GameCardExposure
     * payload.
     */
    class GameCardClick(override var eventId: String = "gameCardsClick") : GameCardExposure("gameCardsClick")

    /**
     * Same pattern for the interface-failure payload: a fixed literal goes to the super
     * constructor and the override carries the reported id.
     */
    class GameInterfaceFail(override var eventId: String = "interfaceFailed") : GameInterfaceFailExposure("interfaceFailed")

    class VideoTabClickEvent : ReportEvent() {
        override val eventId: String
            get() = "buttonClick"

        var current_page: String = ""
        var page_type: String = ""
        var clickable_button: List<String> = emptyList()
        var tab_name: String = ""
        /**
         * competition_status and season_type default to 0, so they are sent unless a caller sets
         * them to null, which drops the key; the id is a constant getter that cannot be changed.
         */
        var competition_status: Int? = 0
        var team_list: List<String> = emptyList()
        var season_type: Int? = 0
        var button_name: String = ""

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("current_page", current_page)
                put("page_type", page_type)
                put(
                    "clickable_button",
                    if (clickable_button.isEmpty()) JSONObject.NULL else clickable_button
                )
                put("tab_name", tab_name)
                put("competition_status", competition_status)
                // Empty clickable_button and team lists are sent as JSONObject.NULL.
                put("team_list", if (team_list.isEmpty()) JSONObject.NULL else team_list)
                put("season_type", season_type)
                put("button_name", button_name)
            }
        }
    }

    /**
     * Five operating-position keys, all always written, under a fixed exposure id;
     * HomeGiftActivityClick sends the same keys under the click id.
     */
    class HomeGiftActivityExposure : ReportEvent() {
        override val eventId: String
            get() = "operatingPositionExposure"

        var operating_type = ""
        var operating_name = ""
        var all_activity = ""
        var exposure_page = ""
        var exposure_module = ""

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("operating_type",operating_type)
                put("operating_name",operating_name)
                put("all_activity",all_activity)
                put("exposure_page",exposure_page)
                put("exposure_module",exposure_module)
            }
        }
    }

    class MaskGuildExposure : ReportEvent() {
        override val eventId: String
            get() = "\$AppViewScreen"
        var title: String = ""
        var experimentID: List<String>? = emptyList()
        var bucketID: List<String>? = emptyList()
        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("\$title", title)
                // The lists are nullable: null drops the key, while an empty list is still put.
                // The id and the title key carry a literal dollar sign, escaped in the strings.
                put("experimentID", experimentID)
                put("bucketID", bucketID)
            }
        }
    }

    // * 站点点击埋点
    class MaskGuildClickEvent : ReportEvent() {
        /**
         * Fixed buttonClick id with only page and button name, both always written.
         */
        override val eventId: String get() = "buttonClick"
        var current_page: String = "" // 页面名(中文）
        var button_name: String = "" // 点击的按钮
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                params.put("current_page", current_page)
                params.put("button_name", button_name)
                return params
            }
    }

// * 关注宝箱点击
    class FollowTeams : ReportEvent() {
        /**
         * Fixed buttonClick id; all three keys are written even when empty.
         */
        override val eventId: String get() = "buttonClick"
        var current_page: String = ""
        var exposure_module: String = ""
        var button_name: String = ""
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                params.put("current_page", current_page)
                params.put("exposure_module", exposure_module)
                params.put("button_name", button_name)
                return params
            }
    }

    // 礼物在首页的活动点击
    class HomeGiftActivityClick : ReportEvent() {
        /**
         * Same five keys as HomeGiftActivityExposure, all always written, under the click id.
         */
        override val eventId: String get() = "operatingPositionClick"
        var operating_type: String = ""
        var operating_name: String = ""
        var all_activity: String = ""
        var exposure_page: String = ""
        var exposure_module: String = ""
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                params.put("operating_type", operating_type)
                params.put("operating_name", operating_name)
                params.put("all_activity", all_activity)
                params.put("exposure_page", exposure_page)
                params.put("exposure_module", exposure_module)
                return params
            }
    }

    // * 新手任务点击
    class NewUserGuideClick : ReportEvent() {
        /**
         * Same two-key shape as MaskGuildClickEvent under the same buttonClick id.
         */
        override val eventId: String get() = "buttonClick"
        var current_page: String = "" // 当前页面的名称
        var button_name: String = "" // 点击的按钮名字
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                params.put("current_page", current_page)
                params.put("button_name", button_name)
                return params
            }
    }

    // 新手引导页的曝光
    class NewUserGuideScreen : ReportEvent() {
        override val eventId: String get() = "\$AppStart"
        var experimentID: List<String> = listOf() // 灰度实验实验列表
        var bucketID: List<String> = listOf() // 灰度实验桶列表
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                // Reported under the literal $AppStart id; both lists are written even when empty,
                // unlike the events that omit or null them.
                params.put("experimentID", experimentID)
                params.put("bucketID", bucketID)
                return params
            }
    }

    // 首页热门资讯运营位曝光
    class HomeHotNewsExposure : ReportEvent() {
        /**
         * Hot-news position exposure; the five keys are always written, and HomeHotNewsClick sends
         * the same shape under the click id.
         */
        override val eventId: String get() = "operatingPositionExposure"
        var articleID: String = ""
        var article_title: String = ""
        var exposure_page: String = ""
        var exposure_module: String = ""
        var exposure_position: String = ""
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                params.put("articleID", articleID)
                params.put("article_title", article_title)
                params.put("exposure_page", exposure_page)
                params.put("exposure_module", exposure_module)
                params.put("exposure_position", exposure_position)
                return params
            }
    }

    // 首页热门资讯运营位点击
    class HomeHotNewsClick : ReportEvent() {
        override val eventId: String get() = "operatingPositionClick"
        var articleID: String = ""
        var article_title: String = ""
        var exposure_page: String = ""
        var exposure_module: String = ""
        var exposure_position: String = ""
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                params.put("articleID", articleID)
                params.put("article_title", article_title)
                params.put("exposure_page", exposure_page)
                params.put("exposure_module", exposure_module)
                params.put("exposure_position", exposure_position)
                return params
            }
    }

    // 首页关注球显示人关注按钮埋点
    class HomeAttentionBtnClickEvent : ReportEvent() {
        override val eventId: String get() = "buttonClick"
        var current_page: String = "" // 页面名(中文）
        var button_name: String = "" // 点击的按钮
        var team_list: List<String> = emptyList() // 可以有多个
        var player_list: List<String> = emptyList() // 可以有多个
        var click_type: String = "" // 点击类型
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                params.put("current_page", current_page)
                params.put("button_name", button_name)
                // Lists are added only when non-empty; click_type and the page and button strings
                // are always sent.
                if (player_list.isNotEmpty()) {
                    params.put("player_list", player_list)
                }
                if (team_list.isNotEmpty()) {
                    params.put("team_list", team_list)
                }
                params.put("click_type", click_type)
                return params
            }
    }

    // 视频详情页关注球显示人关注按钮埋点
    class VideoDetailRecommentExposure : ReportEvent() {
        /**
         * Sends the same keys under the same id as FollowGuidanceExposureEvent, with the same
         * non-empty rule for lists.
         */
        override val eventId: String get() = "followGuidanceExposure"
        var exposure_page: String = ""
        var exposure_type: String = ""
        var player_list: List<String> = emptyList() // 可以有多个
        var team_list: List<String> = emptyList() // 可以有多个
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                params.put("exposure_type", exposure_type)
                params.put("exposure_page", exposure_page)
                if (player_list.isNotEmpty()) {
                    params.put("player_list", player_list)
                }
                if (team_list.isNotEmpty()) {
                    params.put("team_list", team_list)
                }
                return params
            }
    }

    // * 会话tab点击
    class MsgTabClickEvent : ReportEvent() {
        /**
         * All four keys are always sent, including button_ID when empty.
         */
        override val eventId: String get() = "buttonClick"
        var current_page: String = "" // 页面名(中文）
        var tab_name: String = "" // 当前所在tab名
        var button_name: String = "" // 点击的按钮
        var button_ID: String = ""
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                params.put("current_page", current_page)
                params.put("tab_name", tab_name)
                params.put("button_name", button_name)
                params.put("button_ID", button_ID)
                return params
            }
    }

    // 商品曝光事件
    class GoodsExposureEvent : ReportEvent() {
        /**
         * The id is a var with a default, so a caller may rename it; all five goods keys are
         * always sent, and GoodsClickEvent mirrors them under the click id.
         */
        override var eventId: String = "goodsExposure"
        var goods_name: String = "" // 商品名称
        var goods_unit_price: String = "" // 商品价格
        var exposure_page: String = "" // 曝光的页面
        var exposure_tab: String = "" // 曝光的tab名
        var exposure_position: String = "" // 曝光的位置
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                params.put("goods_name", goods_name)
                params.put("goods_unit_price", goods_unit_price)
                params.put("exposure_page", exposure_page)
                params.put("exposure_position", exposure_position)
                params.put("exposure_tab", exposure_tab)
                return params
            }
    }

    // 商品点击事件
    class GoodsClickEvent : ReportEvent() {
        override var eventId: String = "goodsClick"
        var goods_name: String = "" // 商品名称
        var goods_unit_price: String = "" // 商品价格
        var exposure_page: String = "" // 曝光的页面
        var exposure_tab: String = "" // 曝光的tab名
        var exposure_position: String = "" // 曝光的位置
        override fun getJsonParams(): JSONObject {
                val params = JSONObject()
                params.put("goods_name", goods_name)
                params.put("goods_unit_price", goods_unit_price)
                params.put("exposure_page", exposure_page)
                params.put("exposure_position", exposure_position)
                params.put("exposure_tab", exposure_tab)
                return params
            }
    }

    /**
     * 主队或球员赛程位图曝光
     */
    class HomeTeamOrPlayerScheduleExposure : ReportEvent() {
        override val eventId: String = "operatingPositionExposure"

        var operating_type = ""//运营位类型 任意字符串
        var team_list: List<String> = emptyList() //球队id
        var exposure_page = ""//圈当前页面
        var exposure_module = ""//圈当前模块
        var exposure_position = ""//圈当前位置

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("operating_type", operating_type)
                // team_list is written even when empty.
                put("team_list", team_list)
                put("exposure_page", exposure_page)
                put("exposure_module", exposure_module)
                put("exposure_position", exposure_position)
            }
        }
    }

    /**
     * 主队或球员赛程位图点击
     */
    class HomeTeamOrPlayerScheduleClick : ReportEvent() {
        /**
         * Same shape as HomeTeamOrPlayerScheduleExposure under the click id, with team_list also
         * written when empty.
         */
        override val eventId: String = "operatingPositionClick"
        var operating_type = ""//运营位类型 任意字符串
        var team_list: List<String> = emptyList()
        var exposure_page = ""//圈当前页面
        var exposure_module = ""//圈当前模块
        var exposure_position = ""//圈当前位置

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("operating_type", operating_type)
                put("team_list", team_list)
                put("exposure_page", exposure_page)
                put("exposure_module", exposure_module)
                put("exposure_position", exposure_position)
            }
        }
    }

    /**
     *首页AI Chat曝光
     */
    class HomeAIChatExposure : ReportEvent() {
        /**
         * Five keys always written under the operating-position exposure id; HomeAIChaClick sends
         * the same keys under the click id.
         */
        override val eventId: String = "operatingPositionExposure"
        var operating_type = ""//运营位类型 任意字符串
        var topic_name: String = ""//智能红点名字
        var topicID = ""
        var exposure_page = ""
        var exposure_module = ""

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("operating_type", operating_type)
                put("topic_name", topic_name)
                put("topicID", topicID)
                put("exposure_page", exposure_page)
                put("exposure_module", exposure_module)
            }
        }
    }

    /**
     *首页AI Chat点击
     */
    class HomeAIChaClick : ReportEvent() {
        override val eventId: String = "operatingPositionClick"
        var operating_type = ""
        var topic_name: String = ""
        var topicID = ""
        var exposure_page = ""
        var exposure_module = ""

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("operating_type", operating_type)
                put("topic_name", topic_name)
                put("topicID", topicID)
                put("exposure_page", exposure_page)
                put("exposure_module", exposure_module)
            }
        }
    }

    /**
     *Ask nba曝光
     */
    class AskNbaExposureEvent : ReportEvent() {
        /**
         * All six keys are always sent; AskNbaClickEvent carries the same fields under its click
         * id.
         */
        override val eventId: String = "asknbaExposure"
        var article_title: String = ""
        var articleID: String = ""
        var exposure_page: String = ""
        var exposure_module: String = ""
        var exposure_position: String = ""
        var question_content: String = ""

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("article_title", article_title)
                put("articleID", articleID)
                put("exposure_page", exposure_page)
                put("exposure_module", exposure_module)
                put("exposure_position", exposure_position)
                put("question_content", question_content)
            }
        }
    }

    /**
     *Ask nba 点击
     */
    class AskNbaClickEvent : ReportEvent() {
        override val eventId: String = "asknbaClick"
        var article_title: String = ""
        var articleID: String = ""
        var exposure_page: String = ""
        var exposure_module: String = ""
        var exposure_position: String = ""
        var question_content: String = ""

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("article_title", article_title)
                put("articleID", articleID)
                put("exposure_page", exposure_page)
                put("exposure_module", exposure_module)
                put("exposure_position", exposure_position)
                put("question_content", question_content)
            }
        }
    }

    /**
     *購卡点
     */
    class CashPointItemClick : ReportEvent() {
        /**
         * coin_amount is an Int defaulting to 0, so an unset amount is reported as 0.
         */
        override val eventId: String = "virtualCoinClick"
        var current_page = ""
        var coin_amount = 0

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("current_page", current_page)
                put("coin_amount", coin_amount)
            }
        }
    }

    /**
     *虚拟币支付结果
     */
    class payResultReport : ReportEvent() {
        override val eventId: String = "virtualCoinPaymentResult"
        var payment_result = "" //成功 失败
        var orderID = ""
        var payment_channel = ""//通道 google fb 可为空
        var payment_amount = 0 //商品金额 0 失败为空
        var payment_currency = ""
        var payment_time = ""//支付时间 成功 失败都有

        /**
         * Every payment key is written; payment_amount defaults to 0 and the strings to empty, so
         * a caller must set the fields that apply to the outcome.
         */
        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("payment_result", payment_result)
                put("orderID", orderID)
                put("payment_channel", payment_channel)
                put("payment_amount", payment_amount)
                put("payment_currency", payment_currency)
                put("payment_time", payment_time)
            }
        }
    }

    /**
     * Open with a changeable id, so a subclass or caller can reuse the tips payload under another
     * event name.
     */
    open class TipsExposure(override var eventId: String="tipsExposure") : ReportEvent() {
        var tips_title: String = ""//列表名称
        var exposure_page = ""//圈当前页面

        /**
         * Both keys are always written.
         */
        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("tips_title", tips_title)
                put("exposure_page", exposure_page)
            }
        }
    }

    /**
     * 運營位點擊
     */
    class OperatingPositionClick(override var eventId: String="operatingPositionClick") : OperatingPositionExposure("operatingPositionClick") {
        /**
         * Extends the OperatingPositionExposure payload; the super constructor gets the fixed
         * click literal while this class's eventId override returns the caller's id.
         */
        var retrieveID: List<String> = emptyList()//返回ID

        override fun getJsonParams(): JSONObject {
            return super.getJsonParams().apply {
                // retrieveID is added only when non-empty and after the whole parent payload,
                // including its extJson merge, so it replaces an extJson entry of that name.
                if (retrieveID.isNotEmpty()) {
                    put("retrieveID", retrieveID)
                }
            }
        }
    }

    /**
     * 弹幕tips 开关
     */
    open class BulletScreenSwitch(override var eventId: String = "bulletScreenSwitch") : BaseContentEvent() {
        /**
         * Both fields are put after the BaseContentEvent payload and its extJson merge, so they
         * always appear and win over extJson keys of the same name.
         */
        var current_page = ""
        var switch_type = "" //上报值： TipsTogglePanel BulletScreenTogglePanel

        override fun getJsonParams(): JSONObject {
            return super.getJsonParams().apply {
                put("current_page", current_page)
                put("switch_type", switch_type)
            }
        }
    }

    /**
     * 切换弹幕开关
     */
    open class DanmuSwitchChanged(override var eventId: String = "bulletScreenSwitch") :
        BaseContentEvent() {
        /**
         * Uses the same bulletScreenSwitch default id as BulletScreenSwitch but also sends
         * page_type.
         */
        var switch_type = ""  //弹幕开/关
        var page_type =
            ""  //页面类型
        var current_page =""  //当前页面

        override fun getJsonParams(): org.json.JSONObject {
            return super.getJsonParams().apply {
                put("current_page", current_page)
                put("page_type",page_type)
                put("switch_type", switch_type)
            }
        }
    }

    /**
     * 弹幕设置
     */
    open class DanmuScreenSettings(override var eventId: String = "bulletScreenSettings") :
        BaseContentEvent() {

        var current_page =""  //当前页面

        /**
         * Opacity is a Float defaulting to 0, so an unset opacity is sent as zero.
         */
        var opacity_detail =0F  //弹幕透明度
        var page_type =
            ""  //页面类型
        var font_size_detail =""  //弹幕字体大小
        var speed_detail = "" //弹幕速度

        override fun getJsonParams(): org.json.JSONObject {
            return super.getJsonParams().apply {
                put("current_page", current_page)
                put("page_type",page_type)
                put("opacity_detail", opacity_detail)
                put("font_size_detail",font_size_detail)
                put("speed_detail", speed_detail)
            }
        }
    }

    /**
     * AI Bistro 新手引导流程
     */
    open class AIChatGuide(override var eventId: String = "newUserOnboarding") :
        BaseContentEvent() {
        var onboarding_entry =
            ""  //引导入口
        var stepID = ""  //引导步骤
        var step_name = ""  //引导名称

        override fun getJsonParams(): org.json.JSONObject {
            return super.getJsonParams().apply {
                put("onboarding_type", "new_funcion")
                put("onboarding_name", "ai_bistro_onboading_01")
                put("onboarding_entry", onboarding_entry)
                put("stepID", stepID)
                put("step_name", step_name)
                // onboarding_type, onboarding_name and exposure_page are fixed literals; because
                // exposure_page is put after the base payload, it replaces whatever exposure_page
                // field or extJson entry the base wrote.
                put("exposure_page", "page_aiBistro")
            }
        }
    }

    /**
     * 运营模块埋点
     */
    open class OperatingPositionExposure(override var eventId: String = "operatingPositionExposure") :
        BaseContentEvent() {
        //运营模块类型
        var operating_type: String = ""
        //运营模块名称
        var operating_name: String = ""

        //底部搜索词
        var search_bottom_words: String = ""

        //底部词类型
        var bottom_words_type: String = ""

        //品牌id
        var brand: List<String> = emptyList()

        //广告公司id
        var ad_firm_id: String? = null

        //广告提供方
        var ad_provider: String? = null

        /**
         * experiment id/实验对照组id（abtest）	list of strings	
         */
        var experimentID: List<String> = emptyList()
        /**
         * bucket id/桶id（abtest）	list of strings	
         */
        var bucketID: List<String> = emptyList()

        /**
         * This field and the two below are sent only when non-empty.
         */
        var exposure_content = ""  //曝光内容

        /**
         * Held as a string here, unlike the Int fields of the same name in GameCardExposure and
         * VideoTabClickEvent.
         */
        var season_type = ""  //赛季类型
    
        var competition_status = ""  //比赛状态

        /**
         * topic id 主题id
         */
        var topicID: String? = null
        /**
         * topic_name 主题名称
         */
        var topic_name: String? = null
        /**
         * brand, operating_type and operating_name are always written after the BaseContentEvent
         * payload; the other keys follow per-field rules.
         */
        override fun getJsonParams(): org.json.JSONObject {
            return super.getJsonParams().apply {
                put("operating_type", operating_type)
                put("operating_name", operating_name)
                put("brand", brand)
                // ad_firm_id must be both non-null and non-empty to be sent.
                if (ad_firm_id.isNullOrEmpty().not()) {
                    put("ad_firm_id", ad_firm_id)
                }
                if (search_bottom_words.isNotEmpty()) {
                    put("search_bottom_words", search_bottom_words)
                }
                if (bottom_words_type.isNotEmpty()) {
                    put("bottom_words_type", bottom_words_type)
                }
                // ad_provider is sent whenever it is non-null, so an empty string still produces
                // the key, unlike ad_firm_id.
                if (ad_provider != null) {
                    put("ad_provider", ad_provider)
                }
                if (experimentID.isNotEmpty()) {
                    put("experimentID", experimentID)
                }
                if (bucketID.isNotEmpty()) {
                    put("bucketID", bucketID)
                }
                if(exposure_content.isNotEmpty()){
                    put("exposure_content", exposure_content)
                }
                if(season_type.isNotEmpty()){
                    put("season_type", season_type)
                }
                if(competition_status.isNotEmpty()){
                    put("competition_status", competition_status)
                }
                // topicID and topic_name each need a non-null, non-empty value to be sent.
                if((topicID.isNullOrEmpty().not())){
                    put("topicID",topicID)
                }
                if((topic_name.isNullOrEmpty().not())){
                    put("topic_name",topic_name)
                }
            }
        }
    }

    /**
     * Adds experiment, bucket and retrieve lists to the BaseContentEvent payload, each as
     * JSONObject.NULL when empty; the constructor id goes both to this override and to
     * BaseContentEvent, and these puts come after the extJson merge.
     */
    open class AbTestBaseContentEvent(override var eventId: String = "content_Click") :
        BaseContentEvent(eventId),
        ABTestReportParams {
        override var experimentID: List<String> = emptyList()
        override var bucketID: List<String> = emptyList()
        override var retrieveID: List<String> = emptyList()
        override fun getJsonParams(): org.json.JSONObject {
            return super.getJsonParams().apply {
                put("experimentID", if (experimentID.isEmpty()) JSONObject.NULL else experimentID)
                put("bucketID", if (bucketID.isEmpty()) JSONObject.NULL else bucketID)
                put("retrieveID", if (retrieveID.isEmpty()) JSONObject.NULL else retrieveID)
            }
        }

    }

    /**
     * 浏览图文
     */
    class ContentBrowsePhotos(override var eventId: String = "content_browsePhotos") :
        BaseContentEvent(eventId) {
        var collectionPosition = ""

        override fun getJsonParams(): org.json.JSONObject {
            return super.getJsonParams().apply {
                // Sent under collection_position, a different spelling from the property, and only
                // when non-empty.
                if (collectionPosition.isNotEmpty()) {
                    put("collection_position", collectionPosition)
                }
            }
        }
    }

    /**
     * Timing values are strings and are omitted when empty; the content keys are always sent.
     */
    class PerformanceVideoLoading(override var eventId: String = "performanceVideoLoading")  : ReportEvent() {
        var loadingTime  = ""
        var apiWaitingTime = ""
        var article_title  = ""
        var articleID  = ""
        var exposure_page = ""
        var exposure_module = ""
        var exposure_position = ""

        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                if(loadingTime.isNotEmpty()){
                    put("loading_time",loadingTime)
                    }
                if(apiWaitingTime.isNotEmpty()){
                put("api_waiting_time",apiWaitingTime)
                    }
                put("article_title",article_title)
                put("articleID",articleID)
                put("exposure_page",exposure_page)
                put("exposure_module",exposure_module)
                put("exposure_position",exposure_position)
            }
        }
    }

    /**
     * Shared content payload for many events; every key it writes is optional, and the extJson
     * merge runs last.
     */
    open class BaseContentEvent(override var eventId: String = "content_Click") : ReportEvent(), PositionExposureAble,ExtJsonReportAble {
        var article_title: String = ""
        var content_type: String = ""
        var articleID: String = ""
        var editor :String? = ""
        /**
         * Nullable and false by default, so is_recommended is sent as false unless set to true, or
         * left out when set to null.
         */
        var is_recommended : Boolean ? = false
        var team_list: List<String> = emptyList()
        var player_list: List<String> = emptyList()
        var playerid_list: List<String> = emptyList()
        var tags:List<String>? = emptyList()
        var column: String = ""
        var exposure_page: String = ""
        var exposure_tab:String = ""
        var exposure_module: String = ""
        var click_type: String = ""
        override var exposure_position:String = ""
        var release_time: String = ""
        override var extJson: String? = null
        override fun getJsonParams():JSONObject {
            return JSONObject().apply {
                if (article_title.isNotEmpty()) {
                    put("article_title", article_title)
                }
                if (articleID.isNotEmpty()) {
                    put("articleID", articleID)
                }
                if (!editor.isNullOrEmpty()) {
                    put("editor", editor)
                }
                if (content_type.isNotEmpty()) {
                    put("content_type", content_type)
                }
                if (exposure_page.isNotEmpty()) {
                    put("exposure_page", exposure_page)
                }
                if (exposure_module.isNotEmpty()) {
                    put("exposure_module", exposure_module)
                }
                if(is_recommended != null){
                    put("is_recommended", is_recommended)
                }
                // Needs both the interface check and a non-empty value before exposure_position is
                // sent.
                if (canExposurePosition() && exposure_position.isNotEmpty()) {
                    put("exposure_position", exposure_position)
                }
                if (exposure_tab.isNotEmpty()) {
                    put("exposure_tab", exposure_tab)
                }
                if (click_type.isNotEmpty()) {
                    put("click_type", click_type)
                }
                // Merged last, so extJson entries replace same-named keys above; subclasses that
                // put after calling super then replace extJson in turn.
                bindExtJsonToReportParams(this)
            }
        }
    }

    /**
     * PopupWindowEvent payload under the exposure id.
     */
    class ExposurePopupWindowEvent(override val eventId: String = "popupWindowExposure"):PopupWindowEvent(eventId)

    class ClickPopupWindowEvent(override val eventId: String = "popupWindowClick"):PopupWindowEvent(eventId) {
        var button_name :String ? = null
        var operation_type : String ? = null
        override fun getJsonParams():JSONObject {
            val superJsonParams =super.getJsonParams()
            // A null button_name or operation_type makes put drop the key, so the click payload
            // may carry only the base popup keys.
            superJsonParams.put("button_name",button_name)
            superJsonParams.put("operation_type",operation_type)
            return superJsonParams
        }
    }

    //SnackBar相关
    class SnackBarExposureEvent(var snack_bar_title :String ? = null, override val eventId: String = "snackBarExposure"):ReportEvent(){
        /**
         * Defaults to the description of ReportProperties.PopupWindowType.News; a null
         * snack_bar_title drops its key from the payload.
         */
        var snack_bar_type = ReportProperties.PopupWindowType.News.des
        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("snack_bar_title",snack_bar_title)
                put("snack_bar_type",snack_bar_type)
            }
        }
    }

    /**
     * Constructor arguments are copied into mutable properties, so both are required at creation
     * but can be changed before report; snack_bar_type is nullable and dropped when null.
     */
    class SnackBarOperationEvent(snack_bar_title: String, operation_type: String, override val eventId: String = "snackBarOperation"):ReportEvent() {

        var operation_type :String = operation_type
        var snack_bar_title : String = snack_bar_title
        var snack_bar_type : String? = ReportProperties.PopupWindowType.News.des
        var button_name : String = ""
        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("snack_bar_title",snack_bar_title)
                put("snack_bar_type",snack_bar_type)
                put("button_name", button_name)
                put("operation_type",operation_type)
            }
        }
    }

    open class AppPageLeaveEvent:ReportEvent(){
        override val eventId = "\$AppPageLeave"
        var title :String = ""
        var referrer: String = ""
        var event_duration : Double= 0.0
        var tab_name: String = ""
        var customParams:JSONObject? = null
        override fun getJsonParams():JSONObject{
            val jsonObject = JSONObject()
            jsonObject.put("\$title",title)
            jsonObject.put("\$referrer",referrer)
            // event_duration is a Double; JSONObject.put rejects NaN and infinite values with
            // JSONException, which stops report before dispatch.
            jsonObject.put("\$event_duration",event_duration)
            jsonObject.put("tab_name",tab_name)

            // customParams are copied after the fixed keys, so a custom key named tab_name
            // replaces the field's value, e.g. {"tab_name":"x"} sends x.
            customParams?.let {
                val keys =  it.keys()
                keys?.forEach {key->
                    jsonObject.put(key,it.get(key))
                }
            }
           return jsonObject

        }
    }

    /**
     * Same structure as AppPageLeaveEvent without the duration; customParams again go in last and
     * override fixed keys of the same name.
     */
    open class AppViewScreenEvent:ReportEvent(){
        override val eventId = "\$AppViewScreen"
        var title :String = ""
        var referrer: String = ""
        var tab_name: String = ""
        var customParams:JSONObject? = null
        override fun getJsonParams():JSONObject{
            val jsonObject = JSONObject()
            jsonObject.put("\$title",title)
            jsonObject.put("\$referrer",referrer)
            jsonObject.put("tab_name",tab_name)
            customParams?.let {
                val keys =  it.keys()
                keys?.forEach {key->
                    jsonObject.put(key,it.get(key))
                }
            }
            return jsonObject

        }
    }

    /**
     * eventId comes only from the constructor, with no default; subclasses pass their own ids. The
     * fields below getJsonParams are read only when it runs.
     */
    open class PopupWindowEvent(override val eventId: String):ReportEvent() {
        override fun getJsonParams():JSONObject
            {
                return JSONObject().apply {
                    put("popup_window_title", popup_window_title)
                    put("popup_window_button", popup_window_button)
                    put("type", type)
                    // popup_window_type is optional; title, button and type are always sent.
                    if (popup_window_type.isNotEmpty()) {
                        put("popup_window_type", popup_window_type)
                    }
                }
            }

        var popup_window_title :String = ""
        var popup_window_button :String = ""
        var popup_window_type: String = ""
        var type:String = ReportProperties.PopupWindowType.News.des
    }

    class PerformanceVideoWaiting(override var eventId: String = "performanceVideoWaiting"):ReportEvent(){
        var userWaitingtime = ""
        var article_title  : String  = ""//文章标题
        var articleID  : String = ""//文章id
        var exposure_page : String = ""//曝光页面
        var exposure_module : String  = ""//曝光模块
        var exposure_position : String  = ""//曝光位置
        var isPreload :Boolean = false
        override fun getJsonParams():JSONObject{
            val jsonObject = JSONObject()
            // user_waiting_time is sent only when non-empty; is_preload defaults to false and is
            // always sent.
            if(userWaitingtime.isNotEmpty()){
                jsonObject.put("user_waiting_time",userWaitingtime)
            }
            jsonObject.put("article_title",article_title)
            jsonObject.put("articleID",articleID)
            jsonObject.put("exposure_page",exposure_page)
            jsonObject.put("exposure_module",exposure_module)
            jsonObject.put("exposure_position",exposure_position)
            jsonObject.put("is_preload",isPreload)
            return jsonObject
        }
    }

    /**
     * 事件自定义扩展json参数 实现该接口
     */
    interface ExtJsonReportAble{

        /**
         * Default method shared by implementers; it copies every top-level key of the parsed
         * extJson into params, so later puts by the caller decide whether ext values survive.
         */
        @Throws(JSONException::class)
        fun bindExtJsonToReportParams(params:JSONObject){
            // Null or empty extJson adds nothing, which is the starting state for BaseContentEvent
            // (null) and PlayBaseEvent (empty).
            if(extJson.isNullOrEmpty()){
                return
            }
            // an unparsable extJson contributes no parameters
            val extJsonObjMap = try{
                // The Elvis fallback only satisfies the type system; the null check above has
                // already returned.
                val fromJson = JSONObject(extJson?:"")
                HashMap<String, Any>().apply {
                    val iterator = fromJson.keys()
                    while (iterator.hasNext()){
                        val key = iterator.next()
                        put(key,fromJson.get(key))
                    }
                }
            }catch (e:Exception){
                HashMap<String, Any>()
            }
            // Entries are put into params only after parsing completes, so a parse failure leaves
            // params untouched; e.g. {"a":1,"b":"x"} adds a and b, overwriting existing keys of
            // those names.
            extJsonObjMap.forEach { (key, any) ->
                params.put(key,any)
            }
        }

        /**
         * Implementers supply this as a property; the method above reads it on each call.
         */
        var extJson:String?
    }

    // 关注点击
    open class CommunityUserFollowClick : ReportEvent(), CommunityUserReportAble {
        /**
         * The community-user step runs before current_page, so current_page overrides a same-named
         * key it may add; current_tab is sent only when non-empty.
         */
        override val eventId: String = "followClick"
        override var producerID: String = ""
        var current_page: String = ""
        var current_tab: String = ""
        override var producer_type: String = ""
        override fun getJsonParams(): JSONObject {
            val param = JSONObject()
            buildCommunityUser(param)
            param.put("current_page", current_page)
            if (current_tab.isNotEmpty()) {
                param.put("current_tab", current_tab)
            }
            return param
        }
    }

    // 取消关注点击
    open class CommunityUserUnFollowClick : ReportEvent(), CommunityUserReportAble {
        override val eventId: String = "unfollowClick"
        override var producerID: String = ""
        var current_page: String = ""
        var current_tab: String = ""
        override var producer_type: String = ""
        /**
         * Defaults to false and is always sent.
         */
        var is_unfollowed: Boolean = false

        override fun getJsonParams(): JSONObject {
            val param = JSONObject()
            buildCommunityUser(param)
            param.put("current_page", current_page)
            param.put("is_unfollowed", is_unfollowed)
            if (current_tab.isNotEmpty()) {
                param.put("current_tab", current_tab)
            }
            return param
        }
    }

    // 我的页面 - 行为引导事件
    open class MyHomeCoupongClick(override var eventId: String = "operatingPositionClick") : BaseContentEvent() {
        var operating_type: String = ""
        var operating_name: String = ""
        var brand: List<String> = listOf()
        override fun getJsonParams(): JSONObject {
            // After the BaseContentEvent payload, release_time and the exposure keys are put again
            // unconditionally, so they appear even when empty, exposure_position ignores
            // canExposurePosition, and extJson entries of those names are replaced.
            val param = super.getJsonParams()
            param.put("operating_type", operating_type)
            param.put("operating_name", operating_name)
            param.put("brand", brand)
            param.put("release_time", release_time)
            param.put("exposure_page", exposure_page)
            param.put("exposure_module", exposure_module)
            param.put("exposure_position", exposure_position)
            return param
        }
    }

    // 我的页面 - 行为引导事件
    open class MyHomeCoupongPositionExposure(override var eventId: String = "operatingPositionExposure") : BaseContentEvent() {
        /**
         * Same payload as MyHomeCoupongClick under the exposure id by default.
         */
        var operating_type: String = ""
        var operating_name: String = ""
        var brand: List<String> = listOf()
        override fun getJsonParams(): JSONObject {
            val param = super.getJsonParams()
            param.put("operating_type", operating_type)
            param.put("operating_name", operating_name)
            param.put("brand", brand)
            param.put("release_time", release_time)
            param.put("exposure_page", exposure_page)
            param.put("exposure_module", exposure_module)
            param.put("exposure_position", exposure_position)
            return param
        }
    }

    // 我的页面 - 行为引导事件
    open class MyHomeCoupongPositionClick(override var eventId: String = "operatingPositionClick") : BaseContentEvent() {
        /**
         * Same payload as MyHomeCoupongClick, also under the click id by default.
         */
        var operating_type: String = ""
        var operating_name: String = ""
        var brand: List<String> = listOf()
        override fun getJsonParams(): JSONObject {
            val param = super.getJsonParams()
            param.put("operating_type", operating_type)
            param.put("operating_name", operating_name)
            param.put("brand", brand)
            param.put("release_time", release_time)
            param.put("exposure_page", exposure_page)
            param.put("exposure_module", exposure_module)
            param.put("exposure_position", exposure_position)
            return param
        }
    }
}
