/*
 * Shows the title of each FeedBean as the text of one row, inflating
 * layout_section_text_banner_item for every new holder. setData swaps the backing list in place
 * but does not call any notify method, so callers must notify the adapter afterwards for the
 * RecyclerView to redraw.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui.looprecycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean

class TextItemAdapter : RecyclerView.Adapter<TextItemAdapter.ViewHolder>() {
    var datas = ArrayList<FeedBean>()

    /**
     * Clears and refills the same list instance, so datas keeps its identity for anyone holding a
     * reference to it.
     */
    fun setData(list: List<FeedBean>) {
        datas.clear()
        datas.addAll(list)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var content: TextView = itemView.findViewById<TextView>(R.id.content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_section_text_banner_item,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun getItemCount() = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position must be in range of datas; getItemCount reports the same list's size.
        holder.content.text = datas[position].title
    }
}
