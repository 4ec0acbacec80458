/*
 * Routes item events from a list: handleItemClick passes a PageItemClickEvent, with the current
 * tab's id and bean, to ItemClickDispatcher, while handleItemEvent only sends video items to the
 * media player at the item's container and position. Both providers are optional lambdas read at
 * each event, so the tab and player are looked up fresh every time. Any other target type returns
 * false.
 */
package com.tencent.nbagametime.ui.helper

import android.content.Context
import com.jalmetec.function.flowmedia.FlowMedia2
import com.tencent.nbagametime.events.PageItemClickEvent
import com.tencent.nbagametime.nba.ItemClickDispatcher
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.ui.binder.OnItemEventListener

open class SimpleOnItemEventListener(
    val context: Context?,
    private val tabBeanProvider: (() -> TabBean?)? = null,
    private val mediaProvider: (() -> FlowMedia2?)? = null
) : OnItemEventListener {

    override fun handleItemClick(target: Any?): Boolean {
        if (target !is PageItemClickEvent) {
            return false
        }

        context?.let {
            // The tab provider is invoked here and again for the last argument; a missing provider
            // or bean gives an empty tab id.
            val tabId = tabBeanProvider?.invoke()?.tabId ?: ""
            ItemClickDispatcher.dispatch(
                it,
                target,
                tabId,
                tabBeanProvider?.invoke()
            )
        }

        // Returns true even when context is null, so the click counts as handled without being
        // dispatched.
        return true
    }

    override fun handleItemEvent(target: Any?): Boolean {
        // The super call runs before the type check, so it sees every target.
        super.handleItemEvent(target)
        if (target !is PageItemClickEvent) {
            return false
        }

        if (target.isVideo) {
            mediaProvider?.invoke()?.onVideoItemClick(target.container, target.position, true)
        }

        return true
    }

}
