/*
 * Hosts the article detail screen. Static start helpers pack intent extras, and onCreate reads
 * them (or a nbaappchina scheme URI) and passes them to an LDFragment placed in content_frame. The
 * activity keeps the title bar, comment keyboard, share dialog and video player. Main-thread
 * EventBus subscribers run the egg popup: EventEgg builds and shows it, EventEggController hides
 * or re-shows it, and eggPending marks a popup hidden so it can come back. Public methods such as
 * showEggFinder, setReplyTarget and setInputHint let other code configure the keyboard.
 */
package com.tencent.nbagametime.ui.latest.detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.event.EventChangeSize;
import com.tencent.nbagametime.model.event.EventEgg;
import com.tencent.nbagametime.model.event.EventEggChange;
import com.tencent.nbagametime.model.event.EventEggClick2;
import com.tencent.nbagametime.model.event.EventEggController;
import com.tencent.nbagametime.model.event.EventShowHalf;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.service.EggService;
import com.tencent.nbagametime.service.EggUpdateService;
import com.tencent.nbagametime.ui.latest.LatestFragment;
import com.tencent.nbagametime.ui.widget.CommentActionPop;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;
import com.tencent.nbagametime.ui.widget.EggPopup;
import com.tencent.nbagametime.utils.ThemeUtils;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class LDetailActivity extends BaseActivity {

    @BindView(R.id.root_layout)
    public RelativeLayout rootLayout;
    @BindView(R.id.comment_keyboard)
    public CommentKeyboard mKeyboard;

    @BindView(R.id.toptext) public TextView mTvTitle;
    @BindView(R.id.img_left) public TextView mTvBack;
    @BindView(R.id.img_right) public ImageView mIvShare;

    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.flow_media)
    FlowMedia2 mFlowMedia;
    @BindView(R.id.layout_half)
    FrameLayout layoutHalf;

    @BindView(R.id.titles)
    View titles;

    /**
     * Created on the first share, then reused; its dialog is dismissed in onPause and it receives
     * QQ results in onActivityResult.
     */
    private ShareManager shareManager;

    private String column;
    private String articleId;
    private String videoId;
    private long skipTime;
    /**
     * Read from the "ld_go_gomment" extra; the key must match the spelling used by the start
     * helpers.
     */
    public boolean goToComment;

    private IWXAPI wxApi;
    private Tencent tencent;

    /**
     * Created once, by the first showEggFinder call; onResume re-checks it and onDestroy cancels
     * its fetch.
     */
    private EggFinder eggFinder;
    private EggPopup eggPopup;
    private boolean eggPending; // 彩蛋被隐藏后，等待重新显示

    private TextSizeDialog textSizeDialog;

    /**
     * String resource id from the "backtxt" extra, or -1; initData replaces -1 and long labels
     * with title_back.
     */
    public int backTextRes;
    
    /**
     * 跳转到详情页
     */
    public static void start(Context context, String column, String articleId, int backTextRes,int needPop) {
        // Delegates with goToComment false, empty videoId, skipTime 0, fav and comment 0,
        // commentPage 1 and hasFav false.
        startWithVideo(context, column, articleId, false, "", 
                0L, backTextRes, 0,0,1,false,needPop);
    }

    /**
     * 跳转到详情页
     */
    public static void startWithFav(Context context, String column, String articleId, boolean goToComment,
                                    int backTextRes, long fav, long comment, int commentPage, boolean hasFav) {
        // Puts no ld_vid, ld_skiptime or ld_needpop, so initData reads null, 0 and 0 for them.
        Intent intent = new Intent(context, LDetailActivity.class);
        intent.putExtra("column",column);
        intent.putExtra("articleId",articleId);
        intent.putExtra("ld_go_gomment",goToComment);
        intent.putExtra("backtxt",backTextRes);
        intent.putExtra("ld_fav", fav);
        intent.putExtra("ld_comment", comment);
        intent.putExtra("ld_page", commentPage);
        intent.putExtra("ld_has_fav", hasFav);
        context.startActivity(intent);
    }

    /**
     * 跳转到详情页
     */
    public static void startWithVideo(Context context, String column, String articleId, boolean goToComment, String videoId,
                                      long skipTime, int backTextRes, long fav, long comment, int commentPage, boolean hasFav,int needPop) {
        // Keys here must match those read in initData; a mismatch silently yields the defaults
        // there.
        Intent intent = new Intent(context, LDetailActivity.class);
        intent.putExtra("column",column);
        intent.putExtra("articleId",articleId);
        intent.putExtra("ld_go_gomment",goToComment);
        intent.putExtra("ld_vid", videoId);
        intent.putExtra("ld_skiptime", skipTime);
        intent.putExtra("backtxt",backTextRes);
        intent.putExtra("ld_fav", fav);
        intent.putExtra("ld_comment", comment);
        intent.putExtra("ld_page", commentPage);
        intent.putExtra("ld_has_fav", hasFav);
        intent.putExtra("ld_needpop", needPop);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_detail);
        initData();
        setupTheme();
        mFlowMedia.setMargin(0, DensityUtil.dp2px(44), 0, DensityUtil.dp2px(49));
    }

    private void setupTheme() {
        ThemeUtils.setPrimaryBackground(titles);
    }

    private void initData() {
        // Any exception is printed and the remaining steps are skipped, which can leave the
        // fragment unplaced and wxApi and tencent null; onActivityResult checks tencent for that
        // reason.
        try {
            handlePushIntent();
            mTvTitle.setText(R.string.latest_detail_title);
            mIvShare.setImageResource(R.drawable.navbar_ic_share);
            setOnClickListeners(mTvBack,mIvShare);

            column = getIntent().getStringExtra("column");
            articleId = getIntent().getStringExtra("articleId");
            goToComment = getIntent().getBooleanExtra("ld_go_gomment",false);
            videoId = getIntent().getStringExtra("ld_vid");
            skipTime = getIntent().getLongExtra("ld_skiptime", 0);
            boolean hasFav = getIntent().getBooleanExtra("ld_has_fav", false);
            mKeyboard.setHasFav(hasFav);
            // A scheme launch overrides column and articleId with the mColumn and articleId query
            // parameters, only when the URI is present.
            if(TextUtils.equals(getIntent().getScheme(), "nbaappchina")){ // 从Scheme打开的详情页
                Uri uri = getIntent().getData();
                if(uri != null){
                    column = uri.getQueryParameter("mColumn");
                    articleId = uri.getQueryParameter("articleId");
                }
            }
            backTextRes = getIntent().getIntExtra("backtxt",-1);
            // Uses the latest tab's current description as the back label when it has at most two
            // characters; a four-character description falls back to title_back.
            if(backTextRes == R.string.footer_tab_latest){
                String tabDesc = LatestFragment.currentTabDesc;
                mTvBack.setText(tabDesc.length() > 2 ? getString(R.string.title_back) : tabDesc);
            }else{
                // Short-circuiting keeps getString from running on -1; any label longer than two
                // characters is also replaced by title_back.
                if(backTextRes == -1 || getString(backTextRes).length() > 2){
                    backTextRes = R.string.title_back;
                }
                mTvBack.setText(backTextRes);
            }
            long lastFav = getIntent().getLongExtra("ld_fav", 0),
            lastComment = getIntent().getLongExtra("ld_comment", 0);
            mKeyboard.setOldFavAndCommentNum(lastFav, lastComment);
            int commentPage = getIntent().getIntExtra("ld_page", 1);
            // The fragment gets the values after the scheme override; commentPage defaults to 1
            // and needpop to 0.
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, LDFragment.newInstance(column,articleId,videoId,skipTime,commentPage,getIntent().getIntExtra("ld_needpop",0)))
                .commit();

            // 初始化微信
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            // 初始化QQ
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a push open using the intent's own articleId extra, read before any scheme override.
     */
    private void handlePushIntent() {
        Intent intent = getIntent();
        boolean isFromPush = intent.getBooleanExtra("frompush", false);
        if (isFromPush) {
            String articleId = intent.getStringExtra("articleId");
            String pushId = intent.getStringExtra("push_id");
            AdobeCount.sharedInstance().trackPushOpen(articleId, "", pushId);
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Every click first passes false to the keyboard's hideInput, then handles back or share.
        setKeyboardEnabled(false);
        if(v == mTvBack){
            onBackPressed();
        }else if(v == mIvShare){
            AdobeCount.sharedInstance().trackOtherBack();
            share();
        }
    }

    public void setKeyboardEnabled(boolean enabled){
        if(mKeyboard != null) {
            // The flag is forwarded unchanged to hideInput.
            mKeyboard.hideInput(enabled);
        }
    }

    /**
     * Shows the share button and keyboard and stores the counts and tip each time, but the
     * EggFinder is built and its fetch started only on the first call.
     */
    public void showEggFinder(long lastFav, long lastComment, String tip) {
        if (mIvShare != null) {
            mIvShare.setVisibility(View.VISIBLE);
        }
        if(mKeyboard != null) {
            mKeyboard.setVisibility(View.VISIBLE);
            mKeyboard.setArticleData(lastFav, lastComment, tip);
        }
        if(eggFinder == null){
            eggFinder = new EggFinder(activity);
            eggFinder.fetchEgg();
        }
    }

    public void setReplyTarget(long commentId, String first, boolean isTopLevel, boolean strongHint) {
        if (mKeyboard != null) {
            mKeyboard.setReplyTarget(commentId, first, isTopLevel, strongHint);
        }
    }

    public void setInputHint(boolean subComment, String hint) {
        if (mKeyboard != null) {
            mKeyboard.updateCommentCount(subComment, hint);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (eggFinder != null) {
            // Sets the shared pendingRefresh flag before re-checking, so onEggSecondClick ignores
            // clicks until an EventEggChange without data or change clears it.
            EggFinder.pendingRefresh  = true;
            eggFinder.checkEggChange();
        }
    }

    @Override
    public void onPause() {
        // The share dialog is dismissed and the soft keyboard closed before the superclass pauses.
        if (shareManager != null) {
            shareManager.dismissShareDialog();
        }
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        super.onPause();
    }

    private void share() {
        if (shareManager == null) {
            // column and articleId are captured when the first share happens; later changes do not
            // reach this ShareManager.
            shareManager = new ShareManager(this, wxApi, tencent, column, articleId);
        }
        shareManager.showShareDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ results go to shareManager only when both the QQ client and a ShareManager exist.
        if (tencent != null && shareManager != null) {
            // QQ分享的回调
            Tencent.onActivityResultData(requestCode, resultCode, data, shareManager);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggFound(EventEgg e) {
        if (e == null) return;
        if (e.isFound) {
            // The popup's last two offsets come to minus three times 20dp, -60dp each.
            int offset = DensityUtil.dip2px(activity, 20);
            if (eggPopup == null) { // 构造弹窗
                eggPopup = new EggPopup(activity, e.data);
            }
            if(!hasWindowFocus){
                return;
            }
            if (rootLayout != null && !mKeyboard.isSoftKeyboardPop()) {
                eggPopup.showOnAnchor(rootLayout, 4, 4, -offset * 3, -offset * 3);
            }
        }
        EggService.start(activity);
    }

    /**
     * 接收Egg数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEggDataOnUserLogin(EventEggChange e) {
        if (e == null) {
            return;
        }
        if (e.data == null && !e.isChange) {
            EggFinder.pendingRefresh = false;
            return;
        }
        if(eggPopup != null && eggPopup.isShowing() && e.isChange){
            // 更新彩蛋数据
            if(e != null && e.data != null && e.data.lowerRight != null && !TextUtils.isEmpty(e.data.lowerRight.limitDesc)){
                ToastUtils.showShort(e.data.lowerRight.limitDesc);
            }
            EggUpdateService.startEggUpdate(this, e.data);
            eggPopup.dismiss();

        }else if(eggPopup != null && eggPopup.isShowing() && !e.isChange){
            // 重启gif
            eggPopup.resumeGif();
        }
    }

    /**
     * 再次点击彩蛋(更改数据)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggSecondClick(EventEggClick2 e){
        // Acts only when no refresh is pending, the popup is showing, a finder exists and
        // requireLogin returns true.
        if(!EggFinder.pendingRefresh && eggPopup != null && eggPopup.isShowing() && eggFinder != null){
            if(LoginManager.getInstance(activity).requireLogin(activity)){ // 已经登录
                eggFinder.checkEggChange();
            }
        }
    }

    @Subscribe
    public void onEventString(String event) {
        if (TextUtils.equals(event, "VIDEOLANDSCAPE")) {
            showEggIfNeeded();
        }else if (TextUtils.equals(event, "VIDEOLANDSCAPE")) {
            hideEgg();
        }
        // Every string event is passed on to super.onEvent after the egg handling.
        super.onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggControllerDispatch(EventEggController e) {
        if (e == null) return;
        if (e.shouldShowEgg) {
            showEggIfNeeded();
        }else{
            hideEgg();
        }
    }

    private void hideEgg(){
        // eggPending is set only when a showing popup was dismissed, so showEggIfNeeded restores
        // only popups hidden here.
        if (eggPopup != null && eggPopup.isShowing()) {
            eggPopup.dismiss();
            eggPending = true;
        }
    }

    private void showEggIfNeeded() {
        if (eggPopup != null && eggPending && !mKeyboard.isSoftKeyboardPop()) {
            // Waits 300 ms, posted on the keyboard view, before showing the popup again.
            mKeyboard.postDelayed(LDetailActivity.this::showEggPopup, 300);
        }
    }

    private void showEggPopup() {
        int offset = DensityUtil.dip2px(activity, 20);
        if (rootLayout != null) {
            eggPopup.showOnAnchor(rootLayout, 4, 4, -offset * 3, -offset * 3);
        }
        // Cleared even when rootLayout is null and nothing was shown.
        eggPending = false;
    }

    @Override
    protected void onDestroy() {
        // Media is stopped, the popup closed and the egg fetch cancelled before the superclass is
        // destroyed.
        if(mFlowMedia != null){
            mFlowMedia.stopMedia();
        }

        if (eggPopup != null && eggPopup.isShowing()) {
            eggPopup.dismiss();
            eggPopup.pauseGif();
        }

        if(eggFinder != null){
            eggFinder.cancelFetch();
        }
        super.onDestroy();
    }

    protected LDetaiPresenter newPresenter() {
        return new LDetaiPresenter();
    }

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape exits fullscreen and is consumed; back while the soft keyboard is up
        // is also consumed. In both cases the activity stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if(mFlowMedia != null) {
                    mFlowMedia.getMediaController().clickExitFull();
                }
                return true;
            }else if (mKeyboard != null && mKeyboard.isSoftKeyboardPop()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // While CommentActionPop.dismissGuard is set, focus changes leave playback alone;
        // otherwise gaining focus lets the player resume and losing it pauses.
        if(CommentActionPop.dismissGuard){
            return;
        }
        mFlowMedia.setFocus(hasFocus);
        if(hasFocus){
            mFlowMedia.checkCanResume();
        }else{
            mFlowMedia.backGroundPause();
        }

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
    public boolean isSwipeEnabled() {
        return getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeSize(EventChangeSize e){
        // One TextSizeDialog is kept and shown again on each event under the tag "earned".
        if(textSizeDialog == null){
            textSizeDialog = TextSizeDialog.newInstance();
        }
        textSizeDialog.show(getSupportFragmentManager(), "earned");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowHalfWeb(EventShowHalf e){
        // A new HalfWebDialog is built from the event's intent on each event.
        HalfWebDialog halfWebDialog = HalfWebDialog.newInstance(e.getIntent());
        halfWebDialog.show(getSupportFragmentManager(), "detailhalf");
    }
}
