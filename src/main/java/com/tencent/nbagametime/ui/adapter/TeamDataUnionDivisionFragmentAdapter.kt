/*
 * Serves two fixed fragments: DRFragment_union at position 0 and DRFragment_division at position
 * 1, with tags taken from the titles list. The count comes from that list, so a list longer than
 * two gives empty Fragments for the extra positions.
 */
package com.tencent.nbagametime.ui.adapter

import androidx.fragment.app.Fragment
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigatorAdapter
import com.tencent.nbagametime.ui.data.ranktab.divisiontab.DRFragment_division
import com.tencent.nbagametime.ui.data.ranktab.uniontab.DRFragment_union

class TeamDataUnionDivisionFragmentAdapter constructor(
        private val titles: List<String>?
) : FragmentNavigatorAdapter {

    override fun getFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                return DRFragment_union.newInstance()
            }
            1 -> {
                return DRFragment_division.newInstance()
            }
            else -> {
                return Fragment()
            }
        }
    }

    override fun getTag(position: Int): String {
        return titles!![position]
    }

    override fun getCount(): Int {
        return titles!!.size
    }


}
