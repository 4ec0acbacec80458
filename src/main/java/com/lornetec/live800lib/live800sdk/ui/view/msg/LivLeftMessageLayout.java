/*
 * Lays out one incoming chat message row: time, name, avatar, a bubble that hosts the message
 * content, a send-status indicator, and three optional panels (evaluation, link list and
 * turn-to-man button) shown under the bubble. Every margin, size and padding comes from the shared
 * LIVChatUIConfig held by ChatTheme, converted from dp with DisplayUtil.dpToPx, and each
 * set…LayoutParams method quietly does nothing while that config is null. The public setters and
 * bind methods record state in fields such as name, showBubble, bubbleLayoutWidth and
 * showMessageStatusView, then re-run the layout methods that read that state. Child views declared
 * inside this layout are redirected into the bubble's content area by the addView override.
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
import com.lornetec.live800lib.live800sdk.lib.imessage.listener.EvaluationListener;
import com.lornetec.live800lib.live800sdk.lib.imessage.listener.LinkSynchronizationListener;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.TimeUtil;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.EvaluationView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.LinkSynchronizationView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RoundImageView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.TurnToManView;
import com.lornetec.live800lib.live800sdk.sdk.LIVChatUIConfig;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.R;

import java.util.ArrayList;

/**
 * 左侧消息布局。例如：机器人消息布局、坐席消息布局
 */
public class LivLeftMessageLayout extends RelativeLayout {
    /**
     * Holds the return value of inflate with attachToRoot true, which is this view itself, so
     * padding set on it pads this row.
     */
    private RelativeLayout rootLayout;

    // -------------------- 时间、姓名 ---------------------
    private TextView timeTv;
    private TextView nameTv;
    /**
     * Last name passed to setName. shouldShowName reads it, so the avatar and bubble top margins
     * depend on it.
     */
    private String name;
    /**
     * -1 means no time has been stored. showMessageTime replays the stored time only when this
     * differs from -1.
     */
    private long messageTime = -1;
    private boolean showMessageTime = false;

    // -------------------- 头像 ---------------------
    private RoundImageView avatarIv;

    // -------------------- 消息布局 ---------------------
    private ViewGroup messageLayout;
    /**
     * Starts true. Every left-margin method reads it, and showBubble returns early when the value
     * does not change.
     */
    private boolean showBubble = true;
    private RelativeLayout bubbleContentLayout;// 气泡内容布局，负责添加子类布局
    private LivBubbleMessageLayout bubbleLayout;
    /**
     * Bubble width in px from setBubbleLayoutWidth. -1 means unset. Any value above 0 drops the
     * right margins and fixes the link and turn-to-man widths.
     */
    private int bubbleLayoutWidth = -1;

    // -------------------- 消息状态布局 ---------------------
    private FrameLayout messageStatusLayout;
    /**
     * Read by setMessageLayoutParams, which reduces the bubble's right margin while the status
     * indicator is shown.
     */
    private boolean showMessageStatusView = false;
    private ProgressBar progressBar;
    private ImageView errorStatusIv;
    // 消息本地状态
    private int messageStatus = 2;

    // -------------------- 排序 ---------------------
    private LinkSynchronizationView linkSynchronizationView;
    private EvaluationView evaluationView;
    private TurnToManView turnToManView;

    // 自定义的消息与屏幕最小间距，小于0时使用配置值
    private int livMsgScreenMinSpacing = -1;

    public LivLeftMessageLayout(Context context) {
        super(context);
        init(context);
    }

    public LivLeftMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivLeftMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // 初始化
    private void init(Context context) {
        // With attachToRoot true the inflated root is attached through addView and inflate returns
        // this, which makes the cast valid. The root's id must be chat_left_message_root, because
        // bubbleContentLayout is still null at this point.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.liv_activity_chat_left_message_layout, this, true);
        // 找子view
        timeTv = rootLayout.findViewById(R.id.chat_message_time);
        avatarIv = rootLayout.findViewById(R.id.iv_chat_left_avatar);
        nameTv = rootLayout.findViewById(R.id.tv_chat_name);
        messageLayout = rootLayout.findViewById(R.id.chat_left_message_body);
        messageStatusLayout = rootLayout.findViewById(R.id.chat_message_status_layout);
        errorStatusIv = rootLayout.findViewById(R.id.chat_message_status_iv);
        progressBar = rootLayout.findViewById(R.id.chat_message_progress_bar);
        bubbleLayout = rootLayout.findViewById(R.id.chat_left_message_bubble_layout);
        // Looked up inside bubbleLayout rather than the root, since this is where addView places
        // foreign children.
        bubbleContentLayout = bubbleLayout.findViewById(R.id.bubble_content);
        linkSynchronizationView = rootLayout.findViewById(R.id.livLinkSynchronizationView);
        evaluationView = rootLayout.findViewById(R.id.livEvaluationView);
        turnToManView = rootLayout.findViewById(R.id.livTurnToManView);
        // 设置参数
        refreshLayoutParams();
    }

