/*
 * Builds an incoming text chat message. The content and owner name go into an LIVChatTextMessage,
 * which is marked as a robot reply when the robot is enabled and the chat mode is 1. It is then
 * wrapped with the sender id and time, tagged with chatMsgId, saved, and passed to LIVReceiver.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;

import org.json.JSONObject;

public class TextMessageHandler extends BaseMessageHandler {

	@Override
	public void handle(JSONObject msg) {

		// 解析消息json
		String content = msg.optString("content", "");
		String time = msg.optString("msgTime", "");

		String msgOwnerName = msg.optString("opNNa", "");
		long timestamp = 0;
        try {
            timestamp = Long.parseLong(time);
        } catch (NumberFormatException e) {
            LogSDK.e("parseLong", "time=" + time);
			LogSDK.postException(e);
            timestamp = System.currentTimeMillis();
        }

		String chatMsgId = msg.optString("chatMsgId", "");

		LIVChatTextMessage message = new LIVChatTextMessage(content);
		// Both conditions are read from shared SDK state when the push arrives. A later mode
		// change, such as the switch to 2 made on SAAS_BEGIN, does not alter messages already
		// built.
		if (SdkContext.getConfig().isRobotEnabled() && SdkContext.getChatState().getChatMode() == 1) {
			message.setRobotMsg(true);
		}

		//设置消息提示名
		message.setMsgOwnerName(msgOwnerName);

		// 该消息是由哪个客服发送出来的
		String operatorId = msg.optString("operatorId", "");

		// 创建对应IM层的消息对象，并保存到数据库
		Message m = MessageBuilder.create(
				message,
                2,
				timestamp,
				operatorId);
        m.setChatMsgId(chatMsgId);

        message.setChatMsgId(chatMsgId);

		SQLModule.getInstance().getMessageSQLModule().saveData(m);

		// 通知观察者，有新的消息到来
		LIVReceiver.getInstance().setMessage(m);

	}

}
