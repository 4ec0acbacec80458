/*
 * Pager adapter with one hot-news page per HomeCommonMenu tab. The state-saving base adapter can
 * destroy and recreate pages, so each page is built with its tab passed as arguments.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.tencent.nbagametime.component.subpage.tabpages.HomeHotNewsFragment

class HomeHotNewsAdapter(fm: FragmentManager, private val homeTabs: List<HomeCommonMenu>) :
        FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return homeTabs.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A tab with a null name falls back to a placeholder title.
        return homeTabs[position].name ?: "--"
    }

    /**
     * A new fragment is built every time the pager asks for one. The page reads its tab back from
     * the arguments under this key.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = HomeHotNewsFragment.instance()
        val bundle = Bundle()
        bundle.putSerializable("HOME_NBA_TAB_DATA", homeTabs[position])
        fragment.arguments = bundle
        return fragment
    }


}
