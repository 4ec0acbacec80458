/*
 * Binds a header news item into a full-width banner: the image and its container are sized from
 * the screen width, the image loads the item's thumbnail2x, and the title color and badge
 * visibility depend on per-item state. A row click is wrapped in a PageNewHomeItemClickEvent and
 * handed to the binder's itemEventListener.
 */
package com.tencent.nbagametime.ui.binder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.protocol.OnItemEventListener
import com.jalmetec.klibrary.widget.imageview.cropimageview.CropImageView
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.HeadTypeViewModel

class NewsInfoHeadItemBinder : BaseItemViewBinder<HeadTypeViewModel, com.tencent.nbagametime.ui.binder.NewsInfoHeadItemBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: CropImageView = itemView.findViewById(R.id.iv_item_info_head_bg)
        var mTitle: TextView = itemView.findViewById(R.id.tv_item_info_head_title)
        var mRelativeLayout: RelativeLayout = itemView.findViewById(R.id.rlt_info_head_view)
        var isSpecial: ImageView = itemView.findViewById(R.id.iv_info_special)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_info_head, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, infoHeadBean: HeadTypeViewModel) {
        val context = holder.itemView.context
        // If the image has no layout params, binding stops here, so the title, color, badge and
        // click listener are not set either.
        val layoutParams = holder.mImageView.layoutParams ?: return
        layoutParams.width = ScreenUtil.getScreenWidth(context)
        // Height follows width by a fixed ratio: a 1080-pixel screen gives 1080 /
        // 1.9393939393939394 = 556.875, truncated to 556.
        layoutParams.height = (layoutParams.width / 1.9393939393939394).toInt()
        // The same LayoutParams object is given to both the container and the image, so both get
        // the same width and height.
        holder.mRelativeLayout.layoutParams = layoutParams
        holder.mImageView.layoutParams = layoutParams
        holder.mImageView.setOptions(1)
        holder.mImageView.displayImage( infoHeadBean.thumbnail2x)
        holder.mTitle.text = infoHeadBean.title
        //标题颜色
        if (Prefs.with(holder.itemView.context)
                .getBoolean(infoHeadBean.newsId, false)) {
            // Grey when the boolean preference stored under this item's newsId is true; white
            // otherwise, including when no value is stored.
            holder.mTitle.setTextColor(
                ColorUtil.getColor(
                    context,
                    R.color.player_data_grey
                )
            )
        } else {
            holder.mTitle.setTextColor(
                ColorUtil.getColor(
                    context,
                    R.color.colorWhite
                )
            )
        }
        //上方标题位图片, 这个要根据 type 来填充
        if(TextUtils.equals(infoHeadBean.atype, "11")) {
            // The badge shows only when atype equals "11" exactly; any other value, or null, hides
            // it with GONE so it takes no space.
            holder.isSpecial.visibility = View.VISIBLE
        }else{
            holder.isSpecial.visibility = View.GONE
        }
        // getPosition runs when the click happens, not at bind time; with no itemEventListener
        // set, the click does nothing.
        holder.itemView.setOnClickListener { view : View ->
            val event = PageNewHomeItemClickEvent(getPosition(holder), infoHeadBean, ItemClickArea.ListItemArea)
            itemEventListener?.onClick(event)
        }
    }
}
