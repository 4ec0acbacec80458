/*
 * Runs the chat screen. onCreate resets the shared session, builds the input bar, message list,
 * action bar, quick labels and floating custom cards, then asks ChattingPresenter to connect.
 * Message rows live in uIMessageList, which IMAdapter displays. History pages of 20 rows are read
 * through SQLModule and prepended, while presenter callbacks through the IChattingView methods
 * append or replace rows and drive the unread badge and scrolling. Camera, album and
 * video-recorder results come back through onActivityResult, and photos are compressed with Luban
 * in a background job before the presenter sends them. Leaving goes through handleBackPressed,
 * which may show a close dialog and an evaluation step.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornetec.live800lib.click.ChatRichTextClickListener;
import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.util.BackgroundWorker;
import com.lornetec.live800lib.util.FileNameUtil;
import com.lornetec.live800lib.util.FileUtil2;
import com.lornetec.live800lib.util.GsonFactory;
import com.lornetec.live800lib.util.KeyboardPopupUtil;
import com.lornetec.live800lib.util.StoragePathHelper;
import com.lornetec.live800lib.util.ThreadHelper;
import com.lornetec.live800lib.util.UriUtil;
import com.lornetec.live800lib.util.permission.PermissionCallback;
import com.lornetec.live800lib.util.permission.PermissionRequest2;
import com.lornetec.live800lib.util.permission.PermissionUtil;
import com.lornetec.live800lib.live800sdk.db.bean.Account;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.IMAdapter;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.inputview.InputView1;
import com.lornetec.live800lib.live800sdk.listener.LIVCloseChattingListener;
import com.lornetec.live800lib.live800sdk.listener.LIVEvaluateListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendRobotMessageListener;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.CustomMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.AdidasOrder;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.AdidasOrderFlowWidget;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.AdidasProduct;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.AdidasProductFlowWidget;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapGiftCard;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapGiftCardFlowWidget;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapOrder;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapOrderFlowWidget;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProduct;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProductFlowWidget;
import com.lornetec.live800lib.live800sdk.message.helper.SurveyHelper;
import com.lornetec.live800lib.live800sdk.message.robot.LIVCSRobotPredictionMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotPredictionMessage;
import com.lornetec.live800lib.live800sdk.message.visitorcollection.InfoCollectionMessage;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.live800sdk.sdk.LIVHelper;
import com.lornetec.live800lib.live800sdk.sdk.LivPermissionReasonDialog;
import com.lornetec.live800lib.live800sdk.sdk.TakeAlbumListener;
import com.lornetec.live800lib.live800sdk.ui.entity.BaseAlbumEntity;
import com.lornetec.live800lib.live800sdk.ui.entity.PictureEntity;
import com.lornetec.live800lib.live800sdk.ui.entity.VideoCompressData;
import com.lornetec.live800lib.live800sdk.ui.media.MediaActivity;
import com.lornetec.live800lib.live800sdk.ui.view.EvaluateDialog;
import com.lornetec.live800lib.live800sdk.ui.view.FlowLayout;
import com.lornetec.live800lib.live800sdk.ui.view.FlowLayoutBean;
import com.lornetec.live800lib.live800sdk.ui.view.FlowLayoutClickListener;
import com.lornetec.live800lib.live800sdk.ui.view.actionbar.ActionbarView;
import com.lornetec.live800lib.live800sdk.ui.view.closeviewdialog.CloseViewDialog;
import com.lornetec.live800lib.live800sdk.ui.view.loadingdialog.LoadingDialog;
import com.lornetec.live800lib.live800sdk.ui.view.sound.SoundRemindView;
import com.lornetec.live800lib.live800sdk.util.LogSDK;
import com.lornetec.live800lib.sdk.core.EvaluateState;
import com.lornetec.live800lib.sdk.core.EventRegistry;
import com.lornetec.live800lib.sdk.core.SdkConfig;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.sdk.emoticon.EmotionSpanner;
import com.lornetec.live800lib.sdk.emoticon.entity.Emoticon;
import com.lornetec.live800lib.sdk.convert.MessageBuilder;
import com.lornetec.live800lib.sdk.sync.VisitorContentSync;
import com.lornetec.live800sdk.SdkConstants;
import com.lornetec.third.blurview.BlurView;
import com.lornetec.third.blurview.RenderScriptBlur;
import com.lornetec.third.luban.Luban;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 展示聊天内容的聊天视图
 */
public class LIVChatActivity extends BaseActivity implements IChattingView {

    /**
     * 拍照和录像的请求码
     */
    public static final int LIV_CHAT_ACTIVITY = 1;
    /**
     * 录像界面返回视频时的结果码
     */
    public static final int LIV_MEID_ACTIVITY = 2;
    /**
     * 打开相册需要的权限
     */
    private static final String[] STATE_FILE = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Log tag used both by Log.d in the refresh handler and by LogSDK in photoProcessing.
     */
    private static final String TAG = "LIVChatActivity";
    /**
     * Request code for the album picker. openAlbum uses it both for a configured TakeAlbumListener
     * and for AlbumActivity, and onActivityResult treats it as an album result only when
     * resultCode is RESULT_OK.
     */
    public static final int REQUEST_CODE_CHOOSE = 101;
    /**
     * Root layout of the chat. viewInit paints it with the configured background colour, inserts
     * the action bar at child index 0 and uses it as the blur source for voiceInfoBlurView.
     */
    private LinearLayout chatView = null;
    private ActionbarView actionbarView = null;
    /**
     * Assigned in initInputView, which onCreate calls before viewInit. viewInit and most callbacks
     * below dereference it, so it must be initialised before any of them run.
     */
    private InputView1 inputView;
    /**
     * 快捷标签
     */
    private FlowLayout flowLayout = null;
    /**
     * 聊天信息在此进行呈现
     */
    private ListView chatListView = null;
    /**
     * UI界面显示对话框
     */
    private Dialog connectDialog = null;
    /**
     * 关闭聊天界面对话框
     */
    private Dialog closeDialog = null;
    /**
     * 用户信息
     */
    private LIVUserInfo userInfo = null;
    /**
     * Badge that is visible only while unReadMessageCount is above zero; refreshUnreadMessageCount
     * is the only place that toggles its visibility.
     */
    private FrameLayout unReadMessageLayout;
    private TextView unReadMessageTv;
    /**
     * 消息未读数
     */
    private int unReadMessageCount = 0;

    /**
     * Pull-to-refresh container; each pull loads the next older page of stored messages into the
     * head of uIMessageList.
     */
    SwipeRefreshLayout swipeLy;
    /**
     * 添加adapter
     */
    IMAdapter adapter = null;
    /**
     * Rows given to IMAdapter, oldest first: history pages are inserted at the head and new
     * messages are appended at the tail. The id of entry 0 is the cursor for the next older page.
     * Each change made in this class is followed by adapter.notifyDataSetChanged.
     */
    private ArrayList<IMessage> uIMessageList = new ArrayList<>();

    /**
     * Output path of the current camera capture. createTakePhotoFile writes it just before the
     * camera starts, and it is read back when the RESULT_OK camera result arrives.
     */
    private String cameraPath;
    /**
     * Created with the activity on the main thread, so runnables posted to it, such as the delayed
     * refresh query, also run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Presenter built with this view at construction time. It sends messages, handles the
     * connection and calls back into the IChattingView methods here; onDestroy recycles it.
     */
    ChattingPresenter chattingPresenter = new ChattingPresenter(this);
    /**
     * Recording feedback view handed to VoiceTouch while the voice button is held.
     */
    private SoundRemindView soundRemindView;
    /**
     * Presenter read count at the last LIVHelper.syncMessagesRead call. syncMessagesRead skips a
     * non-forced sync while the presenter still reports this same count.
     */
    private int syncMessagesReadCount = 0;

    //自定义卡片相关
    private NapProductFlowWidget productFlowWidget;
    /**
     * These card widgets and the other three below are all hidden by bindCustomFlowMessage before
     * at most one is shown. All five are also hidden whenever the panel or keyboard opens.
     */
    private NapOrderFlowWidget orderFlowWidget;
    private NapGiftCardFlowWidget giftCardFlowWidget;

    //自定义卡片相关
    private AdidasProductFlowWidget adidasProductFlowWidget;
    private AdidasOrderFlowWidget adidasOrderFlowWidget;

    /**
     * Reports keyboard show and hide events; released in onDestroy.
     */
    private KeyboardPopupUtil mKeyboardPopupUtil;

    /**
     * Row configuration passed to IMAdapter; it also carries the focus listener for
     * info-collection edit texts inside list rows.
     */
    private MessageListConfigImpl messageListConfig;
    /**
     * Panel configuration built in initInputView; the satisfaction panel is shown and hidden
     * through it.
     */
    private MultiPanelConfigImpl multiPanelConfig;

    /**
     * Emoticon names and lookup map read from the EmotionSpanner singleton and passed to
     * EmojiConfigImpl together with the list size.
     */
    private List<String> emoticonList;
    Map<String, Emoticon> emoticonMap;

