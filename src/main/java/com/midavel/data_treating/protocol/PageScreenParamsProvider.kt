/*
 * Supplies screen params and page identity for tracking. The params are the cached copy when one
 * is saved, or the shared live params otherwise.
 */
package com.midavel.data_treating.protocol

import org.json.JSONObject

interface PageScreenParamsProvider : PageScreenParamsCacheAble {

    fun getAppScreenParams(): CurrentPageScreenParams.AppScreenParams {
        return if (catchTrackParams==null) {
            CurrentPageScreenParams.appScreenParams
        }else{
            catchTrackParams!!
        }
    }

    /**
     * Both page names default to the simple name of the implementing class.
     */
    fun getSourcePage(): String {
        return javaClass.simpleName
    }

    fun getCurrentPage(): String {
        return javaClass.simpleName
    }

    fun getCustomParams(): JSONObject? {
        return null
    }

    fun isTab(): Boolean {
        return false
    }
}
