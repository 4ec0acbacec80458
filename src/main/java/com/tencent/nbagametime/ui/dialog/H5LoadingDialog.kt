/*
 * Loading dialog that shows a tip text taken from contentDes. The text is copied into the view
 * only in onCreate. So contentDes must be set before the dialog is first shown; later changes are
 * not displayed.
 */
package com.tencent.nbagametime.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import com.midavel.base.base.CommonBaseDialog
import com.tencent.nbagametime.R

class H5LoadingDialog : CommonBaseDialog {
    override var popup_window_title: String = ""
    var contentDes: String = ""


    constructor(context: Context) : super(context) {}
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
    ) : super(context, cancelable, cancelListener) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_h5_loading)
        val content = findViewById<TextView>(R.id.loading_tips_content)
        content.text = contentDes

    }

}
