/*
 * Builds each match-detail page by comparing its tab title with localized strings, so the order of
 * tabTitles sets the page order and a title that matches no string gives an empty Fragment. gameId
 * and teamIds are read only when a page is created, so they must be set before the pager asks for
 * the pages that use them.
 */
package com.tencent.nbagametime.component.game.adapter

import androidx.fragment.app.Fragment

import com.jalmetec.library.utils.StrUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.CacheFragmentStateAdapter
import com.tencent.nbagametime.component.game.match.tab.MatchDataTabFragment
import com.tencent.nbagametime.component.game.match.tab.MatchPlayByPlayFragment
import com.tencent.nbagametime.component.game.match.tab.MatchProspectsTabFragment
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment

class MatchDetailFragmentAdapter(
    private val fragment: Fragment,
    var tabTitles: List<String>
) :
    CacheFragmentStateAdapter(fragment) {
    /**
     * Passed only to the news tab.
     */
    var teamIds = ""
    var gameId = ""
    override fun getItemCount(): Int = tabTitles.size

    override fun createCacheFragment(position: Int): Fragment {
        val tag = getTag(position)

        // Each branch looks up a string resource through the host fragment's context and compares
        // it by equality, and the first title that matches picks the page.
        return when (tag) {
            StrUtil.getString(
                fragment.context,
                R.string.match_detail_tab_ahead
            ) -> {
                MatchProspectsTabFragment.instance(gameId)
            }
            StrUtil.getString(
                fragment.context,
                R.string.match_detail_tab_news
            ) -> {
                // The news tab is the only one that needs teamIds as well as gameId.
                VMMixedListFragment.instanceForMatchTeam(teamIds, "70", gameId)
            }
            StrUtil.getString(
                fragment.context,
                R.string.match_detail_tab_live
            ) -> {
                MatchPlayByPlayFragment.instance(gameId)
            }
            StrUtil.getString(
                fragment.context,
                R.string.match_detail_tab_count
            ) -> {
                MatchDataTabFragment.instance(gameId)
            }
            StrUtil.getString(
                fragment.context,
                R.string.match_detail_tab_highlight
            ) -> {
                VMMixedListFragment.instanceForMatch(gameId)
            }
            else -> {
                Fragment()
            }
        }
    }

    /**
     * Positions at or past tabTitles.size return an empty string instead of throwing an index
     * error.
     */
    fun getTag(position: Int): String {
        return if (position < tabTitles.size) {
            tabTitles[position] ?: ""
        } else {
            ""
        }
    }
}
