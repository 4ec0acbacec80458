/*
 * Renders special-feature rows whose cover image spans the screen width at a 16:9 ratio.
 * onCreateViewHolder inflates item_latest_special, and onBindViewHolder casts its arguments and
 * calls bindSpecialNews. That method sizes and loads the cover, sets the title color from a stored
 * per-news flag, and shows the like count and like state. The whole row reports taps to
 * onItemEventListener as a PageItemClickEvent.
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
import com.midavel.base.utils.ArithUtil
import com.jalmetec.klibrary.widget.imageview.cropimageview.CropImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.SpecialTypeViewModel

/**
 * <p>文件描述：特别关注的Binder<p>
 */
class SpecialNewsItemBinder : BaseItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, element: Any) {
        // The casts are unchecked. An element that is not a SpecialTypeViewModel throws
        // ClassCastException.
        bindSpecialNews(holder as ViewHolder, element as SpecialTypeViewModel)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_latest_special, parent, false)
        return ViewHolder(itemView)
    }

    protected fun bindSpecialNews(holder: ViewHolder, data: SpecialTypeViewModel) {
        val context = holder.itemView.context
        // The !! calls throw if the layout has no iv_latest_news_img view or the view has no
        // layout params yet.
        val params = holder.coverImage!!.layoutParams!!
        params.width = ScreenUtil.getScreenWidth(context)
        // 16:9
        params.height = (params.width / (16f / 9f)).toInt()
        holder.coverImage!!.layoutParams = params
        holder.coverImage!!.setOptions(1)
        holder.coverImage!!.loadImage(data.thumbnail2x)
        holder.descText!!.text = data.title

        // If Prefs holds true under the newsId key, the description is dimmed. In every other case
        // it is reset to dark blue.
        if (Prefs.getInstance(holder.itemView.context).getBoolean(data.newsId, false)) {
            holder.descText!!.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray))
        } else {
            holder.descText!!.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue))
        }

        holder.favText!!.text = ArithUtil.formatNum(data.like_num)
        val hasFav = UserHandleNewsManager.isLiked(data.newsId)
        // The like state is on if either the model's liked flag or UserHandleNewsManager reports a
        // like. Unlike SimpleNewsItemBinder, this binder writes nothing back to the model.
        if (data.liked || hasFav) {
            holder.favIcon!!.setImageResource(R.drawable.icon_like_on)
            holder.favText!!.setTextColor(ColorUtil.getColor(context, R.color.colorAccent))
        } else {
            holder.favIcon!!.setImageResource(R.drawable.icon_like_nor)
            holder.favText!!.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue))
        }

        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // The position is looked up when the click happens, so it follows any later moves
                // in the list.
                onItemEventListener?.onItemEvent(PageItemClickEvent(getPosition(holder), data, ItemClickArea.ListItemArea))
            }
        })
    }

    /**
     * Each lookup is nullable. The views used during binding are dereferenced with !!, so a layout
     * that lacks one of them fails when the row is bound.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: CropImageView? = itemView.findViewById(R.id.iv_latest_news_img)
        val descText: TextView? = itemView.findViewById(R.id.tv_latest_news_desc)
        private val timeText: TextView? = itemView.findViewById(R.id.tv_latest_news_desc_time)
        private val favLayout: LinearLayout? = itemView.findViewById(R.id.layout_fav)
        val favText: TextView? = itemView.findViewById(R.id.tv_fav)
        val favIcon: ImageView? = itemView.findViewById(R.id.iv_fav)
        private val favNumText: TextView? = itemView.findViewById(R.id.tv_fav_num)
        private val pinIcon: ImageView? = itemView.findViewById(R.id.pin_special)
    }

}
