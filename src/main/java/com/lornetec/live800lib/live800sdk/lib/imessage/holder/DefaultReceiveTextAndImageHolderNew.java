/*
 * Binds a received image-with-text message. It sizes the image to 60% of the screen width at 16:9,
 * gives the view above it and a divider line the same width, sets the text, and toggles the
 * sending and failed markers by status. It loads the image through IConfig, shows the avatar and
 * makes an image click open the message's tag URL. It then shows or hides the evaluation view, the
 * timestamp and the turn-to-operator button, and sends taps on the content area to
 * IConfig.onClickBlank. bindRelatedQuestions fills a related-question list when given a non-empty
 * one.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultImageAndTextMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.SizeUtils;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.TimeUtil;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.EvaluationView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.MessageTimeView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RelatedIssuesView2;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.TurnToManView;
import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;

import java.util.List;

public class DefaultReceiveTextAndImageHolderNew extends IHolder<DefaultImageAndTextMessage1> {

    /**
     * The list is shown only for a non-null, non-empty list; an item click passes its text to
     * IConfig.
     */
    private void bindRelatedQuestions(RelatedIssuesView2 relatedIssuesView2, final DefaultImageAndTextMessage1 imageAndTextMessage, final IConfig iConfig) {
        List<String> relatedQuestions = imageAndTextMessage.getRelatedIssuesData();
        if (relatedQuestions != null && relatedQuestions.size() > 0) {
            relatedIssuesView2.setVisibility(View.VISIBLE);
            relatedIssuesView2.setDescText(imageAndTextMessage.getRelatedQuestionTips());

            relatedIssuesView2.bindData(imageAndTextMessage.getRelatedIssuesData(), new RelatedIssuesView2.IssuesClickListener() {
                @Override
                public void onClick(View view, int position, String content) {
                    iConfig.onRelatedIssuesListenerClickItem(content);
                }
            });

        } else {
            relatedIssuesView2.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = relatedIssuesView2.getLayoutParams();
        relatedIssuesView2.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(BaseViewHolder holder, final DefaultImageAndTextMessage1 imageAndTextMessage, final IConfig iConfig, List<IMessage> data) {
        holder.convertView.getContext();

        ImageView iv_pic = (ImageView) holder.getView(SdkConstants.SecondCodeSet.messageImage);


        //设置图片的尺寸
        int windowWidth = DisplayUtil.getScreenWidth();
        // Example: a 1080 px screen gives 1080 / 100.0 * 60 = 648 px, and the height is 648 / 16 *
        // 9 = 364.5, cut to 364. The width then adds dp2px(24), so the 16:9 ratio holds only for
        // the 648 px part.
        int imgWidth = (int) (windowWidth / 100.0 * 60);
        //图片宽高比列
        int widthRatio = 16;
        int heightRatio = 9;

        ViewGroup.LayoutParams mPicLayoutParams = iv_pic.getLayoutParams();
        mPicLayoutParams.height = (int) ((double) imgWidth / widthRatio * heightRatio);
        mPicLayoutParams.width = imgWidth + SizeUtils.dp2px(iv_pic.getContext(), 24.0F);

        iv_pic.setLayoutParams(mPicLayoutParams);

        View topView = holder.getView(SdkConstants.SecondCodeSet.imageTopView);
        ViewGroup.LayoutParams topViewLayoutParams = topView.getLayoutParams();
        // The top view and the divider copy the final width, extra 24dp included, so all three
        // line up.
        topViewLayoutParams.width = mPicLayoutParams.width;
        topView.setLayoutParams(topViewLayoutParams);


        View lineView = holder.getView(SdkConstants.SecondCodeSet.lineView);
        ViewGroup.LayoutParams lineLayoutParams = lineView.getLayoutParams();
        lineLayoutParams.width = mPicLayoutParams.width;
        lineView.setLayoutParams(lineLayoutParams);

        holder.setText(SdkConstants.SecondCodeSet.contentText, imageAndTextMessage.getContent());

        int status = imageAndTextMessage.getMessageStatus();
        // A status other than 1, 2 or 3 changes neither marker, and both keep the visibility they
        // already have.
        switch (status) {
            case 1: {  //发送中
                holder.setVisible(SdkConstants.SecondCodeSet.sendingProgress, true)
                        .setVisible(SdkConstants.SecondCodeSet.sendFailedView, false);
                break;
            }
            case 2: {  //发送成功
                holder.setVisible(SdkConstants.SecondCodeSet.sendingProgress, false)
                        .setVisible(SdkConstants.SecondCodeSet.sendFailedView, false);
                break;
            }
            case 3: {  //发送失败
                holder.setVisible(SdkConstants.SecondCodeSet.sendingProgress, false)
                        .setVisible(SdkConstants.SecondCodeSet.sendFailedView, true);
                break;
            }
        }

        ImageView leftAvarterImageView = (ImageView) holder.getView(SdkConstants.SecondCodeSet.leftAvatar);

        // The path and placeholder resource go to IConfig, which does the actual loading.
        iConfig.loadDisplayFile(iv_pic, imageAndTextMessage.getPath(), SdkConstants.ConstantsGroupD.imagePlaceholder);

        //显示头像
        super.showAvatar(0L, leftAvarterImageView, imageAndTextMessage.isOperatorMsg());

        //点击图片打开url
        holder.getView(SdkConstants.SecondCodeSet.messageImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click passes the tag URL and the content text to onClickUrl.
                iConfig.onClickUrl(imageAndTextMessage.getTagUrl(), imageAndTextMessage.getContent());
            }
        });

        //设置engine传过来的评价状态
        boolean isEvaluationOpen = imageAndTextMessage.isEvaluation();
        EvaluationView mEvaluationView = (EvaluationView) holder.getView(SdkConstants.SecondCodeSet.evaluationView);
        // Status, id and message are set before the visibility choice, so the view is filled even
        // when hidden; its listener is replaced only when the message has one.
        mEvaluationView.setViewStatus(imageAndTextMessage.getEvaluationCode());
        mEvaluationView.setMessageId(imageAndTextMessage.getId());
        mEvaluationView.setIMessage(imageAndTextMessage);
        if (isEvaluationOpen) {
            mEvaluationView.setVisibility(View.VISIBLE);
        } else {
            mEvaluationView.setVisibility(View.GONE);
        }
        if (imageAndTextMessage.getEvaluationListener() != null) {
            mEvaluationView.setEvaluationListener(imageAndTextMessage.getEvaluationListener());
        }

        imageAndTextMessage.getRelatedIssuesData();
        RelatedIssuesView2 relatedIssuesView = (RelatedIssuesView2) holder.getView(SdkConstants.SecondCodeSet.relatedIssuesView);
        //显示与隐藏时间
        int position = holder.getPosition();
        MessageTimeView messageTimeView = (MessageTimeView) holder.getView(SdkConstants.SecondCodeSet.messageTimeView);
        // The time shows for the first row, where position 0 stops the check before data.get(-1).
        // It also shows when the gap to the previous row's createTime is over 60000, or when
        // display is forced. Example: previous 1,000,000 and current 1,050,000 give 50,000, so the
        // time is hidden unless forced.
        if (position != 0
                && imageAndTextMessage.getCreateTime() - data.get(position - 1).getCreateTime() <= 60000L
                && !imageAndTextMessage.isForceDisplayTimestamp()) {
            messageTimeView.setVisibility(View.GONE);
        } else {
            messageTimeView.setVisibility(View.VISIBLE);
            messageTimeView.setTime(TimeUtil.getFriendlyTimeSpanByNow(imageAndTextMessage.getCreateTime()));
            // The background resource is used only when the theme's showImage flag is set;
            // otherwise the background is cleared.
            if (ChatTheme.getInstance().showImage) {
                messageTimeView.setBackgroundResource(SdkConstants.ConstantsGroupD.messageTimeBackground);
            } else {
                messageTimeView.setBackground(null);
            }
        }

        //转人工
        String toOperatorTips = imageAndTextMessage.getToOperatorTips();
        TurnToManView turnToManView = (TurnToManView) holder.getView(SdkConstants.SecondCodeSet.turnToManView);
        //取可用的转人工提示语
        if (!TextUtils.isEmpty(toOperatorTips)) {
            turnToManView.setVisibility(View.VISIBLE);
            turnToManView.setText(toOperatorTips);
        } else {
            turnToManView.setVisibility(View.GONE);
        }
        turnToManView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iConfig.onTurnToManListener(imageAndTextMessage.getRoutingInfo());

            }
        });

        holder.getView(SdkConstants.SecondCodeSet.messageContentLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iConfig.onClickBlank();
            }
        });

    }

}
