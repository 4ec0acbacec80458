/*
 * A home navigation tab that inflates its own icon and title into itself and implements
 * NavigationItem. Callers drive it through that interface: title, index, selected state and click
 * listener. Every constructor runs the same setup: it turns off child clipping, inflates the
 * layout, caches the two children and resets the index to -1.
 */
package com.tencent.nbagametime.ui.homenav

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.nbagametime.R

class HomeNavigationView : RelativeLayout, NavigationItem {

    override fun setTitle(string: String) {
        title?.text = string
    }

    override fun getView(): View = this

    override fun setTabOnClick(onClickListener: OnClickListener) {
        this.setOnClickListener(onClickListener)
    }

    /**
     * Each constructor resets this to -1, so it reads -1 until setIndex is called.
     */
    private var index = 0

    override fun getIndex(): Int = index

    override fun setIndex(index: Int) {
        this.index = index
    }

    /**
     * Applies the same selected state to both children. If either view is missing from the layout,
     * only the other one changes.
     */
    override fun setTabSelected(selected: Boolean) {
        image?.isSelected = selected
        title?.isSelected = selected
    }

    var image: ImageView? = null
    var title: TextView? = null

    constructor(context: Context?) : super(context) {
        // Lets the inflated children draw outside this view's bounds.
        this.clipChildren = false
        val view = LayoutInflater.from(context).inflate(R.layout.navigation_view, this, true)
        image = view.findViewById(R.id.tab_image)
        title = view.findViewById(R.id.tab_name)
        this.index = -1
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.clipChildren = false
        val view = LayoutInflater.from(context).inflate(R.layout.navigation_view, this, true)
        image = view.findViewById(R.id.tab_image)
        title = view.findViewById(R.id.tab_name)
        this.index = -1
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.clipChildren = false
        val view = LayoutInflater.from(context).inflate(R.layout.navigation_view, this, true)
        image = view.findViewById(R.id.tab_image)
        title = view.findViewById(R.id.tab_name)
        this.index = -1
    }
}
