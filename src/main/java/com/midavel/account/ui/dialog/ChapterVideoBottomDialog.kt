/*
 * Lists video chapters in a translucent dialog, either as a right-hand side panel or as a bottom
 * sheet with rounded top corners. onCreate sizes the window, registers ChapterHolderBinder on a
 * MultiTypeAdapter and fills it from the list given to the constructor. A tapped chapter is passed
 * to the CallBack set through setCallBack, and the dialog stays open afterwards.
 */
package com.midavel.account.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.R
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.base.utils.dp
import com.jalmetec.library.utils.ScreenUtil

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * fullShow chooses the side-panel layout; otherwise the dialog opens as a bottom sheet. A null
 * chaptersList gives an empty list.
 */
class ChapterVideoBottomDialog(context: Context, private val chaptersList: List<ChaptersItem>?, private val fullShow: Boolean = false):
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
    private var tvTitle: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var mCallback: CallBack? = null
    private var mAdapter: MultiTypeAdapter? = null

    fun setSelectPosition(position: Long) {

    }

    fun setCallBack(callback: CallBack) {
        mCallback = callback
    }

    /**
     * The backing list handed to the adapter; onCreate appends the chapters to it.
     */
    val items = Items()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chapter_video_bottom_dialog)
        if (fullShow) {
            window?.let { windows ->
                windows.attributes = windows.attributes.apply {
                    // Height is taken from the screen width plus the status bar, and width from
                    // the screen height. With a reported height of 2340 px, the panel is 2340 * 2
                    // / 5 = 936 px wide, placed at the end edge.
                    height = ScreenUtil.getScreenWidth(windows.context) + ScreenUtil.getStatusBarHeight(windows.context)
                    width = ScreenUtil.getScreenHeight(windows.context) * 2 / 5
                    gravity = Gravity.END
                }
            }
        } else {
            window?.let { windows ->
                windows.attributes = windows.attributes.apply {
                    // With a reported height of 2340 px, the sheet is 2340 * 3 / 5 = 1404 px tall,
                    // spans the full width and is placed at the bottom.
                    height = ScreenUtil.getScreenHeight(windows.context) * 3 / 5
                    width = ScreenUtil.getScreenWidth(windows.context)
                    gravity = Gravity.BOTTOM
                }
            }
            findViewById<FrameLayout>(R.id.root_layout)?.background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.color_17181A))
                // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the top two corners are rounded by 16 dp.
                cornerRadii = floatArrayOf(
                    16f.dp, 16f.dp,
                    16f.dp, 16f.dp,
                    0f, 0f, 0f, 0f)
            }
        }
        tvTitle = findViewById(R.id.tv_title)
        // The title is set in code rather than from a string resource.
        tvTitle?.text = "章节要点"

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        recyclerView = findViewById(R.id.rv_data)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        mAdapter = MultiTypeAdapter()
        mAdapter?.register(ChaptersItem::class.java, ChapterHolderBinder(invoke = {
            mAdapter?.notifyDataSetChanged()
        }, listener = object :  ChapterHolderBinder.OnItemClickedListener{
            override fun onClick(view: View, position: Int, item: ChaptersItem) {
                // With no callback set, taps do nothing.
                mCallback?.callBack(item)
            }
        }))
        recyclerView?.adapter = mAdapter

        chaptersList?.let {
            items.addAll(it)
        }
        // The adapter keeps this same list instance, so later changes to items need another notify
        // call to show.
        mAdapter?.setItems(items)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Receives the chapter a user tapped.
     */
    interface CallBack {
        fun callBack(item: ChaptersItem)
    }

}
