/*
 * Maps each DataSegmentTab to a PlayerDetailFragment for the current playerId and uses the tab
 * type as the tag.
 */
package com.tencent.nbagametime.ui.adapter

import androidx.fragment.app.Fragment
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigatorAdapter
import com.tencent.nbagametime.model.DataSegmentTab
import com.tencent.nbagametime.ui.more.playerdetail.detaildata.PlayerDetailFragment

class PlayerDetailFragmentAdapter (private var tabs: List<DataSegmentTab>) : FragmentNavigatorAdapter {

    /**
     * Read when a fragment is created, so fragments built before this is set receive null.
     */
    var playerId: String? = null

    override fun getFragment(position: Int): Fragment {
        return PlayerDetailFragment.newInstance(playerId,tabs[position].tabType)
    }

    override fun getTag(position: Int): String {
        return tabs[position].tabType
    }

    override fun getCount(): Int {
        return tabs.size
    }
}
