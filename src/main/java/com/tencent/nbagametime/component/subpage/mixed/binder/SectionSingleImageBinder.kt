/*
 * Binds a single-image section item in the mixed home feed to a holder that shows a title, an
 * image, the publish time, a special logo and like, share and collect handles. onBindViewHolder
 * first calls bindData to fill the views and settle the like count and like state. It then
 * attaches click, exposure, like, share and collect behaviour that report to itemEventListener.
 * Like and collect state come from UserHandleNewsManager, and collecting needs a passed login
 * check before the toggle's callback animates the icon. H5 and special feeds hide the handle
 * group, and special feeds also hide the like handle and show the logo.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.midavel.account.manager.UserHandleNewsManager
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.utils.ArithUtil
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.TimeUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.isH5
import com.tencent.nbagametime.bean.isSpecial
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.handleLike
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.FavoriteHandelView
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.ViewHelper
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class SectionSingleImageBinder :
    BaseItemViewBinder<MixedDataSource.ImageSingleSectionItem, SectionSingleImageBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.ImageSingleSectionItem) {
        // This must run before handleLike below. bindData writes the manager's count back into
        // item.upNum and may set item.hasFav, and handleLike is given that updated upNum.
        holder.bindData(item)

        holder.itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so the event
            // carries the holder's position at that moment.
            itemEventListener?.onClick(
                PageNewHomeItemClickEvent(
                    holder.adapterPosition,  item.feed, ItemClickArea.ListItemArea
                )
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // This replaces any exposure callback left by an earlier item, so exposure reports this
        // item's feed.
        holder.onExposure = {
            itemEventListener?.onExpose(item.feed)
        }
        val isNoTopic = item.feed.isH5 || item.feed.isSpecial
        holder.handleGroup?.visibility = if (isNoTopic) View.GONE else View.VISIBLE
        // Only feeds that are neither H5 nor special get the like, share and collect wiring.
        // Special feeds already had favHandle hidden and its listener cleared in bindData.
        if (!isNoTopic) {
            holder.favHandle.visibility = View.VISIBLE
            // handleLike receives the count that bindData just stored and passes its result, with
            // the feed, to onFavorite.
            holder.favHandle.handleLike(holder.itemView.context, item.feed, item.upNum) {
                itemEventListener?.onFavorite(it, item.feed)
            }

            // 分享
            holder.shareHandle?.setOnClickListener {
                itemEventListener?.onShare(item.feed)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // 收藏
            if (holder.collectionHandleImg != null) {
                val manager = UserHandleNewsManager
                val isCollect = manager.isCollected(item.feed.newsId ?: "")
                // Collected gives icon_home_collection_start, otherwise icon_collection_no_start.
                holder.collectionHandleImg?.setBackgroundResource(if (isCollect) R.drawable.icon_home_collection_start else R.drawable.icon_collection_no_start)
                holder.collectionHandle?.setOnClickListener(object : ThrottleFirstClickListener() {
                    override fun onThrottleClick(v: View) {
                        // A false return from checkAndLogin ends the click without toggling.
                        if (!LoginManager.checkAndLogin(holder.itemView.context, "收藏")) {
                            return
                        }
                        manager.toggleCollect(
                            item.feed.newsId ?: "",
                            object : UserHandleNewsManager.HandleCallBack<Boolean> {
                                override fun onHandle(isSuccess: Boolean) {
                                    itemEventListener?.onCollected(
                                        item.feed,
                                        isSuccess
                                    )
                                    // After the listener has been told, the icon animates toward
                                    // the collected or uncollected drawable according to
                                    // isSuccess.
                                    ViewHelper.startVideoCollectAnimator(
                                        holder.collectionHandleImg, isSuccess,
                                        R.drawable.icon_home_collection_start,
                                        R.drawable.icon_collection_no_start
                                    )
                                }
                            })
                    }
                })
            }

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_section_single_image_for_home, parent, false)
        return ViewHolder(view)
    }


    /**
     * Every view is looked up once, when the holder is built. The share, collect and handle-group
     * views are typed nullable because findViewById returns null when a layout lacks them, while
     * the other lookups are typed non-null.
     */
    class ViewHolder(
        itemView: View
    ) : ActiveAbleViewHolder(itemView) {

        /**
         * This is null until the first bind, and the binder sets it again on every bind.
         */
        override var onExposure: (() -> Unit)? = null
        val title: TextView = itemView.findViewById(R.id.news_title)
        val image: NBAImageView2 = itemView.findViewById(R.id.img_video)
        val specialLogo: ImageView = itemView.findViewById(R.id.specialLogo)
        val publishTime: TextView = itemView.findViewById(R.id.publish_time)
        val shareHandle: LinearLayout? = itemView.findViewById(R.id.shareHandle)
        val collectionHandle: LinearLayout? = itemView.findViewById(R.id.collectionHandle)
        val collectionHandleImg: ImageView? = itemView.findViewById(R.id.collectionHandle_img)
        val handleGroup: View? = itemView.findViewById(R.id.handle_group)
        val favHandle: FavoriteHandelView = itemView.findViewById(R.id.favHandle)
        fun bindData(item: MixedDataSource.ImageSingleSectionItem) {
            title.text = item.feed.title
            image.displayImage(item.feed.feedBeanImageUrl)
            val isShowJingXuan = item.feed.isSpecial
            specialLogo.visibility = if (isShowJingXuan) View.VISIBLE else View.GONE
            // A missing publish time is formatted as 0L.
            publishTime.text = TimeUtil.formatTime(item.feed.feedBeanPublishMilli ?: 0L, 0)

            val manager = UserHandleNewsManager
            // The value from getMaxFavoriteCount is stored back into item.upNum, so later binds
            // and handleLike start from it.
            item.upNum = manager.getMaxFavoriteCount(item.upNum, item.feed.newsId?:"")
            val isLike = manager.isLiked(item.feed.newsId?:"")

            // Special feeds show the logo in place of the like handle. Its click listener is
            // cleared so a reused holder does not keep an earlier item's click.
            if (item.feed.isSpecial) {
                favHandle.visibility = View.GONE
                specialLogo.visibility = View.VISIBLE
                favHandle.setOnClickListener(null)
            } else {
                favHandle.visibility = View.VISIBLE
                specialLogo.visibility = View.GONE
                // The count is fetched again from the manager using the upNum already updated
                // above, then formatted for display.
                val favTotal = manager.getMaxFavoriteCount(item.upNum, item.feed.newsId?:"")
                favHandle.tvFav?.text = ArithUtil.formatNumber(favTotal)
                favHandle.setHasFav(item.hasFav || (isLike))
                // hasFav only ever moves to true here. For example, hasFav false with isLike true
                // gives setHasFav(true) and stores true, so a later bind with isLike false still
                // shows the item as liked.
                item.hasFav = item.hasFav || isLike
            }
        }

    }

}
