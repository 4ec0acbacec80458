/*
 * Builds the fragments for a fragment navigator from a list of attention entries. The type string
 * at each position picks which fragment is built, and the entry's desc serves as that fragment's
 * tag. The count follows the list size, so positions must stay within the list.
 */
package com.tencent.nbagametime.ui.attention.adapter

import androidx.fragment.app.Fragment
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigatorAdapter
import com.tencent.nbagametime.model.HomeSelectedBean
import com.tencent.nbagametime.ui.latest.guanzhu.AttentionZiXunFragment
import com.tencent.nbagametime.ui.match.myteam.AttentionMatchFragment
import com.tencent.nbagametime.ui.video.AttentionVideoFragment

class AttentionFragmentAdapter(private val items: List<HomeSelectedBean.Attention>) :
    FragmentNavigatorAdapter {

    override fun getFragment(position: Int): Fragment {
        // The "news" type passes the desc text to its fragment. Any type other than the three
        // listed gets a blank Fragment instead of an error.
        return when (items[position].type) {
            "news" -> AttentionZiXunFragment.newInstance(description(position).toString())
            "game" -> AttentionMatchFragment.newInstance()
            "videos" -> AttentionVideoFragment.newInstance(true)
            else -> Fragment()
        }
    }

    fun description(position: Int): CharSequence? {
        return items[position].desc
    }

    override fun getTag(position: Int): String {
        return items[position].desc
    }

    override fun getCount(): Int {
        return items.size
    }

}
