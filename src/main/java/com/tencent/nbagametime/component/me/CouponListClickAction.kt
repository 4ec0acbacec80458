/*
 * Click handler that opens FlutterStoreActivity from the view's context, passing the "coupon/List"
 * page string.
 */
package com.tencent.nbagametime.component.me

import android.view.View
import com.midavel.flutter_module.page.FlutterStoreActivity

object CouponListClickAction : (View) -> Unit {
    override fun invoke(it: View) {
        FlutterStoreActivity.startFl(it.context, "coupon/List")
    }
}
