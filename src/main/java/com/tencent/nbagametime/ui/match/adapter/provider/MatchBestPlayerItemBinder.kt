/*
 * Shows a BestPlayerRes as one row holding a horizontal RecyclerView of player cards. Each
 * ViewHolder owns its own MultiTypeAdapter and Items list, wired together once in init, and
 * BestPlayerItemBinder draws the PlayerDetailBean items. A full bind copies the players into that
 * list and refreshes the adapter. A bind with payloads leaves the data alone and only scrolls the
 * inner list back to its first card.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ListUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.BestPlayerRes
import com.tencent.nbagametime.model.PlayerDetailBean
import com.tencent.nbagametime.ui.adapter.provider.BestPlayerItemBinder
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class MatchBestPlayerItemBinder : ItemViewBinder<BestPlayerRes, MatchBestPlayerItemBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: MatchBestPlayerItemBinder.ViewHolder, item: BestPlayerRes) {
        holder.updatePlayers(item)
    }

    /**
     * Any non-empty payload, whatever it holds, takes the scroll-only path, so a partial notify
     * can reset the scroll position without rebuilding the cards.
     */
    override fun onBindViewHolder(holder: MatchBestPlayerItemBinder.ViewHolder, item: BestPlayerRes, payloads: MutableList<Any>) {
        if (ListUtil.isEmpty(payloads)) {
            holder.updatePlayers(item)
        } else {
            // 滚动至开始
            holder.mPlayerRv.scrollToPosition(0)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MatchBestPlayerItemBinder.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_match_best_player, parent, false))
    }

    class ViewHolder constructor(view: View): RecyclerView.ViewHolder(view) {

        val mPlayerRv by bind<RecyclerView>(R.id.rv_best_player)
        /**
         * Lazy, so it can refer to mItems declared below; both are first created when init runs,
         * and the adapter shares that one list instance.
         */
        private val mBestPlayerAdapter by lazy {
            MultiTypeAdapter(mItems)
        }
        private val mItems by lazy {
            Items()
        }

        init {
            mBestPlayerAdapter.run{
                setItems(mItems)
                register(PlayerDetailBean::class.java, BestPlayerItemBinder())
            }

            mPlayerRv.run{
                // Laid out horizontally, in normal order.
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = mBestPlayerAdapter
            }
        }

        /**
         * A null res or null players list keeps the current items, but notifyDataSetChanged still
         * runs. An empty players list clears the row.
         */
        fun updatePlayers(res: BestPlayerRes?): Unit {
            if (res!= null) {
                res.players?.run{
                    mItems.clear()
                    mItems.addAll(this)
                }
            }
            mBestPlayerAdapter.notifyDataSetChanged()
        }
    }
}
