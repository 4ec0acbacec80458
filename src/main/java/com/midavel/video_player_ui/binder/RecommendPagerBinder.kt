/*
 * Binds the single recommendation page. onCreateViewHolder builds a three-column grid whose
 * adapter is made from items, and addData refills items and refreshes that adapter. The item
 * passed to onBindViewHolder is not read; the grid's content comes only from addData.
 */
package com.midavel.video_player_ui.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.videoDetail.DetailBaseAttentionMixBean
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.IRecommendItem
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The "recommended to follow" page slid in among the videos: a grid of the teams and players
 * given to [addData].
 */
class RecommendPagerBinder(private val context: Context) :
    ItemViewBinder<IRecommendItem, RecommendPagerBinder.FillPagerAttentionViewHolder>() {

    val items: MutableList<DetailBaseAttentionMixBean> = mutableListOf()

    /**
     * Null until the first view holder is created, so addData called earlier only stores the list.
     * Each later onCreateViewHolder replaces it, and only the newest adapter is notified.
     */
    var multiTypeAdapter: MultiTypeAdapter? = null
        private set

    fun addData(list: List<DetailBaseAttentionMixBean>) {
        // Replaces the contents instead of appending, so adding two lists in a row leaves only the
        // second. The list is changed in place because the adapter was built from this same
        // object.
        items.clear()
        items.addAll(list)
        multiTypeAdapter?.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FillPagerAttentionViewHolder {
        val view = inflater.inflate(R.layout.layout_dys_recommend_pager, parent, false)
        val adapter = MultiTypeAdapter(items).apply {
            register(DetailBaseAttentionMixBean::class.java, DetailAttentionTeamOrPlayerItemBinder())
        }
        multiTypeAdapter = adapter
        view.findViewById<RecyclerView>(R.id.recommend_list).apply {
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = adapter
        }
        return FillPagerAttentionViewHolder(view)
    }

    override fun onBindViewHolder(holder: FillPagerAttentionViewHolder, item: IRecommendItem) {
        multiTypeAdapter?.notifyDataSetChanged()
    }

    class FillPagerAttentionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
