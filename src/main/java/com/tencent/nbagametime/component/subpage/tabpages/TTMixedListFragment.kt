/*
 * Changes the mixed list fragment only in the section pool it supplies to build its rows.
 * newInstance attaches the given bundle, which may be null, as the fragment's arguments.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.component.subpage.mixed.sectionpool.TTSectionPool
import me.drakeet.multitype.MultiTypePool

class TTMixedListFragment : VMMixedListFragment() {

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): TTMixedListFragment {
            val fragment = TTMixedListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTypePool(
        context: Context,
        recyclerView: () -> RecyclerView?
    ): MultiTypePool {
        // The RecyclerView is passed as a function, so the pool can fetch it when it needs it
        // rather than at creation.
        return TTSectionPool.getSectionPool(context,recyclerView)
    }

}
