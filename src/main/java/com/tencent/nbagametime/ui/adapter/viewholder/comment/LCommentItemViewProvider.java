/*
 * Renders one comment row: avatar, nickname, formatted time, text and a like counter. bindComment
 * fills the views from a CommentRes.Comment and merges the server like state with a per-user
 * SharedPreferences cache. A tap on the row opens an ActionPopMenu centred on the row. A throttled
 * tap on the like area goes through onUpClick, which checks login, calls markUp to update the
 * model, views and cache, and then posts an EventCommentUpClick. The like area's tag holds the
 * current liked state, and it is what stops repeat likes.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.CommentRes;
import com.tencent.nbagametime.ui.adapter.multitype.ItemContent;
import com.tencent.nbagametime.ui.adapter.multitype.ItemViewProvider;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItem;
import com.tencent.nbagametime.ui.widget.ActionPopMenu;
import com.tencent.nbagametime.ui.widget.floatingtext.FloatingTextUtil;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ScreenUtil;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class LCommentItemViewProvider extends ItemViewProvider {

    public LCommentItemViewProvider() {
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
        // content is a CommentRes.Comment.
        bindComment(
                (CommentHolder) viewHolder,
                (CommentRes.Comment) content,
                item,
                position
        );
    }

    @NonNull
    public CommentHolder createHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup viewGroup) {

        return new CommentHolder(inflater.inflate(
                R.layout.item_news_detail_comment,
                viewGroup,
                false
        ));
    }

    protected void bindComment(
            @NonNull final CommentHolder holder,
            @NonNull final CommentRes.Comment comment,
            @NonNull final TypeItem item,
            final int position) {
        // The cast holds because the item view is a RecyclerView child; 10dp top and bottom
        // margins are applied on every bind.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.topMargin = layoutParams.bottomMargin = DensityUtil.dip2px(holder.itemView.getContext(), 10);
        holder.itemView.setLayoutParams(layoutParams);
        // userInfo must be non-null, because its head and nick fields are read straight away.
        CommentRes.User userInfo = comment.userInfo;
        ViewUtil.loadImage(
                holder.avatar,
                userInfo.head,
                R.drawable.new_list_head_bg
        );
        holder.nameView.setText(userInfo.nick);
        // comment.time must be a numeric timestamp string; a null or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        holder.dateView.setText(
                DateUtil.formatTimestamp(Long.parseLong(comment.time), "MM-dd HH:mm")
        );
        holder.contentView.setText(comment.content);

        // Liked state and count are cached per logged-in user
        String prefName = "comment_item_up_prefs" + LoginManager.getInstance().getLoginInfo().getUin();
        // The file name is the fixed prefix plus the current uin, so a different account reads and
        // writes a separate file.
        SharedPreferences sharedPreferences = holder.favCount.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        long upCount = 0L;
        boolean hasUp = false;
        // With an empty id the cache is skipped, leaving count 0 and not liked, so only the server
        // fields decide the display.
        if (!TextUtils.isEmpty(comment.id)) {
            // Keys match markUp: id + "num" holds the cached count and the bare id holds the liked
            // flag.
            upCount = sharedPreferences.getLong(comment.id + "num", 0L);
            hasUp = sharedPreferences.getBoolean(comment.id, false);
        }
        // Shows the larger of the server count and the cached count, so a local like is not lost
        // while the server lags: server 5 with cached 6 shows 6, and server 9 with cached 6 shows
        // 9. The result is written back into comment.up, so markUp adds one to that value.
        comment.up = Math.max(comment.up, upCount);
        holder.favCount.setText(ArithUtil.formatNumber(comment.up));
        // Either the server flag or the cached flag counts as liked.
        if (comment.hasFav || hasUp) {
            // Both branches set the tag because holders are recycled; onUpClick casts it to
            // boolean, so it must never be left unset.
            holder.favLayout.setTag(true);
            holder.favIcon.setImageResource(R.drawable.video_news_icon_zan02);
            holder.favCount.setTextColor(ContextCompat.getColor(holder.favCount.getContext(), R.color.headline_item_fav_text));
        } else {
            holder.favLayout.setTag(false);
            holder.favIcon.setImageResource(R.drawable.video_news_icon_zan01);
            holder.favCount.setTextColor(ContextCompat.getColor(holder.favCount.getContext(), R.color.headline_item_text_click));
        }
        // The listener captures the position passed to this bind, not the holder's live adapter
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionMenu(comment, position, v);
            }
        });
        // AndroidThrottleFirst lets the first tap through and drops further taps for 800 ms, so a
        // quick double tap cannot run onUpClick twice.
        RxView.clicks(holder.favLayout).lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onUpClick(holder, comment, position, aVoid);
            }
        });
    }

    /**
     * Opens the action menu over the row, centred on it both horizontally and vertically.
     * showAsDropDown places the popup below the anchor, so a y offset of minus half the row
     * height, minus half the menu height, moves the menu's centre onto the row's centre. For
     * example, a 300px row and a 100px menu give an offset of -150 - 50 = -200.
     */
    static void showActionMenu(@NonNull CommentRes.Comment comment, int position, View v) {
        ActionPopMenu popMenu = new ActionPopMenu(v.getContext());
        popMenu.bindComment(comment);
        popMenu.setCommentPosition(position, comment);
        int height = v.getHeight();
        // For a row taller than the screen, the visible excess plus 49dp is used instead. With a
        // 2500px row, a 2000px screen and 49dp = 147px, height becomes 647 and the offset becomes
        // -323 minus half the menu height, after integer division.
        if (v.getHeight() > ScreenUtil.getScreenHeight(v.getContext())) {
            height = v.getHeight() - ScreenUtil.getScreenHeight(v.getContext()) + DensityUtil.dip2px(v.getContext(), 49);
        }
        height = -height / 2;
        height -= popMenu.measuredHeight / 2;
        // The x offset is half the row width minus half the menu width, which centres the menu
        // horizontally over the row.
        popMenu.showAsDropDown(v, v.getWidth() / 2 - popMenu.measuredWidth / 2, height);
    }

    private void onUpClick(@NonNull CommentHolder holder, @NonNull CommentRes.Comment comment, int position, Void aVoid) {
        // Returns without doing anything if the row is already liked, per its tag, or if
        // requireLogin returns false. Otherwise markUp runs before the post, so receivers see the
        // updated comment.
        if ((boolean) holder.favLayout.getTag() ||
                !LoginManager.getInstance(holder.favIcon.getContext()).requireLogin(holder.favIcon.getContext()))
            return;
        markUp(holder, comment);
        FloatingTextUtil.showFloatingText(holder.favIcon.getContext(), holder.favLayout);
        EventBus.getDefault().post(new EventCommentUpClick(position, comment));
    }

    /**
     * Updates the model, the tag, the counter and the icon, then saves the flag and the new count
     * under the same per-uin file and keys that bindComment reads. Each apply() commits its edit
     * to memory at once and writes it to disk in the background.
     */
    private void markUp(CommentHolder holder, CommentRes.Comment comment) {
        comment.hasFav = true;
        comment.up += 1;
        holder.favLayout.setTag(true);
        holder.favCount.setText(ArithUtil.formatNumber(comment.up));
        holder.favCount.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.headline_item_fav_text));
        holder.favIcon.setImageResource(R.drawable.video_news_icon_zan02);
        String prefName = "comment_item_up_prefs" + LoginManager.getInstance().getLoginInfo().getUin();
        SharedPreferences sharedPreferences = holder.favCount.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(comment.id, comment.hasFav).apply();
        sharedPreferences.edit().putLong(comment.id + "num", comment.up).apply();
    }

    /**
     * Views are looked up once per holder from item_news_detail_comment; any id missing from that
     * layout leaves its field null.
     */
    class CommentHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatar;
        TextView nameView;
        TextView dateView;
        TextView contentView;
        LinearLayout favLayout;
        ImageView favIcon;
        TextView favCount;

        CommentHolder(View itemView) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.iv_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            favLayout = (LinearLayout) itemView.findViewById(R.id.layout_fav);
            favIcon = (ImageView) itemView.findViewById(R.id.img_fav);
            favCount = (TextView) itemView.findViewById(R.id.tv_fav);
            contentView = (TextView) itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
