/*
 * Center button of the home navigation bar: a RelativeLayout that inflates navigation_center_view
 * and keeps its tab_image for displayImage. It reports itself as an operation item and ignores
 * titles and selection state. Its raised height comes from measuring its natural size, and its
 * index stays -1 until setIndex is called.
 */
package com.tencent.nbagametime.ui.homenav

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.tencent.nbagametime.R
import com.tencent.nbagametime.utils.GlideUtils

/**
 * 主页导航中间按钮
 */
class CenterNavigationView : RelativeLayout, NavigationItem, RaisedAble {
    /**
     * 顺序
     */
    private var index: Int = 0

    var contentView: View? = null
    var image: ImageView? = null

    /**
     * All three constructors repeat the same setup; clipChildren is turned off so the content may
     * draw beyond this layout's bounds.
     */
    constructor(context: Context?) : super(context) {
        clipChildren = false
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.navigation_center_view, this, false)
        image = view.findViewById(R.id.tab_image)
        addView(view)
        contentView = view
        index = -1
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        clipChildren = false
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.navigation_center_view, this, false)
        image = view.findViewById(R.id.tab_image)
        addView(view)
        contentView = view
        index = -1
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        clipChildren = false
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.navigation_center_view, this, false)
        image = view.findViewById(R.id.tab_image)
        addView(view)
        contentView = view
        index = -1
    }

    override fun isOperation(): Boolean = true

    /**
     * Measures with UNSPECIFIED specs so the result is the content's natural height, not one
     * limited by a parent; this replaces the view's current measured size.
     */
    override fun getRaisedHeight(): Int {

            measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val width = measuredWidth
            val height = measuredHeight

            return height
        }

    override fun setTabOnClick(onClickListener: OnClickListener) {
        setOnClickListener(onClickListener)
    }

    override fun getView(): View = this

    override fun setTitle(title: String) {

    }

    override fun setTabSelected(selected: Boolean) {

    }

    override fun getIndex(): Int = index

    override fun setIndex(index: Int) {
        this.index = index
    }

    /**
     * Wraps the URL in ShipAuthKeyGlideUrl and loads it through GlideUtils with uni_default_logo
     * as the default image. Any exception is printed and swallowed, and nothing happens when
     * tab_image was not found.
     */
    fun displayImage(imageUrl: String) {
        try {
            image?.let {
                GlideUtils.loadGlideUrl(
                    it.context,
                    ShipAuthKeyGlideUrl(imageUrl),
                    R.mipmap.uni_default_logo,
                    it
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
