/*
 * Shows a video's episodes as a horizontal strip nested inside one row of an outer list. The
 * binder owns one shared inner adapter and item list, which are built on the first bind and reused
 * by every later bind. It also remembers the last bound strip so that played can scroll it. A tap
 * on an episode comes back through clicked, which moves the highlight held by the episode item
 * binder and posts an EventTitleClick. played moves the highlight the same way and scrolls the
 * strip, but posts nothing.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.BaseRvAdapter
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.EventTitleClick
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus

class VideoDetailEpisodeBinder(private val isStudy: Boolean) : ItemViewBinder<NewsDetailItem.EpisodeContent, VideoDetailEpisodeBinder.ViewHolder>(),
        VideoDetailEpisodeListItemBinder.onItemClick {

    var mAdapter: BaseRvAdapter? = null
    private var mProvider: VideoDetailEpisodeListItemBinder? = null
    private var mTitleRc: RecyclerView? = null
    /**
     * This is the backing list of the inner adapter. It is cleared and refilled in place so that
     * the adapter keeps pointing at the same object.
     */
    var items = Items()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.v_detail_multi_title_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: NewsDetailItem.EpisodeContent) {
        val context = holder.itemView.context

        // The inner adapter is built only on the first bind. Later binds refresh the episode list
        // when it differs and attach the adapter to the bound holder's RecyclerView.
        val newItems = Items(data.videos)
        // In study mode the moreName string is appended last, so the String-registered more binder
        // draws it; for example, 5 videos give 6 items.
        if (isStudy) newItems.add(data.moreName)
        if (newItems != items) {
            items.clear()
            items.addAll(newItems)
            mAdapter?.notifyDataSetChanged()
        }
        if (mAdapter == null){
            mAdapter = BaseRvAdapter(items)
            mProvider = VideoDetailEpisodeListItemBinder(this).also {
                mAdapter?.register(NewsDetailItem.VideoContent::class.java,
                        it)
            }

            mAdapter?.register(String::class.java,
                    VideoDetailEpisodeMoreBinder(data.parentNewsId))
        }
        mTitleRc = holder.mTitleRc
        // The adapter is reattached only when it differs, so rebinding the same holder does not
        // reset its layout manager and scroll.
        if (holder.mTitleRc!!.adapter !== mAdapter) {
            holder.mTitleRc!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder.mTitleRc!!.adapter = mAdapter
        }
    }

    override fun clicked(position: Int) {
        // Before the first bind there is no item binder, so nothing is highlighted or posted.
        mProvider?:return
        mProvider?.setSelectedPosition(position)
        mAdapter?.notifyDataSetChanged()

        EventBus.getDefault().post(EventTitleClick(position))
    }

    fun played(position: Int) {
        mProvider?:return
        mProvider?.setSelectedPosition(position)
        mAdapter?.notifyDataSetChanged()
        mTitleRc?.let { if (null != it.layoutManager) (it.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mTitleRc: RecyclerView? = view.findViewById(R.id.mTitleRc)
    }

}