    /**
     * Blur overlay that viewInit sets up over chatView, using RenderScriptBlur with radius 5.
     */
    private BlurView voiceInfoBlurView;

    /**
     * 用户点击富文本时使用的回调接口
     */
    private ChatRichTextClickListener richTextClickHandler;

    /**
     * Pixel top of the first visible list row, as last recorded by saveFirstViewPosition. It is
     * negative when that row is partly scrolled off the top.
     */
    private int firstViewTopPosition;

    /**
     * Overlay shown while the input panel or keyboard is open; onCreate makes any touch on it
     * close them.
     */
    private View foregroundBoardView;

    /**
     * Steps run in a fixed order. The session is reset, the layout is inflated and the input bar
     * is built. User info and custom cards are then read from the intent, and the list and action
     * bar are built. Only after that is the presenter asked to connect with the parsed userInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context, not the activity, is stored in the shared session. openAlbum,
        // openCamera and recordVideo read their permission text from it.
        Context context = getApplicationContext();
        SdkContext.getSession().setContext(context);
        // Clears the per-chat session state: no connect response yet, close flag "0"
        // (createCloseView sets it to "1") and empty session data.
        SdkContext.getSession().setConnectResponse(null);
        SdkContext.getSession().setCloseFlag("0");
        SdkContext.getSession().setSessionData("");
        // requestWindowFeature has to come before setContentView; Android throws if the window
        // feature is requested after content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(SdkConstants.Layout.chatActivityLayout);

        foregroundBoardView = findViewById(SdkConstants.Id.foregroundBoardViewId);
        // Returning true for every event keeps touches on the overlay from reaching the list below
        // it; only ACTION_DOWN hides the panel and keyboard.
        foregroundBoardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    inputView.hidePanelAndKeyboard();
                    // performClick keeps the custom touch handling consistent with normal click
                    // handling for accessibility services.
                    view.performClick();
                }
                return true;
            }
        });

        // 键盘弹出时，如果输入框有焦点则滚动到底部
        mKeyboardPopupUtil = new KeyboardPopupUtil(this, new KeyboardPopupUtil.KeyboardListener() {
            @Override
            public void onKeyboardPopup(int keyboardHeight) {
                // Only the main text field counts, so a keyboard raised by an info-collection
                // field inside the list does not move the list to the bottom.
                if (inputView.getInputEditView().isFocused()) {
                    jumpToBottom();
                }
            }

            @Override
            public void onKeyboardHide() {

            }
        });
        
        soundRemindView = (SoundRemindView) findViewById(SdkConstants.Id.soundRemindViewId);
        // initInputView has to run before viewInit, which reads inputView's edit text and voice
        // switch.
        initInputView();
        swipeLy = findViewById(SdkConstants.Id.swipeLayoutId);
        //根据不同targetSdk的版本处理下拉刷新控件进度条颜色
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The progress background colour is set only when the host app targets API 22 or
            // higher.
            swipeLy.setProgressBackgroundColorSchemeResource(SdkConstants.Color.progressBackgroundColorRes);
        }
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // Passes the same colour resource three times to the reflection helper, which leaves
            // the colours unchanged if the call fails.
            setSwipeColorSchemeColorsBelowApi21(swipeLy, SdkConstants.Color.swipeColorRes, SdkConstants.Color.swipeColorRes,
                    SdkConstants.Color.swipeColorRes);
        }

        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // Keeps the spinner visible through the 1000 ms delay below and the query that
                // follows it.
                swipeLy.setRefreshing(true);

                // The runnable is posted on the main-thread handler, so after one second the
                // database query and the list update both run on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cursor for the older page. It is the id of the current first row, or -1
                        // (the value showMessage uses for its first page) when the list is empty,
                        // the first row is null or its id is negative.
                        int messageId = -1;
                        if (uIMessageList.size() > 0 && uIMessageList.get(0) != null && uIMessageList.get(0).getId() >= 0) {
                            messageId = (int) uIMessageList.get(0).getId();
                        } else {
                            Log.d(TAG, "没有获取到id");
                        }
                        // Asks for 20 rows, the same page size that showMessage uses.
                        List<Message> messageList = SQLModule.getInstance().getMessageSQLModule().queryMessagesById(messageId, 20);
                        if (null != messageList && messageList.size() > 0) {
                            // index advances only for rows actually inserted, so the page keeps
                            // its query order ahead of the rows already shown. For example, page
                            // [a, b] on list [c] gives [a, b, c].
                            int index = 0;
                            for (int i = 0; i < messageList.size(); i++) {
                                // Info-collection messages are shown only when their collection
                                // type is 1. Other types are skipped and do not advance index.
                                Message message = messageList.get(i);
                                //过滤出要显示的信息采集类消息
                                if(message.getMessageContent() instanceof InfoCollectionMessage) {
                                    InfoCollectionMessage messageContent = (InfoCollectionMessage)message.getMessageContent();
                                    if(1 != messageContent.getCollectionType()) {
                                        continue;
                                    }
                                }
                                // Direction 1 rows get sent status 6 and all other rows get
                                // received status 2. The first page loaded by showMessage instead
                                // rewrites only specific statuses.
                                if (message.getDirection() == 1) {
                                    message.setSentStatus(6);
                                } else {
                                    message.setReceivedStatus(2);
                                }
                                // Rows that MessageBuilder cannot convert come back null and are
                                // dropped.
                                IMessage uiMessage = MessageBuilder.toIMessage(message);
                                if (null != uiMessage) {
                                    uIMessageList.add(index, uiMessage);
                                    index++;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Scrolls to position 0, which holds the oldest row just inserted.
                            chatListView.smoothScrollToPosition(0);
                        }
                        // Runs whether or not any rows were found, so the spinner stops in both
                        // cases.
                        swipeLy.setRefreshing(false);//停止刷新动画
                    }
                }, 1000);//这里可以设置SwipeRefreshLayout的加载时长
            }
        });
        // Sets userInfo and binds the custom card widgets that initInputView looked up; connect
        // below depends on userInfo being set here.
        refreshWithIntent(getIntent());
        viewInit();
        chattingPresenter.connect(userInfo, null, true);
        handleListViewScrollUp(chatListView);
        // Registers this activity with EventRegistry; onDestroy unregisters it.
        EventRegistry.getInstance().register(this);
    }

    /**
     * Routes the action bar back button through handleBackPressed, the same path as the device
     * back key.
     */
    class BackClick implements ActionbarView.BackListener {
        @Override
        public void onBack() {
            handleBackPressed();
        }
    }

