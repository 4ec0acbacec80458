/*
 * Builds a pager tab title from an inflated layout holding an icon and a text label, for use in a
 * MagicIndicator common navigator. Callers set the PageTitleView properties first and then call
 * build. build reads those properties once to fill the layout, and it wires a listener that
 * switches the label between the two colors on selection.
 */
package com.tencent.nbagametime.ui.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.nbagametime.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class IconPageTabTextView(context: Context) : CommonPagerTitleView(context), PageTitleView {
    var titleText: TextView? = null
    var iconView: ImageView? = null
    var titleLayout: LinearLayout? = null

    override var text: String = ""
    override var normalColor: Int = 0
    override var selectedColor: Int = 0
    override var textSize: Float = 15f
    override var minWidth: Int = 0

    fun build(): IconPageTabTextView {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_icon_tab_textview, null)

        titleLayout = contentView.findViewById(R.id.title_ly)
        iconView = contentView.findViewById(R.id.tabIcon)
        // Zero or a negative value keeps the layout's own minimum width.
        if (minWidth>0) {
            titleLayout?.minimumWidth = minWidth
        }
        setContentView(contentView, null)

        // The label is looked up through this view after setContentView, not through contentView.
        titleText = findViewById(R.id.tab_title)
        titleText?.let {
            titleText?.text = text
        }

        // The colors are read each time a callback fires, so changing them after build affects
        // later selections, but text is copied only once above.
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
