/*
 * Binds an incoming image message into a LivLeftMessageLayout that carries the avatar, an optional
 * timestamp, the owner's name and a status indicator. Tapping the status indicator resends the
 * image through the IConfig, using the message's id and path. The image view is sized with
 * adjustImageViewBounds before the config loads the file, and tapping the image passes the same
 * path to onImageMessageClick.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.view.View;

import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultImageMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RoundImageView;
import com.lornetec.live800lib.live800sdk.ui.view.msg.LivLeftMessageLayout;
import com.lornetec.live800sdk.SdkConstants;

import java.util.List;

public class LivLeftImageMessageHolder extends IHolder<DefaultImageMessage1> {

    @Override
    public void bind(BaseViewHolder holder, final DefaultImageMessage1 message, final IConfig iConfig, List<IMessage> allMessageList) {
        LivLeftMessageLayout messageLayout = (LivLeftMessageLayout) holder.getView(SdkConstants.id.message_layout);
        RoundImageView imageView = (RoundImageView) holder.getView(SdkConstants.id.message_image);

        // 头像
        messageLayout.bindLeftAvatar(message.getOperatorId(), message.isChat());
        // 时间
        int messagePosition = holder.getPosition();
        // The time is shown for the first row, after a gap of more than 60000 ms from the previous
        // list entry, or whenever the message forces it. For example, a 30 s gap stays hidden
        // unless the force flag is set. The holder position must index allMessageList.
        if (messagePosition != 0) {
            long currentStamp = message.getCreateTime();
            long lastStamp = allMessageList.get(messagePosition - 1).getCreateTime();
            long offset = currentStamp - lastStamp;
            if (offset > 60000L || message.isForceDisplayTimestamp()) {
                messageLayout.showMessageTime(true);
                messageLayout.setMessageTime(message.getCreateTime());
            } else {
                messageLayout.showMessageTime(false);
            }
        } else {
            messageLayout.showMessageTime(true);
            messageLayout.setMessageTime(message.getCreateTime());
        }
        messageLayout.setName(message.getMsgOwnerName());
        // 状态
        messageLayout.setMessageStatus(message.getMessageStatus(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iConfig.reSendImageMessage(message.getId(), message.getPath(), message);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iConfig.onImageMessageClick(message.getPath());
            }
        });

        // The size comes from the message's stored width and height, so the cell is sized before
        // the file loads. An unknown size falls back to 130x174dp.
        adjustImageViewBounds(imageView, message.getWidth(), message.getHeight());
        iConfig.loadDisplayFile(imageView, message.getPath(), SdkConstants.drawable.image_placeholder);
    }

}
