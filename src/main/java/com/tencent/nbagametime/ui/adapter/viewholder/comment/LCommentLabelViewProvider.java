/*
 * Renders a section header row that shows a label's name with its count in brackets.
 * createViewHolder inflates item_news_detail_label into a LabelHolder, and bindContent casts its
 * arguments and passes them to bindLabel, which sets the single text view.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.ui.adapter.multitype.ItemContent;
import com.tencent.nbagametime.ui.adapter.multitype.ItemViewProvider;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItem;

public class LCommentLabelViewProvider extends ItemViewProvider {

    public LCommentLabelViewProvider() {
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder createViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup viewGroup) {

        return createHolder(inflater, viewGroup);
    }

    @Override
    protected void bindContent(
            @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull ItemContent content,
            @NonNull TypeItem item,
            int position
    ) {
        // Both casts throw ClassCastException unless the holder came from createHolder and the
        // content is a CommentRes.Label.
        bindLabel(
                (LabelHolder) viewHolder,
                (CommentRes.Label) content,
                item,
                position
        );
    }

    @NonNull
    public LabelHolder createHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup viewGroup) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new LabelHolder(inflater.inflate(
                R.layout.item_news_detail_label,
                viewGroup,
                false
        ));
    }

    protected void bindLabel(
            @NonNull LabelHolder holder,
            @NonNull CommentRes.Label label,
            @NonNull TypeItem item,
            final int position) {
        // Builds "name(num)" by string concatenation; for example, name "Hot" and num 12 give
        // "Hot(12)".
        holder.labelView.setText(label.name + "(" + label.num + ")");
    }

    /**
     * Holds only the label text view, found once when the holder is created.
     */
    class LabelHolder extends RecyclerView.ViewHolder {

        TextView labelView;

        LabelHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }
}
