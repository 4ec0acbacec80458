/*
 * Binds a system message row. It decides whether to show a time header, applies spacing from
 * ChatUIConfig to the time label and the root layout, and styles the message text. The content is
 * then rendered through RichTextProcessor. The time header appears on the first row, or when more
 * than a minute has passed since the previous message, and that same flag enlarges the root's top
 * margin. Rich-text clicks are forwarded, tagged with the message id, to whatever
 * RichTextClickListener the config holds at click time.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.ChatUIConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultSystemMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.TimeUtil;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.richtext.RichTextClickListener;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.richtext.RichTextProcessor;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RoundRectImageView;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800sdk.SdkConstants;

import java.util.List;

public class DefaultSystemMessageHolder2 extends IHolder<DefaultSystemMessage> {

    /**
     * Created once in the constructor and reused for every row this holder binds.
     */
    private RichTextProcessor richTextProcessor;

    public DefaultSystemMessageHolder2() {
        richTextProcessor = new RichTextProcessor("#7791ff");
    }

    @Override
    public void bind(BaseViewHolder baseViewHolder, final DefaultSystemMessage message, final IConfig config, List<IMessage> msgList) {
        int postion = baseViewHolder.getPosition();
        RelativeLayout root = baseViewHolder.getView(SdkConstants.id.systemRootLayout);
        TextView textView = baseViewHolder.getView(SdkConstants.id.systemTimeView);
        // The flag tells setRootViewLayoutParams whether to reserve space for the time header.
        boolean isShowTime = true;
        if (postion == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(TimeUtil.getFriendlyTimeSpanByNow(message.getCreateTime()));
            ViewGroup timeContainer = baseViewHolder.getView(SdkConstants.id.systemTimeLayout);
            if (ChatTheme.getInstance().showImage){
                timeContainer.setBackgroundResource(SdkConstants.drawable.timeBackground);
            } else {
                timeContainer.setBackground(null);
            }

        } else {
            // This assumes msgList is the adapter's list, so that position - 1 is the message
            // shown just above this row.
            long lastTime = msgList.get(postion - 1).getCreateTime();
            // The gap must exceed 60000 ms, one minute. For example, a 61 s gap shows the header
            // and a 30 s gap hides it.
            if (message.getCreateTime() - lastTime > 60000) {
                isShowTime = true;
                textView.setVisibility(View.VISIBLE);
                textView.setText(TimeUtil.getFriendlyTimeSpanByNow(message.getCreateTime()));
                ViewGroup timeContainer = baseViewHolder.getView(SdkConstants.id.systemTimeLayout);
                if (ChatTheme.getInstance().showImage){
                    timeContainer.setBackgroundResource(SdkConstants.drawable.timeBackground);
                } else {
                    timeContainer.setBackground(null);
                }
            } else {
                isShowTime = false;
                textView.setVisibility(View.GONE);
            }
        }

        ChatUIConfig chatUIConfig = config.getChatUIConfig();
        // The time view margin is set first, then the root margins using isShowTime, then the
        // message container.
        setTimeViewLayoutParams(baseViewHolder, chatUIConfig);
        setRootViewLayoutParams(baseViewHolder, chatUIConfig, isShowTime, false);
        setMessageRelativeLayoutPadding(baseViewHolder, chatUIConfig);

        TextView systemMsgview = baseViewHolder.getView(SdkConstants.id.systemMessageView);
        // Text colour comes from the global UI config, while font size comes from the per-chat
        // ChatUIConfig.
        systemMsgview.setTextColor(SdkContext.getUIConfigManager().getUIConfig().getLIVSystemMsgColor());
        systemMsgview.setTextSize(chatUIConfig.getSysMsgFontSize());

        // Each callback looks up the config's listener when the click happens, so a null listener
        // just drops the click. Otherwise the click is forwarded with this message's id added.
        RichTextProcessor.RichTextClickListener richTextClickListener = new RichTextProcessor.RichTextClickListener() {
            @Override
            public void onPhoneNumberClick(View v, String phone) {
                RichTextClickListener richTextClickListener = config.getRichTextClickListener();
                if (richTextClickListener != null) {
                    richTextClickListener.onPhoneNumberClick(message.getId(), v, phone);
                }
            }

            @Override
            public void onImageClick(View v, String src) {
                RichTextClickListener richTextClickListener = config.getRichTextClickListener();
                if (richTextClickListener != null) {
                    richTextClickListener.onImageClick(message.getId(), v, src);
                }
            }

            @Override
            public void onURLClick(View v, String url) {
                RichTextClickListener richTextClickListener = config.getRichTextClickListener();
                if (richTextClickListener != null) {
                    richTextClickListener.onURLClick(message.getId(), v, url);
                }
            }

            @Override
            public void onALabelClick(View v, String url, String title, String target) {
                RichTextClickListener richTextClickListener = config.getRichTextClickListener();
                if (richTextClickListener != null) {
                    richTextClickListener.onALabelClick(message.getId(), v, url, title, target);
                }
            }
        };
        // The processor applies the message content and the click bridge to the text view on every
        // bind, replacing what a recycled view showed before.
        richTextProcessor.setTextView(
                systemMsgview,
                message.getMessageContent(),
                richTextClickListener
        );
    }

    private void setAvatarLayoutParams(BaseViewHolder baseViewHolder, ChatUIConfig chatUIConfig) {
        if (!chatUIConfig.isAvatarEnableForSending()) {
            return;
        }

        int avatarMarginRight = chatUIConfig.getLIVScreenAvatarSpacing();
        int avatarWidth = chatUIConfig.getLIVAvatarWidth();
        int avatarCornerRadius = chatUIConfig.getLIVAvatarCornerRadius();
        int avatarMarginLeft = chatUIConfig.getLIVAvatarMsgSpacing();
        int paddingTop = chatUIConfig.getLIVAvatarTopAlignMsgBgYOffset();
        //头像
        RoundRectImageView avatarView = baseViewHolder.getView(SdkConstants.id.systemAvatarView);
        RelativeLayout.LayoutParams avatarLayoutParams = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
        avatarLayoutParams.width = dp2px(avatarView.getContext(), avatarWidth);
        avatarLayoutParams.height = dp2px(avatarView.getContext(), avatarWidth);
        avatarView.setRoundPx(dp2px(avatarView.getContext(), avatarCornerRadius));
        avatarLayoutParams.rightMargin = dp2px(avatarView.getContext(), avatarMarginRight);
        avatarLayoutParams.topMargin = dp2px(avatarView.getContext(), paddingTop);
        avatarLayoutParams.leftMargin = dp2px(avatarView.getContext(), avatarMarginLeft);
    }

    private int dp2px(Context context, float dpValue) {
        // Converts dp to pixels with the screen density, adding 0.5 to round to nearest. For
        // example, 10dp at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 控制根View的参数,
     * 根View的顶部margin包括:
     * isShowTime              相应的显示时间的高度/上下Margin.
     */
    private void setRootViewLayoutParams(BaseViewHolder baseViewHolder, ChatUIConfig chatUIConfig, boolean isShowTime, boolean avatarShow) {
        // Computes the root's margins from ChatUIConfig each bind, so a recycled row never keeps
        // margins from a previous message.
        RelativeLayout rootLayout = baseViewHolder.getView(SdkConstants.id.systemRootLayout);

        int spacingBetweenTwoMessages = chatUIConfig.getLIVMsgBodyMarginBottom();
        int spacingBetweenSystemScreen = chatUIConfig.getSysMsgScreenMinSpacing();
        int timeNameSpacing = chatUIConfig.getLIVTimeNameVSpacing();
        int timeHeight = chatUIConfig.getLIVTimeMarginTop();//相应的显示时间的高度/上下Margin

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        //根View的底部间距
        layoutParams.bottomMargin = dp2px(rootLayout.getContext(), spacingBetweenTwoMessages);

        //根View的顶部间距
        int topMargin = 0;

        if (isShowTime) {//显示时间和不显示时间 的顶部间距
            // With the time header shown, the top margin is dp(timeHeight + 20) +
            // dp(timeNameSpacing). For example, 10 and 5 at density 2 give 60 + 10 = 70 px;
            // without the header it would be 10 px.
            topMargin += dp2px(rootLayout.getContext(), timeHeight + 20);
        }
        topMargin += dp2px(rootLayout.getContext(), timeNameSpacing);

        layoutParams.topMargin = topMargin;
        // Left and right margins are both the system-message minimum screen spacing, keeping the
        // bubble centred.
        layoutParams.rightMargin = dp2px(rootLayout.getContext(), spacingBetweenSystemScreen);
        layoutParams.leftMargin = dp2px(rootLayout.getContext(), spacingBetweenSystemScreen);
        // The edited params are set back on the view so the new margins are applied.
        rootLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置用户名View的参数
     */
    private void setNameViewLayoutParams(BaseViewHolder baseViewHolder, ChatUIConfig chatUIConfig) {
        TextView nameView = baseViewHolder.getView(SdkConstants.id.systemNameView);

        int timeNameVSpacing = chatUIConfig.getLIVTimeNameVSpacing();
        int msg_screen_right = chatUIConfig.getLIVMsgBgImageAngleWidth();

        RelativeLayout.LayoutParams timeLayoutParam = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
        timeLayoutParam.topMargin = dp2px(nameView.getContext(), timeNameVSpacing);
        timeLayoutParam.rightMargin = dp2px(nameView.getContext(), msg_screen_right);
        nameView.setLayoutParams(timeLayoutParam);
    }

    private void setTimeViewLayoutParams(BaseViewHolder baseViewHolder, ChatUIConfig chatUIConfig) {
        // The top margin is applied even when the time label is hidden, since only the label's own
        // visibility changes.
        int marginTop = chatUIConfig.getLIVTimeMarginTop();
        LinearLayout timeLayout = baseViewHolder.getView(SdkConstants.id.systemTimeLayout);
        RelativeLayout.LayoutParams timeLayoutParam = (RelativeLayout.LayoutParams) timeLayout.getLayoutParams();
        timeLayoutParam.topMargin = dp2px(timeLayout.getContext(), marginTop);
        timeLayout.setLayoutParams(timeLayoutParam);
    }

    /**
     * 消息的RelativeLayout，目前只读取配置，不设置padding
     */
    private void setMessageRelativeLayoutPadding(BaseViewHolder baseViewHolder, ChatUIConfig chatUIConfig) {
        RelativeLayout messageContainer = baseViewHolder.getView(SdkConstants.id.systemMessageContainer);
        Context ctx = messageContainer.getContext();
        int paddingReceive = chatUIConfig.getLIVMsgBgImageAngleWidth();
    }
}
