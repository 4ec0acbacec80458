/*
 * Turns a stored Message holding NapOrder content into a DefaultNapOrderMessage that carries the
 * order, choosing the item type and owner name by direction.
 */
package com.lornetec.live800lib.sdk.convert;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.DefaultNapOrderMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapOrder;
import com.lornetec.live800lib.sdk.core.SdkContext;

public class NapOrderMessageConverter extends MessageConverter{
    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        if (!(messageContent instanceof NapOrder)) {
            throw new IllegalArgumentException("message content should be NapOrder.");
        }
        NapOrder order = (NapOrder) messageContent;
        DefaultNapOrderMessage defaultNapOrderMessage = new DefaultNapOrderMessage();
        defaultNapOrderMessage.setOrder(order);
        // Direction 1 maps to item type 36, and any other direction maps to 35.
        defaultNapOrderMessage.setItemType(message.getDirection() == 1 ? 36 : 35);
        boolean reverse = message.getDirection() == 1;
        // Outgoing orders take the SDK context's operator name, and incoming ones take the order's
        // stored owner name.
        defaultNapOrderMessage.setMsgOwnerName(reverse ? SdkContext.getInstance().getOperatorName() : order.getMsgOwnerName());
        return defaultNapOrderMessage;
    }
}
