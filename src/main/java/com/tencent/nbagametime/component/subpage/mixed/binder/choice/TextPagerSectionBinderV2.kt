/*
 * Binds a hot-news section into a rounded card with an optional header and a two-page banner of
 * text lists. bindData splits the section's feeds into the first three and the next three, and
 * hands those two lists to TextPagerAdapterV2 as pages; feeds past the sixth are not shown.
 * exposure reports the feeds on the current page through itemEventListener. It runs when the
 * holder becomes active and whenever a page is selected. Both "more" controls mark the hotNews
 * channel and report the same click event.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.midavel.bus.ChannelRepository
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.subpage.mixed.ui.SectionBanner
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.TextListSectionItemV2
import com.youth.banner.listener.OnPageChangeListener
import kotlin.math.min

class TextPagerSectionBinderV2 :
    BaseItemViewBinder<TextListSectionItemV2, TextPagerSectionBinderV2.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val view = inflater.inflate(
            R.layout.layout_section_text_v2, parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: TextListSectionItemV2
    ) {
        waterfallFlowHolder(holder, item)
        // Pages pick up this listener when the banner binds them, through
        // TextPagerAdapterV2.onBindView.
        holder.adapter.onItemClick = itemEventListener
        holder.itemEventListener = itemEventListener
        holder.bindData(item)
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        private var item: TextListSectionItemV2? = null
        var itemEventListener:OnItemEventListener? =null
        private val clParent: View = itemView.findViewById<ConstraintLayout>(R.id.cl_parent)
        private val headContainer: View = itemView.findViewById<ConstraintLayout>(R.id.head_container)
        private val ivTitle: ImageView = itemView.findViewById(R.id.iv_title)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val ivMore: View = itemView.findViewById<ImageView>(R.id.iv_more)
        private val tvMore: TextView = itemView.findViewById(R.id.tv_more)
        private val textPager: SectionBanner = itemView.findViewById(R.id.viewpager)
        /**
         * Reacts to page selection only: it adjusts the gallery effect and reports the newly shown
         * feeds.
         */
        private val pageChangeListener = object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Page 0 restores the effect set in init; any other page swaps the first two
                // values.
                if (position == 0) {
                    textPager.setBannerGalleryEffect(0, 80, 0, 1f)
                } else {
                    textPager.setBannerGalleryEffect(80, 0, 0, 1f)
                }
                // Reports the feeds that became visible after the switch.
                exposure()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        }
        /**
         * Created empty and kept for the holder's lifetime; each bindData replaces its pages
         * through setDatas.
         */
        val adapter = TextPagerAdapterV2(ArrayList())

        override var onExposure: (() -> Unit)? = {}


        init {
            val gd = GradientDrawable()
            gd.setColor(ContextCompat.getColor(itemView.context, R.color.N0_B2))
            gd.cornerRadius = 8f.dp
            clParent.background = gd
            ivTitle.setImageResource(R.drawable.ic_news_hot_title)
            // false turns off the banner's infinite loop, so viewPager2.currentItem is the plain
            // page index 0 or 1 that exposure switches on.
            textPager.setAdapter(adapter, false)
            textPager.addOnPageChangeListener(pageChangeListener)
            textPager.setBannerGalleryEffect(0, 80, 0, 1f)
        }

        override fun onActive() {
            exposure()
        }

        // Reports the feeds shown on the current page: page 0 holds feeds 0..2, page 1 holds feeds 3..5.
        private fun exposure() {
            // A null item, section or feed list gives an empty list, so nothing is reported.
            val data = item?.section?.feeds?:emptyList()
            when (textPager.viewPager2.currentItem) {
                0 -> {
                    val size = item?.section?.feeds?.size?:0
                    // With 2 feeds, min(2, 3) = 2 and feeds 0 and 1 are reported.
                    data.subList(0, min(size,3)).forEach {
                        itemEventListener?.onExpose(it)
                    }
                }
                1 -> {
                    // If feeds are null, the default of 3 fails the check below, so subList is
                    // never reached on the empty fallback list.
                    val size = item?.section?.feeds?.size?:3
                    if (size > 3) {
                        // With 5 feeds, subList(3, 5) reports feeds 3 and 4; with 9 feeds, only
                        // feeds 3 to 5 are reported.
                        data.subList(3, min(size,6)).forEach {
                            itemEventListener?.onExpose(it)
                        }
                    }
                }
            }
        }

        fun bindData(item: TextListSectionItemV2) {
            this.item = item
            if (item.section.showTitle == true) {
                headContainer.visible()
                tvTitle.text = item.section.title
            } else {
                headContainer.gone()
            }

            // Click handlers are attached again on every bind; each new one replaces the old one.
            tvMore.setOnClickListener {
                onTvMoreClick(it)
            }
            ivMore.setOnClickListener {
                onIvMoreClick(it)
            }

            // Null or empty feeds give the banner no pages.
            if (item.section.feeds.isNullOrEmpty()) {
                adapter.setDatas(ArrayList())
            } else {
                // With 8 feeds, first holds feeds 0 to 2 and second holds feeds 3 to 5, and feeds
                // 6 and 7 are dropped. With 2 feeds, first holds both and second is empty, yet the
                // banner still gets two pages.
                val first = item.section.feeds?.subList(
                    0,
                    min(item.section.feeds?.size ?: 0, 3)
                )
                val second = if ((item.section.feeds?.size ?: 0) > 3) {
                    item.section.feeds?.subList(
                        3,
                        min(item.section.feeds?.size ?: 3, 6)
                    )
                } else {
                    ArrayList<HomePageBean.Feed>()
                }
                val datas = mutableListOf(first, second)
                // The pages are subList views over the section's own feed list, not copies.
                adapter.setDatas(datas as MutableList<Any>)
            }
        }


        /**
         * Marks the hotNews channel, then reports a view_more button click on page_home with a
         * fixed experiment and bucket ID.
         */
        private fun onTvMoreClick(view: View) {
            ChannelRepository.markChannel(tagId = "hotNews")
            val event = ReportEvent.ButtonClick2Event()
            event.current_page = "page_home"
            event.exposure_module = "hot_news"
            event.button_name = "view_more"
            event.experimentID = mutableListOf("homepage_test01")
            event.bucketID = mutableListOf("homepage_test01_model_1")
            DataTreatingManager.reportEvent(event)
        }

        /**
         * Does the same as onTvMoreClick, so the icon and the text report identical events.
         */
        private fun onIvMoreClick(view: View) {
            ChannelRepository.markChannel(tagId = "hotNews")
            val event = ReportEvent.ButtonClick2Event()
            event.current_page = "page_home"
            event.exposure_module = "hot_news"
            event.button_name = "view_more"
            event.experimentID = mutableListOf("homepage_test01")
            event.bucketID = mutableListOf("homepage_test01_model_1")
            DataTreatingManager.reportEvent(event)
        }
    }
}
