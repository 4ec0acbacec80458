/*
 * Callable object that passes true to HomeToppingRepository.markChannel.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import com.midavel.bus.HomeToppingRepository

object MarkChannelAction : () -> Unit {
    override fun invoke() {
        HomeToppingRepository.markChannel(true)
    }
}
