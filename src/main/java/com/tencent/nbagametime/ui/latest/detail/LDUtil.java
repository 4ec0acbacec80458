/*
 * Keeps a flat multitype Items list of comment rows consistent when a comment is added or deleted,
 * then asks the adapter to redraw. Rows are told apart at runtime. LComment.Comment rows are
 * top-level when classType is Comment.class and replies when it is Comment.REPLY.class. A Comment
 * whose type is "more" carries an allNum count, LItem.SectionLabel rows carry a num count, and the
 * list may end with an LComment.Status row. Both insert and remove rewrite the
 * isFirstRow/isLastRow flags of neighbouring rows and adjust those counts, so indexes passed in
 * must come from the same Items the adapter shows.
 */
package com.tencent.nbagametime.ui.latest.detail;

import android.text.TextUtils;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.LItem;

import me.drakeet.multitype.Items;

public class LDUtil {

    /**
     * Only the last row is touched, and only when it is an LComment.Status; otherwise nothing
     * changes and no notify is sent. The list must not be empty, or items.get(-1) throws. The set
     * writes back the same object, so the redraw comes from notifyItemChanged on that last index.
     */
    public static void updateStatus(Items items, BaseRvAdapter adapter, boolean showProgress, boolean showEmpty, boolean showError) {
        Object oStatus = items.get(items.size() - 1);
        if (oStatus instanceof LComment.Status) {
            LComment.Status status = (LComment.Status) oStatus;
            status.showProgress = showProgress;
            status.showEmpty = showEmpty;
            status.showError = showError;
            items.set(items.size() - 1, oStatus);
            adapter.notifyItemChanged(items.size() - 1);
        }
    }

