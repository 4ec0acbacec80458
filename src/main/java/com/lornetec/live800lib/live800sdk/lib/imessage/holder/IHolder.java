/*
 * Provides the base for chat-list cell binders: each subclass fills a BaseViewHolder from one
 * message of type T in bind. The shared helpers size images, place avatars, names and message
 * bodies from a ChatUIConfig, decide when a timestamp header appears, and map a message status to
 * progress and error icons. Config sizes are read as dp and converted with DisplayUtil.dp2px
 * before going into margin params, so the views passed in must carry MarginLayoutParams. The
 * timestamp helpers compare a message's createTime with the entry before it, so the position must
 * index the same list.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.ChatUIConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.listener.EvaluationListener;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IRobotMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.TimeUtil;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.EvaluationView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RoundRectImageView;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;

import java.util.List;

public abstract class IHolder<T extends IMessage> {

    /**
     * Subclasses index allMessageList with the holder's position to reach the previous message for
     * the timestamp rule.
     */
    public abstract void bind(BaseViewHolder holder, T message, IConfig iConfig, List<IMessage> allMessageList);

    /**
     * Sets the view's layout size from the image's original size, scaling it into the view's
     * min/max bounds. Example with min 100x100 and max 400x400: an 800x400 image takes the max
     * branch, where xScale 0.5 and yScale 1 give scale 0.5, for a size of 400x200. A 50x200 image
     * takes the min branch, where scale max(2, 0.5)=2 gives 100x400. Caps and floors are applied
     * per side, so the ratio can change.
     */
    protected final void adjustImageViewBounds(ImageView imageView, float originWidth, float originHeight) {
        if (imageView == null) {
            return;
        }

        float layoutMinWidth = imageView.getMinimumWidth();
        float layoutMinHeight = imageView.getMinimumHeight();

        float layoutMaxWidth = imageView.getMaxWidth();
        float layoutMaxHeight = imageView.getMaxHeight();

        float layoutWidth;
        float layoutHeight;

        // A zero or negative size means the image size is unknown, so a fixed 130x174dp box is
        // used.
        if (originWidth <= 0 || originHeight <= 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = DisplayUtil.dp2px(130);
            layoutParams.height = DisplayUtil.dp2px(174);
        } else if (originWidth < layoutMinWidth || originHeight < layoutMinHeight) {
            float xScale = layoutMinWidth / originWidth;
            float yScale = layoutMinHeight / originHeight;
            float scale = Math.max(xScale, yScale);
            layoutWidth = Math.min(originWidth * scale, layoutMaxWidth);
            layoutHeight = Math.min(originHeight * scale, layoutMaxHeight);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (int) layoutWidth;
            layoutParams.height = (int) layoutHeight;
        } else if (originWidth > layoutMaxWidth || originHeight > layoutMaxHeight) {
            float xScale = layoutMaxWidth / originWidth;
            float yScale = layoutMaxHeight / originHeight;
            float scale = Math.min(xScale, yScale);
            layoutWidth = Math.max(originWidth * scale, layoutMinWidth);
            layoutHeight = Math.max(originHeight * scale, layoutMinHeight);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (int) layoutWidth;
            layoutParams.height = (int) layoutHeight;
        } else {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (int) originWidth;
            layoutParams.height = (int) originHeight;
        }

        // The params were changed in place without setLayoutParams, so a layout pass is requested
        // explicitly.
        imageView.requestLayout();
    }

    // livchat
    boolean setLeftAvatarLayoutParams(RoundRectImageView avatarView, ChatUIConfig config) {
        boolean avatarEnable = config.isAvatarEnable();
        if (avatarEnable) {
            avatarView.setVisibility(View.VISIBLE);
            int screenAvatarSpacing = config.getLIVScreenAvatarSpacing();
            int avatarWidth = config.getLIVAvatarWidth();
            int avatarCorner = config.getLIVAvatarCornerRadius();
            int avatarMsgSpacing = config.getLIVAvatarMsgSpacing();
            int avatarTopAlignMsgBg = config.getLIVAvatarTopAlignMsgBgYOffset();

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) avatarView.getLayoutParams();
            layoutParams.width = DisplayUtil.dp2px(avatarWidth);
            layoutParams.height = DisplayUtil.dp2px(avatarWidth);
            avatarView.setRoundPx(DisplayUtil.dp2px(avatarCorner));

            layoutParams.leftMargin = DisplayUtil.dp2px(screenAvatarSpacing);
            layoutParams.topMargin = DisplayUtil.dp2px(avatarTopAlignMsgBg);
            layoutParams.rightMargin = DisplayUtil.dp2px(avatarMsgSpacing);
        } else {
            avatarView.setVisibility(View.GONE);
        }
        return avatarEnable;
    }


    /**
     * Shows the time header for position 0 or when more than 60000 ms passed since the previous
     * entry. A gap of exactly 60 s hides it: 10:00:00.000 followed by 10:01:00.000 hides, and
     * 10:01:00.001 shows. Position must be below the list size, because allMessages is indexed at
     * position - 1. The return value says whether the header is shown.
     */
    boolean bindTime(int position, ViewGroup timeLayout, TextView timeTv, IMessage message, List<IMessage> allMessages, IConfig iConfig) {
        boolean showTime = true;
        if (position > 0) {
            long currentTimeStamp = message.getCreateTime();
            long preMessageTimeStamp = allMessages.get(position - 1).getCreateTime();
            if ((currentTimeStamp - preMessageTimeStamp) <= 60000L) {
                showTime = false;
            }
        }

        if (showTime) {
            timeLayout.setVisibility(View.VISIBLE);
            String timeString = TimeUtil.getFriendlyTimeSpanByNow(message.getCreateTime());
            timeTv.setText(timeString);
            // The time background drawable is used only when the theme's showImage flag is set;
            // otherwise any background is cleared.
            boolean isShowTimeBg = ChatTheme.getInstance().showImage;
            if (isShowTimeBg) {
                timeLayout.setBackgroundResource(SdkConstants.drawable.time_background);
            } else {
                timeLayout.setBackground(null);
            }

            // With no config, the text and background are still set, but the top margin is left as
            // it was.
            if (iConfig == null) {
                return true;
            }

            int limc = iConfig.getChatUIConfig().getLIVTimeMarginTop();
            // This cast requires the time layout to sit inside a RelativeLayout, unlike
            // setTimeViewLayoutParams, which accepts any margin params.
            RelativeLayout.LayoutParams timeLayoutParams = (RelativeLayout.LayoutParams) timeLayout.getLayoutParams();
            timeLayoutParams.topMargin = DisplayUtil.dp2px(limc);
            timeLayout.setLayoutParams(timeLayoutParams);
        } else {
            timeLayout.setVisibility(View.GONE);
        }

        return showTime;
    }

    void setProgressAndErrorIconByMessageStatus(IMessage message, View progressView, View errorView) {
        // Status codes 1 and 5 show only the progress view, 3 and 7 show only the error view, and
        // any other code hides both.
        switch (message.getMessageStatus()) {
            case 1:
                progressView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
            case 3:
                progressView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;
            case 7:
                progressView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;
            case 5:
                progressView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
            default:
                progressView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the right-side body margins. The horizontal margin is the avatar spacing plus the
     * screen spacing, plus the avatar width when the sending avatar is shown: 8 + 12 + 40 = 60dp.
     * The top margin adds (timeMarginTop + 20) dp for a timestamp, 20dp for an owner name, and
     * timeNameVSpacing dp. With 10, a name and 4, that is 30 + 20 + 4 dp. Each term is converted
     * to px separately, so rounding happens per term.
     */
    void setRightMessageContentLayoutParams(ViewGroup messageLayout, ChatUIConfig config, boolean needDisplayTimestamp, boolean needDisplayMessageOwnerName) {
        int msgBodyMarginBottom = config.getLIVMsgBodyMarginBottom();

        ViewGroup.MarginLayoutParams messageBodyLayoutParams = (ViewGroup.MarginLayoutParams) messageLayout.getLayoutParams();

        int avatarMsgSpacing = config.getLIVAvatarMsgSpacing();
        int avatarWidth = config.getLIVAvatarWidth();
        int screenAvatarSpacing = config.getLIVScreenAvatarSpacing();
        int avatarTopAlignMsgBg = config.getLIVAvatarTopAlignMsgBgYOffset();
        int timeNameEHSpacing = config.getLIVTimeNameVSpacing();
        int timeMarginTop = config.getLIVTimeMarginTop();

        // 是否显示头像，确定距离屏幕边沿的距离
        boolean sendingAvatarEnable = config.isAvatarEnableForSending();
        int rightSideHorizontalSpacing = avatarMsgSpacing + screenAvatarSpacing;
        if (sendingAvatarEnable) {
            rightSideHorizontalSpacing += avatarWidth;
        }
        messageBodyLayoutParams.rightMargin = DisplayUtil.dp2px(rightSideHorizontalSpacing);

        messageBodyLayoutParams.bottomMargin = DisplayUtil.dp2px(msgBodyMarginBottom);

        int timeSpacing = 0;
        if (needDisplayTimestamp) {
            // The extra 20 applies only to this local copy; the config value is not changed.
            timeMarginTop += 20;
            timeSpacing += DisplayUtil.dp2px(timeMarginTop);
        }

        if (needDisplayMessageOwnerName) {
            timeSpacing += DisplayUtil.dp2px(20);
        }

        int layoutMarginTop = timeSpacing + DisplayUtil.dp2px(timeNameEHSpacing);
        // 消息主体相对于屏幕顶部的距离
        if (avatarTopAlignMsgBg < 0 && layoutMarginTop < DisplayUtil.dp2px(Math.abs(avatarTopAlignMsgBg))) {
            layoutMarginTop = (int) DisplayUtil.dp2px(Math.abs(avatarTopAlignMsgBg));
        }

        messageBodyLayoutParams.topMargin = layoutMarginTop;
        messageLayout.setLayoutParams(messageBodyLayoutParams);
    }


    /**
     * Applies the same top margin that bindTime sets, without changing visibility, and works with
     * any MarginLayoutParams.
     */
    void setTimeViewLayoutParams(ViewGroup timeLayout, ChatUIConfig config) {
        int limc = config.getLIVTimeMarginTop();
        ViewGroup.MarginLayoutParams timeLayoutParams = (ViewGroup.MarginLayoutParams) timeLayout.getLayoutParams();
        timeLayoutParams.topMargin = DisplayUtil.dp2px(limc);
        timeLayout.setLayoutParams(timeLayoutParams);
    }

    /**
     * Puts the name below the time by the time-name spacing and insets it from the right by the
     * bubble's angle width.
     */
    void setRightNameViewLayoutParams(TextView nameTextView, ChatUIConfig config) {
        int timeViewSpacing = config.getLIVTimeNameVSpacing();
        int msgBgImageAngleWidth = config.getLIVMsgBgImageAngleWidth();
        ViewGroup.MarginLayoutParams nameLayoutParams = (ViewGroup.MarginLayoutParams) nameTextView.getLayoutParams();
        nameLayoutParams.topMargin = DisplayUtil.dp2px(timeViewSpacing);
        nameLayoutParams.rightMargin = DisplayUtil.dp2px(msgBgImageAngleWidth);
        nameTextView.setLayoutParams(nameLayoutParams);
    }

    // livchat
    boolean setRightAvatarLayoutParams(RoundRectImageView avatarView, ChatUIConfig config) {
        boolean sendingAvatarEnable = config.isAvatarEnableForSending();
        if (sendingAvatarEnable) {
            avatarView.setVisibility(View.VISIBLE);
            int screenAvatarSpacing = config.getLIVScreenAvatarSpacing();
            int avatarWidth = config.getLIVAvatarWidth();
            int avatarCorner = config.getLIVAvatarCornerRadius();
            int avatarMsgSpacing = config.getLIVAvatarMsgSpacing();
            int avatarTopAlignMsgBg = config.getLIVAvatarTopAlignMsgBgYOffset();

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) avatarView.getLayoutParams();
            layoutParams.width = DisplayUtil.dp2px(avatarWidth);
            layoutParams.height = DisplayUtil.dp2px(avatarWidth);
            avatarView.setRoundPx(DisplayUtil.dp2px(avatarCorner));

            layoutParams.rightMargin = DisplayUtil.dp2px(screenAvatarSpacing);
            layoutParams.topMargin = DisplayUtil.dp2px(avatarTopAlignMsgBg);
            layoutParams.leftMargin = DisplayUtil.dp2px(avatarMsgSpacing);
        } else {
            avatarView.setVisibility(View.GONE);
        }
        return sendingAvatarEnable;
    }

    /**
     * Follows the same 60000 ms rule as bindTime but checks bounds first. A negative position, a
     * null or empty list, or a position at or past the end returns false, and position 0 returns
     * true. Both timestamps are read from the list rather than from a passed message.
     */
    boolean shouldShowTime(int messagePosition, List<IMessage> allMessageList) {
        if (messagePosition >= 0 && allMessageList != null && !allMessageList.isEmpty()) {
            if (messagePosition == 0) {
                return true;
            }

            if (messagePosition >= allMessageList.size()) {
                return false;
            }

            long currentStamp = allMessageList.get(messagePosition).getCreateTime();
            long lastStamp = allMessageList.get(messagePosition - 1).getCreateTime();
            long offset = currentStamp - lastStamp;

            return offset > 60000L;
        } else {
            return false;
        }
    }


    /**
     * Mirrors setRightMessageContentLayoutParams for the incoming side: isAvatarEnable decides
     * whether the avatar width is added, and the result goes to the left margin.
     */
    void setLeftMessageContentLayoutParams(ViewGroup messageLayout, ChatUIConfig config, boolean needDisplayTimestamp, boolean needDisplayMessageOwnerName) {
        int msgBodyMarginBottom = config.getLIVMsgBodyMarginBottom();

        ViewGroup.MarginLayoutParams messageBodyLayoutParams = (ViewGroup.MarginLayoutParams) messageLayout.getLayoutParams();

        int avatarMsgSpacing = config.getLIVAvatarMsgSpacing();
        int avatarWidth = config.getLIVAvatarWidth();
        int screenAvatarSpacing = config.getLIVScreenAvatarSpacing();
        int avatarTopAlignMsgBg = config.getLIVAvatarTopAlignMsgBgYOffset();
        int timeNameVSpacing = config.getLIVTimeNameVSpacing();
        int timeMarginTop = config.getLIVTimeMarginTop();

        // 是否显示头像，确定距离屏幕边沿的距离
        boolean leftAvatarEnable = config.isAvatarEnable();
        int leftSideHorizontalSpacing = avatarMsgSpacing + screenAvatarSpacing;
        if (leftAvatarEnable) {
            leftSideHorizontalSpacing += avatarWidth;
        }
        messageBodyLayoutParams.leftMargin = DisplayUtil.dp2px(leftSideHorizontalSpacing);

        messageBodyLayoutParams.bottomMargin = DisplayUtil.dp2px(msgBodyMarginBottom);

        int timeSpacing = 0;
        if (needDisplayTimestamp) {
            timeMarginTop += 20;
            timeSpacing += DisplayUtil.dp2px(timeMarginTop);
        }

        if (needDisplayMessageOwnerName) {
            timeSpacing += DisplayUtil.dp2px(20);
        }

        int layoutMarginTop = timeSpacing + DisplayUtil.dp2px(timeNameVSpacing);
        // 消息主体相对于屏幕顶部的距离
        if (avatarTopAlignMsgBg < 0 && layoutMarginTop < DisplayUtil.dp2px(Math.abs(avatarTopAlignMsgBg))) {
            layoutMarginTop = (int) DisplayUtil.dp2px(Math.abs(avatarTopAlignMsgBg));
        }

        messageBodyLayoutParams.topMargin = layoutMarginTop;
        messageLayout.setLayoutParams(messageBodyLayoutParams);
    }


    /**
     * Mirrors setRightNameViewLayoutParams, with the bubble angle width applied as the left
     * margin.
     */
    void setLeftNameViewLayoutParams(TextView nameTextView, ChatUIConfig config) {
        int timeViewSpacing = config.getLIVTimeNameVSpacing();
        int msgBgImageAngleWidth = config.getLIVMsgBgImageAngleWidth();
        ViewGroup.MarginLayoutParams nameLayoutParams = (ViewGroup.MarginLayoutParams) nameTextView.getLayoutParams();
        nameLayoutParams.topMargin = DisplayUtil.dp2px(timeViewSpacing);
        nameLayoutParams.leftMargin = DisplayUtil.dp2px(msgBgImageAngleWidth);
        nameTextView.setLayoutParams(nameLayoutParams);
    }

    /**
     * Does nothing when the view or the message is null, and hides the view when no evaluation is
     * needed. Otherwise it maps RESOLVED to view status 2, UNRESOLVED to 3 and every other status
     * to 1. A null listener leaves whatever listener the view already had.
     */
    void bindEvaluationView(EvaluationView evaluationView, IRobotMessage message, float marginStart, EvaluationListener listener) {
        if (evaluationView != null && message != null) {
            if (!message.isNeedEvaluate()) {
                evaluationView.setVisibility(View.GONE);
            } else {
                evaluationView.setVisibility(View.VISIBLE);
                switch (message.getEvaluateStatus()) {
                    case RESOLVED:
                        evaluationView.setViewStatus(2);
                        break;
                    case UNRESOLVED:
                        evaluationView.setViewStatus(3);
                        break;
                    default:
                        evaluationView.setViewStatus(1);
                }

                evaluationView.setIMessage(message);
                evaluationView.setMessageId(message.getId());
                if (listener != null) {
                    evaluationView.setEvaluationListener(listener);
                }

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) evaluationView.getLayoutParams();
                // The start margin is changed in place, with the fraction truncated to whole
                // pixels.
                layoutParams.setMarginStart((int) marginStart);
            }
        }
    }

    /**
     * Operator avatars are loaded by operator id with the theme's right icon as placeholder. Robot
     * avatars ignore the id and use the left icon.
     */
    final void showAvatar(Long operatorId, ImageView imageView, boolean isOperator) {
        if (isOperator) {
            int placeHoldId = ChatTheme.getInstance().rightIconRes;
            SdkContext.getInstance().getAvatarLoader().showOperatorAvatar(operatorId, imageView, placeHoldId);
        } else {
            int placeHoldId = ChatTheme.getInstance().leftIconRes;
            SdkContext.getInstance().getAvatarLoader().showRobotAvatar(imageView, placeHoldId);
        }
    }

}
