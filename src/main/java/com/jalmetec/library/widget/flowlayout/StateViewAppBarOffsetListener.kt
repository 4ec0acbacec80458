/*
 * On each app bar offset change, posts an event to the default EventBus carrying the remaining
 * collapse distance and twice the bar's height; for example, a range of 300 and an offset of -120
 * give 180.
 */
package com.jalmetec.library.widget.flowlayout

import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.EventBus

class StateViewAppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout != null) {
            EventBus.getDefault().post(
                EventMdAppbarOffset(
                    appBarLayout.totalScrollRange + verticalOffset,
                    (appBarLayout.height * 2)
                )
            )
        }
    }
}
