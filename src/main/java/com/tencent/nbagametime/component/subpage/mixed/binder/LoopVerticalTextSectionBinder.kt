/*
 * Shows a section's feeds as a vertical, auto-looping text banner inside a list and reports which
 * feed is on screen. The binder hands its item listener to a ViewHolder. On the first bind the
 * holder builds a TextBannerAdapter, and on later binds it only replaces that adapter's data when
 * the feed list differs. Page selections and the holder's onExposure callback both go through
 * exposure, which reports a feed only after onExposure has run at least once. The banner's loop
 * starts and stops with the holder's active state.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.logger.NbaLogger
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.adapter.banner.TextBannerAdapter
import com.tencent.nbagametime.component.subpage.mixed.ui.CommonSectionBanner
import com.tencent.nbagametime.component.subpage.mixed.ui.ListDiffChecker
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.LoopTextSectionItem
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.AlphaPageTransformer

class LoopVerticalTextSectionBinder :
    BaseItemViewBinder<LoopTextSectionItem, LoopVerticalTextSectionBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_section_text_banner_vertical, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: LoopTextSectionItem
    ) {
        // The listener is assigned before bindData, so every report the holder makes from here on
        // goes to this binder's current listener.
        holder.itemEventListener = itemEventListener
        holder.bindData(item)
    }

    class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
        var itemEventListener: OnItemEventListener? = null
        /**
         * Starts false and only onExposure sets it to true. Nothing resets it, so once the holder
         * has been exposed, every later page selection is reported.
         */
        var isCanExposure = false
        val sectionBanner: CommonSectionBanner = itemView.findViewById(R.id.text_banner)


        /**
         * Stays null until the first bindData call. While it is null, exposure reports nothing.
         */
        var adapter: TextBannerAdapter? = null

        var pageChangeListener: OnPageChangeListener = object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Every newly selected page is passed to exposure. It is reported only if
            // isCanExposure is already true.
            override fun onPageSelected(position: Int) {
                exposure(position)
            }

        }

        /**
         * Turns on reporting and at once reports whatever page the banner currently shows.
         */
        override var onExposure: (() -> Unit)? = {
            isCanExposure = true
            exposure(sectionBanner.currentItem)
        }


        init {
            // The cast requires the item view's context to be a LifecycleOwner, and the banner
            // observes that lifecycle.
            sectionBanner.addBannerLifecycleObserver(itemView.context as LifecycleOwner)
                .setOrientation(RecyclerView.VERTICAL)
                .setPageTransformer(AlphaPageTransformer())
                .setOnBannerListener { _, _ -> }

            sectionBanner.addOnPageChangeListener(pageChangeListener)

        }


        private fun exposure(position: Int) {
            Log.e("expxlll", "$position")
            // With no adapter the bound is 0, so nothing is reported. Positions at or past
            // realCount are also skipped: with 3 feeds, position 3 is ignored.
            if (position < (adapter?.realCount ?: 0)) {
                val commonFeed = adapter?.getData(position) ?: return

                if (isCanExposure) {
                    itemEventListener?.onExpose(commonFeed)
                }

            }
        }


        override fun onActive() {
            super.onActive()
            sectionBanner.start()

        }

        override fun inActive() {
            super.inActive()
            sectionBanner.stop()
        }

        fun bindData(item: LoopTextSectionItem) {
            if (adapter == null) {
                adapter = TextBannerAdapter(item.section.feeds ?: emptyList())
                sectionBanner.setAdapter(adapter)
            } else {

                // The current data is compared with the new feeds, and a null list on either side
                // counts as empty. If ListDiffChecker finds them equal, the adapter keeps its
                // existing data.
                val oldFeeds = adapter!!.currentList ?: emptyList()
                val newFeeds = item.section.feeds ?: emptyList()

                val isEqual = ListDiffChecker(oldItems = oldFeeds, newItems = newFeeds).checkEqual()
                NbaLogger.e("BannerEqual", "checkEqual = $isEqual")
                if (!isEqual) {
                    adapter?.setDatas(newFeeds)
                }

            }

            // Auto-looping is switched on again at the end of every bind, whichever branch ran.
            sectionBanner.isAutoLoop(true)

        }
    }
}
