/*
 * Binds a robot video reply into a left-aligned row in one of two layouts, chosen by whether the
 * message has any related questions. With questions, the bubble gets a background, ten-dp inner
 * padding and a 230×130 dp preview. Without them, it has no background, no padding, a start margin
 * equal to the configured angle width and a 250×142 dp preview. bind sets time, avatar and name
 * first, then this sizing, whose returned widths size the question list and the turn-to-operator
 * button. The preview loads the thumbnail URL and falls back to a frame taken from the video URL.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.ChatUIConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultRobotVideoMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.EvaluationView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RelatedIssuesView2;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RoundImageView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RoundRectImageView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.TurnToManView;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800lib.util.video.VideoThumbnail;
import com.lornetec.live800sdk.SdkConstants;
import com.lornetec.third.glide.Glide;
import com.lornetec.third.glide.load.engine.DiskCacheStrategy;
import com.lornetec.third.glide.load.resource.drawable.GlideDrawable;
import com.lornetec.third.glide.request.RequestListener;
import com.lornetec.third.glide.request.target.Target;

import java.util.List;

/**
 * @title: 机器人视频左边消息Holder
 */
public class DefaultLeftRobotVideoMessageHolder extends IHolder<DefaultRobotVideoMessage> {

    /**
     * 相关问题
     *
     * @param relatedIssuesView2
     * @param robotVideoMessage
     * @param iConfig
     * @param responseBtnWidth
     */
    private void bindRelatedQuestions(RelatedIssuesView2 relatedIssuesView2, final DefaultRobotVideoMessage robotVideoMessage, final IConfig iConfig, int responseBtnWidth) {
        // The list is shown only for a non-null, non-empty list; an item click passes the tapped
        // question text to IConfig.
        List<String> relatedQuestions = robotVideoMessage.getRelatedQuestions();
        if (relatedQuestions != null && relatedQuestions.size() > 0) {
            relatedIssuesView2.setVisibility(View.VISIBLE);
            relatedIssuesView2.setDescText(robotVideoMessage.getRelatedQuestionTips());

            relatedIssuesView2.bindData(robotVideoMessage.getRelatedQuestions(), new RelatedIssuesView2.IssuesClickListener() {
                @Override
                public void onClick(View view, int position, String content) {
                    iConfig.onRelatedIssuesListenerClickItem(content);
                }
            });

        } else {
            relatedIssuesView2.setVisibility(View.GONE);
        }

        // 相关问题宽度与传入的宽度保持一致
        ViewGroup.LayoutParams layoutParams = relatedIssuesView2.getLayoutParams();
        layoutParams.width = responseBtnWidth;
        relatedIssuesView2.setLayoutParams(layoutParams);
    }

