package com.midavel.data_treating.event

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.typeconvert.TypeConvert
import com.midavel.logger.NbaLogger
import org.json.JSONException
import org.json.JSONObject

sealed class ReportEvent {

    open val eventId: String = ""

    /**
     * getJsonParams runs once here for the log line and may run again inside DataTreatingManager.
     * Overrides should give the same result on every call.
     */
    open fun report() {
        NbaLogger.i("AppScreenReportAble", "$eventId::${getJsonParams()}")
        DataTreatingManager.reportEvent(this)
    }

    override fun toString(): String {
        // Branches are tested top-down, so a type that matches an earlier branch never reaches a
        // later one. Unlisted types fall back to the bare eventId.
        return when (this) {
            is BaseContentEvent -> "event[$eventId]:相关事件"
            is UserLogout -> "event[$eventId]:用户退出登录"
            is BrowseArticleEvent -> "event[$eventId]:阅读文章"
            is UserCollectionEvent -> "event[$eventId]: 用户收藏事件 是否收藏 $operation_type"
            is LoginWhenSuccess -> "event[$eventId]: 用户登录成功"
            is UserFavEvent -> "event[$eventId]:用户点赞"
            is PlayStopEvent -> "event[$eventId]:播放结束"
            is ShareEvent -> "event[$eventId]:用户分享事件"
            is PlayStartEvent -> "event[$eventId]:播放开始"
            else -> eventId
        }
    }

    /**
     * Events that keep this default report no parameter object, and the log line prints "null".
     */
    open fun getJsonParams(): JSONObject? {
        return null
    }

    /**
     * Nothing in this file overrides this, so every event shown here returns null.
     */
    open fun getParams(): HashMap<String, Any>? {
        return null
    }

    /**
     * Only 0 maps to "qq"; every other value, including negatives, maps to "wechat".
     */
    fun loginType(type: Int): String {
        return if (type == 0) "qq" else "wechat"
    }

    companion object {
        /**
         * This is global and mutable, shared by every event. While it is null, convert returns
         * each value unchanged.
         */
        var convert: TypeConvert? = null

        /**
         * 经 TypeConvert 转换上报值，无转换器或转换结果为空时返回原值
         */
        fun convert(key: String, value: Any?): Any? {
            var c = value
            convert?.apply {
                c = convert(key, value) ?: c
            }
            return c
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
            // Only memberID is set. It may throw JSONException.
            val obj = JSONObject()
            obj.put("memberID", userId)
            return obj
        }

        /**
         * This always returns a new empty object.
         */
        fun getUserProfile(): JSONObject {
            return JSONObject()
        }
    }


    /**
     * 登出
     */
    class UserLogout(override var eventId: String = "login_out") : ReportEvent()

    class OpenScreenExposure(override val eventId: String = "openScreenExposure") : OpenScreenEvent()

    class OpenScreenClick(override val eventId: String = "openScreenClick") : OpenScreenEvent()

    /**
     * 搜索动作的点击上报
     */
    class SearchClickEvent : ReportEvent() {
        override val eventId = "search"
        var source_page = ""
        var key_words = ""
        var key_words_type = ""
        var exposure_position = ""
        override fun getJsonParams(): JSONObject {
            val static1 = JSONObject()
            static1.put("source_page", source_page)
            static1.put("key_words", key_words) // 搜索关键词
            static1.put("key_words_type", key_words_type)
            static1.put("exposure_position", exposure_position)
            return static1
        }
    }

    /**
     * 搜索之后结果进入tab之后的tab已经结果是否存在的上报
     */
    class SearchResultEvent : ReportEvent() {
        override val eventId = "search_result"
        var tab_name = ""
        /**
         * This defaults to true, so a report that never sets it says results exist.
         */
        var has_results = true
        override fun getJsonParams(): JSONObject {
            val static1 = JSONObject()
            static1.put("tab_name", tab_name)
            static1.put("has_results", has_results)
            return static1
        }
    }

    /**
     * 自定义按钮点击上报，只上报非空字段
     */
    class CustomButtonClickEvent : ReportEvent() {
        override val eventId = "buttonClick"
        /**
         * This is one object per event, created at construction. Every getJsonParams call fills
         * and returns this same instance rather than a new one.
         */
        val params = JSONObject()
        var subsub_tab_name = ""
        var current_page = ""
        var click_type = ""

        /**
         * Only non-empty fields are put. A field left as "" is omitted rather than sent empty.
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
            return params
        }
    }

    class AIQuestionClickEvent : ReportEvent() {
        override val eventId = "optionSelect"
        var question_type = ""
        var questionID = ""
        var question_content = ""
        var selected_option_content = ""
        var selected_option = ""
        var exposure_page = ""

        override fun getJsonParams(): JSONObject {
            val static1 = JSONObject()
            static1.put("question_type", question_type)
            static1.put("questionID", questionID)
            static1.put("question_content", question_content)
            static1.put("selected_option_content", selected_option_content)
            static1.put("selected_option", selected_option)
            static1.put("exposure_page", exposure_page)
            return static1
        }
    }

    /**
     * 播放开始
     */
    class PlayStartEvent : PlayBaseEvent() {
        override val eventId = "start_play"
    }

