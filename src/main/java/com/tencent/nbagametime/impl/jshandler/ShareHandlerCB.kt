/*
 * Single no-argument callback that ShareHandler calls on each bridge request.
 */
package com.tencent.nbagametime.impl.jshandler

interface ShareHandlerCB {
    fun callback()
}