    // 刷新所有参数
    private void refreshLayoutParams() {
        // Each step writes only its own view's params, so their order does not matter. All of them
        // return early while the config is null.
        setMessagePadding();
        setAvatarLayoutParams();
        setNameViewLayoutParams();
        setMessageLayoutParams();
        setEvaluationLayoutParams();
        setTurnToManViewLayoutParams();
        setLinkSynchronizationLayoutParams();
    }

    // 设置头像参数
    private void setAvatarLayoutParams() {
        LIVChatUIConfig chatUiConfig = ChatTheme.getInstance().chatUiConfig;
        if (chatUiConfig == null) {
            return;
        }
        // When the avatar is GONE the size and margins below are still computed, but they take no
        // space.
        avatarIv.setVisibility(chatUiConfig.isAvatarEnable() ? View.VISIBLE : View.GONE);
        // 设置头像位置
        int leftAvatarStartMargin = chatUiConfig.getLIVScreenAvatarSpacing();// 获取左侧头像距离屏幕左边距距离
        int livAvatarWidth = chatUiConfig.getLIVAvatarWidth();// 获取头像宽高
        int livAvatarCornerRadius = chatUiConfig.getLIVAvatarCornerRadius();// 获取头像圆角
        int livAvatarTopAlignMsgBgYOffset = chatUiConfig.getLIVAvatarTopAlignMsgBgYOffset();// 获取头像顶部与气泡顶部间距
        int livAvatarTopTimeNameYOffset = chatUiConfig.getLIVAvatarTopTimeNameYOffset();// 获取头像顶部与时间姓名顶部间距
        MarginLayoutParams params = (MarginLayoutParams) avatarIv.getLayoutParams();
        params.width = DisplayUtil.dpToPx(livAvatarWidth);
        params.height = DisplayUtil.dpToPx(livAvatarWidth);
        avatarIv.setRoundRadius(DisplayUtil.dpToPx(livAvatarCornerRadius));
        // 头像距离屏幕左侧边距
        params.leftMargin = DisplayUtil.dpToPx(leftAvatarStartMargin);
        int livTimeNameVSpacing = chatUiConfig.getLIVTimeNameVSpacing();// 获得时间、姓名内容顶部间距
        // The avatar follows the same switch as the bubble top: with a name it uses the time/name
        // offset, otherwise the bubble-aligned offset. For example, a spacing of 8 and an offset
        // of 4 give a 12 dp margin.
        params.topMargin = shouldShowName() ? DisplayUtil.dpToPx(livTimeNameVSpacing + livAvatarTopTimeNameYOffset) :
                DisplayUtil.dpToPx(livTimeNameVSpacing + livAvatarTopAlignMsgBgYOffset);
        avatarIv.setLayoutParams(params);
    }

