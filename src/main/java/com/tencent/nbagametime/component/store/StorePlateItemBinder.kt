/*
 * Binds MenuActionData entries into grid cells inflated from layout_store_plate_item. The
 * ViewHolder finds its child views once, and at creation gives the count badge an oval background
 * filled with bg_F4CF5E. On each bind the holder fills in the title, logo, dot and badge from the
 * item, and the binder then sets the cell width to a quarter of the value that parentWidth
 * returns.
 */
package com.tencent.nbagametime.component.store

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.me.MenuActionData
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class StorePlateItemBinder(val parentWidth: () -> Int) :
    BaseItemViewBinder<MenuActionData, StorePlateItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.layout_store_plate_item, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The width uses integer division, so any remainder is dropped: a 1080 px list gives 270 px
     * cells, and a 1083 px list also gives 270, which leaves 3 px unused.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MenuActionData) {
        holder.bindData(item)
        // four cells share the list width
        holder.rootView.layoutParams.width = parentWidth() / 4
    }

    class ViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val image: ImageView = itemView.findViewById(R.id.logo)
        val dot: FrameLayout = itemView.findViewById(R.id.dot)
        val rootView: View = itemView
        val num: TextView = itemView.findViewById(R.id.num)

        /**
         * One drawable is built per holder and reused across binds, so recycling a cell never
         * allocates a new background.
         */
        init {
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(itemView.context, R.color.bg_F4CF5E))
            }
            num.background = drawable
        }

        fun bindData(item: MenuActionData) {
            title.text = item.reportName
            image.background = ContextCompat.getDrawable(itemView.context, item.logo)
            // The item gets the cell view before bind() is called, so bind() runs with the view
            // already set.
            item.view = itemView
            item.bind()
            dot.visibility = if (item.showDot) View.VISIBLE else View.GONE
            // Zero or negative counts hide the badge; the text below is still set in that case.
            num.visibility = if (item.showNum <= 0L) View.GONE else View.VISIBLE
            // Counts above 99 show as "99": 150 displays "99" and 42 displays "42".
            num.text = if (item.showNum > 99L) "99" else item.showNum.toString()
        }
    }

}
