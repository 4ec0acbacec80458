package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.graphics.Rect
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.home.Rows
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.RecommendPosition
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.share.ShareType
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * The image card's body text waits for the title's layout: once the title's line count is known, the
 * text is fitted under it ([HomeRecommendImgBinder.expandText]) and its "全文" opens the item.
 */
open class ContentPreDrawListener(
    private val holder: HomeRecommendImgBinder.ViewHolder,
    private val adapter: HomeRecommendImgBinder,
    private val text: CharSequence,
    private val item: MixedDataSource.HomeRecommendImg
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        holder.tvTitle.viewTreeObserver.removeOnPreDrawListener(this)
        val content = text.toString()
        if (content.isEmpty()) holder.tvContent.gone() else holder.tvContent.visible()
        adapter.expandText(holder.tvContent, content, holder.tvTitle.lineCount) {
            adapter.itemEventListener?.onClick(
                PageNewHomeItemClickEvent(holder.adapterPosition, item.ros, ItemClickArea.ListItemArea)
            )
        }
        return true
    }
}

/** The same fitting for a card whose body text was already joined on an earlier bind. */
class TitlePreDrawListener(
    holder: HomeRecommendImgBinder.ViewHolder,
    adapter: HomeRecommendImgBinder,
    text: String,
    item: MixedDataSource.HomeRecommendImg
) : ContentPreDrawListener(holder, adapter, text, item)

/** The "全文" suffix: a tap runs [onResult]; drawn in the link colour without underline. */
class ExpandClickableSpan(private val onResult: (() -> Unit)?, private val textView: TextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        onResult?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(textView.context, R.color.BLUE0_DBLUE8)
        ds.isUnderlineText = false
    }
}

/** The tag a recommended card reports under, in the order its header checks its reason. */
private fun Rows.reportTag(): String = when {
    reason?.isNewsHot() == true -> "hot_news"
    reason?.isGameVideo() == true -> "game_video"
    reason?.isExpertAccount() == true -> "account_content"
    reason?.isDocumentary() == true -> "documentary"
    reason?.isClassicGame() == true -> "classic_event"
    else -> "none_tag"
}

/** A like that went through is reported to analytics and to the read report. */
class LikeChangeListener(
    private val ros: Rows,
    @Suppress("UNUSED_PARAMETER") holder: HomeRecommendImgBinder.ViewHolder
) : (Boolean, Long, Boolean) -> Unit {
    override fun invoke(isLike: Boolean, likeNum: Long, isSuccess: Boolean) {
        if (!isSuccess) return
        DataTreatingManager.reportEvent(ReportEvent.UserFavEvent().apply {
            exposure_module = "recommended_content"
            exposure_page = "page_home"
            article_title = ros.data?.title.toString()
            articleID = ros.data?.news_id.toString()
            exposure_tab = ros.reportTag()
            operation_type = if (isLike) "点赞" else "取消点赞"
            is_recommended = ros.data?.recommended ?: false
            experimentID = mutableListOf("homepage_test01")
            bucketID = mutableListOf("homepage_test01_model_1")
            retrieveID = mutableListOf(ros.reason?.id.toString())
            exposure_position = ros.index.toString()
        })
        NbaRepository.reportRead(
            ros.data?.news_id.toString(), null, null,
            if (isLike) UserEventType.Like.type else UserEventType.CancelLike.type,
            ros.data?.atype.toString(), RecommendPosition.Default.value
        ).ioToMain().subscribe({}, {}).neverDispose()
    }
}

/** A collect that went through is reported to analytics and to the read report. */
class CollectChangeListener(private val ros: Rows) : (Boolean, Long, Boolean) -> Unit {
    override fun invoke(isCollected: Boolean, collectedNum: Long, isSuccess: Boolean) {
        if (!isSuccess) return
        DataTreatingManager.reportEvent(ReportEvent.UserCollectionEvent().apply {
            exposure_module = "recommended_content"
            exposure_page = "page_home"
            article_title = ros.data?.title.toString()
            articleID = ros.data?.news_id.toString()
            exposure_tab = ros.reportTag()
            is_recommended = ros.data?.recommended ?: false
            operation_type = if (isCollected) "收藏" else "取消收藏"
            experimentID = mutableListOf("homepage_test01")
            bucketID = mutableListOf("homepage_test01_model_1")
            retrieveID = mutableListOf(ros.reason?.id.toString())
            exposure_position = ros.index.toString()
        })
        NbaRepository.reportRead(
            ros.data?.news_id.toString(), null, null,
            if (isCollected) UserEventType.Collected.type else UserEventType.CancelCollect.type,
            ros.data?.atype.toString(), RecommendPosition.Default.value
        ).ioToMain().subscribe({}, {}).neverDispose()
    }
}

/** A shared image card needs nothing after the share. */
object ShareNewsCallback : (ShareType) -> Unit {
    override fun invoke(type: ShareType) {}
}

/** One picture fills the card's width: no gaps. */
class SingleImgDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.setEmpty()
    }
}

/** Three pictures a row, 4dp between columns and rows, none on the outer edges. */
class ImgGridDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val gap = 4.dp
        val column = position % 3
        outRect.left = column * gap / 3
        outRect.right = gap - (column + 1) * gap / 3
        outRect.top = if (position >= 3) gap else 0
    }
}
