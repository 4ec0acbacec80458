/*
 * Private suspend helper that pauses the calling coroutine for 5000 milliseconds without blocking
 * its thread.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import kotlinx.coroutines.delay

private suspend fun awaitBannerDelay() {
    delay(5000)
}
