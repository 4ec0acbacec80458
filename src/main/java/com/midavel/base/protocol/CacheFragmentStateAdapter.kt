/*
 * ViewPager2 adapter that records each fragment it creates by position so callers can look it up
 * later.
 */
package com.midavel.base.protocol

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.SoftReference

abstract class CacheFragmentStateAdapter : FragmentStateAdapter {
    /**
     * Soft references let memory pressure clear entries, and recreating a position overwrites its
     * slot.
     */
    val cacheFragmentList = HashMap<Int, SoftReference<Fragment>>()

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle)

    fun getIndex(index:Int):Fragment?{
        // Returns null for positions never created or whose fragment has been cleared.
        return cacheFragmentList[index]?.get()
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = createCacheFragment(position)
        cacheFragmentList[position] = SoftReference(fragment)
        return fragment
    }

    /**
     * Subclasses build fragments here, and createFragment does the caching.
     */
    abstract fun createCacheFragment(position: Int): Fragment
}
