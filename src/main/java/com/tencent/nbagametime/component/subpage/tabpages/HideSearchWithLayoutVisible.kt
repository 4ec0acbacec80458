/*
 * After a half-second suspension, shows the fragment's item search view and hides its home_search
 * icon.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.widget.ImageView
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun HomeNbaFragment.hideSearchWithLayoutVisible() {
    withContext(Dispatchers.IO) {
        // This delay only suspends, so the dispatcher choice doesn't hold a thread.
        delay(500)
    }
    homepaeItemSearch?.visible()
    // The view!! throws if the fragment has no view at this point.
    view!!.findViewById<ImageView>(R.id.home_search)?.gone()
}
