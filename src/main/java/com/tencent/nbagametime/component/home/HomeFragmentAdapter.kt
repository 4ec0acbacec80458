/*
 * Builds the home screen's pages from a list of tab descriptors, one page per entry, and picks
 * each page's fragment by the entry's page type string; it overrides createCacheFragment of its
 * base adapter, so this class only decides which fragment a position gets.
 */
package com.tencent.nbagametime.component.home

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.midavel.base.protocol.CacheFragmentStateAdapter
import com.tencent.nbagametime.component.me.MeFragment
import com.tencent.nbagametime.component.subpage.tabpages.HomeFourV2Fragment
import com.tencent.nbagametime.component.subpage.tabpages.HomeVideoV2Fragment
import com.tencent.nbagametime.nba.utils.TabBean

import unnamed.FlutterHomeFragment
import unnamed.FlutterScheduleHomeFragment

class HomeFragmentAdapter(activity: AppCompatActivity, tabTitles: List<TabBean>?) : CacheFragmentStateAdapter(activity) {
    private var TABS = tabTitles
    override fun getItemCount(): Int {
        // A null tab list yields zero pages.
        return TABS?.size ?: 0
    }

    override fun createCacheFragment(position: Int): Fragment {
        if (TABS == null) {
            return Fragment()
        }
        // An unknown type, or a null entry or type, falls back to a blank Fragment.
        return when (TABS?.get(position)?.pageType) {
            "me" -> MeFragment.newInstance()
            "store" -> HomeFourV2Fragment.instance()
            "game" -> FlutterScheduleHomeFragment.newInstance()
            "video" -> HomeVideoV2Fragment.instance()
            "home" -> FlutterHomeFragment.newInstance()
            else -> Fragment()
        }

    }

}
