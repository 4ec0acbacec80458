/*
 * Pager adapter whose page count and page fragments both come from the
 * MutablePageFragmentProvider. The provider's getSize and getPageFragment must therefore agree for
 * every position.
 */
package com.midavel.video_player_ui.fragment

import androidx.fragment.app.Fragment

/**
 * [DYSPagerPlayFragment] 的适配器
 */
class DYSFragmentAdapter(
    fm: Fragment,
    private val pageProvider: MutablePageFragmentProvider
) :
    DysFragmentStateAdapter(fm) {

    override fun getItemCount(): Int {
        return pageProvider.getSize()
    }

    override fun createCacheFragment(position: Int): Fragment {
        return pageProvider.getPageFragment(position)
    }

}
