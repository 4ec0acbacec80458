/*
 * Builds a visitor satisfaction survey message and delivers it into the chat. createSurveyMessage
 * marks the stored conversation as evaluated and resolves a message id. When asked, it refuses a
 * repeat request for the same id with a toast. It then turns the configured evaluation options
 * into survey items, saves the message to the database and hands it to the receiver. The last
 * requested id lives in a static field shared by every call in the process.
 */
package com.lornetec.live800lib.live800sdk.message.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSurveyMessage;
import com.lornetec.live800lib.live800sdk.receiver.LIVReceiver;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.live800sdk.sdk.LIVHelper;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.sdk.core.SdkSurveyConfig;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;
import com.lornetec.live800lib.util.ThreadHelper;
import com.lornetec.live800sdk.SdkConstants;

import java.util.ArrayList;
import java.util.List;

public class SurveyHelper {

    // 上次发起评价时对应的消息id
    private static String lastVisitorSurveyMsgId;

    /**
     * An empty msgId falls back to the current chat id. chatMsgId is optional, and needConstrict
     * turns on the repeat-request check.
     */
    public static void createSurveyMessage(String msgId, String chatMsgId, boolean needConstrict) {
        Conversation conversation = SQLModule.getInstance().getConversationForDB();
        // The conversation is marked evaluated before any early return below, so it stays marked
        // even when no survey is created.
        if (conversation != null) {
            conversation.setHasEvaluated(true);
            SQLModule.getInstance().getConversationSQLModule().saveData(conversation);
        }

        if (TextUtils.isEmpty(msgId)) {
            msgId = LIVHelper.getChatId();
        }
        // No id can be resolved, so nothing is created.
        if (TextUtils.isEmpty(msgId)) {
            return;
        }

        if (needConstrict) {
            // Two calls with id "m1" and needConstrict true: the first records "m1" and continues,
            // while the second shows the tip and returns.
            if (msgId.equals(lastVisitorSurveyMsgId)) {
                // A Toast needs a thread with a looper, so it is posted to the UI thread.
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Context context = SdkContext.getInstance().getContext();
                        String tip = context.getResources().getString(SdkConstants.StringCodeSet.repeatSurveyTip);
                        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            } else {
                // Recorded before the configuration is checked, so the id counts as used even if
                // no survey is produced.
                lastVisitorSurveyMsgId = msgId;
            }
        }

        SdkSurveyConfig config = SdkContext.getConfig();
        List<LIVConnectResponse.ContentBean.EvaluateListBean> evaluateList = config.getEvaluateList();
        // Without configured options, no message is built or saved.
        if (evaluateList == null) {
            return;
        }
        List<LIVChatSurveyMessage.SurveyItem> surveyItems = new ArrayList<>();
        // One survey item per configured option, in the same order, copying the description,
        // value, tags and optional tag count.
        for (int i = 0; i < evaluateList.size(); i++) {
            LIVConnectResponse.ContentBean.EvaluateListBean item = evaluateList.get(i);
            LIVChatSurveyMessage.SurveyItem surveyItem = new LIVChatSurveyMessage.SurveyItem();
            surveyItem.setDescription(item.getDescription());
            surveyItem.setValue(item.getValue());
            surveyItem.setAllTags(item.getTags());
            surveyItem.setOptionalTagCount(item.getOptionalTagCount());
            surveyItems.add(surveyItem);
        }
        LIVChatSurveyMessage message = new LIVChatSurveyMessage();
        message.setMsgId(msgId);
        message.setSurveyGuide(config.getSurveyGuide());
        message.setAllSurveyItems(surveyItems);
        // Converted to the stored message form, stamped with the current time.
        Message dbMessage = MessageBuilder.create(message, 6, System.currentTimeMillis(), "");

        // Set on both the stored and the chat message, but only when it is non-empty.
        if (!TextUtils.isEmpty(chatMsgId)) {
            dbMessage.setChatMsgId(chatMsgId);
            message.setChatMsgId(chatMsgId);
        }

        // Persisted first, then passed to the receiver.
        SQLModule.getInstance().getMessageSQLModule().saveData(dbMessage);
        LIVReceiver.getInstance().setMessage(dbMessage);
    }
}
