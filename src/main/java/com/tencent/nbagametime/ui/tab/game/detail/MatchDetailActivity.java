/*
 * Runs the match detail screen: a header with team names, scores and start info, a tab pager whose
 * tabs depend on the match period, and a chat input bar with an emoji panel. The match id comes
 * from an "nbaappchina" deep link or from the launching intent, and MatchDetailPresenter loads the
 * header. The presenter calls back through MatchDetailView, mainly showHeader, which fills the
 * header, builds or rebuilds DetailPagerAdapter when the period or live-text flag changes, and
 * sets the paid-content link bar. Chat text moves between messageEditText, the lazily built
 * TalkInputDialog and the shared inputText field, and a send is posted on EventBus as
 * EventSendChat.
 */
package com.tencent.nbagametime.ui.tab.game.detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.EventSendChat;
import com.tencent.nbagametime.model.beans.MatchDetailHeaderBean;
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.presenter.MatchDetailPresenter;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.activity.TeamActivity_New;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.KJChatKeyboard;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.OnOperationListener;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.ChatPagerSendButtonEvent;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Emojicon;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Faceicon;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Message;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.wight.TalkInputDialog;
import com.tencent.nbagametime.ui.views.MatchDetailView;
import com.tencent.nbagametime.ui.widget.CustomTypefaceSpan;
import com.tencent.nbagametime.ui.widget.PagerSlidingTabStripGame;
import com.tencent.nbagametime.utils.AppUtil;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.FontUtil;
import com.tencent.nbagametime.utils.KeyboardUtil;
import com.tencent.nbagametime.utils.Toastor;
import android.util.Log;
import com.tencent.tauth.Tencent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements MatchDetailView, so the presenter drives the UI through showHeader, showTeamInfo,
 * showProgress, hideProgress, hideLoading and refreshPages; the empty view callbacks do nothing
 * here.
 */
public class MatchDetailActivity extends BaseActivity implements MatchDetailView {

    /**
     * Static, so all instances share it; showHeader overwrites it with the header's target id each
     * time a header arrives.
     */
    public static String targetId = "";
    private ViewPager viewPager;
    private PagerSlidingTabStripGame tabLayout;
    private MatchDetailPresenter presenter;
    /**
     * Tab key from the "page_tab" extra, such as "live", "data", "stat", "video" or "foresight";
     * DetailPagerAdapter.getTabIndex maps it to a position for the current period, and it may be
     * null.
     */
    private String pageTab;
    private View networkErrorView;
    private View progressView;
    /**
     * Replaced in initViews before bindViews, so populate only runs on a holder whose views are
     * bound.
     */
    private HeaderViewHolder headerViewHolder = new HeaderViewHolder();
    /**
     * Timer started when an ongoing match turns into a finished one; it is cancelled before a new
     * one starts and again in onDestroy.
     */
    private Subscription refreshSubscription;

    /**
     * Made clickable only while the chat tool box is shown, so a tap outside the panel closes it;
     * otherwise it lets taps through.
     */
    @BindView(R.id.keyboard_container)
    ViewGroup keyboardContainer;

    private KJChatKeyboard chatKeyboard;
    @BindView(R.id.coordinator_layout_all)
    CoordinatorLayout mAllLayout;
    @BindView(R.id.layout_match_detail_header_top_change)
    CollapsingToolbarLayout mRlChange;
    @BindView(R.id.layout_to_skip)
    RelativeLayout mRlSkip;
    @BindView(R.id.skip_content)
    TextView mSkipContent;
    @BindView(R.id.tv_page_split)
    LinearLayout mBtSkipTencentSport;
    @BindView(R.id.cb_match_detail_header_button_emotion_switcher)
    CheckBox mBtnFace;
    /**
     * Created on first use by showTalkInputDialog and reused afterwards, so its listeners are
     * attached once.
     */
    private TalkInputDialog talkInputDialog;
    private InputMethodManager inputMethodManager;
    private EmojiconEditText messageEditText;
    /**
     * Current chat draft, kept in sync by the edit text watcher and by the dialog callbacks, and
     * used to seed the dialog each time it opens.
     */
    private String inputText = "";
    private String logTag = MatchDetailActivity.class.getSimpleName();
    /**
     * Set by showHeader from the header's isPay value ("1" true, "0" false; any other value leaves
     * it unchanged) and read by the skip-bar click handler.
     */
    private boolean isPay;
    /**
     * Web address from the last header, used as the fallback when the sports app is not installed.
     */
    private String qqSportWebUrl;
    /**
     * isVip and isNbaLogin are read once in initViews and only read after that; a paid match
     * counts as watchable only when isNbaLogin is true and isVip equals "1".
     */
    private String isVip;
    private boolean isNbaLogin;

