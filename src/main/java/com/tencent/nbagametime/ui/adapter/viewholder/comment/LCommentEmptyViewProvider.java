/*
 * Supplies the placeholder row shown when a comment list has no entries. createViewHolder inflates
 * a fixed layout into an EmptyHolder, and bindContent only casts its arguments and hands them to
 * bindEmpty, which binds nothing because the row has no per-item data.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.ui.adapter.multitype.ItemContent;
import com.tencent.nbagametime.ui.adapter.multitype.ItemViewProvider;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItem;

public class LCommentEmptyViewProvider extends ItemViewProvider {

    public LCommentEmptyViewProvider() {
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder createViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup viewGroup) {

        // Delegates so subclasses or callers can get the typed EmptyHolder from createHolder.
        return createHolder(inflater, viewGroup);
    }

    @Override
    protected void bindContent(
            @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull ItemContent content,
            @NonNull TypeItem item,
            int position) {
        // Both casts throw ClassCastException unless the holder came from createHolder and the
        // content is a CommentRes.Empty, so this provider must be registered only for that content
        // type.
        bindEmpty(
                (EmptyHolder) viewHolder,
                (CommentRes.Empty) content,
                item,
                position
        );
    }

    @NonNull
    public EmptyHolder createHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup viewGroup) {

        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's root params are resolved.
        return new EmptyHolder(inflater.inflate(
                R.layout.placeholder_comment_empty,
                viewGroup,
                false
        ));
    }

    /**
     * The placeholder layout is static, so nothing changes from item to item.
     */
    protected void bindEmpty(
            @NonNull EmptyHolder holder,
            @NonNull CommentRes.Empty content,
            @NonNull TypeItem item,
            final int position) {
        // Do nothing.
    }

    /**
     * Adds no fields; it only wraps the inflated placeholder view.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
