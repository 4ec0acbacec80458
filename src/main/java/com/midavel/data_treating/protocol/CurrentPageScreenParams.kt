package com.midavel.data_treating.protocol

import org.json.JSONObject

/**
 * The page on screen now and the page before it, shared by every page report ($AppViewScreen,
 * $AppPageLeave).
 */
object CurrentPageScreenParams {

    data class AppScreenParams(
        var sourcePage: String = "",
        var currentPage: String = "",
        var customParams: JSONObject? = null
    )

    val appScreenParams = AppScreenParams()

    var currentPage: String
        get() = appScreenParams.currentPage
        set(value) {
            appScreenParams.currentPage = value
        }

    var sourcePage: String
        get() = appScreenParams.sourcePage
        set(value) {
            appScreenParams.sourcePage = value
        }
}
