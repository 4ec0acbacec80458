/*
 * Feeds a banner widget with game entries. Each page inflates the game cover layout and shows the
 * entry's image. A tap opens the game in WebActivity and reports a click event. Items are typed
 * Any, so only GameShowBean entries get an image or a working tap; other items still get a
 * listener, but it does nothing.
 */
package com.tencent.nbagametime.component.me

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.component.GameShowBean
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.component.web.WebActivity
import com.youth.banner.adapter.BannerAdapter

class MeGameBannerAdapter(var dataList: List<Any>) : BannerAdapter<Any, BannerViewHolder>(dataList) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
            MeGameBannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_me_game_banner, parent, false))

    override fun onBindView(holder: BannerViewHolder, data: Any, position: Int, size: Int) {
        holder.itemView.setOnClickListener {
            if (data is GameShowBean) {
                // A null gameUrl is passed to the web screen as an empty string.
                WebActivity.start(holder.itemView.context, data.gameUrl ?: "", "游戏")
                val click = ReportEvent.MyHomeCoupongClick()
                click.operating_name = ""
                click.exposure_page = "page_me"
                click.exposure_module = "gameCenter"
                // Positions are reported from 1, so the first banner page (position 0) reports
                // "1".
                click.exposure_position = (position + 1).toString() + ""
                // This replaces the empty operating_name set above, so the report carries the game
                // id, or an empty string when it is null.
                click.operating_name = data.gameId ?: ""
                DataTreatingManager.reportEvent(click)
            }
        }
        holder.bindData(data)
    }

    class MeGameBannerViewHolder(view: View) : BannerViewHolder(view) {
        /**
         * Null when the inflated layout lacks me_game_cover, and then binding shows no image.
         */
        val image : NBAImageView2? = view.findViewById(R.id.me_game_cover)
        override fun bindData(data: Any?) {
            if (data is GameShowBean){
                image?.displayImage(data.gameImage)
            }
        }
    }
}
