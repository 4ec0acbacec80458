/*
 * Supplies a ViewPager2 with one PickDetailFragment page per title, and the title array's length
 * sets the page count.
 */
package com.tencent.nbagametime.component.pvalue

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CoinPageAdapter (fm: AppCompatActivity, val titles: Array<String>) : FragmentStateAdapter(fm) {
    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 2 map to the same tab id; any other position falls back to 0, so a fourth
        // title (position 3) gets tab 0.
        var tabId = 0
        when (position) {
            0 -> tabId = 0
            1 -> tabId = 1
            2 -> tabId = 2
        }
        return PickDetailFragment.newInstance(tabId)
    }
}
