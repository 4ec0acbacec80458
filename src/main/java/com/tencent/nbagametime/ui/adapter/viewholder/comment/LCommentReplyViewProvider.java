/*
 * Renders one comment reply as a row in a RecyclerView, using colored name links inside a
 * LinkableTextView, and opens an action menu above the row when it is tapped. createViewHolder
 * inflates item_news_detail_reply into a ReplyHolder. bindContent casts the content to
 * CommentRes.Reply and hands it to bindReply, which sets spacing from the row flags, builds the
 * link text and installs the click listener. That listener calls onReplyClick, which builds an
 * ActionPopMenu for the reply and its position and places it over the text.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.ui.adapter.multitype.ItemContent;
import com.tencent.nbagametime.ui.adapter.multitype.ItemViewProvider;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItem;
import com.tencent.nbagametime.ui.widget.ActionPopMenu;
import com.tencent.nbagametime.ui.widget.linktextview.Link;
import com.tencent.nbagametime.ui.widget.linktextview.LinkableTextView;
import com.tencent.nbagametime.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LCommentReplyViewProvider extends ItemViewProvider {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createReplyHolder(inflater, parent);
    }

    @Override
    protected void bindContent(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemContent content, @NonNull TypeItem parent, int position) {
        bindReply((ReplyHolder) holder, (CommentRes.Reply) content, parent, position);
    }

    @NonNull
    public ReplyHolder createReplyHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_news_detail_reply, parent, false);
        return new ReplyHolder(view);
    }

    protected void bindReply(@NonNull final ReplyHolder holder, @NonNull final CommentRes.Reply content, @NonNull TypeItem parent, final int position) {
        // Holders are recycled, so the else branch must reset the top padding to 0. Otherwise a
        // former first row would keep its 10dp gap.
        if (content.isFistRow) {
            holder.contentView.setPadding(holder.contentView.getPaddingLeft(), DensityUtil.dp2px(holder.contentView.getContext(), 10), holder.contentView.getPaddingRight(), holder.contentView.getPaddingBottom());
        } else {
            holder.contentView.setPadding(holder.contentView.getPaddingLeft(), 0, holder.contentView.getPaddingRight(), holder.contentView.getPaddingBottom());
        }

        // This cast requires the reply text's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentView.getLayoutParams();

        if (content.isLastRow) {
            params.bottomMargin = DensityUtil.dp2px(holder.contentView.getContext(), 10);
        } else {
            params.bottomMargin = 0;
        }

        // Setting the params again makes the changed bottom margin take effect on this possibly
        // reused view.
        holder.contentView.setLayoutParams(params);

        List<Link> list = new ArrayList<>();
        // TextUtils.equals also treats two null ids as equal, so such a reply takes the short
        // "from: words" form.
        if (TextUtils.equals(content.parentId, content.rootId)) {
            // The link text is exactly the prefix of the text set below, so only the name and
            // colon are colored.
            Link linkFrom = new Link(content.fromName + ": ").setTextColor(Color.parseColor("#5bb0e0")).setUnderlined(false);

            holder.contentView.addLink(linkFrom)
                    .setLinkText(content.fromName + ": " + content.words)
                    .applyLinks();
        } else {

            // In the longer "from 回复 to: words" form, each of the three links repeats a piece of
            // the final string. The connector is grey, and both names use the name color.
            Link linkFrom = new Link(content.fromName).setTextColor(Color.parseColor("#5bb0e0")).setUnderlined(false);
            Link linkText = new Link(" 回复 ").setTextColor(Color.parseColor("#aaaaaa")).setUnderlined(false);
            Link linkTo = new Link(content.toName + ": ").setTextColor(Color.parseColor("#5bb0e0")).setUnderlined(false);

            list.add(linkFrom);
            list.add(linkTo);
            list.add(linkText);

            holder.contentView.setLinkText(content.fromName + " 回复 " + content.toName + ": " + content.words)
                    .addLinks(list)
                    .applyLinks();
        }

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClick(content, position, holder, v);
            }
        });
    }

    /**
     * Uses the anchor view's bottom margin (held in paddingBottom) and its top padding to lift the
     * menu over the text. For example, with itemView height 100, margin 10, top padding 10 and
     * menu height 40, offsetY = -(100 - 10 - 10) - 40 = -120. With anchor width 300 and menu width
     * 100, the x offset is 150 - 50 = 100, which centres the menu.
     */
    static void onReplyClick(@NonNull CommentRes.Reply reply, int position, @NonNull ReplyHolder holder, View v) {

        ActionPopMenu menu = new ActionPopMenu(v.getContext());
        menu.bindReply(reply);
        menu.setReplyPosition(position, reply);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        int paddingBottom = params.bottomMargin;
        // Show the menu centered above the reply text
        int offsetY = -(holder.itemView.getHeight() - paddingBottom - v.getPaddingTop()) - menu.measuredHeight;
        menu.showAsDropDown(v, v.getWidth() / 2 - menu.measuredWidth / 2, offsetY);
    }

    /**
     * Inner holder; it looks up the reply text view once, when the holder is created.
     */
    class ReplyHolder extends RecyclerView.ViewHolder {
        LinkableTextView contentView;

        ReplyHolder(View itemView) {
            super(itemView);
            contentView = (LinkableTextView) itemView.findViewById(R.id.tv_reply_content);
        }
    }
}
