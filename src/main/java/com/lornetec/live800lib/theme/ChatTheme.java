/*
 * Holds one process-wide chat appearance setup as public mutable fields plus four LIV config
 * objects. getInstance builds it lazily on the first call, using double-checked locking. It takes
 * the default theme from ChatThemeProvider, runs that subclass's applyTheme to override fields,
 * and then sets the volatile flag so later callers skip the lock. Subclasses change appearance
 * only by overriding applyTheme.
 */
package com.lornetec.live800lib.theme;

import com.lornetec.live800lib.live800sdk.request.LIVTheme;
import com.lornetec.live800lib.live800sdk.sdk.LIVAvatarConfig;
import com.lornetec.live800lib.live800sdk.sdk.LIVChatInputViewConfig;
import com.lornetec.live800lib.live800sdk.sdk.LIVChatUIConfig;
import com.lornetec.live800sdk.res.ChatColors;
import com.lornetec.live800sdk.res.ThemeRes;

/**
 * 功能描述: 聊天主题
 */
public abstract class ChatTheme {
    public LIVTheme theme = new LIVTheme();
    public LIVChatUIConfig chatUiConfig = new LIVChatUIConfig();
    public LIVChatInputViewConfig chatInputViewConfig = new LIVChatInputViewConfig();
    public LIVAvatarConfig avatarConfig = new LIVAvatarConfig();
    /**
     * Read only after the initialized check, which makes it visible to other threads through the
     * volatile flag.
     */
    private static ChatTheme instance;

    public static ChatTheme getInstance() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    // createDefault returns the theme object held by the enum constant, so the
                    // singleton is that shared object.
                    instance = ChatThemeProvider.createDefault();
                    instance.applyTheme();
                    // Set only after applyTheme finishes; the volatile write publishes the fully
                    // applied fields to threads that later read true.
                    initialized = true;
                }
            }
        }
        return instance;
    }

    private static volatile boolean initialized = false;
    private static final Object lock = new Object();
    public boolean showAvatar = true;
    /**
     * A hex color string, while the other color fields hold resource ids.
     */
    public String chatBackgroundColor = "#FFFFFF";
    public boolean showTitle = false;
    public int titleBarColor = ThemeRes.defaultTitleBar;
    public int leftIconRes = ThemeRes.defaultLeftIcon;
    public int rightIconRes = ThemeRes.defaultRightIcon;
    public int backIconRes = ThemeRes.defaultBackIcon;
    // 输入栏图标
    public int sendIconRes = ThemeRes.defaultSendIcon;
    public int faceIconRes = ThemeRes.defaultFaceIcon;
    public int moreIconRes = ThemeRes.defaultMoreIcon;
    public int keyboardIconRes = ThemeRes.defaultKeyboardIcon;
    public boolean showTimeStamp = true;
    public boolean showNickname = true;
    public boolean showQuickMenu = false;
    public boolean showVoice = true;
    public boolean showImage = true;
    /**
     * By default the input box is limited to a single line.
     */
    public int inputMaxLines = 1;
    // 气泡颜色
    public int receivedTextColorRes = ChatColors.receivedText;
    public int receivedLinkColorRes = ChatColors.receivedLink;
    public int sentTextColorRes = ChatColors.sentText;
    public int sentLinkColorRes = ChatColors.sentLink;
    public int receivedVoiceColorRes = ThemeRes.defaultReceivedVoice;
    public int sentVoiceColorRes = ThemeRes.defaultSentVoice;
    public int sendButtonColorRes = ChatColors.sendButton;
    public int backgroundColorRes = ThemeRes.defaultBackground;

    public boolean allowFileSend = false;


    // 欢迎标题设置
    public String welcomeTitle = "";
    public boolean showWelcomeTitle = true;
    public boolean showAgentAvatar = true;

    /**
     * Package-private, so only subclasses in this package can implement it; getInstance calls it
     * at most once per process.
     */
    abstract void applyTheme();
}
