/*
 * Supplies the home screen's fragments and picks one of two tab layouts from
 * HomeBarPlayoffThemeConstant.THEME each time a fragment is requested. The title array sets the
 * count and gives each position its tag. It needs four entries for theme 0 and five for theme 1 so
 * that titles line up with fragments.
 */
package com.tencent.nbagametime.ui.adapter

import androidx.fragment.app.Fragment
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigatorAdapter
import com.tencent.nbagametime.component.web.WebFragment
import com.tencent.nbagametime.ui.latest.LatestFragment
import com.tencent.nbagametime.ui.match.MatchFragment
import com.tencent.nbagametime.ui.video.VideoFragment
import com.tencent.nbagametime.ui.widget.HomeBarPlayoffThemeConstant

class HomeFragmentAdapter constructor(
        private var titles: Array<String>?
) : FragmentNavigatorAdapter {

    override fun getFragment(position: Int): Fragment {
        return when (HomeBarPlayoffThemeConstant.THEME) {
            // default tabs
            0 -> {
                createDefaultFragment(position)
            }
            // playoff theme tabs, with an extra web tab
            1 -> {
                createThemeFragment(position)
            }
            else -> {
                // Any other theme value yields an empty Fragment at every position.
                Fragment()
            }
        }
    }

    override fun getTag(position: Int): String = titles!![position]

    override fun getCount(): Int = titles!!.size

    private fun createDefaultFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                MatchFragment.newInstance()
            }
            1 -> {
                LatestFragment.newInstance()
            }
            2 -> {
                VideoFragment.newInstance()
            }
            3 -> {
                com.tencent.nbagametime.component.me.MeFragment.newInstance()
            }
            else -> Fragment()
        }
    }

    /**
     * Matches the default layout except that a web page is inserted at position 2, which pushes
     * the video fragment to 3 and MeFragment to 4.
     */
    private fun createThemeFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                MatchFragment.newInstance()
            }
            1 -> {
                LatestFragment.newInstance()
            }
            2 -> {
                // The URL is read from preferences on every call, so a value stored there later is
                // used the next time this fragment is built; until one is stored, the fixed
                // fallback is used.
                val playOffUrl = Prefs.with(com.jalmetec.library.utils.Utils.getContext())
                        .getString("current_theme_playoff_url", "https://api.example/")
                WebFragment.newInstance(playOffUrl, false)
            }
            3 -> {
                VideoFragment.newInstance()
            }
            4 -> {
                com.tencent.nbagametime.component.me.MeFragment.newInstance()
            }
            else -> Fragment()
        }
    }


}
