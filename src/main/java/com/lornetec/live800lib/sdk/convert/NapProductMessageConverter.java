/*
 * Turns a stored Message holding NapProduct content into a DefaultNapProductMessage that carries
 * the product, with item type and owner name picked by direction.
 */
package com.lornetec.live800lib.sdk.convert;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.DefaultNapProductMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProduct;
import com.lornetec.live800lib.sdk.core.SdkContext;

public class NapProductMessageConverter extends MessageConverter {
    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        if (!(messageContent instanceof NapProduct)) {
            throw new IllegalArgumentException("message content should be NapProduct.");
        }
        NapProduct product = (NapProduct) messageContent;
        DefaultNapProductMessage defaultNapProductMessage = new DefaultNapProductMessage();
        defaultNapProductMessage.setProduct(product);
        // Direction 1 yields item type 34; any other direction, for example 0, yields 33.
        defaultNapProductMessage.setItemType(1 == message.getDirection() ? 34 : 33);
        boolean reverse = message.getDirection() == 1;
        // The owner name is the SDK context's operator name for outgoing products and the
        // product's stored owner name otherwise.
        defaultNapProductMessage.setMsgOwnerName(reverse ? SdkContext.getInstance().getOperatorName() : product.getMsgOwnerName());
        return defaultNapProductMessage;
    }
}
