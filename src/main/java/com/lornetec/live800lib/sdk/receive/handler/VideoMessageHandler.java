/*
 * Builds a video chat message from the media id and video URL and adds the owner name. It is
 * wrapped with the sender id and msgTime, both objects are tagged with chatMsgId, and the result
 * is saved before LIVReceiver is notified.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;

import org.json.JSONObject;

public class VideoMessageHandler extends BaseMessageHandler {

    @Override
    public void handle(JSONObject msg) {

        // time is read here, but the parse below reads msgTime from the object again with the same
        // default, which gives the same value.
        String time = msg.optString("msgTime", "");
        String mediaId = msg.optString("mediaId", "");

        String chatMsgId = msg.optString("chatMsgId", "");

        String videoUrl = msg.optString("videoUrl", "");

        String msgOwnerName = msg.optString("opNNa", "");
        LIVChatVideoMessage message = new LIVChatVideoMessage();
        message.setMediaId(mediaId);
        message.setFileUrl(videoUrl);

        // 该消息是由哪个客服发送出来的
        String operatorId = msg.optString("operatorId", "");

        long timestamp = 0;
        try {
            // An unparsable time, e.g. "", is logged and reported, and the current time is used.
            timestamp = Long.parseLong(msg.optString("msgTime", ""));
        } catch (NumberFormatException e) {
            LogSDK.e("parseLong", "msgTime=" + msg.optString("msgTime", ""));
            LogSDK.postException(e);
            timestamp = System.currentTimeMillis();
        }

        //设置消息提示名
        message.setMsgOwnerName(msgOwnerName);

        // 创建对应IM层的消息对象，并保存到数据库
        Message m = MessageBuilder.create(
                message,
                2,
                timestamp,
                operatorId);
        // The same id is set on the wrapper and the content so both carry it.
        m.setChatMsgId(chatMsgId);

        message.setChatMsgId(chatMsgId);

        SQLModule.getInstance().getMessageSQLModule().saveData(m);

        // 通知观察者，有新的消息到来
        LIVReceiver.getInstance().setMessage(m);

    }

}
