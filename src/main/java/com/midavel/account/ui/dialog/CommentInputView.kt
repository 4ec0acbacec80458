/*
 * A tappable comment-entry bar that opens a CommentReplyDialog for the post held in tid. A tap
 * goes through checkLogin, so the user can be taken through login first, while openReplyDialog
 * opens only if isLogin already holds and otherwise does nothing. showDialog refuses to open while
 * tid is still zero. Items the dialog returns are announced on the default EventBus as a
 * CommentReport and passed to invoke, so both other views and the owner of this bar learn of a new
 * comment.
 */
package com.midavel.account.ui.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.midavel.account.R
import com.midavel.account.bean.comment.CommentModel
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.manager.protocol.LoginEventReceiver
import com.midavel.account.manager.protocol.LoginFirst
import com.jalmetec.library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class CommentInputView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), LoginFirst {
    /**
     * Keeps the most recent dialog only so a second tap does not stack another one while it is
     * showing.
     */
    var dialog: CommentReplyDialog? = null
    /* 帖子id */
    var tid = 0L
    /**
     * Receives each comment item the reply dialog hands back.
     */
    var invoke: ((CommentModel.CommentItem) -> Unit)? = null

    override var loginEventReceiver: LoginEventReceiver? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_comment_input_view, this, true)

        findViewById<LinearLayout>(R.id.comment_item).apply {
            val drawable = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.color_262729))
                cornerRadius = 16f
            }
            background = drawable
        }

        setOnClickListener {
            // The application context is passed rather than the view's own context.
            checkLogin(context.applicationContext) {
                showDialog()
            }
        }

    }

    fun openReplyDialog() {
        if (isLogin())
            showDialog()
    }

    private fun showDialog() {
        // Zero is the unset default of tid, so the owner must assign the post id before any tap.
        if (tid == 0L) {
            ToastUtils.showLongToast("帖子id为0，检查入参")
            return
        }
        // A fresh dialog is built on every call unless one is already showing. When it returns an
        // item, the CommentReport event is posted before invoke runs.
        if (dialog?.isShowing == true) return
        dialog = CommentReplyDialog(
            context, tid, mRid = 0L, mTopRid = 0L
        ) { item ->
            val params = CommentReport(tid.toString(), "0", "post", "parent_comment")
            EventBus.getDefault().post(params)
            invoke?.invoke(item)
        }
        dialog?.apply {
            if (isShowing) return
            show()
        }
    }
}
