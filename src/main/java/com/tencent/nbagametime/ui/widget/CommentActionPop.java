/*
 * A popup with reply, report-or-delete and copy actions for one comment. show binds the comment,
 * its list position and its sub-reply flag to the actions. It turns report into delete when the
 * comment's userid equals the stored "pref_user_id". Reply, report and delete post an EventBus
 * event for whoever handles replies: EventReplyClick, EventReplyReport or EventReplyDelete.
 * Deleting a sub-reply first goes through a reused confirmation dialog, and copy puts the comment
 * text on the clipboard. The static dismissGuard is set when a popup shows and cleared when one is
 * dismissed, and all instances share it.
 */
package com.tencent.nbagametime.ui.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.widget.RelativePopupWindow;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.event.EventReplyClick;
import com.tencent.nbagametime.model.event.EventReplyDelete;
import com.tencent.nbagametime.model.event.EventReplyReport;

import org.greenrobot.eventbus.EventBus;

public class CommentActionPop extends RelativePopupWindow {
    /**
     * Static, so any class can read it; it is true from a show until the next dismiss.
     */
    public static boolean dismissGuard;
    private View clickedView;
    private Context context;
    private TextView copyView;
    private Dialog deleteDialog;
    /**
     * Set by show, and it decides whether the report action reports or deletes.
     */
    private boolean isOwnComment;
    private boolean isSubReply;
    private TextView reportView;
    /**
     * The layout's original report text, kept so show can restore it after a delete label was set
     * for a previous comment.
     */
    private CharSequence reportLabel;
    private TextView replyView;
    private LComment.Comment comment = null;
    /**
     * Stays -1 until show sets it, and is passed in every posted event.
     */
    private int position = -1;

    public CommentActionPop(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    @Override
    public int getHeight() {
        // Returns the content view's laid-out height, which Android reports as 0 before layout.
        return getContentView().getHeight();
    }

    private void initViews() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.pop_comment_action, null);
        setContentView(inflate);
        this.replyView = (TextView) inflate.findViewById(R.id.tv_reply);
        this.reportView = (TextView) inflate.findViewById(R.id.tv_report);
        this.reportLabel = this.reportView.getText();
        this.copyView = (TextView) inflate.findViewById(R.id.tv_copy);
        // The width is 128dp in pixels, -2 is WRAP_CONTENT for the height, and ColorDrawable(0)
        // gives a transparent background.
        setWidth(DensityUtil.dip2px(this.context, 128));
        setHeight(-2);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        final ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.replyView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                // The popup closes before the event is posted, and the comment comes from the tag
                // that show set on the view.
                CommentActionPop.this.dismiss();
                EventBus.getDefault().post(new EventReplyClick(CommentActionPop.this.position, (LComment.Comment) view.getTag(), CommentActionPop.this.isSubReply));
            }
        });
        setOnShowListener(() -> enableDismissGuard());
        setOnDismissListener(() -> clearDismissGuard());
        this.reportView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                CommentActionPop.this.dismiss();
                // All three outcomes below happen only when requireLogin returns true.
                if (LoginManager.getInstance().requireLogin(CommentActionPop.this.context)) {
                    final LComment.Comment comment = (LComment.Comment) view.getTag();
                    if (CommentActionPop.this.isOwnComment) {
                        // Deleting a sub-reply asks for confirmation first
                        if (CommentActionPop.this.isSubReply) {
                            // The dialog is built once and reused. Its confirm handler reads
                            // this.comment and this.position at click time, so it deletes whatever
                            // show bound last.
                            if (CommentActionPop.this.deleteDialog == null) {
                                CommentActionPop commentActionPop = CommentActionPop.this;
                                Context context = CommentActionPop.this.context;
                                String title = CommentActionPop.this.context.getString(R.string.label_hint);
                                String message = CommentActionPop.this.context.getString(R.string.hint_delete_confirm);
                                ThrottleFirstClickListener throttleFirstClickListener = new ThrottleFirstClickListener() {
                                    @Override
                                    public void onThrottleClick(View view2) {
                                        CommentActionPop.this.deleteDialog.dismiss();
                                        EventBus.getDefault().post(new EventReplyDelete(CommentActionPop.this.position, CommentActionPop.this.comment, CommentActionPop.this.isSubReply));
                                    }
                                };
                                commentActionPop.deleteDialog = DialogUtil.INSTANCE.createCommonDialog(context, title, message, throttleFirstClickListener, null);
                            }
                            CommentActionPop.this.deleteDialog.show();
                            return;
                        }
                        // The user's own top-level comment is deleted without a confirmation
                        // dialog.
                        EventBus.getDefault().post(new EventReplyDelete(CommentActionPop.this.position, comment, CommentActionPop.this.isSubReply));
                        return;
                    }
                    // Comments by other users are reported.
                    EventBus.getDefault().post(new EventReplyReport(CommentActionPop.this.position, comment, CommentActionPop.this.isSubReply));
                }
            }
        });
        this.copyView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                CommentActionPop.this.clickedView = view;
                // The comment content is copied as plain text with a null label.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ((LComment.Comment) view.getTag()).content));
                ToastUtils.showShort(R.string.msg_copy_ok);
                CommentActionPop.this.dismiss();
            }
        });
    }

    /**
     * Static helpers used by the show and dismiss listeners to set the shared flag.
     */
    private static void enableDismissGuard() {
        dismissGuard = true;
    }

    private static void clearDismissGuard() {
        dismissGuard = false;
    }

    /**
     * position is the list position and isSubReply marks a sub-reply. Call this before the actions
     * are used, since their handlers depend on the tags and flags set here.
     */
    public void show(int position, LComment.Comment comment, boolean isSubReply) {
        this.isSubReply = isSubReply;
        this.position = position;
        this.comment = comment;
        // Read on each show, so a change of the logged-in user takes effect the next time the
        // popup opens.
        String userId = Prefs.with(this.context).getString("pref_user_id", "");
        this.reportView.setTag(comment);
        this.copyView.setTag(comment);
        this.replyView.setTag(comment);
        this.isOwnComment = false;
        // The label is reset every time because the same popup is reused for different comments.
        this.reportView.setText(this.reportLabel);
        // The report action turns into delete for the user's own comment
        if (TextUtils.equals(userId, comment.userid)) {
            this.isOwnComment = true;
            this.reportView.setText(R.string.label_action_delete);
        }
        // update() applies the new label and tags to a popup that may already be showing.
        update();
    }
}