    // 设置评价参数
    private void setEvaluationLayoutParams() {
        LIVChatUIConfig chatUiConfig = ChatTheme.getInstance().chatUiConfig;
        if (chatUiConfig == null) {
            return;
        }
        // Converted to px once, so it is added in px to each dp-converted spacing below.
        int livMsgBgImageAngleWidth = DisplayUtil.dpToPx(chatUiConfig.getLIVMsgBgImageAngleWidth());
        MarginLayoutParams params = (MarginLayoutParams) evaluationView.getLayoutParams();
        int livAvatarMsgSpacing = chatUiConfig.getLIVAvatarMsgSpacing();// 获取头像与消息间距
        int livScreenAvatarSpacing = chatUiConfig.getLIVScreenAvatarSpacing();// 获取左侧头像距离屏幕左边距距离
        // With the avatar on, the panel lines up with the bubble body. For example, an angle of 6
        // and a spacing of 10 give the px of 6 dp plus the px of 10 dp. Without a bubble only the
        // angle width remains.
        if (chatUiConfig.isAvatarEnable()) {// 启用了头像
            if (showBubble) {
                // The angle width is converted to px here, as in the link and turn-to-man views.
                params.leftMargin = livMsgBgImageAngleWidth + DisplayUtil.dpToPx(livAvatarMsgSpacing);
            } else {
                params.leftMargin = livMsgBgImageAngleWidth;
            }
        } else {// 没有启用头像
            // With no avatar the offset is measured from the screen edge using the
            // avatar-to-screen spacing.
            params.leftMargin = livMsgBgImageAngleWidth + DisplayUtil.dpToPx(livScreenAvatarSpacing);
        }
        evaluationView.setLayoutParams(params);
    }

    // 设置排序参数
    private void setLinkSynchronizationLayoutParams() {
        LIVChatUIConfig chatUiConfig = ChatTheme.getInstance().chatUiConfig;
        if (chatUiConfig == null) {
            return;
        }
        MarginLayoutParams params = (MarginLayoutParams) linkSynchronizationView.getLayoutParams();
        int livMsgBgImageAngleWidth = DisplayUtil.dpToPx(chatUiConfig.getLIVMsgBgImageAngleWidth());
        int livAvatarMsgSpacing = chatUiConfig.getLIVAvatarMsgSpacing();// 获取头像与消息间距
        int livScreenAvatarSpacing = chatUiConfig.getLIVScreenAvatarSpacing();// 获取左侧头像距离屏幕左边距距离
        if (chatUiConfig.isAvatarEnable()) {// 启用了头像
            if (showBubble) {
                params.leftMargin = livMsgBgImageAngleWidth + DisplayUtil.dpToPx(livAvatarMsgSpacing);
            } else {
                params.leftMargin = livMsgBgImageAngleWidth;
            }
        } else {// 没有启用头像
            params.leftMargin = livMsgBgImageAngleWidth + DisplayUtil.dpToPx(livScreenAvatarSpacing);
        }
        // 如果使用了LIVBubbleMessageLayout的setBubbleWidth方法设置了气泡宽度
        // 整个消息不要超过最大距离，因此宽度不需要撑满屏幕
        if (bubbleLayoutWidth > 0) {
            params.width = bubbleLayoutWidth - livMsgBgImageAngleWidth;
            params.rightMargin = 0;
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Uses only the config value. The per-instance override livMsgScreenMinSpacing is read
            // by setMessageLayoutParams alone.
            params.rightMargin = DisplayUtil.dpToPx(chatUiConfig.getLIVMsgScreenMinSpacing());
        }
        linkSynchronizationView.setLayoutParams(params);
    }

    // 设置消息参数
    private void setMessageLayoutParams() {
        LIVChatUIConfig chatUiConfig = ChatTheme.getInstance().chatUiConfig;
        if (chatUiConfig == null) {
            return;
        }
        MarginLayoutParams params = (MarginLayoutParams) messageLayout.getLayoutParams();
        int livAvatarMsgSpacing = chatUiConfig.getLIVAvatarMsgSpacing();// 获取头像与消息间距
        int livScreenAvatarSpacing = chatUiConfig.getLIVScreenAvatarSpacing();// 获取左侧头像距离屏幕左边距距离
        // These left margins leave out the angle width, unlike the three panels, which add it so
        // they line up with the bubble.
        if (chatUiConfig.isAvatarEnable()) {// 启用了头像
            if (showBubble) {// 显示气泡
                params.leftMargin = DisplayUtil.dpToPx(livAvatarMsgSpacing);
            } else {// 不显示气泡
                params.leftMargin = 0;
            }
        } else {// 不显示头像
            params.leftMargin = DisplayUtil.dpToPx(livScreenAvatarSpacing);
        }
        // 根据是否显示姓名设置顶部间距
        params.topMargin = shouldShowName() ? DisplayUtil.dpToPx(chatUiConfig.getLIVBubbleTopTimeNameAlign()) :
                DisplayUtil.dpToPx(chatUiConfig.getLIVTimeNameVSpacing());
        if (bubbleLayoutWidth > 0) {
            params.rightMargin = 0;
        } else {
            int livMsgScreenMinSpacing = chatUiConfig.getLIVMsgScreenMinSpacing();
            // A negative override, such as the initial -1, falls back to the config value.
            if (this.livMsgScreenMinSpacing >= 0) {
                livMsgScreenMinSpacing = this.livMsgScreenMinSpacing;
            }
            if (showMessageStatusView) {// 显示了消息状态布局
                // While the status indicator is visible, 38 is subtracted in dp before conversion.
                // For example, a spacing of 60 gives 22 dp instead of 60 dp.
                params.rightMargin = DisplayUtil.dpToPx(livMsgScreenMinSpacing - 38);
            } else {
                params.rightMargin = DisplayUtil.dpToPx(livMsgScreenMinSpacing);
            }
        }
        messageLayout.setLayoutParams(params);
    }

