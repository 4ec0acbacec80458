/*
 * Shows one comment reply, or a "more" placeholder row, inside a detail list. onBindViewHolder
 * casts the holder and calls bindReply. bindReply first sets spacing from the row's first and last
 * flags, then chooses one of two paths. A "more" row formats a count into its text and posts a bus
 * event when tapped. Any other row builds a "nickname: content" line with highlighted names and
 * opens an action popup when tapped.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.event.EventCommentMoreClick;
import com.tencent.nbagametime.ui.widget.CommentActionPop;
import com.tencent.nbagametime.ui.widget.link_builder.Link;
import com.tencent.nbagametime.ui.widget.link_builder.LinkBuilder;
import com.tencent.nbagametime.ui.widget.link_builder.TouchableMovementMethod;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class LDReplyViewProvider extends ItemViewBinder<LComment.Comment,RecyclerView.ViewHolder>{

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createViewHolder(layoutInflater,viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull LComment.Comment comment) {
        bindReply((ViewHolder) viewHolder,comment);
    }

    protected ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_latest_detail_reply,viewGroup,false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ld_reply_content)
        TextView tvContent;
        @BindView(R.id.view_divider)
        View divider;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Margin, padding, colour, text and click listener are all set on every bind, since a recycled
     * holder keeps the values of whatever row it showed before.
     */
    protected void bindReply(ViewHolder holder, LComment.Comment comment) {
        Context context = holder.itemView.getContext();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tvContent.getLayoutParams();
        // The margin is reset to 0 first so only the row flagged isLastRow keeps the 15dp bottom
        // gap after recycling.
        params.bottomMargin = 0;
        if (comment.isLastRow) {
            params.bottomMargin = DensityUtil.dp2px(context,15);
        }
        // Left, right and bottom padding are kept from the view. Top padding is 4dp for the first
        // row and 0 otherwise, which also clears a value left by an earlier first row.
        int paddingLeft = holder.tvContent.getPaddingLeft();
        int paddingRight = holder.tvContent.getPaddingRight();
        int paddingBottom = holder.tvContent.getPaddingBottom();
        int paddingTop = 0;
        if (comment.isFirstRow) {
            paddingTop = DensityUtil.dp2px(context,4); // dp
        }

        holder.tvContent.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        holder.tvContent.setLayoutParams(params);

        // A comment whose type is "more" is a placeholder, not a reply; its content field is used
        // as a format string.
        if (TextUtils.equals(comment.type, "more")) {
            // content must contain a placeholder for allNum, for example a pattern with %d and
            // allNum 12 gives a text ending in 12.
            holder.tvContent.setText(String.format(comment.content, comment.allNum));
            holder.tvContent.setTextColor(
                    ColorUtil.getColor(context, R.color.colorDarkerGrey));

            holder.tvContent.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View view) {

                    EventBus.getDefault().post(new EventCommentMoreClick(getPosition(holder),comment));
                }
            });
        } else {
            holder.tvContent.setTextColor(
                    ColorUtil.getColor(context, R.color.colorDarkBlue));
            // A missing userInfo or pUserInfo becomes an empty nickname, so the line still builds
            // with an empty name.
            String nickName = comment.userInfo == null ? ""
                    : comment.userInfo.nick;
            String reNickName = comment.pUserInfo == null ? ""
                    : comment.pUserInfo.nick;
            int colorRed = ColorUtil.getColor(context, R.color.colorAccent);
            // When parent equals rootid the reply answers the root comment, so only the author's
            // name is shown. Otherwise the line reads author, the word 回复 ("reply") and the
            // replied-to name.
            if (TextUtils.equals(comment.parent, comment.rootid)) {
                holder.tvContent.setText(nickName + ": " + comment.content);
                Link link = new Link(nickName + ": ").setTextColor(colorRed)
                        .setUnderlined(false).setTextColorOfHighlightedLink(colorRed);
                LinkBuilder.on(holder.tvContent).addLink(link).build();
            } else {
                // Only the two names are highlighted in accent red without underline; the literal
                // 回复 between them and the content keep the default colour.
                holder.tvContent.setText(nickName + "回复" + reNickName
                        + ": " + comment.content);
                Link link1 = new Link(nickName).setTextColor(colorRed)
                        .setUnderlined(false).setTextColorOfHighlightedLink(colorRed);
                Link link2 = new Link(reNickName + ": ").setTextColor(colorRed)
                        .setTextColorOfHighlightedLink(colorRed).setUnderlined(false);

                LinkBuilder.on(holder.tvContent).addLink(link1).addLink(link2)
                        .build();
            }

            // The link spans set above react to touches only with this movement method installed
            // on the text view.
            holder.tvContent.setMovementMethod(TouchableMovementMethod
                    .getInstance());
            // A new CommentActionPop is built on every tap and anchored to the text view, with the
            // row's current position and this comment.
            holder.tvContent.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View view) {
                    CommentActionPop pop = new CommentActionPop(context);
                    pop.show(getPosition(holder),comment,false);
                    pop.showOnAnchor(holder.tvContent,1,0);
                }
            });
        }
    }
}
