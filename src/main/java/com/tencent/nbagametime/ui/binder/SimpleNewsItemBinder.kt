/*
 * Renders simple news rows in a RecyclerView. onCreateViewHolder inflates
 * item_fragment_info_text_news into a ViewHolder that looks up its child views once, and
 * onBindViewHolder casts both arguments and passes them to bindSimpleNews. Binding fills in the
 * date, title, image and like count, takes the colors from a stored per-news flag and from
 * UserHandleNewsManager, and shows or hides the icons based on atype. A tap on the row goes to
 * onItemEventListener, and a tap on the like area goes to ViewHelper.toggleFav.
 */
package com.tencent.nbagametime.ui.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.manager.UserHandleNewsManager
import com.midavel.base.utils.ArithUtil
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.ui.helper.ViewHelper

/**
 * <p>文件描述：简单新闻类别的ItemViewBinder<p>
 */
class SimpleNewsItemBinder : BaseItemViewBinder<Any, RecyclerView.ViewHolder>() {

    /**
     * Both casts are unchecked, so a holder not built by createViewHolder, or an element that is
     * not a SimpleNewsTypeViewModel, throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, element: Any) {
        bindSimpleNews(holder as ViewHolder, element as SimpleNewsTypeViewModel)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = inflater.inflate(R.layout.item_fragment_info_text_news, parent, false)
        return ViewHolder(itemView)
    }

    protected fun bindSimpleNews(holder: ViewHolder, item: SimpleNewsTypeViewModel) {
        val context = holder.itemView.context
        // A null publishTime is formatted as 0L.
        holder.dateText.text = TimeUtil.formatTime(item.publishTime ?: 0L, 0)
        holder.titleText.text = item.title
        // If Prefs holds true under the newsId key, the title is dimmed. A missing key counts as
        // false. Both branches set a color because a recycled row would otherwise keep the
        // previous item's color.
        if (Prefs.getInstance(holder.itemView.context).getBoolean(item.newsId, false)) {
            holder.titleText.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray))
        } else {
            holder.titleText.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
        }
        // The count returned by UserHandleNewsManager is written back onto the model, so the
        // number shown here and the later toggleFav call both start from it.
        item.like_num = UserHandleNewsManager.getMaxFavoriteCount(item.like_num, item.newsId)
        holder.favText.text = ArithUtil.formatNum(item.like_num)
        holder.newsImage.setOptions(10)
        holder.newsImage.loadImage(item.feedBeanImageUrl)

        // Each branch sets both views so that a recycled row never keeps stale visibility. For
        // atype "11" the special icon replaces the like area.
        if (TextUtils.equals(item.atype, "11")) {
            holder.specialIcon.visibility = View.VISIBLE
            holder.favLayout.visibility = View.GONE
        } else {
            holder.specialIcon.visibility = View.GONE
            holder.favLayout.visibility = View.VISIBLE
        }

        // For atype "2" or "3" the play icon and playDuration are shown. For every other type both
        // are hidden.
        if (TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, "3")) {
            holder.videoPlayIcon.visibility = View.VISIBLE
            holder.durationText.text = item.playDuration
            holder.durationText.visibility = View.VISIBLE
        } else {
            holder.videoPlayIcon.visibility = View.GONE
            holder.durationText.visibility = View.GONE
        }

        // item.liked is only ever set to true here and never cleared, so a model that is already
        // marked liked keeps that flag.
        if (UserHandleNewsManager.isLiked(item.newsId)) {
            item.liked = true
            holder.favIcon.setImageResource(R.drawable.icon_like_on)
            holder.favText.setTextColor(ColorUtil.getColor(context, R.color.colorAccent))
        } else {
            holder.favIcon.setImageResource(R.drawable.icon_like_nor)
            holder.favText.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue))
        }

        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // getPosition runs when the click happens, not when the row is bound, so the
                // position stays current after items move.
                onItemEventListener?.onItemEvent(PageItemClickEvent(getPosition(holder), item, ItemClickArea.ListItemArea))
            }
        })

        // 点赞
        holder.favLayout.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // toggleFav receives the model together with all three like views, including
                // favNumText, so it can update them as one.
                ViewHelper.toggleFav(item, holder.favNumText, holder.favIcon, holder.favText, context)
            }
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText: TextView = itemView.findViewById(R.id.tv_item_info_date)
        val newsImage: NBAImageView = itemView.findViewById(R.id.iv_item_img)
        val titleText: TextView = itemView.findViewById(R.id.tv_item_info_title)
        val favLayout: LinearLayout = itemView.findViewById(R.id.layout_fav)
        val specialIcon: ImageView = itemView.findViewById(R.id.iv_info_special)
        val videoPlayIcon: ImageView = itemView.findViewById(R.id.iv_video_play)
        val durationText: TextView = itemView.findViewById(R.id.tv_item_duration)
        val favIcon: ImageView = itemView.findViewById(R.id.iv_fav)
        val favText: TextView = itemView.findViewById(R.id.tv_fav)
        val favNumText: TextView = itemView.findViewById(R.id.tv_fav_num)
    }
}
