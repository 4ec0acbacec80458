/*
 * Reusable click handler that opens PValueCashpointActivity using the clicked view's context.
 */
package com.tencent.nbagametime.component.me

import android.view.View
import com.tencent.nbagametime.component.pvalue.PValueCashpointActivity

object CashpointClickAction : (View) -> Unit {
    override fun invoke(it: View) {
        PValueCashpointActivity.start(it.context)
    }
}
