/*
 * Turns a stored Message holding LIVChatVoiceMessage content into a DefaultVoiceMessage1 with its
 * file path, scaled duration and read flag.
 */
package com.lornetec.live800lib.sdk.convert;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultVoiceMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.sdk.core.SdkContext;

class VoiceMessageConverter extends MessageConverter {
    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        if (!(messageContent instanceof LIVChatVoiceMessage)) {
            throw new IllegalArgumentException("message content should be LIVChatVoiceMessage.");
        }
        LIVChatVoiceMessage voiceMessage = (LIVChatVoiceMessage) messageContent;
        boolean isOutgoing = message.getDirection() == 1;
        SdkContext.getInstance().checkInit();

        int itemType;
        // Direction 1 gives item type 27, and any other direction gives 28.
        if (isOutgoing) {
            itemType = 27;
        } else {
            itemType = 28;
        }
        DefaultVoiceMessage1 defaultVoiceMessage1 = new DefaultVoiceMessage1(itemType, voiceMessage.getFilePath(),
                voiceMessage.getDuration() * 1000, voiceMessage.isRead());
        // The owner name is the SDK context's operator name for outgoing voice messages and the
        // content's owner name otherwise.
        defaultVoiceMessage1.setMsgOwnerName(isOutgoing ? SdkContext.getInstance().getOperatorName() : voiceMessage.getMsgOwnerName());
        return defaultVoiceMessage1;
    }
}
