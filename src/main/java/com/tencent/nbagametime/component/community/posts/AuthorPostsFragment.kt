/*
 * Shows one community author's posts in a staggered-grid mixed list, with the data loaded by
 * AuthorPostsViewModel. The view model gets the author id, a callback for the post total and this
 * fragment as its PageReportAble, so each loaded post carries this page's report params. The
 * callback finds the fragment tagged "AuthorInfoFragment" in the parent fragment manager and
 * passes it the total when it implements PostsNumberReceiver. instanceForUser builds the fragment
 * with the report params and author id in its arguments.
 */
package com.tencent.nbagametime.component.community.posts

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.data_treating.putReportParams
import com.midavel.data_treating.model.PageReportParams
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.author_info.CommunityAuthorInfoProvider
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.component.subpage.mixed.sectionpool.CommunitySectionPool
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.ui.helper.mixed.MixedRecyclerDecorationHelper
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypePool

class AuthorPostsFragment : VMMixedListFragment(), CommunityAuthorInfoProvider, PageReportAble {

    override val exposureTags: HashSet<String> = HashSet()

    /**
     * Stays null until setCurrentActive is first called.
     */
    private var isCurrentActive: Boolean? = null
    override fun isCurrentActive() = isCurrentActive
    override fun setCurrentActive(active: Boolean?) { isCurrentActive = active }

    /**
     * The callback does nothing if no fragment has that tag or if it does not implement
     * PostsNumberReceiver.
     */
    override fun createViewModel(): BaseMixPageViewModel =
        AuthorPostsViewModel(
            getCommunityAuthorId(),
            { postsNumber ->
                val fragment = parentFragmentManager.findFragmentByTag("AuthorInfoFragment")
                (fragment as? PostsNumberReceiver)?.onPostsChange(postsNumber)
            }, this@AuthorPostsFragment
        )

    override fun generateLayoutRes(): Int = R.layout.fragment_aurhor_dynamic

    override fun isShareRecyclerPool(): Boolean = false

    override fun setRecyclerLayoutManager(recyclerView: RecyclerView, items: Items) {
        MixedRecyclerDecorationHelper.bindStaggeredGridLayoutManager(recyclerView, items)
    }

    override fun getTypePool(context: Context, recyclerView: () -> RecyclerView?): MultiTypePool {
        return CommunitySectionPool.getSectionPool(context, recyclerView)
    }

    /**
     * Does nothing while viewModel is null, and uses the view model's refresh with no arguments.
     */
    override fun refresh() {
        viewModel?.refresh()
    }

    companion object {
        fun instanceForUser(userId: Int, pageParams: PageReportParams): AuthorPostsFragment {
            val bundle = Bundle()
            bundle.putReportParams(pageParams)
            // The author id goes under "COMMUNITY_AUTHOR_ID", the same key
            // SocialPermissionDeniedFragment uses.
            bundle.putInt("COMMUNITY_AUTHOR_ID", userId)
            return AuthorPostsFragment().apply {
                arguments = bundle
            }
        }
    }
}
