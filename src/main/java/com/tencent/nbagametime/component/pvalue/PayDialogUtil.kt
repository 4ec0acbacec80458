/*
 * Shows a centred long-duration toast whose custom layout holds a status text and an icon, which
 * PayDialog uses for payment outcomes. It is built from the application context and needs no
 * activity, so it can appear after the dialog closes.
 */
package com.tencent.nbagametime.component.pvalue

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R

class PayDialogUtil {
    companion object {
        fun showLongCustomToast(text: String, coupongStatusBg: Int) {
            val toast = Toast(Utils.getContext().applicationContext)
            val inflate = View.inflate(
                Utils.getContext().applicationContext,
                R.layout.layout_pay_toast,
                null
            )
            // If the view found here is not a TextView, the text is skipped.
            val payStatusTv: View? = inflate.findViewById(R.id.pay_status_tv)
            val payStatusIv = inflate.findViewById<ImageView>(R.id.pay_iv_status)
            (payStatusTv as? TextView)?.text = text
            payStatusIv.setImageResource(coupongStatusBg)
            // The custom view replaces the default toast layout.
            toast.view = inflate
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = Toast.LENGTH_LONG
            toast.show()
        }
    }
}
