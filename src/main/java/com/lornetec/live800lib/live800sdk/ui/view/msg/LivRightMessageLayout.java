/*
 * Builds the row for a message the visitor sent. It inflates a fixed layout into itself, finds the
 * time, name, avatar, send-status and bubble views, and sizes and spaces them from the shared
 * ChatTheme config. refreshLayoutParams applies every spacing rule and setBubbleLayoutWidth reruns
 * it in full, while the setters for name, send status, bubble and screen spacing rerun only the
 * parts they change. Spacing depends on state kept in fields (showBubble, showMessageStatusView,
 * bubbleLayoutWidth, livMsgScreenMinSpacing) and on the visitor name held by SdkContext. Views
 * added to this layout, except one with the CONTENT_CONTAINER id, are placed inside the bubble's
 * content area.
 */
package com.lornetec.live800lib.live800sdk.ui.view.msg;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.listener.LinkSynchronizationListener;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.TimeUtil;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.LinkSynchronizationView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RoundImageView;
import com.lornetec.live800lib.live800sdk.sdk.LIVChatUIConfig;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;

import java.util.ArrayList;

/**
 * 访客消息布局
 * 用作修改配置之后 重新layout
 */
public class LivRightMessageLayout extends RelativeLayout {
    // 根布局
    private RelativeLayout rootLayout;
    // 时间
    private TextView timeTv;
    // 昵称
    private TextView nameTv;
    // 头像
    private RoundImageView avatarIv;
    // 消息布局 包含消息状态布局 和 消息内容布局
    private ViewGroup messageLayout;
    // 消息发送状态布局
    private FrameLayout messageStatusLayout;
    // 气泡消息布局
    private LivBubbleMessageLayout bubbleLayout;
    // 气泡消息布局中的消息内容区域布局 通过 addView 添加进来的 View 都会添加到这个区域布局中
    private RelativeLayout bubbleContentLayout;
    // 消息发送错误图标
    private ImageView errorStatusIv;
    // 消息发送中状态
    private ProgressBar progressBar;
    // 消息时间
    private long messageTime = -1;
    // 昵称
    private String name;
    // 链接同步
    private LinkSynchronizationView linkSynchronizationView;

    // 是否显示 发送消息时间 默认不显示
    private boolean showMessageTime = false;
    // 是否显示气泡消息
    private boolean showBubble = true;

    // 发送消息状态
    private int messageStatus = 6;

    // 是否有消息发送状态区域
    private boolean showMessageStatusView;

    // 外部设置的 消息布局的宽度
    private int bubbleLayoutWidth = -1;

    public LivRightMessageLayout(Context context) {
        super(context);
        // Every constructor ends in init, so the child views exist and the config spacing is
        // applied before any public setter can run.
        init(context);
    }

    public LivRightMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivRightMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, LayoutInflater.inflate returns the root passed in, so rootLayout
        // is this view itself and the padding set later pads this row. Any view that inflate adds
        // here goes through the overridden addView while bubbleContentLayout is still null, so it
        // reaches super.addView only if its id is CONTENT_CONTAINER.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(SdkConstants.FirstCodeSet.FRAGMENT_MESSAGE_ITEM_MSG_RIGHT, this, true);
        // 时间
        timeTv = rootLayout.findViewById(SdkConstants.SecondCodeSet.TV_TIME);
        // 头像
        avatarIv = rootLayout.findViewById(SdkConstants.SecondCodeSet.IV_AVATAR);
        // 昵称
        nameTv = rootLayout.findViewById(SdkConstants.SecondCodeSet.TV_NAME);
        // 消息 包含 发送状态视图 + 消息内容视图
        messageLayout = rootLayout.findViewById(SdkConstants.SecondCodeSet.LAYOUT_MESSAGE);

        // 发送消息状态 消息 错误提示
        messageStatusLayout = rootLayout.findViewById(SdkConstants.SecondCodeSet.FL_MESSAGE_STATUS);
        errorStatusIv = rootLayout.findViewById(SdkConstants.SecondCodeSet.IV_ERROR);
        progressBar = rootLayout.findViewById(SdkConstants.SecondCodeSet.SENDING_PROGRESS);

