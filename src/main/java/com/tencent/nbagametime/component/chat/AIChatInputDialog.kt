/*
 * A full-height dialog anchored to the bottom of the screen with one text field. It posts the
 * typed text to the sendMsg endpoint and, only after the server accepts it, hands the text to the
 * invoke callback, clears the field and closes. onCreate does all the work: it lays out the
 * window, starts an optional animated background, and focuses the field. It then shows the
 * keyboard once the dialog appears, toggles the send icon as text changes, and runs the send
 * request. While a request is pending, the send icon is disabled and a progress bar is shown; both
 * are restored on success and on error. Tapping the root item layout closes the dialog without
 * sending.
 */
package com.tencent.nbagametime.component.chat

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import io.reactivex.disposables.Disposable

/**
 * invoke receives the sent text only from the success callback, so it is never called when the
 * request fails or the field is empty.
 */
class AIChatInputDialog(context: Context, private val invoke: (msg: String) -> Unit) :
    Dialog(context, R.style.BottomDialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ai_chat_input)
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.apply {
            height = WindowManager.LayoutParams.MATCH_PARENT
            // Width is the screen width in pixels, height fills the parent and gravity is bottom,
            // so the panel covers the screen from the bottom with a 0.2 dim behind it.
            width = ScreenUtil.getScreenWidth(dialogWindow.context)
            dimAmount = 0.2f
            gravity = Gravity.BOTTOM
        }
        dialogWindow?.apply {
            // Assigning attributes back is what makes the window take the edited params.
            attributes = lp
        }

        // Any exception while loading or starting the animated background is caught and ignored,
        // so the dialog still opens without it.
        try {
            (findViewById<ImageView>(R.id.iv_shurukuang_animatioin)?.run {
                setImageResource(R.drawable.ai_chat_duihuakuang_drawable)
                (drawable as? AnimationDrawable)?.start()
            })
        } catch (e: Exception) {

        }
        // Focus is set here, but the keyboard is only requested from the show listener once the
        // dialog is visible.
        findViewById<EditText>(R.id.et_content).requestFocus()
        findViewById<ConstraintLayout>(R.id.item).setOnClickListener {
            dismiss()
        }
        // The 100 ms delay after showing gives the field time to be attached before showSoftInput
        // is called.
        setOnShowListener {
            //弹出输入法
            findViewById<EditText>(R.id.et_content).postDelayed({
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                    findViewById<EditText>(R.id.et_content),
                    InputMethodManager.SHOW_IMPLICIT
                )
            }, 100)
        }

        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // With one or more characters the send icon appears and the bottom padding grows
                // to 32dp; when the field is emptied the icon is hidden and the bottom padding
                // returns to 12dp.
                if ((s?.toString()?.length ?: 0) > 0) {
                    findViewById<ImageView>(R.id.iv_send).visible()
                    findViewById<EditText>(R.id.et_content).setPadding(
                        16.dp,
                        12.dp,
                        8.dp,
                        32.dp
                    )
                } else {
                    findViewById<ImageView>(R.id.iv_send).gone()
                    findViewById<EditText>(R.id.et_content).setPadding(
                        16.dp,
                        12.dp,
                        8.dp,
                        12.dp
                    )
                }
            }
        })

        findViewById<ImageView>(R.id.iv_send).setOnClickListener {
            val text = findViewById<EditText>(R.id.et_content).text
            // An empty field sends nothing; the icon is normally hidden in that state anyway.
            if (text.isEmpty()) return@setOnClickListener
            // Disabling the icon until a response arrives keeps a second tap from starting another
            // request.
            findViewById<ImageView>(R.id.iv_send).isEnabled = false
            findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
            // The request body is a one-entry map under the key "text".
            val requestBody = mutableMapOf("text" to findViewById<EditText>(R.id.et_content).text.toString()).toRequestBody()
            // The variable is declared before the subscription so both callbacks can dispose of
            // it; the null-safe calls cover the case where it is not yet assigned.
            var disposable: Disposable? = null
            disposable = RetrofitManager.newNbaRetrofitAPI.sendMsg(requestBody).ioToMain()
                .subscribe({
                    findViewById<ImageView>(R.id.iv_send).isEnabled = true
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    // The text is read again here, after the response and before the field is
                    // cleared.
                    invoke(findViewById<EditText>(R.id.et_content).text.toString())
                    findViewById<EditText>(R.id.et_content).setText("")
                    disposable?.dispose()
                    dismiss()
                }, { e ->
                    if (e is ApiClientError.HttpErrorCode && e.code == 201104) {
                        ToastUtils.showLongToast(e.message.toString())
                    } else {
                        ToastUtils.showLongToast("发送失败")
                    }
                    findViewById<ImageView>(R.id.iv_send).isEnabled = true
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    disposable?.dispose()
                })
        }

    }
}
