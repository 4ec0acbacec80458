/*
 * Builds the pages for the author home pager. It creates one page per entry in tabs, and each page
 * is an AuthorPostsFragment for the current user id with fixed exposure report labels.
 */
package com.tencent.nbagametime.component.community.author_info

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.midavel.base.protocol.CacheFragmentStateAdapter
import com.midavel.data_treating.model.PageReportParams
import com.tencent.nbagametime.component.community.posts.AuthorPostsFragment

class AuthorHomeAdapter(
    activity: AppCompatActivity,
    val tabs: List<String>,
    val userId: () -> Int
) : CacheFragmentStateAdapter(activity) {
    /**
     * The position is ignored, so every tab gets the same fragment, and userId is read when the
     * fragment is created.
     */
    override fun createCacheFragment(position: Int): Fragment {
        return AuthorPostsFragment.instanceForUser(
            userId.invoke(),
            PageReportParams(exposure_page = "社区个人页", exposure_module = "社区个人动态")
        )
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}
