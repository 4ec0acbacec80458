/*
 * Renders one reply under a comment as a single text row in a multitype list. Binding first resets
 * the margin and top padding from the comment's first-row and last-row flags. It then takes one of
 * two paths: a "more" row that formats a count and posts a click event on the event bus, or a
 * normal reply whose nicks are coloured as links and whose click opens an action popup anchored to
 * the text. The background flag is fixed per instance at construction.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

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

public class VDReplyViewProvider extends ItemViewBinder<LComment.Comment,
    VDReplyViewProvider.ViewHolder> {
  /**
   * When true, each bound row gets the related-reply background colour; when false the background
   * is not touched here.
   */
  private boolean useRelatedBackground;

  public VDReplyViewProvider(boolean useRelatedBackground) {
    this.useRelatedBackground = useRelatedBackground;
  }

  @NonNull
  @Override protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.v_detail_reply, parent, false);
    return new ViewHolder(view);
  }

  @Override protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull
      final LComment.Comment comment) {
    Context context = holder.itemView.getContext();
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
        holder.tvContent.getLayoutParams();
    // Reset before the check because holders are recycled; otherwise a row reused from a last-row
    // item would keep the 15dp margin.
    lp.bottomMargin = 0;
    if (comment.isLastRow) {
      lp.bottomMargin = DensityUtil.dp2px(context, 15);
    }
    {
      int paddingLeft = holder.tvContent.getPaddingLeft();
      int paddingRight = holder.tvContent.getPaddingRight();
      int paddingBottom = holder.tvContent.getPaddingBottom();
      // Only the top padding is recomputed, so first rows get 4dp above and all others 0, while
      // left, right and bottom keep their current values.
      int topPadding = 0;
      if (comment.isFirstRow) {
        topPadding = DensityUtil.dp2px(context, 4);
      }
      holder.tvContent.setPadding(paddingLeft, topPadding, paddingRight, paddingBottom);
    }

    // Reassigning the params applies the changed bottom margin.
    holder.tvContent.setLayoutParams(lp);
    if (useRelatedBackground) {
      holder.tvContent.setBackgroundColor(ColorUtil.getColor(context, R.color.related_reply_color));
    }
    // For a "more" row, content is the format pattern and allNum fills its placeholder.
    if (TextUtils.equals(comment.type, "more")) {
      holder.tvContent.setText(String.format(comment.content, comment.allNum));
      holder.tvContent.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
      holder.tvContent.setOnClickListener(new ThrottleFirstClickListener() {
        @Override public void onThrottleClick(View v) {
          // getPosition is called at click time, so the event carries the holder's position when
          // tapped, not when bound.
          EventBus.getDefault().post(new EventCommentMoreClick(getPosition(holder), comment));
        }
      });
    } else {
      holder.tvContent.setTextColor(ColorUtil.getColor(context, R.color.related_text_color));
      // A missing user or parent user becomes an empty nick, so the row still renders, e.g. ":
      // text" when userInfo is null.
      String nick = comment.userInfo == null ? "" : comment.userInfo.nick;
      String pNick = comment.pUserInfo == null ? "" : comment.pUserInfo.nick;
      int color = ColorUtil.getColor(context, R.color.colorAccent);
      // When parent equals rootid the reply answers the root comment directly and only the author
      // is named; otherwise the text reads author, 回复, then the parent's author.
      if (TextUtils.equals(comment.parent, comment.rootid)) {
        holder.tvContent.setText(nick + ": " + comment.content);
        // The link text matches exactly the prefix just set on the view, nick followed by ": ".
        Link ulink = new Link(nick + ": ")
            .setTextColor(color)
            .setUnderlined(false)
            .setTextColorOfHighlightedLink(color);
        LinkBuilder.on(holder.tvContent)
            .addLink(ulink).build();
      } else {
        holder.tvContent.setText(nick + "回复" + pNick + ": " + comment.content);
        // Author and addressed nick are separate links, so the 回复 between them keeps the plain
        // text colour.
        Link ulink = new Link(nick)
            .setTextColor(color)
            .setUnderlined(false)
            .setTextColorOfHighlightedLink(color);
        Link plink = new Link(pNick + ": ")
            .setTextColor(color)
            .setTextColorOfHighlightedLink(color)
            .setUnderlined(false);
        LinkBuilder.on(holder.tvContent)
            .addLink(ulink)
            .addLink(plink)
            .build();
      }
      holder.tvContent.setMovementMethod(TouchableMovementMethod.getInstance());
      holder.tvContent.setOnClickListener(new ThrottleFirstClickListener() {
        @Override public void onThrottleClick(View v) {
          // A new popup is built on each click, given the current position and this comment, and
          // anchored to the text with offsets 1 and 0.
          CommentActionPop pop = new CommentActionPop(context);
          pop.show(getPosition(holder), comment, false);
          pop.showOnAnchor(holder.tvContent, 1, 0);
        }
      });
    }
  }

  /**
   * ButterKnife.bind fills both views in the constructor, so they are set once the holder exists.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_ld_reply_content) TextView tvContent;
    @BindView(R.id.view_divider) View divider;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
