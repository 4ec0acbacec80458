/*
 * Saves a copy of the shared screen params, so getAppScreenParams returns that copy until
 * clearCurrentParams sets it back to null.
 */
package com.midavel.data_treating.protocol

interface PageScreenParamsCacheAble {
    var catchTrackParams: CurrentPageScreenParams.AppScreenParams?

    fun catchCurrentParams(){
        catchTrackParams = CurrentPageScreenParams.appScreenParams.copy()
    }

    fun clearCurrentParams(){
        catchTrackParams = null
    }
}
