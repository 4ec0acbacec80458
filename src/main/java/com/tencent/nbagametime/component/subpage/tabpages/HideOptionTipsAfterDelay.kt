/*
 * Suspends the caller without blocking a thread, then hides the fragment's option tips.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 5秒钟之后隐藏选项提示框
 */
private suspend fun HomeNbaFragment.hideOptionTipsAfterDelay() {
    withContext(Dispatchers.IO) {
        delay(5000)
    }
    // This runs back on the caller's dispatcher once withContext returns.
    hideOptionTips()
}
