/*
 * Creates a TSegmentFragment for each DataSegmentTab, tags it by its tab type and passes it the
 * current season id.
 */
package com.tencent.nbagametime.ui.adapter

import androidx.fragment.app.Fragment
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigatorAdapter
import com.tencent.nbagametime.model.DataSegmentTab
import com.tencent.nbagametime.ui.data.teamtab.segment.TSegmentFragment

class TeamDataFragmentAdapter(tabs: List<DataSegmentTab>) : FragmentNavigatorAdapter {

    var tabs: List<DataSegmentTab> = tabs
    /**
     * Only setSeasonId writes this field, so it stays null until that is called, and fragments
     * created earlier keep the value they were given.
     */
    private var seasonId: String? = null

    override fun getFragment(position: Int): Fragment {
        return TSegmentFragment.newInstance(seasonId,tabs[position].tabType)
    }

    override fun getTag(position: Int): String {
        return tabs[position].tabType!!
    }

    override fun getCount(): Int {
        return tabs.size
    }

    fun setSeasonId(seasonId: String) {
        this.seasonId = seasonId
    }
}
