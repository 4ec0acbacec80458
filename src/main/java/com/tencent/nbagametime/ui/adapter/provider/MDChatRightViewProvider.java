/*
 * Binds a TalkRes.ChatItemMe message into a row inflated from item_chat_list_right. The body is
 * shown either as emoji text or as an image, and avatar, nickname and time are always filled.
 * onCreateViewHolder and onBindViewHolder only forward to the protected createViewHolder and
 * bindChatItem, which subclasses can override. The ViewHolder gets its views through ButterKnife.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.ImMsgBean;
import com.tencent.nbagametime.model.TalkRes;
import com.tencent.nbagametime.ui.match.detail.keyboard.EmojiUtils;
import com.tencent.nbagametime.ui.widget.NBAImageView;

import me.drakeet.multitype.ItemViewBinder;

import sj.keyboard.utils.imageloader.ImageBase;

public class MDChatRightViewProvider extends ItemViewBinder<TalkRes.ChatItemMe, MDChatRightViewProvider.ViewHolder> {

    private final int hiddenVisibility = View.GONE;

    private final int shownVisibility = View.VISIBLE;

    /**
     * Internal show-type code for image bodies; 0 means text and -1 means no parsable body.
     */
    private final int imageMessageType = 1;

    @NonNull
    @Override
    protected MDChatRightViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                    @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull MDChatRightViewProvider.ViewHolder holder,
                                    @NonNull TalkRes.ChatItemMe chatItem) {
        bindChatItem(holder, chatItem);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_chat_list_right, parent, false);
        return new ViewHolder(view);
    }

    protected void bindChatItem(ViewHolder holder, TalkRes.ChatItemMe chatItem) {
        // When chatContent parses to null, both bodies are hidden and only the avatar, nickname
        // and time are bound, so a recycled holder keeps nothing from its previous row.
        final ImMsgBean imBean = EmojiUtils.parseMsgBean(chatItem.chatContent);
        if (imBean == null) {
            holder.mChatItemContent.setVisibility(hiddenVisibility);
            holder.mContentIMage.setVisibility(hiddenVisibility);
        }
        // message type 11 is shown as text, any other type as an image
        int showType = imBean == null ? -1 : (imBean.getMsgType() == 11 ? 0 : imageMessageType);
        if (showType == 0) {
            holder.mContentIMage.setVisibility(hiddenVisibility);
            holder.mChatItemContent.setVisibility(shownVisibility);
            // The raw chatContent string, not the parsed bean, is handed to setEmojiText for
            // display.
            EmojiUtils.setEmojiText(holder.mChatItemContent, chatItem.chatContent);
        } else if (showType == imageMessageType) {
            // Visibility is switched before loading, so the image view is shown even if loading
            // throws below.
            holder.mChatItemContent.setVisibility(hiddenVisibility);
            holder.mContentIMage.setVisibility(shownVisibility);
            try {
                // File-scheme URIs go through Scheme.FILE.crop before loading; every other string
                // is loaded unchanged. Any exception here is only printed, and binding continues
                // with the avatar and text fields.
                if (ImageBase.Scheme.FILE == ImageBase.Scheme.ofUri(chatItem.getImage())) {
                    String stringUri = ImageBase.Scheme.FILE.crop(chatItem.getImage());
                    holder.mContentIMage.loadImage(stringUri);
                } else {
                    holder.mContentIMage.loadImage(chatItem.getImage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.mChatItemAvatar.setOptions(12);
        holder.mChatItemAvatar.loadImage(chatItem.headUrl);
        holder.mChatUsername.setText(chatItem.nickName);
        // time is multiplied as a long, so a seconds value such as 1,700,000,000 becomes
        // 1,700,000,000,000 ms without int overflow.
        holder.mChatItemDate
                .setText(TimeUtil.formatTime((long) (chatItem.time) * 1000L, 0L));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_item_avatar)
        NBAImageView mChatItemAvatar;

        @BindView(R.id.chat_item_date)
        TextView mChatItemDate;

        @BindView(R.id.chat_username)
        TextView mChatUsername;

        @BindView(R.id.chat_item_content_text)
        TextView mChatItemContent;

        @BindView(R.id.chat_item_content_image)
        NBAImageView mContentIMage;

        ViewHolder(View view) {
            super(view);
            // Fills the five @BindView fields; bindChatItem dereferences all of them without null
            // checks, so this must run before any bind.
            ButterKnife.bind(this, view);
        }
    }
}
