/*
 * Binds a robot reply that carries a video. The left message layout shows the avatar, name and
 * timestamp, and a poster image loaded through the config opens the video when tapped. Below the
 * poster it binds an optional list of related questions, an evaluation view and a turn-to-agent
 * link. The bubble is shown only when related questions exist. Each click goes to an IConfig
 * callback with message data captured at bind time, so a recycled cell acts on the message bound
 * last.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.view.View;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultRobotVideoMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RelatedIssuesView2;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RoundImageView;
import com.lornetec.live800lib.live800sdk.ui.view.msg.LivLeftMessageLayout;
import com.lornetec.live800sdk.SdkConstants;

import java.util.List;

public class LivLeftRobotVideoMessageHolder extends IHolder<DefaultRobotVideoMessage> {
    /**
     * Shows the question list only when the message has at least one entry and hides it otherwise.
     * Tapping an item passes the question text to the config.
     */
    private void bindRelatedQuestions(RelatedIssuesView2 relatedIssuesView, DefaultRobotVideoMessage message, final IConfig iConfig) {
        List<String> data = message.getRelatedIssuesData();
        if (data != null && data.size() > 0) {
            relatedIssuesView.setVisibility(View.VISIBLE);
            relatedIssuesView.setDescText(message.getRelatedQuestionTips());
            relatedIssuesView.bindData(message.getRelatedIssuesData(), new RelatedIssuesView2.IssuesClickListener() {
                @Override
                public void onClick(View view, int position, String issues) {
                    iConfig.onRelatedIssuesListenerClickItem(issues);
                }
            });
        } else {
            relatedIssuesView.setVisibility(View.GONE);
        }
        // Setting the view's own params again makes it request a new layout after its visibility
        // or content changed.
        relatedIssuesView.setLayoutParams(relatedIssuesView.getLayoutParams());
    }

    @Override
    public void bind(BaseViewHolder holder, final DefaultRobotVideoMessage message, final IConfig iConfig, List<IMessage> allMessageList) {
        LivLeftMessageLayout messageLayout = (LivLeftMessageLayout) holder.getView(SdkConstants.id.message_layout);
        RoundImageView videoPoster = (RoundImageView) holder.getView(SdkConstants.id.video_poster);
        messageLayout.bindLeftAvatar(message.getOperatorId(), false);
        messageLayout.setName(message.getMsgOwnerName());

        // 时间
        int messagePosition = holder.getPosition();
        // Uses the same rule as the image holder: the first row, a gap over 60000 ms from the
        // previous list entry, or the force flag shows the time.
        if (messagePosition != 0) {
            long currentStamp = message.getCreateTime();
            long lastStamp = allMessageList.get(messagePosition - 1).getCreateTime();
            long offset = currentStamp - lastStamp;
            if (offset > 60000L || message.isForceDisplayTimestamp()) {
                messageLayout.showMessageTime(true);
                messageLayout.setMessageTime(message.getCreateTime());
            } else {
                messageLayout.showMessageTime(false);
            }
        } else {
            messageLayout.showMessageTime(true);
            messageLayout.setMessageTime(message.getCreateTime());
        }

        videoPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video URL is passed with 0 for both trailing arguments.
                iConfig.onVideoMessageClickListener(message.getVideoUrl(), 0, 0);
            }
        });

        iConfig.loadDisplayFile(videoPoster, message.getThumbUrl(), SdkConstants.drawable.video_placeholder);

        bindRelatedQuestions((RelatedIssuesView2) holder.getView(SdkConstants.id.related_issues_view), message, iConfig);
        List<String> relatedIssuesList = message.getRelatedIssuesData();
        // This uses the same non-null, non-empty test that bindRelatedQuestions uses for
        // visibility, so the bubble and the question list appear together.
        messageLayout.showBubble((relatedIssuesList != null && relatedIssuesList.size() > 0));
        // The message's evaluate status is converted to a view code by
        // Message.evaluateStatus2EvaluationCode, and the listener comes from the config.
        messageLayout.bindEvaluationView(message.isEvaluation(), Message.evaluateStatus2EvaluationCode(message.getEvaluateStatus()), message, iConfig.getEvaluationListener());
        // The link text comes from the message's turn-to-agent tip, and a click sends the
        // message's routing info to onTurnToManListener.
        messageLayout.bindTurnToManView(message.getToOperatorTips(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iConfig.onTurnToManListener(message.getRoutingInfo());
            }
        });
    }
}
