/*
 * Reports page view and page leave events, filling each event with screen params from
 * PageScreenParamsProvider and custom params, then calling report(). A view takes its source from
 * the shared CurrentPageScreenParams but its current page from getAppScreenParams, which may
 * return a cached copy. A leave takes both pages from getAppScreenParams, plus a duration such as
 * the one onBrowsingEndTime returns.
 */
package com.midavel.data_treating.protocol

import com.midavel.data_treating.event.ReportEvent
import org.json.JSONObject

interface PageEventTrackHandle: PageScreenParamsProvider,PageBrowsingTimeProvider {

    /**
     * Each flag defaults to true and can be overridden per page.
     */
    fun isAcceptTracePageScreen() = true
    fun isAcceptTracePageLeave() = true
    fun isSupportTrack() = true

    fun trackAppScreen(){
        reportAppScreen(
            CurrentPageScreenParams.appScreenParams.sourcePage,
            getAppScreenParams().currentPage
        )
    }
    fun reportAppScreen(source:String,current: String){
        val appViewScreenEvent = ReportEvent.AppViewScreenEvent()
        appViewScreenEvent.customParams = this.getCustomParams()
        appViewScreenEvent.referrer = source
        appViewScreenEvent.title = current
        appViewScreenEvent.report()

    }

    fun trackAppLeave(duration: Double){
        val appScreenParams = getAppScreenParams()
        val customParams = this.getCustomParams()
        reportAppLeave(appScreenParams.sourcePage,appScreenParams.currentPage,duration,customParams)
    }

    fun reportAppLeave(sourcePage:String,currentPage: String,duration:Double,customParams: JSONObject?){
        val leaveEvent = ReportEvent.AppPageLeaveEvent()
        leaveEvent.referrer = sourcePage
        leaveEvent.title = currentPage
        leaveEvent.event_duration = duration
        leaveEvent.customParams = customParams
        leaveEvent.report()
    }
}
