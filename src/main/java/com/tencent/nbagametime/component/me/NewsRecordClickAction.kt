/*
 * Click handler that opens NewsRecordActivity from the view's context with the
 * "RecordPageType_Like" type string.
 */
package com.tencent.nbagametime.component.me

import android.view.View
import com.tencent.nbagametime.component.collection.NewsRecordActivity

object NewsRecordClickAction : (View) -> Unit {
    override fun invoke(it: View) {
        NewsRecordActivity.start(it.context, "RecordPageType_Like")
    }
}
