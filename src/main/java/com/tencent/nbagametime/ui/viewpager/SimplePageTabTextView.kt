/*
 * Builds a text-only pager tab title from an inflated layout for a MagicIndicator common
 * navigator. Callers assign the PageTitleView properties and then call build. build applies the
 * text and minimum width once and returns this view for chaining.
 */
package com.tencent.nbagametime.ui.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.nbagametime.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class SimplePageTabTextView(context: Context) : CommonPagerTitleView(context), PageTitleView {

    var titleText: TextView? = null
    var titleLayout: LinearLayout? = null

    override var text: String = ""
    override var normalColor: Int = 0
    override var selectedColor: Int = 0
    override var textSize: Float = 15f
    override var minWidth: Int = 0


    fun build(): SimplePageTabTextView {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_simple_tab_textview, null)

        titleLayout = contentView.findViewById(R.id.title_ly)
        // Only a positive minWidth overrides the minimum width set in the layout.
        if (minWidth>0) {
            titleLayout?.minimumWidth = minWidth
        }
        setContentView(contentView, null)

        titleText = findViewById(R.id.tab_title)
        titleText?.let {
            titleText?.text = text
        }

        // Selection only swaps the label color. selectedColor and normalColor are read at each
        // callback, so later changes apply on the next selection change.
        setOnPagerTitleChangeListener(object : OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                titleText?.setTextColor(selectedColor)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                titleText?.setTextColor(normalColor)
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            }

        })
        return this
    }

}
