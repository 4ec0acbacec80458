package com.tencent.nbagametime.ui.tab.game.detail.chat;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.TalkRes;
import com.tencent.nbagametime.ui.adapter.multitype.ItemContent;
import com.tencent.nbagametime.ui.adapter.multitype.ItemViewProvider;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItem;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.utils.FacesUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.ViewUtil;

/**
 * Binds the current user's own chat messages into the right-hand row layout of the match chat
 * list. createViewHolder inflates chat_item_list_right and keeps the parent's Context, which the
 * bind steps need for preferences and face parsing. bindContent narrows the adapter's generic
 * holder and content to this provider's types, and bindRightItem fills the avatar, the nickname, a
 * timestamp set against the saved server time, and the message text.
 */
public class MatchTalkRightProvider extends ItemViewProvider {

    Context context;

    @Override
    protected void bindContent(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemContent content, @NonNull TypeItem dataItem, int position) {
        // Both casts assume the adapter routes only TalkRes.ChatItemMe items here, with holders
        // made by createViewHolder; anything else throws ClassCastException.
        bindRightItem((ViewHolder) holder, (TalkRes.ChatItemMe) content, dataItem, position);
    }

    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.chat_item_list_right, parent, false);
        // Set before any bind because bindRightItem reads it; all holders share the Context of the
        // most recent parent.
        context = parent.getContext();
        return new ViewHolder(root);
    }

    protected void bindRightItem(@NonNull ViewHolder holder, @NonNull TalkRes.ChatItemMe dataItem, @NonNull TypeItem typeItem, int position) {
        ViewUtil.loadImage(holder.mChatItemAvatar, dataItem.headUrl, R.drawable.new_list_head_bg);
        holder.mChatUsername.setText(dataItem.nickName);
        // The reference time is the server time MatchTalkModel stores under this key after each
        // load or post; until one has been saved, the device clock is used instead.
        long instance = Prefs.getInstance(context).getLong("KEY_SEVER_TIME", System.currentTimeMillis());
        long newTime = dataItem.time;
        holder.mChatItemDate.setText(TimeUtil.formatTime(newTime, instance));
        holder.mChatItemContentText.setText(FacesUtil.parseFaces(context, dataItem.chatContent, holder.mChatItemContentText));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_item_avatar)
        RoundedImageView mChatItemAvatar;

        @BindView(R.id.chat_item_date)
        TextView mChatItemDate;

        @BindView(R.id.chat_username)
        TextView mChatUsername;

        @BindView(R.id.chat_item_content_text)
        EmojiconTextView mChatItemContentText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
