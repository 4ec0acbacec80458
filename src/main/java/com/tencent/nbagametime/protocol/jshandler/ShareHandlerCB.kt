/*
 * Single-method callback interface that hands a nullable string to whatever implements it.
 */
package com.tencent.nbagametime.protocol.jshandler

interface ShareHandlerCB {
    fun callback(data : String?)
}
