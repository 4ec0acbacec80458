/*
 * Turns each search-result RosNews entry into a card with thumbnail, title, author, a video
 * duration badge and a like control, and reports exposures and clicks to DataTreatingManager. The
 * binder inflates the card layout and hands the search type and callbacks to each holder. It then
 * fills the views, wires click listeners and calls bindData, which records the item that exposure
 * reporting reads. Reported positions are the adapter position made 1-based, minus the section
 * start returned by the index lambdas, which are evaluated at report time rather than at bind
 * time.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.midavel.account.ui.view.CircleRingAvatarView
import com.midavel.account.ui.view.FeedLikeHorizontalView
import com.midavel.apiservice.bean.search.RosNews
import com.midavel.apiservice.bean.search.SearchType
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.community.CommunityUserHomeActivity
import com.tencent.nbagametime.extension.bindHandleLike
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

/**
 * The index lambdas and invokeCheckExposure are passed to every holder, and cancelLike becomes the
 * like view's canHandleLike flag on each bind.
 */
class SearchVideoNewsListItemBinder(
    val context: Context,
    private val cancelLike: Boolean,
    private var searchType: SearchType,
    private var invokeNewsIndex: () -> Int,
    private var invokeVideoIndex: () -> Int,
    private var invokeCheckExposure: ((String) -> Boolean)? = null
) : BaseItemViewBinder<RosNews, SearchVideoNewsListItemBinder.ContentViewHolder>() {

    /**
     * A nested rather than inner class, so the binder's search type and callbacks reach it only
     * through these constructor parameters.
     */
    class ContentViewHolder(
        itemView: View,
        private val searchType: SearchType,
        private val invokeNewsIndex: () -> Int,
        private val invokeVideoIndex: () -> Int,
        private val invokeCheckExposure: ((String) -> Boolean)? = null
    ) : ActiveAbleViewHolder(itemView) {
        /**
         * Stays null until bindData runs, and while it is null onExposure reports nothing.
         */
        var item: RosNews? = null
        val image: NBAImageView2 = itemView.findViewById(R.id.news_image)
        val title = itemView.findViewById<TextView>(R.id.news_title)
        val specialLogo = itemView.findViewById<ImageView>(R.id.specialLogo)
        val typeLogo = itemView.findViewById<ImageView>(R.id.typeLogo)
        val duration = itemView.findViewById<TextView>(R.id.duration)
        val authorAvatar = itemView.findViewById<CircleRingAvatarView>(com.midavel.account.R.id.author_avatar)
        val authorName = itemView.findViewById<TextView>(R.id.author_name)
        val feedLikeHandle = itemView.findViewById<FeedLikeHorizontalView>(R.id.feed_like_handle)

        init {
            image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Two columns share the screen width minus 40dp, with integer division; for
                // example 1080px at density 3 gives (1080 - 120) / 2 = 480 wide and 480 * 224 /
                // 168 = 640 high, a 3:4 card.
                width = (ScreenUtil.getScreenWidth(itemView.context) - 40.dp) / 2
                height = width * 224 / 168
            }
        }

        /**
         * Reports only when invokeCheckExposure returns true for the item's reportTag; with no
         * callback, the null comparison to true fails, so no exposure is ever sent.
         */
        override var onExposure: (() -> Unit)? = {
            item?.takeIf {
                invokeCheckExposure?.invoke(it.reportTag) == true
            }?.let {
                val event = ReportEvent.BaseContentEvent()
                event.apply {
                    eventId = "content_Exposure"
                    articleID = it.news_id ?: ""
                    editor = it.editor
                    content_type = it.atype ?: ""
                    article_title = it.title ?: ""
                    // Positions are counted from 1 within the video or news section
                    exposure_position = (if (it.isVideo())
                        adapterPosition + 1 - invokeVideoIndex()
                    else
                        adapterPosition + 1 - invokeNewsIndex()).toString()

                    var tabTag = ""
                    var moduleTag = ""
                    // Search types other than ALL, News and Video leave both tags as empty
                    // strings.
                    when (searchType) {
                        SearchType.ALL -> {
                            tabTag = "search_all"
                            moduleTag = if (it.isVideo()) "视频" else "新闻"
                        }
                        SearchType.News -> {
                            tabTag = "search_news"; moduleTag = "search_news"
                        }
                        SearchType.Video -> {
                            tabTag = "search_videos"; moduleTag = "search_videos"
                        }
                        else -> {}
                    }
                    exposure_tab = tabTag
                    exposure_page = "page_searchResult"
                    exposure_module = moduleTag
                }
                DataTreatingManager.reportEvent(event)
            }
        }

        fun bindData(item: RosNews) {
            this.item = item
            authorAvatar.transRing()
            authorAvatar.setImageUrl(item.user?.avatar ?: "")
            authorName.text = item.user?.nickname
            title.text = item.title
            specialLogo.isVisible = item.isSpecial()
            // A non-null but empty thumbnail_y_2x skips thumbnail_y and falls straight to
            // thumbnail_2x; if all three are missing, an empty URL is displayed.
            var thumbnail = item.thumbnail_y_2x ?: item.thumbnail_y ?: ""
            if (thumbnail.isEmpty()) {
                thumbnail = item.thumbnail_2x ?: ""
            }
            image.displayImage(thumbnail)
        }

        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ContentViewHolder {
        val view =
            inflater.inflate(R.layout.layout_section_search_content, parent, false)
        // Each holder gets the binder's current searchType and callbacks at creation.
        return ContentViewHolder(view, searchType, invokeNewsIndex, invokeVideoIndex,invokeCheckExposure)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, item: RosNews) {
        // Both branches set the duration and icon because holders are recycled; otherwise a news
        // card reusing a video holder would keep the old badge. A missing or non-numeric duration
        // is shown as 0 seconds.
        if (item.isVideo()) {
            holder.duration.visibility = View.VISIBLE
            holder.duration.text = TimeUtil.getTimeStrBySecond((item.duration?.toIntOrNull() ?: 0))
            holder.typeLogo.setImageResource(R.mipmap.icon_section_yellow_video_icon)
        } else {
            holder.duration.visibility = View.GONE
            holder.typeLogo.setImageResource(R.color.transparent)
        }

        //控制是否可以点赞
        holder.feedLikeHandle.canHandleLike = cancelLike

        // The item is captured at bind time, while adapterPosition is read at click time, so
        // positions follow later insertions above the card.
        holder.itemView.setOnClickListener {
            // For example, adapterPosition 5 with the video section starting at 3 gives 5 + 1 - 3
            // = "3".
            val exposurePosition = (if (item.isVideo())
                holder.adapterPosition + 1 - invokeVideoIndex()
            else
                holder.adapterPosition + 1 - invokeNewsIndex()).toString()
            // Chosen from the item's own kind only, independent of searchType.
            val contentType = if (item.isVideo()) "search_videos" else "search_news"

            val onReportEvent = ReportEvent.BaseContentEvent()
            var tabTag = ""
            var moduleTag = ""
            // Same tab and module mapping as in onExposure, so that click and exposure events for
            // one card carry matching tags.
            when (searchType) {
                SearchType.ALL -> {
                    tabTag = "search_all"
                    moduleTag = if (item.isVideo()) "视频" else "新闻"
                }
                SearchType.News -> {
                    tabTag = "search_news"; moduleTag = "search_news"
                }
                SearchType.Video -> {
                    tabTag = "search_videos"; moduleTag = "search_videos"
                }
                else -> {}
            }

            onReportEvent.apply {
                eventId = "content_Click"
                articleID = item.news_id ?: ""
                article_title = item.title ?: ""
                editor = item.editor
                content_type = item.atype ?: ""
                exposure_position = exposurePosition
                exposure_tab = tabTag
                exposure_page = "page_searchResult"
                exposure_module = moduleTag
            }
            DataTreatingManager.reportEvent(onReportEvent)

            // Reuses the tab, content type and position computed above so the opened page's
            // reporting matches the click event.
            val reportParams = PageReportParams(
                "page_searchResult", null, tabTag, contentType, null, "0", exposurePosition
            )
            // A null atype is passed on as the string "null", since toString is called on the
            // nullable value.
            ClickDispatcher.dispatchSimpleClick(
                item.atype.toString(),
                context,
                false,
                item.news_id ?: "",
                reportParams,
                "",
                "",
                recommendPosition = RecommendPosition.HomeSearch.value
            )
        }
        // A missing or non-numeric user id opens the user home page with id 0; the author name
        // below does the same.
        holder.authorAvatar.setOnClickListener {
            CommunityUserHomeActivity.start(context,
                item.user?.id?.toIntOrNull() ?: 0)
        }
        holder.authorName.setOnClickListener {
            CommunityUserHomeActivity.start(context,
                item.user?.id?.toIntOrNull() ?: 0)
        }
        // Runs after the listeners are set and stores the item that onExposure reads.
        holder.bindData(item)
        // Writes the new like state back into the item so a later rebind of this entry shows the
        // updated count and liked flag.
        holder.feedLikeHandle.bindHandleLike(item) { isLike, likeNum, data ->
            item.like_num = likeNum.toString()
            item.liked = isLike
        }
    }
}
