/*
 * Ad component event callbacks; only onClose must be implemented, and the others default to empty.
 */
package com.tencent.nbagametime.nba.ad

interface AdComponentEventListener  {
    fun onLoaded(){}
    fun onLoadFailed(){}
    fun onShow(){}
    fun onClose()
}