    /**
     * Returns the index where insert now sits, or -1 when targetIdx is -1, when the next row is
     * neither a Comment nor a SectionLabel, or when it is a Comment of another classType. When
     * allFirstRow is true the target's flags are left alone and insert is flagged as a first row
     * instead.
     */
    public static int insertComment(LComment.Comment insert, int targetIdx, Items items, boolean allFirstRow, BaseRvAdapter adapter, boolean absoluteFirst) {
        int position;
        if (targetIdx == -1) {
            return -1;
        } else {
            // The row at index 0 is never displaced; the row pushed down from 1 loses isFirstRow
            // so only the new row opens the block. The list needs at least two rows for
            // items.get(1).
            if (absoluteFirst) {
                insert.isFirstRow = true;
                insert.isLastRow = false;
                Object oComment = items.get(1);
                if (oComment instanceof LComment.Comment) {
                    LComment.Comment comment1 = (LComment.Comment) oComment;
                    comment1.isFirstRow = false;
                }
                items.add(1, insert);
                adapter.notifyDataSetChanged();
                position = 1;
            } else if (targetIdx == items.size() - 1) {
                if (allFirstRow) {
                    insert.isFirstRow = true;
                } else {
                    Object oComment = items.get(targetIdx);
                    if (oComment instanceof LComment.Comment) {
                        LComment.Comment comment1 = (LComment.Comment) oComment;
                        comment1.isLastRow = false;
                        insert.isLastRow = true;
                    }
                }
                position = targetIdx + 1;
                items.add(insert);
                adapter.notifyDataSetChanged();
            } else {
                Object targetOComment = items.get(targetIdx);
                Object nextOComment = items.get(targetIdx + 1);
                if (nextOComment instanceof LComment.Comment) {
                    LComment.Comment nextComment = (LComment.Comment) nextOComment;
                    // The next row is top-level, so the target has no replies and insert goes
                    // directly after it.
                    if (nextComment.classType == LComment.Comment.class) {
                        if (allFirstRow) {
                            insert.isFirstRow = true;
                            insert.isLastRow = true;
                        } else {
                            // Assumes the target row is a Comment; any other type throws
                            // ClassCastException here.
                            LComment.Comment targetComment = (LComment.Comment) targetOComment;
                            targetComment.isLastRow = false;
                            insert.isLastRow = true;
                        }
                        items.add(targetIdx + 1, insert);
                        adapter.notifyDataSetChanged();
                        position = targetIdx + 1;
                    } else if (nextComment.classType == LComment.Comment.REPLY.class) {
                        boolean insertSuccess = false;
                        int i;
                        for (i = targetIdx + 1; i < items.size(); i++) {
                            Object oComment = items.get(i);
                            if (oComment instanceof LComment.Comment) {
                                LComment.Comment comment1 = (LComment.Comment) oComment;
                                if (comment1.classType == LComment.Comment.class) {
                                    int preIdx = i - 1;
                                    Object o = items.get(preIdx);
                                    if (o instanceof LComment.Comment) {
                                        LComment.Comment moreTag = (LComment.Comment) o;
                                        if (!TextUtils.equals(moreTag.type, "more")) {
                                            moreTag.isLastRow = false;
                                            insert.isLastRow = true;
                                            targetIdx = i;
                                        } else {
                                            moreTag.allNum += 1;
                                            targetIdx = preIdx;
                                        }
                                        insertSuccess = true;
                                        break;
                                    }
                                    insertSuccess = true;
                                }
                            } else if (oComment instanceof LItem.SectionLabel) {
                                int preIdx = i - 1;
                                Object o = items.get(preIdx);
                                if (o instanceof LComment.Comment) {
                                    LComment.Comment moreTag = (LComment.Comment) o;
                                    if (!TextUtils.equals(moreTag.type, "more")) {
                                        moreTag.isLastRow = false;
                                        insert.isLastRow = true;
                                        targetIdx = i;
                                    } else {
                                        moreTag.allNum += 1;
                                        targetIdx = preIdx;
                                    }
                                    insertSuccess = true;
                                    break;
                                }
                                insertSuccess = true;
                            }
                        }
                        // No boundary means the run reaches the list's end. A trailing "more" row
                        // gets its count raised and insert goes before it; any other trailing
                        // Comment loses isLastRow and insert is appended.
                        if (insertSuccess) {
                            items.add(targetIdx, insert);
                        } else {
                            Object objMore = items.get(items.size() - 1);
                            if (objMore instanceof LComment.Comment) {
                                LComment.Comment more = (LComment.Comment) objMore;
                                if (TextUtils.equals(more.type, "more")) {
                                    more.allNum += 1;
                                    targetIdx = items.size() - 1;
                                } else {
                                    more.isLastRow = false;
                                    insert.isLastRow = true;
                                    targetIdx = items.size();
                                }
                            }
                            items.add(targetIdx, insert);
                        }
                        position = targetIdx;
                        adapter.notifyDataSetChanged();
                    } else {
                        return -1;
                    }
                } else if (nextOComment instanceof LItem.SectionLabel) {
                    if (allFirstRow) {
                        insert.isFirstRow = true;
                        insert.isLastRow = true;
                    } else {
                        LComment.Comment targetComment = (LComment.Comment) targetOComment;
                        targetComment.isLastRow = false;
                        insert.isLastRow = true;
                    }
                    items.add(targetIdx + 1, insert);
                    adapter.notifyDataSetChanged();
                    position = targetIdx + 1;
                } else {
                    return -1;
                }
            }
        }
        return position;
    }

