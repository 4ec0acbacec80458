/*
 * Turns a stored robot text message into a DefaultTextMessage1 whose text has been prepared,
 * formatted and run through the emotion spanner. Outgoing messages get item type 21. Incoming ones
 * get 22, plus the focus-question flag, the evaluate flag, related questions, the transfer tip and
 * the evaluation code. Both directions then get link clickability, routing info, a non-chat flag,
 * the related-question tip, and the theme's welcome title as owner name.
 */
package com.lornetec.live800lib.sdk.convert;

import android.text.SpannableString;
import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultTextMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.request.RoutingInfo;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.sdk.emotion.EmotionSpanner;
import com.lornetec.live800lib.theme.ChatTheme;

import java.util.ArrayList;

class RobotTextMessageConverter extends MessageConverter {
    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        if (!(messageContent instanceof LIVRobotTextMessage)) {
            throw new IllegalArgumentException("message content should be LIVRobotTextMessage.");
        }
        LIVRobotTextMessage robotTextMessage = (LIVRobotTextMessage) messageContent;

        // prepareContent and formatContent are inherited and run in that order, and the emotion
        // spanner turns their result into the SpannableString that is displayed.
        String content = formatContent(prepareContent(robotTextMessage.getContent()));
        SpannableString displayContent = EmotionSpanner.getInstance().span(content);
        boolean isOutgoing = message.getDirection() == 1;
        SdkContext.getInstance().checkInit();

        DefaultTextMessage1 defaultTextMessage1;
        if (isOutgoing) {
            defaultTextMessage1 = new DefaultTextMessage1(displayContent, 21);
        } else {
            defaultTextMessage1 = new DefaultTextMessage1(displayContent, 22);
            defaultTextMessage1.setFocusQuestion(robotTextMessage.isFocusQuestion());
            if ("1".equals(robotTextMessage.getNeedEvaluate())) {
                defaultTextMessage1.setEvaluation(true);
            }
            ArrayList<String> queston = robotTextMessage.getRelatedQuestions();
            if (null != queston && queston.size() > 0) {
                defaultTextMessage1.setRelatedIssuesData(queston);
            }

            String toOperatorTips = robotTextMessage.getToOperatorTips();
            if (!TextUtils.isEmpty(toOperatorTips)) {
                defaultTextMessage1.setToOperatorTips(toOperatorTips);
            }

            defaultTextMessage1.setEvaluationCode(message.getRobotEvaluationCode());
        }

        // Links stay clickable when the limit is negative, or while the click count is still below
        // the limit; for example, a limit of 3 with 2 clicks gives true, and with 3 clicks gives
        // false.
        defaultTextMessage1.setALabelClickable(robotTextMessage.getLimitClick() < 0 || robotTextMessage.getClickedCount() < robotTextMessage.getLimitClick());
        RoutingInfo routingInfoBean = robotTextMessage.getRoutingInfoBean();
        if (null != routingInfoBean) {
            defaultTextMessage1.setRoutingInfo(routingInfoBean);
        }

        // Every robot text item is marked as not a chat message, whatever its direction.
        defaultTextMessage1.setChat(false);
        defaultTextMessage1.setRelatedQuestionTips(robotTextMessage.getRelatedQuestionTips());
        defaultTextMessage1.setMsgOwnerName(ChatTheme.getInstance().welcomeTitle);
        return defaultTextMessage1;
    }


}
