/*
 * Shows one video article with a cover image, a FlowMedia2 player and a VDNewFragment holding the
 * rest of the page. initViews reads the launch extras, or the query parameters of an nbaappchina
 * deep link, and builds the fragment from them. onPostCreate starts the passed vid at once when
 * there is one, then asks VDetailPresenter for the article, whose reply arrives in showItem and
 * replaces the player's single item. First-look mode, switched by setFirstLook, keeps playback
 * behind FirstLookCoverView while its cover shows. EventBus subscribers show, hide, resume or
 * refresh an egg popup as keyboard, focus, login and player state change.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.function.flowmedia.model.BaseVideoItem;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventActiviyResult;
import com.tencent.nbagametime.model.event.EventEgg;
import com.tencent.nbagametime.model.event.EventEggChange;
import com.tencent.nbagametime.model.event.EventEggClick2;
import com.tencent.nbagametime.model.event.EventEggController;
import com.tencent.nbagametime.model.event.EventLoginState;
import com.tencent.nbagametime.model.event.EventSetTitle;
import com.tencent.nbagametime.model.event.EventVideoDetailFinish;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.service.EggService;
import com.tencent.nbagametime.service.EggUpdateService;
import com.tencent.nbagametime.ui.latest.LatestFragment;
import com.tencent.nbagametime.ui.latest.detail.EggFinder;
import com.tencent.nbagametime.ui.widget.CommentActionPop;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;
import com.tencent.nbagametime.ui.widget.EggPopup;
import com.tencent.nbagametime.utils.ThemeUtils;
import com.tencent.tauth.Tencent;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Video detail screen. It holds the cover image, the FlowMedia2 player and a VDNewFragment in the
 * container, and receives the loaded item from VDetailPresenter through VDetailView.
 */
public class VDetailActivity extends BaseActivity implements VDetailView {

    /**
     * Item list handed to mFlowMedia.setData; onPostCreate puts the vid item in it and showItem
     * clears it and puts the loaded item in its place, so it holds one item after either step.
     */
    private Items items;

    /**
     * Cover URL, first from the key_space_url extra, later replaced by the loaded item's imgurl in
     * showItem.
     */
    private String spaceUrl;

    /**
     * Read from the extras, but a deep link with the nbaappchina scheme overrides it; passed to
     * the fragment and to ShareManager.
     */
    private String column;

    private String articleId;

    /**
     * When non-empty, onPostCreate starts playback from it before the detail request returns.
     */
    private String vid;

    /**
     * Start offset handed to the fragment; 0 when the extra is absent.
     */
    private long skipTime;

    public boolean goToComment;

    /**
     * String resource for the back label, or -1 when the launcher gave none.
     */
    public int backTextRes;

    private IWXAPI wxApi;

    private Tencent tencent;

    private ShareManager shareManager;

    /**
     * Created on the first found-egg event and reused for every later one.
     */
    private EggPopup eggPopup;

    private EggFinder eggFinder;

    @BindView(R.id.sketch_view)
    NBAImageView mImageView;

    @BindView(R.id.video_play)
    ImageView mVideoPlay;

    @BindView(R.id.flow_media)
    FlowMedia2 mFlowMedia;

    @BindView(R.id.tv_back)
    public TextView mTvBack;

    @BindView(R.id.title)
    public TextView mTvTitle;

    @BindView(R.id.action_back)
    ImageView mBack;

    @BindView(R.id.iv_share)
    public ImageView mIvShare;

    @BindView(R.id.layout_key_board)
    public CommentKeyboard mKeyboard;

    @BindView(R.id.container)
    FrameLayout mContainer;

    @BindView(R.id.titles)
    View titles;

    @BindView(R.id.root_layout)
    public RelativeLayout rootLayout;

    @BindView(R.id.login_cover)
    FirstLookCoverView firstLookCover;

    VDNewFragment videoFragment;

    /**
     * Set when pauseEgg hides a visible popup; resumeEgg shows it again only while this is set,
     * and showEggPopup clears it.
     */
    private boolean eggPending;

    private String activityId;

    private String fromSource;

    private boolean isStudy;

    private boolean isStudySecond;

    /**
     * Stays false until setFirstLook turns it on; while false the cover never blocks playback.
     */
    private boolean isFirstLook = false;

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Short form: no jump to comments, no vid, zero counts and offset, page 1, not study mode.
     */
    public static void start(Context context,
                             String column,
                             String articleId, int backTxt) {
        start(context, column, articleId,false, "", 0, backTxt, 0, 0, 1, false, "", false, false);
    }

