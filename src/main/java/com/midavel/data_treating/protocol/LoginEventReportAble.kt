/*
 * Builds login-related tracking events and hands them to DataTreatingManager.reportEvent. The
 * touch scene comes from the exposure_module of the report params read from the Activity's intent,
 * and is an empty string when those are missing. Only implementers that are an Activity report
 * login results or browsing; the success report by user id has no such check.
 */
package com.midavel.data_treating.protocol

import android.app.Activity
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.getReportParams

interface LoginEventReportAble {

   fun reportLoginEvent(isSuccess: Boolean, failedReason: String) {
      // An implementer that is not an Activity reports nothing here.
      if (this is Activity) {
         val reportParams = this.intent?.getReportParams()
         val touchScene = reportParams?.exposure_module
         val loginEvent = ReportEvent.LoginEvent()
         loginEvent.touch_scene = touchScene ?: ""
         // The login way is always this fixed mobile value, whatever the caller passes.
         loginEvent.login_way = "login_mobile"
         loginEvent.is_success = isSuccess
         loginEvent.failure_reason = failedReason
         DataTreatingManager.reportEvent(loginEvent)
      }
   }

   fun reportLoginSuccess(userId: String) {
      DataTreatingManager.reportEvent(ReportEvent.LoginWhenSuccess(userId = userId))
   }

   fun reportLoginBrowseEvent(){
      if (this is Activity) {
         val reportParams = this.intent.getReportParams()
         val touchScene = reportParams?.exposure_module
         val popupWindowEvent = ReportEvent.BrowseLoginPopupWindowEvent()
         popupWindowEvent.touch_scene = touchScene?:""
         popupWindowEvent.popup_window_title = "手机登录页面"
         DataTreatingManager.reportEvent(popupWindowEvent)
      }
   }
}