    /**
     * 转人工View
     *
     * @param turnToManView
     * @param robotVideoMessage
     * @param iConfig
     * @param responseBtnWidth
     */
    private void bindToOperatorView(TurnToManView turnToManView, final DefaultRobotVideoMessage robotVideoMessage, final IConfig iConfig, int responseBtnWidth) {
        // The button is hidden for null or empty tips; otherwise it shows the tips, and a click
        // sends the message's routing info to IConfig.
        String toOperatorTips = robotVideoMessage.getToOperatorTips();
        //取可用的转人工提示语
        if (TextUtils.isEmpty(toOperatorTips)) {
            turnToManView.setVisibility(View.GONE);
        } else {
            turnToManView.setVisibility(View.VISIBLE);
            turnToManView.setText(toOperatorTips);
            turnToManView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iConfig.onTurnToManListener(robotVideoMessage.getRoutingInfo());
                }
            });

            // The start margin is the configured angle width converted to px, the same value used
            // as the bubble's start margin when there are no related questions; the max width caps
            // the button at the width bind computed.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) turnToManView.getLayoutParams();
            int LIVMsgBgImageAngleWidth = DisplayUtil.dp2px(iConfig.getChatUIConfig().getLIVMsgBgImageAngleWidth());
            layoutParams.setMarginStart(LIVMsgBgImageAngleWidth);
            turnToManView.setMaxWidthPixels(responseBtnWidth);
        }

    }

    /**
     * 视频展示
     *
     * @param videoPreviewImageView
     * @param robotVideoMessage
     * @param iConfig
     */
    private void bindVideoPreview(final ImageView videoPreviewImageView, final DefaultRobotVideoMessage robotVideoMessage, final IConfig iConfig) {
        // 非Activity上下文时只显示默认图
        if (!(videoPreviewImageView.getContext() instanceof Activity)) {
            // Because of the early return, no click listener is attached in this case.
            videoPreviewImageView.setImageResource(SdkConstants.ConstantsGroupD.videoPlaceholder);
            return;
        }

        final Activity activity = (Activity) videoPreviewImageView.getContext();
        //加载视频缩略图，加载失败，再加载由视频地址得到的预览图
        Glide.with(activity)
                .load(robotVideoMessage.getThumbUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(SdkConstants.ConstantsGroupD.videoPlaceholder)
                .error(SdkConstants.ConstantsGroupD.videoPlaceholder)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                        // Runs when the thumbnail URL fails to load: VideoThumbnail.create derives
                        // a thumbnail from the video URL, and if that fails, returning false lets
                        // Glide apply the error placeholder as usual.
                        VideoThumbnail videoThumbnail = VideoThumbnail.create(robotVideoMessage.getVideoUrl());
                        if (!videoThumbnail.isSuccess()) {
                            return false;
                        }
                        String videoThumbPath = videoThumbnail.getThumbnailPath();
                        Glide.with(activity)
                                .load(videoThumbPath)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(SdkConstants.ConstantsGroupD.videoPlaceholder)
                                .error(SdkConstants.ConstantsGroupD.videoPlaceholder)
                                .into(videoPreviewImageView);
                        // Returning true tells Glide the failure is handled, so it does not put
                        // the error drawable on the target while the second load, from the local
                        // thumbnail path, fills the same view.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                        // false lets Glide set the loaded drawable on the view itself.
                        return false;
                    }
                })
                .into(videoPreviewImageView);


        // A click passes the message id, video URL and thumbnail URL to IConfig.
        videoPreviewImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iConfig.onVideoMessageClick2(robotVideoMessage.getId(), robotVideoMessage.getVideoUrl(), robotVideoMessage.getThumbUrl());
            }
        });
    }

    /**
     * 设置气泡背景
     *
     * @param robotVideoMessageBubbleLayout 气泡布局
     * @param UIConfig
     * @param isShowRelativeQuestion 是否显示相关问题
     */
    private void setBubbleBackground(View robotVideoMessageBubbleLayout,  ChatUIConfig UIConfig, boolean isShowRelativeQuestion){
        // A null background removes any bubble drawable that an earlier bind with related
        // questions left behind.
        if (isShowRelativeQuestion) {
            robotVideoMessageBubbleLayout.setBackgroundResource(SdkConstants.ConstantsGroupD.relatedQuestionBubbleBackground);
        } else {
            robotVideoMessageBubbleLayout.setBackground(null);
        }

    }

    /**
     * 设置根布局的Padding
     *
     * @param holder 视图对象
     * @param UIConfig
     * @param isShowRelativeQuestion 是否显示相关问题
     * @return 内边距占用的宽度
     */
    private int setMessageRelativeLayoutPadding(BaseViewHolder holder,  ChatUIConfig UIConfig,boolean isShowRelativeQuestion) {

        // The return value is the horizontal padding added beside the preview. With related
        // questions, the start side gets dp(10) plus the angle width, the other sides get dp(10),
        // the start margin becomes 0, and dp(10)+dp(10) is returned; the angle part is not
        // counted. Without them, the padding is zero, the start margin is the angle width, and 0
        // is returned.
        RelativeLayout mRobotVideoMessageRelativeLayout = (RelativeLayout) holder.getView(SdkConstants.SecondCodeSet.videoMessageLayout);
        ViewGroup.MarginLayoutParams marginLayoutParams  = (ViewGroup.MarginLayoutParams) mRobotVideoMessageRelativeLayout.getLayoutParams();
        int leftPadding = DisplayUtil.dp2px(UIConfig.getLIVMsgBgImageAngleWidth());
        int padding = DisplayUtil.dp2px(10.0F);
        if (isShowRelativeQuestion) {
            mRobotVideoMessageRelativeLayout.setPadding(padding + leftPadding, padding, padding, padding);
            marginLayoutParams.setMarginStart(0);
            return padding + padding;
        } else {
            mRobotVideoMessageRelativeLayout.setPadding(0, 0, 0, 0);
            marginLayoutParams.setMarginStart(leftPadding);
            return 0;
        }

    }

    /**
     * 设置根布局中内容RelativeLayout的Padding
     * @param holder
     * @param UIConfig
     */
    private void setMessageContentRelativeLayoutPadding(BaseViewHolder holder,  ChatUIConfig UIConfig){

    }

    /**
     * 设置预览图LayoutParams
     *
     * @param videoPreviewImageView 预览图
     * @param isShowRelativeQuestion 是否显示相关问题
     * @return 图片宽度
     */
    private int setVideoPreviewImageViewLayoutParams(ImageView videoPreviewImageView, boolean isShowRelativeQuestion) {
        // Sets both height and width and returns the width so that bind can size the
        // related-question list and the button from it.
        ViewGroup.LayoutParams mVideoPreviewLayoutParams = videoPreviewImageView.getLayoutParams();
        int width;
        if (isShowRelativeQuestion) {
            mVideoPreviewLayoutParams.height = DisplayUtil.dp2px(130.0F);
            width = DisplayUtil.dp2px(230.0F);
        } else {
            mVideoPreviewLayoutParams.height = DisplayUtil.dp2px(142.0F);
            width = DisplayUtil.dp2px(250.0F);
        }
        mVideoPreviewLayoutParams.width = width;
        videoPreviewImageView.setLayoutParams(mVideoPreviewLayoutParams);
        return width;
    }

    @Override
    public void bind(BaseViewHolder holder, final DefaultRobotVideoMessage robotVideoMessage, final IConfig iConfig, List<IMessage> data) {
        ViewGroup mTimeLayout = (ViewGroup) holder.getView(SdkConstants.SecondCodeSet.timeLayout);//获取时间layout
        TextView tipsTimeTv = (TextView) holder.getView(SdkConstants.SecondCodeSet.timeText);//获取时间textview
        TextView mNameTextView = (TextView) holder.getView(SdkConstants.SecondCodeSet.nameText);//获取名名字textview
        RoundRectImageView leftAvarterImageView = (RoundRectImageView) holder.getView(SdkConstants.SecondCodeSet.leftAvatar);
        RelativeLayout mMessageContentLayout = (RelativeLayout) holder.getView(SdkConstants.SecondCodeSet.messageContentLayout);//获取整个气泡气泡布局
        RelativeLayout robotVideoMessageBubbleLayout = (RelativeLayout) holder.getView(SdkConstants.SecondCodeSet.videoBubbleLayout);


        RoundImageView videoPreviewImageView = (RoundImageView) holder.getView(SdkConstants.SecondCodeSet.messageImage);
        RelatedIssuesView2 relatedIssuesView = (RelatedIssuesView2) holder.getView(SdkConstants.SecondCodeSet.relatedIssuesView);//相关问题view
        EvaluationView evaluationView = (EvaluationView) holder.getView(SdkConstants.SecondCodeSet.evaluationView);//评价view
        TurnToManView turnToOperatorView = (TurnToManView) holder.getView(SdkConstants.SecondCodeSet.turnToManView);//转人工view

        //获取聊天界面配置
        final ChatUIConfig UIConfig = iConfig.getChatUIConfig();

        //设置时间TextView
        super.setTimeViewLayoutParams(mTimeLayout, iConfig.getChatUIConfig());
        // bindTime runs before setLeftMessageContentLayoutParams because its result decides that
        // layout.
        boolean isShowTime = super.bindTime(holder.getPosition(), mTimeLayout, tipsTimeTv, robotVideoMessage, data, iConfig);

        //设置头像和名字TextView
        super.setLeftAvatarLayoutParams(leftAvarterImageView, iConfig.getChatUIConfig());
        super.setLeftNameViewLayoutParams(mNameTextView, iConfig.getChatUIConfig());

        List<String> relatedQuestions = robotVideoMessage.getRelatedQuestions();
        // One flag drives the background, the padding and the preview size, so all three always
        // use the same layout.
        boolean isShowRelativeQuestion = relatedQuestions != null && relatedQuestions.size() > 0;

        //设置气泡布局的背景
        super.setLeftMessageContentLayoutParams(mMessageContentLayout, UIConfig, isShowTime, false);
        setBubbleBackground(robotVideoMessageBubbleLayout, UIConfig, isShowRelativeQuestion);
        // responseBtnWidth starts as the padding width and then gains the preview width. Example,
        // where dp2px doubles: with questions 20 + 20 + 460 = 500 px; without them 0 + 500 = 500
        // px.
        int responseBtnWidth = setMessageRelativeLayoutPadding(holder, UIConfig, isShowRelativeQuestion);
        setMessageContentRelativeLayoutPadding(holder, UIConfig);


        int videoPreViewImageWidth = setVideoPreviewImageViewLayoutParams(videoPreviewImageView, isShowRelativeQuestion);
        responseBtnWidth += videoPreViewImageWidth;

        //显示客服头像
        super.showAvatar(robotVideoMessage.getOperatorId(), leftAvarterImageView, false);
        //显示视频预览
        bindVideoPreview(videoPreviewImageView, robotVideoMessage, iConfig);
        //显示相关问题
        bindRelatedQuestions(relatedIssuesView, robotVideoMessage, iConfig, videoPreViewImageWidth);
        //显示评价
        super.bindEvaluationView(evaluationView, robotVideoMessage, DisplayUtil.dp2px(iConfig.getChatUIConfig().getLIVMsgBgImageAngleWidth()), iConfig.getEvaluationListener());
        //显示转人工
        bindToOperatorView(turnToOperatorView, robotVideoMessage, iConfig, responseBtnWidth);

    }
}
