/*
 * Implements the AI feed handler with an empty jump body, so calling jumpToOtherNews has no
 * effect.
 */
package com.tencent.nbagametime.component.detail.dys.handle

class AIFeedItemHandle : AIFeedHandel {
    override fun jumpToOtherNews() {

    }
}
