package com.midavel.data_treating.event

import com.midavel.data_treating.protocol.CommunityUserReportAble
import org.json.JSONObject

abstract class ReportEvent(open val eventId:String?) {

    class BrowseArticleExitEvent(eventId: String = "content_exitArticleDetailsPage") : AbTestBaseContentEvent(eventId) {

        var article_length: Int = 0

        var browse_duration: Long = 0

        var is_push: String = ""

        /**
         * Builds a fresh object rather than starting from super.getJsonParams(), so only the keys
         * listed here are sent.
         */
        override fun getJsonParams(): JSONObject {
            val jsonParams = JSONObject()
            jsonParams.put("browse_duration", browse_duration)
            // an empty push flag is reported as "0"
            jsonParams.put("is_push", if (is_push.isEmpty()) "0" else is_push)
            // Empty IDs are sent as an explicit JSON null, keeping the key present, instead of as
            // an empty string.
            jsonParams.put("experimentID", if (experimentID.isEmpty()) JSONObject.NULL else experimentID)
            jsonParams.put("bucketID", if (bucketID.isEmpty()) JSONObject.NULL else bucketID)
            jsonParams.put("retrieveID", if (retrieveID.isEmpty()) JSONObject.NULL else retrieveID)
            jsonParams.put("article_title", article_title)
            jsonParams.put("articleID", articleID)
            jsonParams.put("editor", editor)
            jsonParams.put("content_type", content_type)
            // editorID and article_source are always sent empty, whatever the content holds.
            jsonParams.put("editorID", "")
            jsonParams.put("article_source", "")
            jsonParams.put("exposure_page", exposure_page)
            jsonParams.put("exposure_module", exposure_module)
            jsonParams.put("is_recommended", is_recommended)
            jsonParams.put("article_length", article_length)
            if (canExposurePosition()) {
                jsonParams.put("exposure_position", exposure_position)
            }
            // Unlike the IDs above, an empty tab or click type omits the key entirely.
            if (exposure_tab.isNotEmpty()) {
                jsonParams.put("exposure_tab", exposure_tab)
            }
            if (click_type.isNotEmpty()) {
                jsonParams.put("click_type", click_type)
            }
            return jsonParams
        }
    }

    /**
     * The base receives null; this overriding property is the one read as the event name.
     */
    class ShareActivityEvent(override var eventId:String = "activity_share") : ReportEvent(null) {

        var activity_type = ""

        var activity_name = ""

        var exposure_page = ""

        var share_way = ""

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

        var share_way: String = ""

        var current_page: String = ""

        var operation_position: String = ""

        override fun getJsonParams(): JSONObject {
            // Starts from the base parameters, then the community user fields and the share
            // fields; a later put with the same key overwrites an earlier one.
            val jsonParams = super.getJsonParams()
            buildCommunityUser(jsonParams)
            jsonParams.put("share_way", share_way)
            jsonParams.put("current_page", current_page)
            jsonParams.put("operation_position", operation_position)
            return jsonParams
        }
    }

    open class GameCardExposure(override var eventId:String = "gameCardsExposure") : ReportEvent(null) {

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
                // With org.json, a null value here (card name, status or season type) removes the
                // key rather than sending null.
                put("card_name",card_name)
                put("current_page",current_page)
                put("competition_status",competition_status)
                put("card_status",card_status)
                // An empty team list is sent as JSON null, but an empty experiment or bucket list
                // below is omitted.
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

    open class GameInterfaceFailExposure(override var eventId: String = "interfaceFailed") : ReportEvent(null) {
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
     * Sends the same parameters as the exposure event; only the event name differs.
     */
    class GameCardClick(override var eventId: String = "gameCardsClick") : GameCardExposure("gameCardsClick")

    class GameInterfaceFail(override var eventId: String = "interfaceFailed") : GameInterfaceFailExposure("interfaceFailed")

    class VideoTabClickEvent : ReportEvent(null) {
        /**
         * The getter fixes the name, so every instance reports "buttonClick".
         */
        override val eventId: String?
            get() = "buttonClick"

        var current_page: String = ""
        var page_type: String = ""
        var clickable_button: List<String> = emptyList()
        var tab_name: String = ""
        /**
         * Defaults to 0, not null, so the key is sent even when never set.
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
                put("team_list", if (team_list.isEmpty()) JSONObject.NULL else team_list)
                put("season_type", season_type)
                put("button_name", button_name)
            }
        }
    }

    class HomeGiftActivityExposure : ReportEvent(null) {
        override val eventId: String?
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

    class MaskGuildExposure : ReportEvent(null) {
        override val eventId: String?
            get() = "\$AppViewScreen"
        var title: String = ""
        var experimentID: List<String>? = emptyList()
        var bucketID: List<String>? = emptyList()
        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                put("\$title", title)
                // A null list makes org.json drop the key, while an empty list is still sent as an
                // empty value.
                put("experimentID", experimentID)
                put("bucketID", bucketID)
            }
        }
    }

}
