/*
 * Shows one list row of three players side by side, each slot with a value, name, team name and an
 * avatar that loads over a placeholder. onBindViewHolder fills slots one, two and three in order
 * from data.self entries 0, 1 and 2. For each avatar, bindPlayerIcon first sets scale type and
 * options from the URL, then a display listener is attached, and only then does the load start.
 * Tapping a slot records the player name with AdobeCount and opens PlayerDetailActivity for that
 * player's id.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ListUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.impl.SimpleDisplayer
import com.tencent.nbagametime.model.PlayerData
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity

import me.drakeet.multitype.ItemViewBinder
import me.panpf.sketch.decode.ImageAttrs
import me.panpf.sketch.request.ImageFrom

/**
 * 三个球员的一条数据
 */
class PlayerDataInfoProvider : ItemViewBinder<PlayerData.Info, PlayerDataInfoProvider.ViewHolder>() {

    /**
     * attachToRoot is false so the RecyclerView, not the inflater, adds the row to its parent.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_player_data_segment_info, parent, false))
    }

    /**
     * Indexes self[0], self[1] and self[2] directly, so a non-empty self must hold at least three
     * entries. When ListUtil.isEmpty reports self empty, the method returns and the holder's views
     * keep whatever they showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, data: PlayerData.Info) {
        if (ListUtil.isEmpty(data.self)) return

        holder.playerNum1.text = data.self[0].value
        // Scale type and options are set from the URL before loadImage so they apply to this
        // request.
        val icon1: String = data.self[0].playerIcon
        bindPlayerIcon(icon1, holder.playerIcon1)
        // Swaps avatar and placeholder: while loading only the placeholder shows, and once the
        // drawable arrives only the avatar shows. The listener is set before loadImage so it is
        // already in place when this load starts.
        holder.playerIcon1.setDisplayListener(object: SimpleDisplayer() {

            override fun onStarted() {
                holder.playerIcon1.visibility = View.GONE
                holder.ivPlaceholder1.visibility = View.VISIBLE
            }

            override fun onCompleted(drawable: Drawable, imageFrom: ImageFrom, imageAttrs: ImageAttrs) {
                holder.playerIcon1.visibility = View.VISIBLE
                holder.ivPlaceholder1.visibility = View.GONE
            }

        })
        holder.playerIcon1.loadImage(data.self[0].playerIcon)
        // The lambda captures this bind's data, so a recycled holder gets a fresh listener
        // pointing at the new row's player.
        holder.layoutPlayer1.setOnClickListener {
            AdobeCount.instance.trackDataShare(data.self[0].playerName)
            PlayerDetailActivity.start(holder.itemView.context,data.self[0].playerId ,"数据")
        }
        holder.playerName1.text = data.self[0].playerName
        holder.playerTeamName1.text = data.self[0].teamName

        // Slot two repeats the slot-one steps with self[1] and the second set of views.
        holder.playerNum2.text = data.self[1].value
        val icon2: String = data.self[1].playerIcon
        bindPlayerIcon(icon2, holder.playerIcon2)
        holder.playerIcon2.setDisplayListener(object: SimpleDisplayer() {

            override fun onStarted() {
                holder.playerIcon2.visibility = View.GONE
                holder.ivPlaceholder2.visibility = View.VISIBLE
            }

            override fun onCompleted(drawable: Drawable, imageFrom: ImageFrom, imageAttrs: ImageAttrs) {
                holder.playerIcon2.visibility = View.VISIBLE
                holder.ivPlaceholder2.visibility = View.GONE
            }

        })
        holder.playerIcon2.loadImage(data.self[1].playerIcon)
        holder.layoutPlayer2.setOnClickListener {
            AdobeCount.instance.trackDataShare(data.self[1].playerName)
            PlayerDetailActivity.start(holder.itemView.context,data.self[1].playerId ,"数据")
        }
        holder.playerName2.text = data.self[1].playerName
        holder.playerTeamName2.text = data.self[1].teamName

        // Slot three repeats the same steps with self[2] and the third set of views.
        holder.playerNum3.text = data.self[2].value
        val icon3: String = data.self[2].playerIcon
        bindPlayerIcon(icon3, holder.playerIcon3)
        holder.playerIcon3.setDisplayListener(object: SimpleDisplayer() {

            override fun onStarted() {
                holder.playerIcon3.visibility = View.GONE
                holder.ivPlaceholder3.visibility = View.VISIBLE
            }

            override fun onCompleted(drawable: Drawable, imageFrom: ImageFrom, imageAttrs: ImageAttrs) {
                holder.playerIcon3.visibility = View.VISIBLE
                holder.ivPlaceholder3.visibility = View.GONE
            }

        })
        holder.playerIcon3.loadImage(data.self[2].playerIcon)
        holder.layoutPlayer3.setOnClickListener {
            AdobeCount.instance.trackDataShare(data.self[2].playerName)
            PlayerDetailActivity.start(holder.itemView.context,data.self[2].playerId ,"数据")
        }
        holder.playerName3.text = data.self[2].playerName
        holder.playerTeamName3.text = data.self[2].teamName
    }

    /**
     * A URL containing qymoren.png gets FIT_CENTER and has its options cleared with
     * setOptions(null). Any other URL gets setOptions(8), loading and error images set to -1, and
     * CENTER_CROP. For example, an empty string fails the isEmpty check and so takes the else
     * branch.
     */
    private fun bindPlayerIcon(icon: String, view: NBAImageView) {
        if (!TextUtils.isEmpty(icon) && icon.contains("qymoren.png")) {
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            view.setOptions(null)
        } else{
            view.setOptions(8)
            view.options.setErrorImage(-1)
            view.options.setLoadingImage(-1)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Inner class, so each holder keeps a reference to its provider. Fields are grouped per slot:
     * clickable container, value, avatar, name, team name and placeholder image. Each is found by
     * id from the item view through the bind delegate.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val layoutPlayer1: LinearLayout by bind(R.id.layout_player1)
        val layoutPlayer2: LinearLayout by bind(R.id.layout_player2)
        val layoutPlayer3: LinearLayout by bind(R.id.layout_player3)

        val playerNum1: TextView by bind(R.id.tv_player_data_segment_player_num1)
        val playerIcon1: NBAImageView by bind(R.id.iv_player_data_segment_player_icon1)
        val playerName1: TextView by bind(R.id.tv_player_data_segment_player_name1)
        val playerTeamName1: TextView by bind(R.id.tv_player_data_segment_player_team_name1)
        val ivPlaceholder1: ImageView by bind(R.id.iv_placeholder1)

        val playerNum2: TextView by bind(R.id.tv_player_data_segment_player_num2)
        val playerIcon2: NBAImageView by bind(R.id.iv_player_data_segment_player_icon2)
        val playerName2: TextView by bind(R.id.tv_player_data_segment_player_name2)
        val playerTeamName2: TextView by bind(R.id.tv_player_data_segment_player_team_name2)
        val ivPlaceholder2: ImageView by bind(R.id.iv_placeholder2)

        val playerNum3: TextView by bind(R.id.tv_player_data_segment_player_num3)
        val playerIcon3: NBAImageView by bind(R.id.iv_player_data_segment_player_icon3)
        val playerName3: TextView by bind(R.id.tv_player_data_segment_player_name3)
        val playerTeamName3: TextView by bind(R.id.tv_player_data_segment_player_team_name3)
        val ivPlaceholder3: ImageView by bind(R.id.iv_placeholder3)
    }

}
