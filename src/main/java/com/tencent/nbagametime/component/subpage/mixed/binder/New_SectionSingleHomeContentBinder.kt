/*
 * Turns a single-section news feed item into a list row with a title, image, publish time, special
 * marker and like control. onCreateViewHolder inflates the row, and ContentViewHolder looks up its
 * views once. onBindViewHolder wires the share, row-click and exposure callbacks to
 * itemEventListener, hides the handle group, and then calls bindData. bindData merges the like
 * count and liked flag with UserHandleNewsManager and writes both back into the item, so a later
 * bind starts from the merged values.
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
import com.tencent.nbagametime.bean.isSpecial
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.FavoriteHandelView
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.ViewHelper
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.ContentSingleSectionItem

class New_SectionSingleHomeContentBinder : BaseItemViewBinder<ContentSingleSectionItem,
        New_SectionSingleHomeContentBinder.ContentViewHolder>() {

    override fun onBindViewHolder(holder: ContentViewHolder, item: ContentSingleSectionItem) {
        holder.shareHandle?.setOnClickListener{ view ->
            itemEventListener?.onShare(item.feed)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The handle group is hidden for every item this binder binds, so the share listener above
        // is attached to a control inside a group that is never shown here.
        holder.handleGroup?.visibility = View.GONE
        // adapterPosition is read when the click happens, not at bind time, so the event carries
        // the row's current position even if rows moved after binding.
        holder.itemView.setOnClickListener { view ->
            itemEventListener?.onClick(PageNewHomeItemClickEvent(
                    holder.adapterPosition,item.feed, ItemClickArea.ListItemArea))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Reassigned on every bind, so when a recycled holder reports exposure it names the feed
        // bound now, not the one bound before.
        holder.onExposure = {
            itemEventListener?.onExpose(item.feed)
        }
        // Fills the views only after the callbacks are set, so all per-item state for this holder
        // is replaced in one bind pass.
        holder.bindData(item)
    }

    private fun configHandle(holder: ContentViewHolder, item: ContentSingleSectionItem) {
        if (holder.collectionHandleImg == null) {
            return
        }
        var isFav = UserHandleNewsManager.isCollected(item.feed.newsId.orEmpty())
        holder.collectionHandleImg.setBackgroundResource(if (isFav) R.mipmap.icon_new_collection_b
            else R.mipmap.icon_new_collection)
        holder.collectionHandle?.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                if (LoginManager.checkAndLogin(holder.itemView.context, "收藏")) {
                    UserHandleNewsManager.toggleCollect(item.feed.newsId.orEmpty(),
                        object : UserHandleNewsManager.HandleCallBack<Boolean> {
                            override fun onHandle(result: Boolean) {
                                val nowIsFav = result
                                itemEventListener?.onCollected(item.feed, nowIsFav)
                                ViewHelper.startVideoCollectAnimator(holder.collectionHandleImg,
                                    nowIsFav, R.mipmap.icon_new_collection_b, R.mipmap.icon_new_collection)
                            }
                        }
                    )
                }
            }
        })

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ContentViewHolder {
        // Passing false leaves the inflated view unattached; it still takes its layout params from
        // parent, and the RecyclerView adds it to the list itself.
        val root = inflater.inflate(R.layout.layout_section_single_content_new, parent, false)
        return ContentViewHolder(root)
    }

    class ContentViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {

        val image: NBAImageView2 = itemView.findViewById(R.id.news_image)
        val favHandle: FavoriteHandelView = itemView.findViewById(R.id.favHandle)
        val title :TextView= itemView.findViewById(R.id.news_title)
        val publishTime: TextView = itemView.findViewById(R.id.publish_time)
        val specialLogo : ImageView = itemView.findViewById(R.id.specialLogo)
        /**
         * These four views are nullable because findViewById returns null when a layout lacks the
         * id, and callers reach them only through safe calls or null checks.
         */
        val shareHandle: LinearLayout? = itemView.findViewById(R.id.shareHandle)
        val collectionHandle: LinearLayout? = itemView.findViewById(R.id.collectionHandle)
        val collectionHandleImg: ImageView? = itemView.findViewById(R.id.collectionHandle_img)
        val handleGroup: View? = itemView.findViewById(R.id.handle_group)

        override var onExposure: (()->Unit)? = null
        override fun canActive(): Boolean {
            return perCentActive(1f)
        }

        fun bindData(item: ContentSingleSectionItem) {
            title.text = item.feed.title
            if (item.feed.isSpecial){
                specialLogo.visibility = View.VISIBLE
            }else{
                specialLogo.visibility = View.GONE
            }
            image.displayImage(item.feed.feedBeanImageUrl)
            // A missing publish time falls back to 0L, so formatTime always receives a number.
            publishTime.text = TimeUtil.formatTime(item.feed.feedBeanPublishMilli ?: 0L, 0L)

            item.upNum = UserHandleNewsManager.getMaxFavoriteCount(item.upNum, item.feed.newsId.orEmpty() )
            val likedOnServer = UserHandleNewsManager.isLiked(item.feed.newsId.orEmpty() )
            // Special items hide the like control and clear its listener, so a recycled holder
            // keeps no listener from an earlier non-special item.
            if (item.feed.isSpecial){
                favHandle.visibility = View.GONE
                specialLogo.visibility = View.VISIBLE
                favHandle.setOnClickListener(null)
            }else{
                favHandle.visibility = View.VISIBLE
                specialLogo.visibility = View.GONE
                favHandle.tvFav?.text = ArithUtil.formatCount(UserHandleNewsManager.getMaxFavoriteCount(item.upNum, item.feed.newsId.orEmpty() ))
                // Once either the item or UserHandleNewsManager reports liked, item.hasFav becomes
                // true and stays true on later binds. For example, hasFav false and likedOnServer
                // true shows the liked state and stores hasFav = true.
                favHandle.setHasFav(item.hasFav  || likedOnServer)
                item.hasFav = (item.hasFav || likedOnServer)

            }
        }
    }

}
