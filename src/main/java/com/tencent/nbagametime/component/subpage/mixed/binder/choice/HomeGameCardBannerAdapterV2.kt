/*
 * Turns a list of home feed entries into banner pages. Each page gets one of four view holders,
 * chosen by the concrete type of the feed's homeCardBeanV2 (game, ad, news or video), and any
 * other value falls back to the news layout. When a holder is created, it receives the constructor
 * callbacks it needs: the current page index, the page count, the game result, the ad result and
 * the player supplier. Through these callbacks a page can read the banner's state and report back
 * to its owner. On bind, each holder gets a click listener that builds an event from its bean and
 * sends it to onItemClick, and then receives its payload through bindData.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.midavel.base.protocol.OnItemEventListener
import com.midavel.video_player_ui.binder.BannerItemPlayBinder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.bean.page.choice.AdResponse
import com.tencent.nbagametime.bean.page.choice.AdStatus
import com.tencent.nbagametime.bean.page.choice.HomeAd
import com.tencent.nbagametime.bean.page.choice.HomeGame
import com.tencent.nbagametime.bean.page.choice.HomeNews
import com.tencent.nbagametime.bean.page.choice.HomeVideo
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.adapter.banner.jumpGameDetailForParams
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.viewholder.AdBannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.viewholder.CardBannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.viewholder.NewsBannerViewHolder
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.viewholder.VideoBannerViewHolder
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.youth.banner.adapter.BannerAdapter

/**
 * The item type is Any, so mDatas may hold values that are not Feed. Such values are mapped to
 * view type 4 and bound to nothing.
 */
