/*
 * Renders the expand or collapse button that follows a comment's replies. bindMore sets the
 * button's bottom margin, text and gravity from the More item's isLastRow, isExpanded and
 * hideReplyNum fields. A tap only posts an EventCommentMoreClick with the bind-time position and
 * item. The provider never changes isExpanded itself, so the label changes only when the row is
 * bound again.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.ui.adapter.multitype.ItemContent;
import com.tencent.nbagametime.ui.adapter.multitype.ItemViewProvider;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItem;
import com.tencent.nbagametime.utils.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class LCommentMoreViewProvider extends ItemViewProvider {

    public LCommentMoreViewProvider() {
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
        // content is a CommentRes.More.
        bindMore(
                (MoreHolder) viewHolder,
                (CommentRes.More) content,
                item,
                position
        );
    }

    @NonNull
    public MoreHolder createHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup viewGroup) {

        return new MoreHolder(inflater.inflate(
                R.layout.item_news_detail_more,
                viewGroup,
                false
        ));
    }

    protected void bindMore(
            @NonNull MoreHolder holder,
            @NonNull final CommentRes.More more,
            @NonNull TypeItem item,
            final int position) {
        // The cast requires the button's parent in item_news_detail_more to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.moreButton.getLayoutParams();
        // Only the last row gets a 10dp bottom margin. The else branch resets it to 0, because
        // recycled holders keep the params from their previous bind.
        if (more.isLastRow) {
            layoutParams.bottomMargin =
                    DensityUtil.dip2px(holder.moreButton.getContext(), 10);
        } else {
            layoutParams.bottomMargin = 0;
        }
        // Expanded rows show the centred collapse text. Collapsed rows show left-aligned text with
        // the hidden count; hideReplyNum 8 gives "查看全部8条评论......". Gravity is set in both branches
        // because holders are recycled.
        if (more.isExpanded) {
            holder.moreButton.setGravity(Gravity.CENTER);
            holder.moreButton.setText("收起评论");
        } else {
            holder.moreButton.setGravity(Gravity.LEFT);
            holder.moreButton.setText(
                    "查看全部" + more.hideReplyNum + "条评论......"
            );
        }
        // Setting the params again after changing them makes the new margin take effect through a
        // layout request.
        holder.moreButton.setLayoutParams(layoutParams);

        // The listener is replaced on every bind, so it always posts this bind's position and More
        // object.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCommentMoreClick(position, more));
            }
        });
    }

    /**
     * Holds only the button text view, found once from R.id.tv_reply_more.
     */
    class MoreHolder extends RecyclerView.ViewHolder {

        TextView moreButton;

        MoreHolder(View itemView) {
            super(itemView);
            moreButton = (TextView) itemView.findViewById(R.id.tv_reply_more);
        }
    }
}