    /**
     * Packs each argument into an extra whose key initViews reads back, so any renamed key must be
     * renamed in both places.
     */
    public static void start(Context context,
                             String column,
                             String articleId,
                             boolean goToComment,
                             String vid,
                             long skipTime,
                             int backtxt,
                             long favNum,
                             long commentNum,
                             int page,
                             boolean hasFav,
                             String spaceUrl,
                             boolean isStudy,
                             boolean isStudySecond) {
        Intent intent = new Intent(context, VDetailActivity.class);
        intent.putExtra("column", column);
        intent.putExtra("articleId", articleId);
        intent.putExtra("ld_go_gomment", goToComment);
        intent.putExtra("ld_vid", vid);
        intent.putExtra("ld_skiptime", skipTime);
        intent.putExtra("backtxt", backtxt);
        intent.putExtra("ld_fav", favNum);
        intent.putExtra("ld_comment", commentNum);
        intent.putExtra("ld_page", page);
        intent.putExtra("ld_has_fav", hasFav);
        intent.putExtra("key_space_url", spaceUrl);
        intent.putExtra("ld_isstudy", isStudy);
        intent.putExtra("ld_isstudy_second", isStudySecond);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        setStatusBarColor(ColorUtil.getColor(this, R.color.related_bg_color));
        // Must run before loadImage below, because initViews is what sets spaceUrl from the
        // extras.
        initViews();
        applyTheme();
        // Starts flush with the top; study mode later moves the player down 44dp so it clears the
        // title bar that setupTitleBar shows.
        mFlowMedia.setMargin(0, 0, 0, 0);
        titles.setBackgroundColor(ColorUtil.getColor(this, R.color.colorBlack));
        mTvTitle.setTextColor(ColorUtil.getColor(this, R.color.white));
        adjustImageSize();
        mImageView.loadImage(spaceUrl);
        items = new Items();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // With a vid in hand, playback starts from a one-item list without waiting for the
        // network.
        if (!TextUtils.isEmpty(vid)) {
            BaseVideoItem newsItem = new BaseVideoItem();
            newsItem.vid = vid;
            newsItem.imgurl = spaceUrl;
            items.add(newsItem);
            mFlowMedia.setData(items);
            Runnable runnable = () -> playVideo();
            // Study mode shifts the player below the title bar and waits 800 ms before playing.
            if(isStudy){
                mFlowMedia.setMargin(0, DensityUtil.dp2px(44), 0, 0);
                mFlowMedia.postDelayed(runnable, 800);
            }else {
                // In first-look mode playback is only posted when the cover is not showing.
                if(!isFirstLook || (isFirstLook && !firstLookCover.getShowCover()))
                    mFlowMedia.post(runnable);
            }
        }
        ((VDetailPresenter) getPresenter()).loadVideo("videos", articleId);
    }

    private void playVideo(){
        // The runnable may run after a delay, so the player is checked before playing position 0
        // anchored on the cover view.
        if(mFlowMedia != null)
            mFlowMedia.onVideoItemClick(mImageView, 0, false);
    }

    private void applyTheme() {
        ThemeUtils.setPrimaryBackground(titles);
    }

