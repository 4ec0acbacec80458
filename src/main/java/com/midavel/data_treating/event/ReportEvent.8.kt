package com.midavel.data_treating.event

import com.midavel.data_treating.ReportProperties
import org.json.JSONException
import org.json.JSONObject

/**
 * 数据上报，自定义事件定义
 * 所有新的上报事件 都需要继承 ReportEvent，重写getJsonParams实现需要上报的参数配置
 */
sealed class ReportEvent {
    /**
     * Because the class is sealed, direct subclasses are limited to this type's module and
     * package; the open nested classes can still be extended.
     */
    abstract val eventId:String
    open fun getJsonParams():JSONObject = JSONObject()



    /**
     * Each string field is reported only when non-empty, so an unset field is left out of the
     * parameters.
     */
    open class BaseContentEvent(override var eventId: String = "content_Click") : ReportEvent(), PositionExposureAble,ExtJsonReportAble {
        var article_title: String = ""
        var content_type: String = ""
        var articleID: String = ""
        var editor :String? = ""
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
                // Only null omits is_recommended, so false is still reported.
                if(is_recommended != null){
                    put("is_recommended", is_recommended)
                }
                // exposure_position is sent only when canExposurePosition() allows it and the
                // value is non-empty.
                if (canExposurePosition() && exposure_position.isNotEmpty()) {
                    put("exposure_position", exposure_position)
                }
                if (exposure_tab.isNotEmpty()) {
                    put("exposure_tab", exposure_tab)
                }
                if (click_type.isNotEmpty()) {
                    put("click_type", click_type)
                }
                // Extension keys are bound last, so any key in extJson replaces a same-named field
                // set above.
                bindExtJsonToReportParams(this)
            }
        }
    }




    /**
     * The eventId given here is also passed to the parent constructor, so both report the same id.
     */
    class ExposurePopupWindowEvent(override val eventId: String = "popupWindowExposure"):PopupWindowEvent(eventId)
    class ClickPopupWindowEvent(override val eventId: String = "popupWindowClick"):PopupWindowEvent(eventId) {
        var button_name :String ? = null
        var operation_type : String ? = null
        override fun getJsonParams():JSONObject {
            // Button and operation fields are added on top of the popup title, button and type
            // from the parent.
            val superJsonParams =super.getJsonParams()
            // With org.json, putting a null value removes the key, so an unset button_name or
            // operation_type is absent from the output.
            superJsonParams.put("button_name",button_name)
            superJsonParams.put("operation_type",operation_type)
            return superJsonParams
        }
    }
    //SnackBar相关
    class SnackBarExposureEvent(var snack_bar_title :String ? = null, override val eventId: String = "snackBarExposure"):ReportEvent(){
        var snack_bar_type = ReportProperties.PopupWindowType.News.des
        override fun getJsonParams(): JSONObject {
            return JSONObject().apply {
                // A null snack_bar_title removes the key rather than sending a JSON null.
                put("snack_bar_title",snack_bar_title)
                put("snack_bar_type",snack_bar_type)
            }
        }
    }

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
        /**
         * The dollar sign is escaped so the literal is not read as a string template.
         */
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
            // org.json rejects NaN or infinite doubles with a JSONException, so event_duration
            // must be finite.
            jsonObject.put("\$event_duration",event_duration)
            jsonObject.put("tab_name",tab_name)

            // Custom keys are copied after the fixed ones, so a custom "$title", "$referrer" or
            // "tab_name" replaces them.
            customParams?.let {
                val it1 =  it.keys()
                it1?.forEach {key->
                    jsonObject.put(key,it.get(key))
                }
            }
           return jsonObject

        }
    }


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
                val it1 =  it.keys()
                it1?.forEach {key->
                    jsonObject.put(key,it.get(key))
                }
            }
            return jsonObject

        }
    }

    open class PopupWindowEvent(override val eventId: String):ReportEvent() {
        override fun getJsonParams():JSONObject
            {
                return jsonObject {
                    put("popup_window_title", popup_window_title)
                    put("popup_window_button", popup_window_button)
                    put("type", type)
                }
            }

        var popup_window_title :String = ""
        var popup_window_button :String = ""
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
            // Only user_waiting_time is skipped when empty; the other keys are always sent, even
            // as empty strings.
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
         * Parse failures are caught below, so only params.put can raise the exception.
         */
        @Throws(JSONException::class)
        fun bindExtJsonToReportParams(params:JSONObject){
            // A null or empty extJson adds nothing.
            if(extJson.isNullOrEmpty()){
                return
            }
            // an unparsable extJson contributes no parameters
            val extJsonObjMap = try{
                // All keys are copied into a map before anything touches params, so a parse error
                // never leaves some extension keys applied.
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
            // Existing keys in params are overwritten, not merged.
            extJsonObjMap.forEach { (key, any) ->
                params.put(key,any)
            }
        }

        var extJson:String?
    }

}