    // 设置消息body内容距离 上下文 的边距
    private void setMessagePadding() {
        LIVChatUIConfig chatUiConfig = ChatTheme.getInstance().chatUiConfig;
        if (chatUiConfig == null) {
            return;
        }
        int livTimeMarginTop = DisplayUtil.dpToPx(chatUiConfig.getLIVTimeMarginTop());// 获取时间起始y = top
        int livMsgBodyMarginBottom = DisplayUtil.dpToPx(chatUiConfig.getLIVMsgBodyMarginBottom());
        // Padding values are configured in dp and converted to px.
        rootLayout.setPadding(0, livTimeMarginTop, 0, livMsgBodyMarginBottom);
    }

    // 设置姓名参数
    private void setNameViewLayoutParams() {
        LIVChatUIConfig chatUiConfig = ChatTheme.getInstance().chatUiConfig;
        if (chatUiConfig == null) {
            return;
        }
        int livTimeNameVSpacing = chatUiConfig.getLIVTimeNameVSpacing();// 获得时间、姓名内容顶部间距
        MarginLayoutParams params = (MarginLayoutParams) nameTv.getLayoutParams();
        // Uses the same spacing as the avatar and bubble top margins, so all three share one
        // reference line.
        params.topMargin = DisplayUtil.dpToPx(livTimeNameVSpacing);// 设置姓名距离顶部间距
        params.leftMargin = DisplayUtil.dpToPx(chatUiConfig.getLIVTimeNameStartMargin());// 获取时间、姓名左侧内容边距
        nameTv.setLayoutParams(params);
    }

    // 设置转人工按钮参数
    private void setTurnToManViewLayoutParams() {
        LIVChatUIConfig chatUiConfig = ChatTheme.getInstance().chatUiConfig;
        if (chatUiConfig == null) {
            return;
        }
        MarginLayoutParams params = (MarginLayoutParams) turnToManView.getLayoutParams();
        int livMsgBgImageAngleWidth = DisplayUtil.dpToPx(chatUiConfig.getLIVMsgBgImageAngleWidth());
        int livAvatarMsgSpacing = chatUiConfig.getLIVAvatarMsgSpacing();// 获取头像与消息间距
        int livScreenAvatarSpacing = chatUiConfig.getLIVScreenAvatarSpacing();// 获取左侧头像距离屏幕左边距距离
        if (chatUiConfig.isAvatarEnable()) {// 启用了头像
            if (showBubble) {// 显示气泡
                params.leftMargin = livMsgBgImageAngleWidth + DisplayUtil.dpToPx(livAvatarMsgSpacing);
            } else {// 不显示气泡
                params.leftMargin = livMsgBgImageAngleWidth;
            }
        } else {// 不显示头像
            params.leftMargin = livMsgBgImageAngleWidth + DisplayUtil.dpToPx(livScreenAvatarSpacing);
        }
        // 如果使用了LIVBubbleMessageLayout的setBubbleWidth方法设置了气泡宽度
        if (bubbleLayoutWidth > 0) {
            params.width = bubbleLayoutWidth - livMsgBgImageAngleWidth;
            params.rightMargin = 0;
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.rightMargin = DisplayUtil.dpToPx(chatUiConfig.getLIVMsgScreenMinSpacing());
        }
        turnToManView.setLayoutParams(params);
    }


