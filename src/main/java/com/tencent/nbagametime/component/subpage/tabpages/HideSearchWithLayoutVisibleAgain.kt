/*
 * Performs the same half-second swap as hideSearchWithLayoutVisible: item search shown,
 * home_search icon hidden.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.widget.ImageView
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun HomeNbaFragment.hideSearchWithLayoutVisibleAgain() {
    withContext(Dispatchers.IO) {
        // This delay only suspends, and execution resumes on the caller's context.
        delay(500)
    }
    homepaeItemSearch?.visible()
    // The view!! throws if the fragment's view doesn't exist now.
    view!!.findViewById<ImageView>(R.id.home_search)?.gone()
}
