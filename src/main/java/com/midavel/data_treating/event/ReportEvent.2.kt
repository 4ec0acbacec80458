package com.midavel.data_treating.event

import com.midavel.data_treating.protocol.ABTestReportParams
import com.midavel.data_treating.protocol.CommunityUserReportAble
import org.json.JSONObject

sealed class ReportEvent(@Transient private val eventId: String? = null) {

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
            network_firm_id?.let {
                // The field network_firm_id is reported under the key "ad_firm_id", and only when
                // it is non-null.
                params.put("ad_firm_id", it)
            }
            // An empty ad_provider leaves the key out rather than sending "".
            if (ad_provider.isNotEmpty()) {
                params.put("ad_provider", ad_provider)
            }
            return params
        }
    }

    class LoginButtonClick(private val eventId: String = "clickLoginButton") : ReportEvent() {
        override fun getEventId(): String? {
            return eventId
        }
    }

    class BrowseLoginPopupWindowEvent(private val eventId: String = "browseLoginPopupWindow") :
        ReportEvent() {
        var touch_scene: String = ""
        var popup_window_title: String = ""
        override fun getEventId(): String? {
            return eventId
        }

        override fun getJsonParams(): JSONObject? {
            val jsonObject = JSONObject()
            jsonObject.put("touch_scene", touch_scene)
            jsonObject.put("popup_window_title", popup_window_title)
            return jsonObject
        }
    }


    class LoginEvent(private val eventId: String = "login") : ReportEvent() {
        override fun getEventId(): String? {
            return eventId
        }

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
        /**
         * All four keys are always sent. A successful login reports is_success true with an empty
         * failure_reason.
         */
        var is_success: Boolean = true
        var failure_reason: String = ""
    }


    class TeamAttentionEvent(private val eventId: String = "buttonClick") : ReportEvent() {
        var current_page: String = ""
        var exposure_module: String = ""
        var team_follow_list: String = ""
        var new_followed_team: String = ""
        var new_unfollowed_team: String = ""

        override fun getEventId(): String? {
            return eventId
        }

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



    open class PlayBaseEvent : ReportEvent(), ABTestReportParams,
        PositionExposureAble, ExtJsonReportAble, CommunityUserReportAble {
        /**
         * When this is false, community-user fields are written first. Any fixed key put below
         * with the same name replaces them, because JSONObject.put overwrites.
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
        override var extJson: String? = ""
        override var exposure_position: String = ""
        override var producer_type: String = ""
        override var producerID: String = ""
        var watch_type = ""
        var page_type = ""
        override fun getJsonParams(): JSONObject? {
            val obj = JSONObject()
            obj.apply {
                if (!isShipCommunityUser) {
                    buildCommunityUser(this)
                }
                put("article_title", article_title)
                put("articleID", articleID)
                put("editor", editor)
                put("content_type", content_type)
                // page_type and video_type are left out when empty. Most other string fields are
                // sent even as "".
                if (page_type.isNotEmpty()) {
                    put("page_type",page_type)
                }
                if (video_type.isNotEmpty()) {
                    put("video_type",video_type)
                }
                // These two keys are always sent as empty strings.
                put("videos_source", "")
                put("editorID", "")
                put("exposure_page", exposure_page)
                put("exposure_module", exposure_module)
                // An empty is_push is reported as "0", for example "" becomes "0" and "1" stays
                // "1".
                put("is_push", if (this@PlayBaseEvent.is_push.isEmpty()) "0" else this@PlayBaseEvent.is_push)
                put("is_recommended", is_recommended)
                // empty id lists are reported as JSON null
                put("bucketID", bucketID.let { if (it.isEmpty()) JSONObject.NULL else it })
                put("experimentID", experimentID.let { if (it.isEmpty()) JSONObject.NULL else it })
                put("retrieveID", retrieveID.let { if (it.isEmpty()) JSONObject.NULL else it })
                // exposure_position is added only when canExposurePosition() returns true.
                if (canExposurePosition()) {
                    put("exposure_position", exposure_position)
                }
                // watch_type is always present, even when empty.
                put("watch_type",watch_type)
                if (exposure_tab.isNotEmpty()) {
                    put("exposure_tab", exposure_tab)
                }
                // This runs after every fixed key has been set.
                bindExtJsonToReportParams(this)
            }
            return obj
        }

    }

    /**
     * The id is mutable, so the same stop payload can be reported under another event id through
     * setEventId.
     */
    class PlayStopEvent(private var eventId: String = "content_stopWatchVideos") : ReportEvent.PlayBaseEvent() {
        var stop_play_way = ""
        var play_actualDuration = 0
        var play_count = 0
        var play_duration = 0L
        var videos_duration = 0L

        override fun getEventId(): String? {
            return eventId
        }

        fun setEventId(id:String){
            eventId = id
        }

        override fun getJsonParams(): JSONObject? {
            // The base params come first. A null from super skips the stop fields and returns
            // null.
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
     * Only the id differs from PlayBaseEvent. watch_type is put again with the value the base
     * already wrote.
     */
    class PlayStartEvent(private var eventId: String = "content_watchVideos") : PlayBaseEvent() {
        override fun getEventId(): String? {
            return eventId
        }

        fun setEventId(id:String){
            eventId = id
        }

        override fun getJsonParams(): JSONObject? {
            return super.getJsonParams()?.apply {
                put("watch_type", watch_type)
            }
        }
    }
}
