/*
 * Receives image taps and close-button taps from CmsAdView.
 */
package com.tencent.nbagametime.nba.ad

interface CmsAdListener {
    fun onClick()
    fun onClose()
}
