/*
 * A click listener that opens PValueActivity from the context it was built with whenever any view
 * is tapped, passing null and 0.
 */
package com.tencent.nbagametime.ui.more.pValue.toast

import android.content.Context
import android.view.View
import com.tencent.nbagametime.ui.more.pValue.PValueActivity

class TaskToastClickListener(private val context: Context) : View.OnClickListener {

    override fun onClick(v: View?) {
        PValueActivity.start(context, null, 0)
    }
}