    private void initViews() {
        mKeyboard.setKeybordColor(Color.parseColor("#2A2929"));
        mKeyboard.setEditTextBackground(R.drawable.bg_gray_match_talk_edit);
        mKeyboard.setLongEditText(true);
        mKeyboard.setEditTextColor(ColorUtil.getColor(this, R.color.related_text_color));
        // Any exception in the setup is only printed, leaving the fields after the failing step
        // unset; a failure before the fragment is built leaves videoFragment null.
        try {
            handlePushIntent();
            mIvShare.setImageResource(R.drawable.navbar_ic_share);
            setOnClickListeners(mTvBack, mIvShare, mBack, mImageView);
            column = getIntent().getStringExtra("column");
            isStudy = getIntent().getBooleanExtra("ld_isstudy", false);
            isStudySecond = getIntent().getBooleanExtra("ld_isstudy_second", false);
            setupTitleBar();
            articleId = getIntent().getStringExtra("articleId");
            // A deep link overrides column and articleId and is the only source of activityId and
            // fromSource.
            if (TextUtils.equals(getIntent().getScheme(), "nbaappchina")) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    column = uri.getQueryParameter("mColumn");
                    articleId = uri.getQueryParameter("articleId");
                    activityId = uri.getQueryParameter("activitedID");
                    fromSource = uri.getQueryParameter("from");
                }
            }
            goToComment = getIntent().getBooleanExtra("ld_go_gomment", false);
            vid = getIntent().getStringExtra("ld_vid");
            skipTime = getIntent().getLongExtra("ld_skiptime", 0);
            boolean hasFav = getIntent().getBooleanExtra("ld_has_fav", false);
            spaceUrl = getIntent().getStringExtra("key_space_url");
            mKeyboard.setHasFav(hasFav);
            backTextRes = getIntent().getIntExtra("backtxt", -1);
            // For the latest tab the label is the current tab description, unless it is longer
            // than two characters, in which case the generic back text is used; a three-character
            // description gives title_back.
            if (backTextRes == R.string.footer_tab_latest) {
                String tabDesc = LatestFragment.currentTabDesc;
                mTvBack.setText(tabDesc.length() > 2 ? getString(R.string.title_back) : tabDesc);
            } else {
                // Any other label falls back to title_back when it is missing (-1) or longer than
                // two characters.
                if (backTextRes == -1 || getString(backTextRes).length() > 2) {
                    backTextRes = R.string.title_back;
                }
                mTvBack.setText(backTextRes);
            }
            mTvBack.setText("");
            long fav = getIntent().getLongExtra("ld_fav", 0);
            long comment = getIntent().getLongExtra("ld_comment", 0);
            mKeyboard.setOldFavAndCommentNum(fav, comment);
            int page = getIntent().getIntExtra("ld_page", 1);
            FragmentManager fm = getSupportFragmentManager();
            // Built only after articleId, vid and the study flags are parsed, with the cover state
            // as it is at this moment.
            videoFragment = VDNewFragment.newInstance(column, articleId, vid, skipTime, page, "", isStudy, isStudySecond, firstLookCover.getShowCover(), activityId, fromSource);
            videoFragment.setCommentKeyboard(mKeyboard);
            videoFragment.setKeyboardOpen(goToComment);
            // replace leaves this fragment as the container's only content.
            fm.beginTransaction().replace(R.id.container, videoFragment).commit();
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            wxApi.registerApp("YOUR_WX_APP_ID");
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupTitleBar() {
        // Study mode shows the title bar and hides the floating back arrow; otherwise the reverse.
        if(isStudy) {
            mBack.setVisibility(View.GONE);
            titles.setVisibility(View.VISIBLE);
            mTvTitle.setText("");
        } else {
            mBack.setVisibility(View.VISIBLE);
            titles.setVisibility(View.GONE);
        }
    }

    private void handlePushIntent() {
        Intent intent = getIntent();
        // Opens from a push are reported to analytics with the article and push ids.
        if (intent.getBooleanExtra("frompush", false)) {
            String mArticleId = intent.getStringExtra("articleId");
            String pushId = intent.getStringExtra("push_id");
            AdobeCount.sharedInstance()
                    .trackOtherAction(mArticleId, "", pushId);
        }
    }

    @Override
    protected void onViewClick(View mView) {
        super.onViewClick(mView);
        // Every click first hides the comment keyboard input.
        setKeyboardShown(false);
        if (mView == mTvBack) {
            onBackPressed();
        } else if (mView == mIvShare) {
            AdobeCount.sharedInstance().trackOtherBack();
            share();
        } else if (mView == mBack) {
            onBackPressed();
        } else if (mView == mImageView) {
            // In first-look mode a cover tap toggles the cover, and playback resumes only when the
            // toggle leaves it hidden.
            if(isFirstLook) {
                firstLookCover.updateVisibility();
                if(firstLookCover.getShowCover()) {
                    mVideoPlay.setVisibility(View.GONE);
                } else {
                    mVideoPlay.setVisibility(View.VISIBLE);
                    // Resumes at the player's current position rather than position 0.
                    mFlowMedia.onVideoItemClick(mImageView, mFlowMedia.getMCurrentPosition(), false);
                }

            } else {
                mFlowMedia.onVideoItemClick(mImageView, mFlowMedia.getMCurrentPosition(), false);
            }

        }

    }

    public void setKeyboardShown(boolean shown){
        if(mKeyboard != null)
            mKeyboard.hideInput(shown);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (eggFinder != null) {
            // The flag is raised before the check; while it is set onEggSecondClick does nothing,
            // and receiveEggDataOnUserLogin lowers it when a reply has no data and no change.
            EggFinder.pendingRefresh = true;
            eggFinder.checkEggChange();
        }
    }

