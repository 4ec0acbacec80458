/*
 * Builds a voice chat message from the media id, voice URL, duration and owner name. It is wrapped
 * with the sender id and time, tagged with chatMsgId, saved, and passed to LIVReceiver. A bad
 * msgTime or duration is logged and reported but does not stop the message.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;

import org.json.JSONObject;

public class VoiceMessageHandler extends BaseMessageHandler {

    @Override
    public void handle(JSONObject msg) {

        String chatMsgId = msg.optString("chatMsgId", "");
        String time = msg.optString("msgTime", "");
        long timestamp = 0;
        try {
            // On a parse failure the raw text is logged and reported, then the current time is
            // used.
            timestamp = Long.parseLong(time);
        } catch (NumberFormatException e) {
            LogSDK.e("parseLong", "time=" + time);
            LogSDK.postException(e);
            timestamp = System.currentTimeMillis();
        }

        String mediaId = msg.optString("mediaId", "");

        String durationText = msg.optString("duration", "");

        String msgOwnerName = msg.optString("opNNa", "");
        LIVChatVoiceMessage message = new LIVChatVoiceMessage();
        // 该消息是由哪个客服发送出来的
        String operatorId = msg.optString("operatorId", "");

        String voiceUrl = msg.optString("voiceUrl", "");
        message.setVoiceUrl(voiceUrl);
        message.setMediaId(mediaId);

        // A duration that fails to parse, such as "" or "3.5", leaves 0 instead of falling back to
        // another value, unlike the time.
        int duration = 0;
        try {
            duration = Integer.parseInt(durationText);
        } catch (NumberFormatException e) {
            LogSDK.e("parseInt", "duration=" + durationText);
            LogSDK.postException(e);
        }

        message.setDuration(duration);

        //设置消息提示名
        message.setMsgOwnerName(msgOwnerName);

        // 创建对应IM层的消息对象，并保存到数据库
        Message m = MessageBuilder.create(
                message,
                2,
                timestamp,
                operatorId);
        // Both the wrapper and the content get chatMsgId before the save.
        m.setChatMsgId(chatMsgId);
        message.setChatMsgId(chatMsgId);

        SQLModule.getInstance().getMessageSQLModule().saveData(m);

        // 通知观察者，有新的消息到来
        LIVReceiver.getInstance().setMessage(m);

    }

}
