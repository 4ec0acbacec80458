/*
 * Builds one SegmentFragment per DataSegmentTab and tags each with the tab's type. Both tabs and
 * seasonId are read at the moment a fragment is created. If seasonId has not been set first, the
 * fragment receives null.
 */
package com.tencent.nbagametime.ui.adapter

import androidx.fragment.app.Fragment
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigatorAdapter
import com.tencent.nbagametime.model.DataSegmentTab
import com.tencent.nbagametime.ui.data.playertab.segment.SegmentFragment

class PlayerDataFragmentAdapter(tabs: List<DataSegmentTab>) : FragmentNavigatorAdapter {

    var tabs: List<DataSegmentTab> = tabs
    var seasonId: String? = null

    override fun getFragment(position: Int): Fragment {
        return SegmentFragment.newInstance(seasonId,tabs[position].tabType,true)
    }

    override fun getTag(position: Int): String {
        return tabs[position].tabType!!
    }

    override fun getCount(): Int {
        return tabs.size
    }
}
