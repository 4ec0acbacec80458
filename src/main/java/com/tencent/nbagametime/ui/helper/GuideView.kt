/*
 * A frame layout that inflates the guide overlay layout and tracks, for each GuideItem, whether
 * that guide has been seen, kept as a boolean in Prefs under the item's key. initView loads those
 * flags, showPosition shows the item at a given index and records it as current, and a click marks
 * the current item seen, hides the clicked view and posts a DialogDismissEvent so popups can
 * refresh.
 */
package com.tencent.nbagametime.ui.helper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.dialog.DialogDismissEvent

import org.greenrobot.eventbus.EventBus

class GuideView : FrameLayout, View.OnClickListener {

    /**
     * One guide image: index is compared with currentShowIndex in onClick, and hasShow mirrors the
     * stored Prefs flag under prefsKey.
     */
    class GuideItem(
        val view: NBAImageView,
        val prefsKey: String,
        var hasShow: Boolean,
        val index: Int
    )

    companion object {
        const val TAB1_KEY = "tab1_key_5.0"

        const val TAB2_KEY = "GuidePop_LATEST"
    }

    private var guideViewList = ArrayList<GuideItem>()
    /**
     * Set by showPosition when an item matches; onClick uses it to choose which item to mark as
     * seen.
     */
    var currentShowIndex = 0

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.include_guideview_layout, this, true)
        guideViewList = arrayListOf()
        guideViewList.forEach {
            it.view.setOnClickListener(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(R.layout.include_guideview_layout, this, true)
        guideViewList = arrayListOf()
        guideViewList.forEach {
            it.view.setOnClickListener(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(R.layout.include_guideview_layout, this, true)
        guideViewList = arrayListOf()
        guideViewList.forEach {
            it.view.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        guideViewList.find {
            it.index == currentShowIndex
        }?.apply {
            hasShow = true
            // Storing true means later calls to initView read this guide as already shown.
            Prefs.with(context).save(prefsKey, true)

        }
        // Hides the clicked view itself, which is not necessarily the item that was just marked as
        // seen.
        v?.visibility = View.GONE

        //引导页消失以后,更新弹窗的显示
        EventBus.getDefault().post(DialogDismissEvent())
    }

    /**
     * Call this before isPositionHasShow so hasShow reflects stored flags; keys never saved read
     * as false.
     */
    fun initView() {
        guideViewList.forEach {
            it.hasShow = Prefs.with(context)
                .getBoolean(it.prefsKey, false)
        }
    }

    fun showPosition(position: Int) {
        guideViewList.forEachIndexed { index, guideItem ->
            if (index == position) {
                currentShowIndex = index
                // Only indices 1 and 2 load an image here; other indices are made visible without
                // loading one.
                when (index) {
                    1 -> guideItem.view.displayResourceImage(R.drawable.guid_tab_match)
                    2 -> guideItem.view.displayResourceImage(R.drawable.guid_tab_new)
                }

                guideItem.view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Out-of-range positions count as already shown, so position -1 or position == size returns
     * true.
     */
    fun isPositionHasShow(position: Int) =
        if (position < guideViewList.size && position >= 0) guideViewList[position].hasShow else true
}
