/*
 * Shows home-page position feeds as a list of tiles, each with a title and an image, and turns a
 * tap into a click report followed by routing of the feed's tab schema as a URI. Data enters
 * through setData. Each bind attaches a click handler that captures that position's feed, and the
 * holder then fills its views.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.protocol.OnItemEventListener
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomePageBean.Feed
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.router.protocol.Router

class HomePositionAdapter : RecyclerView.Adapter<HomePositionAdapter.ViewHolder>() {

    val items = arrayListOf<Feed>()

    var onItemClick: OnItemEventListener? = null

    /**
     * Replaces the contents in place; no change notification is sent here.
     */
    fun setData(datas: List<Feed>) {
        items.clear()
        items.addAll(datas)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_section_home_position_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feed = items[position]
        holder.itemView.setOnClickListener {
            // A null or empty schema makes the tap do nothing: nothing is reported or routed.
            if (feed.tabSchema.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val uri = Uri.parse(feed.tabSchema)

            // The click is reported before routing, with an empty button name when tabName is
            // null.
            ReportEvent.ButtonClickEvent().apply {
                current_page = "page_home"
                button_name = feed.tabName ?: ""
            }.also { DataTreatingManager.reportEvent(it) }

            // A new router is built for each tap and given the item view's context.
            val router: Router = SectionSchemeRouter()
            router.route(holder.itemView.context, uri)
        }
        holder.bindData(feed)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val context: Context = view.context

        fun bindData(get: Feed) {
            view.findViewById<TextView>(R.id.title).text = get.tabName
            view.findViewById<NBAImageView2>(R.id.image).displayImageGif(get.tabImage)
        }

    }

}
