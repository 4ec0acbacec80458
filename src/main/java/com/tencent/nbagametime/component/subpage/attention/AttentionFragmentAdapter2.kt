/*
 * Creates one pager child fragment for each tab in the given list, choosing each fragment by the
 * tab's type; the size of the list is the page count.
 */
package com.tencent.nbagametime.component.subpage.attention

import androidx.fragment.app.Fragment

import com.midavel.account.bean.AttentionTeamTab
import com.tencent.nbagametime.base.CacheFragmentStateAdapter
import com.tencent.nbagametime.component.game.newschedule.GameScheduleFragment
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment

/**
 * 关注Fragment里的子Fragment的Adapter
 */
class AttentionFragmentAdapter2(fragment: Fragment, private val items: List<AttentionTeamTab>) :
    CacheFragmentStateAdapter(fragment) {

    override fun createCacheFragment(i: Int): Fragment {
        // Types "videos" and "news" give mixed lists with different arguments, "game" gives a
        // schedule fragment, and any other type gives a plain empty Fragment.
        return when (items[i].type) {
            "videos" -> {
                VMMixedListFragment.newInstanceForAttention("72")

            }
            "news" -> {
                VMMixedListFragment.newInstanceForAttention("70")
            }
            "game" -> {
                return GameScheduleFragment.newInstance(true)
            }
            else -> {
                Fragment()

            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
