/*
 * Builds an image chat message from a push. The media id, thumbnail size and image URL go into an
 * LIVChatImageMessage, together with the owner name. That object is wrapped with the sender id and
 * time, tagged with chatMsgId, saved, and passed to LIVReceiver.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;

import org.json.JSONObject;

public class ImageMessageHandler extends BaseMessageHandler {

	@Override
	public void handle(JSONObject msg) {
		// 解析消息json
		String mediaId = msg.optString("mediaId", "");
        String chatMsgId = msg.optString("chatMsgId", "");
		String msgOwnerName = msg.optString("opNNa", "");

		int thumbnailWidth = 0;
		int thumbnailHeight = 0;

		String width = msg.optString("width");
		String height = msg.optString("height");

		// Width and height share one try block. If width fails to parse, height is never parsed
		// and both stay 0. If only height fails, width keeps its parsed value; e.g. width "120"
		// with height "" gives 120 by 0.
		try {
			thumbnailWidth = Integer.parseInt(width);
			thumbnailHeight = Integer.parseInt(height);
		} catch (NumberFormatException e) {
			//error
		}

		LIVChatImageMessage message = new LIVChatImageMessage();
		message.setMediaId(mediaId);
		message.setThumbnailWidth(thumbnailWidth);
		message.setThumbnailHeight(thumbnailHeight);

		// 该消息是由哪个客服发送出来的
		String operatorId = msg.optString("operatorId", "");

		String url = msg.optString("imageUrl", "");
		message.setImageUrl(url);
		
		String time = msg.optString("msgTime", "");
		long timestamp = 0;
		try {
			// Unlike the size parse, a bad msgTime is logged and reported before the current time
			// is used.
			timestamp = Long.parseLong(time);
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
		m.setChatMsgId(chatMsgId);

		message.setChatMsgId(chatMsgId);

		SQLModule.getInstance().getMessageSQLModule().saveData(m);

		// 通知观察者，有新的消息到来
		LIVReceiver.getInstance().setMessage(m);
	}

}
