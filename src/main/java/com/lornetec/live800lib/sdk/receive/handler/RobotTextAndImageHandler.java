/*
 * Maps a robot rich-content push onto LIVTextAndImageMessage with Gson, so JSON key names decide
 * which fields are filled. The result is wrapped with the sender id and msgTime (or the current
 * time), tagged with chatMsgId, saved, and sent to LIVReceiver.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.robot.LIVTextAndImageMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;
import com.lornetec.third.gson.Gson;

import org.json.JSONObject;

/**
 * 机器人的图文消息
 */
public class RobotTextAndImageHandler extends BaseMessageHandler {

	@Override
	public void handle(JSONObject msg) {
		// 解析消息json
		String time = msg.optString("msgTime", "");
		long timestamp = 0;
		try {
			timestamp = Long.parseLong(time);
		} catch (NumberFormatException e) {
			LogSDK.e("parseLong", "time=" + time);
			LogSDK.postException(e);
			timestamp = System.currentTimeMillis();
		}

		Gson gson = new Gson();
		// The object is turned back into text because Gson parses strings, not org.json objects.
		// Keys with no matching field are ignored by Gson.
		LIVMessageContent textAndImageMessage = gson.fromJson(msg.toString(), LIVTextAndImageMessage.class);

		// 该消息是由哪个客服发送出来的
		String operatorId = msg.optString("operatorId", "");

		String chatMsgId = msg.optString("chatMsgId", "");

		// 创建对应IM层的消息对象，并保存到数据库
		Message message = MessageBuilder.create(
				textAndImageMessage,
				2,
				timestamp,
				operatorId);

		// Here chatMsgId is set only on the stored Message, not on the content object.
		message.setChatMsgId(chatMsgId);

		SQLModule.getInstance().getMessageSQLModule().saveData(message);

		// 通知观察者，有新的消息到来
		LIVReceiver.getInstance().setMessage(message);

	}

}
