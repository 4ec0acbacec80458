/*
 * Presenter for a chat screen that connects through LIVHelper, keeps the view in step with the
 * session's chat status, and routes outgoing text, voice, video, image and custom messages by that
 * status. Status 0 is what isNoService treats as no service: messages are stored locally, or a
 * connect runs first. Status 1 takes the robot path, which refuses media. Any other status sends
 * to the operator side, and a successful operator transfer sets it to 2. Incoming messages reach
 * the view only after setReceiverListener has registered a receiver; media rows are filled in by
 * downloadMediaMessageAndUpdateUI. Robot question/answer pairs collect in a static recorder that
 * is handed to OperatorTransfer. The constructor registers event-bus listeners that stay
 * registered until recycle is called.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.sdk.core.EvaluateState;
import com.lornetec.live800lib.sdk.core.ChatConfig;
import com.lornetec.live800lib.sdk.core.ChatEventBus;
import com.lornetec.live800lib.sdk.core.ConnectStatusListener;
import com.lornetec.live800lib.util.BackgroundWorker;
import com.lornetec.live800lib.util.UriUtil;
import com.lornetec.live800lib.util.GsonFactory;
import com.lornetec.live800lib.util.ThreadHelper;
import com.lornetec.live800lib.util.ConnectErrorHandler;
import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.MessageSQLModule;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.listener.LIVConnectListener;
import com.lornetec.live800lib.live800sdk.listener.LIVMediaFileListener;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMediaMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendRobotMessageListener;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEndMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatFileMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatGoodsMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSurveyMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatWebMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.CustomMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.AdidasOrder;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.AdidasProduct;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapCoupon;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapGiftCard;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapLink;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapOrder;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProduct;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProductList;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotSwitchToOperatorMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotVideoMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVTextAndImageMessage;
import com.lornetec.live800lib.live800sdk.message.visitorcollection.InfoCollectionMessage;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.request.RoutingInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.live800sdk.sdk.LIVHelper;
import com.lornetec.live800lib.live800sdk.util.LIVMediaUtil;
import com.lornetec.live800lib.sdk.service.RobotQaRecorder;
import com.lornetec.live800lib.sdk.service.OperatorTransfer;
import com.lornetec.live800lib.sdk.service.ReconnectManager;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;
import com.lornetec.live800lib.sdk.visitorcollection.VisitorCollectionActivity;
import com.lornetec.live800lib.sdk.visitorcollection.VisitorCollectionHelper;
import com.lornetec.live800sdk.SdkConstants;
import com.lornetec.third.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one view and forwards every SDK callback to it. Callbacks run through several posting
 * helpers (mainHandler, ThreadHelper, BackgroundWorker, Activity.runOnUiThread), so view calls
 * reach it from whichever helper the path uses.
 */
public class ChattingPresenter {
    /**
     * Target of every UI update; assigned once in the constructor and not cleared by recycle.
     */
    private IChattingView iChattingView;

    /**
     * Set only when a connect succeeds with status 0 on the standard channel; it keeps its default
     * of 0 otherwise and is passed to OperatorTransfer.
     */
    private long startTime;

    /**
     * Guards showProductInfoWebMessage so the product web card is added only on the first
     * successful connect of this presenter, not on retries or auto reconnects.
     */
    private boolean isFirstConnect = true;

    /**
     * Posts work to the Android main looper; used for the loading dialog, connection-status UI and
     * the product card.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Re-serializes message content into Message.content before each save in the media download
     * callbacks, so the stored row reflects the updated content object.
     */
    private Gson gson = GsonFactory.getGson();

    /**
     * Receiver currently registered by this presenter; setReceiverListener removes it before
     * replacing it, and recycle removes it. It is null until setReceiverListener first runs.
     */
    private LIVReceiverListener listener;

    /**
     * Static, so it is shared by every presenter instance; filled by saveRobotMessageForList, read
     * by switchOperatorServiceNormal, and cleared on chat end and after a standard-channel
     * transfer.
     */
    private static final RobotQaRecorder robotQA = RobotQaRecorder.getInstance();

