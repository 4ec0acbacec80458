/*
 * Feeds ZTBannerBean items to a banner, one page per item, each inflated from a fixed layout.
 * Binding loads the cover image, sets the title and colours it by a read flag kept in preferences
 * under the item's id. Tapping the cover only posts a ZTBannerClickEvent on the default EventBus,
 * which leaves navigation and any marking as read to subscribers.
 */
package com.tencent.nbagametime.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.ZTBannerInfo
import com.tencent.nbagametime.model.event.ZTBannerClickEvent
import com.youth.banner.adapter.BannerAdapter
import org.greenrobot.eventbus.EventBus

class ZTBannerAdapter constructor(context: Context, mDatas: List<ZTBannerInfo.ZTBannerBean>) : BannerAdapter<ZTBannerInfo.ZTBannerBean, ZTBannerAdapter.ZTImageHolder>(mDatas) {

    private val context: Context = context

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ZTImageHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_latest_zt_banner_adapter, parent, false)
        // Replaces the params that inflation produced so that each page fills the banner's full
        // width and height.
        view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        return ZTImageHolder(view)
    }

    override fun onBindView(holder: ZTImageHolder, data: ZTBannerInfo.ZTBannerBean, position: Int, size: Int) {
        // Position and size go unused because everything shown comes from the item itself.
        holder.bindData(data)
    }

    class ZTImageHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        private val itemRoot = view
        private val coverImage: NBAImageView = view.findViewById(R.id.imageView)
        private val titleView: TextView = view.findViewById(com.lihang.R.id.title)

        fun bindData(data: ZTBannerInfo.ZTBannerBean) {
            coverImage.loadImage(data.coverImage)
            titleView.text = data.title
            // already-read items are shown in gray
            if(Prefs.with(itemView.context).getBoolean(data.id,false)){
                titleView.setTextColor(ColorUtil.getColor(itemView.context, R.color.list_title_gray))
            }else{
                titleView.setTextColor(ColorUtil.getColor(itemView.context, R.color.colorDarkBlue))
            }

            // The listener is replaced on every bind so that the event carries the item currently
            // shown.
            coverImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    EventBus.getDefault().post(ZTBannerClickEvent(data))
                }
            })
        }
    }
}
