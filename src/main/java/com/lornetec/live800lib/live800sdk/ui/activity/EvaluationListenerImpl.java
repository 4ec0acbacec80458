/*
 * Handles the resolved and unresolved buttons on robot answers. onResolved and onUnresolved look
 * the message up by database id, read one field from the JSON "other" string of its robot content
 * and pass it to evaluate. evaluate records the choice on the message, saves it and sends a robot
 * evaluation message carrying the answer's ids. The chat view is then refreshed. A message whose
 * other string is empty or not valid JSON is left unevaluated.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.MessageSQLModule;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.lib.imessage.listener.EvaluationListener;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.listener.LIVSendRobotMessageListener;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVTextAndImageMessage;
import com.lornetec.live800lib.live800sdk.sdk.LIVHelper;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;
import com.lornetec.live800lib.sdk.core.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationListenerImpl implements EvaluationListener {
    MessageSQLModule messageSQLModule;
    IChattingView iChattingView;

    public EvaluationListenerImpl(IChattingView iChattingView) {
        messageSQLModule = SQLModule.getInstance().getMessageSQLModule();
        this.iChattingView = iChattingView;
    }

    /**
     * Returns the tag's value from the content's other JSON, or null when there is nothing to
     * evaluate; a null message or content throws instead. Content types are tried in order and the
     * first match supplies other; any other type gives null. A JSON object without the tag gives
     * "" rather than null, so the caller still evaluates. Example: other {"solved":"abc"} yields
     * "abc" for tag "solved" and "" for tag "unsolved".
     */
    private String getOther(Message message,String tag) {
        if (message == null) {
            throw new RuntimeException("EvaluationListenerImpl:message is null");
        }

        LIVMessageContent messageContent = message.getMessageContent();
        if (messageContent == null) {
            throw new RuntimeException("EvaluationListenerImpl:messageContent is null");
        }

        String other = null;
        if (messageContent instanceof LIVRobotTextMessage) {
            other = ((LIVRobotTextMessage) messageContent).getOther();
        } else if (messageContent instanceof LIVTextAndImageMessage) {
            other = ((LIVTextAndImageMessage) messageContent).getOther();
        } else if (messageContent instanceof LIVRobotVoiceMessage) {
            other = ((LIVRobotVoiceMessage) messageContent).getOther();
        } else if (messageContent instanceof LIVRobotMessage) {
            other = ((LIVRobotMessage) messageContent).getOther();
        }

        if (TextUtils.isEmpty(other)) {
            return null;
        }

        JSONObject otherJsonObject = null;

        try {
            otherJsonObject = new JSONObject(other);
        } catch (JSONException e) {
            // A parse failure is reported through LogSDK and then handled like an empty other,
            // returning null below.
            LogSDK.postException(e);
        }

        if (otherJsonObject == null) {
            return null;
        }

        return otherJsonObject.optString(tag, "");
    }

    private void requestServerAndRefreshUI(long id, int code,String tag) {
        Message message = messageSQLModule.queryDataById(id);
        String other = getOther(message,tag);
        if (other == null) {
            return;
        }

        evaluate(other, code, message);
        // Refreshes after evaluate has saved the new status, apart from the send callback, which
        // updates the source message separately on success.
        iChattingView.notifyDataSetChanged();
    }

    /**
     * Expects a non-null message; other is forwarded unchanged into the evaluation message. Status
     * becomes 2 for code 2, 3 for code 3 and 1 for any other code, while the sent value is "0" for
     * code 2 and "1" otherwise. So onResolved (code 2) stores status 2 and sends "0", and
     * onUnresolved (code 3) stores 3 and sends "1".
     */
    public void evaluate(String other, int code, Message message) {
        message.setRobotEvaluationCode(code);
        LIVMessageContent messageContent = message.getMessageContent();
        if(messageContent instanceof LIVRobotMessage){
            ((LIVRobotMessage) messageContent).setEvaluateStatus(code == 2 ? 2 : (code == 3 ? 3 : 1));
        }
        // Saved before sending, so the local choice stays even if sending fails, since the error
        // callback does nothing.
        messageSQLModule.saveData(message);
        LIVRobotEvaluateMessage LIVRobotEvaluateMessage = new LIVRobotEvaluateMessage();
        LIVRobotEvaluateMessage.setOther(other);
        String robotChatDetailId = "";
        String answerId = "";
        LIVMessageContent content = message.getMessageContent();
        String value = code == 2 ? "0" : "1";
        if (content instanceof LIVRobotTextMessage) {
            robotChatDetailId = ((LIVRobotTextMessage) content).getRobotChatDetailId();
            answerId = ((LIVRobotTextMessage) content).getAnswerId();
        } else if (content instanceof LIVTextAndImageMessage) {
            robotChatDetailId = ((LIVTextAndImageMessage) content).getRobotChatDetailId();
            answerId = ((LIVTextAndImageMessage) content).getAnswerId();
        } else if (content instanceof LIVRobotVoiceMessage) {
            robotChatDetailId = ((LIVRobotVoiceMessage) content).getRobotChatDetailId();
            answerId = ((LIVRobotVoiceMessage) content).getAnswerId()+"";
        } else if (content instanceof LIVRobotMessage) {
            robotChatDetailId = ((LIVRobotMessage) content).getRobotChatDetailId();
            answerId = ((LIVRobotMessage) content).getAnswerId();
        }
        LIVRobotEvaluateMessage.setRobotChatDetailId(robotChatDetailId);
        LIVRobotEvaluateMessage.setValue(value);
        LIVRobotEvaluateMessage.setAnswerId(answerId);
        LIVHelper.sendRobotMessage(MessageBuilder.create(LIVRobotEvaluateMessage, 2, System.currentTimeMillis(),""), new LIVSendRobotMessageListener() {
            @Override
            public void onSendMessageStart(Message message) {
            }

            @Override
            public void onSendMessageSuccess(Message message,Message sourceMessage) {
                // On success the activity manager is told a message went out. A returned source
                // message is converted to a UI message and passed to
                // notifyDataSetChangedByUiMessage with -1.
                SdkContext.getActivityManager().notifyMessageSent();
                if(sourceMessage != null){
                    IMessage iMessage = MessageBuilder.toIMessage(sourceMessage);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage,-1);
                }
            }

            @Override
            public void onSendMessageError(Message message,LIVError error) {
            }
        });

    }

    @Override
    public void onResolved(long id) {
        requestServerAndRefreshUI(id, 2,"solved");
    }

    @Override
    public void onUnresolved(long id) {
        requestServerAndRefreshUI(id, 3,"unsolved");
    }

}
