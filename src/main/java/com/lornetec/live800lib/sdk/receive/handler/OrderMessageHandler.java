/*
 * Turns an order push into a stored chat message. A NapOrder is filled from the top-level JSON and
 * given the owner name, then wrapped with the sender id and time. Both objects get chatMsgId; the
 * wrapper is saved and then passed to LIVReceiver so observers see the new message.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapOrder;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;

import org.json.JSONObject;

public class OrderMessageHandler extends BaseMessageHandler {

    @Override
    public void handle(JSONObject jsonObj) {
        String time = jsonObj.optString("msgTime");
        String operatorId = jsonObj.optString("operatorId");
        String msgOwnerName = jsonObj.optString("opNNa", "");
        final String chatMsgId = jsonObj.optString("chatMsgId", "");
        // Order fields come straight from the top-level push object, not from a nested data block.
        NapOrder order = new NapOrder().initFromJSONObject(jsonObj);

        long timestamp = 0;
        try {
            // An empty or non-numeric msgTime throws here and falls back to the current time
            // without logging.
            timestamp = Long.parseLong(time);
        } catch (NumberFormatException e) {
            timestamp = System.currentTimeMillis();
        }


        if (TextUtils.isEmpty(operatorId)) {
            operatorId = "";
        }
        order.setMsgOwnerName(msgOwnerName);

        // 创建消息对象，并保存到数据库
        Message message = MessageBuilder.create(
                order,
                2,
                timestamp,
                operatorId);
        message.setChatMsgId(chatMsgId);

        order.setChatMsgId(chatMsgId);

        SQLModule.getInstance().getMessageSQLModule().saveData(message);

        // 通知观察者，有新的消息到来
        LIVReceiver.getInstance().setMessage(message);
    }
}
