/*
 * Builds a chat message bubble: the view inflates a bubble layout into itself and redirects every
 * child declared inside it in XML into an inner content layer. The side, received on the left or
 * sent on the right, comes from an XML attribute read before init runs. loadConfig then reads the
 * matching tint color, background image and dp paddings from the ChatTheme singleton into fields,
 * and refreshLayout applies them to the views. Setters change one aspect at a time, while
 * setLeftMessage reloads the whole configuration for the new side. Paddings are arrays in left,
 * top, right, bottom order, and arrays shorter than four entries are ignored.
 */
package com.lornetec.live800lib.live800sdk.ui.view.msg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lornetec.live800lib.live800sdk.lib.imessage.util.DrawableCompatUtil;
import com.lornetec.live800lib.live800sdk.request.LIVTheme;
import com.lornetec.live800lib.live800sdk.sdk.LIVChatUIConfig;
import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;

/**
 * 气泡消息布局
 */
public class LivBubbleMessageLayout extends RelativeLayout {
    /**
     * 根布局
     */
    private View root;
    /**
     * 气泡
     */
    private View bubbleView;
    /**
     * 消息容器
     */
    private FrameLayout messageLayout;
    /**
     * 消息内容层
     */
    private RelativeLayout messageContentLayout;
    /**
     * 是否居左显示
     */
    private boolean isLeft;
    /**
     * 气泡颜色
     */
    private Integer bubbleColor;
    /**
     * 气泡背景资源
     */
    private Integer bubbleResourceId;
    /**
     * 气泡宽度
     */
    private int bubbleWidth = LayoutParams.MATCH_PARENT;
    /**
     * 气泡边框间距 left, top, right, bottom
     */
    private int[] bubbleBorderPadding = new int[]{0, 0, 0, 0};
    /**
     * 消息内容间距 left, top, right, bottom
     */
    private int[] messageContentPadding = new int[]{0, 0, 0, 0};

    /**
     * Without attributes isLeft stays false, so the bubble is styled as a sent message.
     */
    public LivBubbleMessageLayout(Context context) {
        super(context);
        init(context);
    }