@Suppress("UseWithIndex", "OVERRIDE_DEPRECATION")
class HomeGameCardBannerAdapterV2(
    val dataList: List<HomePageBean.Feed>,
    private val playerGet: (() -> BannerItemPlayBinder),
    val lifecycleOwner: LifecycleOwner,
    private val onPageSelectedIndex: (() -> Int)? = null,
    private val onLength: (() -> Int)? = null,
    private val onGameResult: ((HomeGameCardList.SectionData) -> Unit)? = null,
    private val onAdResult: ((AdResponse, AdStatus) -> Unit)? = null,
) : BannerAdapter<Any, BannerViewHolder>(dataList) {

    /**
     * The click lambdas read this property when a click happens, so a listener assigned after
     * binding still receives item-view clicks. Holders that keep their own copy get it only at
     * bind time.
     */
    var onItemClick: OnItemEventListener? = null

    /**
     * Maps each position to a holder kind: HomeGame gives 0, HomeAd gives 1, HomeNews gives 2 and
     * HomeVideo gives 3. A non-Feed value, an out-of-range position or a null bean gives 4. For
     * example, a Feed wrapping a HomeAd gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mDatas.getOrNull(position) is HomePageBean.Feed) {
            when ((mDatas.getOrNull(position) as? HomePageBean.Feed)?.homeCardBeanV2) {
                is HomeGame -> 0
                is HomeAd -> 1
                is HomeNews -> 2
                is HomeVideo -> 3
                else -> 4
            }
        } else {
            4
        }
    }

    /**
     * Reports exactly the data size. The binder's auto-advance timer wraps its page index with
     * modulo against this count.
     */
    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Each holder gets only the callbacks it uses. Only the game card receives the game-result
     * callback and the lifecycle owner, and only the game and video cards receive the player
     * supplier.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return when (viewType) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_section_home_card_banner_item_v2, parent, false)
                CardBannerViewHolder(
                    itemView,
                    onPageSelectedIndex,
                    onLength,
                    onGameResult,
                    playerGet,
                    lifecycleOwner
                )
            }

            // The ad holder gets no page-index callback. It reports hide or show outcomes through
            // onAdResult.
            1 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_section_home_ad_banner_item_v2, parent, false)
                AdBannerViewHolder(
                    itemView,
                    onLength,
                    onAdResult
                )
            }

            2 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_section_home_news_banner_item_v2, parent, false)
                NewsBannerViewHolder(
                    itemView,
                    onPageSelectedIndex,
                    onLength,
                )
            }

            3 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_section_home_video_banner_item_v2, parent, false)
                VideoBannerViewHolder(
                    itemView,
                    onPageSelectedIndex,
                    onLength,
                    playerGet
                )
            }

            else -> {
                // The fallback reuses the news layout and holder, passing only the page-index
                // callback.
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_section_home_news_banner_item_v2, parent, false)
                NewsBannerViewHolder(
                    itemView,
                    onPageSelectedIndex
                )
            }
        }
    }

    /**
     * Each branch requires both the matching holder class and Feed data. If the bean type differs
     * from the holder's type, the click produces no event and bindData is skipped.
     */
    override fun onBindView(holder: BannerViewHolder, data: Any, position: Int, size: Int) {
        if (holder is CardBannerViewHolder && data is HomePageBean.Feed) {
            holder.itemView.run {
                // adapterPosition is read at click time, so it reflects where the page sits at
                // that moment rather than at bind time.
                setOnClickListener {
                    onItemClick?.onClick((data as? HomePageBean.Feed)?.let {
                        when (val bean = it.homeCardBeanV2) {
                            is HomeGame -> {
                                bean.data?.let { gameData -> jumpGameDetailForParams(
                                    gameData,
                                    (holder).adapterPosition,
                                    null,
                                    false
                                ) }
                            }

                            else -> {}
                        }
                    })
                }
            }
            // The listener is copied into the holder here, so a later change to onItemClick
            // reaches this holder only on the next bind.
            holder.onItemClick = onItemClick
            // Only a HomeGame bean with non-null data is bound; otherwise the holder keeps
            // whatever it showed before.
            if ((data as HomePageBean.Feed).homeCardBeanV2 is HomeGame) {
                (data.homeCardBeanV2 as? HomeGame)?.data?.let { holder.bindData(it) }
            }
        } else if (holder is AdBannerViewHolder && data is HomePageBean.Feed) {
            // An ad click becomes a PageNewHomeItemClickEvent tagged TodayFocusBanner. Unlike the
            // other branches, this one does not assign onItemClick to the holder.
            holder.itemView.run {
                setOnClickListener {
                    onItemClick?.onClick((data as? HomePageBean.Feed)?.let {
                        when (val bean = it.homeCardBeanV2) {
                            is HomeAd -> bean.data?.let { ad ->
                                PageNewHomeItemClickEvent(
                                    holder.adapterPosition,
                                    ad, ItemClickArea.TodayFocusBanner
                                )
                            }

                            else -> {}
                        }
                    })
                }
            }
            if ((data as HomePageBean.Feed).homeCardBeanV2 is HomeAd) {
                (data.homeCardBeanV2 as? HomeAd)?.data?.let { holder.bindData(it) }
            }

        } else if (holder is NewsBannerViewHolder && data is HomePageBean.Feed) {
            holder.itemView.run {
                setOnClickListener {
                    onItemClick?.onClick((data as? HomePageBean.Feed)?.let {
                        when (val bean = it.homeCardBeanV2) {
                            is HomeNews -> bean.data?.run {
                                // The bean is updated in place with 1-based positions before the
                                // event is built. At adapterPosition 2, for example, index becomes
                                // 3 and exposure_position becomes "3".
                                index = holder.adapterPosition + 1
                                exposure_position = "${holder.adapterPosition + 1}"
                                PageNewHomeItemClickEvent(holder.adapterPosition, this, ItemClickArea.TodayFocusBanner)
                            }

                            else -> {}
                        }
                    })
                }
            }
            holder.onItemClick = onItemClick
            if ((data as HomePageBean.Feed).homeCardBeanV2 is HomeNews) {
                // A missing news payload is replaced by an empty Feed, so the news holder is
                // always bound, unlike the game, ad and video branches.
                val dataBean = (data.homeCardBeanV2 as? HomeNews)?.data ?: HomePageBean.Feed()
                holder.bindData(dataBean)
            }
        } else if (holder is VideoBannerViewHolder && data is HomePageBean.Feed) {
            holder.itemView.run {
                setOnClickListener {
                    onItemClick?.onClick((data as? HomePageBean.Feed)?.let {
                        when (val bean = it.homeCardBeanV2) {
                            is HomeVideo -> bean.data?.run {
                                // The same 1-based position update as the news branch, applied to
                                // the video bean before the click event is built.
                                index = holder.adapterPosition + 1
                                exposure_position = "${holder.adapterPosition + 1}"
                                PageNewHomeItemClickEvent(holder.adapterPosition, this, ItemClickArea.TodayFocusBanner)
                            }

                            else -> {}

                        }
                    })
                }
            }
            holder.onItemClick = onItemClick
            if ((data as HomePageBean.Feed).homeCardBeanV2 is HomeVideo) {
                (data.homeCardBeanV2 as? HomeVideo)?.data?.let {
                    // Only a non-null video payload is bound.
                    holder.bindData(it)
                }
            }

        }
    }


}
