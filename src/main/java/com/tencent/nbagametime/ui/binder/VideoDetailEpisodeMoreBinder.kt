/*
 * Binds a plain string item as a white text chip; in the episode strip this is the trailing
 * moreName entry.
 */
package com.tencent.nbagametime.ui.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import me.drakeet.multitype.ItemViewBinder

class VideoDetailEpisodeMoreBinder(private val parentId: String?) : ItemViewBinder<String, VideoDetailEpisodeMoreBinder.ViewHolder>() {
    private var context: Context? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.v_detail_multi_title_more, parent, false)

        context = root.context

        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {

        // The colour is set on every bind, so this chip is always white and never takes the
        // selected blue.
        holder.title?.setTextColor(ColorUtil.getColor(context, R.color.colorWhite))
        holder.title?.text = item
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {

            }
        })
        // As with the episode chips, only the item at the last adapter position shows the right
        // spacer. In the study strip the more chip is appended last, so it is the one that gets
        // the padding.
        if (getPosition(holder) == adapter.itemCount - 1){
            holder.mSpaceRight!!.visibility = View.VISIBLE
        }else{
            holder.mSpaceRight!!.visibility = View.GONE
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mSpaceRight : Space? = view.findViewById(R.id.spaceRight)
        var title: TextView? = view.findViewById(com.lihang.R.id.title)
    }
}
