/*
 * Declares what a chat screen offers to the code that drives it: reading and setting the input
 * text, scrolling and refreshing the message list, showing satisfaction, connection and loading
 * states, opening media pickers, and reporting a switch to a human operator. Only signatures are
 * given, so each implementer decides the behaviour; InputViewConfigImpl forwards input-view events
 * into several of these calls.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.content.Context;

import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;

import java.util.List;

/**
 * @描述: 聊天界面接口
 */

public interface IChattingView {

    String getContentByInputView();

    void setContentByInputView(String content);

    void setInputViewVisibility(int view);

    void setInputHint(String content);

    void showSatisfaction(boolean required);

    void showSatisfactionPanel();

    void hiddenSatisfactionPanel();

    void closeSearchPanel();

    void deleteMessageByChatMsgIdAndRefresh(String chatMsgId);

    void notifyDataSetChanged();

    void deleteMessageAndNotifyDataSetChanged(IMessage message);

    void jumpToBottom();

    void scrollToBottomByFinger();

    boolean isVoice();

    void showConnectStatusByUI();

    void showNotConnectStatusByUI();

    void notifyByMessageId(IMessage message, long messageId);

    void notifyDataSetChangedByUiMessage(IMessage message, int scrollTO);

    void setViewVisibilityForType(int type);

    int getMessageListSize();

    /**
     * Returns nothing despite its name; InputViewConfigImpl calls it with the latest input text on
     * every text change, just before syncVisitorContent.
     */
    void getAutoFaqMessage(String input);

    void onEvaluateMessageClick(int evaluateId, String titleName, String MessageContent, String customerId);

    void showLoadingDialog();

    void syncVisitorContent(String content);

    void setUIByVoiceStatus();

    void setUIByDefaultStatus();

    void animateToBottom();

    void saveFirstViewPosition();

    /**
     * Called by InputViewConfigImpl with the dx it receives; saveFirstViewPosition is forwarded
     * from there the same way.
     */
    void reductionFirstViewPosition(int mMessageListCount);

    void closeDialog();

    void setActionbarView(int connectState);

    void recordVideo();

    void setInputViewStatus(int inputViewStatus);

    void openCamera();

    void openAlbum();

    void refreshMorePanel();

    void showFlowLayout(List<LIVConnectResponse.ContentBean.MobileLabelsBean> customerBriefItems);

    void syncMessagesRead(boolean isOperatorInput);

    void notifySurveyItemChanged(long messageId);

    Context getContext();


    /**
     * 在线转人工，显示加载状态
     */
    void saasSwitchOperatorLoading();


    /**
     * 转人工结果
     */
    void saasToOperatorResult(boolean isSucceed);
}
