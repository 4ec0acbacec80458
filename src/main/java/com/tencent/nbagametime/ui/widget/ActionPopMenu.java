/*
 * A popup menu with reply, delete-or-report and copy buttons that acts on whichever Comment or
 * Reply was last bound to it. Callers bind an item with bindComment or bindReply, which tag every
 * button with it and choose the primary label, and set the list position with setCommentPosition
 * or setReplyPosition. Click handlers read the tag back and either post an EventBus event carrying
 * that position or copy the text to the clipboard, then dismiss the popup. Deleting a Comment
 * first asks for confirmation in a dialog, while a Reply is deleted straight away. The layout is
 * measured once at construction so callers can place the popup.
 */
package com.tencent.nbagametime.ui.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentDeleteClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentReplyClick;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentReportClick;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.Toastor;

import org.greenrobot.eventbus.EventBus;

public class ActionPopMenu extends PopupWindow {

    private Context context;
    private View menuView;
    private TextView replyButton;
    private TextView primaryButton;
    private TextView copyButton;
    /**
     * Taken once in initViews from an unconstrained measure of the inflated layout, before any
     * bind changes a label; public so callers can use it when positioning.
     */
    public int measuredHeight;
    public int measuredWidth;
    /**
     * Kept in a field so onDeleteConfirmed can dismiss it; replaced each time a Comment delete is
     * requested.
     */
    private Dialog confirmDialog;
    private ClipboardManager clipboardManager;
    /**
     * Shared by setCommentPosition and setReplyPosition; every posted event carries the value from
     * whichever was called last, or 0 if neither was.
     */
    private int position;
    /**
     * The primary button's inflated text, captured before any bind so it can be put back when the
     * viewer is not the author.
     */
    private CharSequence reportLabel;

    public ActionPopMenu(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        menuView = LayoutInflater.from(context).inflate(R.layout.comment_action_menu_layout, null);
        setContentView(menuView);
        // Fixed width of 128dp converted to pixels; the height wraps the content.
        setWidth(DensityUtil.dpToPx(context, 128));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a non-null transparent background lets
        // touches outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measuring with UNSPECIFIED before the popup is shown gives the layout's natural size for
        // the public measured fields.
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        measuredHeight = menuView.getMeasuredHeight();
        measuredWidth = menuView.getMeasuredWidth();
        replyButton = (TextView) menuView.findViewById(R.id.tv_reply);
        primaryButton = (TextView) menuView.findViewById(R.id.tv_report);
        reportLabel = primaryButton.getText();
        copyButton = (TextView) menuView.findViewById(R.id.tv_copy);
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        replyButton.setOnClickListener(v -> onReplyClick(v));
        primaryButton.setOnClickListener(v -> onDeleteOrReportClick(v));
        copyButton.setOnClickListener(v -> onCopyClick(v));
    }

    /**
     * The tag chooses the event: a Comment posts EventCommentClick and a Reply posts
     * EventCommentReplyClick; any other tag posts nothing, but the popup is still dismissed.
     */
    final void onReplyClick(View view) {
        Object object = view.getTag();
        if (object instanceof CommentRes.Comment) {
            EventBus.getDefault().post(new EventCommentClick(position, (CommentRes.Comment) object));
        } else if (object instanceof CommentRes.Reply) {
            EventBus.getDefault().post(new EventCommentReplyClick(position, (CommentRes.Reply) object));
        }
        ActionPopMenu.this.dismiss();
    }

