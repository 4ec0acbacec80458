/*
 * Handles a message delivered by the push SDK. After the base receiver's own handling, the JSON
 * content is parsed into a PushMessageTableBean, stamped with the current time and an id, and
 * added to an in-memory list. When it has a message type, it is shown as a notification through
 * PushManagers.
 */
package com.tencent.nbagametime.receiver;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tencent.nbagametime.manager.PushManagers;
import com.tencent.nbagametime.model.beans.PushMessageTableBean;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.StrUtil;
import com.tencent.oma.push.xiaomi.PushMessageReceiverBase;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MiPushReceiver extends PushMessageReceiverBase {

    List<PushMessageTableBean> receivedMessages = new ArrayList<PushMessageTableBean>();

    @Override
    public void onReceive(Context context, MiPushMessage message) {
        super.onReceive(context, message);
        PushMessageTableBean data = JSON.parseObject(message.getContent(), PushMessageTableBean.class);
        if (data == null) {
            return;
        }
        data.setCurrentTime(DateUtil.getCurrentDateTime());
        // A fresh random UUID gives each received message its own id, even when two payloads are
        // identical.
        data.setUid(UUID.randomUUID().toString());
        receivedMessages.add(data);
        Log.d("MiPushReceiver", "xiaomi onReceive: data" + data.toString());
        if (!StrUtil.isEmpty(data.getMsgType())) {
            PushManagers.showNotification(context, data);
        }
    }
}
