/*
 * Renders a chat message from another user as either emoji text or an image, together with an
 * avatar, nickname and time. onBindViewHolder parses the raw content through EmojiUtils and picks
 * a display type from the parsed message type. It shows the matching body view and hides the
 * other. The header views are then filled whatever the content.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class MDChatLeftViewProvider extends ItemViewBinder<TalkRes.ChatItemOthers, MDChatLeftViewProvider.ViewHolder> {

    /**
     * Markers for the display type chosen in onBindViewHolder. A value of -1 there matches neither
     * marker.
     */
    private final int textType = 0;
    private final int imageType = 1;

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_chat_list_left, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, TalkRes.ChatItemOthers item) {
        // The content is parsed once only to choose the type. The text branch passes the raw
        // string again to setEmojiText, not the parsed bean.
        ImMsgBean imMsgBean = EmojiUtils.parseMsgBean(item.chatContent);
        // Content that fails to parse shows no message body. The avatar, name and time are
        // still set below.
        if (imMsgBean == null) {
            holder.mContentIMage.setVisibility(View.GONE);
            holder.mChatItemContent.setVisibility(View.GONE);
        }
        // Message type 11 is shown as text, anything else as an image
        int type = imMsgBean == null ? -1 : imageType;
        if (imMsgBean != null && imMsgBean.getMsgType() == 11) {
            type = textType;
        }
        // A failed parse gives type -1, which matches neither branch, so both body views stay
        // hidden as set above.
        if (type == textType) {
            holder.mContentIMage.setVisibility(View.GONE);
            holder.mChatItemContent.setVisibility(View.VISIBLE);
            EmojiUtils.setEmojiText(holder.mChatItemContent, item.chatContent);
        } else if (type == imageType) {
            holder.mChatItemContent.setVisibility(View.GONE);
            holder.mContentIMage.setVisibility(View.VISIBLE);
            try {
                // A file-scheme image is loaded from the result of crop on its URI. Any other
                // scheme is loaded as given.
                if (ImageBase.Scheme.FILE == ImageBase.Scheme.ofUri(item.getImage())) {
                    String path = ImageBase.Scheme.FILE.crop(item.getImage());
                    holder.mContentIMage.loadImage(path);
                } else {
                    holder.mContentIMage.loadImage(item.getImage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.mChatItemAvatar.setOptions(12);
        holder.mChatItemAvatar.loadImage(item.headUrl);
        holder.mChatUsername.setText(item.nickName);
        // time is multiplied by 1000 in long arithmetic, so a large value cannot overflow int
        // before it reaches formatTime.
        holder.mChatItemDate.setText(TimeUtil.formatTime(item.time * 1000L, 0L));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_item_avatar)
        NBAImageView mChatItemAvatar;
        @BindView(R.id.chat_username)
        TextView mChatUsername;
        @BindView(R.id.chat_item_date)
        TextView mChatItemDate;
        @BindView(R.id.chat_item_content_text)
        TextView mChatItemContent;
        @BindView(R.id.chat_item_content_image)
        NBAImageView mContentIMage;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the five @BindView fields in the constructor, before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
