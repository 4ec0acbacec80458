/*
 * Shows a bottom-anchored input dialog for replying to a comment, sends the typed text through the
 * reply API and hands the caller a reply item built on the device. All setup happens in onCreate:
 * the window is sized, the keyboard is raised once the dialog is shown, a text watcher toggles the
 * placeholder and the character counter, and the send button runs the request. On success the
 * callback receives a CommentItem made from the typed text, the returned id, the signed-in user
 * and the reply target, and the dialog closes. On failure the button is restored and either a
 * toast is shown or, for one protocol error code, a WebJumpModel event is posted.
 */
package com.midavel.account.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.midavel.account.R
import com.midavel.account.bean.comment.CommentModel
import com.midavel.account.bean.comment.CommentType
import com.midavel.account.bean.comment.WebJumpModel
import com.midavel.account.manager.AccountManager
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.services.ApiClientError
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * tid and mRid are sent as the thread and parent ids of the reply, while mTopRid and user only
 * feed the item passed to invoke; user may be null, in which case the target fields fall back to
 * empty text and 0.
 */
class CommentReplyDialog(
    context: Context,
    val tid: Long = 0,
    private val mRid: Long = 0,
    private val mTopRid: Long = 0,
    private val user: CommentModel.CommentItem.User? = null,
    var invoke: ((CommentModel.CommentItem) -> Unit)? = null
) :
    Dialog(context, R.style.BottomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reply_comment)
        // Stretches the window to the full screen width with content height and pins it to the
        // bottom edge of the screen.
        window?.apply {
            attributes = attributes.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ScreenUtil.getScreenWidth(context)
                gravity = Gravity.BOTTOM
            }
        }
        // Focus is taken here so the keyboard request below has a focused field to attach to.
        findViewById<EditText>(R.id.et_content).requestFocus()
        setOnShowListener {
            // The keyboard is requested only after the dialog is shown and a further 100 ms have
            // passed, because the input method can attach to the field only once the window is on
            // screen.
            findViewById<EditText>(R.id.et_content).postDelayed({
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(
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
                // A null Editable counts as length 0, which brings back the placeholder icon and
                // hint.
                val length = s?.toString()?.length ?: 0
                if (length > 0) {
                    findViewById<ImageView>(R.id.ic_input).gone()
                    findViewById<TextView>(R.id.tv_content).gone()
                } else {
                    findViewById<ImageView>(R.id.ic_input).visible()
                    findViewById<TextView>(R.id.tv_content).visible()
                }
                // The counter appears only past 50 characters: typing the 51st shows "51/100",
                // while 50 or fewer hides it again.
                if (length > 50) {
                    findViewById<TextView>(R.id.tv_input_num).visible()
                    val sb = s?.length?.toString() + "/100"
                    findViewById<TextView>(R.id.tv_input_num).text = sb.toString()
                } else {
                    findViewById<TextView>(R.id.tv_input_num).gone()
                }
            }

        })
        // An empty field does nothing; while the request runs, the button shows the loading text
        // and is disabled, so further taps cannot start a second request.
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            var disposable: Disposable? = null
            val text = findViewById<EditText>(R.id.et_content).text
            if (text.isEmpty()) {
                return@setOnClickListener
            }
            findViewById<TextView>(R.id.tv_send).text =
                context.getString(R.string.comment_send_loading)
            findViewById<TextView>(R.id.tv_send).isEnabled = false
            findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
            disposable =
                RetrofitManager.nbaApiService.replyComment(
                    findViewById<EditText>(R.id.et_content).text.toString(),
                    tid = tid,
                    parentRid = mRid
                ).ioToMain().subscribe({ result ->
                    val rid = result.getString("data")
                    // The server's "data" string becomes rid, and a missing or non-numeric value
                    // gives rid 0. The posting user comes from AccountManager's current userInfo,
                    // and a non-numeric userId becomes a null id.
                    invoke?.invoke(
                        CommentModel.CommentItem(
                            findViewById<EditText>(R.id.et_content).text.toString(),
                            System.currentTimeMillis(),
                            parentRid = mRid,
                            rid = rid?.toLongOrNull() ?: 0,
                            tid = tid,
                            topRid = mTopRid,
                            commentType = CommentType.REPLY,
                            user = CommentModel.CommentItem.User(
                                avatar = AccountManager.getInstance().userInfo.avatar,
                                id = AccountManager.getInstance().userInfo.userId?.toLongOrNull(),
                                nickname = AccountManager.getInstance().userInfo.nickName
                            ),
                            toUser = CommentModel.CommentItem.ToUser(
                                avatar = user?.avatar ?: "",
                                id = user?.id ?: 0,
                                nickname = user?.nickname ?: "",
                                type = user?.type ?: 0,
                            ),
                        )
                    )
                    // Resets the button and spinner, releases the subscription, closes the dialog
                    // and confirms with a toast, in that order.
                    findViewById<TextView>(R.id.tv_send).text =
                        context.getString(R.string.comment_send)
                    findViewById<TextView>(R.id.tv_send).isEnabled = true
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    disposable?.dispose()
                    dismiss()
                    ToastUtils.showLongCustomToast(context.getString(R.string.comment_send_success))
                }, {
                    findViewById<TextView>(R.id.tv_send).text =
                        context.getString(R.string.comment_send)
                    findViewById<TextView>(R.id.tv_send).isEnabled = true
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    // A ProtocolErrorCode with code 101010 closes the dialog and posts a
                    // WebJumpModel carrying the thread id for an EventBus subscriber. Every other
                    // failure, including non-protocol errors, leaves the dialog open with the
                    // typed text kept and shows a failure toast.
                    if (it is ApiClientError.ProtocolErrorCode && it.code == 101010) {
                        dismiss()
                        EventBus.getDefault().post(
                            WebJumpModel(
                                "https://app.example/bbs/exam",
                                tid.toString()
                            )
                        )
                    } else {
                        ToastUtils.showLongCustomToast(context.getString(R.string.comment_send_fail))
                    }
                    disposable?.dispose()
                })

        }

        // 输入框
        val editText = findViewById<EditText>(R.id.et_content)
        // Both backgrounds are built in code as filled shapes with 8 dp rounded corners, replacing
        // whatever background the layout gave these views.
        val editTextDrawable = GradientDrawable()
        editTextDrawable.setColor(ContextCompat.getColor(context, R.color.color_262729))
        editTextDrawable.cornerRadius = 8f.dp
        editText.background = editTextDrawable
        // 发送按钮
        val button =findViewById<TextView>(R.id.tv_send)
        val buttonDrawable = GradientDrawable()
        buttonDrawable.setColor(ContextCompat.getColor(context, R.color.color_D6AF3C))
        buttonDrawable.cornerRadius = 8f.dp
        button.background = buttonDrawable
    }
}
