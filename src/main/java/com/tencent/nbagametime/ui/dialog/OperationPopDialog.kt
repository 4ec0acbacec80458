/*
 * Shows a full-screen, undimmed pop-up holding one remote image sized to its own aspect ratio, and
 * reports exposure and clicks through the PopupWindowReportAble members it implements. Callers set
 * imageUrl and optionally onClick, then call showDialog, which preloads the image and calls show
 * only once a drawable arrives. onCreate then builds the window and views from that stored
 * drawable, so showing without the preload would read drawable before it is assigned.
 */
package com.tencent.nbagametime.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.midavel.data_treating.ReportProperties
import com.midavel.data_treating.protocol.PopupWindowReportAble
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.utils.GlideUtils

class OperationPopDialog : Dialog,PopupWindowReportAble {
    override var openTime: Long? = null
    override  var popup_window_title : String = ""
    override var popup_window_type: String = ReportProperties.PopupWindowType.Operation.des
    override var isAllowReport:Boolean = true
    constructor(context: Context) : this(context,R.style.dialog_fullscreen)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
    }

    var imageUrl: String = ""
    /**
     * Assigned only in the showDialog preload callback, and read by initView during the first
     * show.
     */
    lateinit var drawable:Drawable
    var onClick: View.OnClickListener? = null
    override fun onCreate(savedInsotanceState: Bundle?) {
        super.onCreate(savedInsotanceState)
        setContentView(R.layout.dialog_home_operation)
        initWindows()
        initView()
    }

    fun showDialog() {
        GlideUtils.preLoadGlideUrl(context, ShipAuthKeyGlideUrl(imageUrl)){
            // A null preload result leaves the dialog unshown.
            it?.let {
                drawable = it
                Log.e("GlideLoadImage","loadSuccess showDialog")
                show()
            }
        }

    }
    private fun initView() {
        findViewById<ImageView>(R.id.operationImage).setOnClickListener {
            // The click is reported first, and the dialog stays open unless onClick closes it.
            reportPopupClick(findViewById<ImageView>(R.id.operationImage),"click")
            onClick?.onClick(it)
        }
        findViewById<ImageView>(R.id.operation_close).setOnClickListener {
            reportPopupClick(findViewById<ImageView>(R.id.operation_close),"close")
            dismiss()
        }
        showImage()
        // A drawable without an intrinsic size keeps the image size set by the layout.
        if (drawable.minimumWidth <= 0 || drawable.minimumHeight <= 0) {
            return
        }
        val width = ScreenUtil.getScreenWidth(context) * 0.8f
        // Example: a 1080-pixel-wide screen gives width 864, so a 600x800 drawable gets height
        // 800*864/600 = 1152.
        val heightRatio = drawable.minimumHeight * width / drawable.minimumWidth
        findViewById<ImageView>(R.id.operationImage).layoutParams.width = width.toInt()
        findViewById<ImageView>(R.id.operationImage).layoutParams.height = heightRatio.toInt()
    }



    private fun showImage() {
        GlideUtils.loadGlideUrl(context, ShipAuthKeyGlideUrl(imageUrl), null,
            findViewById<ImageView>(R.id.operationImage))
    }

    private fun initWindows() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT)
        window?.setDimAmount(0f)
        window?.decorView?.setPadding(0, 0, 0, 0)
        // Padding is cleared on both the decor view and the content frame so the match-parent
        // layout reaches the screen edges.
        findViewById<ViewGroup>(android.R.id.content).setPadding(0, 0, 0, 0)
    }
    override fun show() {
        super.show()
        onOpen()
        reportPopupExposure()
    }

    override fun dismiss() {
        super.dismiss()
    }
}
