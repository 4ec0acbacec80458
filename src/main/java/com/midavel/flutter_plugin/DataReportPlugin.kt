/*
 * Receives page-view, page-leave and generic report calls from Flutter over a method channel and
 * turns them into native ReportEvent reports. The two tracking methods read pageName, pageParams
 * and sourcePageName from a map argument and copy the params into a JSONObject. When no source
 * page is given, they fall back to the shared CurrentPageScreenParams.appScreenParams.sourcePage.
 * The view handler also writes that shared state, so the page just viewed becomes the referrer for
 * the next view or leave event. plugin_method_report forwards the raw argument to the reportData
 * callback, which must be assigned beforehand.
 */
package com.midavel.flutter_plugin

import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.CurrentPageScreenParams
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 *    desc   : 来自flutter层的数据上报
 */
class DataReportPlugin : AbsNbaPlugin() {
    override val channelTag: String
        get() = "nba_flutter_data_report"


    override fun onMethodCall(method: String, call: MethodCall, result: MethodChannel.Result) {
        when (method) {
            "track_view_screen" -> {
                val arguments = call.arguments as? Map<*, *>
                // A missing or non-string value becomes "", which skips the currentPage update
                // below and reports an empty title.
                val pageName = (arguments?.get("pageName") as? String) ?: ""
                val pageParams = arguments?.get("pageParams") as? Map<*, *>
                val sourcePageName = (arguments?.get("sourcePageName") as? String) ?: ""
                val args = JSONObject()
                // Each key is stringified, so a key 1 is stored as "1"; a null or non-map
                // pageParams leaves args empty.
                pageParams?.keys?.forEach {
                    args.put(it.toString(), pageParams[it])
                }
                if (pageName.isNotEmpty()) {
                    CurrentPageScreenParams.currentPage = pageName
                }
                    result.success(
                        mapOf(
                            "sourcePageName" to CurrentPageScreenParams.appScreenParams.sourcePage
                        )
                    )
                ReportEvent.AppViewScreenEvent().apply {
                    referrer = sourcePageName.ifEmpty { CurrentPageScreenParams.appScreenParams.sourcePage }
                    title = pageName
                    this.customParams = args
                }.report()
                // This must run after the reply and the report, so both still see the previous
                // page.
                CurrentPageScreenParams.appScreenParams.sourcePage = pageName
            }
            "track_leave_page" -> {
                val arguments = call.arguments as? Map<*, *>
                val pageName = (arguments?.get("pageName") as? String) ?: ""
                val pageParams = arguments?.get("pageParams") as? Map<*, *>
                val args = JSONObject()
                var event_duration = 0.0
                pageParams?.forEach {
                    // "$event_duration" is taken out of the custom params and parsed; "2.5" gives
                    // 2.5, while "abc" or an absent key leaves 0.0.
                    if (it.key.toString() == "\$event_duration") {
                        event_duration = it.value.toString().toDoubleOrNull() ?: 0.0
                    } else {
                        args.put(it.key.toString(), it.value)
                    }
                }
                val sourcePageName = (arguments?.get("sourcePageName") as? String) ?: ""
                ReportEvent.AppPageLeaveEvent().apply {
                    referrer = sourcePageName.ifEmpty { CurrentPageScreenParams.appScreenParams.sourcePage }
                    title = pageName
                    this.event_duration = event_duration
                    this.customParams = args
                }.report()
                result.success("")
            }
            "plugin_method_report" -> {
                // Null arguments become the string "null" through Kotlin's nullable toString.
                val args = call.arguments.toString()
                // If reportData is unset, res is null and Flutter receives null.
                val res = reportData?.invoke(args)
                result.success(res)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * True only for these four exact, case-sensitive page names.
     */
    private fun isHomeFlutterTab(currentPageName: String): Boolean {
        return currentPageName == "page_schedule" ||
                currentPageName == "page_standings" ||
                currentPageName == "page_stats" ||
                currentPageName == "page_shopHome"
    }

    companion object {
        /**
         * Static, so one hook serves every instance; its Boolean is returned to Flutter as the
         * call result.
         */
        var reportData: ((String) -> Boolean)? = null
    }

}
