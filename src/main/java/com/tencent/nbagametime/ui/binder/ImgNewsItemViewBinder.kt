/*
 * Binds an ImgTypeViewModel to an image-gallery row: it inflates item_latest_image, sizes the
 * image frame and the image inside it to the screen width at a fixed ratio, loads thumbnail2x, and
 * fills in the title, image count, publish time and like count. The title, the count and the two
 * divider lines share one color, chosen from a boolean stored in Prefs under the news id. Like
 * state comes only from UserHandleNewsManager here, and bind writes like_num and liked into the
 * model before ViewHelper.toggleFav can read them. A tap on the row becomes a PageItemClickEvent
 * for onItemEventListener, and applyTheme sets the overlay background last.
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
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.ui.helper.ViewHelper

class ImgNewsItemViewBinder() : BaseItemViewBinder<ImgTypeViewModel, ImgNewsItemViewBinder.ViewHolder>() {

    //创建一个新的实列
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return ViewHolder(inflater.inflate(R.layout.item_latest_image, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, listBean: ImgTypeViewModel) {

        val context =holder.itemView.context
        // On a 1080-pixel-wide screen the height is 1080 / 2.4671052631578947 = 437.76, which
        // toInt truncates to 437, so both the frame and the image get 1080 by 437.
        val layoutParams = holder.imageLayout!!.layoutParams
        layoutParams.width = ScreenUtil.getScreenWidth(context)
        layoutParams.height = (layoutParams.width / 2.4671052631578947).toInt()
        holder.imageLayout!!.layoutParams = layoutParams

        // The image copies the frame's computed size instead of recomputing it, so the two always
        // match.
        val iamgeLayoutParams = holder.image!!.layoutParams!!
        iamgeLayoutParams.width=layoutParams.width
        iamgeLayoutParams.height=layoutParams.height
        holder.image!!.layoutParams = iamgeLayoutParams
        holder.image!!.setOptions(15)
        holder.image!!.loadImage(listBean.thumbnail2x)


        //设置时间长度
        holder.timeText!!.text = TimeUtil.formatTime(listBean.publishTime ?: 0L, 0L)


        // Stored back into the model so that toggleFav starts from this count rather than the
        // feed's.
        val favNum = UserHandleNewsManager.getMaxFavoriteCount(listBean.like_num, listBean.newsId)
        listBean.like_num = favNum
        holder.favText.text = ArithUtil.getCountString(favNum)

        //设置标题
        holder.titleText.text = listBean.title
        //标签字色处理
        if(Prefs.getInstance(holder.itemView.context).getBoolean(listBean.newsId,false)){
            holder.titleText.setTextColor(ColorUtil.getColor(context,R.color.colorDarkerGrey))
            holder.countText.setTextColor(ColorUtil.getColor(context,R.color.colorDarkerGrey))
            holder.line1.setBackgroundColor(ColorUtil.getColor(context,R.color.colorDarkerGrey))
            holder.line2.setBackgroundColor(ColorUtil.getColor(context,R.color.colorDarkerGrey))
        }else{
            holder.titleText.setTextColor(ColorUtil.getColor(context,R.color.colorWhite))
            holder.countText.setTextColor(ColorUtil.getColor(context,R.color.colorWhite))
            holder.line1.setBackgroundColor(ColorUtil.getColor(context,R.color.colorWhite))
            holder.line2.setBackgroundColor(ColorUtil.getColor(context,R.color.colorWhite))
        }

        //图片个数
        holder.countText.text = "${listBean.img_num}"

        //点赞与否
        if(UserHandleNewsManager.isLiked(listBean.newsId)){
            listBean.liked= true
            holder.favIcon.setImageResource(R.drawable.icon_like_on)
            holder.favText.setTextColor(ColorUtil.getColor(context,R.color.colorAccent))
        }else{
            holder.favIcon.setImageResource(R.drawable.icon_like_nor)
            holder.favText.setTextColor(ColorUtil.getColor(context,R.color.colorGreyBlue))
        }

        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // getPosition is read when the tap happens, so the event carries the holder's
                // current position.
                onItemEventListener?.onItemEvent(PageItemClickEvent(getPosition(holder), listBean, ItemClickArea.ListItemArea))
            }
        })

        // No GIF-loading check here: each tap that reaches onThrottleClick goes straight to
        // toggleFav with the count, icon and text views.
        holder.favLayout.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                ViewHelper.toggleFav(listBean, holder.favNumText, holder.favIcon, holder.favText, context)
            }
        })

        // Runs after all other bindings on every bind, so a recycled holder also gets the current
        // overlay background.
        applyTheme(holder)
    }

    private fun applyTheme(holder: ImgNewsItemViewBinder.ViewHolder) {
        // overlay is set through a cast to FrameLayout when the holder is built, so it cannot be
        // null here.
        ThemeUtils.setOverlayBackground(holder.overlay!!)
    }

    /**
     * The views are looked up once when the holder is built; overlay is cast straight to
     * FrameLayout, so building the holder throws unless the layout has an overlay view of that
     * type.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is found as a CropImageView but stored as NBAImageView, so bind can call only
         * what NBAImageView offers, such as setOptions and loadImage.
         */
        var image: NBAImageView? = itemView.findViewById<CropImageView>(R.id.iv_latest_news_img)
            private set
        var imageLayout: FrameLayout? = itemView.findViewById(R.id.layout_latest_news_image)
            private set
        private var descText: TextView? = itemView.findViewById(R.id.tv_latest_news_desc)
        var timeText: TextView? = itemView.findViewById(R.id.tv_latest_news_desc_time)
            private set
        var countText: TextView = itemView.findViewById(R.id.tv_latest_img_count)
            private set
        var titleText: TextView = itemView.findViewById(R.id.tv_latest_img_title)
            private set

        //点赞相关控件
        var favLayout: LinearLayout = itemView.findViewById(R.id.layout_fav)
            private set
        var favText: TextView = itemView.findViewById(R.id.tv_fav)
            private set
        var favIcon: ImageView = itemView.findViewById(R.id.iv_fav)
            private set
        var favNumText: TextView = itemView.findViewById(R.id.tv_fav_num)
            private set

        var line1: View = itemView.findViewById(R.id.v_line1)
            private set
        var line2: View = itemView.findViewById(R.id.v_line2)
            private set
        var overlay: FrameLayout? = itemView.findViewById<View>(R.id.overlay) as FrameLayout
            private set
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
