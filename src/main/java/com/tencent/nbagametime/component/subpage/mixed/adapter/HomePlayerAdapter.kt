/*
 * Pager adapter with one player page per HomeCommonMenu tab. Each page is created fresh, with its
 * tab passed as a serialized argument.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.tencent.nbagametime.component.subpage.tabpages.HomePlayerFragment

class HomePlayerAdapter(fm: FragmentManager, private val homeTabs: List<HomeCommonMenu>) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int = homeTabs.size

    override fun getPageTitle(position: Int): CharSequence {
        // A tab without a name gets a default team label.
        return homeTabs[position].name ?: "球队"
    }

    /**
     * Uses the same argument key as the hot-news pages. The page reads its tab data from that key,
     * and a new fragment is returned on every call.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = HomePlayerFragment.instance()
        val bundle = Bundle()
        bundle.putSerializable("HOME_NBA_TAB_DATA", homeTabs[position])
        fragment.arguments = bundle
        return fragment
    }

}