    /**
     * 播放获取事件
     */
    class PlayExposureEvent : ReportEvent() {
        /**
         * getJsonParams is not overridden, so qmcRoomName and showNumber are not part of the
         * parameter object.
         */
        override val eventId = "player_room_exposure"
        var qmcRoomName = ""
        var showNumber = 0
    }

    /**
     * 播放结束
     */
    class PlayStopEvent : PlayBaseEvent() {
        override val eventId = "end_play"
        var playDuration: Long = 0
        /**
         * This defaults to "success" unless the caller sets another result.
         */
        var play_result = "success"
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
        /**
         * This defaults to 1 unless the caller sets another status.
         */
        var subscribe_status = 1
        var to_page = ""

        /**
         * Every value goes through convert, so share_type and subscribe_status may be sent as
         * whatever type the converter returns rather than Int.
         */
        override fun getJsonParams(): JSONObject {
            val static1 = JSONObject()
            static1.put("share_type", convert("share_type", share_type))
            static1.put("share_page", convert("share_page", share_page))
            static1.put("subscribe_id", convert("subscribe_id", subscribe_id)) // 订阅id
            static1.put("subscribe_name", convert("subscribe_name", subscribe_name))
            static1.put("subscribe_status", convert("subscribe_status", subscribe_status))
            static1.put("to_page", convert("to_page", to_page))
            return static1
        }
    }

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
         * current_page, button_ID and button_name are always sent, even when empty. Every other
         * field is added only when non-empty.
         */
        override fun getJsonParams(): JSONObject {
            val k = JSONObject()
            k.put("current_page", current_page) // 按钮所属页面
            k.put("button_ID", button_ID) // 按钮ID
            k.put("button_name", button_name) // 按钮名称
            if (web_url.isNotEmpty()) {
                k.put("web_url", web_url)
            }
            if (exposure_module.isNotEmpty()) {
                k.put("exposure_module", exposure_module)
            }
            if (tab_name.isNotEmpty()) {
                k.put("tab_name", tab_name)
            }
            if (current_tab.isNotEmpty()) {
                k.put("current_tab", current_tab)
            }
            if (subsub_tab_name.isNotEmpty()) {
                k.put("subsub_tab_name", subsub_tab_name)
            }
            if (sub_tab_name.isNotEmpty()) {
                k.put("sub_tab_name", sub_tab_name)
            }
            if (click_type.isNotEmpty()) {
                k.put("click_type", click_type)
            }
            if (experimentID.isNotEmpty()) {
                k.put("experimentID", experimentID)
            }

            if (bucketID.isNotEmpty()) {
                k.put("bucketID", bucketID)
            }
            return k
        }
    }

    class ButtonClick2Event : ReportEvent() {
        /**
         * ButtonClickEvent, ButtonClick2Event and CustomButtonClickEvent all report as
         * "buttonClick". They differ only in which fields they send.
         */
        override val eventId = "buttonClick"
        var current_page = ""
        var exposure_module = ""
        var button_ID = ""
        var button_name = ""
        var click_type = ""
        var experimentID = emptyList<String>()
        var bucketID = emptyList<String>()

        /**
         * Unlike ButtonClickEvent, exposure_module is always sent here, even when empty.
         */
        override fun getJsonParams(): JSONObject {
            val k = JSONObject()
            k.put("current_page", current_page)
            k.put("exposure_module", exposure_module)
            k.put("button_ID", button_ID)
            k.put("button_name", button_name)
            if (experimentID.isNotEmpty()) {
                k.put("experimentID", experimentID)
            }
            if (bucketID.isNotEmpty()) {
                k.put("bucketID", bucketID)
            }
            if (click_type.isNotEmpty()) {
                k.put("click_type", click_type)
            }
            return k
        }
    }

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
         * getJsonParams is not overridden, so the constructor values are not part of the parameter
         * object.
         */
        override val eventId = "select_params"
    }

    enum class TagType(val type: String) {
        COMMUNITY("圈子"),
        SURVEY("投票组"),
        GAME("赛事"),
        MATCH("赛程"),
        TEAM("车队"),
        ATHLETE("车手")
    }

    /**
     * 浏览文章事件,英文名称 browseArticle
     * @param tab_name          子tab名
     */
    class BrowseArticleEvent () : AbTestBaseContentEvent() {
        override val eventId = "browseArticle"
        var tab_name: String = ""
        override fun getJsonParams(): JSONObject {
            val j = super.getJsonParams()

            // tab_name is put after the parent's params, so it replaces any tab_name the parent
            // set. convertParams then applies to the whole merged object.
            j.put("tab_name", convert("tab_name", tab_name))
            return convertParams(j)
        }
    }

    /**
     * 收藏文章事件
     */
    class UserCollectionEvent : AbTestBaseContentEvent(), CommunityUserReportAble {
        override val eventId = "user_collection"
        var operation_type: Int = 0
    }


    /**
     * 分享文章事件
     */

    class ShareEvent : AbTestBaseContentEvent(),
        CommunityUserReportAble {
        override val eventId = "share"
        var share_type = 0
    }

    class ConfigListRequestEvent : ReportEvent() {
        override val eventId = "config_list_request"
    }
}
