/*
 * Reports popup click and exposure events, tagging each with the implementer's popup title and
 * type and sending it through DataTreatingManager.reportEvent. Both methods return early without
 * reporting while isAllowReport is false, so an implementer can switch reporting off without
 * changing its callers.
 */
package com.midavel.data_treating.protocol

import android.view.View
import android.widget.TextView
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent

interface PopupWindowReportAble : TimerBrowsingAble {

    var popup_window_type:String

    var popup_window_title:String

    var isAllowReport:Boolean

    fun reportPopupClick(view: View, operationType:String) {
        if (!isAllowReport){
            return
        }
        val clickPopupWindowEvent = ReportEvent.ClickPopupWindowEvent()
        // The button name is the TextView's text. For any other view it is the content
        // description, or an empty string when that is null.
        clickPopupWindowEvent.button_name =  if (view is TextView) {
                            view.text.toString()
                         } else {
                            view.contentDescription?.toString() ?: ""
                         }
        clickPopupWindowEvent.operation_type = operationType
        clickPopupWindowEvent.popup_window_title = popup_window_title
        clickPopupWindowEvent.popup_window_type = popup_window_type
        DataTreatingManager.reportEvent(clickPopupWindowEvent)
    }

    fun reportPopupExposure(){
        if (!isAllowReport){
            return
        }
        val exposurePopupWindowEvent = ReportEvent.ExposurePopupWindowEvent()
        exposurePopupWindowEvent.popup_window_title = popup_window_title
        exposurePopupWindowEvent.popup_window_type = popup_window_type
        DataTreatingManager.reportEvent(exposurePopupWindowEvent)

    }



}
