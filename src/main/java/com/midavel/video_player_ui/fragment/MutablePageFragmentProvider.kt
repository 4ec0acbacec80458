/*
 * Supplies MutablePageFragment's pages: a fragment per position, a count defaulting to pageData's
 * size, and a per-fragment swipe switch defaulting to true.
 */
package com.midavel.video_player_ui.fragment

import androidx.fragment.app.Fragment

interface MutablePageFragmentProvider {
    var pageData: List<Any>
    fun getPageFragment(position: Int): Fragment

    fun getSize(): Int{
        return pageData.size
    }

    fun getUserHandleAble(fragment: Fragment): Boolean {
        return  true
    }
}
