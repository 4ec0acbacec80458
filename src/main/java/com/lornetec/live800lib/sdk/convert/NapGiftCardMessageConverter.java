/*
 * Turns a stored Message holding NapGiftCard content into a DefaultNapGiftCardMessage that carries
 * the card, with an item type and owner name chosen by direction.
 */
package com.lornetec.live800lib.sdk.convert;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.DefaultNapGiftCardMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapGiftCard;
import com.lornetec.live800lib.sdk.core.SdkContext;

public class NapGiftCardMessageConverter extends MessageConverter{
    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        if (!(messageContent instanceof NapGiftCard)) {
            throw new IllegalArgumentException("message content should be NapGiftCard.");
        }
        NapGiftCard card = (NapGiftCard) messageContent;
        DefaultNapGiftCardMessage defaultNapGiftCardMessage = new DefaultNapGiftCardMessage();
        defaultNapGiftCardMessage.setGiftCard(card);
        // Direction 1 gives item type 39; every other direction, such as 0, gives 40.
        defaultNapGiftCardMessage.setItemType(1 == message.getDirection() ? 39 : 40);
        boolean reverse = message.getDirection() == 1;
        // Outgoing messages show the SDK context's operator name, and all others show the owner
        // name stored in the card.
        defaultNapGiftCardMessage.setMsgOwnerName(reverse ? SdkContext.getInstance().getOperatorName() : card.getMsgOwnerName());
        return defaultNapGiftCardMessage;
    }
}
