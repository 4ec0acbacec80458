/*
 * Theme variant that hides the avatar, timestamps, nickname, voice and image input, and allows two
 * input lines. It swaps the title bar, icon and color resource fields for custom resources. It
 * then fills the shared LIVTheme, chat UI and input view configs with fixed values and hands each
 * one to LIVManager right after filling it. So applyTheme both changes this object and changes
 * global SDK settings.
 */
package com.lornetec.live800lib.theme;

import com.lornetec.live800lib.live800sdk.sdk.LIVManager;
import com.lornetec.live800sdk.res.ThemeRes;

class StyledChatTheme extends ChatTheme {
    @Override
    void applyTheme() {
        showAvatar = false;
        chatBackgroundColor = "#838383";
        showTimeStamp = false;
        showNickname = false;
        // Already false by default; setting it here keeps this variant's choice explicit.
        showQuickMenu = false;// 关闭快捷菜单
        showVoice = false;// 关闭语音功能
        showImage = false;// 关闭图片发送
        inputMaxLines = 2;// 设置输入框最大行数为2
        welcomeTitle = "时尚顾问助手";
        showWelcomeTitle = true;
        // 主题色配置
        titleBarColor = ThemeRes.customTitleBar;

        // 图标资源
        leftIconRes = ThemeRes.customLeftIcon;
        rightIconRes = ThemeRes.customRightIcon;
        backIconRes = ThemeRes.customBackIcon;

        // 聊天界面颜色
        receivedTextColorRes = ThemeRes.customReceivedText;
        // Link colors reuse the text color resources, so links share the body text color.
        receivedLinkColorRes = ThemeRes.customReceivedText;
        sentTextColorRes = ThemeRes.customSentText;
        sentLinkColorRes = ThemeRes.customSentText;
        receivedVoiceColorRes = ThemeRes.customReceivedVoice;
        sentVoiceColorRes = ThemeRes.customSentVoice;
        sendButtonColorRes = ThemeRes.customSendButton;
        backgroundColorRes = ThemeRes.customBackground;

        //设置输入框图标
        sendIconRes = ThemeRes.customSendIcon;
        faceIconRes = ThemeRes.customFaceIcon;
        moreIconRes = ThemeRes.customMoreIcon;
        keyboardIconRes = ThemeRes.customKeyboardIcon;

        // The same dark color is used for the theme, URLs, message text and voice indicators in
        // both directions.
        theme.setLIVThemeColor("#111111");
        theme.setLIVSentTextMsgURLColor("#111111");
        theme.setLIVReceivedTextMsgURLColor("#111111");
        theme.setLIVReceivedBubbleBackgroundColor("#E0E0E0");
        theme.setLIVSentBubbleBackgroundColor("#FFFFFF");
        theme.setLIVReceivedTextMsgTextColor("#111111");
        theme.setLIVSentTextMsgTextColor("#111111");
        theme.setLIVReceivedVoiceMsgPlayingColor("#111111");
        theme.setLIVReceivedVoiceMsgDurationColor("#111111");
        theme.setLIVSentVoiceMsgPlayingColor("#111111");
        theme.setLIVSentVoiceMsgDurationColor("#111111");
        theme.setLIVBackgroundColor("#F7F7F7");
        theme.setLIVSendButtonBackgroundColor("#000000");

        // Runs after every theme setter above, so all of them are set when the object is handed
        // over.
        LIVManager.setTheme(theme);

        //设置消息气泡的背景切图
        chatUiConfig.setLIVMsgBgImageForReceiving(ThemeRes.customReceivedMsgBg);
        chatUiConfig.setLIVMsgBgImageForSending(ThemeRes.customSentMsgBg);
        chatUiConfig.setLIVMsgBgImageAngleWidth(12);

        //设置头像和气泡之间的距离
        chatUiConfig.setLIVAvatarMsgSpacing(8);

        //时间和名称的起始边距
        chatUiConfig.setLIVTimeNameStartMargin(8f);

        //设置头像和气泡上边缘的相对偏移
        chatUiConfig.setLIVAvatarTopAlignMsgBgYOffset(-8);

        //气泡和时间名称的对齐方式
        chatUiConfig.setLIVBubbleTopTimeNameAlign(8);

        //设置头像和时间名称的相对偏移
        chatUiConfig.setLIVAvatarTopTimeNameYOffset(-4);

        //显示时间和名称
        chatUiConfig.setTimeNameEnable(true);

        // Handed over only after all the chat UI setters above have run.
        LIVManager.setChatUiConfig(chatUiConfig);

        //设置多行文本的字体颜色和提示颜色
        chatInputViewConfig.setTextColor("#111111");
        chatInputViewConfig.setHintColor("#CBCBCB");

        // This last hand-over ends the method, so each of the three configs reaches LIVManager
        // once per applyTheme call.
        LIVManager.setChatInputViewConfig(chatInputViewConfig);

    }
}
