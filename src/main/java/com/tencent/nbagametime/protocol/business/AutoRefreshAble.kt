/*
 * Declares a single refresh hook that an implementing screen supplies.
 */
package com.tencent.nbagametime.protocol.business

interface AutoRefreshAble {

    fun refresh()

}
