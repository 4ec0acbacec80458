/*
 * Builds the type registry for a community feed, which pairs only one item class, community posts,
 * with a binder. getSectionPool is overridden so each request starts from a new, empty
 * MultiTypePool rather than from any pool the base type might supply.
 */
package com.tencent.nbagametime.component.subpage.mixed.sectionpool

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.component.subpage.mixed.binder.community.CommunityPostsContentBinder
import com.tencent.nbagametime.extension.registerType
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.CommunityPostSectionItem
import me.drakeet.multitype.MultiTypePool

object CommunitySectionPool : MixSectionPool() {
    override fun buildTypePool(iAdapter: MultiTypePool, context: Context, recyclerView: () -> RecyclerView?): MultiTypePool {

        // The same binder and false flag are used for this item class in both home pools, so posts
        // look the same wherever they appear.
        iAdapter.registerType(
            CommunityPostSectionItem::class.java, CommunityPostsContentBinder(context, false)
        )

        return iAdapter
    }

    /**
     * Each call creates a new pool and a new binder, so two lists asking for a pool never share
     * registrations or binder instances.
     */
    override fun getSectionPool(context: Context, recyclerView: () -> RecyclerView?): MultiTypePool {
        return buildTypePool(MultiTypePool(), context, recyclerView)
    }
}
