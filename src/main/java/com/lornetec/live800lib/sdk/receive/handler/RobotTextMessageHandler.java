/*
 * Builds a robot text answer from a push. Each known field is copied onto LIVRobotTextMessage with
 * a default when absent, and relatedQuestions becomes a list of strings. The result is wrapped
 * with msgTime (or the current time) and an empty operator id rather than the push's operatorId.
 * It is then tagged with chatMsgId, saved, and sent to LIVReceiver.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RobotTextMessageHandler extends BaseMessageHandler {

	@Override
	public void handle(JSONObject msg) {

		// 解析消息json
		String content = msg.optString("content", "");
		String time = msg.optString("msgTime", "");
		String chatMsgId = msg.optString("chatMsgId", "");

		long timestamp = 0;
        try {
            timestamp = Long.parseLong(time);
        } catch (NumberFormatException e) {
            LogSDK.e("parseLong", "time=" + time);
			LogSDK.postException(e);
            timestamp = System.currentTimeMillis();
        }

		LIVRobotTextMessage textMessage = new LIVRobotTextMessage(content);
		textMessage.setAnswerId(msg.optString("answerId",""));
		// content is set again after the constructor, with the same key and default.
		textMessage.setContent(msg.optString("content",""));
		// limitClick defaults to -1 and needEvaluate to "0" when missing; the other fields default
		// to empty strings.
		textMessage.setLimitClick(msg.optInt("limitClick",-1));
		textMessage.setMsgType(msg.optString("msgType",""));
		textMessage.setNeedEvaluate(msg.optString("needEvaluate","0"));
		textMessage.setOther(msg.optString("other",""));
		textMessage.setRelatedQuestionTips(msg.optString("relatedQuestionTips",""));
		textMessage.setRobotChatDetailId(msg.optString("robotChatDetailId",""));
		textMessage.setToOperatorTips(msg.optString("toOperatorTips",""));

		JSONArray jsonArray = msg.optJSONArray("relatedQuestions");
		ArrayList<String> relateQuestionList = new ArrayList<>();
		// Each array entry is stored as its string form, so a number 5 becomes "5". A missing or
		// empty array leaves an empty, non-null list.
		if(jsonArray != null && jsonArray.length() > 0){
			for(int i = 0; i < jsonArray.length(); i++){
				relateQuestionList.add(jsonArray.optString(i));
			}
		}
		textMessage.setRelatedQuestions(relateQuestionList);

		// 创建对应IM层的消息对象，并保存到数据库
		Message message = MessageBuilder.create(
				textMessage,
				2,
				timestamp,
				"");
		textMessage.setChatMsgId(chatMsgId);
		message.setChatMsgId(chatMsgId);

		SQLModule.getInstance().getMessageSQLModule().saveData(message);

		// 通知观察者，有新的消息到来
		LIVReceiver.getInstance().setMessage(message);

	}

}
