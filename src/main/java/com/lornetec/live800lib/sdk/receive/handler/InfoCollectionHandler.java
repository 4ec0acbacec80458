/*
 * Turns a visitor-information request into a stored message. Each object in visitorInfoCollection
 * becomes a form item through InfoCollectionManager, and the collectionType text is mapped to a
 * numeric mode. Only when the save returns a positive row id is the manager told about the saved
 * message and observers notified. Otherwise the raw JSON is logged and an exception is reported.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.visitorcollection.InfoCollectionMessage;
import com.lornetec.live800lib.live800sdk.message.visitorcollection.item.ICollectionItemType;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;
import com.lornetec.live800lib.sdk.visitorcollection.InfoCollectionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收集信息的消息处理程序
 */
public class InfoCollectionHandler extends BaseMessageHandler {

    @Override
    public void handle(JSONObject jsonObj) {

        JSONArray collectionArray = jsonObj.optJSONArray("visitorInfoCollection");
        JSONArray selectionArray = jsonObj.optJSONArray("visitorInfoQuestionSelection");

        // Without the collection array nothing is built. selectionArray may still be null and is
        // passed as is to each item.
        if (collectionArray == null) {
            return;
        }
        InfoCollectionMessage message = new InfoCollectionMessage();
        List<ICollectionItemType> list = new ArrayList<>(collectionArray.length());
        // Entries that are not objects are skipped, so the list can be shorter than the array;
        // e.g. three entries where one is a plain string give two items.
        for (int i = 0; i < collectionArray.length(); i++) {
            JSONObject collectionItem = collectionArray.optJSONObject(i);
            if (collectionItem != null) {
                ICollectionItemType itemType = InfoCollectionManager.createItem(
                        collectionItem.optString("name"),
                        collectionItem.optString("desc"),
                        collectionItem.optBoolean("req"),
                        selectionArray
                );
                list.add(itemType);
            }
        }

        // 收集方式：1 客服，2 机器人，0 其他
        String collectionType = jsonObj.optString("collectionType");
        // The match ignores case, so "ROBOT" gives 2. A missing key reads as "" and gives 0.
        if ("operator".equalsIgnoreCase(collectionType)) {
            message.setCollectionType(1);
        } else if ("robot".equalsIgnoreCase(collectionType)) {
            message.setCollectionType(2);
        }else {
            message.setCollectionType(0);
        }

        message.setCollectionItemList(list);

        // The message time is the moment of receipt and the operator id is empty, because neither
        // is read from the push.
        Message chatMessage = MessageBuilder.create(
                message,
                2,
                System.currentTimeMillis(),
                ""
        );
        long msgId = SQLModule.getInstance().getMessageSQLModule().saveData(chatMessage);
        // A save returning zero or less skips both the manager call and the notification.
        if (msgId > 0) {
            InfoCollectionManager.onMessageSaved(msgId, chatMessage);
            // 通知观察者，有新的消息到来
            LIVReceiver.getInstance().setMessage(chatMessage);
        } else {
            LogSDK.e("InfoCollectionMessageHandler", "msg=" + jsonObj.toString());
            LogSDK.postException(new RuntimeException("info collection message save failed."));
        }
    }
}
