/*
 * Binds a PlayerDetailBean to a best-player row with a head image, the player's name and the team
 * name. The view holder does all the binding, and onBindViewHolder only hands it the item. The
 * image view's display listener switches between the head image and its placeholder. Tapping the
 * row opens a BestPlayerDialog for that player and match.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.ext.hide
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.klibrary.ext.show
import com.tencent.nbagametime.R
import com.tencent.nbagametime.impl.SimpleDisplayer
import com.tencent.nbagametime.model.PlayerDetailBean
import com.tencent.nbagametime.ui.widget.BestPlayerDialog
import com.tencent.nbagametime.utils.PlayerUtil

import kotlinx.android.synthetic.main.item_best_player_info.view.*

import me.drakeet.multitype.ItemViewBinder
import me.panpf.sketch.decode.ImageAttrs
import me.panpf.sketch.request.ImageFrom

class BestPlayerItemBinder : ItemViewBinder<PlayerDetailBean, BestPlayerItemBinder.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This runs on every bind, so recycled rows get a new display listener and click handler
         * each time. No state from the previous item survives.
         */
        fun bindData(item: PlayerDetailBean) {
            val logoPlayer1 = item.logo
            PlayerUtil.loadHeadImage(logoPlayer1, itemView.iv_player_data_segment_player_icon1)
            // The placeholder stays visible until the head image has been displayed
            itemView.iv_player_data_segment_player_icon1.setDisplayListener(object : SimpleDisplayer() {
                // When loading begins, the image view is hidden and the placeholder takes its
                // place.
                override fun onStarted() {
                    itemView.iv_player_data_segment_player_icon1.hide()
                    itemView.iv_placeholder1.show()
                }

                // On a successful display the two views swap back. There is no failure override
                // here, so a failed load leaves the placeholder showing.
                override fun onCompleted(drawable: Drawable, imageFrom: ImageFrom, imageAttrs: ImageAttrs) {
                    itemView.iv_player_data_segment_player_icon1.show()
                    itemView.iv_placeholder1.hide()
                }
            })

            // A null logo skips this direct load. The head image is then left to what
            // PlayerUtil.loadHeadImage did with the null value.
            item.logo?.let {
                itemView.iv_player_data_segment_player_icon1.loadImage(it)
            }
            itemView.tv_player_data_segment_player_name1.text = item.cnName
            itemView.tv_player_data_segment_player_team_name1.text = item.teamName

            // The lambda captures this bind's item, so a tap always opens the dialog with the ids
            // of the item currently shown in the row.
            itemView.onClick {
                BestPlayerDialog(itemView.context, item.playerId, item.mid).show()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BestPlayerItemBinder.ViewHolder {
        return BestPlayerItemBinder.ViewHolder(inflater.inflate(R.layout.item_best_player_info, parent, false))
    }

    override fun onBindViewHolder(holder: BestPlayerItemBinder.ViewHolder, item: PlayerDetailBean) {
        holder.bindData(item)
    }
}
