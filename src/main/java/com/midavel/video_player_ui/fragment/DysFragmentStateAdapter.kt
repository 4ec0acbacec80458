/*
 * Extends ViewPager2's FragmentStateAdapter so that each fragment it creates is remembered by
 * position, letting callers reach a live page fragment through getIndex. Subclasses build pages in
 * createCacheFragment, and createFragment records each result before handing it to the pager.
 */
package com.midavel.video_player_ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.SoftReference

abstract class DysFragmentStateAdapter : FragmentStateAdapter {

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentActivity: FragmentActivity) : super(
        fragmentActivity
    )

    /**
     * Soft references do not keep fragments alive, and creating a fragment again for the same
     * position replaces the earlier entry.
     */
    val cacheFragmentList: HashMap<Int, SoftReference<Fragment>> = HashMap()

    /**
     * Null when nothing is cached at that position, or
     * the reference was cleared.
     */
    fun getIndex(index: Int): Fragment?{
        return cacheFragmentList[index]?.get()
    }

    abstract fun createCacheFragment(position: Int): Fragment

    override fun createFragment(position: Int): Fragment {
        val fragment = createCacheFragment(position)
        cacheFragmentList[position] = SoftReference(fragment)
        return fragment
    }

}
