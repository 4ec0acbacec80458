package com.midavel.data_treating.event

import com.midavel.data_treating.protocol.CommunityUserReportAble
import com.midavel.data_treating.typeconvert.TypeConvert
import org.json.JSONObject

abstract class ReportEvent(eventId: String?) {
    companion object {
        /**
         * Shared by every event, so setting it changes the output of toKV for all events at once.
         */
        var convert: TypeConvert? = null
        /**
         * Returns the converter's result when it gives a non-null value, otherwise the original
         * value; with no converter set, every value passes through unchanged.
         */
        fun convert(key: String, value: Any?): Any? {
            var switch = value
            convert?.convert(key, value)?.let {
                switch = it
            }
            return switch
        }
    }

    open val eventId: String? = eventId

    abstract fun getJsonParams(): JSONObject?
    open fun kv(): Map<String, String?> {
        return mutableMapOf()
    }

    /**
     * Flattens the JSON params to strings. Only Boolean, String, Double, Int and Long go through
     * convert; JSONObject.NULL and null become the text "null", and any other type, such as a
     * list, maps to a null value.
     */
    fun toKV(): Map<String, String?> {
        val map = mutableMapOf<String, String?>()
        getJsonParams()?.let {
            it.keys().forEach { key ->
                map[key] = when (val value = it[key]) {
                    is Boolean -> convert(key, value)?.toString()
                    is String -> convert(key, value)?.toString()
                    is Double -> convert(key, value)?.toString()
                    is Int -> convert(key, value)?.toString()
                    is Long -> convert(key, value)?.toString()
                    JSONObject.NULL -> "null"
                    null -> "null"
                    else -> null
                }
            }
        }
        // Runs after the JSON keys, so a key returned by kv() replaces the value taken from the
        // JSON.
        map.putAll(kv())
        return map
    }

    open class AbTestBaseContentEvent(eventId: String = "") : BaseContentEvent(eventId), ABTestReportParams
    /**
     * Passes null up and overrides eventId, so the id is read from this property and not from the
     * base constructor argument.
     */
    open class BaseContentEvent(override var eventId: String = "") : ReportEvent(null), PositionExposureAble,
        ExtJsonReportAble {
        override var exposure_tab: String = ""
        override var exposure_position: Int = -1
        override var click_position: Int = 0
        override var click_type: String = ""
        override var exposure_page: String = ""
        override var exposure_module: String = ""
        override var ext_params: Map<String, String> = mutableMapOf()
        override var extJson: JSONObject = JSONObject()

        override fun extParams(): Map<String, String> = ext_params
        override fun extJson(): JSONObject = extJson
    }

    class DownloadImagesEventBase(eventId: String = "content_downloadPhotos") : BaseContentEvent(eventId)

    class FollowGuidanceExposureEvent(override var eventId: String = "followGuidanceExposure"): ReportEvent(null) {
        companion object {
            const val exposure_type_text = "text"
            const val exposure_type_card = "card"
        }

        var exposure_page: String = ""
        var exposure_type: String = ""
        var team_list: List<String> = emptyList()
        var player_list: List<String> = emptyList()
        override fun getJsonParams(): JSONObject = JSONObject().also {
            it.put("exposure_type", exposure_type)
            it.put("exposure_page", exposure_page)
            // The lists are left out when empty. When present, toKV maps them to null because
            // lists are not among its handled types.
            if (player_list.isNotEmpty()) it.put("player_list", player_list)
            if (team_list.isNotEmpty()) it.put("team_list", team_list)
        }
    }

    class FeedExposureEvent(eventId: String = "content_Exposure"): AbTestBaseContentEvent(eventId), CommunityUserReportAble {

        override var producer_type: String = ""
        override var producerID: String = ""
        override fun getJsonParams(): JSONObject = buildCommunityUser(super.getJsonParams())
    }

    class FeedClickEvent(eventId: String = "content_Click"): AbTestBaseContentEvent(eventId), CommunityUserReportAble {

        override var producer_type: String = ""
        override var producerID: String = ""
        override fun getJsonParams(): JSONObject = buildCommunityUser(super.getJsonParams())
    }

    class TopOnExposure(override var eventId: String = "topOnExposure"): ReportEvent(null) {

        var exposure_page: String = ""
        var exposure_module: String = ""
        var ad_firm_id: String? = null
        var network_firm_id: Int? = null
        override fun getJsonParams(): JSONObject = JSONObject().also {
            it.put("exposure_page", exposure_page)
            it.put("exposure_module", exposure_module)
            // A null ad_firm_id removes the key instead of storing it, so the key is absent unless
            // network_firm_id is set.
            it.put("ad_firm_id", ad_firm_id)
            // a known network firm id replaces ad_firm_id under the same key
            if (network_firm_id != null) {
                it.put("ad_firm_id", network_firm_id)
            }
        }

    }

    class TopOnClick(override var eventId: String = "topOnClick"): ReportEvent(null) {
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
        /**
         * Builds a new object instead of extending super.getJsonParams(), so only the keys listed
         * here are sent.
         */
        override fun getJsonParams(): JSONObject = JSONObject().also {
            // An empty ID is stored as JSONObject.NULL, so toKV reports it as the text "null"
            // rather than an empty string.
            it.put("experimentID", experimentID.ifEmpty { JSONObject.NULL })
            it.put("bucketID", bucketID.ifEmpty { JSONObject.NULL })
            it.put("retrieveID", retrieveID.ifEmpty { JSONObject.NULL })
            // An empty is_push is reported as "0".
            it.put("is_push", is_push.ifEmpty { "0" })
            it.put("article_title", article_title)
            it.put("articleID", articleID)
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
        }
    }

    /**
     * The superclass gets the default empty id, and the override below then holds the id passed
     * in.
     */
    class UserCollectionEvent(eventId: String = "content_collectArticle") :
        AbTestBaseContentEvent(), CommunityUserReportAble {
        override var eventId: String = eventId

        override var producer_type: String = ""
        override var producerID: String = ""

        var operation_type = ""
        var current_page = ""

        /**
         * Adds to the superclass object, so a key put here replaces the same key set earlier.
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

        override fun getJsonParams(): JSONObject = super.getJsonParams().also {
            buildCommunityUser(it)
            it.put("current_page", current_page)
            it.put("operation_type", operation_type)
        }
    }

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
            if (report_reason.isNotEmpty()) {
                it.put("report_reason", report_reason)
            }
        }
    }
}
