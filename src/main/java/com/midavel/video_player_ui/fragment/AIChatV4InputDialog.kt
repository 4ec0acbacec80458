/*
 * Bottom-anchored input dialog that posts the typed question through sendMsgV4. While the request
 * is pending, the send button is disabled and a progress bar is shown. On success, the typed text
 * goes to the invoke callback, the field is cleared and the dialog closes. On error, the dialog
 * stays open so the user can retry, and sendDisposable lets onStop cancel a request that is still
 * in flight.
 */
package com.midavel.video_player_ui.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.services.toRequestBody
import com.midavel.apiservice.tools.ioToMain
import com.midavel.video_player_ui.R
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.disposables.Disposable

/**
 * [Function] :输入问题弹窗
 */
class AIChatV4InputDialog(context: Context, private val invoke: (String) -> Unit) :
    Dialog(context, R.style.BottomDialog) {

    /**
     * Latest send subscription, replaced on each send and disposed in onStop.
     */
    private var sendDisposable: Disposable? = null

    /**
     * Disposes before stopping so a late response cannot touch the views or call invoke after the
     * dialog has stopped.
     */
    override fun onStop() {
        sendDisposable?.dispose()
        sendDisposable = null
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ai_chat_v4_input)
        window?.let {
            // Full screen width, content height, pinned to the bottom with the background dimmed
            // by half.
            it.attributes = it.attributes.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ScreenUtil.getScreenWidth(it.context)
                dimAmount = 0.5f
                gravity = Gravity.BOTTOM
            }
        }
        // Any failure to load or start the frame animation is swallowed, and the dialog works
        // without it.
        try {


            findViewById<ImageView>(R.id.iv_shurukuang_animatioin).setImageResource(R.drawable.ai_chat_v4_duihuakuang_drawable)
            var  ad = findViewById<ImageView>(R.id.iv_shurukuang_animatioin).drawable as? AnimationDrawable
            ad?.start()
        }catch (_:Exception)
        {

        }

        /// 设置可以唤起键盘
        findViewById<EditText>(R.id.et_content).requestFocus()

        findViewById<ConstraintLayout>(R.id.item).setOnClickListener {
            dismiss()
        }
        setOnShowListener {
            // Waits 100 ms after the dialog shows before asking for the keyboard.
            findViewById<EditText>(R.id.et_content).postDelayed({
                val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputManager?.showSoftInput(findViewById(R.id.et_content), InputMethodManager.SHOW_IMPLICIT)
            },100)

        }

        findViewById<ImageView>(R.id.iv_send).setOnClickListener {
            // isNullOrBlank already covers the empty case, so whitespace-only input such as "  "
            // is rejected with a toast and nothing is sent.
            if (findViewById<EditText>(R.id.et_content).text.isNullOrEmpty() || findViewById<EditText>(R.id.et_content).text.isNullOrBlank()) {
                ToastUtils.showLongToast("你没有输入任何内容哦~")
                return@setOnClickListener;
            }
            // Disabling blocks repeated sends while a request is pending; both callbacks below
            // re-enable it.
            findViewById<ImageView>(R.id.iv_send).isEnabled = false
            findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
            var param = mutableMapOf<String, Any?>().apply {
                put("text", findViewById<EditText>(R.id.et_content).text.toString())
            }
            val body = param.toRequestBody()
            // Declared before subscribing so both callbacks can dispose the subscription they
            // belong to.
            var disposable: Disposable? = null

            var call =
                RetrofitManager.newNbaRetrofitAPI.sendMsgV4(body)
            disposable = call.ioToMain().subscribe(
                {
                    findViewById<ImageView>(R.id.iv_send).isEnabled = true
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    // The text is read before the field is cleared, so the callback receives
                    // exactly what was sent.
                    invoke.invoke(findViewById<EditText>(R.id.et_content).text.toString());
                    findViewById<EditText>(R.id.et_content).setText("")
                    disposable?.dispose()
                    dismiss()
                },
                {
                    findViewById<ImageView>(R.id.iv_send).isEnabled = true
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    // Only HTTP error code 201104 shows the server's own message; every other
                    // error shows a generic failure toast.
                    if (it is ApiClientError.HttpErrorCode && it.code == 201104) {
                        ToastUtils.showLongToast(it.message.toString())
                    } else {
                        ToastUtils.showLongToast("发送失败")
                    }
                    disposable?.dispose()
                }
            )
            // Stored so onStop can cancel this request if the dialog stops before a response
            // arrives.
            sendDisposable = disposable

        }
    }
}
