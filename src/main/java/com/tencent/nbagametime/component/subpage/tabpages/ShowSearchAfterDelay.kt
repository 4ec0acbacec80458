/*
 * Reverses the hide helpers: after a half-second suspension, shows the home_search icon and hides
 * the item search view.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.widget.ImageView
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun HomeNbaFragment.showSearchAfterDelay() {
    withContext(Dispatchers.IO) {
        // This delay only suspends, and execution resumes on the caller's context.
        delay(500)
    }
    // The view!! throws when the fragment has no view yet.
    view!!.findViewById<ImageView>(R.id.home_search)?.visible()
    homepaeItemSearch?.gone()
}
