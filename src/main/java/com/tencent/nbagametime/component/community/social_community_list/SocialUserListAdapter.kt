/*
 * Supplies one cached page per tab in list order, reading the user id from the userId function
 * each time a page is created.
 */
package com.tencent.nbagametime.component.community.social_community_list

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.midavel.base.protocol.CacheFragmentStateAdapter

class SocialUserListAdapter(
    activity: AppCompatActivity,
    val tabs: List<SocialUserListTabBean>,
    val userId: () -> Int
) : CacheFragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createCacheFragment(position: Int): Fragment {
        val tabBean = tabs[position]
        // A tab whose switch is off gets the permission-denied page instead of the list, for the
        // same user and type.
        return if (!tabBean.switch) {
            SocialPermissionDeniedFragment.instanceForUser(userId.invoke(), tabBean.type)
        } else {
            SocialUserListFragment.instanceForUser(userId.invoke(), tabBean.type)
        }
    }
}
