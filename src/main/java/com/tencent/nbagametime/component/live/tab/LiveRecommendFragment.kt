/*
 * Hosts the related-recommendation tab of a live page. newInstance stores the ids and names in the
 * argument bundle, onCreate reads some of them back, and createViewModel hands them to a
 * LiveRecommendViewModel. The ViewModel refetches on every onResume, and typePool registers the
 * binder for the single item type that ViewModel posts.
 */
package com.tencent.nbagametime.component.live.tab

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.data_treating.getReportParams
import com.midavel.data_treating.model.PageReportParams
import com.tencent.nbagametime.component.live.binder.LiveCollectionContentBinder
import com.tencent.nbagametime.extension.registerType
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import me.drakeet.multitype.MultiTypePool

class LiveRecommendFragment : LiveDetailBaseFragment() {
    companion object {
        private const val KEY_STRING = "Live_KeyNewsId"
        private const val KEY_TAG = "Live_KeyTabTag"
        private const val KEY_ACTIVITY_NAME = "Live_ActivityName"
        private const val KEY_TAB_NAME = "Live_tabName"
        /**
         * Writes into the caller's bundle rather than a copy, and that same Bundle object becomes
         * the fragment's arguments.
         */
        fun newInstance(args: Bundle,
                        newsId: String,
                        tabTag: String,
                        activityName: String,
                        tabName: String): LiveDetailBaseFragment {
            args.apply {
                putString(KEY_STRING, newsId)
                putString(KEY_TAG, tabTag)
                putString(KEY_ACTIVITY_NAME, activityName)
                putString(KEY_TAB_NAME, tabName)
            }
            return LiveRecommendFragment().apply {
                arguments = args
            }
        }
    }

    var newsId = ""
    var keyTabTag = ""
    var pageParams:PageReportParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            newsId = bundle.getString(KEY_STRING) ?: ""
            keyTabTag = bundle.getString(KEY_TAG) ?: ""
            pageParams = bundle.getReportParams()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes without the progress state each time the fragment resumes, including the first
        // time; the safe call does nothing while viewModel is null.
        viewModel?.refresh(false)
    }


    override fun createViewModel(): BaseMixPageViewModel {
        // newsId and keyTabTag hold the values read in onCreate, so this must run after onCreate
        // to see them. tabName and activityName are not set in this class, and category is always
        // empty here.
        return LiveRecommendViewModel(newsId = newsId, category = "", tabTag = keyTabTag,
                tabName = tabName, mActivityName = activityName, pageParams = pageParams)
    }

    override fun typePool(context: Context, recyclerView: () -> RecyclerView): MultiTypePool {
        return MultiTypePool().apply {
            // Only CommunityPostSectionItem is registered, which is the only item type
            // LiveRecommendViewModel posts.
            registerType(MixedDataSource.CommunityPostSectionItem::class.java,
                    LiveCollectionContentBinder(mActivity))
        }
    }

}
