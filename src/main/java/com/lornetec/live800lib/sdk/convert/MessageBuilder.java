/*
 * Builds new database Message records from message content, and hands stored records to the
 * converter chosen by MessageConverterFactory to get a display IMessage. create takes direction,
 * status and time fields from the status code and links received messages to a locally known
 * operator. It then stores the content as JSON under its class's simple name, attaches the current
 * conversation id when there is one, and gives the record and its content the same fresh chat
 * message id.
 */
package com.lornetec.live800lib.sdk.convert;

import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.bean.Operator;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVEventMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.util.GsonFactory;

import java.util.UUID;

public class MessageBuilder {
    public static Message create(LIVMessageContent messageContent, int status, long timestamp, String operatorServerId) {
        Message message = new Message();
        // The status picks the branch: 4 to 7 mark an outgoing message (direction 1, send status
        // and time), and 0 to 3 mark an incoming one (direction 0, received status and time); any
        // other value throws before any field is set.
        if (isSentStatus(status)) {
            message.setDirection(1);
            message.setSentStatus(status);
            message.setSendTime(timestamp);
        } else {
            message.setDirection(0);
            message.setReceivedStatus(status);
            message.setReceivedTime(timestamp);

            if (!TextUtils.isEmpty(operatorServerId)) {
                Operator operator = SQLModule.getInstance().getOperatorSQLModule().queryDataByOId(operatorServerId);
                // The operator id is set only when the local lookup returns a record whose server
                // id matches exactly; otherwise the field is left unset.
                if (operator != null && operatorServerId.equals(operator.getOperatorServerId())) {
                    message.setOperatorId(operator.getId());
                }
            }
        }

        if (messageContent instanceof LIVEventMessage) {
            message.setEventMsg(true);
        }

        message.setMessageContent(messageContent);

        // Serialised again by setChatMsgId below, once the chat message id is set.
        message.setContent(GsonFactory.getGson().toJson(messageContent));
        message.setContentType(messageContent.getClass().getSimpleName());
        Long conversationID = SQLModule.getInstance().getConversationID();
        if (conversationID != null) {
            message.setConversationId(conversationID);
        }

        String chatMsgId = newChatMsgId();
        message.setChatMsgId(chatMsgId);
        messageContent.setChatMsgId(chatMsgId);
        return message;
    }

    public static IMessage toIMessage(Message message) {
        return MessageConverterFactory.getConverter(message).toIMessage(message);
    }


    public static String newChatMsgId() {
        // Ids take the form live800_ followed by the 32 hex digits of a random UUID with its
        // dashes removed.
        return "live800_" + UUID.randomUUID().toString().replaceAll("-", "");
    }

    // Statuses 0-3 are receiving states, 4-7 are sending states.
    private static boolean isSentStatus(int messageStatus) {
        switch (messageStatus) {
            case 0:
            case 1:
            case 2:
            case 3:
                return false;
            case 4:
            case 5:
            case 6:
            case 7:
                return true;
            default:
                throw new IllegalArgumentException("messageStatus should belong Message.MessageStatus");
        }
    }
}
