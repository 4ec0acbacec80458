/*
 * Turns a stored Message holding NapLink content into a DefaultNapLinkMessage with item type 44,
 * whatever the direction.
 */
package com.lornetec.live800lib.sdk.convert;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultNapLinkMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapLink;
import com.lornetec.live800lib.sdk.core.SdkContext;

public class NapLinkMessageConverter extends MessageConverter{
    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        // Any other content type, or null content, throws IllegalArgumentException, so the cast
        // below cannot fail.
        if (!(messageContent instanceof NapLink)) {
            throw new IllegalArgumentException("message content should be NapLink.");
        }
        NapLink link = (NapLink) messageContent;
        DefaultNapLinkMessage defaultNapLinkMessage = new DefaultNapLinkMessage();
        defaultNapLinkMessage.setNapLink(link);
        defaultNapLinkMessage.setItemType(44);
        boolean reverse = message.getDirection() == 1;
        // When the direction is 1 the owner name is the SDK context's operator name; otherwise the
        // link's own owner name is kept.
        defaultNapLinkMessage.setMsgOwnerName(reverse ? SdkContext.getInstance().getOperatorName() : link.getMsgOwnerName());
        return defaultNapLinkMessage;
    }
}
