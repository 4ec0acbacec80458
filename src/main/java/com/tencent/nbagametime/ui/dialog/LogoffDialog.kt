/*
 * Full-screen dialog with a code input field, an OK button and a close icon. onCreate inflates the
 * layout, then initWindows stretches the window edge to edge and initView wires the buttons. OK
 * taps go to the caller's onClick listener. That listener can read the entered text through
 * getSmsCode and enable or disable the button through setClickEnable.
 */
package com.tencent.nbagametime.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.tencent.nbagametime.R

class LogoffDialog : Dialog {
    lateinit var drawable: Drawable
    var onClick: View.OnClickListener? = null

    /**
     * Defaults to the dialog_fullscreen theme.
     */
    constructor(context: Context) : this(context, R.style.dialog_fullscreen)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_logoff)
        initWindows()
        initView()
    }

    fun showDialog() {
        show()
    }

    fun getSmsCode(): String {
        // Returns an empty string if the field is not found.
        return findViewById<EditText>(R.id.logoff_edit_code)?.text?.toString() ?: ""
    }

    fun setClickEnable(enable: Boolean) {
        // Does nothing if the button is not found.
        findViewById<Button>(R.id.btn_ok)?.isEnabled = enable
    }

    private fun initView() {

        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            onClick?.onClick(it)
        }
        findViewById<ImageView>(R.id.operation_close).setOnClickListener {
            dismiss()
        }
    }

    private fun initWindows() {
        // Zero dimming and zero padding on the decor and content views let the layout cover the
        // whole screen. This runs after setContentView, so the content view already exists.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setDimAmount(0.0f)
        window?.decorView?.setPadding(0, 0, 0, 0)
        findViewById<ViewGroup>(android.R.id.content).setPadding(0, 0, 0, 0)
    }
}
