/*
 * Declares one cancelPlay hook for implementors that can stop playback.
 */
package com.tencent.nbagametime.protocol.business

interface PlayCancelAble {
    fun cancelPlay()
}
