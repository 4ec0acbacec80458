/*
 * Handles custom pushes whose payload sits under data: dataType picks the content class and
 * dataInfo supplies its fields. Only the link and product-list types are built. A missing data
 * object, an empty dataType, a missing dataInfo or any other type ends the call with nothing saved
 * or sent. A built item keeps the full raw JSON, is wrapped with the sender id and time, and is
 * saved before LIVReceiver is told.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.cusmessage.CustomMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapLink;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProductList;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;

import org.json.JSONObject;

/**
 * 自定义消息统一处理
 */

public class CustomMessageHandler extends BaseMessageHandler {

    @Override
    public void handle(JSONObject jsonObj) {

        String time = jsonObj.optString("msgTime");
        String operatorId = jsonObj.optString("operatorId");
        String msgOwnerName = jsonObj.optString("opNNa", "");
        final String chatMsgId = jsonObj.optString("chatMsgId", "");


        long timestamp = 0;
        try {
            // A missing or non-numeric msgTime, e.g. "" or "12.5", fails here and the current time
            // is used.
            timestamp = Long.parseLong(time);
        } catch (NumberFormatException e) {
            timestamp = System.currentTimeMillis();
        }


        if (TextUtils.isEmpty(operatorId)) {
            operatorId = "";
        }

        JSONObject data = jsonObj.optJSONObject("data");
        if (data == null) {
            return;
        }
        String dataType = data.optString("dataType");
        JSONObject dataInfo = data.optJSONObject("dataInfo");
        // Both checks run before any content object is created, so a malformed payload leaves
        // nothing in the database.
        if (TextUtils.isEmpty(dataType) || dataInfo == null) {
            return;
        }
        CustomMessage customMessage = null;
        // dataType is compared to each enum type's msgType string with equals, so the case must
        // match exactly.
        if (CustomMessage.Type.LINK.msgType().equals(dataType)) {
            // The item is filled only from dataInfo, but it also keeps the whole source object as
            // text, including the outer fields such as msgTime and chatMsgId.
            customMessage = new NapLink().initFromJSONObject(dataInfo);
            ((NapLink) customMessage).setSourceServerJson(jsonObj.toString());
        } else if (CustomMessage.Type.PRODUCT_LIST.msgType().equals(dataType)) {
            customMessage = new NapProductList().initFromJSONObject(dataInfo);
            ((NapProductList) customMessage).setSourceServerJson(jsonObj.toString());
        }
        if (customMessage == null) {
            return;
        }

        customMessage.setMsgOwnerName(msgOwnerName);
        // 创建消息对象，并保存到数据库
        Message message = MessageBuilder.create(
                customMessage,
                2,
                timestamp,
                operatorId);
        message.setChatMsgId(chatMsgId);

        customMessage.setChatMsgId(chatMsgId);

        SQLModule.getInstance().getMessageSQLModule().saveData(message);


        // 通知观察者，有新的消息到来
        LIVReceiver.getInstance().setMessage(message);
    }
}
