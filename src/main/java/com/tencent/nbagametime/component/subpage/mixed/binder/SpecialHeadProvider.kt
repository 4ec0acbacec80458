/*
 * Binds a special-topic header row showing an image at full screen width with a fixed aspect
 * ratio, a title, and a content line that appears only when content is non-empty.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.SpecialHeadBean
import me.drakeet.multitype.ItemViewBinder

class SpecialHeadProvider : ItemViewBinder<SpecialHeadBean, SpecialHeadProvider.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_special_head, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, listBean: SpecialHeadBean) {
        val context: Context = holder.itemView.context
        val ivSpecialHead: NBAImageView = holder.ivSpecialHead
        val layoutParams = ivSpecialHead.layoutParams
        layoutParams.width = ScreenUtil.getScreenWidth(context)
        // Height is the width divided by the fixed ratio, so a 1080 px wide screen gives 556 px
        // after truncation; the params are reassigned so the view applies the new size.
        layoutParams.height = (layoutParams.width / 1.9393939393939393939393939394).toInt()
        ivSpecialHead.layoutParams = layoutParams
        ivSpecialHead.setOptions(1)
        ivSpecialHead.displayImage(listBean.url)
        holder.mTitle.text = listBean.title
        // Empty or null content hides the view with GONE so it takes no space, and the other
        // branch must restore VISIBLE because holders are recycled.
        if (!TextUtils.isEmpty(listBean.content)) {
            holder.mContent.visibility = View.VISIBLE
            holder.mContent.text = listBean.content
        } else {
            holder.mContent.visibility = View.GONE
        }
    }

    /**
     * The three views are looked up once, when the holder is created, so each bind only sets their
     * contents.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mContent: TextView
        var mTitle: TextView
        var ivSpecialHead: NBAImageView

        init {
            mContent = itemView.findViewById(R.id.tv_special_head_content)
            mTitle = itemView.findViewById(R.id.tv_special_head_title)
            ivSpecialHead = itemView.findViewById(R.id.iv_special_head)
        }
    }
}