        bubbleLayout = rootLayout.findViewById(SdkConstants.SecondCodeSet.LAYOUT_BUBBLE_MESSAGE);
        // 获取消息内容区域的布局容器
        bubbleContentLayout = bubbleLayout.findViewById(SdkConstants.SecondCodeSet.LAYOUT_BUBBLE_CONTENT);
        // 链接同步展示view
        linkSynchronizationView = rootLayout.findViewById(SdkConstants.SecondCodeSet.LINK_SYNCHRONIZATION);

        // Runs with the default state (bubble shown, no status view, no external width), so later
        // setters must recompute whatever depends on the state they change.
        refreshLayoutParams();
    }

    /**
     * 刷新布局参数
     */
    private void refreshLayoutParams() {
        setMessagePadding();
        setAvatarLayoutParams();
        // When the name is shown, this goes through setName, which reruns the avatar and message
        // parameters, so those two are computed twice in one refresh from the same inputs.
        setNameViewLayoutParams();
        setMessageLayoutParams();
        setLinkSynchronizationLayoutParams();
    }

    /**
     * 设置消息和时间的内边距
     */
    private void setMessagePadding() {
        LIVChatUIConfig chatUIConfig = ChatTheme.getInstance().chatUiConfig;
        // Without a config the padding from the inflated layout stays; every set* method here
        // returns the same way, so no config means no spacing is applied.
        if (chatUIConfig == null) {
            return;
        }
        int paddingTop = DisplayUtil.dp2px(chatUIConfig.getLIVTimeMarginTop());
        int paddingBottom = DisplayUtil.dp2px(chatUIConfig.getLIVMsgBodyMarginBottom());
        // Only top and bottom padding come from config; left and right are forced to 0.
        rootLayout.setPadding(0, paddingTop, 0, paddingBottom);
    }

    /**
     * 访客头像布局参数
     */
    private void setAvatarLayoutParams() {
        LIVChatUIConfig uiConfig = ChatTheme.getInstance().chatUiConfig;
        if (uiConfig == null) {
            return;
        }

        // 是否显示用户头像
        if (uiConfig.isAvatarEnableForSending()) {
            avatarIv.setVisibility(View.VISIBLE);
            // 显示访客头像
            SdkContext.getSdkContext().getLiveListConfig().showVisitorAvatar(avatarIv, ChatTheme.getInstance().backIconRes);
        } else {
            avatarIv.setVisibility(View.GONE);
        }

        // 头像右边距
        int avatarRightMargin = uiConfig.getLIVScreenAvatarSpacing();
        // 头像大小
        int avatarSize = uiConfig.getLIVAvatarWidth();
        // 头像圆角
        int avatarRound = uiConfig.getLIVAvatarCornerRadius();

        // 头像顶部和消息气泡顶部对齐的时候，头像Y轴偏移距离
        int avatarTopAlignMsgBgYOffset = uiConfig.getLIVAvatarTopAlignMsgBgYOffset();

        // 头像顶部和名字时间顶部对齐时，头像Y轴偏移距离
        int avatarTopTimeNameYOffset = uiConfig.getLIVAvatarTopTimeNameYOffset();


        MarginLayoutParams params = (MarginLayoutParams) avatarIv.getLayoutParams();
        // Width and height take the same config value, so the avatar is always square.
        params.width = DisplayUtil.dp2px(avatarSize);
        params.height = DisplayUtil.dp2px(avatarSize);

        avatarIv.setRoundRadius(DisplayUtil.dp2px(avatarRound));

        params.rightMargin = DisplayUtil.dp2px(avatarRightMargin);
        // 头像顶部和 时间 名称 对齐
        if (shouldShowName()) {
            int top = avatarTopTimeNameYOffset + uiConfig.getLIVTimeNameVSpacing();
            params.topMargin = DisplayUtil.dp2px(top);
        } else {
            int top = avatarTopAlignMsgBgYOffset + uiConfig.getLIVTimeNameVSpacing();
            params.topMargin = DisplayUtil.dp2px(top);
        }
        avatarIv.setLayoutParams(params);
    }

    /**
     * 设置链接同步的布局参数
     */
    private void setLinkSynchronizationLayoutParams() {
        LIVChatUIConfig uiConfig = ChatTheme.getInstance().chatUiConfig;
        if (uiConfig == null) {
            return;
        }
        MarginLayoutParams params = (MarginLayoutParams) linkSynchronizationView.getLayoutParams();
        // 包含箭头边距
        params.rightMargin = DisplayUtil.dp2px(uiConfig.getLIVMsgBgImageAngleWidth());
        // With an external width the link view plus its right margin span exactly
        // bubbleLayoutWidth: a 600 px width and a 16 px right margin give a 584 px view with no
        // left margin.
        if (bubbleLayoutWidth > 0) {
            // 使用外部设置的宽度
            params.width = bubbleLayoutWidth - params.rightMargin;
            params.leftMargin = 0;
        } else {
            // 重置宽度，未设置外部宽度时，消息的宽度是气泡控件计算出来的
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 消息和屏幕左侧的最小间距
            params.leftMargin = DisplayUtil.dp2px(uiConfig.getLIVMsgScreenMinSpacing());
        }
        linkSynchronizationView.setLayoutParams(params);
    }

    /**
     * 消息的布局参数，包括如下属性
     * 1. 消息内容和消息状态间的间距
     * 2. 消息和头像的间距
     * 3. 消息和顶部时间 名称的间距
     * 4. 消息和屏幕左边的间距
     */
    private void setMessageLayoutParams() {
        LIVChatUIConfig uiConfig = ChatTheme.getInstance().chatUiConfig;
        if (uiConfig == null) {
            return;
        }
        MarginLayoutParams params = (MarginLayoutParams) messageLayout.getLayoutParams();
        // 消息和头像的间距
        int avatarMessageSpacing = uiConfig.getLIVAvatarMsgSpacing();
        int screenAvatarSpacing = uiConfig.getLIVScreenAvatarSpacing();

        // Right margin cases: avatar on and bubble shown gives the avatar-message spacing, avatar
        // on without bubble gives 0, and avatar off gives the screen-avatar spacing whether or not
        // the bubble shows.
        if (uiConfig.isAvatarEnableForSending()) {
            // 启用访客头像，消息距离右侧的边距为 消息和头像的间距
            if (showBubble) {
                params.rightMargin = DisplayUtil.dp2px(avatarMessageSpacing);
            } else {
                params.rightMargin = 0;
            }
        } else {
            // 未启用访客头像，消息距离右侧的边距为 头像和屏幕的间距
            params.rightMargin = DisplayUtil.dp2px(screenAvatarSpacing);
        }

        // 消息和顶部名称等高度
        int messageTopMargin;
        // Both choices are config values in dp, converted once below.
        if (shouldShowName()) {
            // 显示名称 包含 时间 名称
            messageTopMargin = uiConfig.getLIVBubbleTopTimeNameAlign();
        } else {
            // 不显示名称
            messageTopMargin = uiConfig.getLIVTimeNameVSpacing();
        }
        params.topMargin = DisplayUtil.dp2px(messageTopMargin);

        // 消息和屏幕左侧的间距
        if (bubbleLayoutWidth > 0) {
            // 设置了外部布局控件宽度是布局时 消息距离屏幕左边距离为 0
            params.leftMargin = 0;
        } else {
            // Precedence for the left margin: an external width forces 0; otherwise a value of 0
            // or more from setLIVMsgScreenMinSpacing replaces the config minimum, and the default
            // -1 means none was set.
            int left = uiConfig.getLIVMsgScreenMinSpacing();
            // 外部设置的间距优先
            if (livMsgScreenMinSpacing >= 0) {
                left = livMsgScreenMinSpacing;
            }
            // While a send-status view is shown, 38 dp is taken off before conversion, so a
            // spacing of 60 becomes 22 dp; a spacing under 38 gives a negative margin.
            left = showMessageStatusView ? left - 38 : left;
            params.leftMargin = DisplayUtil.dp2px(left);
        }
        messageLayout.setLayoutParams(params);

    }

    /**
     * 时间和名称的布局
     */
    private void setNameViewLayoutParams() {
        LIVChatUIConfig uiConfig = ChatTheme.getInstance().chatUiConfig;
        if (uiConfig == null) {
            return;
        }
        // When the name is hidden this returns early, so the name margins keep their earlier
        // values and setName is not called.
        boolean shouldShowName = shouldShowName();
        // 是否显示名字
        if (shouldShowName) {
            nameTv.setVisibility(View.VISIBLE);
        } else {
            nameTv.setVisibility(View.GONE);
            return;
        }

        // The name is read from SdkContext on every refresh, so it replaces any value passed to
        // setName before.
        String visitorName = SdkContext.getSdkContext().getVisitorName();
        setName(visitorName);

        MarginLayoutParams params = (MarginLayoutParams) nameTv.getLayoutParams();
        // 时间名称 距离顶部距离
        int timeNameTopMargin = uiConfig.getLIVTimeNameVSpacing();
        params.topMargin = DisplayUtil.dp2px(timeNameTopMargin);
        int nameRightMargin = uiConfig.getLIVTimeNameStartMargin();
        // 时间 名称 距离右侧边距
        params.rightMargin = DisplayUtil.dp2px(nameRightMargin);
        nameTv.setLayoutParams(params);
    }

    /**
     * 是否显示 时间 名称
     *
     * @return boolean
     */
    private boolean shouldShowName() {
        // Needs both the config flag and a non-empty visitor name from SdkContext; the name stored
        // by setName is not read, so setName("") hides nameTv but leaves the avatar and message
        // offsets as they were.
        return ChatTheme.getInstance().chatUiConfig.isTimeNameEnable() && !TextUtils.isEmpty(SdkContext.getSdkContext().getVisitorName());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's addView overloads all end here, so views added from code or as child XML
        // tags go into the bubble content area, where the index is dropped and they are appended.
        if (child.getId() != SdkConstants.SecondCodeSet.CONTENT_CONTAINER) {
            bubbleContentLayout.addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    /**
     * 绑定链接同步数据
     */
    public void bindLinkSynchronization(ArrayList<LinkSynchronizationView.LinkSynchronizationBean> dataList, LinkSynchronizationListener linkSynchronizationListener, IConfig config) {
        // A null or empty list hides the view and returns, so a recycled view does not keep its
        // earlier state.
        if (dataList == null || dataList.isEmpty()) {
            linkSynchronizationView.setVisibility(View.GONE);
            return;
        }
        linkSynchronizationView.setVisibility(View.VISIBLE);
        linkSynchronizationView.initLinkSynchronizationAdapter2(dataList, linkSynchronizationListener, config);
        linkSynchronizationView.setBackgroundRes(SdkConstants.ConstantsGroupD.LINK_SYNCHRONIZATION_BACKGROUND);

        // 设置linkSynchronizationView布局参数
        MarginLayoutParams params = (MarginLayoutParams) linkSynchronizationView.getLayoutParams();
        // Visibility and data are applied before the config check, so without a config the data
        // still shows with the old margins. The left margin here uses the config minimum unless
        // bubbleLayoutWidth is set, in which case it is 0.
        LIVChatUIConfig chatUIConfig = ChatTheme.getInstance().chatUiConfig;
        if (chatUIConfig == null) {
            return;
        }
        // 消息屏幕最小间距
        params.leftMargin = bubbleLayoutWidth > 0 ? 0 : DisplayUtil.dp2px(chatUIConfig.getLIVMsgScreenMinSpacing());
        // 气泡角的宽度
        params.rightMargin = DisplayUtil.dp2px(chatUIConfig.getLIVMsgBgImageAngleWidth());
        linkSynchronizationView.setLayoutParams(params);
    }

    public LivBubbleMessageLayout getBubbleLayout() {
        return bubbleLayout;
    }

    public void setBubbleLayoutWidth(float bubbleLayoutWidth) {
        // The field keeps the converted pixel width used by the margin math, while bubbleLayout
        // receives the raw value; any positive result sets the message and link views' left
        // margins to 0.
        this.bubbleLayoutWidth = DisplayUtil.dp2px(bubbleLayoutWidth);
        bubbleLayout.setBubbleWidth(bubbleLayoutWidth);
        // 重新布局
        refreshLayoutParams();
    }

    // 消息和屏幕边缘最小距离
    private int livMsgScreenMinSpacing = -1;

    public void setLIVMsgScreenMinSpacing(int livMsgScreenMinSpacing) {
        // The value is in dp and only the message parameters are recomputed; the link view keeps
        // using the config minimum, and a negative value restores the config minimum for the
        // message.
        this.livMsgScreenMinSpacing = livMsgScreenMinSpacing;
        setMessageLayoutParams();
    }

    /**
     * 设置消息状态
     */
    public void setMessageStatus(int sendingStatus, View.OnClickListener errorClickListener) {
        this.messageStatus = sendingStatus;
        // Codes 1 and 5 show the progress bar, 3 and 7 show the error icon, any other code hides
        // the status area; each branch recomputes the message parameters because
        // showMessageStatusView changes the left margin.
        if (sendingStatus == 1 || sendingStatus == 5) {
            // 消息发送中
            showMessageStatusView = true;
            messageStatusLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            errorStatusIv.setVisibility(View.GONE);
            messageStatusLayout.setOnClickListener(null);
            setMessageLayoutParams();
        } else if (sendingStatus == 3 || sendingStatus == 7) {
            // 消息发送失败
            showMessageStatusView = true;
            messageStatusLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            errorStatusIv.setVisibility(View.VISIBLE);
            // Only the error state gets a click listener; the other branches clear it so a reused
            // row does not keep an earlier handler.
            messageStatusLayout.setOnClickListener(errorClickListener);
            setMessageLayoutParams();
        } else {
            // 消息发送成功
            showMessageStatusView = false;
            messageStatusLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            errorStatusIv.setVisibility(View.GONE);
            messageStatusLayout.setOnClickListener(null);
            setMessageLayoutParams();
        }
    }

    /**
     * 设置消息时间
     */
    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
        // The time is always stored, but the text is set here only if showMessageTime(true) was
        // called earlier. Calling it afterwards fills in the stored time.
        if (timeTv != null && showMessageTime) {
            String date = TimeUtil.getFriendlyTimeSpanByNow(messageTime);
            timeTv.setText(date);
        }
    }

    /**
     * 设置访客名称
     *
     * @param name 访客名称
     */
    public void setName(String name) {
        this.name = name;
        // An empty name hides the name row; the margins are recomputed either way.
        if (TextUtils.isEmpty(name)) {
            nameTv.setVisibility(GONE);
        } else {
            nameTv.setText(name);
            nameTv.setVisibility(VISIBLE);
        }
        setAvatarLayoutParams();
        setMessageLayoutParams();
    }

    /**
     * 展示气泡消息的背景图片
     */
    public void showBubble(boolean show) {
        // showBubble starts true, so showBubble(true) on a new view returns here without setting
        // any bubble resource.
        if (showBubble == show) {
            return;
        }
        showBubble = show;
        if (bubbleLayout == null) {
            return;
        }
        if (show) {
            // The sending bubble image and sent-bubble color are read from the theme at call time,
            // not cached.
            bubbleLayout.setBubbleResource(ChatTheme.getInstance().chatUiConfig.getLIVMsgBgImageForSending(), ChatTheme.getInstance().theme.getLIVSentBubbleBackgroundColor());
        } else {
            bubbleLayout.setBubbleResource(null, null);
        }
        // With the avatar enabled the right margin depends on showBubble, so the message
        // parameters must follow this change.
        setMessageLayoutParams();
    }

    /**
     * 显示消息时间
     */
    public void showMessageTime(boolean show) {
        showMessageTime = show;
        if (timeTv != null) {
            // The time background is chosen from ChatTheme.showImage on every call, whatever the
            // value of show.
            if (ChatTheme.getInstance().showImage) {
                timeTv.setBackgroundResource(SdkConstants.ConstantsGroupD.TIME_BACKGROUND);
            } else {
                timeTv.setBackground(null);
            }
            timeTv.setVisibility(show ? VISIBLE : GONE);
            // -1 is the unset value from the field default, so a stored time is drawn only once
            // setMessageTime has run.
            if (show && messageTime != -1) {
                setMessageTime(messageTime);
            }
        }
    }
}
