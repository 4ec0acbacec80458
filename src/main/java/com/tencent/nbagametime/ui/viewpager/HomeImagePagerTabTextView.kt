/*
 * A home pager tab with a logo and a title. Callers set the colours, text, minimum width and
 * optional tabImage resource, then call bind() to inflate the layout and register the listener.
 * Selection swaps the title colour. The scroll callbacks flip the logo's selected state: it
 * becomes true as soon as a page starts being entered and false as soon as it starts being left.
 */
package com.tencent.nbagametime.ui.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.nbagametime.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class HomeImagePagerTabTextView(context: Context?) :
    CommonPagerTitleView(context), PageTitleView {

    override var normalColor: Int = 0
    override var selectedColor: Int = 0
    override var textSize: Float = 15f
    override var text: String = ""
    override var minWidth: Int = 0
    var tabImage: Int? = null
    var tabLayout: LinearLayout? = null
    var title: TextView? = null
    var logoImage: ImageView? = null

    fun bind() {
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_home_tab, null)
        tabLayout = layout.findViewById(R.id.title_ly)
        // Unlike the other tabs, any non-zero value is applied here, not just a positive one.
        if (minWidth != 0)
            tabLayout?.minimumWidth = minWidth
        this.setContentView(layout, null)

        logoImage = findViewById(R.id.tab_image)
        title = findViewById<TextView>(R.id.tab_title)
        title?.text = text
        // If tabImage is left null, the logo keeps the background from the layout.
        if (tabImage != null)
            logoImage?.setBackgroundResource(tabImage!!)


        setOnPagerTitleChangeListener(object : OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                title?.setTextColor(selectedColor)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                title?.setTextColor(normalColor)
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                // The flag is set on every callback whatever leavePercent is, so the logo has no
                // in-between state.
                logoImage?.isSelected = false
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                logoImage?.isSelected = true
            }
        })
    }
}
