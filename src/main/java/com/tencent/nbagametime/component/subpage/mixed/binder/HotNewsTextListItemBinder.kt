/*
 * Binds one hot-news row: title, publish time, thumbnail and a read or unread text color, with
 * click and exposure analytics events. The binder builds each holder with the two optional
 * callbacks and fills it through bindData. It also sets a click listener that reports the click,
 * opens the article by its atype and greys the text. The holder keeps the bound item so its
 * exposure hook can report it later, but only when the check callback approves the item's
 * reportTag.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomeHotNews
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

/**
 * Both callbacks are passed to every holder. invokeCheckExposure decides for each reportTag
 * whether an exposure is reported, and leaving it null turns exposure reports off.
 */
class HotNewsTextListItemBinder(
    private var invokeTotalSize: (() -> Int)? = null,
    private var invokeCheckExposure: ((key: String?) -> Boolean)? = null
) : BaseItemViewBinder<HomeHotNews.Data.HotNew, HotNewsTextListItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_hot_news_banner_vertical_item,
                parent,
                false
            ),
            invokeTotalSize,
            invokeCheckExposure
        )
    }

    /**
     * The listener is set again on every bind so it captures the current item; the click report is
     * sent before navigation and uses the item stored in the holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: HomeHotNews.Data.HotNew) {
        holder.bindData(item, holder)
        holder.itemView.setOnClickListener {
            holder.onclickEventReport()
            // Items without an atype still report the click and turn grey, but open nothing. A
            // missing newsId, title or h5 is passed as an empty string, and the adapter position
            // at click time is the last report parameter.
            item.atype?.let { atype ->
                ClickDispatcher.dispatchSimpleClick(
                    aType = atype,
                    activity = holder.itemView.context,
                    isRecommend = false,
                    newsId = item.newsId ?: "",
                    from = PageReportParams(
                        "hot_news",
                        null,
                        null,
                        "hot_news",
                        null,
                        "0",
                        holder.adapterPosition.toString()
                    ),
                    h5Title = item.newsTitle ?: "",
                    h5Url = item.h5 ?: "",
                    recommendPosition = RecommendPosition.Default.value
                )
            }
            // Marks the item read and applies the same grey as bindData's clicked branch, so the
            // row changes at once and keeps that color when bound again.
            item.isClicked = true
            holder.itemView.findViewById<TextView>(R.id.title).setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.NA12_DNA8
                )
            )
            holder.itemView.findViewById<TextView>(R.id.publish_time).setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.NA12_DNA8
                )
            )
        }
    }

    class ViewHolder(
        itemView: View,
        private var invokeTotalSize: (() -> Int)? = null,
        private var invokeCheckExposure: ((key: String?) -> Boolean)? = null
    ) :
        ActiveAbleViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        var imageView: ImageView = itemView.findViewById(R.id.header_image)
        val publishTime: TextView = itemView.findViewById(R.id.publish_time)
        private val itemParent: View = itemView.findViewById(R.id.item_view)
        private var mHotNew: HomeHotNews.Data.HotNew? = null
        /**
         * Runs the exposure check each time the active-holder hook fires.
         */
        override var onExposure: (() -> Unit)? = {
            exposeVisible()
        }

        /**
         * Both color branches are set on every bind because holders are reused: a holder that last
         * showed a read item must be switched back to the unread color. A null publishTime is
         * converted as timestamp 0.
         */
        fun bindData(hotNew: HomeHotNews.Data.HotNew, holder: ViewHolder) {
            mHotNew = hotNew
            title.text = hotNew.newsTitle
            publishTime.text = TimeUtil.convertTimestampToDateString(hotNew.publishTime ?: 0)
            // The default picture is shown while the thumbnail loads.
            Glide.with(holder.itemView.context).load(hotNew.thumbnail)
                .placeholder(R.drawable.default_pic_video).into(imageView)
            if (hotNew.isClicked == true) {
                holder.itemView.findViewById<TextView>(R.id.title).setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.NA12_DNA8
                    )
                )
                holder.itemView.findViewById<TextView>(R.id.publish_time).setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.NA12_DNA8
                    )
                )
            } else {
                holder.itemView.findViewById<TextView>(R.id.title).setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.NA18_DNA2
                    )
                )
                holder.itemView.findViewById<TextView>(R.id.publish_time).setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.NA18_DNA2
                    )
                )
            }
        }

        /**
         * 曝光上报
         */
        private fun exposeVisible() {
            // Nothing is reported before the first bind. After that, the event is sent only if
            // invokeCheckExposure returns true for the reportTag; a null callback or a false or
            // null answer skips it.
            if(mHotNew != null){
                if (invokeCheckExposure?.invoke(mHotNew?.reportTag) == true) {
                    val homeHotNewsExposureEvent = ReportEvent.HomeHotNewsExposure()
                    homeHotNewsExposureEvent.articleID = mHotNew?.newsId ?: ""
                    homeHotNewsExposureEvent.article_title = mHotNew?.newsTitle ?: ""
                    homeHotNewsExposureEvent.exposure_page = "hot_news"
                    homeHotNewsExposureEvent.exposure_module = "hot_news"
                    // adapterPosition is read when the report is made, so it reflects the row's
                    // current place in the adapter.
                    homeHotNewsExposureEvent.exposure_position = (adapterPosition).toString()
                    DataTreatingManager.reportEvent(homeHotNewsExposureEvent)
                }
            }
        }

        /**
         * 点击埋点上报
         */
        fun onclickEventReport() {
            // Unlike exposure, the click report has no item or callback check; with no bound item
            // the ID and title are sent as empty strings.
            val homeHotNewsClickEvent = ReportEvent.HomeHotNewsClick()
            homeHotNewsClickEvent.articleID = mHotNew?.newsId ?: ""
            homeHotNewsClickEvent.article_title = mHotNew?.newsTitle ?: ""
            homeHotNewsClickEvent.exposure_page = "hot_news"
            homeHotNewsClickEvent.exposure_module = "hot_news"
            homeHotNewsClickEvent.exposure_position = (adapterPosition).toString()
            DataTreatingManager.reportEvent(homeHotNewsClickEvent)
        }
    }


}
