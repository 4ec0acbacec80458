/*
 * Fills one list row for a video news item held by VideoTypeViewModel. On each bind it sizes the
 * thumbnail, its frame and a GIF view to the full screen width at 16:9, then loads the thumbnail
 * and sets the title, duration, relative time and like count. The title color and the like icon
 * come from local state: a Prefs flag keyed by newsId and UserHandleNewsManager. Row taps go to
 * onItemEventListener as a PageItemClickEvent, and taps on the like area go to
 * ViewHelper.toggleFav. ViewHolder looks up every view once, and the binder reads them through its
 * getters.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.manager.UserHandleNewsManager
import com.midavel.base.utils.ArithUtil
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.klibrary.widget.imageview.cropimageview.CropImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel
import com.tencent.nbagametime.ui.helper.ViewHelper
import pl.droidsonroids.gif.GifImageView

class VideoNewsItemBinder : BaseItemViewBinder<VideoTypeViewModel, VideoNewsItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VideoTypeViewModel) {
        bindVideoNews(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_latest_video, parent, false)
        return ViewHolder(root)
    }

    protected fun bindVideoNews(holder: ViewHolder, data: VideoTypeViewModel) {
        val context = holder.itemView.context
        // Each !! throws if the layout has no view with that id, so every id used here must exist
        // in item_latest_video.
        var layoutParam = holder.getImgVideo()!!.layoutParams!!
        // The width is read from the screen on every bind and the height follows from it. For
        // example, a screen 1080 px wide gives 1080 / 1.7777778 = 607.5, which is truncated to
        // 607.
        layoutParam.width = ScreenUtil.getScreenWidth(context)
        // 16:9 aspect ratio
        layoutParam.height = (layoutParam.width / 1.7777778f).toInt()
        holder.getImgVideo()?.layoutParams = layoutParam

        holder.getImgVideo()?.setOptions(1)
        holder.getImgVideo()?.loadImage(data.thumbnail2x)
        holder.getDescText()?.text = data.title
        // The frame around the thumbnail gets the same size so the image fills it exactly. This
        // frame is also the view passed as the container in click events.
        layoutParam = holder.getImageLayout()!!.layoutParams!!
        layoutParam.width = ScreenUtil.getScreenWidth(context)
        layoutParam.height = (layoutParam.width / 1.7777778f).toInt()
        holder.getImageLayout()?.layoutParams = layoutParam

        // The GIF view gets the same size, so it covers the same area as the thumbnail.
        val layoutParam2 = holder.getGifZan()!!.layoutParams
        layoutParam2.width = ScreenUtil.getScreenWidth(context)
        layoutParam2.height = (layoutParam2.width / 1.7777778f).toInt()
        holder.getGifZan()!!.layoutParams = layoutParam2

        // A true Prefs boolean stored under newsId turns the title gray, and an absent or false
        // value keeps it dark blue. Both branches set a color because a recycled row would
        // otherwise keep the previous item's color.
        if (Prefs.with(holder.itemView.context).getBoolean(data.newsId, false)) {
            holder.getDescText()!!.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray))
        } else {
            holder.getDescText()!!.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
        }
        holder.getDurationText()!!.text = data.playDuration
        // A missing publishTime falls back to 0L.
        holder.getTimeText()!!.text = TimeUtil.getTimeAgo(data.publishTime ?: 0L, 0)
        // The count reconciled by UserHandleNewsManager for this newsId is written back into the
        // item, so a later bind or a toggle starts from that value.
        val upNum = UserHandleNewsManager.getMaxFavoriteCount(data.like_num, data.newsId)
        data.like_num = upNum
        holder.getFavText()!!.text = ArithUtil.formatCount(upNum)
        val favIsOn = UserHandleNewsManager.isLiked(data.newsId)
        // The item shows as liked if either its own flag or the manager's record says so.
        if (data.liked || favIsOn) {
            holder.getFavImg()!!.setImageResource(R.drawable.icon_like_on)
            holder.getFavText()!!.setTextColor(ColorUtil.getColor(context, R.color.colorAccent))
        } else {
            holder.getFavImg()!!.setImageResource(R.drawable.icon_like_nor)
            holder.getFavText()!!.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue))
        }

        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(view: View) {
                // getPosition(holder) is evaluated at tap time, so it gives the row's position at
                // that moment rather than at bind. If no onItemEventListener is set, the tap does
                // nothing.
                val e = PageItemClickEvent(getPosition(holder), data, ItemClickArea.ListItemArea)
                e.container = holder.getImageLayout()
                this@VideoNewsItemBinder.onItemEventListener?.onItemClick(e)
            }
        })
        holder.getFavLayout()!!.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(view: View) {
                // The item and the count, icon and label views are passed in, so the toggle can
                // update them directly.
                ViewHelper.toggleFav(data, holder.getFavNumText()!!, holder.getFavImg()!!, holder.getFavText()!!, context)
            }
        })
    }


    /**
     * Views are looked up once per holder. A field stays null if its id is missing, and the
     * binder's !! calls then throw.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mImgVideo: NBAImageView?
        private val mPlayIcon: ImageView?
        private val mImageLayout: FrameLayout?
        private val mDescText: TextView?
        private val mTimeText: TextView?
        private val mReplyNumText: TextView?
        private val mFavLayout: LinearLayout?
        private val mDurationText: TextView?
        private val mFavText: TextView?
        private val mFavImg: ImageView?
        private val mFavNumText: TextView?
        private val mGifZan: GifImageView?


        fun getImgVideo(): NBAImageView? {
            return mImgVideo
        }

        fun getImageLayout(): FrameLayout? {
            return mImageLayout
        }

        fun getDescText(): TextView? {
            return mDescText
        }

        fun getTimeText(): TextView? {
            return mTimeText
        }

        fun getFavLayout(): LinearLayout? {
            return mFavLayout
        }

        fun getDurationText(): TextView? {
            return mDurationText
        }

        fun getFavText(): TextView? {
            return mFavText
        }

        fun getFavImg(): ImageView? {
            return mFavImg
        }

        fun getFavNumText(): TextView? {
            return mFavNumText
        }

        fun getGifZan(): GifImageView? {
            return mGifZan
        }

        init {
            // The found view is cast to NBAImageView, so the view with this id must be of that
            // type or the cast fails.
            mImgVideo = itemView.findViewById<CropImageView>(R.id.img_video) as NBAImageView?
            mPlayIcon = itemView.findViewById<ImageView>(R.id.iv_latest_video_play)
            mImageLayout = itemView.findViewById<FrameLayout>(R.id.layout_latest_news_image)
            mDescText = itemView.findViewById<TextView>(R.id.tv_latest_news_desc)
            mTimeText = itemView.findViewById<TextView>(R.id.tv_latest_news_desc_time)
            mReplyNumText = itemView.findViewById<TextView>(R.id.tv_latest_news_reply_num)
            mFavLayout = itemView.findViewById<LinearLayout>(R.id.layout_fav)
            mDurationText = itemView.findViewById<TextView>(R.id.tv_item_duration)
            mFavText = itemView.findViewById<TextView>(R.id.tv_fav)
            mFavImg = itemView.findViewById<ImageView>(R.id.iv_fav)
            mFavNumText = itemView.findViewById<TextView>(R.id.tv_fav_num)
            mGifZan = itemView.findViewById<GifImageView>(R.id.gifzan)
        }
    }

}
