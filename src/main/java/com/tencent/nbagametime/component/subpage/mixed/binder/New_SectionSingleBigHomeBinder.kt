/*
 * Renders one feed as a large card with its title, image, publish time, duration and video or
 * special markers, plus like, share and collect controls. BigContentViewHolder.bindData fills the
 * visible fields, and onBindViewHolder then wires each control to itemEventListener, which comes
 * from BaseItemViewBinder. Every handler captures the item being bound and is set again on each
 * bind, so recycled holders report the current feed. H5 and special feeds hide the handle group,
 * and their collect state and click handler are not set up.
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
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.isH5
import com.tencent.nbagametime.bean.isSpecial
import com.tencent.nbagametime.bean.isVideo
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.extension.handleLike
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.FavoriteHandelView
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.tencent.nbagametime.ui.helper.ViewHelper
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BigContentSingleSection

class New_SectionSingleBigHomeBinder : BaseItemViewBinder<BigContentSingleSection, New_SectionSingleBigHomeBinder.BigContentViewHolder>() {

    class BigContentViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {

        /**
         * This callback is replaced on every bind so it exposes the current feed; it stays null
         * until the first bind.
         */
        override var onExposure: (() -> Unit)? = null

        val title: TextView = itemView.findViewById<TextView>(R.id.title)
        val image: NBAImageView2 = itemView.findViewById<NBAImageView2>(R.id.img_video)
        val favHandle: FavoriteHandelView = itemView.findViewById(R.id.favHandle)
        val videoDuration: TextView = itemView.findViewById(R.id.video_duration)
        val publishTime: TextView = itemView.findViewById(R.id.publish_time)
        val videoPlay: View = itemView.findViewById(R.id.iv_video_play)
        val specialLogo: View = itemView.findViewById(R.id.specialLogo)
        /**
         * These four lookups are nullable, so a layout without share or collection views still
         * binds, and every use of them goes through a null check.
         */
        val shareHandle: LinearLayout? = itemView.findViewById(R.id.shareHandle)
        val collectionHandle: LinearLayout? = itemView.findViewById(R.id.collectionHandle)
        val collectionHandleImg: ImageView? = itemView.findViewById(R.id.collectionHandle_img)
        val handleGroup: View? = itemView.findViewById(R.id.handle_group)

        fun bindData(item: BigContentSingleSection) {
            title.text = item.feed.title
            image.displayImage(item.feed.feedBeanImageUrl)
            // A missing publish time becomes 0L before formatting. The second argument passed to
            // formatTime is also 0L.
            publishTime.text = TimeUtil.formatTime(item.feed.feedBeanPublishMilli ?: 0L, 0L)
            videoPlay.visibility = if (item.feed.isVideo) View.VISIBLE else View.GONE
            specialLogo.visibility = if (item.feed.isSpecial) View.VISIBLE else View.GONE
            // Both null and "" hide the label. A value such as "03:15" makes it visible and shows
            // that text.
            if (item.playDuration.isNullOrEmpty()) {
                videoDuration.visibility = View.GONE
            } else {
                videoDuration.visibility = View.VISIBLE
                videoDuration.text = item.playDuration
            }

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BigContentViewHolder {
        return BigContentViewHolder(inflater.inflate(R.layout.layout_section_single_video_new, parent, false))
    }

    override fun onBindViewHolder(holder: BigContentViewHolder, item: BigContentSingleSection) {
        holder.bindData(item)
        // The like icons and visibility are set again on every bind before handleLike runs.
        // handleLike receives the feed and its upNum, and its callback result goes to onFavorite
        // along with the feed.
        holder.favHandle.apply {
            normalImageResource = R.mipmap.icon_new_like
            favImageResource = R.mipmap.icon_new_like_b
        }
        holder.favHandle.visibility = View.VISIBLE
        holder.favHandle.handleLike(holder.itemView.context, item.feed, item.upNum) {
            itemEventListener?.onFavorite(it, item.feed)
        }

        holder.itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not when the item is bound, so it
            // follows moves in the list. It can be RecyclerView.NO_POSITION if the holder has been
            // detached.
            val event = PageNewHomeItemClickEvent(holder.adapterPosition, item.feed, ItemClickArea.ListItemArea)
            event.container = holder.image
            itemEventListener?.onClick(event)
        }
        holder.image.setOnClickListener {
            // A tap on the image reports PlayArea for a video feed and ListItemArea otherwise.
            // Both click paths pass the image view as the event container.
            val event = PageNewHomeItemClickEvent(holder.adapterPosition, item.feed, if(item.feed.isVideo) ItemClickArea.PlayArea else ItemClickArea.ListItemArea)
            event.container = holder.image
            itemEventListener?.onClick(event)
        }
        holder.onExposure = {
            itemEventListener?.onExpose(item.feed)
        }

        holder.shareHandle?.setOnClickListener {
            itemEventListener?.onShare(item.feed)
        }

        // For example, an H5 feed sets handleGroup to GONE and skips the collection block below,
        // so no collect icon or listener is set for it.
        val h5OrSpecial = item.feed.isH5 || item.feed.isSpecial
        holder.handleGroup?.visibility = if (h5OrSpecial) View.GONE else View.VISIBLE
        val collectionHandleImg = holder.collectionHandleImg
        if (!h5OrSpecial && collectionHandleImg != null) {
            // The icon shows the collected state that UserHandleNewsManager holds when the item is
            // bound. A null newsId is looked up as "".
            val collected = UserHandleNewsManager.isCollected(item.feed.newsId ?: "")
            collectionHandleImg.setBackgroundResource(
                if (collected) R.mipmap.icon_new_collection_b else R.mipmap.icon_new_collection
            )

            holder.collectionHandle?.setOnClickListener(object : ThrottleFirstClickListener() {
                override fun onThrottleClick(v: View) {
                    val context = holder.itemView.context
                    // The collect state is toggled only after LoginManager.checkAndLogin returns
                    // true.
                    if (LoginManager.checkAndLogin(context, "收藏")) {
                        UserHandleNewsManager.toggleCollect(
                            item.feed.newsId ?: "",
                            object : UserHandleNewsManager.HandleCallBack<Boolean> {
                                // The boolean from the toggle goes both to onCollected and to the
                                // animator, which is given the filled and outline collection icons
                                // to switch between.
                                override fun onHandle(t: Boolean) {
                                    itemEventListener?.onCollected(item.feed, t)
                                    ViewHelper.startVideoCollectAnimator(
                                        collectionHandleImg,
                                        t,
                                        R.mipmap.icon_new_collection_b,
                                        R.mipmap.icon_new_collection
                                    )
                                }

                            })
                    }
                }
            })
        }
    }

}
