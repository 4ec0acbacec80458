/*
 * Turns a stored Message whose content is an InfoCollectionMessage into a
 * DefaultInfoCollectionMessage for display. It copies the message id, the collection item list and
 * the status, and always sets item type 20.
 */
package com.lornetec.live800lib.sdk.convert;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultInfoCollectionMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.visitorcollection.InfoCollectionMessage;

public class InfoCollectionMessageConverter extends MessageConverter {

    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        // Any other content type is rejected with IllegalArgumentException, so the cast below
        // cannot fail; null content also fails this check and throws.
        if (!(messageContent instanceof InfoCollectionMessage)) {
            throw new IllegalArgumentException("message content should be LIVChatSystemMessage.");
        }
        InfoCollectionMessage infoCollectionMessage = (InfoCollectionMessage) messageContent;
        DefaultInfoCollectionMessage defaultCollectionMessage = new DefaultInfoCollectionMessage();
        defaultCollectionMessage.setId(message.getId());
        defaultCollectionMessage.setItemType(20);
        defaultCollectionMessage.setCollectionItemList(infoCollectionMessage.getCollectionItemList());
        defaultCollectionMessage.setStatus(infoCollectionMessage.getStatus());
        return defaultCollectionMessage;
    }
}
