/*
 * Binds a DetailedNewsTypeViewModel to a news card row: it inflates item_latest_news, sizes the
 * cover image and the like-animation view to the screen width at a fixed ratio, loads the cover
 * and title, and sets the title and like colors from stored state. onBindViewHolder runs on every
 * bind and writes back into the model its like_num and, when liked, its liked flag, so the model
 * carries the state that ViewHelper.toggleFav later reads. A tap on the row reaches
 * onItemEventListener as a PageItemClickEvent, and a tap on the like area calls
 * ViewHelper.toggleFav unless holder.gift reports a GIF still loading.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.manager.UserHandleNewsManager
import com.midavel.base.GiftCf
import com.midavel.base.utils.ArithUtil
import com.jalmetec.klibrary.widget.imageview.cropimageview.CropImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.ui.helper.ViewHelper

import pl.droidsonroids.gif.GifImageView

class DetailedNewsItemBinder() : BaseItemViewBinder<DetailedNewsTypeViewModel, DetailedNewsItemBinder.ViewHolder>() {

    //创建一个新的实列
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false so that RecyclerView adds the view to parent itself; the holder
        // then looks up its child views once.
        return ViewHolder(inflater.inflate(R.layout.item_latest_news, parent, false))

    }

    override fun onBindViewHolder(holder: ViewHolder, data: DetailedNewsTypeViewModel) {


        val context = holder.itemView.context
        // The size is set again on every bind because a recycled holder keeps the params of its
        // last bind; on a 1080-pixel-wide screen the height is 1080 / 1.9393939393939394 =
        // 556.875, which toInt truncates to 556.
        val layoutParams = holder.latestNewsImage!!.layoutParams!!
        layoutParams.width = ScreenUtil.getScreenWidth(context)
        layoutParams.height = (layoutParams.width / 1.9393939393939394).toInt()
        holder.latestNewsImage!!.layoutParams = layoutParams
        holder.latestNewsImage!!.setOptions(1)
        holder.latestNewsImage!!.loadImage(data.feedBeanImageUrl)
        holder.descText!!.text = data.title

        //style GIF like img
        val gifLikeViewLayoutParams = holder.gifLikeView!!.layoutParams
        // Uses the same width and ratio as the cover image, so the like animation takes the same
        // area.
        gifLikeViewLayoutParams.width=ScreenUtil.getScreenWidth(context)
        gifLikeViewLayoutParams.height=(gifLikeViewLayoutParams.width/1.9393939393939394).toInt()
        holder.gifLikeView!!.layoutParams=gifLikeViewLayoutParams

        //标签字体颜色处理
        if(Prefs.getInstance(holder.itemView.context).getBoolean(data.newsId,false)){
            holder.descText!!.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray))
        }else{
            holder.descText!!.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
        }


        // The count from the manager is written back into the model, so toggleFav and later binds
        // start from it rather than from the feed's value.
        val favNum = UserHandleNewsManager.getMaxFavoriteCount(data.like_num, data.newsId)
        data.like_num = favNum
        holder.favText!!.text = ArithUtil.getCountString(favNum)
        // A null publishTime is passed as 0L.
        holder.timeText!!.text = TimeUtil.formatTime(data.publishTime ?: 0L, 0L)
        val hasFav = UserHandleNewsManager.isLiked(data.newsId)
        // The row shows as liked if either the model or the manager says so, and in that case the
        // model's liked flag is set true, so it stays liked on the model even if the manager later
        // says otherwise.
        if (!data.liked && !hasFav) {
            holder.favIcon?.let {
                it.setImageResource(R.drawable.icon_like_nor)
            }
            holder.favText?.let {
                it.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue))
            }
        } else {
            data.liked= true
            holder.favIcon?.let {
                it.setImageResource(R.drawable.icon_like_on)
            }
            holder.favText?.let {
                it.setTextColor(ColorUtil.getColor(context, R.color.colorAccent))
            }
        }
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // getPosition is read at click time, not bind time, so the event carries the
                // holder's current position.
                onItemEventListener?.onItemEvent(PageItemClickEvent(getPosition(holder), data, ItemClickArea.ListItemArea))
            }
        })
        holder.favLayout?.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // Taps are dropped while holder.gift reports a GIF loading, so the like state
                // cannot change during that time.
                if (holder.gift.isGifLoading)
                    return
                ViewHelper.toggleFav(data, holder.favNumView!!, holder.favIcon!!, holder.favText!!, context)
            }
        })
    }

    /**
     * The views are looked up once per holder; if the layout lacks an id the field is null, and
     * the !! uses in onBindViewHolder then throw.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gift = GiftCf()
        var latestNewsImage: CropImageView? = itemView.findViewById(R.id.iv_latest_news_img)
            private set
        var descText: TextView? = itemView.findViewById(R.id.tv_latest_news_desc)
            private set
        var timeText: TextView? = itemView.findViewById(R.id.tv_latest_news_desc_time)
            private set

        //点赞相关控件
        var favLayout: LinearLayout? = itemView.findViewById(R.id.layout_fav)
            private set
        var favText: TextView? = itemView.findViewById(R.id.tv_fav)
            private set
        var favIcon: ImageView? = itemView.findViewById(R.id.iv_fav)
            private set
        var favNumView: View? = itemView.findViewById<TextView>(R.id.tv_fav_num)
            private set

        //点赞动图
        var gifLikeView: GifImageView? = itemView.findViewById(R.id.gifzan)
            private set
    }
}
