/*
 * Shows the home page's top banner section as one list row: a paging banner with an alpha fade and
 * a gallery-style layout, plus a flat bar indicator with one segment per feed. The binder passes
 * the shared item event listener to the banner adapter for clicks and to the holder for exposure,
 * then hands the section to bindData. The holder turns pager positions into feed indices by
 * subtracting one. It starts and stops the banner as the row becomes active or inactive, and
 * reports the shown item as exposed when a page is selected.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.subpage.mixed.adapter.banner.HomeTopBannerAdapter
import com.tencent.nbagametime.component.subpage.mixed.ui.SectionBanner
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.util.BannerUtils

// 首页头部头图
class HomeTopBannerBinder :
        BaseItemViewBinder<MixedDataSource.BannerSectionItem, HomeTopBannerBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.layout_section_banner,null)
        return ViewHolder(itemView)
    }

    /**
     * The click listener goes on the adapter before bindData loads the new feeds; the holder's own
     * listener, used only for exposure reports, is set afterwards.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.BannerSectionItem) {
        waterfallFlowHolder(holder, item)
        holder.bannerItemAdapter.onItemClick = itemEventListener
        holder.bindData(item.section)
        holder.itemEventListener = itemEventListener
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {

        private val sectionBanner: SectionBanner = itemView.findViewById(R.id.section_banner)
        private val indecator: RectangleIndicator = itemView.findViewById(R.id.indicator)
        private val indicatorItemHeight = BannerUtils.dp2px(2f)
        /**
         * Exposure gate: set by onExposure, cleared by inActive, checked in exposure.
         */
        var isCanExposure: Boolean = false
        var itemEventListener: OnItemEventListener? = null
        val bannerItemAdapter: HomeTopBannerAdapter = HomeTopBannerAdapter(emptyList())
        var section: HomePageBean.Section? = null
        /**
         * Forwards pager events to the indicator with each position shifted down by one, so its
         * segment matches the feed index; for example, pager page 1 lights segment 0.
         */
        private var pageChangeCallBack = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indecator.onPageSelected(position - 1)
                // Each page change counts as an exposure of the newly shown item.
                onExposure?.invoke()
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                indecator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                indecator.onPageScrolled(
                        position - 1,
                        positionOffset,
                        positionOffsetPixels
                )
            }
        }

        /**
         * Reads the pager's current item instead of taking a position, so any caller of this hook
         * gets the same mapping. With realCount 3, currentItem 3 reports feed 2, while page 0 or
         * page 4 falls outside the range and reports nothing.
         */
        override var onExposure: (() -> Unit)? = {
            isCanExposure = true
            val position = sectionBanner.currentItem - 1
            if (position in 0 until sectionBanner.realCount) {
                exposure(position)
            }
        }

        init {
            // bannerItemAdapter is installed here, so later binds update its data in place and
            // exposure reads from this same adapter.
            sectionBanner.setAdapter(bannerItemAdapter)
            val margins = IndicatorConfig.Margins().apply {
                rightMargin = 0
                leftMargin = 0
            }
            // Turns off automatic page turning.
            sectionBanner.isAutoLoop(false)
            sectionBanner.viewPager2.registerOnPageChangeCallback(pageChangeCallBack)
            val screenWidth = ScreenUtil.getScreenWidth(itemView.context)
            // Integer math: a 1080 px screen gives 1080*320/375 = 921 px (921.6 truncated).
            val screenRealWidth = screenWidth * 320 / 375
            indecator.apply {
                indicatorConfig.setMargins(margins)
                indicatorConfig.setRadius(0)
                // Both segment widths are screenRealWidth*12/375, so selected and normal segments
                // differ only in color, and with zero radius and spacing they form one continuous
                // bar. For 921 px each segment is 29 px (29.47 truncated).
                indicatorConfig.setSelectedWidth((screenRealWidth * 6 / 375.0 * 2).toInt())
                indicatorConfig.setNormalWidth((screenRealWidth * 6 / 375.0 * 2).toInt())
                indicatorConfig.setHeight(indicatorItemHeight)
                indicatorConfig.setNormalColor(ContextCompat.getColor(
                        itemView.context,
                        R.color.NA3
                ))
                indicatorConfig.setSelectedColor(ContextCompat.getColor(
                        itemView.context,
                        R.color.NA18_DNA2
                ))
                indicatorConfig.setIndicatorSpace(0)
            }
            // Fades pages to half opacity and sets the gallery effect. The first argument is 0.
            // The next two split the leftover (1 - 320/375) of screenRealWidth in a 31:8 ratio and
            // convert it from px to dp, and the scale is 1f. For 921 px the leftover is 135.08,
            // which gives about 107.4 and 27.7 px before conversion.
            sectionBanner.addPageTransformer(
                    AlphaPageTransformer(0.5f)
            )
                    .setBannerGalleryEffect(
                            0,
                            DensityUtil.px2dp(
                                    itemView.context,
                                    ((screenRealWidth - screenRealWidth * 320 / 375.0) * 31.0 / 39).toFloat()
                            ),
                            DensityUtil.px2dp(
                                    itemView.context,
                                    (8.0 * (screenRealWidth - screenRealWidth * 320 / 375.0) / 39).toFloat()
                            ),
                            1f
                    )

        }

        fun bindData(item: HomePageBean.Section) {
            // A section equal to the one already bound is skipped, so repeat binds leave the data
            // and the pager position untouched.
            if (section != item) {
                section = item

                // 添加数据
                val feeds = item.feeds ?: emptyList()
                // The else branch updates the adapter installed in init.
                if (sectionBanner.adapter == null) {
                    val itemAdapter = HomeTopBannerAdapter(feeds)
                    sectionBanner.setAdapter(itemAdapter)
                } else {
                    sectionBanner.adapter.setDatas(item.feeds)
                }
                indecator.apply {
                    indicatorConfig.setIndicatorSize(feeds.size)
                }
                // With more than one feed the pager moves to page 1, the first feed; with one feed
                // or none the position is left as it is.
                if (item.feeds?.size ?: 0 > 1) {
                    sectionBanner.setCurrentItem(1)
                }
            }
        }

        override fun onActive() {
            super.onActive()
            sectionBanner.start()
        }

        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }

        /**
         * Clears the exposure gate and stops the banner when the row leaves the active state;
         * onActive restarts it.
         */
        override fun inActive() {
            isCanExposure = false
            sectionBanner.stop()
        }

        private fun exposure(position: Int) {
            // Reports only when the adapter returns data for the feed index and the gate is set;
            // if there is no data, it returns quietly.
            if (position - 1 < bannerItemAdapter.realCount) {
                val data = bannerItemAdapter.getData(position) ?: return
                if (isCanExposure) {
                    itemEventListener?.onExpose(data)
                }
            }
        }
    }

}
