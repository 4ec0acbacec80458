package com.midavel.data_treating.event

import com.midavel.data_treating.protocol.CommunityUserReportAble
import org.json.JSONObject

/**
 * Subclasses pass null here and override eventId with their own value, so callers read the
 * subclass id, not the constructor argument.
 */
sealed class ReportEvent(open val eventId: String?) {
    // 关注点击
    open class CommunityUserFollowClick : ReportEvent(null), CommunityUserReportAble {
        override val eventId: String = "followClick"
        override var producerID: String = ""
        var current_page: String = ""
        var current_tab: String = ""
        override var producer_type: String = ""
        override fun getJsonParams(): JSONObject {
            val param = JSONObject()
            buildCommunityUser(param)
            param.put("current_page", current_page)
            // current_tab is left out when empty, while current_page is always sent, even as an
            // empty string.
            if (current_tab.isNotEmpty()) {
                param.put("current_tab", current_tab)
            }
            return param
        }
    }

    // 取消关注点击
    open class CommunityUserUnFollowClick : ReportEvent(null), CommunityUserReportAble {
        override val eventId: String = "unfollowClick"
        override var producerID: String = ""
        var current_page: String = ""
        var current_tab: String = ""
        override var producer_type: String = ""
        var is_unfollowed: Boolean = false

        override fun getJsonParams(): JSONObject {
            val param = JSONObject()
            buildCommunityUser(param)
            param.put("current_page", current_page)
            // Always sent, so a default event reports false.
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
            // JSONObject.put replaces an existing key, so the values put below win over any the
            // base already wrote under the same names.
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

    /// 弹窗
    open class PopupWindowEvent(override val eventId: String) : ReportEvent(null) {
        var popup_window_type: String = ""
        var popup_window_title: String = ""
        override fun getJsonParams(): JSONObject {
            val param = JSONObject()
            param.put("popup_window_type", popup_window_type)
            param.put("popup_window_title", popup_window_title)
            return param
        }
    }


    /// 退出登录
    class UserLogout(override var eventId: String = "login_out") : ReportEvent(null)


}
