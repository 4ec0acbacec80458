package com.midavel.data_treating.event

import com.midavel.data_treating.protocol.ABTestReportParams
import org.json.JSONObject

abstract class ReportEvent(open val eventId: String) {


    /**
     * 切换弹幕开关
     */
    open class DanmuSwitchChanged(override var eventId: String = "bulletScreenSwitch") :
        BaseContentEvent() {
        var switch_type = ""  //弹幕开/关
        var page_type =
            ""  //页面类型
        var current_page =""  //当前页面

        /**
         * All three fields are always sent, even when still "".
         */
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

        var opacity_detail =0F  //弹幕透明度
        var page_type =
            ""  //页面类型
        var font_size_detail =""  //弹幕字体大小
        var speed_detail = "" //弹幕速度

        override fun getJsonParams(): org.json.JSONObject {
            return super.getJsonParams().apply {
                put("current_page", current_page)
                put("page_type",page_type)
                // opacity_detail is a Float, so it is serialized as a number, while the other
                // settings are strings.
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
                // These three values are fixed for every step of this guide; only entry, step ID
                // and step name come from the caller.
                put("onboarding_type", "new_funcion")
                put("onboarding_name", "ai_bistro_onboading_01")
                put("onboarding_entry", onboarding_entry)
                put("stepID", stepID)
                put("step_name", step_name)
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

        var exposure_content = ""  //曝光内容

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
         * Only operating_type, operating_name and brand are always sent; brand goes out even as an
         * empty list. Every other field is added only when it has a value.
         */
        override fun getJsonParams(): org.json.JSONObject {
            return super.getJsonParams().apply {
                put("operating_type", operating_type)
                put("operating_name", operating_name)
                put("brand", brand)
                // isNullOrEmpty skips both null and "", so an empty ad_firm_id is never sent.
                if (ad_firm_id.isNullOrEmpty().not()) {
                    put("ad_firm_id", ad_firm_id)
                }
                if (search_bottom_words.isNotEmpty()) {
                    put("search_bottom_words", search_bottom_words)
                }
                if (bottom_words_type.isNotEmpty()) {
                    put("bottom_words_type", bottom_words_type)
                }
                // Only null is skipped here, so an empty ad_provider is still sent as "".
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
                if((topicID.isNullOrEmpty().not())){
                    put("topicID",topicID)
                }
                if((topic_name.isNullOrEmpty().not())){
                    put("topic_name",topic_name)
                }
            }
        }
    }

    open class AbTestBaseContentEvent(override var eventId: String = "content_Click") :
        BaseContentEvent(eventId),
        ABTestReportParams {
        override var experimentID: List<String> = emptyList()
        override var bucketID: List<String> = emptyList()
        override var retrieveID: List<String> = emptyList()
        override fun getJsonParams(): org.json.JSONObject {
            return super.getJsonParams().apply {
                // Empty lists are sent as JSONObject.NULL so the three AB-test keys are always
                // present in the payload, unlike OperatingPositionExposure, which drops them when
                // empty.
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
                // collectionPosition is sent under the snake_case key collection_position, and
                // only when it is not empty.
                if (collectionPosition.isNotEmpty()) {
                    put("collection_position", collectionPosition)
                }
            }
        }
    }
    
    class PerformanceVideoLoading(override var eventId: String = "performanceVideoLoading")  : ReportEvent(eventId) {
        var loadingTime  = ""
        var apiWaitingTime = ""
        var article_title  = ""
        var articleID  = ""
        var exposure_page = ""
        var exposure_module = ""
        var exposure_position = ""

        /**
         * Starts from a fresh JSONObject because this class extends ReportEvent directly, so none
         * of the BaseContentEvent fields are included.
         */
        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                // Both timings are dropped when empty, while the article and exposure fields below
                // are always sent, even as "".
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
}