    /**
     * Collects the row at position and every row it leaves dangling into obsolete, then deletes
     * them with one removeAll, so indexes stay valid during the scans. position -1 does nothing.
     * isCommentRoot selects top-level versus reply handling; fromVideo and layout matter only when
     * a section empties.
     */
    public static void removeComment(int position, Items items, boolean isCommentRoot, BaseRvAdapter adapter,
                                     boolean fromVideo, FlowLayout layout) {
        if (position != -1) {
            Items obsolete = new Items();
            // 先把自己加进去
            Object removed = items.get(position);
            obsolete.add(removed);

            // 顶级评论删除时，顺便把下面的回复也删除
            if (isCommentRoot) {
                // Replies are gathered until a non-Comment row or the next top-level comment;
                // Comments of any other classType are passed over without stopping.
                for (int i = position + 1; i < items.size(); i++) {
                    Object o = items.get(i);
                    if (!(o instanceof LComment.Comment)) {
                        break;
                    }
                    LComment.Comment temp = (LComment.Comment) o;
                    if (temp.classType == LComment.Comment.REPLY.class) {
                        obsolete.add(o);
                    } else if (temp.classType == LComment.Comment.class) {
                        break;
                    }
                }
                // 当前评论数减一
                for (int i = position; i > 0; i--) {
                    Object o = items.get(i);
                    if (o instanceof LItem.SectionLabel) {
                        LItem.SectionLabel label = (LItem.SectionLabel) o;
                        label.num = label.num - 1;
                        // When the section becomes empty and another SectionLabel follows, this
                        // label is dropped. Otherwise the label stays. On video pages with a
                        // layout, the FlowLayout gets MODE_HIDE_LOADING. Elsewhere, the label
                        // becomes the comment header with num -1 and an empty-state Status row
                        // below it.
                        if (label.num == 0) {
                            boolean labelExist = false;
                            // Checks every row from position to the end with no early exit, so
                            // labelExist is true if any later section exists.
                            for (int ii = position; ii < items.size(); ii++) {
                                Object oo = items.get(ii);
                                if (oo instanceof LItem.SectionLabel) {
                                    labelExist = true;
                                }
                            }
                            if (labelExist) {
                                obsolete.add(o);
                            } else {
                                if (fromVideo && layout != null) {
                                    layout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
                                } else {
                                    label.num = -1;
                                    label.name = R.string.label_comment;
                                    items.add(i + 1, new LComment.Status(false, true, false));
                                }
                            }
                        }
                        break;
                    }
                }
            } else {
                // 如果是普通回复，调整前后行的首尾标记，并且减去"更多回复"中的总数
                Object pre = items.get(position - 1);
                // Neighbour flags are repaired. If the reply sat directly under its top-level
                // comment, the next reply becomes the first row. If it sat under another reply and
                // a top-level comment follows, that earlier reply becomes the last row. position
                // must be at least 1.
                if (pre instanceof LComment.Comment) {
                    LComment.Comment temp = (LComment.Comment) pre;
                    if (temp.classType == LComment.Comment.class) {
                        if (position + 1 < items.size()) {
                            Object last = items.get(position + 1);
                            if (last instanceof LComment.Comment) {
                                LComment.Comment lastComment = (LComment.Comment) last;
                                if (lastComment.classType == LComment.Comment.REPLY.class) {
                                    lastComment.isFirstRow = true;
                                }
                            }
                        }
                    } else if (temp.classType == LComment.Comment.REPLY.class) {
                        if (position + 1 < items.size()) {
                            Object last = items.get(position + 1);
                            if (last instanceof LComment.Comment) {
                                LComment.Comment ll = (LComment.Comment) last;
                                if (ll.classType == LComment.Comment.class) {
                                    temp.isLastRow = true;
                                }
                            }
                        }
                    }
                }
                // Finds the first "more" reply row before the next top-level comment and lowers
                // its allNum. Example: allNum 1 becomes 0, so the "more" row is removed along with
                // the reply.
                for (int i = position; i < items.size(); i++) {
                    Object o = items.get(i);
                    if (o instanceof LComment.Comment) {
                        LComment.Comment temp = (LComment.Comment) o;
                        if (temp.classType == LComment.Comment.class) {
                            break;
                        } else if (temp.classType == LComment.Comment.REPLY.class) {
                            if (TextUtils.equals(temp.type, "more")) {
                                temp.allNum--;
                                if (temp.allNum <= 0) {
                                    obsolete.add(o);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            items.removeAll(obsolete);
            // If removal leaves a SectionLabel as the last row directly after an LItem.Content
            // row, that label is replaced by the empty Status row. The list must still hold at
            // least two rows.
            if (items.get(items.size() - 1) instanceof LItem.SectionLabel
                    && items.get(items.size() - 2) instanceof LItem.Content) {
                LComment.Status status = new LComment.Status(false, true, false);
                items.set(items.size() - 1, status);
            }
            adapter.notifyDataSetChanged();
        }
    }


}
