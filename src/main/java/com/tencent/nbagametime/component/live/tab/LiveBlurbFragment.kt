/*
 * newInstance puts the ids into a Bundle, and onCreate reads them back into newsId and keyTabTag.
 * createViewModel passes both fields to LiveBlurViewModel, so it has to run after onCreate has
 * filled them. typePool maps each block class to the binder that draws it, and each resume asks
 * the view model to refresh.
 */
package com.tencent.nbagametime.component.live.tab

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.protocol.BaseMixPageViewModel
import com.tencent.nbagametime.component.live.binder.LiveBlurbImageItem
import com.tencent.nbagametime.component.live.binder.LiveBlurbImgItemBinder
import com.tencent.nbagametime.component.live.binder.LiveBlurbRichTextItem
import com.tencent.nbagametime.component.live.binder.LiveBlurbTextContent
import com.tencent.nbagametime.component.live.binder.LiveBlurbTextItemBinder
import com.tencent.nbagametime.component.live.binder.LiveDetailRichTextItemBinder
import com.tencent.nbagametime.extension.registerType
import me.drakeet.multitype.MultiTypePool

/**
 * The blurb tab of a live room: the text, image and rich-text blocks of the stream tab whose
 * "title_sort" tag it was opened with, as LiveBlurViewModel parses them.
 */
class LiveBlurbFragment : LiveDetailBaseFragment() {
    companion object {
        /**
         * Same argument keys as LiveRecommendFragment, written into the caller's Bundle.
         */
        fun newInstance(args: Bundle,
                        newsId: String,
                        tabTag: String,
                        activityName: String,
                        tabName: String): LiveDetailBaseFragment {
            // The caller's Bundle is changed in place and becomes the fragment's arguments, so
            // passing the same Bundle to another fragment shares one object.
            args.apply {
                putString(KeyNewsId, newsId)
                putString(KeyTabTag, tabTag)
                putString(ActivityName, activityName)
                putString(TabName, tabName)
            }
            // The return type is the base fragment type, so callers see only
            // LiveDetailBaseFragment.
            return LiveBlurbFragment().apply {
                arguments = args
            }
        }
    }

    var newsId = ""
    var keyTabTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or a key are missing, the fields stay empty strings rather than null.
        arguments?.let { bundle ->
            newsId = bundle.getString(KeyNewsId) ?: ""
            keyTabTag = bundle.getString(KeyTabTag) ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one. If viewModel is still null, nothing
        // is fetched.
        viewModel?.refresh(false)
    }

    override fun createViewModel(): BaseMixPageViewModel {
        // A new view model gets the ids that were read in onCreate.
        return LiveBlurViewModel(newsId, keyTabTag)
    }

    /**
     * Each block class the view model emits needs a binder registered here, or the list has no way
     * to draw it.
     */
    override fun typePool(context: Context, recyclerView: () -> RecyclerView): MultiTypePool {
        return MultiTypePool().apply {
            registerType(LiveBlurbTextContent::class.java, LiveBlurbTextItemBinder())
            registerType(LiveBlurbImageItem::class.java, LiveBlurbImgItemBinder())
            registerType(LiveBlurbRichTextItem::class.java, LiveDetailRichTextItemBinder())
        }
    }
}
