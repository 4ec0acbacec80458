/*
 * Turns a stored Message holding LIVChatWebMessage content into a DefaultWebMessage with item type
 * 18 that carries only the url.
 */
package com.lornetec.live800lib.sdk.convert;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultWebMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatWebMessage;

class WebMessageConverter extends MessageConverter {
    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        // Any other content type, or null content, throws IllegalArgumentException, so the cast
        // below cannot fail; direction, id and owner name are not copied to the item.
        if (!(messageContent instanceof LIVChatWebMessage)) {
            throw new IllegalArgumentException("message content should be LIVChatWebMessage.");
        }
        LIVChatWebMessage webMessage = (LIVChatWebMessage) messageContent;
        DefaultWebMessage defaultWebMessage = new DefaultWebMessage();
        defaultWebMessage.setUrl(webMessage.getUrl());
        defaultWebMessage.setItemType(18);
        return defaultWebMessage;
    }
}
