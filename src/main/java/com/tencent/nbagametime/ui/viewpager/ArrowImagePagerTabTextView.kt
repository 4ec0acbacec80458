/*
 * A pager tab title whose fields must be set before build(). build() inflates the arrow layout,
 * applies the text and minimum width, and registers a listener. That listener recolours the text
 * on selection and scales the icon while the pager scrolls. The icon grows toward 1.3 on the page
 * being entered and shrinks toward 0.8 on the page being left.
 */
package com.tencent.nbagametime.ui.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.nbagametime.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ArrowImagePagerTabTextView(context: Context?) :
    CommonPagerTitleView(context),PageTitleView {

    override var normalColor: Int = 0
    override var selectedColor: Int = 0
    override var textSize: Float = 15f
    override var text: String = ""
    override var minWidth: Int = 0
    var titleLayout: LinearLayout? = null
    var titleImg: ImageView? = null
    var titleText: TextView? = null

    /**
     * Returns this so the call can end a chain of property setup.
     */
    fun build(): ArrowImagePagerTabTextView {

        val layout = LayoutInflater.from(context).inflate(R.layout.layout_arrow_textview, null)
        titleLayout = layout.findViewById(R.id.title_ly)
        // A minimum width of zero or less keeps the layout's own minimum width.
        if (minWidth > 0)
            titleLayout?.minimumWidth = minWidth
        this.setContentView(layout, null)

        // The views are looked up on this only after setContentView, because the layout was
        // inflated without a parent until then.
        titleImg = findViewById(R.id.tab_image)
        titleText = findViewById<TextView>(R.id.tab_title)
        titleText?.text = text

        setOnPagerTitleChangeListener(object : OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                titleText?.setTextColor(selectedColor)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                titleText?.setTextColor(normalColor)
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                // The scale shrinks linearly from 1.3 at leavePercent 0 to 0.8 at 1, so halfway
                // gives 1.05.
                val scale = 1.3f + (0.8f - 1.3f) * leavePercent
                titleImg?.scaleX = scale
                titleImg?.scaleY = scale
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                // The scale grows from 0.8 at enterPercent 0 to 1.3 at 1, the reverse of onLeave.
                val scale = 0.8f + (1.3f - 0.8f) * enterPercent
                titleImg?.scaleX = scale
                titleImg?.scaleY = scale
            }
        })
        return this
    }
}
