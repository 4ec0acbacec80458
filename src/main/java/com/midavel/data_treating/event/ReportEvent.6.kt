package com.midavel.data_treating.event

import org.json.JSONObject

/**
 * Subclasses pass null here and return their own event id from getEventId, so the id sent is
 * whatever each subclass holds, never this constructor value.
 */
sealed class ReportEvent(private val eventId: String?) {

    /**
     * 主队或球员赛程位图曝光
     */
    class HomeTeamOrPlayerScheduleExposure : ReportEvent(null) {
        /**
         * Private field that shadows the constructor's null id. HomeAIChatExposure sends this same
         * id, so the two events differ only by their JSON fields.
         */
        private val eventId: String = "operatingPositionExposure"

        var operating_type = ""//运营位类型 任意字符串
        var team_list: List<String> = emptyList() //球队id
        var exposure_page = ""//圈当前页面
        var exposure_module = ""//圈当前模块
        var exposure_position = ""//圈当前位置

        /**
         * Returns the subclass's own non-null id, not the null passed to the parent.
         */
        override fun getEventId(): String? {
            return eventId
        }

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
     * 主队或球员赛程位图点击
     */
    class HomeTeamOrPlayerScheduleClick : ReportEvent(null) {
        /**
         * Shared with HomeAIChaClick. Receivers tell them apart only by the payload keys.
         */
        private val eventId: String = "operatingPositionClick"
        var operating_type = ""//运营位类型 任意字符串
        var team_list: List<String> = emptyList()
        var exposure_page = ""//圈当前页面
        var exposure_module = ""//圈当前模块
        var exposure_position = ""//圈当前位置

        override fun getEventId(): String? {
            return eventId
        }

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
    class HomeAIChatExposure : ReportEvent(null) {
        private val eventId: String = "operatingPositionExposure"
        var operating_type = ""//运营位类型 任意字符串
        var topic_name: String = ""//智能红点名字
        var topicID = ""
        var exposure_page = ""
        var exposure_module = ""

        override fun getEventId(): String? {
            return eventId
        }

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
    class HomeAIChaClick : ReportEvent(null) {
        private val eventId: String = "operatingPositionClick"
        var operating_type = ""
        var topic_name: String = ""
        var topicID = ""
        var exposure_page = ""
        var exposure_module = ""

        override fun getEventId(): String? {
            return eventId
        }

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
    class AskNbaExposureEvent : ReportEvent(null) {
        private val eventId: String = "asknbaExposure"
        var article_title: String = ""
        var articleID: String = ""
        var exposure_page: String = ""
        var exposure_module: String = ""
        var exposure_position: String = ""
        var question_content: String = ""

        override fun getEventId(): String? {
            return eventId
        }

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
    class AskNbaClickEvent : ReportEvent(null) {
        private val eventId: String = "asknbaClick"
        var article_title: String = ""
        var articleID: String = ""
        var exposure_page: String = ""
        var exposure_module: String = ""
        var exposure_position: String = ""
        var question_content: String = ""

        override fun getEventId(): String? {
            return eventId
        }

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
    class CashPointItemClick : ReportEvent(null) {
        private val eventId: String = "virtualCoinClick"
        var current_page = ""
        /**
         * Sent as a JSON number. It stays 0 unless the caller sets it.
         */
        var coin_amount = 0
        override fun getEventId(): String? {
            return eventId
        }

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
    class payResultReport : ReportEvent(null) {
        private val eventId: String = "virtualCoinPaymentResult"
        var payment_result = "" //成功 失败
        var orderID = ""
        var payment_channel = ""//通道 google fb 可为空
        /**
         * This is an Int, so a failed payment still sends 0 unless the caller sets another number.
         */
        var payment_amount = 0 //商品金额 0 失败为空
        var payment_currency = ""
        /**
         * Set on both success and failure, in the caller's own string format.
         */
        var payment_time = ""//支付时间 成功 失败都有

        override fun getEventId(): String? {
            return eventId
        }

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
     * event name through setEventId.
     */
    open class TipsExposure(private var eventId: String="tipsExposure") : ReportEvent(null) {
        var tips_title: String = ""//列表名称
        var exposure_page = ""//圈当前页面

        override fun getEventId(): String? {
            return eventId
        }

        open fun setEventId(eventId: String) {
            this.eventId = eventId
        }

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
    class OperatingPositionClick(private var eventId: String="operatingPositionClick") : OperatingPositionExposure("operatingPositionClick") {
        var retrieveID: List<String> = emptyList()//返回ID
        override fun getEventId(): String? {
            return eventId
        }

        override fun setEventId(eventId: String) {
            this.eventId = eventId
        }

        override fun getJsonParams(): JSONObject {
            // Starts from the parent's payload and adds to it, so parent fields stay in the JSON.
            return super.getJsonParams().apply {
                // The key is left out entirely when the list is empty, rather than sent as an
                // empty value.
                if (retrieveID.isNotEmpty()) {
                    put("retrieveID", retrieveID)
                }
            }
        }
    }

    /**
     * 弹幕tips 开关
     */
    open class BulletScreenSwitch(private var eventId: String = "bulletScreenSwitch") : BaseContentEvent() {
        var current_page = ""
        /**
         * Only the two values TipsTogglePanel and BulletScreenTogglePanel are listed for this
         * field.
         */
        var switch_type = "" //上报值： TipsTogglePanel BulletScreenTogglePanel

        override fun getEventId(): String? {
            return eventId
        }

        override fun setEventId(eventId: String) {
            this.eventId = eventId
        }

        override fun getJsonParams(): JSONObject {
            // JSONObject.put replaces an existing key, so these two values win over any same-named
            // field from BaseContentEvent.
            return super.getJsonParams().apply {
                put("current_page", current_page)
                put("switch_type", switch_type)
            }
        }
    }

}
