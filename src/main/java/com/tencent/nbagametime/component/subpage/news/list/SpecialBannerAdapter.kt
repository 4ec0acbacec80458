/*
 * Turns a list of special banner items into the pages of a youth banner. Each page shows the
 * item's image and title, and the title colour depends on a per-news flag read from Prefs. The
 * banner calls onCreateHolder and onBindView, which pass the work to createHolder and bindItem. A
 * tap on the image goes to the caller's onItemClick as a PageItemClickEvent tagged
 * ItemClickArea.ZXBannerItemArea.
 */
package com.tencent.nbagametime.component.subpage.news.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.banner.SpecialBannerItemViewModel
import com.tencent.nbagametime.ui.binder.ItemClickArea
import com.youth.banner.adapter.BannerAdapter

class SpecialBannerAdapter(private val context: Context, mDatas: List<SpecialBannerItemViewModel>, val onItemClick: (PageItemClickEvent) -> Unit) : BannerAdapter<SpecialBannerItemViewModel, SpecialBannerAdapter.ImageHolder>(mDatas) {

    /**
     * Looks up the image and title views once per inflated page, so rebinding only sets content.
     */
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView = view
        private val imageView = view.findViewById<NBAImageView>(R.id.imageView)
        private val titleView = view.findViewById<TextView>(R.id.title)

        fun getImageView() = imageView

        fun bind(data: SpecialBannerItemViewModel) {
            imageView.loadImage(data.thumbnail2x)
            titleView.text = data.title
            // already read news get a gray title
            val isVisited = Prefs.getInstance(rootView.context).getBoolean(data.newsId, false)
            if (isVisited) {
                titleView.setTextColor(ColorUtil.getColor(rootView.context, R.color.list_title_gray))
            } else {
                titleView.setTextColor(ColorUtil.getColor(rootView.context, R.color.colorDarkBlue))
            }
        }
    }

    override fun onBindView(holder: SpecialBannerAdapter.ImageHolder, data: SpecialBannerItemViewModel, position: Int, size: Int) {
        bindItem(holder, data, position, size)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int) = createHolder(parent, viewType)


    fun createHolder(parent: ViewGroup, viewType: Int): SpecialBannerAdapter.ImageHolder {
        val mLayoutInflater = LayoutInflater.from(context)
        val view = mLayoutInflater.inflate(R.layout.item_latest_zt_banner_adapter, parent, false)
        // Replaces the layout params from inflation so each page fills its parent in both
        // directions.
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = lp
        return ImageHolder(view)
    }

    fun bindItem(holder: SpecialBannerAdapter.ImageHolder, data: SpecialBannerItemViewModel, position: Int, size: Int) {
        holder.bind(data)
        // Every bind sets a new listener that replaces the old one, so the captured data always
        // matches the item now shown.
        holder.getImageView().setOnClickListener {
            // adapterPosition is read when the tap happens, not captured at bind time.
            onItemClick.invoke(PageItemClickEvent(holder.adapterPosition, data, ItemClickArea.ZXBannerItemArea))
        }
    }

}
