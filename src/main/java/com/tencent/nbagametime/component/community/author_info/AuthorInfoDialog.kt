/*
 * Shows a full-screen dialog with a transparent background. It displays two counts and closes when
 * the confirm button is tapped. Callers set attentionNum and likeNum before the dialog is first
 * created, because onCreate copies them into the text views only once.
 */
package com.tencent.nbagametime.component.community.author_info

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.midavel.base.base.CommonBaseDialog
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R

class AuthorInfoDialog : CommonBaseDialog {

    /**
     * This value is read only in onCreate, so changing it after creation leaves the shown text as
     * it was.
     */
    var attentionNum = ""
    var likeNum = ""

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
    }

    /**
     * Sets the window width to the screen width from ScreenUtil and the height to MATCH_PARENT.
     * Each step is skipped when the window is null.
     */
    override fun setWindow() {
        val window = window
        var lp = window?.attributes
        lp?.width = ScreenUtil.getScreenWidth(context)
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.author_info_alert)
        setCancelable(true)
        findViewById<Button>(R.id.business_conform).setOnClickListener {
            this.dismiss()
        }
        findViewById<TextView>(R.id.collect_num).text = attentionNum
        findViewById<TextView>(R.id.like_num).text = likeNum
    }
}
