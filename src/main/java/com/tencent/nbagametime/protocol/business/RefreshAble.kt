/*
 * Declares a single refresh hook, with the same shape as AutoRefreshAble.
 */
package com.tencent.nbagametime.protocol.business

interface RefreshAble {

    fun refresh()

}
