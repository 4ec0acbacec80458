/*
 * Click handler that opens MoreActivity from the view's context, passing the "我的" label.
 */
package com.tencent.nbagametime.component.me

import android.view.View
import com.tencent.nbagametime.component.more.MoreActivity

object MoreClickAction : (View) -> Unit {
    override fun invoke(it: View) {
        MoreActivity.start(it.context, "我的")
    }
}
