/*
 * Supplies the navigator's page count and, for each position, a fragment and the tag used to find
 * it.
 */
package com.jalmetec.library.widget.fragmentnavigator

import androidx.fragment.app.Fragment

interface FragmentNavigatorAdapter {

    fun getCount(): Int

    fun getFragment(position: Int): Fragment

    fun getTag(position: Int): String

}
