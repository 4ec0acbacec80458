/*
 * Binds a received voice message into a chat list row: the bubble width grows with clip length, a
 * label shows the whole-second duration, and a tap starts or stops playback. Playback goes through
 * a VoicePlayer kept on the message itself, so it is reused on every later bind of that message
 * instead of being rebuilt. bind first attaches that player to this row's views. It then decides
 * whether to show a timestamp, lays out the time, avatar, name and root margins from ChatUIConfig,
 * and applies the bubble background and padding. Next it handles the evaluation view, status
 * indicators, avatar and click handlers. Theme tinting runs last because it recolors the
 * background that setBubbleBackground has just set.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.ChatUIConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultVoiceMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.DrawableCompatUtil;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.SizeUtils;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.TimeUtil;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.VoicePlayer;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.EvaluationView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RoundRectImageView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.VoiceImageView;
import com.lornetec.live800lib.sdk.manager.LivSdkManager;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants.ConstantsGroupD;
import com.lornetec.live800sdk.SdkConstants.SecondCodeSet;

import java.util.List;
import java.util.Locale;

public class DefaultReceiveVoiceHolderNew2 extends IHolder<DefaultVoiceMessage1> {
    @Override
    public void bind(final BaseViewHolder helper, final DefaultVoiceMessage1 defaultVoiceMessage, final IConfig iConfig, List<IMessage> msgs) {

        helper.convertView.getContext();
        VoiceImageView voiceIv = helper.getView(SecondCodeSet.voiceImage);
        ImageView playIv = helper.getView(SecondCodeSet.playImage);

        // The tap listener below calls getVoicePlayer() without a null check, so the player must
        // be attached here first.
        initVoicePlayer(defaultVoiceMessage, iConfig, voiceIv, playIv);

        ChatUIConfig chatUIConfig = iConfig.getChatUIConfig();

        ViewGroup contentContainer = helper.getView(SecondCodeSet.messageBubble);
        // Whole seconds by truncating division, so 2500 becomes 2 and anything under 1000 becomes
        // 0.
        long duration = defaultVoiceMessage.getDurationTime() / 1000;
        int minViewWidth = DisplayUtil.dpToPx(52);
        // With a 160 dp ceiling, a 10 s clip gives half of it, 80 dp. A 1 s clip gives about 29%,
        // roughly 46 dp, which the 52 dp floor then raises.
        int maxViewWidth = getVoiceMessageWidthByDuration(DisplayUtil.dpToPx(160), duration);
        ViewGroup.LayoutParams layoutParams = voiceIv.getLayoutParams();
        layoutParams.width = Math.max(maxViewWidth, minViewWidth);
        TextView timeTv = helper.getView(SecondCodeSet.durationText);
        // A clip shorter than one second after truncation gets no label rather than showing 0'.
        if (duration <= 0) {
            timeTv.setVisibility(View.GONE);
        } else {
            timeTv.setVisibility(View.VISIBLE);
            // Locale.US keeps the digits ASCII on every device locale; 12 seconds shows as 12'.
            timeTv.setText(String.format(Locale.US,"%d\'", duration));
        }
        /********* msgBg click事件 AV声音播放 ********/

        helper.setOnClickListener(SecondCodeSet.messageLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is marked read and its unread dot hidden even when there is no file
                // to play.
                defaultVoiceMessage.setRead(true);
                helper.setVisible(SecondCodeSet.unreadIndicator, false);
                String path = defaultVoiceMessage.getPath();
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                VoicePlayer voicePlayer = defaultVoiceMessage.getVoicePlayer();
                // Toggles on the player's actual state, and the message's play flag is updated
                // alongside it so a rebind shows the same state.
                if (voicePlayer.isPlaying()) {
                    defaultVoiceMessage.setPlay(false);
                    voicePlayer.stop();
                } else {
                    defaultVoiceMessage.setPlay(true);
                    voicePlayer.play();
                }
            }
        });

        // time
        int position = helper.getPosition();
        RelativeLayout rootLayout = helper.getView(SecondCodeSet.rootLayout);
        TextView timeTextView = helper.getView(SecondCodeSet.timeText);
        boolean needShowTime;
        // A timestamp shows for the first row, when more than 60000 ms (one minute) separate this
        // message from the previous entry in msgs, or when forced. The position == 0 test
        // short-circuits before msgs.get(-1) could be reached.
        if(position == 0 || defaultVoiceMessage.getCreateTime() - msgs.get(position-1).getCreateTime() > 60000 || defaultVoiceMessage.isForceDisplayTimestamp()) {
            needShowTime = true;
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtil.getFriendlyTimeSpanByNow(defaultVoiceMessage.getCreateTime()));
            if (ChatTheme.getInstance().showImage){
                timeTextView.setBackgroundResource(ConstantsGroupD.timeBackground);
            }else {
                // Clearing the background matters because a recycled row may still carry the time
                // background from an earlier bind.
                timeTextView.setBackground(null);
            }
        } else {
            needShowTime = false;
            timeTextView.setVisibility(View.GONE);
        }

        setTimeViewLayoutParams(helper, chatUIConfig);
        setAvatarLayoutParams(helper, chatUIConfig);
        setNameViewLayoutParams(helper, chatUIConfig);
        // needShowTime makes the root margin leave room for the timestamp row; no date row is
        // shown for this type.
        setRootViewLayoutParams(helper, chatUIConfig, needShowTime, false);

        /************设置气泡背景*******/
        setBubbleBackground(helper, chatUIConfig);
        setMessageRelativeLayoutPadding(helper, chatUIConfig);
        setMessageContentRelativeLayoutPadding(helper, chatUIConfig);
        bindEvaluation(helper, iConfig, defaultVoiceMessage);

        // Status
        int status = defaultVoiceMessage.getMessageStatus();
        // Status 5 shows the progress view, 7 shows the retry button, and 4 and 6 hide both. Any
        // other value leaves whatever visibility the row already had.
        switch (status) {
            case 6:
                helper.setVisible(SecondCodeSet.progressView, false).setVisible(SecondCodeSet.retryButton, false);
                break;
            case 7:
                helper.setVisible(SecondCodeSet.progressView, false).setVisible(SecondCodeSet.retryButton, true);
                break;
            case 5:
                helper.setVisible(SecondCodeSet.progressView, true).setVisible(SecondCodeSet.retryButton, false);
                break;
            case 4:
                helper.setVisible(SecondCodeSet.progressView, false).setVisible(SecondCodeSet.retryButton, false);
                // no default
        }

        // Avatar
        ImageView avatarIv = helper.getView(SecondCodeSet.avatarImage);
        if (chatUIConfig.isAvatarEnable()) {
            avatarIv.setVisibility(View.VISIBLE);
            showAvatar(defaultVoiceMessage.getOperatorId(), avatarIv, true);
        } else {
            avatarIv.setVisibility(View.GONE);
        }

        helper.setOnClickListener(SecondCodeSet.retryButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so it follows the
                // row if the list has shifted since.
                iConfig.reReceiveMediaMessage(helper.getPosition(), defaultVoiceMessage);
            }
        });

        // Taps on empty parts of the row go to onClickBlank.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iConfig.onClickBlank();
            }
        });

        // Must follow setBubbleBackground, since it tints the background drawable currently on
        // contentContainer.
        initThemeColor(helper, chatUIConfig, contentContainer, timeTv);
    }

    private void bindEvaluation(final BaseViewHolder helper, IConfig iConfig, final DefaultVoiceMessage1 defaultVoiceMessage) {
        boolean evaluation = defaultVoiceMessage.isEvaluation();
        EvaluationView evaluationView = helper.getView(SecondCodeSet.evaluationView);

        // The start margin equals the bubble's pointed-corner width in dp, so the evaluation view
        // lines up with the bubble body.
        if (evaluation) {
            evaluationView.setVisibility(View.VISIBLE);
            /**
             * 按气泡尖角宽度设置评价视图的起始边距
             */
            int msgBgImageWidth = iConfig.getChatUIConfig().getLIVMsgBgImageAngleWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) evaluationView.getLayoutParams();
            layoutParams.setMarginStart(DisplayUtil.dpToPx(msgBgImageWidth));
            evaluationView.setLayoutParams(layoutParams);
            /**
             * 初始化评价监听方法
             */
            if (defaultVoiceMessage.getEvaluationListener() != null) {
                evaluationView.setEvaluationListener(defaultVoiceMessage.getEvaluationListener());
            }
        } else {
            evaluationView.setVisibility(View.GONE);
        }
    }

    /**
     * A logistic curve: maxWidth / (1 + e^(-(d - 10) / 10)). It gives half width at 10 s, about
     * 88% at 30 s, and approaches maxWidth for long clips. A non-positive duration returns the
     * full width.
     */
    private int getVoiceMessageWidthByDuration(int maxWidth, long duration) {
        if (duration <= 0) {
            return maxWidth;
        }
        double v = Math.exp((duration - 10) * -0.1);
        v = 1.0d / (v + 1);
        // For positive durations v lies strictly between 0 and 1; the check falls back to maxWidth
        // for anything else.
        if (v > 0 && v <= 1) {
            return (int) (maxWidth * v);
        }
        return maxWidth;
    }

    /**
     * The player is created once per message with its file path. The listener, tint, frames and
     * bound views are reapplied on each bind so they refer to the current row.
     */
    private void initVoicePlayer(final DefaultVoiceMessage1 defaultVoiceMessage, IConfig iConfig, VoiceImageView voiceIv, final ImageView playIv) {
        VoicePlayer voicePlayer = defaultVoiceMessage.getVoicePlayer();
        if (voicePlayer == null) {
            voicePlayer = new VoicePlayer();
            voicePlayer.setFilePath(defaultVoiceMessage.getPath());
            defaultVoiceMessage.setVoicePlayer(voicePlayer);
        }

        // onStart and onStop keep the message's play flag in step with the player and swap the
        // icon on whichever image view the player reports.
        voicePlayer.setVoiceListener(new VoicePlayer.VoiceListener() {
            @Override
            public void onStart(ImageView imageView) {
                defaultVoiceMessage.setPlay(true);
                if (imageView != null) {
                    imageView.setImageDrawable(getVoicePlayingDrawable());
                }
            }

            @Override
            public void onStop(ImageView imageView) {
                defaultVoiceMessage.setPlay(false);
                if (imageView != null) {
                    imageView.setImageDrawable(getVoicePauseDrawable());
                }
            }
        });
        /***************主题色调整*****************/
        voicePlayer.setTintColor(LivSdkManager.getInstance().getThemeConfig().getLIVReceivedVoiceMsgPlayingColor());
        voicePlayer.setTintEnable(true);

        /** 语音消息动画图片 */
        int[] voiceFrames = iConfig.getChatUIConfig().getVoiceMsgAnimationImages();
        int duration = iConfig.getChatUIConfig().getVoiceMsgAnimationDuration();
        // Custom animation frames are applied only when the array is non-empty and the duration is
        // positive.
        if (voiceFrames != null && voiceFrames.length > 0 && duration > 0) {
            voicePlayer.setVoiceFrames(iConfig.getChatUIConfig().getVoiceMsgAnimationImages(), iConfig.getChatUIConfig().getVoiceMsgAnimationDuration());
        }

        voicePlayer.setScaleFitType(VoiceImageView.ScaleFitType.FIT_LEFT);
        voicePlayer.bindVoiceImageView(voiceIv);
        voicePlayer.bindPlayImageView(playIv);
        // The icon and animation are restored from the player's state, because this row may be
        // showing a message that is still playing or a view last used for another message.
        if (voicePlayer.isPlaying()) {
            playIv.setImageDrawable(getVoicePlayingDrawable());
            voicePlayer.startAnimation();
        } else {
            playIv.setImageDrawable(getVoicePauseDrawable());
            voicePlayer.stopAnimation();
        }
        voicePlayer.showDefault();
    }

    /**
     * All config values are in dp and are converted term by term. For example, screen spacing 10,
     * avatar spacing 8 and avatar width 40 give a 58 dp left margin, or 18 dp without an avatar.
     * The top margin adds the time margin plus 20 dp when a time shows, another 20 dp for a date,
     * and the name spacing.
     */
    private void setRootViewLayoutParams(BaseViewHolder helper, ChatUIConfig chatUIConfig, boolean hasTime, boolean hasDate) {
        RelativeLayout rootLayout = helper.getView(SecondCodeSet.rootLayout);
        int msgBodyMarginBottom = chatUIConfig.getLIVMsgBodyMarginBottom();
        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();

        int avatarSpacing = chatUIConfig.getLIVAvatarMsgSpacing();
        int avatarWidth = chatUIConfig.getLIVAvatarWidth();
        int screenSpacing = chatUIConfig.getLIVScreenAvatarSpacing();
        int aVOffset = chatUIConfig.getLIVAvatarTopAlignMsgBgYOffset();
        int nameSpacing = chatUIConfig.getLIVTimeNameVSpacing();
        int timeMarginTop = chatUIConfig.getLIVTimeMarginTop();
        int leftMarginByAvatar;
        if (chatUIConfig.isAvatarEnable()) {
            leftMarginByAvatar = screenSpacing + (avatarSpacing + avatarWidth);
        } else {
            leftMarginByAvatar = screenSpacing + avatarSpacing;
        }
        marginLayoutParams.leftMargin = SizeUtils.dp2px(rootLayout.getContext(), leftMarginByAvatar);
        marginLayoutParams.bottomMargin = SizeUtils.dp2px(rootLayout.getContext(), msgBodyMarginBottom);
        int topMargin = 0;

        if (hasTime) {
            topMargin += SizeUtils.dp2px(rootLayout.getContext(), timeMarginTop + (14 + 6));
        }
        if (hasDate) {
            topMargin += SizeUtils.dp2px(rootLayout.getContext(), 14 + 6);
        }
        topMargin += SizeUtils.dp2px(rootLayout.getContext(), nameSpacing);

        // A negative avatar offset sets a minimum top margin of its absolute value. For example,
        // with no time, name spacing 4 and offset -10, the top margin becomes 10 dp.
        if (aVOffset < 0) {
            if (topMargin < SizeUtils.dp2px(rootLayout.getContext(), Math.abs(aVOffset))) {
                topMargin = SizeUtils.dp2px(rootLayout.getContext(), Math.abs(aVOffset));
            }
        }
        marginLayoutParams.topMargin = topMargin ;
        rootLayout.setLayoutParams(marginLayoutParams);
    }

    private void setNameViewLayoutParams(BaseViewHolder helper, ChatUIConfig chatUIConfig) {
        TextView tv_nik = helper.getView(SecondCodeSet.nameText);
        int nameSpacing = chatUIConfig.getLIVTimeNameVSpacing();
        int msgBgImageWidth = chatUIConfig.getLIVMsgBgImageAngleWidth();

        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) tv_nik.getLayoutParams();
        marginLayoutParams.topMargin = SizeUtils.dp2px(tv_nik.getContext(), nameSpacing);
        // The left margin of one pointed-corner width aligns the name with the bubble body rather
        // than its corner.
        marginLayoutParams.leftMargin = SizeUtils.dp2px(tv_nik.getContext(), msgBgImageWidth);
        tv_nik.setLayoutParams(marginLayoutParams);
    }

    private void setAvatarLayoutParams(BaseViewHolder helper,  ChatUIConfig chatUIConfig) {
        // When avatars are disabled bind hides the avatar, so its size and margins are not needed.
        if (!chatUIConfig.isAvatarEnable()) {
            return;
        }

        int screenSpacing = chatUIConfig.getLIVScreenAvatarSpacing();
        int avatarWidth = chatUIConfig.getLIVAvatarWidth();
        int radius = chatUIConfig.getLIVAvatarCornerRadius();
        int msgSpacing = chatUIConfig.getLIVAvatarMsgSpacing();
        int avatarOffset = chatUIConfig.getLIVAvatarTopAlignMsgBgYOffset();
        RoundRectImageView avatarIv = helper.getView(SecondCodeSet.avatarImage);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatarIv.getLayoutParams();
        // Width and height both use the configured avatar width, so the avatar is square.
        layoutParams.width = SizeUtils.dp2px(avatarIv.getContext(),  avatarWidth);
        layoutParams.height = SizeUtils.dp2px(avatarIv.getContext(),  avatarWidth);
        avatarIv.setRoundPx(SizeUtils.dp2px(avatarIv.getContext(),  radius));
        layoutParams.leftMargin = SizeUtils.dp2px(avatarIv.getContext(),  screenSpacing);
        layoutParams.topMargin = SizeUtils.dp2px(avatarIv.getContext(),  avatarOffset);
        layoutParams.rightMargin = SizeUtils.dp2px(avatarIv.getContext(),  msgSpacing);
    }

    /**
     * 设置气泡背景
     */
    private void setBubbleBackground(BaseViewHolder helper,  ChatUIConfig chatUIConfig) {
        int bubbleBackgroundResource = chatUIConfig.getLIVMsgBgImageForReceiving();
        RelativeLayout bubbleBg = helper.getView(SecondCodeSet.messageBubble);
        bubbleBg.setBackgroundResource(bubbleBackgroundResource);
    }

    private void setMessageContentRelativeLayoutPadding(BaseViewHolder helper, ChatUIConfig chatUIConfig) {
        RelativeLayout relativeLayout = helper.getView(SecondCodeSet.messageContentLayout);
        Context context = relativeLayout.getContext();
        // The values are read as left, top, right and bottom in dp; a null array leaves the
        // layout's existing padding.
        int[] margins= chatUIConfig.getLIVVoiceMsgContentViewMargin();
        if (margins != null) {
            relativeLayout.setPadding(SizeUtils.dp2px(context,  margins[0]), SizeUtils.dp2px(context,  margins[1]),
                    SizeUtils.dp2px(context,  margins[2]), SizeUtils.dp2px(context,  margins[3]));
        }
    }

    private void setMessageRelativeLayoutPadding(BaseViewHolder helper,  ChatUIConfig chatUIConfig) {
        RelativeLayout relativeLayout = helper.getView(SecondCodeSet.messageLayout);
        Context context = relativeLayout.getContext();
        int angleWidth = chatUIConfig.getLIVMsgBgImageAngleWidth();
        int[] margins= chatUIConfig.getLIVVoiceMsgViewMargin();
        if (margins != null) {
            // The left padding also adds the pointed-corner width so the content clears the
            // bubble's corner.
            relativeLayout.setPadding(SizeUtils.dp2px(context,  margins[0] + angleWidth), SizeUtils.dp2px(context,  margins[1]),
                    SizeUtils.dp2px(context,  margins[2]), SizeUtils.dp2px(context,  margins[3]));
        }
    }

    private void initThemeColor(BaseViewHolder helper,  ChatUIConfig chatUIConfig, ViewGroup layout, TextView durationTv) {

        durationTv.setTextColor(LivSdkManager.getInstance().getThemeConfig().getLIVReceivedVoiceMsgDurationColor());

        // The bubble is recolored to the theme color unless the config asks for the original
        // image. mutate() gives this drawable its own state, so the tint does not reach other
        // views sharing the same resource.
        if (!chatUIConfig.isMsgBgImageUseOriginal()) {
            Drawable d = layout.getBackground();
            d = DrawableCompatUtil.tintColor(d, LivSdkManager.getInstance().getThemeConfig().getLIVReceivedBubbleBackgroundColor()).mutate();
            layout.setBackground(d);
        }
    }

    private void setTimeViewLayoutParams(BaseViewHolder helper,  ChatUIConfig chatUIConfig) {
        LinearLayout timeLayout = helper.getView(SecondCodeSet.timeLayout);
        int topMargin = chatUIConfig.getLIVTimeMarginTop();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) timeLayout.getLayoutParams();
        lp.topMargin = SizeUtils.dp2px(timeLayout.getContext(),  topMargin);
        timeLayout.setLayoutParams(lp);
    }

    private Drawable getVoicePauseDrawable() {
        int iconRes = ConstantsGroupD.voicePauseIcon;
        // Both the pause and playing icons use the received-voice playing color, matching the
        // player's tint.
        return DrawableCompatUtil.tintColor(iconRes, LivSdkManager.getInstance().getThemeConfig().getLIVReceivedVoiceMsgPlayingColor());
    }

    private Drawable getVoicePlayingDrawable() {
        int iconRes = ConstantsGroupD.voicePlayingIcon;
        return DrawableCompatUtil.tintColor(iconRes, LivSdkManager.getInstance().getThemeConfig().getLIVReceivedVoiceMsgPlayingColor());
    }
}
