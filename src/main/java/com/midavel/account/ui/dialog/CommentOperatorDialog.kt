/*
 * Bottom-sheet dialog offering actions on a single comment: it shows the comment text, copies it
 * to the clipboard, deletes it (for the owner) or reports it (for anyone else), and opens a reply
 * dialog. Deleting goes through a confirmation dialog. Once confirmed, it posts a CommentReport
 * event, hands a DELETE-typed item to `invoke`, and then calls `deleteComment` off the main
 * thread, showing a toast with the result. Replying forwards the new item from the reply dialog to
 * `invoke` and posts a "reply" report. Every report is tagged "parent_comment" or "child_comment"
 * from `isMain`.
 */
package com.midavel.account.ui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.midavel.account.R
import com.midavel.account.bean.comment.CommentModel
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.CommentType
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.utils.dp
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * `tid`, `rid` and `mTopRid` identify the comment and are passed on to the delete, report and
 * reply dialogs. `invoke` receives either a synthetic item with only `rid`, `tid` and DELETE set,
 * or the item produced by the reply dialog.
 */
class CommentOperatorDialog(
    context: Context,
    val tid: Long = 0,
    private val rid: Long = 0,
    private val mTopRid: Long = 0,
    private val owner: Boolean = false,
    private val content: String = "",
    private val isMain: Boolean = true,
    private val user: CommentModel.CommentItem.User? = null,
    var invoke: ((CommentModel.CommentItem) -> Unit)? = null
) : Dialog(
        context,
        R.style.BottomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_operator_comment)

        // The eight radii are (x, y) pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Only the top two corners get 16dp, which suits a sheet anchored to the
        // screen bottom.
        findViewById<LinearLayout>(R.id.item).background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.color_262729))
            cornerRadii =
                floatArrayOf(16f.dp, 16f.dp, 16f.dp, 16f.dp, 0f, 0f, 0f, 0f)
        }

        findViewById<TextView>(R.id.tv_content).text = content

        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            // The copied text is read back from `tv_content`, so it is whatever `content` was set
            // to above.
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(
                    ClipData.newPlainText(
                            "logCopy",
                            findViewById<TextView>(R.id.tv_content).text.toString()))
            ToastUtils.showLongCustomToast("已复制到粘贴板")
            dismiss()
        }
        // The same view acts as either a delete or a report button, chosen by `owner`. The click
        // handler below branches on `owner` in the same way.
        findViewById<TextView>(R.id.tv_handle).text =
                if (owner) context.getString(R.string.comment_delete) else context.getString(
                        R.string.comment_report)
        findViewById<TextView>(R.id.tv_handle).setOnClickListener {
            if (owner) {
                // The confirmation callback gets a Boolean for confirm or cancel. This dialog is
                // dismissed in both cases.
                CommentDeleteDialog(context) {
                    dismiss()
                    if (it) {
                        val report = CommentReport(tid.toString(), rid.toString(), "delete", if (isMain) "parent_comment" else "child_comment")
                        EventBus.getDefault().post(report)
                        // The caller learns of the deletion before the server request runs, so the
                        // list can drop the item at once. A failed request only shows a toast and
                        // does not restore the item.
                        invoke?.invoke(
                                CommentModel.CommentItem(
                                        rid = rid,
                                        tid = tid,
                                        commentType = CommentType.DELETE))

                        // The variable is declared before assignment so that both result lambdas
                        // can dispose their own subscription.
                        var disposable: Disposable? = null
                        disposable = RetrofitManager.nbaApiService.deleteComment(rid)
                                .ioToMain().subscribe({
                                    ToastUtils.showLongCustomToast("删除评论成功")
                                    disposable?.dispose()
                                }, {
                                    ToastUtils.showLongCustomToast("删除评论失败")
                                    disposable?.dispose()
                                })
                    } else {
                        // A cancelled delete is still posted, as a "not_delete" action.
                        val report = CommentReport(tid.toString(), rid.toString(), "not_delete", if (isMain) "parent_comment" else "child_comment")
                        EventBus.getDefault().post(report)
                    }
                }.show()
            } else {
                // The report dialog is shown first and this dialog is closed afterwards; the
                // report is sent from that dialog, not from here.
                CommentReportDialog(context, rid, tid, isMain).show()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_reply).setOnClickListener {
            // This callback runs only when the reply dialog delivers a new item. This dialog is
            // dismissed right after opening it, regardless of the outcome.
            CommentReplyDialog(context, tid, rid, mTopRid, user) {
                invoke?.invoke(it)
                val report = CommentReport(tid.toString(), rid.toString(), "reply", if (isMain) "parent_comment" else "child_comment")
                EventBus.getDefault().post(report)
            }.show()
            dismiss()
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        // Sizing the window happens after `setContentView`. It makes the sheet full screen width,
        // content height, and pinned to the bottom.
        window?.run window@{
            attributes = attributes.apply {
                height = FrameLayout.LayoutParams.WRAP_CONTENT
                width = ScreenUtil.getScreenWidth(this@window.context)
                gravity = Gravity.BOTTOM
            }
        }
    }


}
