/*
 * Extends the business alert with a second button that only dismisses the dialog, shown in a
 * separate layout. The button row is hidden when cancelDes is null, so leaving it unset gives the
 * plain single-button alert.
 */
package com.midavel.account.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.cardview.widget.CardView

import com.midavel.account.R

class BusinessCancelAbleAlertDialog : BusinessAlertDialog {
    var cancelDes: String? = null
        @JvmName("setCancelDesValue") set
    fun setCancelDes(value: String?) { cancelDes = value }
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?)
            : super(context, cancelable, cancelListener)

    /**
     * Runs after the base binding because it relies on the same content view. A null cancelDes
     * hides the whole cancel card, and the cancel button dismisses without invoking onClose or
     * onConform.
     */
    override fun resetState() {
        super.resetState()
        findViewById<CardView>(R.id.cancel_layout).visibility = if (cancelDes == null) View.GONE else View.VISIBLE
        findViewById<Button>(R.id.business_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.business_cancel).text = cancelDes
    }

    /**
     * The base onCreate also calls getContentResId, so this override already decides which layout
     * the base inflates.
     */
    override fun getContentResId() = R.layout.login_business_cancel_able_alert
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentResId())
        resetState()
        setCancelable(false)
    }
}
