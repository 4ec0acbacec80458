/*
 * Wraps a push's content text in an LIVChatSystemMessage and attaches the sender id and time. Both
 * objects are tagged with chatMsgId, the result is saved, and it is handed to LIVReceiver.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;

import org.json.JSONObject;

public class SystemMessageHandler extends BaseMessageHandler {

	@Override
	public void handle(JSONObject msg) {
		// 解析消息json
		String content = msg.optString("content", "");
        String chatMsgId = msg.optString("chatMsgId", "");

		LIVChatSystemMessage message = new LIVChatSystemMessage(content);

		// 该消息是由哪个客服发送出来的
		String operatorId = msg.optString("operatorId", "");
		
		String time = msg.optString("msgTime", "");
		long timestamp = 0;
		// A missing or non-numeric msgTime is logged with its raw text and reported before the
		// current time is used; e.g. "" fails and falls back.
		try {
			timestamp = Long.parseLong(time);
		} catch (NumberFormatException e) {
			LogSDK.e("parseLong", "msgTime=" + msg.optString("msgTime", ""));
			LogSDK.postException(e);
			timestamp = System.currentTimeMillis();
		}
		
		// 创建对应IM层的消息对象，并保存到数据库
		Message m = MessageBuilder.create(
				message,
				2,
				timestamp,
				operatorId);

		// chatMsgId goes on both the stored Message and its content.
		m.setChatMsgId(chatMsgId);

		message.setChatMsgId(chatMsgId);

		SQLModule.getInstance().getMessageSQLModule().saveData(m);

		// 通知观察者，有新的消息到来
		LIVReceiver.getInstance().setMessage(m);
	}

}
