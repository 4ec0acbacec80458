/*
 * Shows a section's big-image items in a non-looping, gallery-style banner with a Y-rotate page
 * transformer and previous/next buttons. onBindViewHolder gives the holder a factory for a
 * HomeDapianBannerAdapter and that adapter's class. The holder builds a new adapter only when the
 * banner has none or has one of another class; otherwise it replaces the data only when the list
 * has changed. Exposure events go to the shared item listener: onExposure turns them on and
 * reports item 0, each selected page reports its item, and inActive turns them off again.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.logger.NbaLogger
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.adapter.banner.HomeDapianBannerAdapter
import com.tencent.nbagametime.component.subpage.mixed.ui.CommonBannerAdapter
import com.tencent.nbagametime.component.subpage.mixed.ui.ListDiffChecker
import com.tencent.nbagametime.component.subpage.mixed.ui.SectionBanner
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BigImageBannerSectionItem
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.RotateYTransformer

class SectionImageVerticalBannerBinder :
    BaseItemViewBinder<BigImageBannerSectionItem, SectionImageVerticalBannerBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: BigImageBannerSectionItem) {
        // The adapter is built with an empty list and gets its data inside bindData; the holder's
        // listener is set afterwards and is read only when an exposure fires.
        holder.bindData(
            item, {
                HomeDapianBannerAdapter(emptyList(), itemEventListener)
            },
            {
                HomeDapianBannerAdapter::class.java
            }
        )
        holder.itemEventListener = itemEventListener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflating with a null parent means the root's XML layout params are not applied.
        val layoutView = inflater.inflate(R.layout.layout_section_dapian_banner, null)
        return ViewHolder(layoutView)
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        var itemEventListener: OnItemEventListener? = null
        /**
         * This default does nothing; init replaces it.
         */
        override var onExposure: (() -> Unit)? = {

        }

        /**
         * Exposure reports are sent only while this is true, which is from onExposure until
         * inActive.
         */
        var isCanExposure = false
        var bannerItemAdapter: CommonBannerAdapter<Any, BannerViewHolder>? = null
        val sectionBanner: SectionBanner = itemView.findViewById(R.id.image_section_banner)
        val bannerPre: View = itemView.findViewById(R.id.banner_pre)
        val bannerNext: View = itemView.findViewById(R.id.banner_next)

        /**
         * Only page selection matters here; scroll callbacks are ignored.
         */
        var pageChangeListener: OnPageChangeListener = object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                exposure(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

        init {
            IndicatorConfig.Margins()
            // Side margin of the gallery: a fifth of the screen width, in dp, minus the page spacing
            val space = ScreenUtil.getScreenWidth(itemView.context) * 4.0f / 10.0f / 2.0f
            // For example, on a 1080 px wide screen, space is 1080 × 4 / 10 / 2 = 216 px. At
            // density 3 that is 72 dp, so each side margin is 62 dp, with a page spacing of 10.
            val leftRightMargin = DensityUtil.px2dp(itemView.context, space) - 10
            // The item view's context must be a LifecycleOwner, or this cast throws.
            sectionBanner.addBannerLifecycleObserver(itemView.context as LifecycleOwner)
                .addPageTransformer(RotateYTransformer(0f))
                .isAutoLoop(false)
                .setBannerGalleryEffect(
                    leftRightMargin, leftRightMargin, 10
                )
            // Both buttons step one page from the current item with a smooth scroll.
            bannerPre.setOnClickListener {
                val currentItem = sectionBanner.currentItem
                sectionBanner.setCurrentItem(currentItem - 1, true)
            }
            bannerNext.setOnClickListener {
                val currentItem = sectionBanner.currentItem
                sectionBanner.setCurrentItem(currentItem + 1, true)
            }
            sectionBanner.addOnPageChangeListener(pageChangeListener)
            sectionBanner.isAutoLoop(false)
            // Becoming exposable always reports the first data item, whichever page is showing.
            onExposure = {
                isCanExposure = true
                exposure(0)
            }
        }

        private fun exposure(position: Int) {
            // A missing adapter counts as zero items, so nothing is reported. With 3 items,
            // position 3 is skipped.
            if (position < (bannerItemAdapter?.realCount ?: 0)) {
                val item = bannerItemAdapter?.getData(position) ?: return
                if (isCanExposure) {
                    itemEventListener?.onExpose(item)
                }
            }
        }

        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }

        override fun inActive() {
            isCanExposure = false
        }

        fun bindData(
            item: BigImageBannerSectionItem,
            buildAdapter: () -> CommonBannerAdapter<Any, BannerViewHolder>,
            getAdapterType: () -> Class<*>
        ) {
            val adapterType = getAdapterType()
            // When the adapter class is the same, the adapter and its current page are kept, and
            // only changed data is pushed.
            if (sectionBanner.adapter == null || sectionBanner.adapter.javaClass != adapterType) {
                bannerItemAdapter = buildAdapter()
                bannerItemAdapter?.setDatas(
                    item.items.toMutableList<Any>()
                )
                sectionBanner.setAdapter(bannerItemAdapter as BannerAdapter<Any, BannerViewHolder>?)
            } else {
                // The diff compares the adapter's current list with the new items, so identical
                // rebinds leave the banner untouched.
                val currentDataList = bannerItemAdapter?.getCurrentDataList() ?: emptyList()
                val checkEqual = ListDiffChecker(currentDataList, item.items).checkEqual()
                NbaLogger.e("BannerEqual", "checkEqual = $checkEqual")
                if (!checkEqual) {
                    bannerItemAdapter?.setDatas(
                        item.items.toMutableList<Any>()
                    )
                    // When the data changes and there are at least two items, the banner jumps
                    // without animation to item 1. The jump is posted so that it runs after the
                    // data update has been processed.
                    if (!item.items.isNullOrEmpty() && item.items.size >= 2) {
                        sectionBanner.post {
                            sectionBanner.setCurrentItem(1, false)
                        }
                    }
                }
            }
        }
    }
}
