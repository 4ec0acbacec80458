/*
 * Drives one match's detail screen: a collapsing header with scores and team logos (or a
 * single-title layout when there is no opponent), a tab bar whose pages a FragmentNavigator swaps,
 * a drop-down for switching games, an animated support-vote bar, a landscape box-score view and a
 * floating egg popup. onCreate reads the arguments, onViewCreated wires the views and the header
 * offset listener, and the presenter then calls showHeadInfo, which builds the tab titles and
 * hands them to updateTabs to rebuild the navigator. Each onResume requests match-play data, which
 * comes back through showMatchPlay into showResultBar. EventBus subscribers and LiveData observers
 * drive game switches, egg popups, landscape stats, login replays and the score looper. The shared
 * state they coordinate through is currentInfo, tabNames, tabIndex, matchId, pendingPopupRefresh,
 * landscapeState and eggPopupPending.
 */
package com.tencent.nbagametime.ui.match.detail;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.AppUtil;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.IntentUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigator;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.global.ServerConfig;
import com.tencent.nbagametime.global.TeamIdConfig;
import com.tencent.nbagametime.impl.EmojiClickListener;
import com.tencent.nbagametime.impl.MDHeaderAppbarOffsetListener;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.ExtraGuess;
import com.tencent.nbagametime.model.MDCountBean;
import com.tencent.nbagametime.model.MDHeadInfo;
import com.tencent.nbagametime.model.MatchPlayRes;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.event.EventActiviyResult;
import com.tencent.nbagametime.model.event.EventDetailCountScreenToLand;
import com.tencent.nbagametime.model.event.EventEgg;
import com.tencent.nbagametime.model.event.EventEggChange;
import com.tencent.nbagametime.model.event.EventEggClick2;
import com.tencent.nbagametime.model.event.EventEggController;
import com.tencent.nbagametime.model.event.EventLoginState;
import com.tencent.nbagametime.model.event.EventMatchDetailStatsLandIsFinished;
import com.tencent.nbagametime.model.event.EventMatchPeriod;
import com.tencent.nbagametime.model.event.EventMdPopItemClick;
import com.tencent.nbagametime.model.event.EventPullMatchWx;
import com.tencent.nbagametime.model.event.LoginCallBack;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.service.EggService;
import com.tencent.nbagametime.service.EggUpdateService;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.adapter.StatsLandTableAdapter;
import com.tencent.nbagametime.ui.latest.detail.EggFinder;
import com.tencent.nbagametime.ui.match.adapter.MatchDetailFragmentAdapter;
import com.tencent.nbagametime.ui.match.adapter.provider.MDVsViewProvider;
import com.tencent.nbagametime.ui.match.detail.guess.GuessActivity;
import com.tencent.nbagametime.ui.match.detail.keyboard.ChatKeyboard;
import com.tencent.nbagametime.ui.match.detail.keyboard.EmojiUtils;
import com.tencent.nbagametime.ui.match.detail.keyboard.MyXhsEmoticonsKeyBoard;
import com.tencent.nbagametime.ui.match.detail.vm.MDCountRefreshBean;
import com.tencent.nbagametime.ui.match.detail.vm.MDCountRefreshVModel;
import com.tencent.nbagametime.ui.match.detail.vm.MDKeyDownVModel;
import com.tencent.nbagametime.ui.match.event.MatchLooperEvent;
import com.tencent.nbagametime.ui.more.login.LoginDialogActivity;
import com.tencent.nbagametime.ui.more.login.LoginOptions;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;
import com.tencent.nbagametime.ui.widget.CommentActionPop;
import com.tencent.nbagametime.ui.widget.EggPopup;
import com.tencent.nbagametime.ui.widget.MatchDetailPopupWindow;
import com.tencent.nbagametime.ui.widget.tablayout.CommonTabLayout;
import com.tencent.nbagametime.ui.widget.tablayout.listener.CustomTabEntity;
import com.tencent.nbagametime.ui.widget.tablayout.utils.TabEntity;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeadersOfCount;
import com.tencent.nbagametime.utils.MatchDetailCountScreenUtils;
import com.tencent.nbagametime.utils.ThemeUtils;
import com.tencent.tauth.Tencent;

import java.io.IOException;
import java.net.URISyntaxException;
import com.midavel.nbasdk.bean.GameInfo;
import com.midavel.nbasdk.bean.GameInfoData;
import com.tencent.nbagametime.component.detail.game.MatchDetailFPresenter;
import com.tencent.nbagametime.component.detail.game.MatchDetailFView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MDView for its MDPresenter and as a MatchWindowFocus target; the presenter comes
 * from createPresenter, and the class casts it back to MDPresenter wherever it calls it.
 */
public class MatchDetailFragment extends BaseFragment implements MDView, MatchWindowFocus {

  /**
   * Tab that is selected after each tab rebuild; showHeadInfo picks it per match period, and -1
   * means none has been picked yet, which updateTabs turns into 0.
   */
  public int tabIndex = -1;
  @BindView(R.id.progress_inner)
  FrameLayout progressInner;
  @BindView(R.id.fragment_container)
  FrameLayout mFrameLayout;
  @BindView(R.id.frame_stats_land_include)
  FrameLayout mFrameStatsLand;
  @BindView(R.id.layout_match_detail_count_land_date)
  RelativeLayout mTopContainer;
  @BindView(R.id.rg_match_detail_count_land_team)
  RadioGroup mRadioGroupTopTeam;
  @BindView(R.id.rb_match_detail_count_land_team_One)
  RadioButton mRbTeamOne;
  @BindView(R.id.rb_match_detail_count_land_team_Two)
  RadioButton mRbTeamTwo;
  @BindView(R.id.table_count_one)
  TableFixHeadersOfCount mTableLeft;
  @BindView(R.id.table_count_two)
  TableFixHeadersOfCount mTableRight;
  @BindView(R.id.table_count_team_head)
  TableFixHeadersOfCount mTableHeader;
  @BindView(R.id.main_round_layout)
  CoordinatorLayout mAllLayout;
  @BindView(R.id.main_appbar)
  AppBarLayout mAppBarLayout;
  @BindView(R.id.main_collapsing)
  CollapsingToolbarLayout mCollapseToolBar;
  @BindView(R.id.main_toolbar)
  Toolbar mToolbar;
  @BindView(R.id.main_layout_big_score_info)
  LinearLayout mLayoutBigScoreInfo;
  @BindView(R.id.main_tv_toolbar_match_team)
  TextView mTvToolBarMatchTeam;
  @BindView(R.id.main_flow_layout)
  FlowLayout mFlowLayout;
  @BindView(R.id.md_tb_live_channel)
  CommonTabLayout mTablayout;
  @BindView(R.id.chat_keyboard)
  ChatKeyboard mChatKeyboard;
  @BindView(R.id.main_tv_back)
  TextView mTvBack;
  @BindView(R.id.main_space_dropdown_click_area)
  View mSpaceDropDownClickArea;
  @BindView(R.id.flow_media)
  FlowMedia2 mFlowMedia;
  @BindView(R.id.main_iv_dropdown)
  ImageView mIvDropDown;
  @BindView(R.id.main_bt_change_vertical)
  Button mBtChangeVertical;
  @BindView(R.id.main_iv_live)
  ImageView mIvHeaderBg;
  @BindView(R.id.main_v_home_team_logo_live)
  NBAImageView mIvTeamLogoLeft;
  @BindView(R.id.main_v_away_team_logo_live)
  NBAImageView mIvTeamLogoRight;
  @BindView(R.id.main_tv_away_team_score_living)
  TextView mTvScoreLeft;
  @BindView(R.id.main_tv_home_team_score_living)
  TextView mTvScoreRight;
  @BindView(R.id.main_iv_start_floodlight_left_no_vs)
  NBAImageView mIvTeamLogoLeftNoVs;
  @BindView(R.id.main_tv_title_no_vs)
  TextView mTvNoVsTitle;
  @BindView(R.id.main_tv_title_no_vs_toolbar)
  TextView mTvNoVsTitleBar;
  @BindView(R.id.main_tv_date_no_vs)
  TextView mTvMatchDateNoVs;
  @BindView(R.id.main_layout_living)
  LinearLayout mLivingLayout;
  @BindView(R.id.main_tv_phase_label)
  TextView mTvLivingLabel;
  @BindView(R.id.main_tv_phase_time)
  TextView mTvLivingTime;
  @BindView(R.id.main_layout_living_space)
  Space mLivingLayoutPlaceHolder;
  @BindView(R.id.main_layout_stop_play)
  LinearLayout mEndLayout;
  @BindView(R.id.main_tv_final_score)
  TextView mSeasonScore;
  @BindView(R.id.main_tv_phase_final)
  TextView mTvEndPhaseText;
  @BindView(R.id.main_tv_match_date)
  TextView mTvMatchDate;
  @BindView(R.id.main_tv_join_labels)
  TextView mTvJoinLabel;
  @BindView(R.id.main_space_away_team_logo_end)
  Space mIvTeamLogoLeftFinal;
  @BindView(R.id.main_space_home_team_logo_end)
  Space mIvTeamLogoRightFinal;
  @BindView(R.id.layout_watching)
  RelativeLayout mWatchingLayout;
  @BindView(R.id.main_tv_live_watching)
  TextView mTvWatching;
  @BindView(R.id.main_iv_share)
  ImageView mIvShare;
  @BindView(R.id.main_iv_watch_icon)
  ImageView mIvWatchIcon;
  @BindView(R.id.tv_season_score_left)
  TextView mSeasonScoreLeft;
  @BindView(R.id.tv_season_score_right)
  TextView mSeasonScoreRight;
  @BindView(R.id.main_v_shake)
  ImageView mShake;
  @BindView(R.id.main_tv_start_time)
  TextView mTvStartTime;
  @BindView(R.id.main_v_guess)
  ImageView mGuess;

