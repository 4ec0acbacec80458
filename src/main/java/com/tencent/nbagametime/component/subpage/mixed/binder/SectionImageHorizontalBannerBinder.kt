/*
 * Shows an image banner section as a non-looping gallery carousel and reports which banner pages
 * are seen. The adapter type, special or home image, follows item.isSpecialBanner. When the holder
 * already has an adapter of that type, bindData keeps it and replaces its data only if
 * ListDiffChecker finds a difference; otherwise it builds a new adapter. Exposure is gated by
 * isCanExposure: onExposure sets it and reports page 0, page selections report their page, and
 * inActive clears it. Reports go to the holder's itemEventListener, which onBindViewHolder copies
 * from the binder.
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
import com.tencent.nbagametime.component.subpage.mixed.adapter.banner.HomeImageBannerAdapter
import com.tencent.nbagametime.component.subpage.mixed.adapter.banner.SpecialBannerAdapter
import com.tencent.nbagametime.component.subpage.mixed.ui.CommonBannerAdapter
import com.tencent.nbagametime.component.subpage.mixed.ui.ListDiffChecker
import com.tencent.nbagametime.component.subpage.mixed.ui.SectionBanner
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

class SectionImageHorizontalBannerBinder :
    BaseItemViewBinder<MixedDataSource.ImagesBannerSectionItem, SectionImageHorizontalBannerBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        val sectionBanner: SectionBanner = itemView.findViewById(R.id.section_banner)
        var isCanExposure = false
        var itemEventListener: OnItemEventListener? = null
        var bannerItemAdapter: CommonBannerAdapter<Any, BannerViewHolder>? = null
        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }

        override fun inActive() {
            isCanExposure = false
        }

        /**
         * Sets the flag before calling exposure(0), because exposure() reports nothing while
         * isCanExposure is false.
         */
        override var onExposure: (() -> Unit)? = {
            isCanExposure = true
            exposure(0)
        }

        var pageChangeListener: OnPageChangeListener = object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each newly selected page is reported, but only while the holder is exposed.
            override fun onPageSelected(position: Int) {
                exposure(position)
            }
        }

        init {
            // Takes half the screen width times 0.22133334 and converts it to dp. For example,
            // 1080 px gives 540 * 0.22133334 ≈ 119.5 px. Five dp less than this value is used for
            // both the left and right gallery widths below.
            val widthPixels = ScreenUtil.getScreenWidth(itemView.context).toFloat() / 2 * 0.22133334f
            val dp = DensityUtil.px2dp(itemView.context, widthPixels)
            // The holder's context must be a LifecycleOwner, or this cast throws when the holder
            // is created.
            sectionBanner.addBannerLifecycleObserver(itemView.context as LifecycleOwner)    //添加生命周期观察者
                .isAutoLoop(false)
                .setBannerGalleryMZ(80)
                .setBannerGalleryEffect(dp - 5, dp - 5, 10)
                .setOnBannerListener(object : OnBannerListener<Any> {
                    override fun OnBannerClick(data: Any?, position: Int) {
                    }
                });

            sectionBanner.isAutoLoop(false)
            sectionBanner.addOnPageChangeListener(pageChangeListener)
        }

        private fun exposure(position: Int) {
            // Positions beyond the adapter's real item count are ignored; with no adapter the
            // count falls back to 0, so nothing is reported.
            if (position < (bannerItemAdapter?.realCount ?: 0)) {
                val data = bannerItemAdapter?.getData(position) ?: return
                if (isCanExposure) {
                    itemEventListener?.onExpose(data)
                }
            }
        }

        fun bindData(
            item: MixedDataSource.ImagesBannerSectionItem,
            buildAdapter: () -> CommonBannerAdapter<Any, BannerViewHolder>,
            getAdapterType: () -> Class<out Any>
        ) {
            val adapterType = getAdapterType.invoke()
            // The adapter is reused only when one exists and its runtime class is exactly the
            // requested type; switching between special and home banners always builds a new
            // adapter.
            if (sectionBanner.adapter != null && sectionBanner.adapter::class.java == adapterType ) {
                val checkEqual =
                    ListDiffChecker(bannerItemAdapter?.getCurrentDataList() ?: emptyList(), item.items).checkEqual()
                NbaLogger.e("BannerEqual", "checkEqual = $checkEqual")
                // When the lists match, the adapter and the current page are left unchanged.
                if (!checkEqual) {
                    bannerItemAdapter?.setDatas(item.items.toMutableList<Any>())
                    item.items?.let {
                        // With two or more items, the banner jumps to index 1 without animation.
                        // The jump is posted so it runs after the banner has handled the new data.
                        if (it.isNotEmpty() && it.size >= 2) {
                            sectionBanner.post {
                                sectionBanner.setCurrentItem(1, false)
                            }
                        }
                    }
                }
            } else {
                // The new adapter is built with an empty list and filled here before it is
                // attached to the banner.
                bannerItemAdapter = buildAdapter.invoke()
                bannerItemAdapter?.setDatas(item.items.toMutableList<Any>())
                sectionBanner.setAdapter(bannerItemAdapter)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_section_image_banner, null))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.ImagesBannerSectionItem) {
        waterfallFlowHolder(holder,item)
        holder.bindData(item, buildAdapter = {
            if (item.isSpecialBanner)
                SpecialBannerAdapter(emptyList(), itemEventListener)
            else HomeImageBannerAdapter(emptyList(), itemEventListener)
        }, getAdapterType = {
            if (item.isSpecialBanner)
                SpecialBannerAdapter::class.java
            else HomeImageBannerAdapter::class.java
        })
        // The binder's listener goes to the adapter through buildAdapter and, separately, to the
        // holder here, because exposure() reports through the holder's field.
        holder.itemEventListener = itemEventListener
    }
}
