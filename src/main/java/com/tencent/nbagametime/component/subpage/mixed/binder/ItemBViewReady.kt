/*
 * Waits 500 ms, then marks ItemBView ready on sharedViewModel if one is set, and logs the call at
 * error level.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.util.Log
import kotlinx.coroutines.delay

private suspend fun markItemBViewReadyAfterDelay() {
    delay(500)
    sharedViewModel?.setItemBViewReady(true)
    Log.e("HomeActivity_A", " sharedViewModel.setItemBViewReady(true)")
}
