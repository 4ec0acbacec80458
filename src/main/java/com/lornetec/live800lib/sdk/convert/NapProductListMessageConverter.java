/*
 * Turns a stored Message holding NapProductList content into a DefaultNapProductListMessage that
 * carries the list itself, with item type 43 in both directions.
 */
package com.lornetec.live800lib.sdk.convert;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultNapProductListMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProductList;
import com.lornetec.live800lib.sdk.core.SdkContext;

public class NapProductListMessageConverter extends MessageConverter{
    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        // Other content types and null content throw IllegalArgumentException before the cast.
        if (!(messageContent instanceof NapProductList)) {
            throw new IllegalArgumentException("message content should be NapProductList.");
        }
        NapProductList list = (NapProductList) messageContent;
        DefaultNapProductListMessage defaultNapProductListMessage = new DefaultNapProductListMessage();
        defaultNapProductListMessage.setProductList(list);
        defaultNapProductListMessage.setItemType(43);
        boolean reverse = message.getDirection() == 1;
        // With direction 1 the owner name is the SDK context's operator name; with any other
        // direction it is the list's own owner name.
        defaultNapProductListMessage.setMsgOwnerName(reverse ? SdkContext.getInstance().getOperatorName() : list.getMsgOwnerName());
        return defaultNapProductListMessage;
    }
}
