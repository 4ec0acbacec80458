/*
 * Binds a big-image banner section in a mixed feed list: a gallery-style SectionBanner shows the
 * items while two stacked background images crossfade to the selected item's picture. The binder
 * gives the holder the item listener, binds the data, then installs a page listener whose
 * selection both swaps the background and reports exposure. The holder keeps its adapter across
 * rebinds and replaces it only when the new item list differs from the current one. Reporting is
 * gated by isCanExposure, which onExposure turns on and inActive turns off.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.animation.ValueAnimator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.logger.NbaLogger
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.isVideo
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.adapter.banner.TTBannerAdapter
import com.tencent.nbagametime.component.subpage.mixed.ui.CommonBannerAdapter
import com.tencent.nbagametime.component.subpage.mixed.ui.ListDiffChecker
import com.tencent.nbagametime.component.subpage.mixed.ui.OverGestureViewGroup
import com.tencent.nbagametime.component.subpage.mixed.ui.SectionBanner
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import com.youth.banner.listener.OnPageChangeListener

class SectionTTBannerBinder : BaseItemViewBinder<MixedDataSource.BigImageBannerSectionItem, SectionTTBannerBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_section_tt_banner, parent, false))
    }

    /**
     * The listener must be set before bindData, because bindData builds any new TTBannerAdapter
     * with whatever itemEventListener the holder holds at that moment.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.BigImageBannerSectionItem) {
        holder.itemEventListener = itemEventListener
        holder.bindData(item)
        holder.setOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The page position is used directly as an index into item.items, so one selection
            // both swaps the background and reports that item as exposed.
            override fun onPageSelected(position: Int) {
                holder.changeBgImage(item.items, position)
                holder.exposure(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    class ViewHolder(
        itemView: View,
    ) : ActiveAbleViewHolder(itemView) {

        companion object {
            /**
             * Scale factor applied to half the screen width; for example a 1080 px wide screen
             * gives 540 * 0.22133334 ≈ 119.5 px, which init then converts to dp for the gallery
             * spacing.
             */
            private const val ITEM_HEIGHT = 0.22133334f
        }

        val sectionBanner: SectionBanner = itemView.findViewById(R.id.section_banner)
        val ivBannerBgA: NBAImageView2 = itemView.findViewById(R.id.iv_banner_bgA)
        val ivBannerBgB: NBAImageView2 = itemView.findViewById(R.id.iv_banner_bgB)
        val ivBannerBg: OverGestureViewGroup = itemView.findViewById(R.id.iv_banner_bg)
        val ivPlay: ImageView = itemView.findViewById(R.id.iv_play)
        val bannerPre: View = itemView.findViewById<ImageView>(R.id.banner_pre)
        val bannerNext: View = itemView.findViewById<ImageView>(R.id.banner_next)
        var bannerItemAdapter: CommonBannerAdapter<Any, BannerViewHolder>? = null
        var itemEventListener: OnItemEventListener? = null
        /**
         * Counts background changes; its parity picks which of the two background images receives
         * the next picture.
         */
        var count = 0

        init {
            val bannerWidth: Float =
                ScreenUtil.getScreenWidth(itemView.context).toFloat() / 2 * ITEM_HEIGHT
            val showHeight = DensityUtil.px2dp(itemView.context, bannerWidth)
            sectionBanner.run {
                // The item view's context is cast to LifecycleOwner, so the holder can only be
                // created in a context that implements it; otherwise the cast throws
                // ClassCastException.
                addBannerLifecycleObserver(itemView.context as LifecycleOwner)
                    .isAutoLoop(false)
                    .setBannerGalleryMZ(80)
                    .setBannerGalleryEffect(showHeight - 5, showHeight - 5, 10)
                // 自动切换参数
                isAutoLoop(false)
            }
            // The arrows step one page from currentItem with a smooth scroll, so background and
            // exposure updates follow through the page listener rather than being done here.
            bannerPre.setOnClickListener {
                sectionBanner.run {
                    setCurrentItem(currentItem - 1, true)
                }
            }
            bannerNext.setOnClickListener {
                sectionBanner.run {
                    setCurrentItem(currentItem + 1, true)
                }
            }
        }

        /**
         * Indexes itemList directly, so position must be within 0 until itemList.size or the
         * lookup throws IndexOutOfBoundsException.
         */
        fun changeBgImage(itemList: List<FeedBean>, position: Int) {
            val bannerBgItem = itemList[position]
            val url: String = bannerBgItem.feedBeanImageUrl
            ivPlay.visibility = if (bannerBgItem.isVideo) View.VISIBLE else View.GONE
            // Click listeners are replaced on every call, so a tap reports the item now shown,
            // tagged with this holder's adapterPosition.
            ivPlay.setOnClickListener {
                itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(
                        adapterPosition,
                        bannerBgItem,
                        ItemClickArea.NewHomeTopBanner,
                    ),
                )
            }
            ivBannerBgA.setOnClickListener {
                itemEventListener?.onClick(
                    PageNewHomeItemClickEvent(
                        adapterPosition,
                        bannerBgItem,
                        ItemClickArea.NewHomeTopBanner,
                    ),
                )
            }
            ivBannerBg.target = sectionBanner

            // Crossfade: on odd counts B animates from its current alpha to 1 and A to 0; on even
            // counts the roles swap. For example the first call (count 1) fades B in, and the
            // second (count 2) fades A in and B out, each over 1000 ms.
            val animator = ValueAnimator()
            count++
            animator.setFloatValues(ivBannerBgB.alpha, if (count % 2 == 0) 0f else 1f)
            animator.duration = 1000L
            animator.addUpdateListener {
                ivBannerBgB.alpha = it.animatedValue as Float
            }
            val animatorA = ValueAnimator()
            animatorA.setFloatValues(ivBannerBgA.alpha, if (count % 2 == 0) 1f else 0f)
            animatorA.duration = 1000L
            animatorA.addUpdateListener {
                ivBannerBgA.alpha = it.animatedValue as Float
            }
            animatorA.start()
            animator.start()
            // The new image goes into the view that is fading in, while the other keeps its old
            // picture as it fades out.
            if (count % 2 == 0) ivBannerBgA.displayImage(url) else ivBannerBgB.displayImage(url)
        }

        /**
         * Current delegate for banner page events; replaced on each bind.
         */
        private var pageChangeListener: OnPageChangeListener? = null

        /**
         * Only the first call registers a forwarding listener on the banner; later calls just swap
         * the delegate, so rebinding a recycled holder neither stacks listeners nor keeps firing
         * for the previous item.
         */
        fun setOnPageChangeListener(listener: OnPageChangeListener) {
            if (pageChangeListener == null) {
                sectionBanner.addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }

                    override fun onPageSelected(position: Int) {
                        pageChangeListener?.onPageSelected(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        pageChangeListener?.onPageScrollStateChanged(state)
                    }
                })
            }
            pageChangeListener = listener
        }

        /**
         * Reports the item only if position is below the adapter's realCount (0 when there is no
         * adapter) and the holder is currently allowed to expose.
         */
        fun exposure(position: Int) {
            if (position < (bannerItemAdapter?.realCount ?: 0)) {
                bannerItemAdapter?.getData(position)?.let {
                    if (isCanExposure) {
                        itemEventListener?.onExpose(it)
                    }
                }
            }
        }

        /**
         * Reuses the existing adapter when ListDiffChecker finds the new list equal to the current
         * one, so an unchanged banner keeps its page; any difference builds a fresh
         * TTBannerAdapter.
         */
        fun bindData(item: MixedDataSource.BigImageBannerSectionItem) {
            val itemList = item.items
            Log.e("positionXX currentItem1", sectionBanner.currentItem.toString())
            // First bind: there is no adapter yet, so one is always created.
            if (sectionBanner.adapter == null) {
                bannerItemAdapter =
                    TTBannerAdapter(emptyList(), itemEventListener)
                bannerItemAdapter?.setDatas(itemList.toMutableList<Any>())
                sectionBanner.setAdapter(bannerItemAdapter)
            } else {
                val oldDataList = bannerItemAdapter?.getCurrentDataList() ?: emptyList()
                val homeListDiffChecker = ListDiffChecker(oldDataList, itemList)
                val checkEqual = homeListDiffChecker.checkEqual()
                NbaLogger.e("BannerEqual", "checkEqual = $checkEqual")
                if (!checkEqual) {
                    bannerItemAdapter =
                        TTBannerAdapter(emptyList(), itemEventListener)
                    bannerItemAdapter?.setDatas(itemList.toMutableList<Any>())
                    sectionBanner.setAdapter(bannerItemAdapter)
                }
            }

            Log.e("positionXX currentItem2", sectionBanner.currentItem.toString())
            // Backgrounds sync only for non-empty lists. The viewPager2 page is shifted down by
            // one except at page 0, so page 3 shows item 2 and page 0 shows item 0; index is
            // therefore never negative.
            if (item.items.isNotEmpty()) {
                val index = if (sectionBanner.viewPager2.currentItem == 0) {
                    0
                } else {
                    sectionBanner.viewPager2.currentItem - 1
                }
                if (index >= 0) {
                    changeBgImage(itemList, index)
                }
            }
        }

        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }

        override fun inActive() {
            this.isCanExposure = false
        }

        /**
         * Set true by onExposure and false by inActive; exposure() reports nothing while it is
         * false.
         */
        var isCanExposure = false

        /**
         * When exposure fires, this enables reporting and at once reports the first item, position
         * 0.
         */
        override var onExposure: (() -> Unit)? = {
            isCanExposure = true
            exposure(0)
        }
    }
}