  @BindView(R.id.layout_result_bar)
  FrameLayout layout_result_bar;
  @BindView(R.id.img_result_left)
  ImageView img_result_left;
  @BindView(R.id.img_result_right)
  ImageView img_result_right;

  /**
   * The two support buttons under the result bar; each click needs a login and then calls
   * supportTeam with true for the left team and false for the right.
   */
  @BindView(R.id.btnLeftSw)
  ImageView btnLeftZW;
  @BindView(R.id.btnRightSw)
  ImageView btnRightZW;
  @BindView(R.id.tvLeftSw)
  TextView tvLeftPeople;
  @BindView(R.id.tvRightSw)
  TextView tvRightPeople;

  /**
   * Copied from MatchPlayRes in showMatchPlay before showResultBar reads them: status 0 hides the
   * vote bar, and the buttons are enabled only for status 1 while praised is false.
   */
  boolean praised;
  int status = 0;
  /**
   * Team id the user has backed; showResultBar compares it with the left and right ids to decide
   * which button shows a team logo.
   */
  String supportTeamId;

  /**
   * Box-score teams read from Prefs when landscape stats open; they keep their earlier values if a
   * later read finds either key missing.
   */
  private MDCountBean.Team landLeftTeam;
  private MDCountBean.Team landRightTeam;
  /**
   * Shows the tab pages inside R.id.framelayout_match_detail_container of the activity's fragment
   * manager, with pagerAdapter supplying the pages.
   */
  public FragmentNavigator fragmentNavigator;
  /**
   * Tab bar entities, rebuilt in updateTabs from the same titles that end up in tabNames.
   */
  private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
  /**
   * Titles currently installed in the tab bar; updateTabs compares new titles against it to skip
   * rebuilds, and a game switch clears it so the next head info always rebuilds.
   */
  private List<String> tabNames = new ArrayList<>();

  /**
   * Moves and fades header views as the app bar collapses; it is attached in onStart and detached
   * in onStop, so it only runs while the fragment is started.
   */
  private MDHeaderAppbarOffsetListener headerOffsetListener;

  /**
   * Match phase code from the intent and then from each head info: "0" before the game, "1" live
   * and "2" finished, as the branches in showHeadInfo and getPageId treat it.
   */
  private String matchPeriod = "";
  private String videoUrl;
  private String matchDate;
  private String matchId;

  private MatchDetailFragmentAdapter pagerAdapter;

  /**
   * Created once, for the first game that has an opponent; later head infos reuse it, and
   * onDestroy cancels its fetch.
   */
  private EggFinder eggFinder;
  private MDHeadInfo headInfo;
  private String targetId;
  private EggPopup eggPopup;

  /**
   * True only while the shown head info is in period "1"; it is passed to the header listener and
   * published through MDVsViewProvider.matchInLiving.
   */
  private boolean isLiving;

