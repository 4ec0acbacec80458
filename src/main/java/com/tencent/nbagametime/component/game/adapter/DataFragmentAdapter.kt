/*
 * Maps pager positions to three fixed data tab fragments: standings, top-five players and top-five
 * teams. The page count follows the number of titles, but the title text never decides which page
 * is built.
 */
package com.tencent.nbagametime.component.game.adapter

import androidx.fragment.app.Fragment

import com.tencent.nbagametime.base.CacheFragmentStateAdapter
import com.tencent.nbagametime.component.game.match.tab.DataLeagueStandingTabFragment
import com.tencent.nbagametime.component.game.match.tab.DataLeagueTopFivePlayersFragment
import com.tencent.nbagametime.component.game.match.tab.DataLeagueTopFiveTeamsTabFragment

class DataFragmentAdapter(
    fm: Fragment,
    private val tabTitles: Array<String>
) : CacheFragmentStateAdapter(fm) {

    override fun getItemCount(): Int = tabTitles.size

    override fun createCacheFragment(position: Int): Fragment {
        return when (position) {
            0 -> DataLeagueStandingTabFragment()
            1 -> DataLeagueTopFivePlayersFragment()
            // Any position from 3 up, such as a fourth title, gets an empty Fragment.
            2 -> DataLeagueTopFiveTeamsTabFragment()
            else -> Fragment()
        }
    }
}
