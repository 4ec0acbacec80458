/*
 * Binds each HightLightVideoBean into an item_fragment_videotab row. The thumbnail is sized to the
 * screen width, the title is colored by a stored flag under the bean's vid, and the time and
 * duration are filled in, while the favourite and comment areas are hidden. Taps on the row and on
 * the image go to the HightLightClick given to the constructor, with the bean, the image view and
 * the holder's current position.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.HightLightVideoBean

import me.drakeet.multitype.ItemViewBinder

class MDHightLightViewProvider(hightLightClick: HightLightClick) : ItemViewBinder<HightLightVideoBean, MDHightLightViewProvider.ViewHolder>() {
    private val clickListener: HightLightClick? = hightLightClick

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_fragment_videotab, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HightLightVideoBean) {
        val ctx = holder.itemView.context
        //设置图片高度
        val lp = holder.mIvBg.layoutParams
        // Width is the full screen width and height is that width divided by the constant,
        // truncated; a 1080 px wide screen gives a height of 556 px.
        lp?.width = ScreenUtil.getScreenWidth(ctx)
        lp?.height = (lp!!.width / 1.9393939393939393939393939393939).toInt()
        holder.mIvBg.layoutParams = lp
        holder.mIvBg.setOptions(1)
        holder.mIvBg.loadImage(item.imgurl)
        holder.mTitle.setText(item.title)
        // A true Prefs value stored under item.vid selects the gray title; a missing key counts as
        // false, giving dark blue.
        if (Prefs.getInstance(holder.itemView.context).getBoolean(item.vid, false)) holder.mTitle.setTextColor(ColorUtil.getColor(ctx, R.color.list_title_gray))
        else holder.mTitle.setTextColor(ColorUtil.getColor(ctx, R.color.colorDarkBlue))
        // publishTime is scaled by 1000 before formatting, e.g. 1500000000 becomes 1500000000000.
        holder.mTime.setText(TimeUtil.formatTime(item.publishTime * 1000, 0))
        holder.mDuration.setText(item.duration)
        holder.mLayFav.visibility = View.GONE
        holder.mComment.visibility = View.GONE
        // Listeners are replaced on every bind so they capture this item; the position comes from
        // getPosition at tap time, so it follows later moves of the row.
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                clickListener?.onItemClick(item, holder.mIvBg, getPosition(holder))
            }
        })
        // The image has its own listener, so taps on it reach onImageClick and not onItemClick.
        holder.mIvBg.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                clickListener?.onImageClick(item, holder.mIvBg, getPosition(holder))
            }
        })
    }

    interface HightLightClick {
        fun onItemClick(bean: HightLightVideoBean, v: NBAImageView, pos: Int)
        fun onImageClick(bean: HightLightVideoBean, v: NBAImageView, pos: Int)
    }

    /**
     * Views are resolved by id from itemView through the bind delegate.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTime: TextView by bind(R.id.tv_md_new_item_date)
        val mTitle: TextView by bind(R.id.tv_md_new_item_desc)
        val mDuration: TextView by bind(R.id.tv_md_new_item_duration)
        val mIvBg: NBAImageView by bind(R.id.img_video)
        val mFragmentVideo: RelativeLayout by bind(R.id.rly_item_fragment_videotab)
        val mLayFav: LinearLayout by bind(R.id.layout_fav)
        val mComment: TextView by bind(R.id.tv_comment)
    }
}
