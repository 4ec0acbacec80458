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
 * The blurb tab of a live room: the text, rich text and image blocks of the stream detail's tab
 * whose "title_sort" matches this tab (LiveBlurViewModel).
 */
class LiveBlurbFragment : LiveDetailBaseFragment() {
    companion object {
        fun newInstance(args: Bundle,
                        newsId: String,
                        tabTag: String,
                        activityName: String,
                        title: String): LiveDetailBaseFragment {
            args.apply {
                putString(LiveDetailBaseFragment.KeyNewsId, newsId)
                putString(LiveDetailBaseFragment.KeyTabTag, tabTag)
                putString(LiveDetailBaseFragment.ActivityName, activityName)
                putString(LiveDetailBaseFragment.TabName, title)
            }
            return LiveBlurbFragment().apply {
                arguments = args
            }
        }
    }

    var newsId = ""
    var keyTabTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            newsId = bundle.getString(KeyNewsId) ?: ""
            keyTabTag = bundle.getString(KeyTabTag) ?: ""
        }
    }

    override fun createViewModel(): BaseMixPageViewModel {
        return LiveBlurViewModel(newsId = newsId, tabName = keyTabTag)
    }

    override fun typePool(context: Context, recyclerView: () -> RecyclerView): MultiTypePool {
        return MultiTypePool().apply {
            registerType(LiveBlurbTextContent::class.java, LiveBlurbTextItemBinder())
            registerType(LiveBlurbRichTextItem::class.java, LiveDetailRichTextItemBinder())
            registerType(LiveBlurbImageItem::class.java, LiveBlurbImgItemBinder())
        }
    }
}