    /**
     * Launches with only the match id, so onCreate finds no team info and no page_tab and opens
     * the period's first tab.
     */
    public static void start(Context context, String match_id) {
        Intent intent = new Intent();
        intent.putExtra("match_id", match_id);
        intent.setClass(context, MatchDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Adds a parcelable MatchTeamInfo, which onCreate passes to the presenter so the header can
     * show before the network load ends.
     */
    public static void start(Context context, String match_id, MatchTeamInfo matchTeamInfo) {
        Intent intent = new Intent();
        intent.putExtra("match_id", match_id);
        intent.putExtra("match_info", matchTeamInfo);
        intent.setClass(context, MatchDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Also sets page_tab, which selects the opening tab once the adapter exists, for example
     * "video" during a live match gives position 3.
     */
    public static void start(Context context, String match_id, MatchTeamInfo matchTeamInfo, String page_tab) {
        Intent intent = new Intent();
        intent.putExtra("match_id", match_id);
        intent.putExtra("match_info", matchTeamInfo);
        intent.putExtra("page_tab", page_tab);
        intent.setClass(context, MatchDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);
        getWindow().setBackgroundDrawable(null);
        // Read before the adapter exists; showHeader uses it whenever it builds the adapter or the
        // live tab appears or goes away.
        pageTab = getIntent().getStringExtra("page_tab");

        // A deep-link id takes priority, and in that case the match_info extra is ignored.
        if (getMatchIdFromScheme() != null && getMatchIdFromScheme() != "") {
            presenter = new MatchDetailPresenter(this, getMatchIdFromScheme());
        } else {
            presenter = new MatchDetailPresenter(this, getIntent().getStringExtra("match_id"));
            // Optional: without it the header stays empty until loadHeader returns.
            MatchTeamInfo mMatchTeamInfo = getIntent().getParcelableExtra("match_info");
            if (mMatchTeamInfo != null) {
                presenter.updateTeamInfo(mMatchTeamInfo);
            }
        }
        // The first header response builds the pager; later responses, including retries from the
        // error view, update it in showHeader.
        presenter.loadHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void initViews() {
        // Login state is taken from LoginManager here and used later by the skip bar text and its
        // click.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //保存用户vip的状态,用于点击详情中跳转到腾讯体育
        isVip = LoginManager.getInstance(this).getLoginInfo().getIsVip();
        //保存用户是否已登录nba
        isNbaLogin = LoginManager.getInstance(this).getLoginInfo().isNBALogin();
        viewPager = (ViewPager) findViewById(R.id.pager_game_detail);
        // With a limit of 4 and at most 4 tabs, every tab fragment stays alive once created, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(4);
        // 15dp converted to pixels by screen density; for example density 3.0 gives a 45px gap
        // between pages.
        viewPager.setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
        tabLayout = (PagerSlidingTabStripGame) findViewById(R.id.tab_layout);

        networkErrorView = findViewById(R.id.view_network_error);
        progressView = findViewById(R.id.progress_view);
        // A new holder each time initViews runs, bound right away so the click streams and the
        // score typeface are set before populate.
        headerViewHolder = new HeaderViewHolder();
        headerViewHolder.bindViews();

        // A tap on the network error view reloads the header, which starts the same path as the
        // first load.
        RxView.clicks(networkErrorView).subscribe(v -> refreshData(v));

        initChatKeyboard();
        setUpListeners();
    }

    /**
     * The click value is unused; it only starts presenter.loadHeader again.
     */
    private void refreshData(Void v) {
        presenter.loadHeader();
    }

    /**
     * The emoji edit text lives inside the chat keyboard view, so it must be looked up from
     * chatKeyboard and not from the activity.
     */
    private void initChatKeyboard() {
        chatKeyboard = (KJChatKeyboard) findViewById(R.id.talk_bottom_input);
        messageEditText = (EmojiconEditText) chatKeyboard.findViewById(R.id.toolbox_et_message);
        ArrayList<String> faceList = new ArrayList<>();
        // The face list is empty, so the keyboard gets no custom face items from here.
        chatKeyboard.setFaceData(faceList);
    }

    private void setUpListeners() {
        // Tool box visibility decides whether keyboardContainer takes taps (see
        // enableKeyboardContainer and disableKeyboardContainer).
        chatKeyboard.setOnToolBoxListener(new KJChatKeyboard.OnToolBoxListener() {

            @Override
            public void onShowToolBox() {
                enableKeyboardContainer();
            }
        });
        chatKeyboard.setOnHideLayoutListener(new KJChatKeyboard.OnHideLayoutListener() {
            @Override
            public void onHideLayout() {
                disableKeyboardContainer();
            }
        });
        // listeners for chat panel
        keyboardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchDetailActivity.this.onKeyboardContainerClick(v);
            }
        });
        // A tap on the inline edit text closes the panel and opens the full-screen input dialog
        // instead of typing in place.
        messageEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchDetailActivity.this.onEditTextClick(v);
            }
        });
        chatKeyboard.setOnBtnFaceClickListener(new KJChatKeyboard.OnBtnFaceClickListener() {
            @Override
            public void onBtnFaceClick(View view) {
                onFaceButtonClick(view);
            }
        });
        // Only afterTextChanged matters: it copies the text into inputText so the dialog can open
        // with the current draft.
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputText = s.toString();
            }
        });

        // send and selectedFace build Message objects and keep no reference to them; emoji and
        // backspace edit the keyboard's text box.
        chatKeyboard.setOnOperationListener(new OnOperationListener() {
            @Override
            public void send(String voicePath) {
                new Message(3,
                        1, "Tom", "avatar", "Jerry",
                        "avatar", voicePath, true, true, new Date());
            }

            @Override
            public void selectedFace(Faceicon faceicon) {
                new Message(2,
                        1, "Tom", "avatar", "Jerry",
                        "avatar", faceicon.getPath(), true, true, new Date());
            }

            @Override
            public void selectedEmoji(Emojicon emojicon) {
                // The placeholder entry fills empty emoji grid cells and must not be inserted;
                // other emoji text is appended at the end, whatever the cursor position.
                if (!emojicon.getText().equals("占位")) {
                    if (chatKeyboard.getEditTextBox().getText().toString().equals("")) {

                    }
                    chatKeyboard.getEditTextBox().append(emojicon.getText());
                }
            }

            @Override
            public void selectedFunction(int characterNumber) {

            }

            @Override
            public void selectedBackSpace(Emojicon emojicon) {
                // Backspace removes a trailing bracketed token as one unit. For example,
                // "ab[smile]" becomes "ab" and "abc" becomes "ab"; a ']' with no '[' goes alone.
                // Nothing happens on empty text.
                String content = chatKeyboard.getEditTextBox().getText().toString();
                if (content.length() > 0) {
                    if (content.charAt(content.length() - 1) == ']' && content.lastIndexOf("[") >= 0) {
                        String content_delete = content.substring(0, content.lastIndexOf("["));
                        messageEditText.setText(content_delete);
                    } else {
                        String content_delete = content.substring(0, content.length() - 1);
                        messageEditText.setText(content_delete);
                    }
                }
            }
        });
        // Skip bar click: on a paid match, users who are not logged in or not VIP go to the
        // purchase page; everyone else goes to the sports page.
        mBtSkipTencentSport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("MatchDetailActivity", "isPay=" + isPay);
                if(isPay) {
                    //判断用户是否是联盟通用户
                    if(!isNbaLogin || !TextUtils.equals("1", isVip) ){
                        //如果不是联盟通用户或用户非登录状态,则点击直接跳转至购买联盟通页面
                        Log.i(logTag, "用户非联盟通用户");
                        // Opens the fixed purchase URL in whatever app handles ACTION_VIEW.
                        openUrl("http://vip.example/mvip/open.htm?packageId=100000_league");
                    }else {
                        Log.i(logTag, "用户为联盟通用户");
                        openSportsPage(qqSportWebUrl);
                        Log.i(logTag, "mQqSportWebUrl="+qqSportWebUrl);
                    }
                }else {
                    // Free matches skip the login and VIP check.
                    openSportsPage(qqSportWebUrl);
                }
            }
        });
    }

    /**
     * Called from the tool box listener; see keyboardContainer.
     */
    final void enableKeyboardContainer() {
        keyboardContainer.setClickable(true);
    }

    final void disableKeyboardContainer() {
        keyboardContainer.setClickable(false);
    }

    /**
     * A tap on the shade around the panel only collapses the panel and sends nothing.
     */
    private void onKeyboardContainerClick(View view) {
        chatKeyboard.hideLayout();
    }

    /**
     * Hides the panel first, then opens the dialog, then hides the soft keyboard for the tapped
     * view, so only one input surface stays on screen.
     */
    private void onEditTextClick(View view) {
        chatKeyboard.hideLayout();
        showTalkInputDialog();
        KeyboardUtil.hideKeyboard(this, view);
    }

    /**
     * The face button opens the same dialog, whose own face button then shows the emoji panel
     * through showFacePanel.
     */
    private void onFaceButtonClick(View view) {
        // directly show talk input dialog
        showTalkInputDialog();
        KeyboardUtil.hideKeyboard(this, view);
    }

    /**
     * Prefers the installed sports app, deep-linked with the "match_id" extra. Otherwise it opens
     * the web URL taken from the last showHeader.
     */
    private void openSportsPage(String qqSportsPage) {
        // Reads the launch intent's "match_id" extra, not the presenter's id, so a deep-link
        // launch puts whatever that extra holds into the link.
        String mMatchId = getIntent().getStringExtra("match_id");
        // When the sports app is installed, a custom-scheme link opens it on the match page with
        // mid set to the match id; otherwise the web URL from the header is used.
        if (AppUtil.isAppInstalled(this, "com.tencent.qqsports")) {
            String sportsPage = String.format("qqsports://kbsqqsports?pageType=105&mid=%s&from=nbagame", mMatchId);
            openUrl(sportsPage);
        } else {
            openUrl(qqSportsPage);
        }
    }

    /**
     * Any ACTION_VIEW handler may take the URL.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    private void showTalkInputDialog() {
        // The dialog and its three listeners are created once: text changes and dismissal both
        // write back into inputText and messageEditText.
        if (talkInputDialog == null) {
            talkInputDialog = new TalkInputDialog(getContext());
            talkInputDialog.setTextChangedListener(new TalkInputDialog.OnEmojiEditTextChangedListener() {
                @Override
                public void onEmojiEditTextChanged(String editTextString) {
                    updateInputText(editTextString);
                }
            });
            talkInputDialog.setFaceButtonClickListener(new TalkInputDialog.OnFaceButtonClickListener() {
                @Override
                public void onFaceButtonClick() {
                    showFacePanel();
                }
            });
            talkInputDialog.setDismissListener(new TalkInputDialog.OnInputDialogDismissListener() {
                @Override
                public void onDismiss(String currentEditText) {
                    setInputText(currentEditText);
                }
            });
        }
        // show comes before setInputText so the dialog opens with the current draft, including
        // text typed inline.
        talkInputDialog.show();
        talkInputDialog.setInputText(inputText);
    }

    /**
     * Copies dialog text into the inline edit text and moves the cursor to the end; for example
     * "abc" puts the cursor at index 3.
     */
    final void updateInputText(String content) {
        inputText = content;
        messageEditText.setText(inputText);
        messageEditText.setSelection(inputText.length());
    }

    final void showFacePanel() {
        chatKeyboard.showFaceLayout();
    }

    /**
     * Does the same as updateInputText but runs when the dialog is dismissed, so the inline box
     * keeps the final draft.
     */
    private void setInputText(String content) {
        inputText = content;
        messageEditText.setText(inputText);
        messageEditText.setSelection(inputText.length());
    }

    /**
     * 处理底部发送按钮事件
     */
    @Subscribe
    public void onEventSend(ChatPagerSendButtonEvent event) {
        // Collapses the panel before validating, so it closes even when the send is rejected.
        chatKeyboard.hideLayout();
        String chatContent = messageEditText.getText().toString();
        // requireLogin gates the send; when it returns false, nothing is validated or sent and the
        // draft stays.
        if (LoginManager.getInstance(context).requireLogin(context)) {
            // Limit checks: more than 1000 chars shows a toast; text that is empty or only
            // whitespace shows another toast; both keep the draft.
            if (chatContent.length() > 1000) {
                Toastor.showToast("聊天字数超出限制");
            } else if (TextUtils.isEmpty(chatContent.trim())) {
                Toastor.showShort("信息不能为空");
            } else {
                // The send goes out as an EventSendChat on the default EventBus and the inline box
                // is cleared afterwards; inputText updates through the text watcher.
                EventBus.getDefault().post(new EventSendChat(chatContent));
                messageEditText.setText("");
            }
        }
    }

    @Subscribe
    public void onEvent(String msg) {
        // String events from the video player: screen on/off toggles FLAG_KEEP_SCREEN_ON, and
        // portrait or landscape video resumes or pauses the presenter.
        if (TextUtils.equals(msg, "EVENT_TURNONSCREEN")) {
            //防止手机自动锁屏
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Clearing before adding leaves exactly the flag set, whatever its earlier state.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (TextUtils.equals(msg, "EVENT_TURNOFFSCREEN")) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (msg.equals("VIDEOPORTRAIT")) {
            presenter.resume();
        } else if (msg.equals("VIDEOLANDSCAPE")) {
            presenter.pause();
        }
    }

    /**
     * The activity is its own Context; MatchDetailView's getActivity also returns this.
     */
    public Context getContext() {
        return this;
    }

    @Override
    public Context getActivity() {
        return this;
    }

    @Override
    public void showTeamInfo(final MatchTeamInfo mTeamInfo) {
        // Observable.just with no schedulers runs map and subscribe at once on the calling thread,
        // so the header updates before this returns.
        Observable
                .just(mTeamInfo)
                .map(new Func1<MatchTeamInfo, MatchDetailHeaderBean.Data>() {
                    @Override
                    public MatchDetailHeaderBean.Data call(MatchTeamInfo matchTeamInfo) {
                        // Both arguments are the same object here, and only the first is read.
                        return buildHeaderData(mTeamInfo, matchTeamInfo);
                    }
                })
                .subscribe(new Action1<MatchDetailHeaderBean.Data>() {
                    @Override
                    public void call(MatchDetailHeaderBean.Data data) {
                        updateViewFromData(data);
                    }
                });
    }

    /**
     * Copies team names, goals, badges, ids, URLs, quarter text and period into a new header Data;
     * fields such as venue, records and isPay are not filled here.
     */
    private MatchDetailHeaderBean.Data buildHeaderData(MatchTeamInfo matchTeamInfo1, MatchTeamInfo matchTeamInfo2) {
        MatchDetailHeaderBean.Data mData = new MatchDetailHeaderBean.Data();
        mData.setRightName(matchTeamInfo1.getRightName());
        mData.setRightGoal(matchTeamInfo1.getRightGoal());
        mData.setRightBadge(matchTeamInfo1.getRightBadge());
        mData.setRightId(matchTeamInfo1.getRightId());
        mData.setLeftName(matchTeamInfo1.getLeftName());
        mData.setLeftGoal(matchTeamInfo1.getLeftGoal());
        mData.setLeftBadge(matchTeamInfo1.getLeftBadge());
        mData.setLeftId(matchTeamInfo1.getLeftId());
        mData.setQuarterDesc(matchTeamInfo1.getQuarterDesc());
        mData.setMatchPeriod(matchTeamInfo1.getMatchPeriod());
        mData.setLeftUrl(matchTeamInfo1.getLeftUrl());
        mData.setRightUrl(matchTeamInfo1.getRightUrl());
        // hasLiveText is set only for an ongoing match; otherwise it keeps the Data default, which
        // decides whether a finished match gets the live tab.
        if (presenter.getMatchPeriod() == MatchPeriod.ONGOING) {
            mData.setHasLiveText("1");
        }
        return mData;

    }

    private void updateViewFromData(MatchDetailHeaderBean.Data data) {
        // The period string is parsed into a MatchPeriod before the shared showHeader path runs.
        showHeader(data, MatchDetailPresenter.parsePeriod(data.getMatchPeriod()));
    }

    @Override
    public void showHeader(final MatchDetailHeaderBean.Data data, final MatchPeriod matchPeriod) {

        Log.i("MatchDetailActivity", "showHeader: matchPeriod=" + data.getMatchPeriod());

        // Runs for every header, from either the network or the team-info shortcut, and overwrites
        // the shared static id.
        targetId = data.getTargetId();
        // A successful header hides the error view and spinner and shows the pager and tabs,
        // reversing hideLoading.
        networkErrorView.setVisibility(View.GONE);
        hideProgress();
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        // Stored for the skip bar click, which may happen long after this call.
        qqSportWebUrl = data.getWebUrl();
        Log.i(logTag, "data.getIsPay()=" + data.getIsPay());
        // isPay "0" shows the free-watch text; "1" shows a buy or watch label depending on login
        // and VIP; other values keep the previous text and flag.
        if (TextUtils.equals("0", data.getIsPay())) {
            isPay = false;
            mSkipContent.setText("点击观看视频直播");
        } else if (TextUtils.equals("1", data.getIsPay())) {
            isPay = true;
            if (!isNbaLogin || !TextUtils.equals("1", isVip)) {
                mSkipContent.setText("点击购买（NBA联盟通专享）");
            } else {
                mSkipContent.setText("点击观看（NBA联盟通专享）");
            }
        }

        // First header: the adapter is built for the given period, and the requested tab is
        // selected only when getTabIndex finds it.
        if (viewPager.getAdapter() == null) {
            DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager(), matchPeriod, data.getHasLiveText());
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
            tabLayout.notifyDataSetChanged();
            if (adapter.getTabIndex(pageTab) >= 0) {
                viewPager.setCurrentItem(adapter.getTabIndex(pageTab));
            }
        } else {
            // update fragments according to matchPeriod
            if (((DetailPagerAdapter) viewPager.getAdapter()).getPeriod() != matchPeriod) {
                // The only in-place period change: an ongoing match ends, so the live-based tab
                // layout stays and the old refresh timer is dropped first.
                if (matchPeriod == MatchPeriod.AFTER) {
                    if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
                        refreshSubscription.unsubscribe();
                    }
                    // A jump straight from BEFORE to AFTER changes the tab set completely, so a
                    // new adapter replaces the old one.
                    if (((DetailPagerAdapter) viewPager.getAdapter()).getPeriod() == MatchPeriod.BEFORE) {
                        DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager(), matchPeriod, data.getHasLiveText());
                        viewPager.setAdapter(adapter);
                        tabLayout.setViewPager(viewPager);
                    } else {
                        // ONGOING to AFTER: the same tabs stay and cached fragments are refreshed
                        // three times at 10, 20 and 30 seconds, then the timer completes.
                        refreshSubscription = Observable.interval(10, TimeUnit.SECONDS).take(3)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object aLong) {
                                        refreshFragments((Long) aLong);
                                    }
                                });
                    }

                } else {
                    // Any other period change (for example BEFORE to ONGOING) gets a new adapter
                    // and tab strip.
                    DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager(), matchPeriod, data.getHasLiveText());
                    viewPager.setAdapter(adapter);
                    tabLayout.setViewPager(viewPager);
                    tabLayout.notifyDataSetChanged();
                }
            } else {
                // Same period: only a flip of the live-text flag changes the tabs, for example
                // AFTER with "0" to "1" goes from 3 tabs to 4.
                DetailPagerAdapter adapter = (DetailPagerAdapter) viewPager.getAdapter();
                // Adds the live tab; getItemPosition returns POSITION_NONE, so every page is
                // fetched again and cached fragments move by title to new positions.
                if (!adapter.isLiveEnabled() && "1".equals(data.getHasLiveText())) {
                    adapter.setHasLiveText(data.getHasLiveText());
                    adapter.notifyDataSetChanged();
                    tabLayout.notifyDataSetChanged();
                    if (adapter.getTabIndex(pageTab) >= 0) {
                        viewPager.setCurrentItem(adapter.getTabIndex(pageTab));
                    }
                } else if (adapter.isLiveEnabled() && "0".equals(data.getHasLiveText())) {
                    // Removes the live tab and reselects page_tab, since positions shift down by
                    // one.
                    adapter.setHasLiveText(data.getHasLiveText());
                    adapter.notifyDataSetChanged();
                    tabLayout.notifyDataSetChanged();
                    if (adapter.getTabIndex(pageTab) >= 0) {
                        viewPager.setCurrentItem(adapter.getTabIndex(pageTab));
                    }
                }
            }
        }

        ((DetailPagerAdapter) viewPager.getAdapter()).setPeriod(matchPeriod);
        // Header views update only after the adapter work, so the period in the pager and in the
        // header stay the same.
        headerViewHolder.populate(data);
        tabLayout.notifyDataSetChanged();
        // Adds a listener on every showHeader call; it only logs the period captured by that call.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("MatchDetailActivity", "matchPeriod==" + String.valueOf(matchPeriod));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        Log.i("MatchDetailActivity", "data.getLiveType()==" + data.getLiveType());
        // The collapsing header height follows the skip bar's visibility.
        ViewGroup.LayoutParams layoutParams1 = mRlChange.getLayoutParams();

        // Live type "3" shows the skip bar and makes the header 189dp; any other value hides it
        // and sets 162dp, a 27dp difference.
        if ("3".equals(data.getLiveType())) {
            mRlSkip.setVisibility(View.VISIBLE);
            layoutParams1.height = DensityUtil.dip2px(this, 189);
            mRlChange.setLayoutParams(layoutParams1);
        } else {
            mRlSkip.setVisibility(View.GONE);
            layoutParams1.height = DensityUtil.dip2px(this, 162);
            mRlChange.setLayoutParams(layoutParams1);
        }
    }

    /**
     * The tick value is ignored; each tick asks every cached fragment to reload through
     * refreshFragmentsData.
     */
    private void refreshFragments(Long aLong) {
        ((DetailPagerAdapter) viewPager.getAdapter()).refreshFragmentsData();
    }

    @Override
    public void refreshPages() {
        // Broadcasts a plain "key_refresh" string event on the default EventBus.
        EventBus.getDefault().post("key_refresh");
    }

    @Override
    public void hideLoading() {
        // Shows the network error view and hides the pager and tabs, but leaves the spinner as it
        // is.
        networkErrorView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
        tabLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDetailEmpty() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideProgress() {
        // Only hides the spinner; showHeader calls it so content and spinner never both show.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // The spinner shows only when the pager has no visible pages, so a refresh over loaded
        // content does not cover it.
        if (!(viewPager.getVisibility() == View.VISIBLE && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() != 0)) {
            networkErrorView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected String getStatName() {
        // Page name used for statistics; getStatValue gives the period-specific value.
        return MTAConstantPool.MATCH_DETAIL;

    }

    @Override
    protected String getStatValue() {
        String pageName;
        // A null period, before any header has loaded, counts as AFTER, and so does any value that
        // is not BEFORE or ONGOING.
        if (presenter.getMatchPeriod() != null) {
            switch (presenter.getMatchPeriod()) {
                case BEFORE:

                    pageName = MTAConstantPool.MATCH_DETAIL_BEFORE;
                    break;
                case ONGOING:
                    pageName = MTAConstantPool.MATCH_DETAIL_ONGOING;
                    break;
                default:
                    pageName = MTAConstantPool.MATCH_DETAIL_AFTER;
                    break;
            }
        } else {
            pageName = MTAConstantPool.MATCH_DETAIL_AFTER;
        }
        return pageName;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open chat panel and keyboard and does not leave the screen.
            if (chatKeyboard.isLayoutVisible()) {
                chatKeyboard.hideLayout();
                chatKeyboard.hideKeyboard(this);
                return false;
            } else {
                // In landscape, back posts "PORTRAITCALLBACK" and stays; in portrait it leaves
                // through onBackPressed.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    EventBus.getDefault().post("PORTRAITCALLBACK");
                } else {
                    onBackPressed();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's subscriptions and the refresh timer so no later tick reaches the
        // pager of a destroyed screen.
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
    }

    /**
     * Returns "" unless the intent uses the "nbaappchina" scheme; with that scheme it returns the
     * "mid" query value, which Uri gives as null when absent.
     */
    public String getMatchIdFromScheme() {
        String matchId = "";
        String scheme = getIntent().getScheme();

        if (!TextUtils.isEmpty(scheme) && scheme.equals("nbaappchina")) {
            Uri data = getIntent().getData();
            if (data != null) {
                matchId = data.getQueryParameter("mid");
            }
        }
        return matchId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards activity results to the presenter's login UI listener, only when the presenter,
        // its Tencent instance and its listener all exist.
        if (presenter != null && presenter.getTencent() != null && presenter.getUiListener() != null) {
            presenter.getTencent();
            Tencent.onActivityResultData(requestCode, resultCode, intent, presenter.getUiListener());
        }
    }

    /**
     * Tab sets by period: BEFORE has 2 tabs, ONGOING has 4, AFTER has 4 with live text and 3
     * without; tab titles are also the fragment cache keys.
     */
    private class DetailPagerAdapter extends FragmentStatePagerAdapter {
        String[] tabTitles = new String[]{
                getString(R.string.match_detail_foresight),
                getString(R.string.match_detail_data),
                getString(R.string.match_detail_stats),
                getString(R.string.match_detail_live),
                getString(R.string.match_detail_video)};

        String[] liveTabTitles = new String[]{
                getString(R.string.match_detail_live_now),
                getString(R.string.match_detail_talk_now),
                getString(R.string.match_detail_data_now),
                getString(R.string.match_detail_stats_now),
                getString(R.string.match_detail_video_now),
                getString(R.string.match_detail_foresight_now)
        };
        MatchPeriod period;
        String hasLiveText;
        /**
         * Soft references let the system reclaim idle fragments; a cleared entry reads as null and
         * getItem builds a new one.
         */
        HashMap<String, SoftReference<MatchDetailFragment>> fragmentCache = new HashMap<>();


        public DetailPagerAdapter(FragmentManager fm, MatchPeriod period, String hasLiveText) {
            super(fm);
            this.period = period;
            this.hasLiveText = hasLiveText;
        }

        public MatchPeriod getPeriod() {
            return period;
        }

        public void setHasLiveText(String hasLiveText) {
            this.hasLiveText = hasLiveText;
        }

        /**
         * The live tab exists only when hasLiveText is exactly "1"; null or "0" means no live tab.
         */
        private boolean isLiveEnabled() {
            return "1".equals(hasLiveText);
        }

        /**
         * Returns -1 for an empty or unknown key. For example AFTER without live maps "stat" to 1,
         * and with live maps it to 2; BEFORE knows only "foresight" and "live".
         */
        private int getTabIndex(String page) {
            int index = -1;
            if (!TextUtils.isEmpty(page)) {
                switch (period) {
                    case BEFORE:
                        if (page.equals("foresight")) {
                            index = 0;
                        } else if (page.equals("live")) {
                            index = 1;
                        }
                        break;
                    case ONGOING:
                        if (page.equals("live")) {
                            index = 0;
                        } else if (page.equals("data")) {
                            index = 1;
                        } else if (page.equals("stat")) {
                            index = 2;
                        } else if (page.equals("video")) {
                            index = 3;
                        }
                        break;
                    case AFTER:
                        if (isLiveEnabled()) {
                            if (page.equals("live")) {
                                index = 0;
                            } else if (page.equals("data")) {
                                index = 1;
                            } else if (page.equals("stat")) {
                                index = 2;
                            } else if (page.equals("video")) {
                                index = 3;
                            }
                        } else {
                            if (page.equals("data")) {
                                index = 0;
                            } else if (page.equals("stat")) {
                                index = 1;
                            } else if (page.equals("video")) {
                                index = 2;
                            }
                        }
                        break;
                }
            }
            return index;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-request every page, which is
            // how a changed tab set shows up.
            return POSITION_NONE;
        }

        /**
         * Pushes the new period into every cached fragment that has not been reclaimed.
         */
        void setPeriod(MatchPeriod period) {
            this.period = period;
            for (String key : fragmentCache.keySet()) {
                MatchDetailFragment fragment = fragmentCache.get(key).get();
                if (fragment != null) {
                    fragment.setPeriod(period);
                }
            }
        }

        /**
         * Calls onPeriodChanged on each cached fragment still in memory; reclaimed ones are
         * skipped.
         */
        void refreshFragmentsData() {
            for (String key : fragmentCache.keySet()) {
                MatchDetailFragment fragment = fragmentCache.get(key).get();
                if (fragment != null) {
                    fragment.onPeriodChanged();
                }
            }
        }

        @Override
        public int getCount() {
            switch (period) {
                case BEFORE:
                    return 2;
                case ONGOING:
                    return 4;
                case AFTER:
                    // AFTER with live text keeps the 4 ongoing tabs; without it the live tab is
                    // dropped, giving 3.
                    return isLiveEnabled() ? 4 : 3;
                default:
                    return 2;
            }
        }

        @Override
        public Fragment getItem(int position) {
            MatchDetailFragment fragment = null;
            //按标题缓存Fragment,避免重复创建
            String title = getPageTitle(position).toString();
            // The cache is looked up by title, so a fragment reused after a tab shift keeps its
            // state even though its position changed.
            if (fragmentCache.get(title) != null) {
                fragment = fragmentCache.get(title).get();
            }
            // The default branch covers BEFORE: position 0 is the foresight fragment and position
            // 1 the live fragment, cached only when newly made.
            switch (period) {
                default:
                    if (position == 0) {
                        if (fragment == null) {
                            fragment = MatchDetailFragment_Foresight.newInstance(presenter.getMatchId());
                            fragmentCache.put(getPageTitle(position).toString(), new SoftReference<>(fragment));
                        }

                    } else if (position == 1) {
                        if (fragment == null) {
                            fragment = MatchDetailFragment_Live.newInstance(presenter.getMatchId());
                            fragmentCache.put(getPageTitle(position).toString(), new SoftReference<>(fragment));
                        }
                    }
                    break;
                case ONGOING:
                    if (position == 0) {
                        if (fragment == null) {
                            fragment = MatchDetailFragment_Live.newInstance(presenter.getMatchId());
                        }
                    } else if (position == 1) {
                        if (fragment == null) {
                            fragment = MatchDetailFragment_Data.newInstance(presenter.getMatchId());
                        }
                    } else if (position == 2) {
                        if (fragment == null) {
                            fragment = MatchDetailFragment_Stats.newInstance(presenter.getMatchId());
                        }
                    } else if (position == 3) {
                        if (fragment == null) {
                            fragment = MatchDetailFragment_Video.newInstance(presenter.getMatchId());
                        }
                    }
                    // Written back even when the fragment came from the cache; a position outside
                    // 0 to 3 would store a null reference.
                    fragmentCache.put(getPageTitle(position).toString(), new SoftReference<>(fragment));
                    break;
                case AFTER:
                    if (isLiveEnabled()) {
                        if (position == 0) {
                            if (fragment == null) {
                                fragment = MatchDetailFragment_Live.newInstance(presenter.getMatchId());
                            }
                        } else if (position == 1) {
                            if (fragment == null) {
                                fragment = MatchDetailFragment_Data.newInstance(presenter.getMatchId());
                            }
                        } else if (position == 2) {
                            if (fragment == null) {
                                fragment = MatchDetailFragment_Stats.newInstance(presenter.getMatchId());
                            }
                        } else if (position == 3) {
                            if (fragment == null) {
                                fragment = MatchDetailFragment_Video.newInstance(presenter.getMatchId());
                            }
                        }
                    } else {
                        if (position == 0) {
                            if (fragment == null) {
                                fragment = MatchDetailFragment_Data.newInstance(presenter.getMatchId());
                            }
                        } else if (position == 1) {
                            if (fragment == null) {
                                fragment = MatchDetailFragment_Stats.newInstance(presenter.getMatchId());
                            }
                        } else if (position == 2) {
                            if (fragment == null) {
                                fragment = MatchDetailFragment_Video.newInstance(presenter.getMatchId());
                            }
                        }
                    }
                    // Same positions as ONGOING when live is on; when it is off, each type moves
                    // up one place.
                    fragmentCache.put(getPageTitle(position).toString(), new SoftReference<>(fragment));
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions map onto liveTabTitles: ONGOING and AFTER with live use 0, 2, 3 and 4;
            // AFTER without live uses 2, 3 and 4; other periods use 5 then 0.
            switch (period) {
                case ONGOING:
                    switch (position) {
                        case 0:
                            return liveTabTitles[0];
                        case 1:
                            return liveTabTitles[2];
                        case 2:
                            return liveTabTitles[3];
                        case 3:
                            return liveTabTitles[4];
                    }
                    break;
                case AFTER:
                    if (isLiveEnabled()) {
                        switch (position) {
                            case 0:
                                return liveTabTitles[0];
                            case 1:
                                return liveTabTitles[2];
                            case 2:
                                return liveTabTitles[3];
                            case 3:
                                return liveTabTitles[4];
                        }
                    } else {
                        switch (position) {
                            case 0:
                                return liveTabTitles[2];
                            case 1:
                                return liveTabTitles[3];
                            case 2:
                                return liveTabTitles[4];
                        }
                    }
                    break;
                default:
                    if (position == 0) {
                        return liveTabTitles[5];
                    }
                    if (position == 1) {
                        return liveTabTitles[0];
                    }
                    break;

            }
            // An out-of-range position gives an empty title, and getItem would use that as a cache
            // key.
            return "";
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

    public static class PageTab {
    }

    /**
     * 主、客队信息
     */
    class HeaderViewHolder {

        private TextView leftStandingText;
        private TextView rightStandingText;

        private ImageView leftIcon;
        private ImageView rightIcon;

        private TextView leftScore;
        private TextView rightScore;

        private TextView descText;
        private TextView quarterText;

        private TextView startDateText;
        private TextView startTimeText;
        private TextView arenaText;

        private TextView toolbarTitle;
        private TextView backButton;
        private ImageView shareButton;

        private TextView seriesText;

        /**
         * Private constructor, so only the activity creates holders.
         */
        private HeaderViewHolder() {
        }

        /**
         * Must run before populate: it finds the header views and attaches the back and share
         * click streams once.
         */
        void bindViews() {
            toolbarTitle = (TextView) findViewById(R.id.tv_match_detail_toolbar_title);

            quarterText = (TextView) findViewById(R.id.tv_match_detail_header_quarter);
            descText = (TextView) findViewById(R.id.tv_match_detail_header_desc);
            seriesText = (TextView) findViewById(R.id.tv_match_detail_header_series);

            leftScore = (TextView) findViewById(R.id.tv_match_detail_header_score_left);
            rightScore = (TextView) findViewById(R.id.tv_match_detail_header_score_right);
            startTimeText = (TextView) findViewById(R.id.tv_match_detail_header_start_time);
            startDateText = (TextView) findViewById(R.id.tv_match_detail_header_start_date);
            arenaText = (TextView) findViewById(R.id.tv_match_detail_header_arena);

            leftStandingText = (TextView) findViewById(R.id.tv_match_detail_header_left_standing);
            rightStandingText = (TextView) findViewById(R.id.tv_match_detail_header_right_standing);
            leftIcon = (ImageView) findViewById(R.id.iv_game_detail_header_icon_left);
            rightIcon = (ImageView) findViewById(R.id.iv_game_detail_header_icon_right);
            backButton = (TextView) findViewById(R.id.btn_back);
            //分享按钮
            shareButton = (ImageView) findViewById(R.id.match_share);

            // Back and share go through RxView click streams; share is delegated to the presenter.
            RxView.clicks(backButton).subscribe(v -> onBackClick(v));
            leftScore.setTypeface(FontUtil.loadTypefaceByType(MatchDetailActivity.this, FontUtil.FontType.CONDENSED));
            rightScore.setTypeface(FontUtil.loadTypefaceByType(MatchDetailActivity.this, FontUtil.FontType.CONDENSED));
            //分享按钮事件
            RxView.clicks(shareButton).subscribe(v -> {
                        presenter.share();
                    }
            );
        }

        private void onBackClick(Void v) {
            MatchDetailActivity.this.onBackPressed();
        }

        /**
         * Sets 8dp bottom margins on the date, time and arena texts; it is applied only when the
         * series line is shown.
         */
        public void adjustBottomMargins() {
            RelativeLayout.LayoutParams startDateTextParams = (RelativeLayout.LayoutParams) startDateText.getLayoutParams();
            startDateTextParams.bottomMargin = DensityUtil.dip2px(MatchDetailActivity.this, 8);
            startDateText.setLayoutParams(startDateTextParams);

            RelativeLayout.LayoutParams startTimeTextParams = (RelativeLayout.LayoutParams) startTimeText.getLayoutParams();
            startTimeTextParams.bottomMargin = DensityUtil.dip2px(MatchDetailActivity.this, 8);
            startTimeText.setLayoutParams(startTimeTextParams);

            RelativeLayout.LayoutParams arenaTextParams = (RelativeLayout.LayoutParams) arenaText.getLayoutParams();
            arenaTextParams.bottomMargin = DensityUtil.dip2px(MatchDetailActivity.this, 8);
            arenaText.setLayoutParams(arenaTextParams);
        }

        /**
         * Fills team names, records, start info and the series line, then styles the quarter and
         * score by the period string "0", "1" or "2".
         */
        void populate(final MatchDetailHeaderBean.Data data) {
            setTeamNames(data.getLeftName(), data.getRightName());
            descText.setText(data.getDesc());

            leftStandingText.setText(buildRecordSpan(data.getLeftWins(), data.getLeftLosses()));
            rightStandingText.setText(buildRecordSpan(data.getRightWins(), data.getRightLosses()));

            setStartInfo(data.getStartDate(), data.getStartHour(), data.getVenue());

            String period = data.getMatchPeriod();

            // The series score shows only for a playoff description with both series values
            // present; other descriptions hide it.
            if (data.getDesc() != null && data.getDesc().equals("季后赛")) {
                if (!TextUtils.isEmpty(data.getSeriesLeft()) && !TextUtils.isEmpty(data.getSeriesRight())) {
                    seriesText.setText("系列赛战绩 " + data.getSeriesLeft() + ":" + data.getSeriesRight());
                    seriesText.setVisibility(View.VISIBLE);
                    adjustBottomMargins();
                }
            } else {
                seriesText.setVisibility(View.GONE);
            }

            // Not started: grey "not started" label and grey dashes, padded with spaces on
            // opposite sides, with records visible.
            if ("0".equals(period)) {
                quarterText.setText(R.string.match_not_start);
                quarterText.setTextColor(Color.parseColor("#AAAAAA"));
                leftScore.setText("    -");
                leftScore.setTextColor(Color.parseColor("#AAAAAA"));
                rightScore.setTextColor(Color.parseColor("#AAAAAA"));
                rightScore.setText("-   ");
                leftStandingText.setVisibility(View.VISIBLE);
                rightStandingText.setVisibility(View.VISIBLE);
            } else if ("2".equals(period)) {
                // Finished: the numerically higher score is white and the other lighter; a tie
                // makes the right score white.
                quarterText.setText(R.string.match_finished);
                quarterText.setTextColor(Color.parseColor("#AAAAAA"));
                leftScore.setVisibility(View.VISIBLE);
                rightScore.setVisibility(View.VISIBLE);

                // A goal that is not an integer skips the colouring and keeps the previous
                // colours, but the raw text is still shown.
                try {
                    int leftGoal = Integer.valueOf(data.getLeftGoal());
                    int rightGoal = Integer.valueOf(data.getRightGoal());
                    if (leftGoal > rightGoal) {
                        leftScore.setTextColor(0xFFFFFFFF);
                        rightScore.setTextColor(getResources().getColor(R.color.match_text_lighter));
                    } else {
                        rightScore.setTextColor(0xFFFFFFFF);
                        leftScore.setTextColor(getResources().getColor(R.color.match_text_lighter));
                    }
                } catch (Exception e) {

                }

                leftScore.setText(data.getLeftGoal());
                rightScore.setText(data.getRightGoal());
                leftStandingText.setVisibility(View.VISIBLE);
                rightStandingText.setVisibility(View.VISIBLE);
            } else if ("1".equals(period)) {
                // In progress: quarter text in red, live scores, and records INVISIBLE so they
                // keep their space in the layout.
                quarterText.setText(data.getQuarterDesc());
                quarterText.setTextColor(Color.parseColor("#FF3434"));
                leftScore.setVisibility(View.VISIBLE);
                rightScore.setVisibility(View.VISIBLE);
                leftScore.setText(data.getLeftGoal());
                rightScore.setText(data.getRightGoal());
                leftStandingText.setVisibility(View.INVISIBLE);
                rightStandingText.setVisibility(View.INVISIBLE);
            }

            // Badges load through Ion with the same transparent placeholder, which also shows on
            // error.
            Ion.with(leftIcon).placeholder(R.drawable.match_team_logo_top_touming).error(R.drawable.match_team_logo_top_touming).centerInside().load(data.getLeftBadge());
            Ion.with(rightIcon).placeholder(R.drawable.match_team_logo_top_touming).error(R.drawable.match_team_logo_top_touming).centerInside().load(data.getRightBadge());

            // Each populate subscribes again with the new data, so a click uses the data of that
            // call.
            RxView.clicks(leftIcon).subscribe(v -> onLeftTeamClick(data, v));
            RxView.clicks(rightIcon).subscribe(v -> onRightTeamClick(data, v));
        }

        private void onLeftTeamClick(MatchDetailHeaderBean.Data data, Void v) {
            // The team page opens only when the side's URL is non-empty, and it is passed the team
            // id, not the URL.
            if (!TextUtils.isEmpty(data.getLeftUrl())) {
                TeamActivity_New.start(getContext(), data.getLeftId());
            }
        }

        private void onRightTeamClick(MatchDetailHeaderBean.Data data, Void v) {
            if (!TextUtils.isEmpty(data.getRightUrl())) {
                TeamActivity_New.start(getContext(), data.getRightId());
            }
        }

        private void setStartInfo(String date, String hour, String venue) {
            startTimeText.setText(hour);
            // A venue longer than 8 chars puts date, hour and venue on one line in the time view,
            // spaced by three spaces, and hides the date and arena views.
            if (!TextUtils.isEmpty(venue) && venue.length() > 8) {
                String sub = "   " + hour + "   ";
                String startTimeStr = date + sub + venue;

                startTimeText.setText(startTimeStr);
                arenaText.setVisibility(View.GONE);
                startDateText.setVisibility(View.GONE);
            } else {
                // Short or empty venues fill the three views separately; visibility hidden by the
                // long-venue branch is not restored here.
                startTimeText.setText(hour);
                startDateText.setText(date);
                arenaText.setText(venue);
            }
        }

        void setTeamNames(String leftName, String rightName) {
            SpannableString spannableString;
            int leftPadding = 0;
            int rightPadding = 0;
            // Pads the shorter name's side by one wide-glyph width per missing char, so the
            // separator stays centred.
            if (leftName.length() < rightName.length()) {
                float fontLength = toolbarTitle.getPaint().measureText("正");
                for (int i = 0; i < rightName.length() - leftName.length(); i++) {
                    // The int cast runs each step, so a 14.6px glyph and a 2-char gap give 14 then
                    // 28 (not 29).
                    leftPadding = (int) (leftPadding + fontLength);
                }
            } else if (leftName.length() > rightName.length()) {
                float fontLength = toolbarTitle.getPaint().measureText("正");
                for (int i = 0; i < leftName.length() - rightName.length(); i++) {
                    rightPadding = (int) (rightPadding + fontLength);
                }
            }
            spannableString = buildTitleSpan(leftName, rightName);
            toolbarTitle.setPadding(leftPadding, 0, rightPadding, 0);
            toolbarTitle.setText(spannableString);
        }

        private SpannableString buildTitleSpan(String name1, String name2) {
            // Needs both names non-empty: spans assume the title starts with name1 and puts 5
            // chars between the names, for example name1 of 2 chars gives 16sp at [0,2) and 14sp
            // at [2,7).
            String title = String.format(getResources().getString(R.string.match_detail_tile), name1, name2);
            SpannableString ss;
            if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)) {
                ss = new SpannableString(title);
                int start = 0;
                int end = start + name1.length();
                ss.setSpan(new AbsoluteSizeSpan(16, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = end;
                end = start + 5;
                ss.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = end;
                end = start + name2.length();
                ss.setSpan(new AbsoluteSizeSpan(16, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                ss = new SpannableString(title);
            }
            return ss;
        }

        private SpannableString buildRecordSpan(String leftScore, String rightScore) {
            SpannableString ss;
            if (!TextUtils.isEmpty(leftScore) && !TextUtils.isEmpty(rightScore)) {
                // For wins "50" and losses "32": 12sp condensed-light at [0,2), 10sp at [2,4),
                // 12sp condensed-light at [4,6) and 10sp on the last char.
                ss = new SpannableString(leftScore + "胜-" + rightScore + "负");
                int start = 0;
                int end = start + leftScore.length();
                ss.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new CustomTypefaceSpan("", FontUtil.loadTypefaceByType(MatchDetailActivity.this, FontUtil.FontType.CONDENSED_LIGHT)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = end;
                end = start + 2;
                ss.setSpan(new AbsoluteSizeSpan(10, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = end;
                end = start + rightScore.length();
                ss.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new CustomTypefaceSpan("", FontUtil.loadTypefaceByType(MatchDetailActivity.this, FontUtil.FontType.CONDENSED_LIGHT)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = end;
                end = ss.length();
                ss.setSpan(new AbsoluteSizeSpan(10, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // If either count is missing, the record is blank, not half filled.
                ss = new SpannableString("");
            }
            return ss;
        }
    }
}
