package com.midavel.data_treating.event

import org.json.JSONObject

/**
 * Every subclass shown passes null here and overrides eventId with its own value. Several events
 * share "buttonClick" and are told apart only by their params.
 */
abstract class ReportEvent(open val eventId: String?) {
    /**
     * A new empty object is built on each read. Subclasses that add nothing report no params.
     */
    open val jsonParams: JSONObject
        get() {
            return JSONObject()
        }

    // * 站点点击埋点
    class MaskGuildClickEvent : ReportEvent(null) {
        override val eventId: String get() = "buttonClick"
        var current_page: String = "" // 页面名(中文）
        var button_name: String = "" // 点击的按钮
        override val jsonParams: JSONObject
            get() {
                // The params are rebuilt from the current field values on every read. Set the
                // fields before reading, and note that edits to a returned object are not kept.
                val params = JSONObject()
                params.put("current_page", current_page)
                params.put("button_name", button_name)
                return params
            }
    }

// * 关注宝箱点击
    class FollowTeams : ReportEvent(null) {
        override val eventId: String get() = "buttonClick"
        var current_page: String = ""
        var exposure_module: String = ""
        var button_name: String = ""
        override val jsonParams: JSONObject
            get() {
                val params = JSONObject()
                params.put("current_page", current_page)
                params.put("exposure_module", exposure_module)
                params.put("button_name", button_name)
                return params
            }
    }

    // 礼物在首页的活动点击
    class HomeGiftActivityClick : ReportEvent(null) {
        override val eventId: String get() = "operatingPositionClick"
        var operating_type: String = ""
        var operating_name: String = ""
        var all_activity: String = ""
        var exposure_page: String = ""
        var exposure_module: String = ""
        override val jsonParams: JSONObject
            get() {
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
    class NewUserGuideClick : ReportEvent(null) {
        override val eventId: String get() = "buttonClick"
        var current_page: String = "" // 当前页面的名称
        var button_name: String = "" // 点击的按钮名字
        override val jsonParams: JSONObject
            get() {
                val params = JSONObject()
                params.put("current_page", current_page)
                params.put("button_name", button_name)
                return params
            }
    }

    // 新手引导页的曝光
    class NewUserGuideScreen : ReportEvent(null) {
        /**
         * The backslash keeps the dollar sign literal, so the event id is exactly "$AppStart" and
         * not a string template.
         */
        override val eventId: String get() = "\$AppStart"
        var experimentID: List<String> = listOf() // 灰度实验实验列表
        var bucketID: List<String> = listOf() // 灰度实验桶列表
        override val jsonParams: JSONObject
            get() {
                val params = JSONObject()
                // The lists are passed to put as they are, and an empty list is still added.
                params.put("experimentID", experimentID)
                params.put("bucketID", bucketID)
                return params
            }
    }

    // 首页热门资讯运营位曝光
    class HomeHotNewsExposure : ReportEvent(null) {
        /**
         * This has the same fields and keys as HomeHotNewsClick. Only the event id differs.
         */
        override val eventId: String get() = "operatingPositionExposure"
        var articleID: String = ""
        var article_title: String = ""
        var exposure_page: String = ""
        var exposure_module: String = ""
        var exposure_position: String = ""
        override val jsonParams: JSONObject
            get() {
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
    class HomeHotNewsClick : ReportEvent(null) {
        /**
         * Keep the keys in step with HomeHotNewsExposure so the exposure and the click for one
         * article carry the same params.
         */
        override val eventId: String get() = "operatingPositionClick"
        var articleID: String = ""
        var article_title: String = ""
        var exposure_page: String = ""
        var exposure_module: String = ""
        var exposure_position: String = ""
        override val jsonParams: JSONObject
            get() {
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
    class HomeAttentionBtnClickEvent : ReportEvent(null) {
        override val eventId: String get() = "buttonClick"
        var current_page: String = "" // 页面名(中文）
        var button_name: String = "" // 点击的按钮
        var team_list: List<String> = emptyList() // 可以有多个
        var player_list: List<String> = emptyList() // 可以有多个
        var click_type: String = "" // 点击类型
        override val jsonParams: JSONObject
            get() {
                val params = JSONObject()
                params.put("current_page", current_page)
                params.put("button_name", button_name)
                // An empty list leaves the key out entirely instead of sending an empty value.
                // Every other field is always sent, even when it is still "".
                if (player_list.isNotEmpty()) {
                    params.put("player_list", player_list)
                }
                if (team_list.isNotEmpty()) {
                    params.put("team_list", team_list)
                }
                // click_type is always sent, after the optional lists.
                params.put("click_type", click_type)
                return params
            }
    }

    // 视频详情页关注球显示人关注按钮埋点
    class VideoDetailRecommentExposure : ReportEvent(null) {
        override val eventId: String get() = "followGuidanceExposure"
        var exposure_page: String = ""
        var exposure_type: String = ""
        var player_list: List<String> = emptyList() // 可以有多个
        var team_list: List<String> = emptyList() // 可以有多个
        override val jsonParams: JSONObject
            get() {
                val params = JSONObject()
                params.put("exposure_type", exposure_type)
                params.put("exposure_page", exposure_page)
                // Same rule as the attention button click: player_list and team_list are added
                // only when they hold at least one entry.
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
    class MsgTabClickEvent : ReportEvent(null) {
        override val eventId: String get() = "buttonClick"
        var current_page: String = "" // 页面名(中文）
        var tab_name: String = "" // 当前所在tab名
        var button_name: String = "" // 点击的按钮
        /**
         * button_ID is always sent, even when left as "".
         */
        var button_ID: String = ""
        override val jsonParams: JSONObject
            get() {
                val params = JSONObject()
                params.put("current_page", current_page)
                params.put("tab_name", tab_name)
                params.put("button_name", button_name)
                params.put("button_ID", button_ID)
                return params
            }
    }

    // 商品曝光事件
    class GoodsExposureEvent : ReportEvent(null) {
        /**
         * Unlike the other events, the id here is a var, so a caller can reassign it before
         * reporting.
         */
        override var eventId: String = "goodsExposure"
        var goods_name: String = "" // 商品名称
        var goods_unit_price: String = "" // 商品价格
        var exposure_page: String = "" // 曝光的页面
        var exposure_tab: String = "" // 曝光的tab名
        var exposure_position: String = "" // 曝光的位置
        override val jsonParams: JSONObject
            get() {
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
    class GoodsClickEvent : ReportEvent(null) {
        /**
         * The id is a var here too. The fields and keys match GoodsExposureEvent; only the default
         * id differs.
         */
        override var eventId: String = "goodsClick"
        var goods_name: String = "" // 商品名称
        var goods_unit_price: String = "" // 商品价格
        var exposure_page: String = "" // 曝光的页面
        var exposure_tab: String = "" // 曝光的tab名
        var exposure_position: String = "" // 曝光的位置
        override val jsonParams: JSONObject
            get() {
                val params = JSONObject()
                params.put("goods_name", goods_name)
                params.put("goods_unit_price", goods_unit_price)
                params.put("exposure_page", exposure_page)
                params.put("exposure_position", exposure_position)
                params.put("exposure_tab", exposure_tab)
                return params
            }
    }

}
