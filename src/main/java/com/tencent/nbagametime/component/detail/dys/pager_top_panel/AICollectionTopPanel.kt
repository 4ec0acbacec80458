/*
 * Provides the top panel view for a pager of AI feed items. Each constructor inflates the panel
 * layout into the panel itself and keeps the back-button container. The panel records the selected
 * page index from onPagerSelected and holds a three-state active flag. It returns itself as its
 * view and exposes a settable handle provider and item list for other code to fill.
 */
package com.tencent.nbagametime.component.detail.dys.pager_top_panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.midavel.apiservice.bean.aichat.AIFeedBean
import com.midavel.video_player_ui.protocol.IDYSPagerHandleProvider
import com.midavel.video_player_ui.protocol.IDYSPagerTopPanel
import com.tencent.nbagametime.R

class AICollectionTopPanel : FrameLayout, IDYSPagerTopPanel {

    constructor(context: Context) : super(context) {
        // Because inflate is called with attachToRoot set to true, it returns this panel, so
        // findViewById searches the newly attached children.
        backBtn = LayoutInflater.from(getContext()).inflate(
            R.layout.layout_ai_collection_top_panel,
            this,
            true
        ).findViewById<LinearLayout>(R.id.jijing_panel_back)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        backBtn = LayoutInflater.from(getContext()).inflate(
            R.layout.layout_ai_collection_top_panel,
            this,
            true
        ).findViewById<LinearLayout>(R.id.jijing_panel_back)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        backBtn = LayoutInflater.from(getContext()).inflate(
            R.layout.layout_ai_collection_top_panel,
            this,
            true
        ).findViewById<LinearLayout>(R.id.jijing_panel_back)
    }

    /**
     * Every constructor assigns this property, which lets it be non-null without an initializer.
     * Code that reads it can rely on it being set once construction finishes.
     */
    var backBtn: ViewGroup

    override var handleProvider: IDYSPagerHandleProvider? = null

    /**
     * The flag is null until setCurrentActive is first called, so it has three states rather than
     * two.
     */
    private var isCurrentActive: Boolean? = null
    override fun isCurrentActive() = isCurrentActive
    override fun setCurrentActive(active: Boolean?) { isCurrentActive = active }

    /**
     * Holds 0 until the first onPagerSelected call and afterwards the last page index that was
     * passed in.
     */
    var selectedPagerPosition: Int = 0

    override fun onPagerSelected(pagePosition: Int) {
        selectedPagerPosition = pagePosition
    }

    var list : List<AIFeedBean>? = null

    override fun getView(): ViewGroup = this

}
