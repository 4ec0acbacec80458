/*
 * Turns a stored Message holding NapCoupon content into a DefaultNapCouponMessage that carries the
 * coupon itself, with item type 37 in both directions.
 */
package com.lornetec.live800lib.sdk.convert;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.DefaultNapCouponMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapCoupon;
import com.lornetec.live800lib.sdk.core.SdkContext;

public class NapCouponMessageConverter extends MessageConverter {
    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        // Non-NapCoupon content, including null, throws IllegalArgumentException before the cast.
        if (!(messageContent instanceof NapCoupon)) {
            throw new IllegalArgumentException("message content should be LIVChatSystemMessage.");
        }
        NapCoupon napCoupon = (NapCoupon) messageContent;
        DefaultNapCouponMessage defaultNapCouponMessage = new DefaultNapCouponMessage();
        defaultNapCouponMessage.setCoupon(napCoupon);
        defaultNapCouponMessage.setItemType(37);
        boolean reverse = message.getDirection() == 1;
        // For direction 1 the owner name comes from the SDK context's operator name; for any other
        // direction it is the name carried in the content.
        defaultNapCouponMessage.setMsgOwnerName(reverse ? SdkContext.getInstance().getOperatorName() : messageContent.getMsgOwnerName());
        return defaultNapCouponMessage;
    }
}
