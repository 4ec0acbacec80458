/*
 * A minimal top bar for the paged video screen that holds only a back button. Each constructor
 * inflates the same layout, applies status bar fitting to the inflated root, and then looks up
 * backBtn. No click listener is attached in this class. The pager callbacks are empty and the
 * active state is only stored.
 */
package com.tencent.nbagametime.component.detail.dys.pager_top_panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.midavel.base.utils.fitsStatusBarHeight
import com.midavel.video_player_ui.protocol.IDYSPagerHandleProvider
import com.midavel.video_player_ui.protocol.IDYSPagerTopPanel
import com.tencent.nbagametime.R

class JustBackTopPanel : FrameLayout, IDYSPagerTopPanel {
    lateinit var backBtn: ViewGroup
    /**
     * Required by the interface but never read in this class.
     */
    override var handleProvider: IDYSPagerHandleProvider? = null

    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_just_back_top_panel, this,
            true
        ).apply {
            (this as ViewGroup).fitsStatusBarHeight(true)
        }
        // inflate with attachToRoot true returns this panel, so the lookup searches its own
        // children.
        backBtn = view.findViewById(R.id.jijing_panel_back)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_just_back_top_panel, this, true)
                .apply {
                    (this as ViewGroup).fitsStatusBarHeight(true)
                }
        backBtn = view.findViewById(R.id.jijing_panel_back)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_just_back_top_panel, this,
            true
        ).apply {
            (this as ViewGroup).fitsStatusBarHeight(true)
        }
        backBtn = view.findViewById(R.id.jijing_panel_back)
    }

    override fun getView(): ViewGroup {
        return this
    }


    /**
     * Stays null until setCurrentActive is called. It is only stored and returned.
     */
    private var isCurrentActive: Boolean? = null
    override fun isCurrentActive(): Boolean? {
        return isCurrentActive
    }

    override fun setCurrentActive(isCurrentActive: Boolean?) {
        this.isCurrentActive = isCurrentActive
    }

    /**
     * The lifecycle and pager hooks from the interface have no effect here, because the panel
     * keeps no state that depends on the page.
     */
    override fun inActive() {}

    override fun onActive() {}

    override fun onPagerCountChange(count: Int) {}

    override fun onPagerSelected(pagePosition: Int) {}
}