    /**
     * Reacts to chat status events posted on ChatEventBus; each event first updates the input
     * hint, then adjusts action bar, input box and satisfaction panel.
     */
    private final ChatEventBus.ChatStatusListener chatStatusListener = new ChatEventBus.ChatStatusListener() {
        @Override
        public void onReceive(final Integer chatStatus) {
            // The event value is unboxed in the switch and in updateInputHintText, so a null
            // status would throw there.
            BackgroundWorker.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    updateInputHintText(chatStatus);
                    // Statuses 0 and 1 fall out of the switch to the shared action-bar/hide-input
                    // code below; status 2 handles its own layout and returns; any other value
                    // throws a RuntimeException.
                    switch (chatStatus) {
                        case 0:
                        case 1:
                            break;
                        case 2:
                            // Status 2 always hides the action bar and shows the input box,
                            // whatever the session's action-bar setting.
                            iChattingView.setActionbarView(View.GONE);
                            iChattingView.setInputViewVisibility(View.VISIBLE);
                            // On SaaS, the panel depends only on the stored conversation having a
                            // message id. On the standard channel, evaluation must not be pending,
                            // the session must enable the panel and a chat id must exist.
                            if (SdkContext.getConfig().isSaasChannel()) {
                                Conversation conversation = SQLModule.getInstance().getConversationForDB();
                                if (conversation != null && !TextUtils.isEmpty(conversation.getMsgId())) {
                                    iChattingView.showSatisfactionPanel();
                                }
                            } else if (SdkContext.getConfig().isStandardChannel()
                                    && !EvaluateState.isEvaluatePending()
                                    && SdkContext.getSession().isSatisfactionPanelEnabled()
                                    && !TextUtils.isEmpty(LIVHelper.getChatId())) {
                                iChattingView.showSatisfactionPanel();
                            }
                            return;
                        default:
                            throw new RuntimeException();
                    }
                    // Reached only for statuses 0 and 1: the action bar follows the session
                    // setting and the input box is hidden.
                    if (!SdkContext.getSession().isShowActionbar()) {
                        iChattingView.setActionbarView(View.GONE);
                    } else {
                        iChattingView.setActionbarView(View.VISIBLE);
                    }

                    iChattingView.setInputViewVisibility(View.GONE);
                }

                // Runs only for the standard channel. Status 1 takes the robot hint from the
                // session, and every other status takes the configured input hint; for example,
                // status 2 shows the configured text.
                private void updateInputHintText(int chatStatus) {
                    if (!SdkContext.getConfig().isStandardChannel()) {
                        return;
                    }
                    String inputHintText;
                    if (1 == chatStatus) {
                        inputHintText = SdkContext.getSession().getRobotInputHint();
                    } else {
                        inputHintText = SdkContext.getConfig().getInputSetting().getHintText();
                    }
                    iChattingView.setInputHint(inputHintText);
                }
            });
        }
    };

    /**
     * Any chat-message event marks messages as read in the view; the message id itself is not
     * used.
     */
    private final ChatEventBus.ChattingMessageListener chattingMessageListener = new ChatEventBus.ChattingMessageListener() {
        @Override
        public void onReceive(String msgId) {
            if (iChattingView != null) {
                iChattingView.syncMessagesRead(true);
            }
        }
    };

    /**
     * Revocation events are posted through ThreadHelper and delete the matching row by its chat
     * message id.
     */
    private final ChatEventBus.RevokeMessageListener revokeMessageListener = new ChatEventBus.RevokeMessageListener() {
        @Override
        public void onReceive(final String chatMsgId) {
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    if (iChattingView != null) {
                        iChattingView.deleteMessageByChatMsgIdAndRefresh(chatMsgId);
                    }
                }
            });
        }
    };

    /**
     * Counts each parseable message the receiver delivers; messages with null content are not
     * counted. Exposed through getSyncReadMessageCount and never reset here.
     */
    private int syncReadMessageCount = 0;

    /**
     * Upper bound for robot text. A text of exactly 200 characters is refused and 199 is sent;
     * only the robot path on the standard channel checks it.
     */
    public static final int MAX_LENGTH = 200;


    /**
     * Registers the three bus listeners that recycle later unregisters, and installs a status
     * listener on the shared connection. Both status callbacks post to the main thread.
     */
    public ChattingPresenter(IChattingView iChattingView) {
        this.iChattingView = iChattingView;
        ChatEventBus.register(chatStatusListener);
        ChatEventBus.register(chattingMessageListener);
        ChatEventBus.register(revokeMessageListener);
        SdkContext.getConnection().setStatusListener(new ConnectStatusListener() {
            @Override
            public void onSuccessStatus() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iChattingView.showConnectStatusByUI();
                    }
                });

            }

            @Override
            public void onFailedStatus(final String text) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iChattingView.showNotConnectStatusByUI();
                        // The failure path casts the view's context to Activity, so the view must
                        // be hosted in an Activity.
                        Activity activity = (Activity) iChattingView.getContext();
                        ConnectErrorHandler.handle(activity, text);
                    }
                });
            }
        });
    }

    /**
     * Removes the receiver listener and the three bus listeners; the connection status listener
     * set in the constructor is left in place.
     */
    public void recycle() {
        LIVHelper.removeReceiverListener(listener);
        ChatEventBus.unregister(chatStatusListener);
        ChatEventBus.unregister(chattingMessageListener);
        ChatEventBus.unregister(revokeMessageListener);
    }

    /**
     * Builds a display-only system message (type code 2, current time); it is not saved here. A
     * null or empty text throws IllegalArgumentException before anything is built.
     */
    public IMessage getSystemIMessage(boolean isTitle, String msg) {
        if (TextUtils.isEmpty(msg)) {
            throw new IllegalArgumentException("msg is null");
        }

        Message systemMessage = MessageBuilder.create(new LIVChatSystemMessage(isTitle, msg),
                2, System.currentTimeMillis(), "");

        return MessageBuilder.toIMessage(systemMessage);
    }

    /**
     * Shows the loading dialog and starts connecting; connectImpl closes the dialog on success or
     * on the final error.
     */
    public void connect(LIVUserInfo livUserInfo, final ReMessageLivManagerInitListener listener, final boolean isAutoConnect) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                iChattingView.showLoadingDialog();
            }
        });

        connectImpl(livUserInfo, listener, isAutoConnect);

    }

    /**
     * Performs the connect and handles both outcomes. Retries go back into this method, not into
     * connect, so the loading dialog is not shown again.
     */
    private void connectImpl(final LIVUserInfo userInfo, final ReMessageLivManagerInitListener listener,
                             final boolean isAutoConnect) {
        LIVHelper.connect(userInfo, new LIVConnectListener() {
            @Override
            public void onConnectError(final LIVError livError) {
                ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        iChattingView.showNotConnectStatusByUI();
                        // Only no-network errors are retried, and only while ReconnectManager
                        // allows it. Every other error, or an exhausted retry, closes the dialog
                        // and reports onError once.
                        if (livError.isNoNetworkError()) {//网络错误，需要重连
                            // Marks the no-network state; onConnectSuccess clears it again.
                            EvaluateState.setNoNetwork(true);
                            if (ReconnectManager.getInstance().shouldRetry()) {
                                // Waits 1000 ms between attempts and reuses the same user info and
                                // listener, so the caller hears only the final outcome. Retries
                                // pass false for the auto-connect flag.
                                ThreadHelper.postDelayed(1000L, new Runnable() {
                                    @Override
                                    public void run() {
                                        connectImpl(userInfo, listener, false);
                                    }
                                });
                            } else {
                                iChattingView.closeDialog();
                                if (listener != null) {
                                    listener.onError();
                                }
                            }
                        } else {
                            iChattingView.closeDialog();
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    }
                });
            }

            @Override
            public void onConnectSuccess(final int chatStatus) {
                // Clears the no-network flag, then runs the UI work on the Activity's UI thread;
                // the view's context must be an Activity here too.
                EvaluateState.setNoNetwork(false);
                ((Activity) iChattingView.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iChattingView.closeDialog();
                        // Visitor collection state is refreshed on every successful connect, and
                        // the collection screen opens when it reports that collection is needed.
                        VisitorCollectionHelper.update();
                        if (VisitorCollectionHelper.needCollect()) {
                            Intent intent = new Intent(iChattingView.getContext(), VisitorCollectionActivity.class);
                            iChattingView.getContext().startActivity(intent);
                        }
                        // Status 1 shows the privacy statement, then starts the receiver service
                        // and registers the listener.
                        if (chatStatus == 1) {
                            showPrivacyStatement();
                            LIVHelper.startReceiverService();
                            setReceiverListener();
                        } else if (chatStatus == 0) {
                            // Status 0 shows the privacy statement and records startTime. A
                            // channel that is neither SaaS nor standard throws a RuntimeException.
                            showPrivacyStatement();
                            startTime = System.currentTimeMillis();
                            if (!SdkContext.getConfig().isSaasChannel()) {
                                if (!SdkContext.getConfig().isStandardChannel()) {
                                    throw new RuntimeException("unknown channel=" + SdkContext.getConfig().getChannel());
                                }
                                // On the standard channel with status 0, the receiver runs only
                                // when the theme shows the welcome title; the chat-end handler
                                // stops the service under the opposite condition.
                                if (ChatTheme.getInstance().showWelcomeTitle) {
                                    setReceiverListener();
                                    LIVHelper.startReceiverService();
                                }
                                // The robot welcome is customised with the user's name. For
                                // example, "Hi #userName#" becomes "Hi Ann" for the name Ann, and
                                // "Hi " when there is no user info or the name is empty. The
                                // result is saved and appended.
                                String robotWelcome = SdkContext.getConfig().getWelcomeSetting().getRobotWelcome();
                                LIVConnectResponse response = SdkContext.getConnection().getConnectResponse();
                                if (!TextUtils.isEmpty(robotWelcome)) {
                                    LIVUserInfo tempUserInfo = SdkContext.getConfig().getUserInfo();
                                    String userName = "";
                                    if (tempUserInfo != null) {
                                        userName = tempUserInfo.getName();
                                    }
                                    if (!TextUtils.isEmpty(userName)) {
                                        robotWelcome = robotWelcome.replace("#userName#", userName);
                                    } else {
                                        robotWelcome = robotWelcome.replace("#userName#", "");
                                    }
                                    LIVRobotTextMessage message = new LIVRobotTextMessage(robotWelcome);
                                    Message socketMessage = MessageBuilder.create(
                                            message, 2, System.currentTimeMillis(), "");
                                    SQLModule.getInstance().getMessageSQLModule().saveData(socketMessage);
                                    IMessage iResponseMessage = MessageBuilder.toIMessage(socketMessage);
                                    iChattingView.notifyDataSetChangedByUiMessage(iResponseMessage, -1);
                                }
                                //常见问题
                                String commonQuestion = response.getContent().getFocusQuestionTitle();
                                // A non-empty focus question is added as a saved robot message.
                                // Its related questions are attached when present, and the cast
                                // requires that list to be an ArrayList at runtime.
                                if (!TextUtils.isEmpty(commonQuestion)) {
                                    LIVRobotTextMessage message = new LIVRobotTextMessage(commonQuestion);
                                    //设置关联问题
                                    if (response.getContent().getFocusQuestionContent() != null) {
                                        message.setRelatedQuestions((ArrayList<String>) response.getContent().getFocusQuestionContent());
                                        message.setFocusQuestion(true);
                                    }
                                    // The focus question message has its evaluate flag set to "0".
                                    message.setNeedEvaluate("0");
                                    Message socketMessage = MessageBuilder.create(
                                            message, 2, System.currentTimeMillis(), "");
                                    SQLModule.getInstance().getMessageSQLModule().saveData(socketMessage);
                                    IMessage iResponseMessage = MessageBuilder.toIMessage(socketMessage);
                                    iChattingView.notifyDataSetChangedByUiMessage(iResponseMessage, -1);
                                }
                                // Scrolls after the standard-channel welcome messages; the block
                                // below scrolls again after the labels are refreshed.
                                iChattingView.jumpToBottom();
                            } else {
                                // SaaS channel with status 0: shows the welcome text, then starts
                                // the receiver and registers the listener.
                                showSaasWelcome();
                                LIVHelper.startReceiverService();
                                setReceiverListener();
                            }
                        }
                        // Auto reconnects pass a null listener, so this branch skips both the
                        // connection-status update and the success callback for them.
                        if (listener != null) {
                            iChattingView.showConnectStatusByUI();
                            listener.onSuccess();
                        }
                        // Quick-reply labels come from the connect response and are refreshed on
                        // every successful connect.
                        List<LIVConnectResponse.ContentBean.MobileLabelsBean> mobileLabels = getMobileLabels();
                        iChattingView.showFlowLayout(mobileLabels);
                        iChattingView.jumpToBottom();
                    }
                });
                // Posted separately through mainHandler; isFirstConnect makes the product card
                // appear only once per presenter.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFirstConnect) {
                            showProductInfoWebMessage();
                            isFirstConnect = false;
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns null when no connect response is stored yet; otherwise returns the labels from the
     * response content, which is assumed to be non-null.
     */
    private List<LIVConnectResponse.ContentBean.MobileLabelsBean> getMobileLabels() {
        LIVConnectResponse response = SdkContext.getConnection().getConnectResponse();
        if (response != null) {
            List<LIVConnectResponse.ContentBean.MobileLabelsBean> labels = response.getContent().getMobileLabels();
            return labels;
        }
        return null;
    }

    /**
     * Package-private read of the received-message counter.
     */
    int getSyncReadMessageCount() {
        return syncReadMessageCount;
    }

    /**
     * Status 0 is the state in which the send methods connect first, or store the message locally
     * without sending it.
     */
    private boolean isNoService() {
        return SdkContext.getSession().getChatStatus() == 0;
    }

    /**
     * Records one robot question/answer pair. The question is the JSON of a custom message, the
     * text of a robot text message, or empty for other content. The answer is built from the
     * reply's text or a media tag plus URL, then the tips and each related question on new lines.
     * A switch-to-operator reply records nothing; a null reply records the question with an empty
     * answer.
     */
    private void saveRobotMessageForList(Message qMessage, Message aMessage) {
        LIVMessageContent qContent = qMessage.getMessageContent();
        String qStr = "";
        if (qContent instanceof CustomMessage) {
            CustomMessage customMessage = (CustomMessage) qContent;
            qStr = customMessage.toJSONObject().toString();
        } else if (qContent instanceof LIVRobotTextMessage) {
            LIVRobotTextMessage livRobotTextMessage = (LIVRobotTextMessage) qContent;
            qStr = livRobotTextMessage.getContent();
        }
        StringBuilder a = new StringBuilder();
        String tips = null;
        if (aMessage != null) {
            List<String> relates = null;
            LIVMessageContent messageContent = aMessage.getMessageContent();
            if (messageContent instanceof LIVRobotTextMessage) {
                LIVRobotTextMessage livRobotTextMessage = (LIVRobotTextMessage) messageContent;
                // Example: content "A", tips "T" and related ["Q1","Q2"] produce the answer
                // "A\nT\nQ1\nQ2".
                a.append(livRobotTextMessage.getContent());
                relates = livRobotTextMessage.getRelatedQuestions();
                tips = livRobotTextMessage.getRelatedQuestionTips();
            } else if (messageContent instanceof LIVRobotVoiceMessage) {
                LIVRobotVoiceMessage livRobotVoiceMessage = (LIVRobotVoiceMessage) messageContent;
                a.append("[语音]" + livRobotVoiceMessage.getVoiceUrl());
                relates = livRobotVoiceMessage.getRelatedQuestions();
                tips = livRobotVoiceMessage.getRelatedQuestionTips();
            } else if (messageContent instanceof LIVTextAndImageMessage) {
                LIVTextAndImageMessage livTextAndImageMessage = (LIVTextAndImageMessage) messageContent;
                a.append("[图文]");
                relates = livTextAndImageMessage.getRelatedQuestions();
                tips = livTextAndImageMessage.getRelatedQuestionTips();
            } else if (messageContent instanceof LIVRobotVideoMessage) {
                LIVRobotVideoMessage livRobotVideoMessage = (LIVRobotVideoMessage) messageContent;
                a.append("[视频]" + livRobotVideoMessage.getVideoUrl());
                relates = livRobotVideoMessage.getRelatedQuestions();
                tips = livRobotVideoMessage.getRelatedQuestionTips();
            } else if (messageContent instanceof LIVRobotSwitchToOperatorMessage) {
                // A switch-to-operator reply is handled by a transfer, so no pair is recorded for
                // it.
                return;
            }


            if (!TextUtils.isEmpty(tips)) {
                a.append('\n');
                a.append(tips);
            }
            if (relates != null && !relates.isEmpty()) {
                for (String relate : relates) {
                    a.append('\n');
                    a.append(relate);
                }
            }

        }
        // A reply of any content type not matched above is recorded with only its tips and related
        // questions, or an empty answer.
        robotQA.record(qStr, a.toString());
    }


    /**
     * userText is the full text and text is the short form passed to the message constructors.
     * Routing is by chat status: status 0 stores the message locally with state code 7 and does
     * not send it; status 1 on the standard channel goes to the robot; everything else uses the
     * normal send path.
     */
    private void sendTextMessage(final String userText, final String text) {
        if (isNoService()) {
            Message message = MessageBuilder.create(new LIVChatTextMessage(userText, text),
                    7,
                    System.currentTimeMillis(), "");
            SQLModule.getInstance().getMessageSQLModule().saveData(message);
            IMessage iMessage = MessageBuilder.toIMessage(message);
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
            return;
        }
        if (1 == SdkContext.getSession().getChatStatus() && SdkContext.getConfig().isStandardChannel()) {
            // The length check uses the full text, not the short form; an over-long text adds a
            // tip row instead of sending.
            if (userText.length() >= MAX_LENGTH) {
                setTextMaxLengthTips();
                return;
            }
            Message message = MessageBuilder.create(new LIVRobotTextMessage(userText, text), 4,
                    System.currentTimeMillis(), "");
            IMessage iMessage = MessageBuilder.toIMessage(message);
            // The size is read before the append, so index is the position the new row takes,
            // assuming the append adds one row at the end. Both callbacks replace the row at that
            // position.
            final int index = iChattingView.getMessageListSize();
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
            LIVHelper.sendRobotMessage(message, new LIVSendRobotMessageListener() {
                @Override
                public void onSendMessageStart(Message message) {
                    //目前什么都不做
                }

                @Override
                public void onSendMessageSuccess(final Message message, Message receiverMessage) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, index);
                    // Without a reply, only the sent row is updated.
                    if (receiverMessage == null) {
                        return;
                    }
                    //存问答问句
                    saveRobotMessageForList(message, receiverMessage);
                    LIVMessageContent messageContent = receiverMessage.getMessageContent();
                    // A switch-to-operator reply is not shown; it starts a transfer with the
                    // routing info it carries and closes the search panel.
                    if (messageContent instanceof LIVRobotSwitchToOperatorMessage) {
                        RoutingInfo routingInfo = ((LIVRobotSwitchToOperatorMessage) messageContent).getRoutingInfoBean();
                        transferOfArtificialService(routingInfo);
                        iChattingView.closeSearchPanel();
                        return;
                    }
                    IMessage iReceiveMessage = MessageBuilder.toIMessage(receiverMessage);
                    if (iReceiveMessage == null) {
                        return;
                    }
                    // Voice replies are appended first, and the new last row is then filled in by
                    // the download callbacks.
                    if (messageContent instanceof LIVRobotVoiceMessage) {
                        iReceiveMessage = MessageBuilder.toIMessage(receiverMessage);
                        iChattingView.notifyDataSetChangedByUiMessage(iReceiveMessage, -1);
                        int index = iChattingView.getMessageListSize() - 1;
                        downloadMediaMessageAndUpdateUI(receiverMessage, index);
                    } else {
                        iChattingView.notifyDataSetChangedByUiMessage(iReceiveMessage, -1);
                    }
                    // The connection-status UI is refreshed only after a reply has been shown, not
                    // on the early returns above.
                    iChattingView.showConnectStatusByUI();
                }

                @Override
                public void onSendMessageError(Message message, LIVError livError) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, index);
                }
            });
        } else {
            // Used for status 2 and also for status 1 on SaaS; the row index is captured the same
            // way as on the robot path.
            Message message = MessageBuilder.create(new LIVChatTextMessage(userText, text), 4,
                    System.currentTimeMillis(), "");
            IMessage iMessage = MessageBuilder.toIMessage(message);
            final int index = iChattingView.getMessageListSize();
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
            LIVHelper.sendMessage(message, new LIVSendMessageListener() {
                @Override
                public void onSendMessageStart(Message message) {
                    //目前什么都不做
                }

                @Override
                public void onSendMessageSuccess(Message message) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, index);
                }

                @Override
                public void onSendMessageError(Message message, LIVError livError) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, index);
                }
            });
        }
    }

    /**
     * Adds a local robot message (type code 0) saying the text is too long. This method does not
     * save it.
     */
    private void setTextMaxLengthTips() {
        String text = iChattingView.getContext().getString(SdkConstants.Strings.TEXT_TOO_LONG_TIPS);
        LIVRobotTextMessage message = new LIVRobotTextMessage(text);
        Message socketMessage = MessageBuilder.create(message, 0,
                System.currentTimeMillis(), "");

        IMessage iMessage = MessageBuilder.toIMessage(socketMessage);

        iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
    }

    /**
     * Sends the same string as both the full and the short text.
     */
    public void sendTextMessageOrConnect(final String text) {
        sendTextMessageOrConnect(text, text);
    }

    /**
     * With no service, connects first. Both success and error then call sendTextMessage, which
     * routes by the status at that moment, so a failed connect can still end in local storage. On
     * SaaS, the receiver service is restarted here if it has stopped.
     */
    public void sendTextMessageOrConnect(final String text, final String shortText) {
        if (isNoService()) {
            connect(SdkContext.getConfig().getUserInfo(), new ReMessageLivManagerInitListener() {
                @Override
                public void onSuccess() {
                    sendTextMessage(text, shortText);
                }

                @Override
                public void onError() {
                    sendTextMessage(text, shortText);
                }
            }, false);
            return;
        }
        if (SdkContext.getConfig().isSaasChannel() && !LIVHelper.isReceiverServiceRunning()) {
            LIVHelper.startReceiverService();
        }
        sendTextMessage(text, shortText);
    }

    /**
     * The displayed row comes from getSystemIMessage with isTitle false, while the stored copy is
     * a separately built message using the one-argument constructor. Nothing happens when the
     * session has no statement.
     */
    private void showPrivacyStatement() {
        String privacyStatement = SdkContext.getSession().getPrivacyStatement();
        if (!TextUtils.isEmpty(privacyStatement)) {
            IMessage iPrivacyStatementMessage = getSystemIMessage(false, privacyStatement);
            iChattingView.notifyDataSetChangedByUiMessage(iPrivacyStatementMessage, -1);
            Message message = MessageBuilder.create(new LIVChatSystemMessage(privacyStatement),
                    2, System.currentTimeMillis(), "");
            SQLModule.getInstance().getMessageSQLModule().saveData(message);
        }
    }

    /**
     * Adds the session's product URL as a saved web-card message; nothing happens if the URL is
     * empty.
     */
    private void showProductInfoWebMessage() {
        String url = SdkContext.getSession().getProductInfoUrl();
        if (!TextUtils.isEmpty(url)) {
            LIVChatWebMessage message = new LIVChatWebMessage(url);
            Message socketMessage = MessageBuilder.create(
                    message, 2, System.currentTimeMillis(), "");
            IMessage iResponseMessage = MessageBuilder.toIMessage(socketMessage);
            SQLModule.getInstance().getMessageSQLModule().saveData(socketMessage);
            iChattingView.notifyDataSetChangedByUiMessage(iResponseMessage, -1);
        }
    }

    /**
     * Shows the configured robot welcome as a plain chat text on SaaS, saved to the database.
     * Unlike the standard-channel welcome, there is no #userName# replacement.
     */
    private void showSaasWelcome() {
        if (ChatConfig.getInstance().isSaasChannel()) {
            String welcome = SdkContext.getConfig().getWelcomeSetting().getRobotWelcome();
            if (!TextUtils.isEmpty(welcome)) {
                LIVChatTextMessage message = new LIVChatTextMessage(welcome);
                Message socketMessage = MessageBuilder.create(
                        message, 2, System.currentTimeMillis(), "");
                SQLModule.getInstance().getMessageSQLModule().saveData(socketMessage);
                IMessage iMessage = MessageBuilder.toIMessage(socketMessage);
                iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
            }
        }
    }

    /**
     * Status 0 saves the video locally without sending it. Status 1 shows an unsaved notice that
     * the robot does not accept media. Any other status appends and sends the video.
     */
    private void sendVideoMessage(String videoPath, String coverImagePath, String length, int videoWidth,
                                  int videoHeight) {
        if (SdkContext.getSession().getChatStatus() == 0) {
            LIVChatVideoMessage videoMessage = new LIVChatVideoMessage(videoPath, coverImagePath);
            videoMessage.setDuration(length);
            videoMessage.setWidth(videoWidth);
            videoMessage.setHeight(videoHeight);
            Message message = MessageBuilder.create(videoMessage, 4,
                    System.currentTimeMillis(), "");
            SQLModule.getInstance().getMessageSQLModule().saveData(message);
            iChattingView.notifyDataSetChangedByUiMessage(MessageBuilder.toIMessage(message), -1);
        } else if (1 == SdkContext.getSession().getChatStatus()) {
            IMessage iMessage = MessageBuilder.toIMessage(MessageBuilder.create(new LIVChatSystemMessage(true, iChattingView.getContext().
                            getString(SdkConstants.Strings.MEDIA_NOT_SUPPORTED_BY_ROBOT)), 2,
                    System.currentTimeMillis(), ""));
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
        } else {
            LIVChatVideoMessage videoMessage = new LIVChatVideoMessage(videoPath, coverImagePath);
            videoMessage.setDuration(length);
            videoMessage.setWidth(videoWidth);
            videoMessage.setHeight(videoHeight);
            Message message = MessageBuilder.create(videoMessage, 4,
                    System.currentTimeMillis(), "");
            IMessage iMessage = MessageBuilder.toIMessage(message);
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
            // The size is read after the append, so size - 1 is the new row. Start, success and
            // error all replace that row.
            final int position = iChattingView.getMessageListSize() - 1;
            LIVHelper.sendMediaMessage(message, new LIVSendMediaMessageListener() {
                @Override
                public void onSendMessageStart(Message message) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                }

                @Override
                public void onSendMessageSuccess(Message message) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                }

                @Override
                public void onSendMessageError(Message message, final LIVError livError) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                    // Only error code 20042 also shows a long toast formatted as
                    // "code:<code>-<message>".
                    if (20042 == livError.getErrorCode()) {
                        ThreadHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(iChattingView.getContext()
                                        , String.format("code:%s-%s", livError.getErrorCode()
                                                , livError.getErrorMsg()), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }

                @Override
                public void onSendMessageProgress(Message message, int progress) {
                }
            });
        }
    }

    /**
     * With no service, connects first and sends on either outcome, as the text path does. A
     * missing cached user info throws a RuntimeException before connecting.
     */
    public void sendVideoMessageOrConnect(final String videoPath, final String coverImagePath, final String length,
                                          final int videoWidth, final int videoHeight) {
        if (isNoService()) {
            LIVUserInfo userInfo = SdkContext.getConfig().getUserInfo();
            if (userInfo == null) {
                throw new RuntimeException("LIVUserInfo cache is null.");
            }

            connect(userInfo, new ReMessageLivManagerInitListener() {
                @Override
                public void onSuccess() {
                    sendVideoMessage(videoPath, coverImagePath, length, videoWidth, videoHeight);
                }

                @Override
                public void onError() {
                    sendVideoMessage(videoPath, coverImagePath, length, videoWidth, videoHeight);
                }
            }, false);
            return;
        }
        sendVideoMessage(videoPath, coverImagePath, length, videoWidth, videoHeight);
    }

    /**
     * Same routing as sendVideoMessage. Status 0 appends and then saves the voice message locally;
     * the operator path appends it, tracks it at the new last row and sends it.
     */
    private void sendVoiceMessage(File file, int size) {
        if (0 == SdkContext.getSession().getChatStatus()) {
            Message message = MessageBuilder.create(new LIVChatVoiceMessage(file.getAbsolutePath(), size),
                    4,
                    System.currentTimeMillis(), "");
            IMessage iMessage = MessageBuilder.toIMessage(message);
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
            SQLModule.getInstance().getMessageSQLModule().saveData(message);
        } else if (1 == SdkContext.getSession().getChatStatus()) {
            IMessage iMessage = MessageBuilder.toIMessage(MessageBuilder.create(new LIVChatSystemMessage(true, iChattingView.getContext().
                            getString(SdkConstants.Strings.MEDIA_NOT_SUPPORTED_BY_ROBOT)), 2,
                    System.currentTimeMillis(), ""));
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
        } else {
            Message message = MessageBuilder.create(new LIVChatVoiceMessage(file.getAbsolutePath(), size),
                    4,
                    System.currentTimeMillis(), "");
            IMessage iMessage = MessageBuilder.toIMessage(message);
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
            final int position = iChattingView.getMessageListSize() - 1;
            LIVHelper.sendMediaMessage(message, new LIVSendMediaMessageListener() {
                @Override
                public void onSendMessageStart(Message message) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                }

                @Override
                public void onSendMessageSuccess(Message message) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                }

                @Override
                public void onSendMessageError(Message message, LIVError livError) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                }

                @Override
                public void onSendMessageProgress(Message message, int progress) {
                }
            });
        }
    }

    /**
     * Same connect-then-send flow as the video path, including the RuntimeException when no user
     * info is cached.
     */
    public void sendVoiceMessageOrConnect(final File file, final int size) {
        if (isNoService()) {
            LIVUserInfo userInfo = SdkContext.getConfig().getUserInfo();
            if (userInfo == null) {
                throw new RuntimeException("LIVUserInfo cache is null.");
            }

            connect(userInfo, new ReMessageLivManagerInitListener() {
                @Override
                public void onSuccess() {
                    sendVoiceMessage(file, size);
                }

                @Override
                public void onError() {
                    sendVoiceMessage(file, size);
                }
            }, false);
            return;
        }

        sendVoiceMessage(file, size);
    }

    /**
     * Image size is read first on both the status 0 and the sending paths. If it cannot be read, a
     * toast is posted and nothing is shown or saved.
     */
    private void sendImage(String filepath) {
        int channelStatus = SdkContext.getSession().getChatStatus();

        if (0 == channelStatus) {
            LIVChatImageMessage imageMessage = new LIVChatImageMessage(filepath);
            UriUtil.ImageSize bounds = UriUtil.getImageSize(filepath);
            if (null == bounds) {
                BackgroundWorker.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(iChattingView.getContext(), iChattingView.getContext()
                                        .getString(SdkConstants.Strings.IMAGE_READ_FAILED_TIPS)
                                , Toast.LENGTH_LONG).show();
                    }
                });

                return;
            }
            imageMessage.setThumbnailWidth(bounds.getWidth());
            imageMessage.setThumbnailHeight(bounds.getHeight());
            // With no service, the image is saved locally with state code 7, the same code as
            // locally stored text.
            Message message = MessageBuilder.create(imageMessage, 7,
                    System.currentTimeMillis(), "");
            SQLModule.getInstance().getMessageSQLModule().saveData(message);
            IMessage iMessage = MessageBuilder.toIMessage(message);
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
        } else if (1 == channelStatus) {
            // Status 1 shows the robot's no-media notice; the image is neither read nor saved.
            IMessage iMessage = MessageBuilder.toIMessage(MessageBuilder.create(new LIVChatSystemMessage(true, iChattingView.getContext().
                            getString(SdkConstants.Strings.MEDIA_NOT_SUPPORTED_BY_ROBOT)), 2,
                    System.currentTimeMillis(), ""));

            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
        } else {
            LIVChatImageMessage imageMessage = new LIVChatImageMessage(filepath);
            UriUtil.ImageSize bounds = UriUtil.getImageSize(filepath);
            if (null == bounds) {
                BackgroundWorker.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(iChattingView.getContext(), iChattingView.getContext()
                                        .getString(SdkConstants.Strings.IMAGE_READ_FAILED_TIPS)
                                , Toast.LENGTH_LONG).show();
                    }
                });
                return;
            }
            imageMessage.setThumbnailWidth(bounds.getWidth());
            imageMessage.setThumbnailHeight(bounds.getHeight());
            // Unlike the video and voice paths, the image is saved before it is sent, and then
            // tracked at the new last row.
            Message message = MessageBuilder.create(imageMessage, 4,
                    System.currentTimeMillis(), "");
            SQLModule.getInstance().getMessageSQLModule().saveData(message);
            IMessage iMessage = MessageBuilder.toIMessage(message);
            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
            final int position = iChattingView.getMessageListSize() - 1;
            LIVHelper.sendMediaMessage(message, new LIVSendMediaMessageListener() {
                @Override
                public void onSendMessageStart(Message message) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                }

                @Override
                public void onSendMessageSuccess(Message message) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                }

                @Override
                public void onSendMessageError(Message message, LIVError livError) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iMessage, position);
                }

                @Override
                public void onSendMessageProgress(Message message, int progress) {
                }
            });
        }
    }

    /**
     * Connects first when there is no service, then sends on either outcome; unlike voice and
     * video, there is no check for missing user info.
     */
    public void sendImageMessageOrConnect(final String filePath) {
        if (isNoService()) {
            connect(SdkContext.getConfig().getUserInfo(), new ReMessageLivManagerInitListener() {
                @Override
                public void onSuccess() {
                    sendImage(filePath);
                }

                @Override
                public void onError() {
                    sendImage(filePath);
                }
            }, false);
            return;
        }

        sendImage(filePath);
    }

    /**
     * A null message is ignored. The message is always saved and appended first. Status 2 sends it
     * to the operator, and any other status, including 0, sends it to the robot. Rows are updated
     * by message id rather than by position.
     */
    public void sendCustomMessage(CustomMessage customMessage) {
        if (customMessage == null) {
            return;
        }
        Message message = MessageBuilder.create(customMessage, 4,
                System.currentTimeMillis(), "");
        SQLModule.getInstance().getMessageSQLModule().saveData(message);

        IMessage iMessage = MessageBuilder.toIMessage(message);
        iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
        if (2 == SdkContext.getSession().getChatStatus()) {
            LIVHelper.sendMessage(message, new LIVSendMessageListener() {
                @Override
                public void onSendMessageStart(Message message) {

                }

                @Override
                public void onSendMessageSuccess(Message message) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyByMessageId(iMessage, message.getId());
                }

                @Override
                public void onSendMessageError(Message message, LIVError livError) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyByMessageId(iMessage, message.getId());
                }
            });
        } else {
            LIVHelper.sendRobotMessage(message, new LIVSendRobotMessageListener() {
                @Override
                public void onSendMessageStart(Message message) {

                }

                @Override
                public void onSendMessageSuccess(Message message, Message message2) {
                    // Recorded even when the robot returns no reply; the pair then has an empty
                    // answer.
                    saveRobotMessageForList(message, message2);
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyByMessageId(iMessage, message.getId());
                    if (message2 == null) {
                        return;
                    }
                    LIVMessageContent messageContent = message2.getMessageContent();
                    if (messageContent instanceof LIVRobotSwitchToOperatorMessage) {
                        RoutingInfo routingInfo = ((LIVRobotSwitchToOperatorMessage) messageContent).getRoutingInfoBean();
                        transferOfArtificialService(routingInfo);
                        iChattingView.closeSearchPanel();
                        return;
                    }
                    IMessage iReceiveMessage = MessageBuilder.toIMessage(message2);
                    if (iReceiveMessage == null) {
                        return;
                    }
                    // As on the text path, a voice reply is appended and then downloaded into the
                    // new last row.
                    if (messageContent instanceof LIVRobotVoiceMessage) {
                        iReceiveMessage = MessageBuilder.toIMessage(message2);
                        iChattingView.notifyDataSetChangedByUiMessage(iReceiveMessage, -1);
                        int index = iChattingView.getMessageListSize() - 1;
                        downloadMediaMessageAndUpdateUI(message2, index);
                    } else {
                        iChattingView.notifyDataSetChangedByUiMessage(iReceiveMessage, -1);
                    }
                }

                @Override
                public void onSendMessageError(Message message, LIVError livError) {
                    IMessage iMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyByMessageId(iMessage, message.getId());
                }
            });
        }
    }

    /**
     * Replaces this presenter's receiver, so repeated calls leave only one listener from it
     * registered. The listener routes each received message by content type.
     */
    public void setReceiverListener() {
        LIVHelper.removeReceiverListener(listener);
        listener = new LIVReceiverListener() {
            @Override
            public void onReceiver(final Message message) {
                // Messages with no content cannot be shown and are dropped before the counter is
                // incremented.
                if (message == null || message.getMessageContent() == null) {
                    //这条消息本地无法解析
                    return;
                }
                syncReadMessageCount++;
                LIVMessageContent messageContent = message.getMessageContent();
                // These types are appended as they arrive. LIVChatFileMessage matches here first,
                // so file messages never reach the media branch and are not downloaded.
                if (messageContent instanceof LIVChatTextMessage
                        || messageContent instanceof LIVRobotTextMessage
                        || messageContent instanceof LIVTextAndImageMessage
                        || messageContent instanceof LIVChatSystemMessage
                        || messageContent instanceof LIVChatFileMessage
                        || messageContent instanceof LIVChatGoodsMessage
                        || messageContent instanceof NapProduct
                        || messageContent instanceof NapOrder
                        || messageContent instanceof NapCoupon
                        || messageContent instanceof NapGiftCard
                        || messageContent instanceof NapLink
                        || messageContent instanceof NapProductList
                        || messageContent instanceof AdidasProduct
                        || messageContent instanceof AdidasOrder
                        ) {
                    IMessage iResponseMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iResponseMessage, -1);
                } else if (messageContent instanceof LIVChatEvaluateMessage
                        || messageContent instanceof LIVChatSurveyMessage) {
                    // Evaluation and survey messages require a stored conversation with a message
                    // id. Surveys, and anything on SaaS, are appended directly.
                    Conversation conversation = SQLModule.getInstance().getConversationForDB();
                    if (conversation == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(conversation.getMsgId())) {//没有会话id，不能评价
                        return;
                    }
                    if (messageContent instanceof LIVChatSurveyMessage
                            || SdkContext.getConfig().isSaasChannel()) {
                        IMessage iResponseMessage = MessageBuilder.toIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iResponseMessage, -1);
                        return;
                    }
                    // On the standard channel, an automatic evaluation that has run or is queued
                    // only marks evaluation as pending. Otherwise the evaluation page opens with
                    // type 2, but only if evaluation was already pending.
                    if (EvaluateState.isAutoEvaluateTriggered() || EvaluateState.isAutoEvaluateQueued()) {//出现了自动评价
                        EvaluateState.setEvaluatePending(true);
                        return;
                    }
                    if (EvaluateState.isEvaluatePending()) {
                        Intent intent = new Intent(iChattingView.getContext(), EvaluateWebActivity.class);
                        intent.putExtra("type", 2);
                        iChattingView.getContext().startActivity(intent);
                    }

                } else if (messageContent instanceof LIVChatImageMessage
                        || messageContent instanceof LIVChatVoiceMessage
                        || messageContent instanceof LIVChatVideoMessage
                        || messageContent instanceof LIVChatFileMessage) {
                    // Media rows are appended, and the download callbacks fill in the new last
                    // row.
                    IMessage iResponseMessage = MessageBuilder.toIMessage(message);
                    iChattingView.notifyDataSetChangedByUiMessage(iResponseMessage, -1);
                    int index = iChattingView.getMessageListSize() - 1;
                    downloadMediaMessageAndUpdateUI(message, index);
                } else if (messageContent instanceof LIVChatEndMessage) {
                    if (SdkContext.getSession().getChatStatus() == 1) {
                        connect(SdkContext.getConfig().getUserInfo(), null, true);
                    }
                    SdkContext.getConnection().setChatEndState("1");
                    //清空问答问句
                    robotQA.clear();
                    Conversation conversation = SQLModule.getInstance().getConversationForDB();
                    if (conversation != null
                            && !conversation.getHasEvaluated()
                            && SdkContext.getConnection().isEvaluationEnabled()
                            && !TextUtils.isEmpty(conversation.getMsgId())) {
                        // On the standard channel, with an unevaluated conversation that has a
                        // message id and evaluation enabled, voice status 1 or 3 updates the voice
                        // UI.
                        if (SdkContext.getConfig().isStandardChannel()) {
                            int status = SdkContext.getSession().getVoiceStatus();
                            if (3 == status
                                    || 1 == status) {
                                iChattingView.setUIByVoiceStatus();
                            }
                        }
                    }
                    // The receiver keeps running only on the standard channel when the welcome
                    // title is shown, matching the condition under which connect started it for
                    // status 0.
                    if (!SdkContext.getConfig().isStandardChannel() || !ChatTheme.getInstance().showWelcomeTitle) {
                        LIVHelper.stopReceiverService();
                    }
                    iChattingView.hiddenSatisfactionPanel();
                    List<LIVConnectResponse.ContentBean.MobileLabelsBean> mobileLabels = getMobileLabels();
                    iChattingView.showFlowLayout(mobileLabels);
                } else if (messageContent instanceof InfoCollectionMessage) {
                    InfoCollectionMessage infoCollectionMessage = (InfoCollectionMessage) messageContent;
                    // Collection type 1 is shown in the list, type 2 opens the collection screen
                    // with this message's id, and other types are ignored.
                    if (1 == infoCollectionMessage.getCollectionType()) {
                        IMessage iResponseMessage = MessageBuilder.toIMessage(message);
                        iChattingView.notifyDataSetChangedByUiMessage(iResponseMessage, -1);
                    } else if (2 == infoCollectionMessage.getCollectionType()) {  //开启商品信息采集
                        Intent intent = new Intent(iChattingView.getContext(), VisitorCollectionActivity.class);
                        intent.putExtra("collectionMessageId", message.getId());
                        iChattingView.getContext().startActivity(intent);
                    }
                }
            }
        };
        LIVHelper.addReceiverListener(listener);
    }

    /**
     * Fetches the media for one message and keeps the row at index and the database in step.
     * Status 1 is set on start, 2 on success and 3 on error. Each step replaces the row and saves
     * the message with freshly serialized content. The index must still point at this message's
     * row when the callbacks run.
     */
    public void downloadMediaMessageAndUpdateUI(Message message, final int index) {

        final MessageSQLModule messageSQLModule = SQLModule.getInstance().getMessageSQLModule();
        LIVMediaUtil.getMediaFile(message, new LIVMediaFileListener() {
            @Override
            public void onDownloadFileStart(Message message) {
                IMessage iMessage = MessageBuilder.toIMessage(message);
                // If the message cannot be converted for display, the step is skipped, and the
                // database is not updated for it either.
                if (iMessage == null) {
                    return;
                }

                iMessage.setMessageStatus(1);
                iChattingView.notifyDataSetChangedByUiMessage(iMessage, index);
                message.setContent(gson.toJson(message.getMessageContent()));
                messageSQLModule.saveData(message);
            }

            @Override
            public void onDownloadFileSuccess(Message message) {
                IMessage iMessage = MessageBuilder.toIMessage(message);
                if (iMessage == null) {
                    return;
                }
                iMessage.setMessageStatus(2);
                iChattingView.notifyDataSetChangedByUiMessage(iMessage, index);
                //保存到本地
                message.setContent(gson.toJson(message.getMessageContent()));
                messageSQLModule.saveData(message);
            }

            @Override
            public void onDownloadFileError(Message message, LIVError error) {
                IMessage iMessage = MessageBuilder.toIMessage(message);
                if (iMessage == null) {
                    return;
                }
                iMessage.setMessageStatus(3);
                iChattingView.notifyDataSetChangedByUiMessage(iMessage, index);
                //保存到本地
                message.setContent(gson.toJson(message.getMessageContent()));
                messageSQLModule.saveData(message);
            }

            @Override
            public void onDownloadFileProgress(Message message, int i) {

            }
        });
    }

    /**
     * 转接人工
     */
    public void transferOfArtificialService(final RoutingInfo routingInfo) {
        // Starts a transfer to a human operator. The loading dialog is shown only on the standard
        // channel. A SaaS session with status 0 connects first, then starts the receiver and
        // switches; a failed connect only closes the dialog.
        if (SdkContext.getConfig().isStandardChannel()) {
            iChattingView.showLoadingDialog();
        }
        if (SdkContext.getSession().getChatStatus() == 0 && SdkContext.getConfig().isSaasChannel()) {
            connect(SdkContext.getConfig().getUserInfo(),
                    new ReMessageLivManagerInitListener() {
                        @Override
                        public void onSuccess() {
                            LIVHelper.startReceiverService();
                            switchOperatorServiceNormal(routingInfo);
                        }

                        @Override
                        public void onError() {
                            BackgroundWorker.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    iChattingView.closeDialog();
                                }
                            });
                        }
                    }, false);
            return;
        }

        switchOperatorServiceNormal(routingInfo);
    }

    /**
     * Runs the transfer with the routing info, the recorded QA pairs and startTime. Success sets
     * status 2 on both channels. On the standard channel it also restarts receiving, re-registers
     * the listener, clears the recorder and refreshes labels; SaaS reports the result to the view.
     */
    private void switchOperatorServiceNormal(final RoutingInfo routingInfo) {
        if (SdkContext.getConfig().isSaasChannel()) {
            iChattingView.saasSwitchOperatorLoading();
        }
        OperatorTransfer.create().setRoutingInfo(routingInfo).setQaRecords(robotQA.getRecords()).setStartTime
                (startTime).execute(new OperatorTransfer.Callback() {
            @Override
            public void onSuccess() {
                BackgroundWorker.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (SdkContext.getConfig().isStandardChannel()) {
                            iChattingView.closeDialog();
                            //设置转人工状态
                            SdkContext.getSession().setChatStatus(2);
                            //开启轮询
                            LIVHelper.startReceiverService();
                            setReceiverListener();
                            //清空问答问句
                            robotQA.clear();
                            //转人工成功之后刷新标签列表
                            List<LIVConnectResponse.ContentBean.MobileLabelsBean> mobileLabels = getMobileLabels();
                            iChattingView.showFlowLayout(mobileLabels);
                        }
                        if (SdkContext.getConfig().isSaasChannel()) {
                            iChattingView.saasToOperatorResult(true);
                            SdkContext.getSession().setChatStatus(2);
                        }
                    }
                });
            }

            @Override
            public void onFailed(final String reason) {
                BackgroundWorker.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        iChattingView.closeDialog();
                        // A failure reason, when present, is shown as a title system message that
                        // is not saved; SaaS also reports the failed result.
                        if (!TextUtils.isEmpty(reason)) {
                            Message message = MessageBuilder.create(new LIVChatSystemMessage(true, reason),
                                    2, System.currentTimeMillis(), "");
                            IMessage iMessage = MessageBuilder.toIMessage(message);
                            iChattingView.notifyDataSetChangedByUiMessage(iMessage, -1);
                        }
                        if (SdkContext.getConfig().isSaasChannel()) {
                            iChattingView.saasToOperatorResult(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Counts clicks on a robot text message that has a click limit. A negative limit disables
     * counting. Each click increments and saves the count, and the row is refreshed once the count
     * reaches the limit. For example, with limit 3, clicks one and two are only saved, and click
     * three and every later click also refresh the row.
     */
    public void handleALabelSdkProtocolMsgClickLimit(long messageId) {
        Message message = LIVHelper.queryMessageById(messageId);
        if (message == null) {
            return;
        }
        LIVMessageContent messageContent = message.getMessageContent();
        if (messageContent instanceof LIVRobotTextMessage) {
            if (((LIVRobotTextMessage) messageContent).getLimitClick() < 0) {
                return;
            }
            int clickedCount = ((LIVRobotTextMessage) messageContent).getClickedCount() + 1;
            ((LIVRobotTextMessage) messageContent).setClickedCount(clickedCount);
            SQLModule.getInstance().getMessageSQLModule().saveData(message);
            if (clickedCount >= ((LIVRobotTextMessage) messageContent).getLimitClick()) {
                IMessage iMessage = MessageBuilder.toIMessage(message);
                iChattingView.notifyByMessageId(iMessage, message.getId());
            }
        }
    }

    /**
     * Connect outcome callback. The send-or-connect methods run the same send on both methods, and
     * auto reconnects pass null instead.
     */
    public interface ReMessageLivManagerInitListener {
        void onSuccess();

        void onError();
    }
}
