/*
 * Binds a list item showing an auto-rotating image carousel of operation items. Each bind sizes
 * the banner to the screen width and aspectRatio, then feeds data.banner into the
 * ConvenientBanner, with LocalImageHolderView building each page. The banner then turns
 * automatically every 3000; looping and indicator dots are enabled only when there is more than
 * one item. Selecting a page calls the holder's onExposure, which the bind replaces with a closure
 * that reports the currently shown item through itemEventListener.onExpose; clicks report through
 * onClick. The holder turns looping off when it goes inactive and back on when it becomes active.
 */
package com.tencent.nbagametime.component.detail.video

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.OperationBannerData
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.widget.banner.ConvenientBanner
import com.tencent.nbagametime.ui.widget.banner.holder.CBViewHolderCreator
import com.tencent.nbagametime.ui.widget.banner.holder.Holder

class OperationBannerBinder(private val aspectRatio: Float = 175f / 540f)
    : BaseItemViewBinder<OperationBannerData, OperationBannerBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OperationBannerBinder.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_vd_banner, parent, false))
    }

    override fun onBindViewHolder(holder: OperationBannerBinder.ViewHolder, data: OperationBannerData) {
        val context = holder.itemView.context
        // The existing layout params are mutated and then reapplied below. For example, 1080 px
        // wide with 175/540 gives a height of 350 px.
        val layoutParams = holder.mBanner.getLayoutParams()
        layoutParams.width = ScreenUtil.getScreenWidth(context)
        layoutParams.height = (layoutParams.width * aspectRatio).toInt()
        holder.mBanner.apply {
            // The listener reads holder.onExposure only when a page is selected, so it picks up
            // the closure assigned after this block.
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    holder.onExposure?.invoke()
                }
            })
            setLayoutParams(layoutParams)
            setPages(
                CBViewHolderCreator { LocalImageHolderView() },
                data.banner
            )
            setPageIndicator(
                intArrayOf(R.drawable.indicator_circle_normal, R.drawable.indicator_circle_focus)
            )
            setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
            // The click position indexes data.banner directly, so pages must stay in the same
            // order as the list.
            setOnItemClickListener { position ->
                val item = data.banner[position]
                itemEventListener?.onClick(item)
            }
            // With one item, or none, dots and looping are both off; the same size test is reused
            // in onActive through itemCount.
            setPointViewVisible(data.banner.size > 1)
            setCanLoop(data.banner.size > 1)
            startTurning(3000)
        }
        // The bounds check skips the report when currentItem is past the list end, for example
        // currentItem 3 with only 3 items.
        holder.onExposure = {
            // 当前第几个位置是否能取到item 
            val currentItem = holder.mBanner.currentItem
            if (currentItem < data.banner.size) {
                val operationItemData = data.banner[currentItem]
                itemEventListener?.onExpose(operationItemData)
            }
        }
    }

    inner class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {

        override var onExposure: (() -> Unit)? = null

        val mBanner by bind<ConvenientBanner<OperationItemData>>(R.id.vd_banner)

        /**
         * Becoming active restores looping only when the banner holds more than one page.
         */
        override fun onActive() {
            super.onActive()
            mBanner.setCanLoop(mBanner.itemCount > 1)
        }

        /**
         * Looping is turned off while the holder is inactive and is turned back on by onActive.
         */
        override fun inActive() {
            super.inActive()
            mBanner.setCanLoop(false)
        }

        override fun canActive() = perCentActive(0.5f)
    }

    /**
     * Each page owns one ImageView. createView builds it, and UpdateUI loads data.thumb into it
     * with Glide, showing a placeholder while loading. If UpdateUI runs before createView,
     * imageView is null and the load is skipped.
     */
    class LocalImageHolderView : Holder<OperationItemData> {
        private var imageView: ImageView? = null
        override fun createView(context: Context): View {
            imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return imageView!!
        }

        override fun UpdateUI(context: Context, position: Int, data: OperationItemData) {
            imageView?.run {
                Glide.with(context).load(data.thumb).placeholder(R.drawable.default_pic_video).into(this)
            }
        }
    }
}