    /**
     * 添加聊天的内容控件
     */
    private void viewInit() {
        chatView = (LinearLayout) findViewById(SdkConstants.Id.chatViewId);
        int chatViewBackgroundColor = SdkContext.getConfig().getUIConfig().getLIVBackgroundColor();
        chatView.setBackgroundColor(chatViewBackgroundColor);
        // The action bar is built in code and added at index 0, so it sits above the list inside
        // chatView.
        actionbarView = new ActionbarView(this);
        actionbarView.setTitle(SdkContext.getConfig().getTitle());
        actionbarView.setLivInfoVisible(View.VISIBLE);
        actionbarView.setListener(new BackClick());
        actionbarView.setSwitchListener(new ActionbarView.SwitchListener() {
            @Override
            public void onSwitch() {
                // Passes null to the presenter's transfer call and hides any auto-FAQ suggestions
                // that are open.
                chattingPresenter.transferOfArtificialService(null);
                inputView.setAutoFaqRlGone();
            }
        });
        chatView.addView(actionbarView, 0);
        chatListView = (ListView) findViewById(SdkConstants.Id.chatListViewId);
        flowLayout = (FlowLayout) findViewById(SdkConstants.Id.flowLayoutId);
        flowLayout.setClickListener(new FlowLayoutClickListener() {
            @Override
            public void onClick(FlowLayoutBean bean) {
                // Jump-link labels open WebActivity with the link in the "path" extra. Every other
                // label type sends its content as a text message through the presenter. Labels
                // with an empty link or empty content do nothing.
                if (bean.getType() == FlowLayout.LABELTYPE_JUMP_LINK) {
                    String path = bean.getLink();
                    if (!TextUtils.isEmpty(path)) {
                        Intent intent = new Intent(LIVChatActivity.this, WebActivity.class);
                        intent.putExtra("path", path);
                        startActivity(intent);
                    }
                } else {
                    String msg = bean.getContent();
                    if (!TextUtils.isEmpty(msg)) {
                        chattingPresenter.sendTextMessageOrConnect(msg);
                    }
                }
            }
        });

        unReadMessageLayout = findViewById(SdkConstants.Id.unReadMessageLayoutId);
        ImageView imageView = unReadMessageLayout.findViewById(SdkConstants.Id.unReadMessageIconId);
        unReadMessageTv = unReadMessageLayout.findViewById(SdkConstants.Id.unReadMessageTextId);
        imageView.setImageResource(ChatTheme.getInstance().backgroundColorRes);

        // The count is still 0 at this point, so this call only hides the badge.
        refreshUnreadMessageCount();

        unReadMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the badge clears the count before the smooth scroll to the newest row.
                unReadMessageCount = 0;
                refreshUnreadMessageCount();
                animateToBottom();
            }
        });

        // Loads the newest page from the database on a background thread; the rows are prepended
        // on the main thread when the load finishes.
        showMessage();
        EvaluationListenerImpl evaluationListener = new EvaluationListenerImpl(LIVChatActivity.this);
        richTextClickHandler = new ChatRichTextClickListener(chattingPresenter);
        // The evaluation listener, the rich-text click handler and the presenter all reach the
        // list rows through this config.
        messageListConfig = new MessageListConfigImpl(LIVChatActivity.this, evaluationListener, richTextClickHandler, chattingPresenter, this);
        /*信息采集输入框获得焦点时使用adjustPan*/
        messageListConfig.setCollectionEditTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    setSoftInputAdjustPan();
                }
            }
        });

        // When the main input gains focus it switches to adjust-resize. Together with the
        // collection listener above, this flips the soft-input mode depending on which field has
        // focus.
        inputView.getInputEditView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    setSoftInputAdjustResize();
                }
            }
        });

        adapter = new IMAdapter(LIVChatActivity.this, uIMessageList, messageListConfig);
        chatListView.setAdapter(adapter);
        // The list's scroll listener comes from the adapter.
        chatListView.setOnScrollListener(adapter.scrollListener);
        // Runs before any history has arrived; the posted scroll moves only when the adapter
        // already has more than one row.
        jumpToBottom();
        //根据拓展值把语音功能按钮隐藏。
        if(!SdkContext.getConfig().isVoiceEnabled() && inputView.getVoiceTextSwitchView() != null) {
            // The voice input button is hidden when voice is disabled in config;
            // setInputViewVisibility also keeps it hidden later.
            ImageView imageView1 = inputView.getVoiceTextSwitchView();
            imageView1.setVisibility(View.GONE);
        }

        voiceInfoBlurView = findViewById(SdkConstants.Id.voiceInfoBlurViewId);
        // Blurs chatView under the voice info view with radius 5 and a fixed transformation
        // matrix.
        voiceInfoBlurView.setupWith(chatView)
                .setBlurAlgorithm(new RenderScriptBlur(this))
                .setHasFixedTransformationMatrix(true)
                .setBlurRadius(5);
    }

    /**
     * 初始化输入框及其扩展面板
     */
    private void initInputView() {
        // Builds the icon, panel and emoji configs and hands them to inputView in one
        // InputViewConfigImpl. The card widget lookups at the end of this method are needed by the
        // panel listener registered here.
        inputView = (InputView1) findViewById(SdkConstants.Id.inputViewId);
        VoiceIconConfigImpl voiceIcon = new VoiceIconConfigImpl(this);
        EmoticonIconConfigImpl emoticonIcon;
        emoticonIcon = new EmoticonIconConfigImpl(this);
        MoreIconConfigImpl moreIcon = new MoreIconConfigImpl(this, chattingPresenter);
        multiPanelConfig = new MultiPanelConfigImpl(this);
        EmotionSpanner spanner = EmotionSpanner.getInstance();
        emoticonList = spanner.getEmoticonList();
        emoticonMap = spanner.getEmoticonMap();
        //把表情的viewpager添加到面板上
        EmojiConfigImpl emojiConfig = new EmojiConfigImpl(emoticonList, emoticonMap, emoticonList.size(), this);
        emojiConfig.setEditText(inputView.getInputEditView());
        //把已经配置好的IconConfig设置到inputView1
        InputViewConfigImpl inputViewConfig = new InputViewConfigImpl(this, voiceIcon, emoticonIcon, moreIcon, multiPanelConfig, emojiConfig, this);
        inputView.setConfig(inputViewConfig);

        /*按下功能区中的录音开始录音并发送*/
        inputView.getInputButton().setOnTouchListener(new VoiceTouch(LIVChatActivity.this, soundRemindView, new VoiceTouch.SendMessageVoiceListener() {
            @Override
            public void sendVoiceMessage(File file, int duration) {
                chattingPresenter.sendVoiceMessageOrConnect(file, duration);
            }
        }));

        inputView.linkKPSwitchPanel();

        // The card widget fields used in this callback are assigned at the end of this method, so
        // the callback relies on initInputView having returned before it fires.
        inputView.setPanelAndKeyboardListener(new InputView1.PanelKeyboardListener() {
            @Override
            public void onShowing(boolean panelShow) {
                //面板或键盘弹出时隐藏自定义卡片并滚动到底部
                if (panelShow) {
                    // Opening the panel or keyboard hides all five cards and shows the touch
                    // overlay. Only bindCustomFlowMessage shows a card again.
                    productFlowWidget.setVisibility(View.GONE);
                    orderFlowWidget.setVisibility(View.GONE);
                    giftCardFlowWidget.setVisibility(View.GONE);
                    adidasProductFlowWidget.setVisibility(View.GONE);
                    adidasOrderFlowWidget.setVisibility(View.GONE);
                    foregroundBoardView.setVisibility(View.VISIBLE);
                    jumpToBottom();
                } else {
                    // When the panel closes, the overlay goes away and any focused info-collection
                    // field in the list loses focus.
                    foregroundBoardView.setVisibility(View.GONE);
                    clearCollectionEditTextFocus(chatListView);
                }
            }
        });

        productFlowWidget = (NapProductFlowWidget) findViewById(SdkConstants.Id.productFlowWidgetId);
        orderFlowWidget = (NapOrderFlowWidget) findViewById(SdkConstants.Id.orderFlowWidgetId);
        giftCardFlowWidget = (NapGiftCardFlowWidget) findViewById(SdkConstants.Id.giftCardFlowWidgetId);

        adidasProductFlowWidget = (AdidasProductFlowWidget) findViewById(SdkConstants.Id.adidasProductFlowWidgetId);
        adidasOrderFlowWidget =  (AdidasOrderFlowWidget) findViewById(SdkConstants.Id.adidasOrderFlowWidgetId);
    }

    /**
     * 清除信息收集框的焦点
     * @param rootView 根视图
     */
    private void clearCollectionEditTextFocus(View rootView) {
        // Depth-first walk. Only EditTexts whose id is collectionEditTextId lose focus; other
        // EditTexts and views that are not groups end the walk on that branch.
        if(rootView == null) {
            return;
        }

        if(rootView instanceof EditText) {
            if(rootView.getId() == SdkConstants.Id.collectionEditTextId) {
                rootView.clearFocus();
            }
        } else if(rootView instanceof ViewGroup) {
            ViewGroup rootViewGroup = (ViewGroup)rootView;
            for(int i = 0;i < rootViewGroup.getChildCount();i ++) {
                clearCollectionEditTextFocus(rootViewGroup.getChildAt(i));
            }
        }
    }

    private void createCloseView() {
        // When the theme's showVoice is off there is no dialog: the receiver service stops and the
        // activity finishes at once. Otherwise the close dialog offers onClose, which ends the
        // chat, and onFinish, which only leaves.
        if(!ChatTheme.getInstance().showVoice) {
            LIVHelper.stopReceiverService();
            finish();
        } else {
            closeDialog = LoadingDialog.createCloseViewDialog(LIVChatActivity.this, new CloseViewDialog.CloseViewDialogListener() {
                @Override
                public void onClose() {
                    // Marks the session as closed before closeChatting is called; the result
                    // callbacks do nothing.
                    SdkContext.getSession().setCloseFlag("1");
                    LIVHelper.closeChatting(new LIVCloseChattingListener() {
                        @Override
                        public void onCloseChattingSuccess() {

                        }

                        @Override
                        public void onCloseChattingError(LIVError error) {

                        }
                    });

                    if (closeDialog != null && closeDialog.isShowing()) {
                        closeDialog.dismiss();
                    }

                    // Both values are read after closeChatting has been started, and they decide
                    // whether an evaluation step comes before finishing.
                    LIVConnectResponse connectResponse = SdkContext.getSession().getConnectResponse();
                    Conversation conversation = SQLModule.getInstance().getConversationForDB();

                    // In survey mode, an evaluation is offered only when all of these hold: the
                    // agent type is 2, a stored conversation exists with a non-empty msgId, it is
                    // not yet evaluated and the session allows evaluation. An enabled evaluation
                    // then opens EvaluateWebActivity with type 1, or the survey, and leaves the
                    // activity open; every other outcome finishes it.
                    if(SdkContext.getConfig().isSurveyMode()) {
                        if (SdkContext.getAgent().getAgentType() == 2) {
                            if(conversation != null) {
                                if (!conversation.getHasEvaluated() && SdkContext.getSession().canEvaluate()) {
                                    if (!TextUtils.isEmpty(conversation.getMsgId())) {
                                        if (SdkContext.getAgent().isEvaluateEnabled()) {
                                            if (EvaluateState.isWebEvaluation()) {
                                                Intent intent = new Intent();
                                                intent.setClass(LIVChatActivity.this, EvaluateWebActivity.class);
                                                intent.putExtra("type", 1);
                                                startActivity(intent);
                                            } else {
                                                showSatisfaction(false);
                                            }
                                            // Returns without calling finish, so the chat stays
                                            // behind the evaluation.
                                            return;
                                        } else {
                                            finish();
                                            return;
                                        }
                                    }
                                }
                            }
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        // Outside survey mode and outside SaaS, the chat is closed but the
                        // activity is left open.
                        if(!SdkContext.getConfig().isSaas()) {
                            return;
                        }

                        // Example: agent type 2, a conversation with a msgId, not yet evaluated,
                        // and chatEndSurvey null. "0".equals(null) is false, so the evaluation is
                        // shown. A chatEndSurvey of "0", a missing response or content, an
                        // evaluated or empty conversation, or another agent type leads straight to
                        // finish.
                        boolean showSatisfaction = false;
                        //根据咨询那边的接口返回值，判断此时是否需要弹出满意度评价
                        if(connectResponse != null) {
                            LIVConnectResponse.ContentBean ceontentBean = connectResponse.getContent();
                            if(ceontentBean != null) {
                                String chatEndSurvey = ceontentBean.getChatEndSurvey();
                                if (SdkContext.getAgent().getAgentType() == 2) {
                                    if(conversation != null && ! TextUtils.isEmpty(conversation.getMsgId())) {
                                        if(!"0".equals(chatEndSurvey) && !conversation.getHasEvaluated()) {
                                            showSatisfaction = true;
                                        }
                                    }
                                }
                            }
                        }

                        if(showSatisfaction) {
                            // Passing true makes the evaluation dialog finish the activity after
                            // it is submitted.
                            showSatisfaction(true);
                        } else {
                            finish();
                        }
                    }

                }

                @Override
                public void onFinish() {
                    // Leaves without calling closeChatting: it only stops the receiver and
                    // finishes.
                    LIVHelper.stopReceiverService();
                    finish();
                }
            });
            closeDialog.show();
        }
    }

    private void refreshUnreadMessageCount() {
        // Counts above 99 are capped for display: 100 shows "99+", 99 shows "99", and 0 or less
        // hides the badge.
        if(unReadMessageCount > 0) {
            unReadMessageLayout.setVisibility(View.VISIBLE);
            String unReadCountStr = unReadMessageCount > 99 ? "99+" : String.valueOf(unReadMessageCount);
            unReadMessageTv.setText(unReadCountStr);
        } else {
            unReadMessageLayout.setVisibility(View.GONE);
        }
    }

    private void handleListViewScrollUp(final ListView chatListView) {
    }

    /**
     * 创建拍照后的图片暂时存储的File
     */
    private File createTakePhotoFile() {
        // The path is kept in cameraPath because, with EXTRA_OUTPUT set, the camera writes the
        // photo to that file and the result intent is not used to locate it.
        cameraPath = StoragePathHelper.getInstance().getCameraPhotoPath();
        return new File(cameraPath);
    }

    /**
     * 回调处理
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        传来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code LIV_CHAT_ACTIVITY is shared by the camera and by MediaActivity, so the
        // result code tells them apart. The camera ends with RESULT_OK and goes down this branch.
        // The video recorder ends with LIV_MEID_ACTIVITY (2) and goes down the last branch.
        if(requestCode == LIV_CHAT_ACTIVITY && resultCode == RESULT_OK) {
            // Camera result: the photo written to cameraPath is compressed and sent the same way
            // as an album photo.
            if(!TextUtils.isEmpty(cameraPath)) {
                String path = cameraPath;
                if(!TextUtils.isEmpty(path)) {
                    photoProcessing(path);
                }
            }
        }
        /*选取相册回传*/
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {

            // Album result. A configured TakeAlbumListener turns data into photo paths. Otherwise
            // AlbumActivity's "selectedEntities" and "selectedVideo" extras are read, and only
            // PictureEntity paths are kept from the entities.
            List<String> photoList = null;
            VideoCompressData video = null;
            TakeAlbumListener takeAlbumListener = SdkContext.getConfig().getTakeAlbumListener();
            if (takeAlbumListener != null) {
                photoList = takeAlbumListener.getPhotoPathList(data);
            } else {
                ArrayList<BaseAlbumEntity> entities = data.getParcelableArrayListExtra("selectedEntities");
                video = data.getParcelableExtra("selectedVideo");
                if (entities != null && entities.size() > 0) {
                    photoList = new ArrayList<>();
                    for (BaseAlbumEntity entity : entities) {
                        if (entity instanceof PictureEntity) {
                            photoList.add(((PictureEntity) entity).getPicturePath());
                        }
                    }
                }
            }

            if (photoList != null) {
                // Each photo gets its own background compression job.
                for (int i = 0; i < photoList.size(); i++) {
                    String photoPath = photoList.get(i);
                    photoProcessing(photoPath);
                }
            }

            if (video != null) {
                // The duration is divided by 1000 and truncated, with a floor of "1". For example,
                // 12500 gives "12" and 400 gives "1".
                long time = video.duration / 1000;
                String videoSecond;
                if (time < 1) {
                    videoSecond = "1";
                } else {
                    videoSecond = "" + time;
                }
                chattingPresenter.sendVideoMessageOrConnect(video.path, video.thumbnailPath, videoSecond, video.with, video.height);
            }
        }
        if (requestCode == LIV_CHAT_ACTIVITY && resultCode == LIV_MEID_ACTIVITY) {
            // Recorder result: the path, thumbnail path and time strings are all required, and the
            // thumbnail width and height default to 0 when absent.
            if (data != null) {
                String path = data.getStringExtra("SendVideoManager");
                String thumbnailPath = data.getStringExtra("SendVideoManagerThumbnail");
                String time = data.getStringExtra("SendVideoManagerTime");
                int withPhoto = data.getIntExtra("thumbnail_photo_width", 0);
                int heightPhoto = data.getIntExtra("thumbnail_photo_height", 0);
                /**发送视频*/
                if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(thumbnailPath) && !TextUtils.isEmpty(time)) {
                    chattingPresenter.sendVideoMessageOrConnect(path, thumbnailPath, time, withPhoto, heightPhoto);
                }
            }
        }
    }

    /**
     * 对照片进行处理
     */
    public void photoProcessing(String path) {
        // run produces the compressed file and onComplete receives it. A non-null file is sent as
        // an image, and null shows the failure toast.
        BackgroundWorker.getInstance().submit(new BackgroundWorker.Callback<File>() {
            @Override
            public File run() {
                try {
                    Luban.Builder builder = Luban.with(LIVChatActivity.this);
                    String imagePath;
                    // Content URIs are first copied into a cache subfolder under FileUtil2's cache
                    // root, named with FileNameUtil's name for the URI. Plain paths go to Luban
                    // unchanged.
                    if(UriUtil.isContentUri(path)) {
                        InputStream inputStream = getContentResolver().openInputStream(Uri.parse(path));
                        if(inputStream == null) {
                            // A null stream ends the job with null, which leads to the failure
                            // toast.
                            return null;
                        }

                        String cacheDir = FileUtil2.getCacheRoot() + File.separator + "live800Cache";
                        imagePath = cacheDir + File.separator + FileNameUtil.getFileName(path);
                        FileUtil2.writeToFile(inputStream, imagePath);
                    } else {
                        imagePath = path;
                    }
                    // Luban returns a list of files, and only its first file is sent.
                    List<File> images = builder.load(imagePath).get();
                    return images.get(0);
                } catch (IOException e) {
                    LogSDK.e(TAG, "Luban error.", e);
                    return null;
                }
            }

            @Override
            public void onComplete(File result) {
                if (result != null) {
                    chattingPresenter.sendImageMessageOrConnect(result.getAbsolutePath());
                } else {
                    Toast.makeText(LIVChatActivity.this, SdkConstants.Strings.photoFailedTip, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 点击手机的回退键执行的操作
     */
    private void handleBackPressed() {
        // A conversation counts only when the stored conversation has a non-empty msgId.
        Conversation conversation = SQLModule.getInstance().getConversationForDB();
        boolean hasConversation = false;

        if (conversation != null) {
            String msgId = conversation.getMsgId();
            if(!TextUtils.isEmpty(msgId)) {
                hasConversation = true;
            }
        }

        // Only agent type 2 can lead to the close dialog. In SaaS, the dialog opens when there is
        // a conversation; without one, closeChatting is called with the empty listener and the
        // activity finishes. Outside SaaS, the dialog opens only when there is a conversation.
        // Every other path hides the panel and keyboard and then finishes.
        if (SdkContext.getAgent().getAgentType() == 2) {
            if(SdkContext.getConfig().isSaas()) {
                //SaaS的客服区分人工和机器人弹框提示。
                if (SdkContext.getAgent().getAgentType() == 2) {
                    if (hasConversation) {
                        createCloseView();
                        return;
                    }
                    LIVHelper.closeChatting(LIVCloseChattingListener.EMPTY);
                }
            } else if(hasConversation) {
                createCloseView();
                return;
            }
        }
        inputView.hidePanelAndKeyboard();
        finish();
    }

    /**
     * 界面销毁时释放资源
     */
    @Override
    protected void onDestroy() {
        // Undoes the setup from onCreate: it unregisters from EventRegistry, releases the keyboard
        // watcher, stops the receiver service and recycles the presenter.
        super.onDestroy();
        EventRegistry.getInstance().unregister(this);
        mKeyboardPopupUtil.release();
        LIVHelper.stopReceiverService();
        chattingPresenter.recycle();

        // Open dialogs are dismissed so they are not left attached to the destroyed window, which
        // Android would otherwise report as a leaked window.
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.dismiss();
            connectDialog = null;
        }

        if (closeDialog != null && closeDialog.isShowing()) {
            closeDialog.dismiss();
            closeDialog = null;
        }

        if(adapter != null) {
            adapter.onActivityDestroy();
        }
    }

    /**
     * 点击返回键执行的操作
     */
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * 提交满意度评价，并插入一条感谢评价的系统消息
     */
    @Override
    public void onEvaluateMessageClick(int staffId, String staffName, String hintText, String hintType) {
        // The conversation is marked evaluated and saved before the evaluation request is made.
        // createCloseView therefore stops offering an evaluation whatever the request's outcome.
        Conversation conversation = SQLModule.getInstance().getConversationForDB();
        if (conversation != null) {
            conversation.setHasEvaluated(true);
            SQLModule.getInstance().getConversationSQLModule().saveData(conversation);
        }
        // staffId is sent as a decimal string; the result callbacks do nothing.
        LIVHelper.evaluate(staffId + "", hintText, hintType, new LIVEvaluateListener() {
            @Override
            public void onEvaluateSuccess() {
            }

            @Override
            public void onEvaluateError(LIVError livError) {
            }
        });
        // The thank-you line is stored as a system message with direction 2 and the current time.
        // It is then appended to the list by passing position -1.
        String evaluateString = "感谢您对本次服务的评价：" + staffName;
        LIVChatSystemMessage evaluateSuccessMessage = new LIVChatSystemMessage(evaluateString);
        Message message = MessageBuilder.create(evaluateSuccessMessage, 2, System.currentTimeMillis(), "");
        SQLModule.getInstance().getMessageSQLModule().saveData(message);
        IMessage uiMessage = MessageBuilder.toIMessage(message);
        notifyDataSetChangedByUiMessage(uiMessage, -1);
    }

    @Override
    public boolean isVoice() {
        return inputView.isVoice();
    }

    /**
     * 手指触摸滚动，重新去获取未读消息数
     */
    @Override
    public void scrollToBottomByFinger() {
        // Clears the badge and reports reads only if the presenter's read count has changed since
        // the last sync.
        unReadMessageCount = 0;
        refreshUnreadMessageCount();
        syncMessagesRead(false);
    }

    /**
     * 界面恢复时执行
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Reconnects with the same userInfo only when EvaluateState asks for it and the agent type
        // is 0.
        if (EvaluateState.needReconnect() && SdkContext.getAgent().getAgentType() == 0) {
            // 需要时重新接入
            chattingPresenter.connect(userInfo, null, true);
        }

        // The receiver service is started when the agent type is 2, or in survey mode when the
        // theme shows the welcome title. onDestroy, the loading-dialog cancel and the close paths
        // stop it.
        if (2 == SdkContext.getAgent().getAgentType() ||
                (SdkContext.getConfig().isSurveyMode() && ChatTheme.getInstance().showWelcomeTitle)) {
            LIVHelper.startReceiverService();
        }
        
        inputView.hideKeyboard();

        //从平台评价页面返回后再次弹出完评窗口
        if (EvaluateState.shouldReopenEvaluation() && EvaluateState.isWebEvaluation()) {
            // After a one-second delay, the web-evaluation flag is cleared before
            // EvaluateWebActivity reopens, so a later onResume repeats this only if that flag is
            // set again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EvaluateState.setWebEvaluation(false);
                    Intent intent = new Intent(LIVChatActivity.this, EvaluateWebActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }, 1000);

        }
    }

    /**
     * 保存顶部数据项的位置
     */
    @Override
    public void saveFirstViewPosition() {
        // getChildAt(0) is the first visible row, not adapter item 0. When no rows are laid out,
        // the previous value is kept.
        View firstVisibleChild = chatListView.getChildAt(0);
        if (firstVisibleChild != null) {
            firstViewTopPosition = firstVisibleChild.getTop();
        }
    }

    @Override
    public void reductionFirstViewPosition(int position) {
    }

    /**
     * 跳到下方
     */
    @Override
    public void jumpToBottom() {
        // The read sync happens at once, while the scroll is posted to the list's queue so it runs
        // after the current work on the main thread.
        syncMessagesRead(false);
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                unReadMessageCount = 0;
                refreshUnreadMessageCount();
                int count = adapter.getCount();

                // With one row or none there is nothing to scroll. setSelection jumps without
                // animation, and the new top offset is recorded afterwards.
                if (count > 1) {
                    chatListView.setSelection(count - 1);
                }

                saveFirstViewPosition();
            }
        });
    }

    /**
     * 平滑滚动到底部
     */
    @Override
    public void animateToBottom() {
        // Works like jumpToBottom, but scrolls smoothly and does not record the top offset.
        syncMessagesRead(false);
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                unReadMessageCount = 0;
                refreshUnreadMessageCount();
                int count = adapter.getCount();

                if (count > 1) {
                    chatListView.smoothScrollToPosition(count - 1);
                }
            }
        });
    }

    /**
     * 根据消息ID找到消息在Adapter中的位置并刷新
     */
    @Override
    public void notifyByMessageId(IMessage uiMessage, long messageId) {
        // Any negative index from the adapter becomes -1, which the next method treats as an
        // append. A message whose id is not in the adapter is therefore added at the end.
        int position = adapter.indexOfMessageByMsgId(messageId);
        if(position < 0) {
            position = -1;
        }

        notifyDataSetChangedByUiMessage(uiMessage, position);
    }

    /**
     * 此方法用于更新列表
     *
     * @param uiMessage 消息数据
     */
    @Override
    public void notifyDataSetChangedByUiMessage(final IMessage uiMessage, final int position) {
        // Callable from any thread, because the work goes through runOnUiThread, which runs it
        // immediately when already on the UI thread.
        if (uiMessage == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For an append, if more than 10 rows lie below the last visible one, only the
                // badge grows; otherwise the list scrolls down. With 50 rows and last visible 35,
                // the gap is 15 > 10, so the badge goes up by one; with last visible 45 the list
                // scrolls.
                if (position < 0) {
                    uIMessageList.add(uiMessage);
                    adapter.notifyDataSetChanged();
                    if (adapter.getCount() - chatListView.getLastVisiblePosition() > 10) {
                        unReadMessageCount++;
                        refreshUnreadMessageCount();
                    } else {
                        unReadMessageCount = 0;
                        refreshUnreadMessageCount();
                        animateToBottom();
                    }
                } else {
                    // For an update, the row at position is replaced only if its id matches.
                    // Otherwise the row is looked up by id, and an update whose id is not in the
                    // list is dropped.
                    if (position < uIMessageList.size() && uIMessageList.get(position).getId() == uiMessage.getId()) {
                        uIMessageList.set(position, uiMessage);
                        adapter.notifyDataSetChanged();
                    } else {
                        int targetPosition = findTargetIndex(uiMessage.getId());
                        if (targetPosition >= 0) {
                            uIMessageList.set(targetPosition, uiMessage);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            /**
             * 根据消息ID获取消息在数组中的位置
             */
            private int findTargetIndex(long id) {
                // Negative ids never match. The scan runs from the tail, so the last row with that
                // id is returned.
                if (id < 0) {
                    return -1;
                }

                for (int i = uIMessageList.size() - 1;i >= 0;-- i) {
                    if (uIMessageList.get(i).getId() == id) {
                        return i;
                    }
                }
                return -1;
            }

        });
    }

    /**
     * List.remove(Object) drops the first row equal to uiMessage by equals, and the adapter is
     * refreshed even when nothing matched.
     */
    @Override
    public void deleteMessageAndNotifyDataSetChanged(IMessage uiMessage) {
        if(uiMessage == null) {
            return;
        }

        //删除消息缓存中的消息
        uIMessageList.remove(uiMessage);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteMessageByChatMsgIdAndRefresh(String chatMsgId) {
        // Removes every row with this chat message id, not only the first. Walking from the tail
        // keeps each removal from shifting rows not yet visited. The adapter is refreshed only
        // when something was removed.
        if(TextUtils.isEmpty(chatMsgId)) {
            return;
        }

        boolean hasDelete = false;
        for(int i = uIMessageList.size() - 1;i >= 0;-- i) {
            IMessage uiMessage = uIMessageList.get(i);
            if(chatMsgId.equals(uiMessage.getChatMsgId())) {
                uIMessageList.remove(i);
                hasDelete = true;
            }
        }

        if(hasDelete) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifySurveyItemChanged(final long surveyMessageId) {
        // The list is refreshed first and the survey row is then located by message id. If it is
        // found, the smooth scroll is posted so it runs after this refresh.
        adapter.notifyDataSetChanged();
        List<IMessage> modelList = adapter.getAllMessages();

        if (modelList == null || modelList.isEmpty()) {
            return;
        }

        final int surveyMessageIndex = adapter.indexOfMessageByMsgId(surveyMessageId);
        if (surveyMessageIndex < 0) {
            return;
        }

        chatListView.post(new Runnable() {
            @Override
            public void run() {
                chatListView.smoothScrollToPosition(surveyMessageIndex);
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getAutoFaqMessage(String message) {
        if (1 == SdkContext.getAgent().getAgentType() && !TextUtils.isEmpty(message) && SdkContext.getAgent().isAutoFaqEnabled()) {
            LIVRobotPredictionMessage robotPredictionMessage = new LIVRobotPredictionMessage(message);
            Message predictionResultMessage = MessageBuilder.create(robotPredictionMessage, 2, System.currentTimeMillis(), "");
            LIVHelper.sendRobotMessage(predictionResultMessage, new LIVSendRobotMessageListener() {
                @Override
                public void onSendMessageStart(Message message) {

                }

                @Override
                public void onSendMessageSuccess(Message message, Message replyMessage) {
                    if (replyMessage != null) {
                        LIVMessageContent robotContent = replyMessage.getMessageContent();
                        // Only a LIVCSRobotPredictionMessage reply with a non-null prediction list
                        // is used; other replies and errors are ignored.
                        if (robotContent instanceof LIVCSRobotPredictionMessage) {
                            ArrayList<String> autoFaqDatas = ((LIVCSRobotPredictionMessage) robotContent).getPredictions();
                            if (autoFaqDatas != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Here message is the callback's Message parameter, not
                                        // the String argument. Its keyword must still equal the
                                        // current input, so a reply for "ref" that arrives after
                                        // the user has typed "refund" is dropped.
                                        LIVRobotPredictionMessage content = (LIVRobotPredictionMessage) message.getMessageContent();
                                        String messageKeyword = content.getKeywords();
                                        if (!TextUtils.isEmpty(inputView.getInputViewContent()) && messageKeyword.equals(inputView.getInputViewContent())) {
                                            inputView.openAutoFaq(autoFaqDatas, messageKeyword);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onSendMessageError(Message message, LIVError error) {

                }
            });
        }
        // Empty text closes the suggestion list whatever the agent type is.
        if (TextUtils.isEmpty(message)) {
            inputView.setAutoFaqRlGone();
        }
    }

    @Override
    public void closeSearchPanel() {
        inputView.setAutoFaqRlGone();
    }

    @Override
    public void setViewVisibilityForType(int type) {
        inputView.setViewVisibilityForType(type);
    }

    @Override
    public void openAlbum() {
        // The denial text is read from the session context before the request. When every storage
        // permission is granted, a configured TakeAlbumListener opens its own picker, and
        // otherwise AlbumActivity starts; both use REQUEST_CODE_CHOOSE. A partial grant does
        // nothing, and only a full denial shows the permission dialog.
        String permissionName = SdkContext.getSession().getContext().getString(SdkConstants.Strings.storagePermissionTip);
        PermissionRequest2.with(LIVChatActivity.this)
                .permissions(STATE_FILE)
                .reason(LivPermissionReasonDialog.Permission.READ_EXTERNAL_STORAGE)
                .request(new PermissionCallback() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAllGranted) {
                        if (isAllGranted) {
                            TakeAlbumListener takeAlbumListener = SdkContext.getConfig().getTakeAlbumListener();
                            if (takeAlbumListener != null) {
                                takeAlbumListener.openAlbum(LIVChatActivity.this, REQUEST_CODE_CHOOSE);
                            } else {
                                startActivityForResult(new Intent(LIVChatActivity.this,
                                        AlbumActivity.class), REQUEST_CODE_CHOOSE);
                            }
                        }

                    }

                    @Override
                    public void noPermission(List<String> denied, List<String> quick, boolean isAllDenied) {
                        if (isAllDenied) {
                            PermissionUtil.showPermissionDialog(permissionName, LIVChatActivity.this, false);
                        }
                    }
                });
    }

    @Override
    public void openCamera() {
        // From Android M the camera permission is requested at runtime; below M, isCameraUsable
        // probes the camera instead. Only a full grant or a usable camera reaches takePhoto, and
        // only a full denial or an unusable camera shows the dialog.
        String permissionName = SdkContext.getSession().getContext().getString(SdkConstants.Strings.cameraPermissionTip);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequest2.with(LIVChatActivity.this)
                    .reason(LivPermissionReasonDialog.Permission.CAMERA)
                    .permissions(Manifest.permission.CAMERA)
                    .request(new PermissionCallback() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAllGranted) {
                            if (isAllGranted) {
                                takePhoto();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, List<String> quick, boolean isAllDenied) {
                            if (isAllDenied) {
                                PermissionUtil.showPermissionDialog(permissionName, LIVChatActivity.this, false);
                            }
                        }
                    });
        } else {
            if (PermissionUtil.isCameraUsable()) {
                takePhoto();
            } else {
                PermissionUtil.showPermissionDialog(permissionName, LIVChatActivity.this, false);
            }
        }
    }
    public void takePhoto() {
        // Nothing happens when no app handles ACTION_IMAGE_CAPTURE. The FileProvider authority
        // comes from the session, and the result comes back with LIV_CHAT_ACTIVITY and RESULT_OK.
        String authority = SdkContext.getSession().getFileProviderAuthority();
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takeIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = createTakePhotoFile();
            Uri uriForFile = FileProvider.getUriForFile(LIVChatActivity.this, authority, photoFile);
            // 读取手机中所有可以直接处理我们照相意图的程序
            List<ResolveInfo> resInfoList = getPackageManager()
                    .queryIntentActivities(takeIntent,
                            PackageManager.MATCH_DEFAULT_ONLY);
            //授权读写权限
            for (ResolveInfo resolveInfo : resInfoList) {
                // Other apps cannot read or write a FileProvider content URI until access is
                // granted, so each matching camera app is given write access.
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName,
                        uriForFile,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);

            this.startActivityForResult(takeIntent, LIV_CHAT_ACTIVITY);
        }
    }

    @Override
    public void setUIByVoiceStatus() {
        // The voice-status layout uses input view type 5, the same type setInputViewVisibility
        // uses when hiding the input; the default status uses type 0.
        inputView.setViewVisibilityForType(5);
    }

    @Override
    public void setUIByDefaultStatus() {
        inputView.setViewVisibilityForType(0);
    }

    @Override
    public void showNotConnectStatusByUI() {
        // The title becomes the configured title followed by the not-connected label in
        // parentheses. It is set only when it differs from the current title, and
        // showConnectStatusByUI restores the plain title.
        String status = SdkContext.getConfig().getTitle() + "(" + getString(SdkConstants.Strings.notConnectedLabel) + ")";
        if (!status.equals(actionbarView.getTile())) {
            actionbarView.setTitle(status);
        }
    }

    /**
     * 录像时执行
     */
    @Override
    public void recordVideo() {
        // From Android M the camera permission is requested first and the audio permission second.
        String permissionName = SdkContext.getSession().getContext().getString(SdkConstants.Strings.cameraPermissionTip);
        // Below Android M there are no runtime permissions, so camera and audio are probed
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (PermissionUtil.isCameraUsable() && PermissionUtil.isAudioUsable()) {
                Intent intent = new Intent(LIVChatActivity.this, MediaActivity.class);
                intent.putExtra("hasAudioPermission", true);
                startActivityForResult(intent, LIV_CHAT_ACTIVITY);
            } else {
                PermissionUtil.showPermissionDialog(permissionName, LIVChatActivity.this, false);
            }
        } else {
            // Whether the camera was already granted is captured before the request. The audio
            // request shows the RECORD_VIDEO reason only when the camera had been granted at that
            // point.
            boolean haveCameraPermission = PermissionRequest2.isGranted((Context) this, Manifest.permission.CAMERA);
            PermissionRequest2.with(LIVChatActivity.this)
                    .reason(LivPermissionReasonDialog.Permission.RECORD_VIDEO)
                    .permissions(Manifest.permission.CAMERA)
                    .request(new PermissionCallback() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAllGranted) {
                            // Both audio outcomes open MediaActivity with LIV_CHAT_ACTIVITY. A
                            // grant adds hasAudioPermission=true and a denial adds
                            // audioPermission=false. The recorded video comes back with result
                            // code LIV_MEID_ACTIVITY.
                            PermissionRequest2.with(LIVChatActivity.this)
                                    .reason(haveCameraPermission ? LivPermissionReasonDialog.Permission.RECORD_VIDEO : null)
                                    .permissions(Manifest.permission.RECORD_AUDIO)
                                    .request(new PermissionCallback() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean isAllGranted) {
                                            Intent intent = new Intent(LIVChatActivity.this, MediaActivity.class);
                                            intent.putExtra("hasAudioPermission", true);
                                            startActivityForResult(intent, LIV_CHAT_ACTIVITY);
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, List<String> quick, boolean isAllDenied) {
                                            Intent intent = new Intent(LIVChatActivity.this, MediaActivity.class);
                                            intent.putExtra("audioPermission", false);
                                            startActivityForResult(intent, LIV_CHAT_ACTIVITY);
                                        }
                                    });
                        }

                        @Override
                        public void noPermission(List<String> denied, List<String> quick, boolean isAllDenied) {
                            // Denying the camera stops the flow here; the permission dialog
                            // appears only when all requested permissions were denied.
                            if (isAllDenied) {
                                PermissionUtil.showPermissionDialog(permissionName, LIVChatActivity.this, false);
                            }
                        }
                    });
        }
    }

    /**
     * 通过反射设置下拉刷新控件的颜色
     */
    private void setSwipeColorSchemeColorsBelowApi21(SwipeRefreshLayout swipeRefreshLayout, int color1, int color2, int color3) {
        // getDeclaredMethod finds setColorSchemeResources only if it is declared on
        // SwipeRefreshLayout itself. Its varargs parameter is an int[], so the array is wrapped in
        // an Object[] to arrive as that single argument. Any failure leaves the default colours in
        // place.
        try {
            Method method = SwipeRefreshLayout.class.getDeclaredMethod("setColorSchemeResources", int[].class);
            method.invoke(swipeRefreshLayout, new Object[]{new int[]{color1, color2, color3}});
        } catch (NoSuchMethodException e) {
            // ignore, just don't changing the color
        } catch (IllegalAccessException e) {
            // ignore
        } catch (InvocationTargetException e) {
            // ignore
        }
    }

    @Override
    public void showSatisfactionPanel() {
        multiPanelConfig.showSatisfactionByList();
    }

    @Override
    public void hiddenSatisfactionPanel() {
        multiPanelConfig.hiddenSatisfactionByList();
    }

    /**
     * 从数据库加载最近的消息并展示
     */
    private void showMessage() {
        // Runs the query through ThreadHelper.runInBackground and hands the rows to the main
        // thread; when there are no rows, nothing is posted.
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                List<Message> messageList = SQLModule.getInstance().getMessageSQLModule().queryMessagesById(-1, 20);
                final List<IMessage> iMessageList = new LinkedList<>();
                if (null != messageList && messageList.size() > 0) {
                    for (int i = 0; i < messageList.size(); i++) {
                        // Uses the same info-collection filter as pull-to-refresh, but the status
                        // fix-ups differ. Direction 1 with sent status 5 becomes 7, direction 2
                        // with sent status 1 gets received status 3, and all other rows keep their
                        // status.
                        Message message = messageList.get(i);
                        //过滤出要显示的信息采集类消息
                        if(message.getMessageContent() instanceof InfoCollectionMessage) {
                            InfoCollectionMessage messageContent = (InfoCollectionMessage)message.getMessageContent();
                            if(1 != messageContent.getCollectionType()) {
                                continue;
                            }
                        }
                        if (message.getDirection() == 1 && message.getSentStatus() == 5) {
                            message.setSentStatus(7);
                        } else if (message.getDirection() == 2 && message.getSentStatus() == 1) {
                            message.setReceivedStatus(3);
                        }
                        IMessage uiMessage = MessageBuilder.toIMessage(message);
                        if (null != uiMessage) {
                            iMessageList.add(uiMessage);
                        }
                    }

                    ThreadHelper.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Inserting at 0 keeps any rows appended while the query ran after the
                            // history.
                            uIMessageList.addAll(0, iMessageList);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void syncMessagesRead(boolean force) {
        // Example: the last sync was at count 3 and the presenter now reports 3, so the call is
        // skipped unless force is true. If the presenter reports 5, that count is stored and
        // LIVHelper.syncMessagesRead is called.
        int latestSyncReadCount = chattingPresenter.getSyncReadMessageCount();

        if(!force) {
            if(syncMessagesReadCount == latestSyncReadCount) {
                return;
            }
        }

        syncMessagesReadCount = latestSyncReadCount;

        LIVHelper.syncMessagesRead();
    }

    @Override
    public void syncVisitorContent(String visitorContent) {
        // Sends only non-empty text, and only when visitor-content sync is enabled and the agent
        // type is 2.
        if(TextUtils.isEmpty(visitorContent)) {
            return;
        }

        if(!SdkContext.getConfig().isVisitorContentSyncEnabled()) {
            return;
        }

        if(SdkContext.getAgent().getAgentType() != 2) {
            return;
        }

        VisitorContentSync.getInstance().send(visitorContent);
    }

    /**
     * 用于控制自定义消息流弹窗
     */
    private void bindCustomFlowMessage() {
        // All five cards are hidden first, so a missing message, or a type other than the five
        // checked, shows none. The matching card is bound to the message cast to its class. Its
        // send button sends the message through the presenter and hides the card. Tapping the card
        // passes the configured params and the message's JSON to the configured click listener.
        CustomMessage flowCustomMessage = SdkContext.getConfig().getFlowCustomMessage();

        //先全部隐藏
        productFlowWidget.setVisibility(View.GONE);
        orderFlowWidget.setVisibility(View.GONE);
        giftCardFlowWidget.setVisibility(View.GONE);
        adidasProductFlowWidget.setVisibility(View.GONE);
        adidasOrderFlowWidget.setVisibility(View.GONE);

        //说明没有该类型或者没设置
        if (null == flowCustomMessage) {
            return;
        }

        CustomMessage.Type customMsgType = flowCustomMessage.getCustomMsgType();

        if (CustomMessage.Type.PRODUCT == customMsgType) {
            productFlowWidget.setVisibility(View.VISIBLE);
            productFlowWidget.bind(this, (NapProduct)flowCustomMessage);
            productFlowWidget.setOnSendButtonClickListener(new NapProductFlowWidget.OnSendButtonClickListener() {
                @Override
                public void onClicked(NapProductFlowWidget view, NapProduct data) {
                    chattingPresenter.sendCustomMessage(flowCustomMessage);
                    productFlowWidget.setVisibility(View.GONE);
                }
            });
            productFlowWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SdkContext.getConfig().getCustomMessageClickListener().onClick(view.getContext(), SdkContext.getConfig().getCustomMessageParams(),
                            flowCustomMessage.toJSONObject().toString());
                }
            });
        } else if (CustomMessage.Type.ORDER == customMsgType) {
            orderFlowWidget.setVisibility(View.VISIBLE);
            orderFlowWidget.bind(this, (NapOrder)flowCustomMessage);
            orderFlowWidget.setOnSendButtonClickListener(new NapOrderFlowWidget.OnSendButtonClickListener() {
                @Override
                public void onClicked(NapOrderFlowWidget view, NapOrder data) {
                    chattingPresenter.sendCustomMessage(flowCustomMessage);
                    orderFlowWidget.setVisibility(View.GONE);
                }
            });
            orderFlowWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SdkContext.getConfig().getCustomMessageClickListener().onClick(view.getContext(), SdkContext.getConfig().getCustomMessageParams(),
                            flowCustomMessage.toJSONObject().toString());
                }
            });
        } else if (CustomMessage.Type.GIFT_CARD == customMsgType) {
            giftCardFlowWidget.setVisibility(View.VISIBLE);
            giftCardFlowWidget.bind(this, (NapGiftCard)flowCustomMessage);
            giftCardFlowWidget.setOnSendButtonClickListener(new NapGiftCardFlowWidget.OnSendButtonClickListener() {
                @Override
                public void onClicked(NapGiftCardFlowWidget view, NapGiftCard data) {
                    chattingPresenter.sendCustomMessage(flowCustomMessage);
                    giftCardFlowWidget.setVisibility(View.GONE);
                }
            });
            giftCardFlowWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SdkContext.getConfig().getCustomMessageClickListener().onClick(view.getContext(), SdkContext.getConfig().getCustomMessageParams(),
                            flowCustomMessage.toJSONObject().toString());
                }
            });
        } else if (CustomMessage.Type.PRODUCT_ADIDAS == customMsgType) {
            adidasProductFlowWidget.setVisibility(View.VISIBLE);
            adidasProductFlowWidget.bind(this, (AdidasProduct)flowCustomMessage);
            adidasProductFlowWidget.setOnSendButtonClickListener(new AdidasProductFlowWidget.OnSendButtonClickListener() {
                @Override
                public void onClicked(AdidasProductFlowWidget view, AdidasProduct data) {
                    chattingPresenter.sendCustomMessage(flowCustomMessage);
                    adidasProductFlowWidget.setVisibility(View.GONE);
                }
            });
            adidasProductFlowWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SdkContext.getConfig().getCustomMessageClickListener().onClick(view.getContext(), SdkContext.getConfig().getCustomMessageParams(),
                            flowCustomMessage.toJSONObject().toString());
                }
            });
        } else if (CustomMessage.Type.ORDER_ADIDAS == customMsgType) {
            adidasOrderFlowWidget.setVisibility(View.VISIBLE);
            adidasOrderFlowWidget.bind(this, (AdidasOrder)flowCustomMessage);
            adidasOrderFlowWidget.setOnSendButtonClickListener(new AdidasOrderFlowWidget.OnSendButtonClickListener() {
                @Override
                public void onClicked(AdidasOrderFlowWidget view, AdidasOrder data) {
                    chattingPresenter.sendCustomMessage(flowCustomMessage);
                    adidasOrderFlowWidget.setVisibility(View.GONE);
                }
            });
            adidasOrderFlowWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SdkContext.getConfig().getCustomMessageClickListener().onClick(view.getContext(), SdkContext.getConfig().getCustomMessageParams(),
                            flowCustomMessage.toJSONObject().toString());
                }
            });
        }
    }

    /**
     * 根据Intent中的用户信息刷新界面
     */
    private void refreshWithIntent(Intent intent) {
        // The intent must carry a "userInfo" JSON string that Gson maps to LIVUserInfo. The result
        // goes into the config, its user id is saved as an account with an empty token, and the
        // cards are rebound.
        String jsonUserInfo = intent.getStringExtra("userInfo");
        userInfo = GsonFactory.getGson().fromJson(jsonUserInfo, LIVUserInfo.class);
        SdkContext.getConfig().setUserInfo(userInfo);
        saveUserAccount(userInfo.getUserId(),"");
        bindCustomFlowMessage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent re-reads the user info and rebinds the cards, but does not reconnect.
        super.onNewIntent(intent);
        refreshWithIntent(intent);
    }

    private long saveUserAccount(String userAccount, String token) {
        // Returns whatever the account table's saveData returns; refreshWithIntent ignores it.
        Account account = new Account();
        account.setUserAccount(userAccount);
        account.setToken(token);
        return SQLModule.getInstance().getAccountSQLModule().saveData(account);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getMessageListSize() {
        return uIMessageList.size();
    }

    @Override
    public void setInputHint(String inputHint) {
        inputView.setHint(inputHint);
    }

    /**
     * SAAS转人工的结果
     * @param result
     */
    @Override
    public void saasToOperatorResult(boolean result) {
        // Only SaaS reacts. On success the title is restored, the satisfaction panel shown, the
        // action bar info button hidden and the full input shown. On failure the title is restored
        // and the info button shown again.
        if(!SdkContext.getConfig().isSaas()) {
            return;
        }

        if(result) {
            actionbarView.setTitle(SdkContext.getConfig().getTitle());
            showSatisfactionPanel();
            setActionbarView(View.GONE);
            setInputViewVisibility(View.VISIBLE);
        } else {
            actionbarView.setTitle(SdkContext.getConfig().getTitle());
            setActionbarView(View.VISIBLE);
        }
    }

    /**
     * 展示已连接时的标题
     */
    @Override
    public void showConnectStatusByUI() {
        // Puts back the plain title after showNotConnectStatusByUI or saasSwitchOperatorLoading
        // has changed it, skipping the call when getTile already matches.
        if (!SdkContext.getConfig().getTitle().equals(actionbarView.getTile())) {
            actionbarView.setTitle(SdkContext.getConfig().getTitle());
        }
    }

    /**
     * saas切换坐席时的展示
     */
    @Override
    public void saasSwitchOperatorLoading() {
        if(SdkContext.getConfig().isSaas()) {
            // The switching text is written straight into titleTv, and the info button is
            // disabled.
            actionbarView.titleTv.setText(SdkConstants.Strings.operatorSwitchingTitle);
            actionbarView.setLivInfoEnable(false);
        }
    }

    /**
     * 设置输入框内容
     */
    @Override
    public void setContentByInputView(String inputContent) {
        inputView.setContent(inputContent);
    }

    /**
     * 设置输入框状态
     * @param type
     */
    @Override
    public void setInputViewStatus(int type) {
        inputView.setViewVisibilityForType(type);
    }

    /**
     * 获取输入框内的消息
     * @return
     */
    @Override
    public String getContentByInputView() {
        return inputView.getInputViewContent();
    }

    /**
     * 设置标题栏信息按钮的可见性
     * @param visibility  可见性
     */
    @Override
    public void setActionbarView(int visibility) {
        actionbarView.setLivInfoVisible(visibility);
    }

    /**
     * 用于控制输入框布局
     * @param visibility
     */
    @Override
    public void setInputViewVisibility(int visibility) {
        // VISIBLE switches the input out of robot mode; any other value switches it to robot mode
        // and input type 5. The emoticon/plus icon follows the visibility. The voice switch
        // follows it only when voice is enabled and otherwise stays GONE.
        if(visibility == View.VISIBLE) {
            inputView.setRobot(false);
        } else {
            inputView.setRobot(true);
            setViewVisibilityForType(5);
        }
        ImageView imageView = inputView.getVoiceTextSwitchView();
        ImageView imageView1 = inputView.getEmoticonPanelPlusView();
        if(imageView1 != null) {
            imageView1.setVisibility(visibility);
        }
        if(imageView != null) {
            if(!SdkContext.getConfig().isVoiceEnabled()) {
                imageView.setVisibility(View.GONE);
            }else {
                imageView.setVisibility(visibility);
            }
        }
    }

    /**
     * 显示快捷标签
     * @param staticItemList
     */
    @Override
    public void showFlowLayout(List<LIVConnectResponse.ContentBean.MobileLabelsBean> staticItemList) {
        // Labels are rebuilt from scratch on each call. Agent type 0, a null list or an empty list
        // hides the bar.
        int Agent = SdkContext.getAgent().getAgentType();
        flowLayout.removeAllViews();
        if (Agent == 0 || staticItemList == null || staticItemList.size() == 0) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < staticItemList.size(); i++) {
                LIVConnectResponse.ContentBean.MobileLabelsBean mobileLabelsBean = staticItemList.get(i);
                // With scene filtering on, agent type 1 keeps robot and both-scene labels, agent
                // type 2 keeps person and both-scene labels, and any other agent type keeps all
                // labels. labelType must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException.
                if(SdkConfig.getInstance().isLabelSceneFilterEnabled()) {
                    if (1 == SdkContext.getAgent().getAgentType() && !(LIVConnectResponse.SHOW_SCENE_ROBOT == mobileLabelsBean.getShowScene() ||
                            LIVConnectResponse.SHOW_SCENE_BOTH == mobileLabelsBean.getShowScene())) {
                        continue;
                    } else if (2 == SdkContext.getAgent().getAgentType() && !(LIVConnectResponse.SHOW_SCENE_PERSON == mobileLabelsBean.getShowScene() ||
                            LIVConnectResponse.SHOW_SCENE_BOTH == mobileLabelsBean.getShowScene())) {
                        continue;
                    }
                    flowLayout.addView(new FlowLayoutBean(mobileLabelsBean.getLabelLink(), mobileLabelsBean.getLabelName(), Integer.parseInt(mobileLabelsBean.getLabelType())));
                } else {
                    flowLayout.addView(new FlowLayoutBean(mobileLabelsBean.getLabelLink(), mobileLabelsBean.getLabelName(), Integer.parseInt(mobileLabelsBean.getLabelType())));
                }
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        // Skips when the activity is destroyed (that check exists from API 17) and when a loading
        // dialog is already showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        //显示加载动画
        if (connectDialog != null && connectDialog.isShowing()) {
            return;
        }
        connectDialog = LoadingDialog.createLoadingDialog(this, getString(SdkConstants.Strings.loadingMessage));
        connectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the loading dialog leaves the chat: the receiver stops and the
                // activity finishes.
                connectDialog.dismiss();
                LIVHelper.stopReceiverService();
                finish();
            }
        });
        connectDialog.show();
    }

    @Override
    public void closeDialog() {
        // Posted through runOnUiThread so it can be called from any thread. The field keeps the
        // dialog so that onDestroy can check it.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connectDialog != null && connectDialog.isShowing()) {
                    connectDialog.dismiss();
                }
            }
        });
    }

    /**
     * 展示满意度评价
     */
    @Override
    public void showSatisfaction(final boolean isFinishActivity) {
        // Survey mode posts a survey message instead of showing a dialog and ignores
        // isFinishActivity.
        if(SdkContext.getConfig().isSurveyMode()) {
            SurveyHelper.createSurveyMessage(null, null, true);
        } else {
            EvaluateDialog evaluateDialog = new EvaluateDialog();
            final Dialog dialog = evaluateDialog.create(this);
            if (dialog != null) {
                dialog.dismiss();
            }
            /*把弹出框放在底部*/
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow == null) {
                return;
            }
            // The evaluation dialog is pinned to the bottom, as wide as the display, with a y
            // offset of 2 px from that edge.
            dialogWindow.setGravity(Gravity.BOTTOM);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = defaultDisplay.getWidth();
            p.y = 2;
            dialog.getWindow().setAttributes(p);
            dialog.show();
            evaluateDialog.setOnSubmitListener(new EvaluateDialog.onSubmitListener() {
                @Override
                public void onSubmit(int staffId, String staffName, String hintText) {
                    // Submit passes staffId + 1 (0 becomes 1) and hint type "0" to
                    // onEvaluateMessageClick. It then closes the dialog, finishes when
                    // isFinishActivity is true and hides the keyboard.
                    onEvaluateMessageClick(staffId + 1, staffName, hintText, "0");
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (isFinishActivity) {
                        finish();
                    }
                    inputView.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void refreshMorePanel() {
        inputView.refreshMorePanel();
    }

}
