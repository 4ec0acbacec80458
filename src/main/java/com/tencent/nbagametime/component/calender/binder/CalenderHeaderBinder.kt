/*
 * Shows a calendar section header as a bold, centred, 18sp black TextView that is built in code
 * rather than inflated from a layout. onCreateViewHolder creates the view once per holder, and
 * onBindViewHolder only copies the item's text into it.
 */
package com.tencent.nbagametime.component.calender.binder

import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.calender.bean.CalenderHeader

import me.drakeet.multitype.ItemViewBinder

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent

class CalenderHeaderBinder : ItemViewBinder<CalenderHeader, CalenderHeaderBinder.HeaderVH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeaderVH {
        // run on the parent's context lets dip() resolve against it and lets the apply block reach
        // it as this@run, because this inside apply is the TextView.
        return parent.context.run {
            HeaderVH(
                TextView(this).apply {
                    // The width fills the parent and the height is fixed at 20dp, so the header
                    // row has the same height whatever its text.
                    layoutParams = LinearLayout.LayoutParams(
                        matchParent,
                        dip(20)
                    )
                    gravity = Gravity.CENTER
                    textSize = 18F
                    setTextColor(ColorUtil.getColor(this@run, R.color.colorBlack))
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            )
        }
    }

    override fun onBindViewHolder(holder: HeaderVH, item: CalenderHeader) {
        holder.textView.text = item.text
        Log.e("itemViewType", "${holder.itemViewType}")
    }

    /**
     * The holder keeps a typed reference to the TextView, so binding needs no findViewById lookup.
     */
    class HeaderVH(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