    /**
     * Delete or report is decided by comparing the button's current text with the delete string,
     * which is the label bindComment or bindReply chose.
     */
    final void onDeleteOrReportClick(View view) {
        Object object = view.getTag();
        final String delete = context.getString(R.string.label_action_delete);
        String label = primaryButton.getText().toString();
        if (TextUtils.equals(label, delete)) {
            if (object instanceof CommentRes.Comment) {
                // A Comment delete waits for the dialog's confirm button; the popup itself is
                // dismissed below at once while the dialog stays up.
                confirmDialog = DialogUtil.INSTANCE.createCommonDialog(context,
                        context.getString(R.string.l_confirm_dialog_title),
                        context.getString(R.string.msg_delete_the_comment),
                        v -> onDeleteConfirmed(object, v),
                        null);
                confirmDialog.show();
            } else if (object instanceof CommentRes.Reply) {
                // A Reply is wrapped in a new Comment carrying only its id and targetid, because
                // the delete event takes a Comment; other fields keep their defaults.
                CommentRes.Comment comment = new CommentRes.Comment();
                comment.id = ((CommentRes.Reply) object).id;
                comment.targetid = ((CommentRes.Reply) object).targetid;
                EventBus.getDefault().post(new EventCommentDeleteClick(position, comment));
            }
        } else {
            if (object instanceof CommentRes.Comment) {
                EventBus.getDefault().post(new EventCommentReportClick(position, (CommentRes.Comment) object));
            } else if (object instanceof CommentRes.Reply) {
                // The same id and targetid wrapping as the delete path, here for the report event.
                CommentRes.Comment comment = new CommentRes.Comment();
                comment.id = ((CommentRes.Reply) object).id;
                comment.targetid = ((CommentRes.Reply) object).targetid;
                EventBus.getDefault().post(new EventCommentReportClick(position, comment));
            }
        }
        ActionPopMenu.this.dismiss();
    }

    /**
     * Runs from the dialog's confirm button; the cast to Comment holds because only the Comment
     * branch builds this dialog.
     */
    private void onDeleteConfirmed(Object object, View v) {
        EventBus.getDefault().post(new EventCommentDeleteClick(position, (CommentRes.Comment) object));
        confirmDialog.dismiss();
    }

    /**
     * Copies Comment.content or Reply.words as plain text with a null label, then shows a toast
     * and closes the popup.
     */
    private void onCopyClick(View view) {
        Object object = view.getTag();
        if (object instanceof CommentRes.Comment) {
            ClipData clipData = ClipData.newPlainText(null, ((CommentRes.Comment) object).content);
            clipboardManager.setPrimaryClip(clipData);
        } else if (object instanceof CommentRes.Reply) {
            ClipData clipData = ClipData.newPlainText(null, ((CommentRes.Reply) object).words);
            clipboardManager.setPrimaryClip(clipData);
        }

        Toastor.showShort(
                context.getString(R.string.msg_copy_ok));
        ActionPopMenu.this.dismiss();
    }

    /**
     * Stores only the position; pair it with bindComment, which sets the tags the click handlers
     * read.
     */
    public void setCommentPosition(int position, CommentRes.Comment comment) {
        this.position = position;
    }

    /**
     * The primary button becomes delete when the stored USERID equals the author's id; otherwise
     * it gets back the layout's original label.
     */
    public void bindComment(CommentRes.Comment comment) {
        String uid = Prefs.getInstance(context).getString("USERID", "");
        primaryButton.setTag(comment);
        copyButton.setTag(comment);
        replyButton.setTag(comment);
        if (TextUtils.equals(uid, comment.userid )) {
            primaryButton.setText(R.string.label_action_delete);
        } else {
            primaryButton.setText(reportLabel);
        }

        // update() refreshes the popup if it is already showing, so the new label takes effect.
        update();
    }

    /**
     * Same as bindComment, but the author check compares the stored USERID with reply.fromUid.
     */
    public void bindReply(CommentRes.Reply reply) {
        String uid = Prefs.getInstance(context).getString("USERID", "");
        primaryButton.setTag(reply);
        copyButton.setTag(reply);
        replyButton.setTag(reply);
        if (TextUtils.equals(uid, reply.fromUid)) {
            primaryButton.setText(R.string.label_action_delete);
        } else {
            primaryButton.setText(reportLabel);
        }
        update();
    }

    /**
     * Writes the same position field as setCommentPosition.
     */
    public void setReplyPosition(int position, CommentRes.Reply reply) {
        this.position = position;
    }
}
