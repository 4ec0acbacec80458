/*
 * Keeps soft references to the page fragments this ViewPager2 adapter creates, keyed by position.
 * Each fragment comes from the subclass's createCacheFragment, and getIndex looks it up later.
 */
package com.tencent.nbagametime.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.SoftReference

abstract class CacheFragmentStateAdapter : FragmentStateAdapter {

    val cacheFragmentList = HashMap<Int, SoftReference<Fragment>>()

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    override fun createFragment(position: Int): Fragment {
        val fragment = createCacheFragment(position)
        // A repeated call for the same position replaces the earlier entry.
        cacheFragmentList[position] = SoftReference(fragment)
        return fragment
    }

    fun getIndex(pos: Int): Fragment? {
        // Null when that position was never created or the garbage collector has cleared its
        // reference.
        return cacheFragmentList[pos]?.get()
    }

    abstract fun createCacheFragment(position: Int): Fragment
}