    public void bindLatestItem(LItem lItem) {
        // Only acts in first-look mode; the cover is requested when isPlay is exactly "0", and the
        // start time is reformatted to yyyy-MM-dd for the cover.
        if(isFirstLook) {
            boolean showCover = firstLookCover.setShowCoverAndUpdate(TextUtils.equals("0", lItem.isPlay));
            if(showCover) {
                mVideoPlay.setVisibility(View.GONE);
            }
            mImageView.loadImage(lItem.imgurl);
            videoFragment.setCoverMode(showCover);
            firstLookCover.setFirstLookData(TimeUtil.convertDateFormat(lItem.startTime, TimeUtil.DEFAULT_PATTERN, "yyyy-MM-dd"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The share dialog and soft keyboard are closed whenever the screen leaves the foreground.
        if (null != shareManager) {
            shareManager.dismissShareDialog();
        }
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
    }

    private void share() {
        // Created on the first share with the current column and articleId and the QQ and WeChat
        // clients from initViews, then reused.
        if (shareManager == null) {
            shareManager = new ShareManager(this, wxApi, tencent, column, articleId);
        }
        shareManager.showShareDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is rebroadcast on EventBus for other listeners; the QQ callback is forwarded
        // only once a share manager exists to receive it.
        EventBus.getDefault().post(new EventActiviyResult(requestCode, resultCode, data));
        if (tencent != null && shareManager != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareManager);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggFound(EventEgg event) {
        if (event == null) {
            return;
        }
        boolean isFound = event.isFound;
        // Only a found egg shows the popup, and only with window focus and the keyboard down; the
        // offsets are three times 20dp, i.e. 60dp up and left of the anchor corner.
        if (isFound) {
            int widthPixels = DensityUtil.dip2px(activity, 20);
            if (eggPopup == null) {
                // Built with the first event's data; later events reuse this popup with that data.
                eggPopup = new EggPopup(activity, event.data);
            }
            if (!hasWindowFocus) {
                return;
            }
            if (rootLayout != null && !mKeyboard.isSoftKeyboardPop()) {
                eggPopup.showOnAnchor(rootLayout, 4, 4, -widthPixels * 3, -widthPixels * 3);
            }
        }
        // Started for every non-null event, except a found egg without window focus, which returns
        // above first.
        EggService.start(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEggDataOnUserLogin(EventEggChange event) {
        if (event == null) {
            return;
        }
        // A reply with no data and no change ends the pending refresh and nothing else.
        if (event.data == null && !event.isChange) {
            EggFinder.pendingRefresh = false;
            return;
        }

        // A visible popup with changed data shows the limit text if any, starts the update service
        // and closes; a visible popup without change resumes its animation; a hidden popup is left
        // alone.
        if (eggPopup != null && eggPopup.isShowing() && event.isChange) {
            if (event != null && event.data != null && event.data.lowerRight != null &&
                    !TextUtils.isEmpty(event.data.lowerRight.limitDesc)) {
                ToastUtils.showShort(event.data.lowerRight.limitDesc);
            }
            EggUpdateService.startEggUpdate(this, event.data);
            eggPopup.dismiss();
        } else if (eggPopup != null && eggPopup.isShowing() && !event.isChange) {
            eggPopup.resumeGif();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggSecondClick(EventEggClick2 eve) {
        // Re-checks only when no refresh is pending, the popup is visible, a finder exists and
        // requireLogin returns true.
        if (!EggFinder.pendingRefresh && eggPopup != null && eggPopup.isShowing() &&
                eggFinder != null && LoginManager.getInstance(activity).requireLogin(activity)) {
            eggFinder.checkEggChange();
        }
    }

    @Subscribe
    public void onEventString(String event) {
        if (TextUtils.equals(event, "VIDEOLANDSCAPE")) {
            resumeEgg();
        } else if (TextUtils.equals(event, "VIDEOLANDSCAPE")) {
            pauseEgg();
        }
        // Every string event is also passed on to the base class handler.
        super.onEvent(event);
    }

        @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggControllerDispatch(EventEggController controller) {
        if (controller == null) {
            return;
        }
        if (controller.shouldShowEgg) {
            resumeEgg();
        } else {
            pauseEgg();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(EventLoginState state) {
        if(state == null){
            return;
        }
        // A login change can change whether the first-look cover shows, so the cover is recomputed
        // and the fragment told the new mode.
        if(isFirstLook) {
            firstLookCover.updateVisibility();
            if(videoFragment != null) {
                videoFragment.setCoverMode(firstLookCover.getShowCover());
            }

        }
    }

    private void pauseEgg() {
        if (eggPopup != null && eggPopup.isShowing()) {
            eggPopup.dismiss();
            eggPending = true;
        }
    }

    private void resumeEgg() {
        // Reshows only a popup that pauseEgg hid, and only while the soft keyboard is down, after
        // 300 ms.
        if (eggPopup != null && eggPending && !mKeyboard.isSoftKeyboardPop()) {
            mKeyboard.postDelayed(() -> showEggPopup(), 300);
        }
    }

    private void showEggPopup() {
        int widthPixels = DensityUtil.dip2px(activity, 20);

        // Uses the same anchor and 60dp offsets as onEggFound; the pending flag is cleared even
        // when no anchor exists.
        if (rootLayout != null) {
            eggPopup.showOnAnchor(rootLayout, 4, 4, -widthPixels * 3, -widthPixels * 3);
        }
        eggPending = false;

    }

    /**
     * createPresenter returns this, and onPostCreate casts getPresenter back to VDetailPresenter.
     */
    protected VDetailPresenter newPresenter() {
        return new VDetailPresenter();
    }

    @Override
    public boolean isSwipeEnabled() {
        // Swiping away is blocked only when the requested orientation is exactly
        // SCREEN_ORIENTATION_LANDSCAPE.
        return getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showItem(LItem item) {
        // Called with the presenter's reply; the cover is resized and reloaded from the loaded
        // item first.
        adjustImageSize();
        spaceUrl = item.imgurl;
        mImageView.loadImage(item.imgurl);
        items.clear();
        items.add(item);

        // While the first-look cover shows, the item is kept but not handed to the player, so
        // nothing plays.
        if(isFirstLook && firstLookCover.getShowCover())
            return;
        mFlowMedia.setData(items);
        // Otherwise the player gets the new item and starts position 0 after 300 ms.
        mFlowMedia.postDelayed(() -> playDelayed(), 300);

    }

    private void playDelayed(){
        if(mFlowMedia != null)
            mFlowMedia.onVideoItemClick(mImageView, 0, false);
    }

    public void setFirstLook(boolean updated) {
        isFirstLook = updated;
        if(isFirstLook && firstLookCover.getShowCover())
            mVideoPlay.setVisibility(View.GONE);
        // With first-look off the cover is told to ignore its show state.
        firstLookCover.setIgnoreShowCover(!updated);
    }


    @Override
    protected void onDestroy() {
        // The player is stopped before the base class tears the activity down.
        if (mFlowMedia != null) {
            mFlowMedia.stopMedia();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // While CommentActionPop.dismissGuard is set, focus changes are not passed to the player
        // at all.
        if (CommentActionPop.dismissGuard) {
            return;
        }
        mFlowMedia.setFocus(hasFocus);
        // Gaining focus lets the player resume if it can; losing it pauses playback in the
        // background.
        if (hasFocus) {
            mFlowMedia.checkCanResume();
        } else {
            mFlowMedia.backGroundPause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(VideoPlayUtils.isFullScreen(Utils.getContext())){
            // Fullscreen hides the back arrow and normal size brings it back; study mode leaves it
            // alone because setupTitleBar hid it.
            if(!isStudy)
                mBack.setVisibility(View.GONE);
        }else{
            if(!isStudy)
                mBack.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishDetailVideo(EventVideoDetailFinish eventVideoDetailFinish) {
        // Only an instance that has window focus goes back on this event.
        if(hasWindowFocus){
            onBackPressed();
        }
    }

    private void adjustImageSize() {
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        int width = ScreenUtil.getScreenWidth(this);
        // keep the cover at a fixed 1920:990 aspect ratio
        double ratio = (1920.0 / 990.0);
        // E.g. a 1080 px wide screen gives 1080 × 990 / 1920 = 556.875, truncated to a 556 px
        // cover height.
        layoutParams.height = (int) (width / ratio);
        layoutParams.width = width;
        mImageView.setLayoutParams(layoutParams);
        mImageView.setOptions(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back in fullscreen leaves fullscreen and is consumed; back while the soft keyboard
            // is up is also consumed; otherwise the default handling runs.
            if (VideoPlayUtils.isFullScreen(Utils.getContext())) {
                mFlowMedia.getMediaController().clickExitFull();
                return true;
            }else if(mKeyboard != null && mKeyboard.isSoftKeyboardPop())
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The status bar goes back to the primary color before the activity finishes.
        setStatusBarColor(ColorUtil.getColor(this, R.color.colorPrimary));
        super.finish();
    }

    /**
     * Uses the default posting thread mode, so the title is set on whichever thread posts the
     * event.
     */
    @Subscribe
    public void onEventSetTitle(EventSetTitle eventSetTitle) {
        mTvTitle.setText(eventSetTitle.title);
    }
}
