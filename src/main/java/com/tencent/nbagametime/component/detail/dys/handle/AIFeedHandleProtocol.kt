/*
 * Declares one no-argument callback for moving from an AI feed to other news.
 */
package com.tencent.nbagametime.component.detail.dys.handle

interface AIFeedHandleProtocol {
    /**
     * 跳转到其他新闻
     */
    fun jumpToOtherNews()
}