    // 判断是否需要显示姓名
    private boolean shouldShowName() {
        // Both conditions must hold: the config must enable time and name, and setName must have
        // stored a non-empty name.
        return ChatTheme.getInstance().chatUiConfig.isTimeNameEnable() && !TextUtils.isEmpty(name);
    }

    // ---------------------------------------------以下为对外接口---------------------------------------------

    // 除根布局外，其余子view都添加到气泡内容布局中
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The inflated row is the only child kept directly in this view. Any other child,
        // including those declared inside this layout in XML, goes to the bubble content, and its
        // index is dropped.
        if (child.getId() != R.id.chat_left_message_root) {
            bubbleContentLayout.addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    // 绑定评价布局
    public void bindEvaluationView(boolean isVisibility, int viewStatus, IMessage message, EvaluationListener listener) {
        // Hiding skips the layout recalculation. Showing binds the message, status and id before
        // recomputing the margins.
        if (isVisibility) {
            evaluationView.setVisibility(View.VISIBLE);
            evaluationView.setIMessage(message);
            evaluationView.setViewStatus(viewStatus);
            evaluationView.setMessageId(message.getId());
            // A null listener skips the setter, so the view keeps any listener set on it earlier.
            if (listener != null) {
                evaluationView.setEvaluationListener(listener);
            }
            setEvaluationLayoutParams();
        } else {
            evaluationView.setVisibility(View.GONE);
        }
    }

    // 加载坐席、机器人头像
    public void bindLeftAvatar(Long robotId, boolean needManager) {
        // robotId is passed only to the operator loader. The robot branch ignores it and uses
        // leftIconRes as its icon override.
        if (needManager) {
            int rightIconRes = ChatTheme.getInstance().rightIconRes; // res头像覆盖
            SdkContext.getInstance().getAvatarLoader().showOperatorAvatar(robotId, avatarIv, rightIconRes);
        } else {
            int leftIconRes = ChatTheme.getInstance().leftIconRes;// res头像覆盖
            SdkContext.getInstance().getAvatarLoader().showRobotAvatar(avatarIv, leftIconRes);
        }
    }

    // 设置排序标题布局
    public void bindLinkSynchronization(ArrayList<LinkSynchronizationView.LinkSynchronizationBean> linkSynchronizationBeans,
                              LinkSynchronizationListener linkSynchronizationListener, IConfig config) {
        // An empty or null list hides the view, so an earlier list does not stay visible.
        if (linkSynchronizationBeans == null || linkSynchronizationBeans.isEmpty()) {
            linkSynchronizationView.setVisibility(View.GONE);
            return;
        }
        linkSynchronizationView.setVisibility(View.VISIBLE);
        // The list is bound before the background and margins are applied, and the margins use the
        // current showBubble and bubbleLayoutWidth values.
        linkSynchronizationView.initLinkSynchronizationAdapter2(linkSynchronizationBeans, linkSynchronizationListener, config);
        linkSynchronizationView.setBackgroundRes(R.drawable.liv_icon_answer_button_bg_left);
        setLinkSynchronizationLayoutParams();
    }

    // 绑定转人工布局
    public void bindTurnToManView(String explainStr, View.OnClickListener onClickListener) {
        // An empty or null text hides the button without touching its listener. A listener set on
        // an earlier bind stays attached.
        if (TextUtils.isEmpty(explainStr)) {
            turnToManView.setVisibility(View.GONE);
        } else {
            turnToManView.setVisibility(View.VISIBLE);
            turnToManView.setText(explainStr);
            turnToManView.setOnClickListener(onClickListener);
            setTurnToManViewLayoutParams();
        }
    }

    // 获取消息气泡布局
    public LivBubbleMessageLayout getBubbleLayout() {
        return bubbleLayout;
    }

    // 设置气泡宽度，设置此宽度后，消息、转人工及排序布局将受到影响
    public void setBubbleLayoutWidth(float widthDp) {
        // Stored in px for the margin math, while bubbleLayout receives the original dp value.
        bubbleLayoutWidth = DisplayUtil.dpToPx(widthDp);
        bubbleLayout.setBubbleWidth(widthDp);
        // Recomputes every view, because the width changes the right margins and the widths of the
        // bubble, link and turn-to-man views.
        refreshLayoutParams();
    }

    // 设置最小屏幕边距
    public void setLIVMsgScreenMinSpacing(int livMsgScreenMinSpacing) {
        this.livMsgScreenMinSpacing = livMsgScreenMinSpacing;
        // Only the bubble margins read this override, so only they are recomputed.
        setMessageLayoutParams();
    }

    // 设置消息本地状态
    public void setMessageStatus(int messageStatus, OnClickListener onClickListener) {
        this.messageStatus = messageStatus;
        // 1 and 5 show the spinner with no click handler. 3 and 7 show the error icon, which takes
        // the passed listener. Any other value hides the whole indicator. Each branch recomputes
        // the bubble margins, because the right margin depends on showMessageStatusView.
        switch (messageStatus) {
            case 1:
            case 5:
                showMessageStatusView = true;
                messageStatusLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                errorStatusIv.setVisibility(View.GONE);
                messageStatusLayout.setOnClickListener(null);
                setMessageLayoutParams();
                break;
            case 3:
            case 7:
                showMessageStatusView = true;
                messageStatusLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                errorStatusIv.setVisibility(View.VISIBLE);
                messageStatusLayout.setOnClickListener(onClickListener);
                setMessageLayoutParams();
                break;
            default:
                showMessageStatusView = false;
                messageStatusLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                errorStatusIv.setVisibility(View.GONE);
                messageStatusLayout.setOnClickListener(null);
                setMessageLayoutParams();
                break;
        }
    }

    // 设置消息时间
    public void setMessageTime(long time) {
        messageTime = time;
        // The text is set here only when showMessageTime(true) was called first. Calling it
        // afterwards fills in the stored time.
        if (timeTv != null && showMessageTime) {
            // TimeUtil turns the time into a span relative to now, so the text reflects the moment
            // of this call and does not update later by itself.
            timeTv.setText(TimeUtil.getFriendlyTimeSpanByNow(time));
        }
    }

    // 设置姓名
    public void setName(String nameStr) {
        name = nameStr;
        // An empty name hides nameTv, and the avatar and message margins are recomputed either way.
        if (TextUtils.isEmpty(name)) {// 如果没有名字，则不会显示控件
            nameTv.setVisibility(View.GONE);
        } else {
            nameTv.setText(name);
            nameTv.setVisibility(View.VISIBLE);
        }
        // Both the avatar and bubble top margins switch on shouldShowName, so both are redone.
        setAvatarLayoutParams();
        setMessageLayoutParams();
    }

    // 设置显示气泡
    public void showBubble(boolean isBubble) {
        if (showBubble == isBubble) {
            return;
        }
        showBubble = isBubble;
        // The flag is stored even when bubbleLayout is null, so later margin calculations still
        // see it.
        if (bubbleLayout == null) {
            return;
        }
        if (showBubble) {// 如果需要显示气泡，则显示气泡样式
            bubbleLayout.setBubbleResource(ChatTheme.getInstance().chatUiConfig.getLIVMsgBgImageForReceiving(), ChatTheme.getInstance().theme.getLIVReceivedBubbleBackgroundColor());
        } else {// 如果不需要显示气泡，则覆盖默认样式，设置为空
            // Passing nulls replaces the default bubble background, so content is drawn without a
            // bubble.
            bubbleLayout.setBubbleResource(null, null);
        }
        // Only the bubble margins are recomputed here. The evaluation, link and turn-to-man
        // margins pick up the new flag on their next bind or on refreshLayoutParams.
        setMessageLayoutParams();
    }

    // 设置是否显示消息时间
    public void showMessageTime(boolean isVisibility) {
        showMessageTime = isVisibility;
        if (timeTv != null) {
            // The time background follows ChatTheme.showImage and is reapplied on every call,
            // whether or not the time is visible.
            if (ChatTheme.getInstance().showImage) {
                timeTv.setBackgroundResource(R.drawable.liv_bg_chat_message_time);
            } else {
                timeTv.setBackground(null);
            }
            timeTv.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
            // Replays a time stored before the label was enabled. A time set to exactly -1 is
            // treated as absent and is not replayed.
            if (isVisibility && messageTime != -1) {
                setMessageTime(messageTime);
            }
        }
    }
}