    public LivBubbleMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes load before init so that loadConfig already knows the side.
        loadAttrs(context, attrs);
        init(context);
    }

    public LivBubbleMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttrs(context, attrs);
        init(context);
    }

    /**
     * 初始化组件
     *
     * @param context 上下文
     */
    private void init(Context context) {
        //inflate
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this layout itself, and the addView override
        // below sees the inflated root. That root must carry the bubbleRootView id to reach
        // super.addView, since messageContentLayout is not yet assigned at this point.
        root = inflater.inflate(SdkConstants.FirstCodeSet.bubbleMessageLayout, this, true);
        //气泡视图
        bubbleView = root.findViewById(SdkConstants.SecondCodeSet.bubbleView);
        //初始化成员变量
        messageLayout = (FrameLayout) root.findViewById(SdkConstants.SecondCodeSet.messageLayout);
        messageContentLayout = (RelativeLayout) root.findViewById(SdkConstants.SecondCodeSet.messageContentLayout);
        //加载配置
        loadConfig();
        //刷新布局
        refreshLayout();
    }

    /**
     * 加载属性
     */
    private void loadAttrs(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, SdkConstants.TableConstants.BubbleMessageLayout);
        //加载方向
        if (attributes.hasValue(SdkConstants.TableConstants.BubbleMessageLayout_leftMessage)) {
            // The value -1 means left, and any other value puts the message on the right. If the
            // attribute is absent, isLeft keeps its current value.
            isLeft = attributes.getInt(SdkConstants.TableConstants.BubbleMessageLayout_leftMessage, -1) == -1;
        }
        attributes.recycle();
    }

    /**
     * 加载配置
     */
    private void loadConfig() {
        //加载主题配置
        LIVTheme theme = ChatTheme.getInstance().theme;
        // When theme is null, bubbleColor keeps whatever it already held.
        if (theme != null) {
            //如果是接收消息 读取接收气泡背景色
            if (isLeft) {
                bubbleColor = theme.getLIVReceivedBubbleBackgroundColor();
            }
            //否则读出发送气泡背景色
            else {
                bubbleColor = theme.getLIVSentBubbleBackgroundColor();
            }
        }
        //加载聊天界面配置
        LIVChatUIConfig chatUIConfig = ChatTheme.getInstance().chatUiConfig;
        if (chatUIConfig != null) {
            int angleWidth;
            //如果是接收消息 读取接收气泡背景资源
            if (isLeft) {
                bubbleResourceId = chatUIConfig.getLIVMsgBgImageForReceiving();
            }
            //否则读出发送气泡背景资源
            else {
                bubbleResourceId = chatUIConfig.getLIVMsgBgImageForSending();
            }
            //是否使用图片原来的颜色
            if (chatUIConfig.isLIVMsgBgImageUseOriginal()) {
                // Using the image's own colors drops any tint read from the theme above, so
                // setBubbleResource applies no tint.
                bubbleColor = null;
            }
            //读取消息内容间距
            int[] padding;
            //如果是接收消息
            if (isLeft) {
                padding = chatUIConfig.getLIVTextMsgContentViewMargin();
            }
            //否则读取自己发送的消息内容间距
            else {
                padding = chatUIConfig.getLIVTextMsgContentViewMarginForSending();
            }
            // Config values are in dp and are converted here; a null array or one with fewer than
            // four entries leaves the previous padding in place.
            if (padding != null && padding.length > 3) {
                messageContentPadding = new int[]{
                        DisplayUtil.dp2px(padding[0]),
                        DisplayUtil.dp2px(padding[1]),
                        DisplayUtil.dp2px(padding[2]),
                        DisplayUtil.dp2px(padding[3]),
                };
            }
            //有些气泡图片带有尖角，需要为尖角留出空间
            angleWidth = chatUIConfig.getLIVMsgBgImageAngleWidth();
            //读取消息气泡尺寸
            //如果是接收消息
            if (isLeft) {
                // The angle width is added before dp conversion, and only on the pointed side:
                // left for received bubbles, right for sent ones. Example: a received margin of
                // {8, 6, 8, 6} with angle width 6 gives dp2px(14), dp2px(6), dp2px(8), dp2px(6).
                padding = chatUIConfig.getLIVTextMsgViewMargin();
                if (padding != null && padding.length > 3) {
                    bubbleBorderPadding = new int[]{
                            DisplayUtil.dp2px(padding[0] + angleWidth),
                            DisplayUtil.dp2px(padding[1]),
                            DisplayUtil.dp2px(padding[2]),
                            DisplayUtil.dp2px(padding[3])
                    };
                }
            }
            //否则读取自己发送的消息气泡尺寸
            else {
                padding = chatUIConfig.getLIVTextMsgViewMarginForSending();
                if (padding != null && padding.length > 3) {
                    bubbleBorderPadding = new int[]{
                            DisplayUtil.dp2px(padding[0]),
                            DisplayUtil.dp2px(padding[1]),
                            DisplayUtil.dp2px(padding[2] + angleWidth),
                            DisplayUtil.dp2px(padding[3]),
                    };
                }
            }
        }
    }

    /**
     * 刷新布局
     */
    private void refreshLayout() {
        // setBubbleResource runs first because a null resource overwrites both padding fields. The
        // next two calls then apply those overwritten arrays, so the reduced paddings stick.
        setBubbleResource(bubbleResourceId, bubbleColor);
        setMessageBubbleBorder(bubbleBorderPadding);
        setMessageContentPadding(messageContentPadding);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        //根视图除外的其它视图均使用此接口将解析出的xml视图添加到messageContentLayout里面
        if (child.getId() != SdkConstants.SecondCodeSet.bubbleRootView) {
            // The index is dropped, so redirected children are appended to messageContentLayout in
            // the order they arrive.
            messageContentLayout.addView(child, params);
        }
        //否则走系统逻辑
        else {
            super.addView(child, index, params);
        }
    }

    /**
     * 获取气泡资源Id
     *
     * @return 气泡资源Id
     */
    public Integer getBubbleResourceId() {
        return bubbleResourceId;
    }

    /**
     * 设置气泡颜色
     *
     * @param bubbleColor 气泡颜色
     */
    public void setBubbleColor(Integer bubbleColor) {
        this.bubbleColor = bubbleColor;
        // The current resource is reused, so setting a color while no resource is set clears the
        // background and paddings just as a null resource does.
        setBubbleResource(bubbleResourceId, bubbleColor);
    }

    /**
     * 设置气泡资源
     *
     * @param bubbleResourceId 气泡资源Id
     * @param bubbleColor      气泡颜色
     */
    public void setBubbleResource(Integer bubbleResourceId, Integer bubbleColor) {
        this.bubbleResourceId = bubbleResourceId;
        this.bubbleColor = bubbleColor;
        //为气泡视图设置背景资源
        if (bubbleView != null) {
            if (bubbleResourceId != null) {
                bubbleView.setBackgroundResource(bubbleResourceId);
            } else {
                // A null resource clears the background here and, further down, sets the content
                // padding to 0 and reduces the border to just the angle width on the pointed side.
                bubbleView.setBackground(null);
            }
            //如果设置了颜色
            if (bubbleResourceId != null && bubbleColor != null) {
                // A tint applies only on top of a resource; a color alone leaves the background
                // empty.
                Drawable background = bubbleView.getBackground();
                background = DrawableCompatUtil.tintColor(background, bubbleColor).mutate();
                bubbleView.setBackground(background);
            }
        }
        //如果没有资源 则圆角和间距为0
        if (bubbleResourceId == null) {
            //设置内容区域间距为0
            setMessageContentPadding(0);
            //设置气泡圆角边框间距为0
            setMessageBubbleBorderWidth(0);
        }
    }

    /**
     * 设置气泡宽度
     *
     * @param bubbleWidth 气泡宽度
     */
    public void setBubbleWidth(float bubbleWidth) {
        // Takes dp; the stored width and the layout param are in pixels. It reads messageLayout's
        // existing layout params and changes only their width.
        this.bubbleWidth = DisplayUtil.dp2px(bubbleWidth);
        ViewGroup.LayoutParams messageLayoutParams = messageLayout.getLayoutParams();
        messageLayoutParams.width = this.bubbleWidth;
        messageLayout.setLayoutParams(messageLayoutParams);
    }

    /**
     * 设置是否在左边显示
     *
     * @param leftDisplay 是否在左边显示
     */
    public void setLeftMessage(boolean leftDisplay) {
        // The configuration for the new side is loaded again before the layout is refreshed.
        if (isLeft != leftDisplay) {
            // A call with the current side does nothing, so changes made through other setters
            // remain.
            isLeft = leftDisplay;
            loadConfig();
            refreshLayout();
        }
    }

    /**
     * 设置消息气泡的尺寸
     *
     * @param messageBorder 消息气泡的尺寸 left, top, right, bottom
     */
    public void setMessageBubbleBorder(int[] messageBorder) {
        if (messageBorder == null || messageBorder.length < 4) {
            return;
        }
        // The array is kept by reference, not copied, and refreshLayout reapplies it later.
        bubbleBorderPadding = messageBorder;
        //设置消息气泡圆角和间距
        if (messageLayout != null) {
            messageLayout.setPadding(
                    bubbleBorderPadding[0],
                    bubbleBorderPadding[1],
                    bubbleBorderPadding[2],
                    bubbleBorderPadding[3]
            );
        }
    }

    /**
     * 设置消息气泡圆角和气泡边框间距
     *
     * @param borderWidth 气泡圆角和气泡边框间距
     */
    public void setMessageBubbleBorderWidth(float borderWidth) {
        //加载聊天界面配置
        LIVChatUIConfig chatUIConfig = ChatTheme.getInstance().chatUiConfig;
        //获取角度宽度
        if (chatUIConfig != null && !(borderWidth < 0)) {
            //dp转px
            int padding = DisplayUtil.dp2px(borderWidth);
            // A negative width or a missing chat UI config leaves the border unchanged, while zero
            // is accepted and leaves only the angle width.
            int angleWidth = DisplayUtil.dp2px(chatUIConfig.getLIVMsgBgImageAngleWidth());
            //生成间距
            if (isLeft) {
                // Example: borderWidth 4 dp with an angle width of 6 dp on a received bubble gives
                // {px(6) + px(4), px(4), px(4), px(4)}, where each part is converted separately.
                bubbleBorderPadding = new int[]{angleWidth + padding, padding, padding, padding};
            } else {
                bubbleBorderPadding = new int[]{padding, padding, angleWidth + padding, padding};
            }
            //设置聊天气泡间距
            setMessageBubbleBorder(bubbleBorderPadding);
        }
    }

    /**
     * 气泡内部消息内容布局的间距
     *
     * @param padding dp值
     */
    public void setMessageContentPadding(float padding) {
        // A negative value is ignored, and zero clears the padding on all four sides.
        if (padding < 0) {
            return;
        }
        //dp转px
        int paddingPx = DisplayUtil.dp2px(padding);
        //生成间距参数
        int[] messageContentPadding = new int[]{paddingPx, paddingPx, paddingPx, paddingPx};
        //设置消息内容间距
        setMessageContentPadding(messageContentPadding);
    }

    /**
     * 气泡内部消息内容布局的间距
     *
     * @param messagePadding 间距参数 left, top, right, bottom
     */
    public void setMessageContentPadding(int[] messagePadding) {
        if (messagePadding == null || messagePadding.length < 4) {
            return;
        }
        // The array is stored so that refreshLayout can reapply it after the side or the resource
        // changes.
        this.messageContentPadding = messagePadding;
        if (messageContentLayout != null) {
            messageContentLayout.setPadding(
                    messageContentPadding[0],
                    messageContentPadding[1],
                    messageContentPadding[2],
                    messageContentPadding[3]);
        }
    }
}
