/*
 * Static helpers that keep a comment section's flat row list in step with what the user publishes
 * or deletes. Rows hold a head, a Label with a count, top-level Comment rows each followed by
 * their Reply rows and possibly a More row, and possibly a trailing Empty placeholder. addComment,
 * postReply, postFirstReply and deleteComment edit that list in place and update counts and first-
 * and last-row flags. createInputDialog and onSendClick start a publish through the presenter.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.ui.adapter.multitype.ItemContent;
import com.tencent.nbagametime.ui.adapter.multitype.MultiTypeAdapter;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItem;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItemFactory;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.LHeadContent;
import com.tencent.nbagametime.ui.tab.latest.detail.LDetailContract;
import com.tencent.nbagametime.ui.tab.latest.detail.LPublishCommentPresenter;
import com.tencent.nbagametime.ui.widget.InputDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentUtil {

    /**
     * Set to the most recent reply inserted by postReply or postFirstReply. It is static, so every
     * caller of these helpers shares it.
     */
    public static CommentRes.Reply lastReply;

    public static void addComment(Context context,
                                  LatestBean.Item mItem,
                                  PublishCommentRes res,
                                  List<TypeItem> mList,
                                  MultiTypeAdapter mAdapter,
                                  TypeItemFactory mFactory) {
        // With at most one row there is no comment section yet. A head for the item is added
        // unless row 0 already is one, followed by a latest-comment label with count 0.
        if (mList.size() <= 1) {
            if (!(mList.get(0)
                    .content instanceof LHeadContent)) {
                mList.add(mFactory.create(new LHeadContent(mItem)));
            }
            CommentRes.Label label = new CommentRes.Label();
            label.name = context.getString(R.string.label_latest_comment);
            label.num = "0";
            mList.add(mFactory.create(label));
        }
        // Builds the new top-level row from the server response, with up starting at 0.
        CommentRes.Comment comment = new CommentRes.Comment();
        comment.content = res.data.content;
        comment.type = "comment";
        comment.rootid = res.data.rootid;
        comment.up = 0;
        comment.id = res.data.commentid;
        comment.time = res.data.time;
        comment.parent = res.data.parent;
        comment.targetid = res.data.targetid;
        comment.userid = res.data.userid;
        comment.userInfo = res.data.userinfo;
        // If no latest-comment label is found, insert stays 0 and the comment goes to the very top
        // of the list.
        int insert = 0;
        for (int index = 0; index < mList.size(); ++index) {
            ItemContent item = mList.get(index)
                    .content;
            if (item instanceof CommentRes.Label) {
                // Labels whose name does not start with the latest-comment string are skipped, so
                // the counts of other sections stay unchanged.
                if (!((CommentRes.Label) item).name.startsWith(context.getString(R.string.label_latest_comment))) {
                    continue;
                }
                String num = ((CommentRes.Label) item).num;
                // num must be decimal text, or parseLong throws. Example: a label just created
                // with 0 behind a head row sees list size 2, so it becomes 1.
                if (!TextUtils.isEmpty(num) && mList.size() != 1) {
                    ((CommentRes.Label) item).num = String.valueOf(Long.parseLong(num) + 1);
                }
                // The comment goes directly under the label, so the newest comment is shown first.
                insert = index + 1;
                break;
            }
        }
        mList.add(insert, mFactory.create(comment));
        mAdapter.notifyDataSetChanged();
    }

    public static void postReply(InputDialog inputDialog,
                                 List<TypeItem> mList,
                                 PublishCommentRes res,
                                 int insert,
                                 MultiTypeAdapter mAdapter,
                                 TypeItemFactory mFactory            ) {
        // Nothing happens unless the user is logged in; in that case the dialog stays open with
        // its input.
        if (LoginManager.getInstance(inputDialog.getContext())
                .isNbaLogin()) {
            // The trailing Empty placeholder is removed first, so the last-row checks below see
            // only real rows.
            removeEmptyItem(mList);
            CommentRes.Reply reply = new CommentRes.Reply();
            reply.id = res.data.commentid;
            reply.targetid = res.data.targetid;
            reply.parentId = res.data.parent;
            reply.rootId = res.data.rootid;
            reply.userInfo = res.data.userinfo;
            reply.pUserInfo = res.data.puserinfo;
            reply.fromUid = res.data.userid;
            reply.fromName = reply.userInfo.nick;
            reply.words = res.data.content;
            // The response must carry both userinfo and puserinfo, because their nick fields are
            // read.
            reply.toName = res.data.puserinfo.nick;
            // insert is the index of the row being replied to. If that row is a reply, it stops
            // being the last row of its thread.
            ItemContent parentItem = mList.get(insert)
                    .content;
            if (parentItem instanceof CommentRes.Reply) {
                ((CommentRes.Reply) parentItem).isLastRow = false;
            }
            boolean inserted = false;
            // When the replied row is not the final row, the reply goes where its thread ends.
            // That spot is found by scanning to the next top-level Comment and checking the row
            // just before it.
            if (insert != mList.size() - 1) {
                // insert the reply right before the next top-level comment
                for (int index = insert + 1; index < mList.size(); ++index) {
                    if (!(mList.get(index)
                            .content instanceof CommentRes.Comment)) {
                        continue;
                    }
                    ItemContent item = mList.get(index - 1)
                            .content;
                    // A More row ends this thread: the reply goes right before it, and its hidden
                    // count rises by one, for example from 5 to 6.
                    if (item instanceof CommentRes.More) {
                        insert = index - 1;
                        String hideReplyNum = ((CommentRes.More) item).hideReplyNum;
                        ((CommentRes.More) item).hideReplyNum = String.valueOf(Long.parseLong(hideReplyNum) + 1);
                    } else if (item instanceof CommentRes.Reply) {
                        ((CommentRes.Reply) item).isLastRow = false;
                        // The thread's previous last reply hands the last-row flag to the new one.
                        // Example: with Comment A at 2, its reply at 3, Comment B at 4 and insert
                        // 2, the new reply lands at 4.
                        reply.isLastRow = true;
                        insert = index;
                    } else if (item instanceof CommentRes.Comment) {
                        // The row before the next comment is the replied comment itself, so it had
                        // no replies and the new one is both its first and last row.
                        reply.isFistRow = true;
                        reply.isLastRow = true;
                        insert = index;
                    }
                    inserted = true;
                    break;
                }
                // No later comment exists, so the thread runs to the list end and the final row
                // decides placement. If that row is neither More nor Reply, insert keeps its given
                // value.
                if (!inserted) {
                    ItemContent item = mList.get(mList.size() - 1)
                            .content;
                    if (item instanceof CommentRes.More) {
                        insert = mList.size() - 1;
                        String hideReplyNum = ((CommentRes.More) item).hideReplyNum;
                        ((CommentRes.More) item).hideReplyNum = String.valueOf(Long.parseLong(hideReplyNum) + 1);
                    } else if (item instanceof CommentRes.Reply) {
                        ((CommentRes.Reply) item).isLastRow = false;
                        reply.isLastRow = true;
                        insert = mList.size();
                    }
                }
            } else {
                // The replied row is the final row, so the reply is appended as the last row of
                // its thread.
                insert = mList.size();
                reply.isLastRow = true;
            }
            mList.add(insert, mFactory.create(reply));
            mAdapter.notifyDataSetChanged();
            // The list is changed before the dialog closes, and lastReply records the inserted
            // reply.
            lastReply = reply;
            inputDialog.dismiss();
            inputDialog.clearInput();
        }
    }

    /**
     * Places the reply the same way as postReply, with two differences. The replied row's last-row
     * flag is left as it is, and a reply appended at the list end is marked as both first and last
     * row.
     */
    public static void postFirstReply(InputDialog inputDialog,
                                      List<TypeItem> mList,
                                      PublishCommentRes res,
                                      int insert,
                                      MultiTypeAdapter mAdapter,
                                      TypeItemFactory mFactory) {
        if (LoginManager.getInstance(inputDialog.getContext())
                .isNbaLogin()) {
            removeEmptyItem(mList);
            CommentRes.Reply reply = new CommentRes.Reply();
            reply.userInfo = res.data.userinfo;
            reply.pUserInfo = res.data.puserinfo;
            reply.id = res.data.commentid;
            reply.targetid = res.data.targetid;
            reply.rootId = res.data.rootid;
            reply.parentId = res.data.parent;
            reply.fromName = reply.userInfo.nick;
            reply.words = res.data.content;
            reply.fromUid = res.data.userid;
            reply.toName = res.data.puserinfo.nick;
            boolean inserted = false;
            if (insert != mList.size() - 1) {
                // insert the reply right before the next top-level comment
                for (int index = insert + 1; index < mList.size(); ++index) {
                    if (!(mList.get(index)
                            .content instanceof CommentRes.Comment)) {
                        continue;
                    }
                    ItemContent item = mList.get(index - 1)
                            .content;
                    if (item instanceof CommentRes.More) {
                        insert = index - 1;
                        String hideReplyNum = ((CommentRes.More) item).hideReplyNum;
                        ((CommentRes.More) item).hideReplyNum = String.valueOf(Long.parseLong(hideReplyNum) + 1);
                    } else if (item instanceof CommentRes.Reply) {
                        ((CommentRes.Reply) item).isLastRow = false;
                        reply.isLastRow = true;
                        insert = index;
                    } else if (item instanceof CommentRes.Comment) {
                        reply.isFistRow = true;
                        reply.isLastRow = true;
                        insert = index;
                    }
                    inserted = true;
                    break;
                }
                if (!inserted) {
                    ItemContent item = mList.get(mList.size() - 1)
                            .content;
                    if (item instanceof CommentRes.More) {
                        insert = mList.size() - 1;
                        String hideReplyNum = ((CommentRes.More) item).hideReplyNum;
                        ((CommentRes.More) item).hideReplyNum = String.valueOf(Long.parseLong(hideReplyNum) + 1);
                    } else if (item instanceof CommentRes.Reply) {
                        ((CommentRes.Reply) item).isLastRow = false;
                        reply.isLastRow = true;
                        insert = mList.size();
                    }
                }
            } else {
                insert = mList.size();
                reply.isFistRow = true;
                reply.isLastRow = true;
            }
            mList.add(insert, mFactory.create(reply));
            mAdapter.notifyDataSetChanged();
            lastReply = reply;
            inputDialog.dismiss();
            inputDialog.clearInput();
        }
    }

    /**
     * Only the final row is checked, so at most one Empty placeholder is removed per call.
     */
    public static void removeEmptyItem(List<TypeItem> mList) {
        if (!ListUtil.isEmpty(mList)) {
            if (mList.get(mList.size() - 1)
                    .content instanceof CommentRes.Empty) {
                mList.remove(mList.size() - 1);
            }
        }
    }

    /**
     * Builds a dialog whose confirm button publishes the typed text as a comment on item; the
     * dialog is not shown here.
     */
    public static InputDialog createInputDialog(final Context context,
                                                final LPublishCommentPresenter presenter,
                                                final LatestBean.Item item,
                                                ViewPager vpMain) {
        final InputDialog inputDialog = new InputDialog(context);
        inputDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSendClick(context, inputDialog, presenter, item, view);
            }
        });
        return inputDialog;
    }

    /**
     * Publishes only when requireLogin returns true and the input is neither null nor empty; text
     * made only of spaces still passes.
     */
    static void onSendClick(Context context, InputDialog inputDialog, LPublishCommentPresenter presenter, LatestBean.Item bItem, View view) {
        if (LoginManager.getInstance(context)
                .requireLogin(context)) {
            if (!TextUtils.isEmpty(inputDialog.getInputText())) {
                presenter.publishComment(bItem.commentId, inputDialog.getInputText());
            }
        }
    }

    /**
     * Removes the row at index and, for a top-level comment, every row of its thread. Nothing here
     * notifies an adapter of the change.
     */
    public static void deleteComment(List<TypeItem> mList,
                                     int index,
                                     LatestBean.Item item,
                                     LDetailContract.CView mView) {
        if (mList.get(index)
                .content instanceof CommentRes.Reply) {
            // A reply is removed on its own, with no event posted and no count changed; the
            // neighbouring rows keep their first- and last-row flags.
            mList.remove(index);
        } else {
            // Any row that is not a reply posts an EventFCPlus with -1 and the item's newsId.
            EventBus.getDefault()
                    .post(new EventFCPlus(-1, item.newsId, EventFCPlus.TYPE_COMMENT));
            // With exactly 3 rows, the view is asked to show its empty state, and the list is not
            // changed here.
            if (mList.size() == 3) {
                mView.showEmptyComment();
            } else {
                // The thread ends before the next top-level Comment, or at the list end if there
                // is none.
                int nextReplyIndex = mList.size();
                for (int i = index + 1; i < mList.size(); ++i) {
                    if (mList.get(i)
                            .content instanceof CommentRes.Comment) {
                        nextReplyIndex = i;
                        break;
                    }
                }
                // Removing at the same index again and again deletes the whole thread. Example:
                // index 4 with the next comment at 7 removes the rows at 4, 5 and 6.
                for (int i = 0; i < nextReplyIndex - index; ++i) {
                    mList.remove(index);
                }
                // Walks back from the removed thread's position to the nearest Label and lowers
                // its count by one; row 0 is never checked.
                for (int i = Math.min(index, mList.size() - 1); i > 0; --i) {
                    TypeItem row = mList.get(i);
                    if (row.content instanceof CommentRes.Label) {
                        String labelNum = ((CommentRes.Label) row.content).num;
                        if (!TextUtils.isEmpty(labelNum)) {
                            long num = Long.parseLong(labelNum);
                            ((CommentRes.Label) row.content).num = String.valueOf(num - 1);
                        }
                        break;
                    }
                }
                return;
            }
        }
    }
}
