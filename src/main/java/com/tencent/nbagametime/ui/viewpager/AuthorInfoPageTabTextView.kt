/*
 * A plain text pager tab. Callers set the colours, text and minimum width, then call build() to
 * inflate the layout, show the text and register a listener. Only selection changes have an
 * effect: they swap the text colour between selectedColor and normalColor, and scroll progress is
 * ignored.
 */
package com.tencent.nbagametime.ui.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.nbagametime.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class AuthorInfoPageTabTextView(context: Context?) :
    CommonPagerTitleView(context),PageTitleView {

    override var normalColor: Int = 0
    override var selectedColor: Int = 0
    override var textSize: Float = 15f
    override var text: String = ""
    override var minWidth: Int = 0
    var titleLayout: LinearLayout? = null
    var titleText: TextView? = null

    fun build(): AuthorInfoPageTabTextView {

        val layout = LayoutInflater.from(context).inflate(R.layout.layout_simple_tab_textview, null)
        titleLayout = layout.findViewById(R.id.title_ly)
        // A minimum width of zero or less keeps the layout's own minimum width.
        if (minWidth > 0)
            titleLayout?.minimumWidth = minWidth
        this.setContentView(layout, null)

        titleText = findViewById<TextView>(R.id.tab_title)
        titleText?.text = text

        setOnPagerTitleChangeListener(object : OnPagerTitleChangeListener {
            // Left empty so that swiping leaves the title unchanged until a page is actually
            // selected or deselected.
            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }

            override fun onSelected(index: Int, totalCount: Int) {
                titleText?.setTextColor(selectedColor)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                titleText?.setTextColor(normalColor)
            }
        })
        return this
    }
}
