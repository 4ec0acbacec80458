/*
 * Turns a stored Message holding LIVChatVideoMessage content into a DefaultVideoMessage1 built
 * from the file path, thumbnail path, width, height and duration.
 */
package com.lornetec.live800lib.sdk.convert;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultVideoMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.sdk.core.SdkContext;

class VideoMessageConverter extends MessageConverter {
    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        if (!(messageContent instanceof LIVChatVideoMessage)) {
            throw new IllegalArgumentException("message content should be LIVChatVideoMessage.");
        }
        LIVChatVideoMessage videoMessage = (LIVChatVideoMessage) messageContent;

        boolean isOutgoing = message.getDirection() == 1;
        // The SDK context's init check runs before the item is built, because outgoing messages
        // read the operator name from that context below.
        SdkContext.getInstance().checkInit();

        int itemType;
        // Outgoing videos (direction 1) use item type 25, and all others use 26.
        if (isOutgoing) {
            itemType = 25;
        } else {
            itemType = 26;
        }

        DefaultVideoMessage1 defaultVideoMessage1 = new DefaultVideoMessage1(itemType, videoMessage.getFilePath(),
                videoMessage.getThumbnailPath(), videoMessage.getWidth(), videoMessage.getHeight(), videoMessage.getDuration());
        // Outgoing videos show the SDK context's operator name; incoming ones keep the content's
        // owner name.
        defaultVideoMessage1.setMsgOwnerName(isOutgoing ? SdkContext.getInstance().getOperatorName() : videoMessage.getMsgOwnerName());
        return defaultVideoMessage1;
    }
}