  /**
   * Set when hideEggPopup dismisses a visible egg popup, so restoreEggPopup knows to show it
   * again; showEggPopup clears it.
   */
  private boolean eggPopupPending;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_match_detail;
  }

  @Override
  protected AbsPresenter createPresenter() {
    // Besides creating the presenter, this call sets up wxApi and tencent, so the share SDK
    // clients exist as soon as the presenter does.
    return reportPageView();
  }

  /**
   * Game-switching drop-down, built on first use in showMatchPopup and reused afterwards.
   */
  private MatchDetailPopupWindow popupWindow;

  // 1: rotating the device may switch the stats tab to landscape; 2: landscape was left via the button
  private int landscapeState;

  /**
   * Orientation helper from the application context; its listener is set in initScreenOrientation.
   */
  private MatchDetailCountScreenUtils screenUtils;

  /**
   * The head info and match id go in under "mdfargs" and "mdfargs_mid", the keys onCreate reads
   * back; a String is Serializable, so getString returns the id stored with putSerializable.
   */
  public static MatchDetailFragment newInstance(MDHeadInfo headInfo, String matchId) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("mdfargs", headInfo);
    bundle.putSerializable("mdfargs_mid", matchId);
    MatchDetailFragment fragment = new MatchDetailFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Stores the new head info and re-renders at once, so it must not be called before onViewCreated
   * has created headerOffsetListener and the navigator.
   */
  public void setHeadInfo(MDHeadInfo headInfo) {
    this.headInfo = headInfo;
    showHeadInfo(headInfo);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Any failure while reading the arguments is only printed, which leaves headInfo and matchId
    // at whatever values they already held.
    try {
      headInfo = (MDHeadInfo) (getArguments() != null ? getArguments().getSerializable("mdfargs")
          : new MDHeadInfo());
      matchId = getArguments() != null ? getArguments().getString("mdfargs_mid") : "";
    } catch (Exception e) {
      e.printStackTrace();
    }

    // When no user is logged in, each creation of this fragment uses up one unit of ServerConfig's
    // remaining count.
    if (!LoginManager.getInstance(getContext()).isNbaLogin()) {
      ServerConfig.consumeRemaining();
    }

    // Once that count is at or below zero and ServerConfig is not initialized, the login dialog
    // opens over the screen; updateTabs checks the same condition when it resets the navigator.
    if (!LoginManager.getInstance(getContext()).isNbaLogin()
        && ServerConfig.remainingCount <= 0
        && !ServerConfig.getInitialized()) {
      LoginDialogActivity
          .startWithIntent(getContext(),
              new Intent().putExtra("click_from", LoginOptions.P_VALUE));
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Places the floating player 88dp from the top and ties it to the app bar so it can follow the
    // collapsing header.
    mFlowMedia.setMargin(0, DensityUtil.dp2px(88), 0, 0);
    mFlowMedia.setRelatedAppBar(mAppBarLayout);
    applyTheme();

    // initViews must run before any head info is shown, because it creates pagerAdapter and
    // fragmentNavigator, which updateTabs uses.
    initViews(savedInstanceState);
    initChatKeyboard();

    // Created after initViews, so the shown views exist; showHeadInfo and updateTabs call this
    // listener, so it has to exist before the first head info arrives.
    headerOffsetListener = new MDHeaderAppbarOffsetListener(getContext(),
        mLayoutBigScoreInfo, mIvDropDown, mTvMatchDate, mTvToolBarMatchTeam,
        mEndLayout, mLivingLayoutPlaceHolder, mTvJoinLabel, mSeasonScore);

    headerOffsetListener.bindToolbar(mCollapseToolBar, mToolbar);
    headerOffsetListener.bindTeams(mIvTeamLogoLeftFinal, mIvTeamLogoRightFinal);
    headerOffsetListener.bindTeamLogos(mIvTeamLogoLeft, mIvTeamLogoRight);
    headerOffsetListener.bindSubtitles(mTvLivingLabel, mTvLivingTime);
    headerOffsetListener.bindTitles(mTvScoreLeft, mTvScoreRight);
    headerOffsetListener
        .bindScores(mTvMatchDateNoVs, mTvNoVsTitle, mIvTeamLogoLeftNoVs, mTvNoVsTitleBar);
    // landscapeState starts at 1 here, which lets a rotation open the landscape stats right away.
    initScreenOrientation();
    reportPushOpen();
    initStatsLandViews();
    // Both observers are tied to this fragment's lifecycle; any key-down value leaves landscape
    // stats, and each count refresh patches one of the landscape tables.
    MDKeyDownVModel.getInstance().getKeyLiveData().observe(this, key -> onKeyDownEvent(key));
    MDCountRefreshVModel.getInstance().getRefreshLiveData().observe(this, bean -> onCountRefresh(bean));
  }

  /**
   * Ignores which key was pressed; every key event leads to the same exit from landscape stats.
   */
  private void onKeyDownEvent(String key) {
    exitStatsLand();
  }

  /**
   * The bean's position selects the table: 1 for the left team and 2 for the right, as
   * updateStatsTable handles.
   */
  private void onCountRefresh(MDCountRefreshBean bean) {
    updateStatsTable(bean.getTeamBean(), bean.getPosition());
  }

  @Override
  protected void lazyLoad() {
    isPageActive = true;
  }

  /**
   * Gates showing the egg popup; lazyLoad and onVisible set it, and onInvisible clears it.
   */
  private boolean isPageActive;

  @Override
  protected void onVisible() {
    super.onVisible();
    isPageActive = true;
    // Each time the page becomes visible it hides the chat keyboard, resets the keyboard's static
    // shown flag, and makes the activity's rly view neither clickable nor focusable.
    if (mChatKeyboard != null) {
      mChatKeyboard.hideKeyboard();
      MyXhsEmoticonsKeyBoard.isKeyboardShown = false;
      getActivity().findViewById(R.id.rly).setClickable(false);
      getActivity().findViewById(R.id.rly).setFocusable(false);
    }
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    isPageActive = false;
  }

  private void applyTheme() {
    ThemeUtils.applyMatchDetailTheme(mIvHeaderBg, mIvDropDown, mRbTeamOne, mRbTeamTwo, mBtChangeVertical, mShake,
        mSeasonScore);
    // The greyMode preference replaces the themed backgrounds of the tab bar and the collapsing
    // toolbar scrims with color1D1D1D.
    if (Prefs.with(getContext()).getBoolean("greyMode", false)) {
      mTablayout.setBackgroundColor(ColorUtil.getColor(getContext(), R.color.color1D1D1D));
    } else {
      ThemeUtils.setPrimaryBackground(mTablayout);
    }
    ThemeUtils.applyTabTextColor(getContext(), mTablayout);
    if (Prefs.with(getContext()).getBoolean("greyMode", false)) {
      mCollapseToolBar.setContentScrimColor(ColorUtil.getColor(getContext(), R.color.color1D1D1D));
      mCollapseToolBar.setStatusBarScrimColor(ColorUtil.getColor(getContext(), R.color.color1D1D1D));
    }
  }

  /**
   * Reports a push-open only when the hosting activity was started with frompush set to true,
   * passing the intent's mid and push_id; any failure is only printed.
   */
  private void reportPushOpen() {
    Intent intent = getActivity().getIntent();
    try {
      if (intent.getBooleanExtra("frompush", false)) {
        String match_id = intent.getStringExtra("mid");
        String push_id = intent.getStringExtra("push_id");
        AdobeCount.getInstance().trackPushOpen("", match_id, push_id);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered here and removed in onStop, so the header animates only while the fragment is
    // started.
    if (mAppBarLayout != null) {
      mAppBarLayout.addOnOffsetChangedListener(headerOffsetListener);
    }
  }

  @Override
  public void onStop() {
    if (mAppBarLayout != null) {
      mAppBarLayout.removeOnOffsetChangedListener(headerOffsetListener);
    }
    // Stops the score looper and releases the presenter's share manager; showHeadInfo and the
    // portrait events start the looper again.
    EventBus.getDefault().post(new MatchLooperEvent(false, ""));
    ((MDPresenter) getPresenter()).releaseShareManager();
    super.onStop();
  }

  /**
   * Intent extras supply the toolbar title, phase, date and default tab name before any head info
   * arrives; matchDate later decides whether the game drop-down appears.
   */
  private void initViews(Bundle savedInstanceState) {
    String leftName = "", rightName = "";
    try {
      Intent intent = getActivity().getIntent();
      matchPeriod = intent.getStringExtra("match_period");
      tabName = intent.getStringExtra("match_detail_tab_name");
      matchDate = intent.getStringExtra("match_date");
      leftName = intent.getStringExtra("match_detail_left_name");
      rightName = intent.getStringExtra("match_detail_right_name");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The drop-down, share button and toolbar title start hidden, and showHeadInfo reveals them
    // once it knows whether the game has an opponent.
    mIvDropDown.setClickable(false);
    mIvDropDown.setVisibility(View.INVISIBLE);
    mIvShare.setVisibility(View.GONE);
    mSpaceDropDownClickArea.setVisibility(View.GONE);
    mTvToolBarMatchTeam.setVisibility(View.GONE);

    // The title reads "left @ right", for example "A @ B", and only appears when both names came
    // with the intent.
    if (!StrUtil.isEmpty(leftName)
        && !StrUtil.isEmpty(rightName)) {
      mTvToolBarMatchTeam.setVisibility(View.VISIBLE);
      mTvToolBarMatchTeam.setText(String.format("%s @ %s", leftName, rightName));
    }
    // The adapter is built with the tabNames field, which updateTabs later clears and refills
    // rather than replacing.
    pagerAdapter = new MatchDetailFragmentAdapter(getContext(), tabNames, matchId, matchPeriod,
        leftName, rightName, tabName);
    fragmentNavigator = new FragmentNavigator(getActivity()
        .getSupportFragmentManager(), pagerAdapter, R.id.framelayout_match_detail_container);
    mTablayout.setOnTabSelectListener(position -> onTabSelected(position));
    // The flow layout treats the page as empty until the first head info has been stored in
    // currentInfo.
    mFlowLayout.setContentEmptyListener(() -> isContentEmpty());
    mFlowLayout.setPlaceHolderClickListener((view, position) -> onPlaceHolderClick(view, position));

    setOnClickListeners(mTvBack, mIvDropDown,
        mSpaceDropDownClickArea, mIvShare, mTvWatching);
    setOnClickListeners(mIvTeamLogoLeft, mIvTeamLogoRight, mSeasonScore, mShake, mGuess, btnLeftZW, btnRightZW);
  }

  private void onTabSelected(int position) {
    selectTab(position);
  }

  private boolean isContentEmpty() {
    return currentInfo == null;
  }

  /**
   * Only the error placeholder reloads match play; other modes are ignored.
   */
  private void onPlaceHolderClick(View view, int position) {
    if (position == FlowLayout.MODE_ERROR) {
      ((MDPresenter) getPresenter()).loadMatchPlay(headInfo);
    }
  }

  private void initChatKeyboard() {
    EmojiUtils.initEmoticonsEditText(mChatKeyboard.getEtChat());
    mChatKeyboard
        .setAdapter(EmojiUtils.getEmojiAdapter(getContext(), new EmojiClickListener(mChatKeyboard, getActivity())));
  }

  /**
   * Stops and hides the floating player before switching pages, so a video does not keep playing
   * over another tab.
   */
  private void selectTab(int position) {

    if (mFlowMedia != null) {
      mFlowMedia.stopMedia();
      mFlowMedia.setVisibility(View.GONE);
    }

    // If navigateTo throws, the page is shown through switchTo instead, so a tab tap still changes
    // pages.
    try {
      fragmentNavigator.navigateTo(position);
    } catch (Exception e) {
      fragmentNavigator.switchTo(position, false, true);
    }

    // Failures while syncing the tab bar and the chat keyboard visibility are only printed, so the
    // page switch above still stands.
    try {
      mTablayout.setCurrentTab(position);
      MDUtil.updateChatKeyboardVisibility(getContext(), position, mChatKeyboard, tabNames);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The WATCH_LIVE value is recorded with targetId the first time the tab titled 图文 is selected,
    // and only that once for this fragment.
    if (tabNames.get(position).equals("图文") && shouldReportWatchLive) {
      ((MDPresenter) getPresenter()).recordPValue("WATCH_LIVE", targetId);
      shouldReportWatchLive = false;
    }
  }

  /**
   * One-shot flag for the WATCH_LIVE report; the class only ever sets it to false.
   */
  private boolean shouldReportWatchLive = true;

  /**
   * Creates and registers the WXAPI client and the Tencent client with the application instance,
   * then returns a new MDPresenter; share, mini-program launch and activity results use these
   * clients.
   */
  protected MDPresenter reportPageView() {
    wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
    return new MDPresenter();
  }

  private IWXAPI wxApi;
  private Tencent tencent;

  /**
   * pendingRefresh is raised before checkEggChange runs, and while it is set onEggSecondClick
   * ignores taps; restoreEggPopup re-shows a popup that was hidden earlier.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (eggFinder != null) {
      EggFinder.pendingRefresh = true;
      eggFinder.checkEggChange();
      restoreEggPopup();
    }
    // With no head info yet the header stays collapsed; otherwise the watching entry is refreshed
    // from isPay and webUrl, because these may have changed while the screen was paused.
    if (currentInfo == null) {
      MDUtil.collapseAppBar(mAppBarLayout, mIvHeaderBg);
    } else {
      MDUtil.updateWatchingEntry(getContext(), currentInfo.isPay, mTvWatching, mIvWatchIcon);
      // The watching entry shows only when the match has a non-empty webUrl, which openWatchLive
      // opens as a fallback.
      mWatchingLayout
          .setVisibility(!TextUtils.isEmpty(currentInfo.webUrl) &&
              !TextUtils.equals("", currentInfo.webUrl) ?
              View.VISIBLE :
              View.GONE);
    }
    ((MDPresenter) getPresenter()).loadMatchPlay(headInfo);
  }

  @Override
  public void onDestroyView() {
    // Stops playback before the views go away, so the player does not outlive its layout.
    if (mFlowMedia != null) {
      mFlowMedia.stopMedia();
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    // Drops the sticky EventMatchPeriod so a later subscriber does not receive this match's
    // period; the egg popup is dismissed and its GIF paused before the egg fetch is cancelled.
    EventBus.getDefault().removeStickyEvent(EventMatchPeriod.class);
    if (eggPopup != null && eggPopup.isShowing()) {
      eggPopup.dismiss();
      eggPopup.pauseGif();
    }
    if (eggFinder != null) {
      eggFinder.cancelFetch();
    }
    super.onDestroy();
  }

  @Override
  public void showLoading() {
    // Loading mode is skipped while the match popup is open so the page underneath is not blanked.
    if (popupWindow != null && popupWindow.isShowing()) {
      return;
    }
    mFlowLayout.setMode(FlowLayout.MODE_LOADING);
  }

  @Override
  public void hideLoading() {
    // Passes true with MODE_HIDE_LOADING, unlike the other mode calls in this class.
    mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
  }

  @Override
  public void showError() {
    mFlowLayout.setMode(FlowLayout.MODE_ERROR);
  }

  public boolean isHeadInfoEmpty() {
    return currentInfo == null;
  }

  /**
   * Starts true and is set to false when a head info has no usable rightId; nothing in this class
   * sets it back to true.
   */
  private boolean hasVs = true;
  /**
   * True only while the shown head info is in period "2"; it is handed to
   * headerOffsetListener.setVsMode.
   */
  private boolean isFinished;
  /**
   * Null until the first showHeadInfo; the click handlers, openWatchLive and the empty checks all
   * depend on it.
   */
  private MDHeadInfo currentInfo;

  /**
   * Renders one head info: it picks the header layout, builds the tab titles in order and the
   * default tab for the match period, applies them through updateTabs, fills the team and date
   * views, and starts the looper for matchId.
   */
  @Override
  public void showHeadInfo(MDHeadInfo headInfo) {
    Context context = getContext();
    matchPeriod = headInfo.matchPeriod;
    // An empty rightId or "0" means there is no opponent, so the single-title header is used and
    // header swiping is turned off.
    if (TextUtils.isEmpty(headInfo.rightId)
        || TextUtils.equals(headInfo.rightId, "0")) {
      hasVs = false;
      headerOffsetListener.setCanSwipe(false);
    }
    // Expands the header only when it is not already collapsed, so a user who collapsed it keeps
    // that state across refreshes.
    if (!headerOffsetListener.isCollapsed()) {
      MDUtil.expandAppBar(mAppBarLayout, mIvHeaderBg);
    }
    mFlowLayout.setMode(FlowLayout.MODE_CONTENT);

    currentInfo = headInfo;
    targetId = headInfo.targetId;
    // The phase flags are reset on every call, so switching from a finished or live game does not
    // carry the old mode over.
    isFinished = false;
    isLiving = false;

    // The guess icon is hidden unless guess equals 1; this method never makes it visible again.
    if (headInfo.guess != 1) {
      mGuess.setVisibility(View.GONE);
    }


    List<String> tabs = new ArrayList<>();

    // Each flag is on only for the exact string "1"; the live-text and chatroom titles are added
    // before any period-specific titles.
    boolean hasLive = TextUtils.equals(headInfo.hasLiveText, "1");
    boolean hasChatroom = TextUtils.equals(headInfo.ifHasChatroom, "1");
    boolean hasTabVideo = TextUtils.equals(headInfo.ifTabVideo, "1");

    if (hasLive) {
      tabs.add(getString(R.string.match_detail_tab_live));
    }
    if (hasChatroom) {
      tabs.add(getString(R.string.match_detail_tab_chat));
    }

    if (hasVs) {
      mLayoutBigScoreInfo.setVisibility(View.VISIBLE);
      mTvNoVsTitleBar.setVisibility(View.GONE);
      MDUtil.updateWatchingEntry(context, headInfo.isPay, mTvWatching, mIvWatchIcon);
      mWatchingLayout.setVisibility(!TextUtils.isEmpty(currentInfo.webUrl) &&
          !TextUtils.equals("", currentInfo.webUrl) ?
          View.VISIBLE :
          View.GONE);
      mTvScoreLeft.setVisibility(View.VISIBLE);
      mTvScoreRight.setVisibility(View.VISIBLE);
      mTvScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
      mTvScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
      // Finished game: the match_detail_ing titles are appended and the last tab becomes the
      // default; for example, with live text and chat on and three array entries there are 5
      // titles, so tabIndex is 4.
      if (TextUtils.equals(matchPeriod, "2")) {
        mShake.setVisibility(View.GONE);
        tabs.addAll(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.match_detail_ing))));
        tabIndex = tabs.size() - 1;
        isFinished = true;
        mTvStartTime.setVisibility(View.GONE);
        mLivingLayout.setVisibility(View.INVISIBLE);
        mEndLayout.setVisibility(View.VISIBLE);
        mTvEndPhaseText.setVisibility(StrUtil.isEmpty(headInfo.phaseText) ? View.GONE
            : View.VISIBLE);
        mTvEndPhaseText.setText(headInfo.phaseText);
        try {
          // Greys the loser's score: with "98" against "102" the left score turns grey, and a tie
          // also greys the left. A non-numeric score skips the recolor and leaves both white from
          // the lines above.
          if (Integer.parseInt(headInfo.leftGoal) > Integer
              .parseInt(headInfo.rightGoal)) {
            mTvScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorLightGrey));
            mTvScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
          } else {
            mTvScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorLightGrey));
            mTvScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
          }
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        mTvScoreLeft.setText(headInfo.leftGoal);
        mTvScoreRight.setText(headInfo.rightGoal);
      } else {
        // Live game: the default tab is the first title matching the live-text string, so it is 0
        // when hasLive added that title first; if no title matches, -1 is stored and updateTabs
        // turns it into 0.
        if (TextUtils.equals(matchPeriod, "1")) {

          if (TextUtils.equals(headInfo.isCctv, "1")) {
            mShake.setVisibility(View.GONE);
          }

          tabs.addAll(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.match_detail_ing))));
          tabIndex = tabs.indexOf(getString(R.string.match_detail_tab_live));

          isLiving = true;
          mEndLayout.setVisibility(View.INVISIBLE);
          mTvStartTime.setVisibility(View.GONE);
          mLivingLayout.setVisibility(View.VISIBLE);
          mTvJoinLabel.setVisibility(View.INVISIBLE);
          mTvScoreLeft.setText(headInfo.leftGoal);
          mTvScoreRight.setText(headInfo.rightGoal);
          try {
            // quarterDesc is split on spaces into a label and a clock, so "Q3 05:12" gives "Q3"
            // and "05:12"; a value with fewer than two parts throws, and the failure is only
            // printed.
            String[] parts = TextUtils.split(headInfo.quarterDesc, " ");
            mTvLivingLabel.setText(parts[0]);
            mTvLivingTime.setText(parts[1]);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          // Before the game the list is rebuilt from scratch: ahead, chat if any, news, then live
          // text if any, with ahead as the default tab at index 0.
          mShake.setVisibility(View.GONE);

          tabs.clear();
          tabs.add(getString(R.string.match_detail_tab_ahead));

          if (hasChatroom) {
            tabs.add(getString(R.string.match_detail_tab_chat));
          }

          tabs.add(getString(R.string.match_detail_tab_news));

          if (hasLive) {
            tabs.add(getString(R.string.match_detail_tab_live));
          }

          tabIndex = tabs.indexOf(getString(R.string.match_detail_tab_ahead));
          mLivingLayout.setVisibility(View.GONE);
          mEndLayout.setVisibility(View.GONE);
          mTvStartTime.setVisibility(View.VISIBLE);
          mTvJoinLabel.setVisibility(View.INVISIBLE);
          mTvStartTime.setText(headInfo.startHour);
          mTvScoreLeft.setText("");
          mTvScoreRight.setText("");
        }
      }
    } else {

      // Without an opponent the first tab is the default, and a highlight tab is added only for
      // period "1" or "2" when ifTabVideo is "1"; videoUrl is kept for the adapter.
      tabIndex = 0;

      boolean isMatchActive = TextUtils.equals(matchPeriod, "1")
          || TextUtils.equals(matchPeriod, "2");

      if (isMatchActive && hasTabVideo) {
        videoUrl = headInfo.video;
        tabs.add(getString(R.string.match_detail_tab_highlight));
      }
    }

    // pendingPopupRefresh forces a rebuild after a game switch even when the titles equal the
    // previous ones, since the pages must load the new match.
    updateTabs(tabs, pendingPopupRefresh);
    headerOffsetListener.setVsMode(isFinished);
    headerOffsetListener.setNoVsMode(isLiving);
    // Static flag, so every MDVsViewProvider sees the live state of the most recently shown match.
    MDVsViewProvider.matchInLiving = isLiving;

    // Joins date, start hour and venue with single spaces, for example "Jan 5 19:30 Arena".
    String dateAndVenue = String.format("%s %s %s",
        headInfo.startDate, headInfo.startHour, headInfo.venue);
    if (hasVs) {
      mTvMatchDate.setText(dateAndVenue);
      mTvToolBarMatchTeam.setVisibility(View.VISIBLE);
      if (!StrUtil.isEmpty(headInfo.leftName)
          && !StrUtil.isEmpty(headInfo.rightName)) {
        mTvToolBarMatchTeam.setText(
            String.format("%s @ %s", headInfo.leftName, headInfo.rightName));
      }
      mIvTeamLogoLeft.setOptions(4);
      mIvTeamLogoLeft.setVisibility(View.VISIBLE);
      mIvTeamLogoLeft.loadImage(headInfo.simpleLeftBadge);
      // Each logo click opens the team detail for the id held by this call's headInfo, with "返回"
      // as the back label.
      mIvTeamLogoLeft.setOnClickListener(v -> {
        TeamDetailActivity.start(context, headInfo.leftId, "返回");
      });
      mIvTeamLogoRight.setOptions(4);
      mIvTeamLogoRight.setVisibility(View.VISIBLE);
      mIvTeamLogoRight.loadImage(headInfo.simpleRightBadge);
      mIvTeamLogoRight.setOnClickListener(v -> {
        TeamDetailActivity.start(context, headInfo.rightId, "返回");
      });

      // Season records show as "wins-losses", for example "50-32"; when either part is empty the
      // previous text is kept.
      if (!StrUtil.isEmpty(headInfo.leftWins) &&
          !StrUtil.isEmpty(headInfo.leftLosses)) {
        mSeasonScoreLeft.setText(String.format("%s-%s", headInfo.leftWins, headInfo.leftLosses));
      }
      if (!StrUtil.isEmpty(headInfo.rightWins) &&
          !StrUtil.isEmpty(headInfo.rightLosses)) {
        mSeasonScoreRight.setText(String.format("%s-%s", headInfo.rightWins, headInfo.rightLosses));
      }
      // A playoff note is framed with 丨 on both sides, and the view is clickable only then;
      // onViewClick opens the note's url.
      if (headInfo.playoffDesc != null
          && !TextUtils.isEmpty(headInfo.playoffDesc.text)) {
        mSeasonScore.setClickable(true);
        mSeasonScore.setText(!TextUtils.isEmpty(headInfo.playoffDesc.text) ? "丨"
            + headInfo.playoffDesc.text + "丨" : "");
      } else {
        mSeasonScore.setClickable(false);
      }

      // The drop-down appears only when a match date is known; the offsets are captured after
      // layout so the listener measures the icon where it actually sits.
      if (!TextUtils.isEmpty(matchDate) && hasVs) {
        mIvDropDown.setVisibility(View.VISIBLE);
        mIvDropDown.post(() -> captureHeaderOffsets());
        mSpaceDropDownClickArea.setVisibility(View.VISIBLE);
      } else {
        mSpaceDropDownClickArea.setVisibility(View.GONE);
        mIvDropDown.setVisibility(View.GONE);
      }
      // The egg lookup runs once per fragment, the first time a game with an opponent is shown.
      if (eggFinder == null) {
        eggFinder = new EggFinder(mContext);
        eggFinder.fetchEgg();
      }
      mIvShare.setVisibility(View.VISIBLE);
    } else {
      // No-opponent layout: the title goes to both the big header and the toolbar, and the left
      // badge is the only logo.
      mTvNoVsTitleBar.setVisibility(View.VISIBLE);
      mTvNoVsTitle.setVisibility(View.VISIBLE);
      mTvMatchDateNoVs.setVisibility(View.VISIBLE);
      mTvNoVsTitle.setText(TextUtils.isEmpty(headInfo.title) ? "" : headInfo.title);
      mTvNoVsTitleBar
          .setText(!TextUtils.isEmpty(headInfo.title) ? headInfo.title : "");
      mTvMatchDateNoVs.setText(dateAndVenue);
      mTvToolBarMatchTeam.setVisibility(View.INVISIBLE);

      mIvDropDown.setVisibility(View.INVISIBLE);
      mIvTeamLogoLeftNoVs.setVisibility(View.VISIBLE);
      mIvTeamLogoLeftNoVs.setOptions(18);
      mIvTeamLogoLeftNoVs.loadImage(headInfo.simpleLeftBadge);
    }

    // After a game switch the drop-down marks the new matchId, and the flag is cleared so later
    // refreshes do not force another rebuild.
    if (pendingPopupRefresh) {
      if (popupWindow != null) {
        popupWindow.updateSelection(matchId);
      }
      pendingPopupRefresh = false;
    }

    headerOffsetListener.captureLayoutOffsets();

    // Stores a key such as "AvsB123" (left name, "vs", right name and matchId) under "frompush";
    // the watching click reads it back for tracking.
    String currentId = headInfo.leftName + "vs" + headInfo.rightName + matchId;
    Prefs.with(mContext).putString("frompush", currentId);
    EventBus.getDefault().post(new MatchLooperEvent(true, this.matchId));
  }

  private void captureHeaderOffsets() {
    headerOffsetListener.captureLayoutOffsets();
  }

  /**
   * Parses both counts before sizing the bar; if either parse fails, the right count becomes 0 and
   * the left keeps what it parsed, so "12" and "x" give 12 and 0.
   */
  private void showResultBar(String leftParticipate, String rightParticipate, String leftId, String rightId) {
    long leftParticipateNum = 0L;
    long rightParticipateNum;

    try {
      leftParticipateNum = Long.valueOf(leftParticipate);
      rightParticipateNum = Long.valueOf(rightParticipate);
    } catch (NumberFormatException e) {
      e.printStackTrace();
      rightParticipateNum = 0L;
    }

    // Status 0 hides the whole bar together with its buttons and counts; any other status shows
    // them.
    layout_result_bar.setVisibility(status==0?View.GONE:View.VISIBLE);

    btnLeftZW.setVisibility(status==0?View.GONE:View.VISIBLE);
    btnRightZW.setVisibility(status==0?View.GONE:View.VISIBLE);
    tvLeftPeople.setVisibility(status==0?View.GONE:View.VISIBLE);
    tvRightPeople.setVisibility(status==0?View.GONE:View.VISIBLE);

    btnLeftZW.setEnabled(status==1&&!praised?true:false);
    btnRightZW.setEnabled(status==1&&!praised?true:false);

    // The supported side shows its team art, found by team index through TeamIdConfig (logo for
    // the left, badge for the right); the other side shows the default art. Both lookups read
    // currentInfo, so head info must already be shown.
    if (TextUtils.equals(supportTeamId,leftId)){
      Drawable drawable = ContextCompat.getDrawable(mContext, TeamIdConfig.getLogoDrawable(String.valueOf(TeamIdConfig.getTeamIndex(currentInfo.leftId))));
      btnLeftZW.setImageDrawable(drawable);
    }else{
      Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ldefault);
      btnLeftZW.setImageDrawable(drawable);
    }

    if (TextUtils.equals(supportTeamId,rightId)){
      Drawable drawable = ContextCompat.getDrawable(mContext, TeamIdConfig.getBadgeDrawable(String.valueOf(TeamIdConfig.getTeamIndex(currentInfo.rightId))));
      btnRightZW.setImageDrawable(drawable);
    }else{
      Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.rdefault);
      btnRightZW.setImageDrawable(drawable);
    }

    tvLeftPeople.setText(leftParticipate);
    tvRightPeople.setText(rightParticipate);

    // The bar's full width is the screen width minus 129dp, so on a 1080px screen at density 3 it
    // is 1080 - 387 = 693px; the corners round by 6dp.
    int radius = DensityUtil.dip2px(Utils.getApp(), 6);
    int progressBarTotalWidth = ScreenUtil.getScreenWidth(Utils.getApp()) - DensityUtil.dip2px(Utils.getApp(), 129);

    GradientDrawable gradientDrawableLeft = null;
    gradientDrawableLeft = new GradientDrawable();
    // GradientDrawable takes radius pairs for the top-left, top-right, bottom-right and
    // bottom-left corners, so the left bar rounds only its outer left corners.
    gradientDrawableLeft.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
    // The team colors come from Integer.valueOf of the team ids, so the ids must be numeric
    // strings.
    gradientDrawableLeft.setColor(ColorUtil.getColor(mContext, TeamIdConfig.getTeamColor(Integer.valueOf(currentInfo.leftId))));
    img_result_left.setImageDrawable(gradientDrawableLeft);

    float barProgress = 0f;
    // The left share is left / (left + right), with 0.5 when both are zero, clamped to 0.1–0.9 so
    // each side stays visible: 30 against 10 gives 0.75 (519px of 693), and 1 against 99 is raised
    // to 0.1.
    if (leftParticipateNum == 0 && rightParticipateNum == 0) {
      barProgress = 0.5f;
    } else {
      barProgress = (float) leftParticipateNum / (leftParticipateNum + rightParticipateNum);
    }

    if (barProgress < 0.1) {
      barProgress = 0.1f;
    } else if (barProgress > 0.9) {
      barProgress = 0.9f;
    }

    int leftBarDestWidth = (int) (progressBarTotalWidth * barProgress);

    GradientDrawable gradientDrawableRight = new GradientDrawable();
    gradientDrawableRight.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
    gradientDrawableRight.setColor(ColorUtil.getColor(mContext, TeamIdConfig.getTeamColor(Integer.valueOf(currentInfo.rightId))));
    img_result_right.setImageDrawable(gradientDrawableRight);

    // The right bar receives the remaining width, so the two bars always add up to the full bar
    // width.
    animateResultBars(leftBarDestWidth, progressBarTotalWidth);
  }

  private void animateResultBars(int leftBarDestWidth,
      int progressBarTotalWidth) {
    // Both bars grow from 0 to their final widths together over 800ms, and each frame sets the
    // width of its view's layout params.
    ValueAnimator leftAnim = ValueAnimator.ofInt(0, leftBarDestWidth);
    leftAnim.setDuration(800);
    leftAnim.addUpdateListener(animation -> updateLeftBarWidth(animation));
    ValueAnimator rightAnim = ValueAnimator.
        ofInt(0, progressBarTotalWidth - leftBarDestWidth);
    rightAnim.setDuration(800);
    rightAnim.addUpdateListener(animation -> updateRightBarWidth(animation));
    AnimatorSet propertyValuesHolders = new AnimatorSet();
    propertyValuesHolders.setDuration(800);
    propertyValuesHolders.playTogether(leftAnim, rightAnim);
    propertyValuesHolders.start();
  }

  private void updateLeftBarWidth(ValueAnimator animation) {
    int leftAnimValue = (int) animation.getAnimatedValue();
    // Frames that arrive once the view field is null are skipped, so the animation can outlive the
    // views.
    if (img_result_left == null) {
      return;
    }
    ViewGroup.LayoutParams params = img_result_left.getLayoutParams();
    params.width = leftAnimValue;
    img_result_left.setLayoutParams(params);
  }

  private void updateRightBarWidth(ValueAnimator animation) {
    int rightAnimValue = (int) animation.getAnimatedValue();
    if (img_result_right == null) {
      return;
    }
    ViewGroup.LayoutParams params = img_result_right.getLayoutParams();
    params.width = rightAnimValue;
    img_result_right.setLayoutParams(params);
  }

  /**
   * Rebuilds tabs and pages only when the titles change or forceRefresh is set; otherwise it only
   * sets up the empty state for a game without an opponent.
   */
  private void updateTabs(List<String> tabTitles, boolean forceRefresh) {
    if (!tabTitles.equals(tabNames) || forceRefresh) {
      tabEntities.clear();
      for (int i = 0; i < tabTitles.size(); i++) {
        String title = tabTitles.get(i);
        tabEntities.add(new TabEntity(title));
      }
      mTablayout.setIndicatorWidth(MDUtil
          .getTabIndicatorWidth(tabTitles.size(), getContext()));
      mTablayout.setTabData(tabEntities);
      // The adapter gets the current match id, highlight url, team ids, chat target and badges
      // before the navigator is reset, so the new pages start with this match's data.
      pagerAdapter.setDateAndHighlightId(matchId, videoUrl);
      pagerAdapter.setNewsId(currentInfo.leftId + "," + currentInfo.rightId);
      pagerAdapter.setChatTargetId(targetId);
      pagerAdapter.setLiveSource(currentInfo.leftBadge, currentInfo.rightBadge);
      if (tabIndex == -1) {
        tabIndex = 0;
      }
      fragmentNavigator.setDefaultPosition(tabIndex);

      // removeAll gets true under the same not-logged-in, quota-used and not-initialized condition
      // that opens the login dialog in onCreate.
      if (!LoginManager.getInstance(getContext()).isNbaLogin()
          && ServerConfig.remainingCount <= 0
          && !ServerConfig.getInitialized()) {
        fragmentNavigator.removeAll(true);
      } else {
        fragmentNavigator.removeAll();
      }
      pagerAdapter.setTabTitles(tabTitles);
      // tabNames is cleared and refilled instead of replaced, because the adapter was given this
      // same list.
      tabNames.clear();
      tabNames.addAll(tabTitles);
      // The default tab is selected and the header offsets are captured on later posts, after the
      // tab bar and header have been laid out.
      mTablayout.post(() -> selectDefaultTab());
      mIvDropDown.post(() -> refreshHeaderOffsets());
    }
    // With no tabs and no opponent, the empty layout is chosen by period ("0" before the game, "2"
    // finished, anything else generic), and ThemeUtils picks between the two layouts given for
    // each.
    if (ListUtil.isEmpty(tabEntities) && !hasVs) {
      if (TextUtils.equals(matchPeriod, "0")) {
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.layout_empty_not_begin_cny, R.layout.layout_empty_not_begin);
      } else if (TextUtils.equals(matchPeriod, "2")) {
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.layout_empty_match_cny, R.layout.layout_empty_match);
      } else {
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.layout_empty_cny, R.layout.layout_empty);
      }
      hideLoading();
    }
  }

  private void selectDefaultTab() {
    selectTab(tabIndex);
  }

  private void refreshHeaderOffsets() {
    headerOffsetListener.captureLayoutOffsets();
  }

  @Override
  protected void onViewClick(View view) {
    if (view == mTvBack) {
      getActivity().onBackPressed();
    } else if (view == mIvDropDown || view == mSpaceDropDownClickArea) {
      showMatchPopup();
    } else if (view == mTvWatching) {
      // The tracking id is the key that showHeadInfo stored under "frompush".
      String pushId = Prefs.with(mContext).getString("frompush", "");
      AdobeCount.getInstance().trackWatchLive(pushId);
      openWatchLive();
    } else if (view == mIvShare) {
      AdobeCount.getInstance().trackShare();
      ((MDPresenter) getPresenter()).share(matchId, wxApi, tencent);
    } else if (view == mSeasonScore) {
      if (currentInfo == null) {
        return;
      }
      // The value of playoffDesc is only checked for mSeasonScore's clickability in showHeadInfo,
      // so this assumes the view is clicked only after a note has been shown.
      WebActivity.start(mContext, currentInfo.playoffDesc.url,
          getString(R.string.title_playoffs), getString(R.string.title_match),
          "from_others", false, false, false);
    } else if (view == mShake) {
      // Shaking needs a login; once the login succeeds, sendLoginCallBack replays this click.
      LoginManager.getInstance(mContext)
          .requireLogin(mContext,
              new Intent().putExtra("click_from", LoginOptions.SHAKE));
    } else if (view == mGuess) {
      // Opens the guess screen only for a logged-in user, passing both teams' ids, logos and names
      // plus the match id, and slides it in from the bottom.
      if(LoginManager.getInstance().requireLogin(mContext)){
        ExtraGuess extraGuess = new ExtraGuess();
        extraGuess.leftTeamId = currentInfo.leftId;
        extraGuess.rightTeamId = currentInfo.rightId;
        extraGuess.leftTeamLogo = currentInfo.simpleLeftBadge;
        extraGuess.rightTeamLogo = currentInfo.simpleRightBadge;
        extraGuess.leftTeamName = currentInfo.leftName;
        extraGuess.rightTeamName = currentInfo.rightName;
        extraGuess.mid = matchId;
        AdobeCount.getInstance().trackGuess(extraGuess.leftTeamName + "vs" + extraGuess.rightTeamName + matchId);
        GuessActivity.start(mContext, extraGuess);
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
      }
    } else if (view == btnLeftZW){
      if (!LoginManager.getInstance().requireLogin(getContext())) {
        return;
      }
      ((MDPresenter) getPresenter()).supportTeam(true);
    } else if (view == btnRightZW){
      if (!LoginManager.getInstance().requireLogin(getContext())) {
        return;
      }
      ((MDPresenter) getPresenter()).supportTeam(false);
    }
  }

  /**
   * The popup is built once and reused; each opening passes the current matchDate so it lists that
   * day's games.
   */
  private void showMatchPopup() {

    if (popupWindow == null) {
      // The drop-down loads the day's games through the match presenter it is written for; its
      // results come back through popupFeed.
      MatchDetailFPresenter popupPresenter = new MatchDetailFPresenter();
      popupPresenter.attachView(popupFeed);
      popupWindow = new MatchDetailPopupWindow(getContext(),
          mIvDropDown, popupPresenter);
    }
    popupWindow.setDate(matchDate);
    popupWindow.showOnAnchor(mToolbar, 2, 3);
  }

  /**
   * Set when the user picks another game in the drop-down; it forces the next updateTabs to
   * rebuild and makes showHeadInfo mark the new game in the popup.
   */
  private boolean pendingPopupRefresh;

  /**
   * Choosing the game already shown only closes the popup; otherwise the looper is stopped, the
   * match id and date switch, the tab titles are cleared, and the activity's MDLaunchPresenter
   * loads the new header.
   */
  @Subscribe
  public void onHeadPopItemClick(EventMdPopItemClick event) {
    popupWindow.dismiss();
    if (TextUtils.equals(matchId, event.info.mid)) {
      return;
    }
    EventBus.getDefault().post(new MatchLooperEvent(false, event.info.mid));
    matchId = event.info.mid;
    matchDate = event.info.header;
    tabNames.clear();
    pendingPopupRefresh = true;
    // The context is cast to MatchDetailActivity, so this fragment must be hosted by that
    // activity.
    if (mContext != null) {
      ((MDLaunchPresenter) ((MatchDetailActivity) mContext).presenter)
          .loadMatchHead(matchId);
    }
  }

  /**
   * The drop-down's rows are the match presenter's GameInfo rows (popupFeed); a failed list load
   * here only shows the drop-down's error state.
   */
  @Override
  public void showLoadError(Throwable throwable, List<MatchRes.MatchInfo> matchInfos,
      int itemsSize) {
    if (throwable != null && popupWindow != null) {
      popupWindow.setItems(throwable, null, itemsSize);
    }
  }

  /** Hands the drop-down's game list from its presenter to the popup; the rest is not used here. */
  private final MatchDetailFView popupFeed = new MatchDetailFView() {
    @Override
    public void updateHeadPop(Throwable e, List<? extends GameInfo> games, int homePoint) {
      if (popupWindow != null) {
        popupWindow.setItems(e, games == null ? null : new ArrayList<GameInfo>(games), homePoint);
      }
    }

    @Override
    public Context mContext() {
      return getContext();
    }

    @Override
    public void updateHeadView(GameInfoData gameInfoData) {
    }

    @Override
    public void autoRefresh(GameInfoData gameInfoData) {
    }

    @Override
    public void updateMatchHeadStartLooper(String gid) {
    }

    @Override
    public void showInnerProgress() {
    }

    @Override
    public void hideInnerProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }
  };

  @Override
  public Context getHostContext() {
    return getContext();
  }

  /**
   * The vote fields are stored before showResultBar runs, because the bar reads praised, status
   * and supportTeamId rather than its arguments.
   */
  @Override
  public void showMatchPlay(MatchPlayRes matchPlayRes) {
    praised = matchPlayRes.getPraised();
    supportTeamId = matchPlayRes.getSupportTeamId();
    status = matchPlayRes.getStatus();
    showResultBar(matchPlayRes.getLeftParticipate(),matchPlayRes.getRightParticipate(),matchPlayRes.getLeftId(),matchPlayRes.getRightId());
  }

  @Override
  public void showInnerProgress() {
    progressInner.setVisibility(View.VISIBLE);
  }

  @Override
  public void showEmptyState() {
    progressInner.setVisibility(View.GONE);
  }

  @Override
  public void showMessage(String message) {
    // The message is passed as the id of a looper start event.
    EventBus.getDefault().post(new MatchLooperEvent(true, message));
  }

  /**
   * The title comes from the toolbar text, the app check and deep link come from headInfo, and the
   * web fallbacks use a webUrl; without head info nothing opens.
   */
  private void openWatchLive() {
    String matchTeam = mTvToolBarMatchTeam.getText().toString();
    if (currentInfo == null) {
      return;
    }

    // If the target app is installed, the deep link is tried as a view intent first and then
    // parsed as an intent: URI; a URI that cannot be parsed is ignored, and if the parsed intent
    // finds no activity the web page opens instead.
    if (AppUtil.isAppInstalled(getContext(), headInfo.jumpApp)) {
      try {
        Intent i = IntentUtil.createViewIntent(headInfo.deepLink);
        mContext.startActivity(i);
      } catch (ActivityNotFoundException e) {
        try {
          Intent intent = Intent.parseUri(headInfo.deepLink, Intent.URI_INTENT_SCHEME);
          if (intent.resolveActivity(getContext().getPackageManager()) != null
              || AppUtil.isAppInstalled(getContext(), headInfo.jumpApp)) {
            getContext().startActivity(intent);
          }
        } catch (URISyntaxException e1) {
        } catch (ActivityNotFoundException e1) {
          WebActivity.start(getContext(), headInfo.webUrl, matchTeam, getString(R.string.title_back), "from_match_live", false, true, false);
        }
      }
    } else {
      // Without the target app the live page opens in the in-app web view.
      WebActivity.start(getContext(), currentInfo.webUrl, matchTeam, getString(R.string.title_back), "from_match_live", false, true, false);
    }
  }

  /**
   * Rotation enters landscape stats only while landscapeState is 1; leaving through the button
   * sets it to 2, and the next portrait reading sets it back to 1, so the user has to come back to
   * portrait before rotating again re-enters.
   */
  private void initScreenOrientation() {
    landscapeState = 1;
    screenUtils = MatchDetailCountScreenUtils.getInstance(getActivity().getApplicationContext());
    screenUtils.setOrientationChangedListener(new MatchDetailCountScreenUtils.OnOrientationChangedListener() {
      @Override
      public void onLandscape(boolean isReversedLandscape) {
        // Only a true isReversedLandscape with landscapeState 1 tries to enter the stats view and
        // then marks the helper as not portrait.
        if (isReversedLandscape) {
          if (landscapeState == 1) {
            tryEnterStatsLand();
            screenUtils.setPortrait(false);
          }
        }
      }

      @Override
      public void onPortrait(boolean isReversedPortrait) {
        if (!isReversedPortrait) {
          //竖屏幕被锁定
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          screenUtils.setPortrait(true);
          mFrameStatsLand.setVisibility(View.GONE);
          mAllLayout.setVisibility(View.VISIBLE);
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // A portrait reading re-arms rotation after a button exit by moving landscapeState from 2
        // back to 1.
        if (landscapeState == 2) {
          landscapeState = 1;
        }
      }
    });
  }

  private void initStatsLandViews() {
    // The radio buttons swap the two team tables, keeping one VISIBLE and the other INVISIBLE.
    mRadioGroupTopTeam.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_match_detail_count_land_team_One) {
          mTableLeft.setVisibility(View.VISIBLE);
          mTableRight.setVisibility(View.INVISIBLE);
        } else if (checkedId == R.id.rb_match_detail_count_land_team_Two) {
          mTableLeft.setVisibility(View.INVISIBLE);
          mTableRight.setVisibility(View.VISIBLE);
        }
      }
    });
    mBtChangeVertical.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The finished event with isWithBtn true reaches onEventMatchDetailStatsLandIsFinished,
        // which sets landscapeState to 2 so rotation does not reopen the stats at once.
        EventBus.getDefault().post(new EventMatchDetailStatsLandIsFinished(true, true));
        exitStatsLand();
      }
    });

  }

  /**
   * Enters landscape stats only when tabs exist and the current tab's title is 统计.
   */
  private void tryEnterStatsLand() {
    if (ListUtil.isEmpty(tabNames)) {
      return;
    }

    if (tabNames
        .get(mTablayout.getCurrentTab())
        .equals("统计")) {
      enterStatsLand();
    }
  }

  /**
   * The egg popup is hidden before the screen turns, and the window goes fullscreen landscape
   * before the tables are shown and bound.
   */
  private void enterStatsLand() {

    //横屏
    hideEggPopup();
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    getActivity()
        .getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    showStatsLandLayout();
    bindStatsLandTables();
  }

  private void showStatsLandLayout() {
    //横屏主视图
    mAllLayout.setVisibility(View.GONE);
    mFrameStatsLand.setVisibility(View.VISIBLE);
    mTopContainer.setVisibility(View.VISIBLE);
    // The left table starts as the shown one, to go with the first team's radio button.
    mTableLeft.setVisibility(View.VISIBLE);
    mTableRight.setVisibility(View.INVISIBLE);
    mTableHeader.setVisibility(View.VISIBLE);
  }

  /**
   * If either team is missing from Prefs, the layout stays open with the adapters it already had;
   * the header table gets a Team holding only the left team's head row.
   */
  private void bindStatsLandTables() {
    Context context = getContext();

    loadLandTeams();
    if (landLeftTeam == null || landRightTeam == null) {
      return;
    }
    mTableLeft.setAdapter(new StatsLandTableAdapter(context, landLeftTeam));
    mTableRight.setAdapter(new StatsLandTableAdapter(context, landRightTeam));
    MDCountBean.Team headTeam = new MDCountBean.Team();
    headTeam.setHead(landLeftTeam.getHead());
    mTableHeader.setAdapter(new StatsLandTableAdapter(context, headTeam));
    mRbTeamOne.setText(landLeftTeam.getSubText());
    mRbTeamTwo.setText(landRightTeam.getSubText());
  }

  /**
   * Portrait is requested before restoreEggPopup, because that method only re-shows the popup when
   * the requested orientation is portrait.
   */
  private void exitStatsLand() {
    mFrameStatsLand.setVisibility(View.GONE);
    mAllLayout.setVisibility(View.VISIBLE);
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    restoreEggPopup();
  }

  /**
   * Both teams are stored only when both keys load, so the pair never mixes a new team with an old
   * one.
   */
  private void loadLandTeams() {

    if (loadTeamFromPrefs("landCountLeftTeamBean") == null
        || loadTeamFromPrefs("landCountRightTeamBean") == null) {
      return;
    }

    landLeftTeam = loadTeamFromPrefs("landCountLeftTeamBean");
    landRightTeam = loadTeamFromPrefs("landCountRightTeamBean");
  }

  /**
   * Any IOException or ClassNotFoundException while reading the stored object is printed and gives
   * null, which the callers treat as missing.
   */
  private MDCountBean.Team loadTeamFromPrefs(String object) {
    MDCountBean.Team team = null;

    try {
      team = Prefs.getObject(getContext(), object, MDCountBean.Team.class);
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return team;
  }

  /**
   * Enters landscape stats without tryEnterStatsLand's tab check.
   */
  @Subscribe
  public void onEventDetailStatsScreenToLand(EventDetailCountScreenToLand msg) {

    enterStatsLand();
  }

  /**
   * A button exit sets landscapeState to 2, which blocks rotation until a portrait reading; any
   * other finish sets it to 1 at once.
   */
  @Subscribe
  public void onEventMatchDetailStatsLandIsFinished(EventMatchDetailStatsLandIsFinished msg) {

    Log.e("tag", "EventMatchDetailStatsLandIsFinished");
    boolean isFinished = msg.isFinished;
    boolean isWithBtn = msg.isWithBtn;
    if (isWithBtn) {
      landscapeState = 2;
    } else {
      landscapeState = 1;
    }
  }

  /**
   * Position 1 patches the left table and 2 the right, and other positions are ignored; a table
   * has no adapter until landscape stats have been bound once, and then nothing happens.
   */
  public void updateStatsTable(MDCountBean.Team team, int position) {
    if (team == null) {
      return;
    }
    if (position == 1) {
      StatsLandTableAdapter adapter = (StatsLandTableAdapter) mTableLeft.getAdapter();
      if (adapter != null) {
        adapter.setTeam(team);
        adapter.notifyDataSetChanged();
      }
    } else if (position == 2) {
      StatsLandTableAdapter adapter = (StatsLandTableAdapter) mTableRight.getAdapter();
      if (adapter != null) {
        adapter.setTeam(team);
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Passes activity results to Tencent.onActivityResultData with the share manager as listener,
   * but only when the presenter, the Tencent client and the share manager all exist.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (getPresenter() == null || tencent == null) {
      return;
    }

    if (((MDPresenter) getPresenter()).getShareManager() == null
        || tencent == null) {
      return;
    }

    Tencent.onActivityResultData(requestCode, resultCode, data,
        ((MDPresenter) getPresenter()).getShareManager());
  }

  /**
   * Does the same for results relayed over EventBus, only while this fragment is visible.
   */
  @Subscribe
  public void onEventActivityResult(EventActiviyResult event) {

    if (!super.isFragmentVisible) {
      return;
    }

    if (tencent == null) {
      return;
    }

    if (((MDPresenter) getPresenter()).getShareManager() == null
        || tencent == null) {
      return;
    }

    Tencent.onActivityResultData(event.getRequestCode().intValue(),
        event.getResultCode().intValue(),
        event.getData(),
        ((MDPresenter) getPresenter()).getShareManager());
  }

  @Override
  protected String getPageName() {
    return "subGame";
  }

  private String tabName;

  /**
   * The presenter turns matchPeriod into a code first: "1" gives ingamePV, "0" gives pregamePV,
   * and "2", any other code or an empty period gives postgamePV.
   */
  @Override
  protected String getPageId() {
    if (StrUtil.isEmpty(matchPeriod)) {
      return "postgamePV";
    }

    String period = ((MDPresenter) getPresenter()).toPeriodCode(matchPeriod);
    switch (period) {
      case "2":
        return "postgamePV";
      case "1":
        return "ingamePV";
      case "0":
        return "pregamePV";
      default:
        return "postgamePV";
    }
  }

  /**
   * The popup is built from the first found egg's data and reused for later events; if the page is
   * not active the method returns before starting EggService.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEggFound(EventEgg eggResponse) {

    if (eggResponse == null) {
      return;
    }

    if (eggResponse.isFound) {
      int padding = DensityUtil.dip2px(mContext, 20);
      if (eggPopup == null) {
        eggPopup = new EggPopup(mContext, eggResponse.data);
      }
      eggPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      if (!isPageActive) {
        return;
      }
      if (eggPopup != null && mFrameLayout != null) {
        // The popup is anchored to mFrameLayout with offsets of -20dp and -60dp.
        eggPopup.showOnAnchor(mFrameLayout,
            4,
            4,
            -padding,
            -padding * 3);
      }
    }
    EggService.start(mContext);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveEggDataOnUserLogin(EventEggChange eggChange) {

    if (eggChange == null) {
      return;
    }

    // A response with no data and no change only clears the pending refresh, which lets
    // onEggSecondClick act again.
    if (eggChange.data == null && !eggChange.isChange) {
      EggFinder.pendingRefresh = false;
      return;
    }

    boolean isShowing = eggPopup != null && eggPopup.isShowing();
    // When the egg has changed while its popup shows, any limit message is toasted, the update
    // service gets the new data and the popup closes; when it has not changed, the paused GIF
    // resumes.
    if (isShowing && eggChange.isChange) {
      if (eggChange != null && eggChange.data != null
          && eggChange.data.lowerRight != null &&
          !TextUtils.isEmpty(eggChange.data.lowerRight.limitDesc)) {
        ToastUtils.showToast(eggChange.data.lowerRight.limitDesc);
      }
      EggUpdateService.startEggUpdate(getContext(), eggChange.data);
      eggPopup.dismiss();
    } else if (eggPopup != null && eggPopup.isShowing() && !eggChange.isChange) {
      eggPopup.resumeGif();
    }
  }

  /**
   * Taps are ignored while a refresh is pending; otherwise a visible popup checks for a change
   * once the user is logged in.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEggSecondClick(EventEggClick2 eggClick) {
    if (EggFinder.pendingRefresh) {
      return;
    }
    if (eggPopup != null && eggPopup.isShowing() && eggFinder != null) {
      if (LoginManager.getInstance(mContext).requireLogin(mContext)) {
        eggFinder.checkEggChange();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEggControllerDispatch(EventEggController eggControllerEvent) {

    if (eggControllerEvent == null) {
      return;
    }

    if (eggControllerEvent.shouldShowEgg) {
      restoreEggPopup();
    } else {
      hideEggPopup();
    }
  }

  @Override
  @Subscribe
  public void onEvent(String event) {
    if (TextUtils.equals(event, "EVENT_TURNONSCREEN")) {
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else if (TextUtils.equals(event, "EVENT_TURNOFFSCREEN")) {
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else if (TextUtils.equals(event, "VIDEOPORTRAIT")) {
      EventBus.getDefault().post(new MatchLooperEvent(true, matchId));
      restoreEggPopup();
    } else if (TextUtils.equals(event, "VIDEOLANDSCAPE")) {
      EventBus.getDefault().post(new MatchLooperEvent(false, ""));
      hideEggPopup();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    mChatKeyboard.hideKeyboard();
  }

  /**
   * Only a popup that is actually showing is marked pending, so restoreEggPopup does not show one
   * the user never saw.
   */
  private void hideEggPopup() {
    if (eggPopup != null && eggPopup.isShowing()) {
      eggPopup.dismiss();
      eggPopupPending = true;
    }
  }

  /**
   * Re-shows the popup 500ms later, only when it is pending and the activity requests portrait.
   */
  private void restoreEggPopup() {
    if (eggPopup != null && eggPopupPending
        && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      if (mFrameLayout == null) {
        return;
      }
      mFlowLayout.postDelayed(() -> showEggPopup(), 500);
    }
  }

  /**
   * If the page is not active it returns without clearing eggPopupPending, so a later restore can
   * still show the popup.
   */
  private void showEggPopup() {
    if (!isPageActive) {
      return;
    }
    int padding = DensityUtil.dip2px(mContext, 20);
    if (eggPopup != null && mFrameLayout != null) {
      eggPopup.showOnAnchor(mFrameLayout,
          4,
          4,
          -padding,
          -padding * 3);
    }
    eggPopupPending = false;
  }

  /**
   * Entering multi-window mode gives the player focus and resumes it if it can; leaving it pauses
   * the player in the background.
   */
  @Override
  public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    super.onMultiWindowModeChanged(isInMultiWindowMode);
    mFlowMedia.setFocus(isInMultiWindowMode);
    if (isInMultiWindowMode) {
      mFlowMedia.checkCanResume();
    } else {
      mFlowMedia.backGroundPause();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void sendLoginCallBack(LoginCallBack call) {
    // After a login started by sending a chat message or by shaking, the original click is
    // performed again.
    if (call.clickFrom == LoginOptions.SENDMSG) {
      mChatKeyboard.getBtnSend()
          .performClick();
    } else if (call.clickFrom == LoginOptions.SHAKE) {
      mShake.performClick();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Stops the score looper in landscape and restarts it for matchId in portrait.
    if (VideoPlayUtils.isLandscape(Utils.getApp())) {
      EventBus.getDefault().post(new MatchLooperEvent(false, ""));
    } else {
      EventBus.getDefault().post(new MatchLooperEvent(true, matchId));
    }
  }

  /**
   * A login change reloads the match-play data, so the vote bar picks up the new user's state.
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginStateChange(EventLoginState event) {
    ((MDPresenter) getPresenter()).loadMatchPlay(headInfo);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventPullWx(EventPullMatchWx event) {
    ((MDPresenter) getPresenter()).launchMiniProgram(wxApi);
  }

  /**
   * While CommentActionPop.dismissGuard is set, focus changes are ignored; otherwise focus resumes
   * the player if it can and losing focus pauses it in the background.
   */
  public void setMediaFocus(boolean focus) {
    if (CommentActionPop.dismissGuard) {
      return;
    }
    if (mFlowMedia == null) {
      return;
    }
    mFlowMedia.setFocus(focus);
    if (focus) {
      mFlowMedia.checkCanResume();
    } else {
      mFlowMedia.backGroundPause();
    }
  }

  @Override
  public void beforeSupportTeam() {
  }
}
