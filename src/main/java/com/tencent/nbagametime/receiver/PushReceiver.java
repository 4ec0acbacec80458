/*
 * Receives push broadcasts and decodes their push_data string extra into a PushMessageBean. A
 * message that has a message type is passed to PushManagers, and a received event is reported for
 * its msgId. Broadcasts with any other action are only logged.
 */
package com.tencent.nbagametime.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.nbagametime.manager.PushManagers;
import com.tencent.nbagametime.model.PushMessageBean;
import com.tencent.nbagametime.network.GsonDecoder;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;

public class PushReceiver extends BroadcastReceiver {
    private String tag = "Marlo";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Log.d(tag, "onReceive: action->" + action);
            Log.d(tag, "onReceive: PushEx->" + intent.getStringExtra("push_data"));
            // The action comparison ignores case. Any exception from decoding, dispatch or
            // reporting is caught and printed, so it does not escape onReceive.
            if ("com.tencent.oma.push.ACTION_PUSH_MSG_RECEIVE".equalsIgnoreCase(action)) {
                try {
                    handlePushMessage(context,intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void handlePushMessage(Context context, Intent intent) {
        String pushData = intent.getStringExtra("push_data");
        PushMessageBean bean = GsonDecoder.decode(pushData, PushMessageBean.class);
        if (bean != null && !TextUtils.isEmpty(bean.msgType)) {
            // Dispatch runs before the report, so if dispatch throws, no received event is sent.
            PushManagers.dispatch(context, bean);
            MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_PUSH, bean.msgId, MTAConstantPool.PUSH_RECEIVED);
        }
    }
}
