/*
 * Fills one chat row for a voice reply from the robot side: avatar and name, a voice bubble whose
 * width grows with the clip length, a seconds label, a timestamp shown by a one-minute rule, a
 * tap-to-play toggle, evaluation controls and an optional related-questions list. Playback goes
 * through a VoicePlayer stored on the message itself, so it is created on the first bind and
 * reused on every later bind of that message. bind runs initVoicePlayer before the click handler
 * is attached, so by the time of a tap the message already holds its player.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultRobotVoiceMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.DrawableCompatUtil;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.VoicePlayer;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RelatedIssuesView2;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.VoiceImageView;
import com.lornetec.live800lib.live800sdk.ui.view.msg.LivLeftMessageLayout;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;

import java.util.List;
import java.util.Locale;

public class LivLeftRobotVoiceMessageHolder extends IHolder<DefaultRobotVoiceMessage> {

    @Override
    public void bind(BaseViewHolder holder, final DefaultRobotVoiceMessage defaultVoiceMessage, final IConfig iConfig, List<IMessage> iMessages) {
        LivLeftMessageLayout leftMessageLayout = (LivLeftMessageLayout) holder.getView(SdkConstants.id.left_message_layout);
        // The avatar flag is fixed to false for every robot voice message rather than read from
        // the message.
        leftMessageLayout.bindLeftAvatar(defaultVoiceMessage.getOperatorId(), false);
        leftMessageLayout.setName(defaultVoiceMessage.getMsgOwnerName());

        VoiceImageView voiceImageView = (VoiceImageView) holder.getView(SdkConstants.id.voice_image_view);
        ImageView imageView = (ImageView) holder.getView(SdkConstants.id.voice_play_image);
        RelativeLayout layout = (RelativeLayout) holder.getView(SdkConstants.id.voice_layout);

        // 通过语音消息播放器，绑定相关View
        initVoicePlayer(defaultVoiceMessage, iConfig, voiceImageView, imageView);

        // 录音时长
        long duration = defaultVoiceMessage.getDurationTime() / 1000;

        // 录音时长转换为消息宽度
        int minWidth = DisplayUtil.dp2px(52.0F);
        int width = DisplayUtil.dp2px(160.0F);
        // 宽度随着时长自动缩放
        // 要保证语音消息宽度不小于最小宽度
        width = getVoiceMessageWidthByDuration(width, duration);
        // The curve can shrink short clips below the floor: at 1 s it gives about 29% of 160 dp,
        // roughly 46 dp, so the 52 dp minimum is used instead.
        voiceImageView.getLayoutParams().width = Math.max(width, minWidth);

        TextView contentView = (TextView) holder.getView(SdkConstants.id.voice_duration_text);
        contentView.setTextColor(SdkContext.getInstance().getUIConfig().getLIVReceivedVoiceMsgDurationColor());
        if (duration <= 0) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            // Locale.US fixes the number format whatever the device locale, so 12 seconds shows as
            // 12'.
            contentView.setText(String.format(Locale.US, "%d'", duration));
        }

        int position = holder.getPosition();
        // The first row always shows its time because there is no earlier message to compare with;
        // later rows compare with the entry just above in iMessages, which is read by the adapter
        // position.
        if (position == 0) {
            leftMessageLayout.showMessageTime(true);
            leftMessageLayout.setMessageTime(defaultVoiceMessage.getCreateTime());
        } else {
            IMessage lastMessage = iMessages.get(position - 1);
            // 如果时间超过一分钟显示时间
            if (defaultVoiceMessage.getCreateTime() - lastMessage.getCreateTime() > 60 * 1000 ||
                    defaultVoiceMessage.isForceDisplayTimestamp()) {
                leftMessageLayout.showMessageTime(true);
                leftMessageLayout.setMessageTime(defaultVoiceMessage.getCreateTime());
            } else {
                leftMessageLayout.showMessageTime(false);
            }
        }

        // 设置语音播放点击效果
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用语音播放前，设置语音消息已读
                defaultVoiceMessage.setRead(true);
                // 先检查语音文件路径是否为空
                if (TextUtils.isEmpty(defaultVoiceMessage.getPath()))
                    return;

                // 调用语音消息中语音播放器的方法
                VoicePlayer voicePlayer = defaultVoiceMessage.getVoicePlayer();
                // The toggle follows the player's own state rather than the message's play flag,
                // and sets that flag to match before stopping or starting.
                if (voicePlayer.isPlaying()) {
                    defaultVoiceMessage.setPlay(false);
                    voicePlayer.stop();
                } else {
                    defaultVoiceMessage.setPlay(true);
                    voicePlayer.play();
                }
            }
        });

        // 设置评价
        leftMessageLayout.bindEvaluationView(defaultVoiceMessage.isEvaluation(), defaultVoiceMessage.getEvaluationCode(), defaultVoiceMessage, iConfig.getEvaluationListener());

        //bind关联问题
        RelatedIssuesView2 relatedIssuesView = (RelatedIssuesView2) holder.getView(SdkConstants.id.related_issues_view);
        bindRelatedQuestions(relatedIssuesView, defaultVoiceMessage, iConfig);
    }


    /**
     * 接收语音消息播放中的Drawable
     */
    private Drawable getVoicePlayingDrawable() {
        // Playing and paused icons are tinted with the same received-voice playing color from the
        // UI config; only the source drawable differs.
        return DrawableCompatUtil.tintColor(SdkConstants.drawable.voice_playing_icon, SdkContext.getInstance().getUIConfig().getLIVReceivedVoiceMsgPlayingColor());
    }

    /**
     * 接收语音消息暂停时的Drawable
     */
    private Drawable getVoicePauseDrawable() {
        return DrawableCompatUtil.tintColor(SdkConstants.drawable.voice_pause_icon, SdkContext.getInstance().getUIConfig().getLIVReceivedVoiceMsgPlayingColor());
    }

    /**
     * init voice player, with voice file path and two ImageViews
     *
     * @param defaultVoiceMessage Robot Voice Message
     * @param iConfig             provide ChatUIConfig
     * @param voiceImageView      show the voice animation
     * @param imageView           show the play state icon
     */
    private void initVoicePlayer(final DefaultRobotVoiceMessage defaultVoiceMessage, IConfig iConfig, final VoiceImageView voiceImageView, final ImageView imageView) {
        // 语音播放器为null时创建并保存到消息中
        VoicePlayer voicePlayer = defaultVoiceMessage.getVoicePlayer();
        // The file path is read from the message only when the player is first created; later
        // binds reuse that player with its path and playback state.
        if (voicePlayer == null) {
            voicePlayer = new VoicePlayer();
            voicePlayer.setFilePath(defaultVoiceMessage.getPath());
            defaultVoiceMessage.setVoicePlayer(voicePlayer);
        }

        // 设置状态监听
        voicePlayer.setVoiceListener(new VoicePlayer.VoiceListener() {
            @Override
            public void onStart(ImageView currentImageView) {
                defaultVoiceMessage.setPlay(true);
                if (currentImageView != null) {
                    currentImageView.setImageDrawable(getVoicePlayingDrawable());
                }
            }

            @Override
            public void onStop(ImageView currentImageView) {
                defaultVoiceMessage.setPlay(false);
                if (currentImageView != null) {
                    currentImageView.setImageDrawable(getVoicePauseDrawable());
                }
            }
        });

        // 设置动画的颜色和动画的帧图
        voicePlayer.setTintColor(SdkContext.getInstance().getUIConfig().getLIVReceivedVoiceMsgPlayingColor());
        voicePlayer.setTintEnable(true);
        int[] voiceFrames = iConfig.getChatUIConfig().getVoiceMsgAnimationImages();
        int voiceDuration = iConfig.getChatUIConfig().getVoiceMsgAnimationDuration();
        // Custom frames are applied only when the chat UI config gives a non-empty frame array and
        // a positive duration; otherwise setVoiceFrames is not called.
        if (voiceFrames != null && voiceFrames.length > 0 && voiceDuration > 0) {
            voicePlayer.setVoiceFrames(iConfig.getChatUIConfig().getVoiceMsgAnimationImages(), iConfig.getChatUIConfig().getVoiceMsgAnimationDuration());
        }
        // 设置图片缩放方式
        voicePlayer.setScaleFitType(VoiceImageView.ScaleFitType.FIT_RIGHT);

        // 绑定相关的View
        voicePlayer.bindVoiceImageView(voiceImageView);
        voicePlayer.bindPlayImageView(imageView);

        // 根据播放状态设置初始显示
        if (voicePlayer.isPlaying()) {
            imageView.setImageDrawable(getVoicePlayingDrawable());
            voicePlayer.startAnimation();
        } else {
            imageView.setImageDrawable(getVoicePauseDrawable());
            voicePlayer.stopAnimation();
        }
        // 显示默认状态
        voicePlayer.showDefault();
    }

    /**
     * 机器人发过来的语音消息长度根据时长判断
     */
    private int getVoiceMessageWidthByDuration(int maxVoiceMessageWidth, long duration) {
        if (duration <= 0)
            return maxVoiceMessageWidth;
        int speechTiming = 10;
        // A logistic curve centred on 10 s: 10 s gives 0.5, so 160 dp becomes 80 dp; 30 s gives
        // 1/(1+e^-2), about 0.88 or 141 dp. Zero or negative durations returned full width above.
        double percent = 1 / (1 + Math.exp(-0.1 * (duration - speechTiming)));
        if (percent > 0 && percent <= 1)
            return (int) (maxVoiceMessageWidth * percent);
        return maxVoiceMessageWidth;
    }

    /**
     * 关联问题绘制
     *
     * @param defaultMessage The message that is related quesitons
     * @param iConfig        hold the related questions bindData
     */
    private void bindRelatedQuestions(RelatedIssuesView2 relatedIssuesView, DefaultRobotVoiceMessage defaultMessage, final IConfig iConfig) {
        List<String> dataList = defaultMessage.getRelatedIssuesData();
        // A null or empty list hides the view, so a reused row does not keep the questions of an
        // earlier message.
        if (dataList != null && dataList.size() > 0) { //关联问题有效才显示,否则隐藏
            relatedIssuesView.setVisibility(View.VISIBLE);
            relatedIssuesView.setDescText(defaultMessage.getRelatedQuestionTips());
            relatedIssuesView.bindData(defaultMessage.getRelatedIssuesData(), new RelatedIssuesView2.IssuesClickListener() {
                @Override
                public void onClick(View view, int position, String intent) {
                    // Only the tapped item's string is forwarded to iConfig; the view and position
                    // are ignored.
                    iConfig.onRelatedIssuesListenerClickItem(intent);
                }
            });
        } else
            relatedIssuesView.setVisibility(View.GONE);

        // 重新设置布局参数，触发重新布局
        relatedIssuesView.setLayoutParams(relatedIssuesView.getLayoutParams());
    }
}
