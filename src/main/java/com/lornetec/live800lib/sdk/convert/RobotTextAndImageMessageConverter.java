/*
 * Turns an incoming robot reply with LIVTextAndImageMessage content into a display item. One news
 * entry becomes a single image-and-text item of type 12, and two or more become a multi-entry item
 * of type 13. Both shapes get the same extras when present: routing info, the evaluate flag,
 * related questions, the transfer-to-operator tip, the robot evaluation code, the related-question
 * tip, and the theme's welcome title as owner name. Outgoing messages are refused by throwing, and
 * a missing or empty news list yields null.
 */
package com.lornetec.live800lib.sdk.convert;

import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.data.ImageAndTextBean;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultImageAndTextMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultMoreImageAndTextMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.robot.LIVTextAndImageMessage;
import com.lornetec.live800lib.live800sdk.request.RoutingInfo;
import com.lornetec.live800lib.theme.ChatTheme;

import java.util.ArrayList;
import java.util.List;

class RobotTextAndImageMessageConverter extends MessageConverter {
    @Override
    protected IMessage convert(Message message) {
        LIVMessageContent messageContent = message.getMessageContent();
        if (!(messageContent instanceof LIVTextAndImageMessage)) {
            throw new IllegalArgumentException("message content should be LIVRobotTextAndImageMessage.");
        }
        LIVTextAndImageMessage textAndImageMessage = (LIVTextAndImageMessage) messageContent;
        boolean isOutgoing = message.getDirection() == 1;
        if (isOutgoing) {
            throw new RuntimeException("RobotTextAndImageMessage just support DIRECTION_VISITOR_TO_OPERATOR.");
        }

        List<LIVTextAndImageMessage.NewsBean> newsList = textAndImageMessage.getNews();
        // A null or empty news list returns null instead of an item, so callers must be ready to
        // get no display item here.
        if (null == newsList || newsList.size() == 0) {
            return null;
        }

        Long operatorId = message.getOperatorId();
        // Links are clickable only when the record has an operator id that is neither null nor -1;
        // for example, an id of 5 gives true and -1 gives false.
        boolean isClickable = operatorId != null && operatorId != -1L;

        if (newsList.size() == 1) {
            // With a single entry, that entry's url, picture url and title fill the item, and the
            // same url is also set as the tag url below.
            DefaultImageAndTextMessage1 imageAndTextMessage1 = new DefaultImageAndTextMessage1(12,
                    newsList.get(0).getUrl(), newsList.get(0).getPicUrl(), newsList.get(0).getTitle(), isClickable);
            // The single-entry item gets message status 2, while the multi-entry branch below sets
            // 1.
            imageAndTextMessage1.setMessageStatus(2);
            RoutingInfo routingInfoBean = textAndImageMessage.getRoutingInfoBean();
            if (null != routingInfoBean) {
                imageAndTextMessage1.setRoutingInfo(routingInfoBean);
            }
            // Evaluation is switched on only when the content's flag is exactly the string 1; null
            // or any other value leaves it off.
            if ("1".equals(textAndImageMessage.getNeedEvaluate())) {
                imageAndTextMessage1.setEvaluation(true);
            }
            ArrayList<String> questions = textAndImageMessage.getRelatedQuestions();
            // Related questions are attached only when the list is non-null and has at least one
            // entry.
            if (null != questions && questions.size() > 0) {
                imageAndTextMessage1.setRelatedIssuesData(questions);
            }
            String toOperatorTips = textAndImageMessage.getToOperatorTips();
            if (!TextUtils.isEmpty(toOperatorTips)) {
                imageAndTextMessage1.setToOperatorTips(toOperatorTips);
            }
            imageAndTextMessage1.setTagUrl(newsList.get(0).getUrl());
            imageAndTextMessage1.setEvaluationCode(message.getRobotEvaluationCode());
            imageAndTextMessage1.setRelatedQuestionTips(textAndImageMessage.getRelatedQuestionTips());
            imageAndTextMessage1.setMsgOwnerName(ChatTheme.getInstance().welcomeTitle);
            return imageAndTextMessage1;
        } else {
            ArrayList<ImageAndTextBean> itemList = new ArrayList<>();
            // The loop starts at index 1 because entry 0 becomes the lead item, passed to the
            // constructor on its own; with three entries, entry 0 is the lead and entries 1 and 2
            // fill itemList.
            for (int i = 1; i < newsList.size(); ++i) {
                LIVTextAndImageMessage.NewsBean newsBean = newsList.get(i);
                itemList.add(new ImageAndTextBean(newsBean.getPicUrl(), newsBean.getUrl(), newsBean.getTitle()));
            }
            DefaultMoreImageAndTextMessage1 moreImageAndTextMessage1 = new DefaultMoreImageAndTextMessage1(13
                    , newsList.get(0).getUrl(), newsList.get(0).getPicUrl(), newsList.get(0).getTitle(), itemList, isClickable);
            moreImageAndTextMessage1.setMessageStatus(1);
            String needEvaluate = textAndImageMessage.getNeedEvaluate();
            RoutingInfo routingInfoBean = textAndImageMessage.getRoutingInfoBean();
            if (null != routingInfoBean) {
                moreImageAndTextMessage1.setRoutingInfo(routingInfoBean);
            }

            if ("1".equals(needEvaluate)) {
                moreImageAndTextMessage1.setEvaluation(true);
            }

            ArrayList<String> questions = textAndImageMessage.getRelatedQuestions();
            if (null != questions && questions.size() > 0) {
                moreImageAndTextMessage1.setRelatedIssuesData(questions);
            }
            String toOperatorTips = textAndImageMessage.getToOperatorTips();
            if (!TextUtils.isEmpty(toOperatorTips)) {
                moreImageAndTextMessage1.setToOperatorTips(toOperatorTips);
            }
            moreImageAndTextMessage1.setEvaluationCode(message.getRobotEvaluationCode());
            moreImageAndTextMessage1.setRelatedQuestionTips(textAndImageMessage.getRelatedQuestionTips());
            moreImageAndTextMessage1.setMsgOwnerName(ChatTheme.getInstance().welcomeTitle);
            return moreImageAndTextMessage1;
        }
    }
}
