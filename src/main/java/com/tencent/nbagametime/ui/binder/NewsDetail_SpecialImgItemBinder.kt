/*
 * Binds a NewsDetailItem.ImageContent into an item_latest_image row. The image area is sized to
 * the screen width at a fixed aspect ratio, and then the image, time, title, image count and like
 * state are filled in. Title, count and divider lines turn grey when a Prefs flag keyed by newsId
 * is set. The like icon and text show the on state if either the item or UserHandleNewsManager
 * reports a like. Row clicks go to onItemEventListener, reply-count clicks go to the default
 * EventBus, and the like area passes its views to ViewHelper.toggleFav. The bind also writes
 * like_num and liked back into the item.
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
import butterknife.ButterKnife
import com.midavel.account.manager.UserHandleNewsManager
import com.midavel.base.utils.ArithUtil
import com.tencent.nbagametime.utils.ThemeUtils
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.klibrary.widget.imageview.cropimageview.CropImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.ui.helper.ViewHelper
import org.greenrobot.eventbus.EventBus

class NewsDetail_SpecialImgItemBinder : BaseItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, parent)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Unchecked casts: this binder must be registered only for ImageContent items, and holders
        // must come from inflateViewHolder, or a ClassCastException is thrown.
        bindImageContent(holder as NewsDetail_SpecialImgItemBinder.ViewHolder, item as NewsDetailItem.ImageContent)
    }


    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_latest_image, parent, false)
        return NewsDetail_SpecialImgItemBinder.ViewHolder(view)
    }

    protected fun bindImageContent(holder: NewsDetail_SpecialImgItemBinder.ViewHolder, listBean: NewsDetailItem.ImageContent) {
        val context = holder.itemView.context

        // The container takes the full screen width and a height derived from a 750:304 ratio. For
        // a 1080 px screen, 1080 / (750.0 / 304) ≈ 437.76, which truncates to 437.
        val lp: ViewGroup.LayoutParams = holder.imageLayout!!.layoutParams
        lp.width = ScreenUtil.getScreenWidth(context)
        lp.height = (lp.width / (750.0 / 304)).toInt()
        holder.imageLayout!!.setLayoutParams(lp)

        // The image gets exactly the container's size so that it fills the whole area.
        val imageLp = holder.image!!.layoutParams!!
        imageLp.width = lp.width
        imageLp.height = lp.height
        holder.image!!.setLayoutParams(imageLp)

        holder.image!!.setOptions(15)
        holder.image!!.loadImage(listBean.url0)

        // A null publishTime is formatted as 0L.
        holder.timeText!!.setText(TimeUtil.formatTime(listBean.publishTime ?: 0L, 0L))

        //点赞相关
        val upNum = UserHandleNewsManager.getMaxFavoriteCount(listBean.like_num, listBean.newsId)
        // The count from getMaxFavoriteCount is stored back on the item, so the item keeps the
        // value shown here.
        listBean.like_num = upNum

        holder.favText!!.setText(ArithUtil.formatCount(upNum))

        holder.imgTitle!!.setText(listBean.title)

        // Items whose newsId maps to true in Prefs get a grey title, count and divider lines, and
        // all others get white. Both branches set every colour, so a recycled row never keeps the
        // previous item's colours.
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(listBean.newsId, false)) {
            holder.imgTitle!!.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))
            holder.imgCount!!.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))
            holder.line1!!.setBackgroundColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))
            holder.line2!!.setBackgroundColor(ColorUtil.getColor(context, R.color.colorDarkerGrey))

        } else {
            holder.imgTitle!!.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))
            holder.imgCount!!.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))
            holder.line1!!.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite))
            holder.line2!!.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite))
        }

        holder.imgCount!!.setText(listBean.imgCount)
        var hasFav = UserHandleNewsManager.isLiked(listBean.newsId)
        // The row shows as liked when either the item or UserHandleNewsManager says so. In that
        // case liked is set to true on the item, so it stays liked on later binds even if the
        // manager's answer changes.
        if ((!listBean.liked) && !hasFav) {
            holder.favIcon!!.setImageResource(R.drawable.icon_like_nor)
            holder.favText!!.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue))
        } else {
            listBean.liked = true
            holder.favIcon!!.setImageResource(R.drawable.icon_like_on)
            holder.favText!!.setTextColor(ColorUtil.getColor(context, R.color.colorAccent))
        }


        // The position is read from the holder at click time, not at bind time. If no
        // onItemEventListener is set, the click does nothing.
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                val listener = this@NewsDetail_SpecialImgItemBinder.onItemEventListener
                listener?.onItemClick(PageItemClickEvent(getPosition(holder),
                        listBean as DataTypeViewModel, ItemClickArea.ListItemArea))
            }
        })

        // The like area passes the item along with favNum, favIcon and favText to
        // ViewHelper.toggleFav.
        holder.favLayout!!.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                ViewHelper.toggleFav(listBean as DataTypeViewModel, holder.favNum!!, holder.favIcon!!, holder.favText!!, context)
            }
        })

        // Reply-count clicks build the same PageItemClickEvent but post it on the default EventBus
        // instead of calling the listener.
        holder.replyNum!!.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                EventBus.getDefault().post(PageItemClickEvent(getPosition(holder), listBean as DataTypeViewModel, ItemClickArea.ListItemArea))
            }
        })

        applyOverlayTheme(holder)

    }

    /**
     * Applies ThemeUtils' overlay background to the overlay frame. It throws if the layout has no
     * R.id.overlay view.
     */
    private fun applyOverlayTheme(holder: NewsDetail_SpecialImgItemBinder.ViewHolder) {
        val layout = holder.overlay
        ThemeUtils.setOverlayBackground(layout!!)
    }

    /**
     * Every view is looked up once with findViewById when the holder is created and may be null.
     * The bind code dereferences them with !!, so item_latest_image must contain every id used
     * there.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val image: NBAImageView? = itemView.findViewById<CropImageView>(R.id.iv_latest_news_img) as NBAImageView?
        val imageLayout: FrameLayout? = itemView.findViewById(R.id.layout_latest_news_image)
        private val descText: TextView? = itemView.findViewById(R.id.tv_latest_news_desc)
        val timeText: TextView? = itemView.findViewById(R.id.tv_latest_news_desc_time)
        val replyNum: TextView? = itemView.findViewById(R.id.tv_latest_news_reply_num)
        val imgCount: TextView? = itemView.findViewById(R.id.tv_latest_img_count)
        val imgTitle: TextView? = itemView.findViewById(R.id.tv_latest_img_title)

        val favLayout: LinearLayout?
        val favText: TextView?
        val favIcon: ImageView?

        val favNum: TextView?
        val line1: View?
        val line2: View?
        val overlay: FrameLayout?

        init {
            favLayout = itemView.findViewById(R.id.layout_fav)
            favText = itemView.findViewById(R.id.tv_fav)
            favIcon = itemView.findViewById(R.id.iv_fav)
            favNum = itemView.findViewById(R.id.tv_fav_num)
            line1 = itemView.findViewById(R.id.v_line1)
            line2 = itemView.findViewById(R.id.v_line2)
            overlay = itemView.findViewById(R.id.overlay)
            ButterKnife.bind(this, itemView)
        }
    }
}
