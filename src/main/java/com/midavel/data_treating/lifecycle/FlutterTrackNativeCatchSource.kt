/*
 * Holds one source page that is cleared when read, so it is consumed once.
 */
package com.midavel.data_treating.lifecycle

object FlutterTrackNativeCatchSource {
    var catchSourcePage : String = ""


    fun getBeReportSourcePage() : String {
        val temp = catchSourcePage
        catchSourcePage = ""
        return temp
    }
}
