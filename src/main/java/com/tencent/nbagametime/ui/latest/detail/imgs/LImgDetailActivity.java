/*
 * Shows one picture-gallery article as a ViewPager of images followed by a comment page, with a
 * toolbar, a scrollable caption and a comment keyboard footer. Launch extras are read once in
 * initViews. A "nbaappchina" deep link replaces the column and article id. onResume asks the
 * presenter to load the detail while no item is held, and the presenter answers through the LIView
 * callbacks. contents (pages shown) and infoContents (captions) are filled in place, because the
 * adapter and the page listener hold the same list objects. Clicks and EventBus events drive
 * sharing, collecting, liking and moving between the pictures and the comment page.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.statusbar.StatusBarCompat;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.impl.ImgPageChangeListener;
import com.tencent.nbagametime.impl.ImgTransformer;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.CollectRes;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventCollectChange;
import com.tencent.nbagametime.model.event.EventCommentSend;
import com.tencent.nbagametime.model.event.EventCommentSwitcherClick;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventImgComment;
import com.tencent.nbagametime.model.event.EventLFav;
import com.tencent.nbagametime.model.event.EventLoginState;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.ImgPageAdapter;
import com.tencent.nbagametime.ui.latest.LatestFragment;
import com.tencent.nbagametime.ui.latest.detail.imgs.comment.LICommentFragment;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.ui.widget.CommentKeyboard;
import com.tencent.nbagametime.utils.ThemeUtils;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class LImgDetailActivity extends BaseActivity implements LIView {
    @BindView(R.id.vp_layout_img) ViewPager mPager;
    @BindView(R.id.btn_back) TextView mTvBack;
    @BindView(R.id.btn_img_right) public ImageView mIvShare;
    @BindView(R.id.btn_img_right2) public ImageView mIvCollect;
    @BindView(R.id.layout_key_board) public CommentKeyboard mKeyboard;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_img_desc) TextView tvDesc;
    @BindView(R.id.layout_footer) FrameLayout mFooterLayout;
    @BindView(R.id.layout_flow) FlowLayout mFlowLayout;
    @BindView(R.id.tv_title) TextView mTvTitle;
    public boolean barsHidden;
    private ImgTransformer transformer;
    private int savedPosition = -1;
    private ImgPageAdapter pageAdapter;
    private List<LItem.Content> contents;
    private List<LItem.Content> infoContents;
    private String column;
    private String articleId;
    private LItem item;
    private String title;
    public CollectRes collectRes;
    private String collectAction;
    int collectIconRes = 0;
    private int page;
    private boolean goComment;
    private String articleTitle;

    /**
     * Same as startWithTitle with an empty title, so collect and comment tracking that checks the
     * title is skipped.
     */
    public static void start(Context context, String column, String articleId, boolean goComment, int backTxt, long fav,
                             long comment, int ld_page, boolean ld_hasFav) {
        startWithTitle(context, column, articleId, goComment, backTxt, fav, comment, ld_page, ld_hasFav, "");
    }

    /**
     * Packs every argument into extras under the keys that initViews reads back; backTxt is a
     * string resource id, and -1 means none.
     */
    public static void startWithTitle(Context context, String column, String articleId, boolean goComment, int backTxt, long fav,
                                      long comment, int ld_page, boolean ld_hasFav, String title) {
        Intent intent = new Intent(context, LImgDetailActivity.class);
        intent.putExtra("column", column);
        intent.putExtra("articleId", articleId);
        intent.putExtra("ld_go_gomment", goComment);
        intent.putExtra("backtxt", backTxt);
        intent.putExtra("ld_fav", fav);
        intent.putExtra("ld_comment", comment);
        intent.putExtra("ld_page", ld_page);
        intent.putExtra("ld_has_fav", ld_hasFav);
        intent.putExtra("tuji_articleTitle", title);
        context.startActivity(intent);
    }

    @Override protected AbsPresenter createPresenter() {
        return initPresenter();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_img_detail);
        StatusBarCompat.setStatusBarColor(this, 0xff000000);
        initViews();
    }

    private IWXAPI wxApi;
    private Tencent tencent;

    /**
     * Also creates the WeChat and QQ clients that share() and onActivityResult use later, so these
     * fields are set before initViews runs.
     */
    protected LIPresenter initPresenter() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
        return new LIPresenter();
    }

    private void initViews() {
        // Any exception here is only printed, and the rest of the setup is skipped.
        try {
            trackPushOpen();
            mToolbar.setBackgroundColor(ColorUtil.getColor(this, R.color.colorBlackWith60Alpha));
            tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
            mTvTitle.setText("");
            mIvShare.setImageResource(R.drawable.share_btn_selector);
            int textResId = getIntent().getIntExtra("backtxt", -1);
            // Back label rule: a label longer than two characters is replaced with the generic
            // back text. For example a two-character tab name is kept, while a three-character one
            // shows title_back.
            if (textResId == R.string.footer_tab_latest) {
                String txt = LatestFragment.currentTabDesc;
                mTvBack.setText(txt.length() > 2 ? getString(R.string.title_back) : txt);
            } else {
                if (textResId == -1 || getString(textResId).length() > 2) textResId = R.string.title_back;
                mTvBack.setText(textResId);
            }
            mIvShare.setVisibility(View.VISIBLE);
            mIvCollect.setVisibility(View.VISIBLE);
            // The footer stays hidden until showContent makes it visible.
            mFooterLayout.setVisibility(View.INVISIBLE);
            column = getIntent().getStringExtra("column");
            articleId = getIntent().getStringExtra("articleId");
            articleTitle = getIntent().getStringExtra("tuji_articleTitle");
            goComment = getIntent().getBooleanExtra("ld_go_gomment", false);
            // Page defaults to 1 and is passed on unchanged to the collect request.
            page = getIntent().getIntExtra("ld_page", 1);
            boolean hasFavorite = getIntent().getBooleanExtra("ld_has_fav", false);
            /*deep link parameters override the extras*/
            if (TextUtils.equals(getIntent().getScheme(), "nbaappchina")) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    column = uri.getQueryParameter("mColumn");
                    articleId = uri.getQueryParameter("articleId");
                }
            }
            mKeyboard.setHasFav(hasFavorite);
            long fav = getIntent().getLongExtra("ld_fav", 0);
            long comment = getIntent().getLongExtra("ld_comment", 0);
            mKeyboard.setOldFavAndCommentNum(fav, comment);
            if (!TextUtils.isEmpty(articleTitle)) mKeyboard.setCommentAdobeData(articleId, articleTitle);
            contents = new ArrayList<>();
            infoContents = new ArrayList<>();
            // The adapter keeps this list instance, which is why showContent clears and refills it
            // rather than replacing it.
            pageAdapter = new ImgPageAdapter(getSupportFragmentManager(), contents);
            transformer = new ImgTransformer();
            mPager.setPageTransformer(true, transformer);
            int mainColor = ThemeUtils.getPrimaryColorRes();
            mPager.addOnPageChangeListener(new ImgPageChangeListener(activity, mToolbar,
                    R.color.colorBlackWith60Alpha, mainColor, transformer, contents) {
                @Override public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Index contents.size() is treated as the comment page: the caption is hidden,
                    // both bars are moved back into view and the keyboard switches to comment
                    // mode.
                    if (position == contents.size()) {//last is comment
                        mTvTitle.setText(R.string.label_comment);
                        tvDesc.setVisibility(View.GONE);
                        mToolbar.setTranslationY(0);
                        mFooterLayout.setTranslationY(0);
                        mKeyboard.switchWithAnimation(true);
                    } else {
                        try {
                            mTvTitle.setText("");
                            mKeyboard.switchWithAnimation(false);
                            tvDesc.setVisibility(View.VISIBLE);
                            // For example, position 0 with five captions gives "1/5 " before the
                            // caption text; if position is past infoContents, the exception is
                            // printed and the old caption stays.
                            String pageHeader = position + 1 + "/" + infoContents.size() + " ";
                            tvDesc.setText(pageHeader + infoContents.get(position).info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // The flow layout asks this while no item is loaded yet.
            mFlowLayout.setContentEmptyListener(this::isItemNull);
            mFlowLayout.setChildInSwipingListener(LImgDetailActivity::isSwipingDisabled);
            setOnClickListeners(mTvBack, mIvShare, mIvCollect, tvDesc);
            mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The item is set only by showContent, so it stays null until the detail has loaded.
     */
    private boolean isItemNull() {
        return item == null;
    }

    // children never report swiping here
    private static boolean isSwipingDisabled() {
        return false;
    }

    /**
     * Only the error placeholder triggers a reload; other indexes are ignored.
     */
    private void onPlaceHolderClick(View view, int index) {
        // 3: the no-network placeholder, retry loading
        if (index == FlowLayout.MODE_ERROR) {
            ((LIPresenter) getPresenter()).loadDetail(column, articleId);
        }
    }

    /**
     * Counts a push open only when the launching intent has "frompush" set, using that intent's
     * own article id and push id.
     */
    private void trackPushOpen() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("frompush", false)) {
            String articleId = intent.getStringExtra("articleId");
            String uniqeId = intent.getStringExtra("push_id");
            AdobeCount.getInstance().trackPushClick(articleId, "", uniqeId);
        }
    }

    @Override protected void onViewClick(View view) {
        super.onViewClick(view);
        // An open soft keyboard is hidden before any click is handled.
        if (mKeyboard.isSoftKeyboardPop()) mKeyboard.hideInput(false);
        if (view == mTvBack) {
            onBackPressed();
        } else if (view == mIvShare) {
            AdobeCount.getInstance().trackShareClick();
            ((LIPresenter) getPresenter()).share(wxApi, tencent, column, articleId);
        } else if (view == mIvCollect) {
            if (!TextUtils.isEmpty(articleTitle)) {
                AdobeCount.getInstance().trackCollectClick(articleId, articleTitle);
            }
            // Collecting is refused until the detail has loaded, because collectAction is derived
            // from the item; the click is still tracked above.
            if (item == null) return;
            // The request goes out only when requireLogin returns true.
            if (LoginManager.getInstance().requireLogin(activity)) {
                ((LIPresenter) getPresenter()).collect("4", column, articleId, collectAction, page);
            }
        } else if (view == tvDesc) {
            toggleBars();
        }
    }

    /**
     * Reloads on every resume until a detail has arrived, which covers both the first load and
     * coming back after a failure.
     */
    @Override protected void onResume() {
        super.onResume();
        if (item == null) {
            ((LIPresenter) getPresenter()).loadDetail(column, articleId);
        }
    }

    @Override public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override public void showError() {
        // MODE_ERROR is the mode that onPlaceHolderClick retries on.
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    /**
     * A presenter is required while there are still no pictures.
     */
    @Override public boolean isPresenterRequired() {
        return ListUtil.isEmpty(contents);
    }

    /**
     * Takes the presenter's result: the pictures to page through, the full caption list and the
     * article item. The first caption is read right away, so allContents must not be empty.
     */
    @Override public void showContent(List<LItem.Content> showPics, List<LItem.Content> allContents, LItem item) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // Stores true under the article id in Prefs.
        Prefs.get(this).putBoolean(articleId, true);
        title = item.title;
        // The title is set first so that onAfterResume can track the article view with it.
        onAfterResume();
        contents.clear();
        infoContents.clear();
        infoContents.addAll(allContents);
        contents.addAll(showPics);
        this.item = item;
        pageAdapter.setCommentItem(item);
        // The adapter is attached only now, after both lists and the comment item are filled.
        mPager.setAdapter(pageAdapter);
        tvDesc.setText(1 + "/" + allContents.size() + " " + allContents.get(0).info);
        mFooterLayout.setVisibility(View.VISIBLE);
        mKeyboard.setRelativeDescView(tvDesc);
        mKeyboard.setArticleData(item.commentsNum, item.upNum, item.newsId);
        updateCollectIcon(item);
        // When the launch asked for comments, the input is opened after the pager's next layout
        // pass. Keyboard tracking stays off in that case and is on otherwise.
        if (goComment) {
            mPager.post(this::openCommentInput);
        } else {
            mKeyboard.adobeTracking = true;
        }
    }

    private void openCommentInput() {
        mKeyboard.adobeTracking = false;
        mKeyboard.commentText.performClick();
    }

    /**
     * The collect action is always the opposite of the current state: a collected item ("1") gets
     * the filled star and action "0", any other value gets the empty star and action "1".
     */
    private void updateCollectIcon(LItem item) {
        if (TextUtils.equals(item.isCollect, "1")) {
            ThemeUtils.setImageByTheme(mIvCollect, R.drawable.navbar_team_star_focus_cny, R.drawable.ic_video_star_on);
            collectAction = "0";
        } else {
            mIvCollect.setImageResource(R.drawable.ic_video_star);
            collectAction = "1";
        }
    }

    /**
     * After a login change only the item is reloaded, so that showItem can refresh the collect
     * icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onLoginStateChange(EventLoginState loginEvent) {
        ((LIPresenter) getPresenter()).loadItem(column, articleId);
    }

    @Override public void showItem(LItem item) {
        updateCollectIcon(item);
    }

    @Subscribe public void onArticleCommentSwitchClick(EventCommentSwitcherClick event) {
        // Switching to comments remembers the current picture and jumps without animation to the
        // last adapter page, the comment page.
        if (event.isGoComment) {
            mPager.post(this::resetBarsPosition);
            savedPosition = mPager.getCurrentItem();
            //跳转到最后一页即评论页
            mPager.setCurrentItem(pageAdapter.getCount() - 1, false);
        } else {
            // With no saved picture, or a saved index equal to the comment page, it falls back to
            // one before the current page. For example, with count 6 and current page 5, it
            // restores page 4. The saved index is then cleared to -1.
            if (savedPosition == -1 || savedPosition == pageAdapter.getCount() - 1) savedPosition = mPager.getCurrentItem() - 1;
            mPager.setCurrentItem(savedPosition, false);
            savedPosition = -1;
        }
    }

    private void resetBarsPosition() {
        mFooterLayout.setTranslationY(0);
        mToolbar.setTranslationY(0);
    }

    /**
     * While the soft keyboard is open, a tap only closes it. Otherwise the toolbar slides up by
     * its own height and the footer down by its own height over 300 ms, or both slide back to 0,
     * and barsHidden flips.
     */
    public void toggleBars() {
        if (mKeyboard.isSoftKeyboardPop()) {
            EmoticonsKeyboardUtils.closeSoftKeyboard(activity);
        } else {
            mToolbar.clearAnimation();
            mFooterLayout.clearAnimation();
            mToolbar.animate().translationY(barsHidden ? 0 : -mToolbar.getHeight()).setDuration(300);
            mFooterLayout.animate().translationY(barsHidden ? 0 : mFooterLayout.getHeight()).setDuration(300);
            barsHidden = !barsHidden;
        }
    }

    /**
     * 点击发送
     */
    @Subscribe public void onCommentSend(EventCommentSend event) {
        // Comments sent before the detail has loaded are dropped.
        if (item == null) return;
        String content = event.content;
        ((LIPresenter) getPresenter()).postComment(content);
        EmoticonsKeyboardUtils.closeSoftKeyboard(activity);
    }

    @Override public void showComments(int position, Items commentItems) {
        mKeyboard.clearInput();
        ((LIPresenter) getPresenter()).recordPValue("COMMENT", articleId);
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        int pagerIndex = mPager.getCurrentItem();
        int commentPosition = pageAdapter.getCount() - 1;
        // The picture index is saved only when the pager is not already on the comment page, so
        // returning from comments lands on the right picture.
        if (pagerIndex != commentPosition) savedPosition = pagerIndex;
        mPager.setCurrentItem(contents.size());
        mKeyboard.updateCommentCount(false, articleId);
        // Posted so the adapter's current fragment is the comment fragment after the page change.
        // If it is not, the comments are not delivered and hasOriComments stays unchanged.
        mPager.post(() -> showCommentsInFragment(position, commentItems));
    }

    private void showCommentsInFragment(int position, Items commentItems) {
        Fragment currentFragment = pageAdapter.currentFragment;
        if (currentFragment instanceof LICommentFragment) {
            ((LICommentFragment) currentFragment).showComments(position, commentItems);
            ((LIPresenter) getPresenter()).hasOriComments = true;
        }
    }

    @Subscribe public void onItemFav(EventLFav eventFav) {
        // The event is ignored when this window lacks focus, so only the screen in front handles
        // it.
        if (!hasWindowFocus) return;
        ((LIPresenter) getPresenter()).markFavorite();
        if (!TextUtils.isEmpty(articleTitle)) {
            AdobeCount.getInstance().trackFavClick(articleId, articleTitle);
        }
        // The like count and liked flag are recorded for this article before EventFavPost is
        // broadcast with them.
        AppCount.getShared().setFloor(eventFav.favNum, articleId);
        AppCount.getShared().setFlag(true, articleId);
        EventFavPost post = new EventFavPost(articleId, eventFav.favNum, true, true);
        EventBus.getDefault().post(post);
    }

    /**
     * Flips item.isCollect and collectAction locally. The new icon is applied only when the bounce
     * animation ends, and the result is kept for the change event sent in onDestroy.
     */
    @Override public void showCollectResult(CollectRes result) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        collectRes = result;
        if (TextUtils.equals(item.isCollect, "1")) {
            collectIconRes = R.drawable.ic_video_star;
            item.isCollect = "0";
            collectAction = "1";
        } else {
            collectIconRes = ThemeUtils.getStarFocusIcon();
            collectAction = "0";
            item.isCollect = "1";
        }
        final BounceAnimator animator = new BounceAnimator(1F, 1.5f) {
            // The same animated value is applied to both scale axes so the star grows evenly; the
            // null checks cover views already unbound.
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                if (mIvCollect != null) {
                    mIvCollect.setScaleX((Float) animation.getAnimatedValue());
                    mIvCollect.setScaleY((Float) animation.getAnimatedValue());
                }
            }

            @Override public void onAnimationEnd(Animator animation) {
                if (mIvCollect == null) return;
                mIvCollect.setImageResource(collectIconRes);
            }
        };
        // Started through the flow layout's message queue, not in the middle of this callback.
        mFlowLayout.post(() -> startBounce(animator));
    }

    private static void startBounce(BounceAnimator animator) {
        animator.start();
    }

    @Override protected void onDestroy() {
        // The sticky image-comment event is removed so it is not delivered again after this screen
        // closes.
        EventBus.getDefault().removeStickyEvent(EventImgComment.class);
        if (item != null) {
            // Other screens learn the final collect state. The flag is true only when
            // showCollectResult ran during this screen's life.
            EventBus.getDefault().post(new EventCollectChange(collectRes, item.isCollect, collectRes != null, articleId));
        }
        if (mIvCollect != null) mIvCollect.clearAnimation();
        super.onDestroy();
    }

    @Override public Context getContext() {
        return this;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press while the soft keyboard is open is consumed, so the activity does not
        // close.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && mKeyboard != null && mKeyboard.isSoftKeyboardPop()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ results are forwarded only when the presenter, the QQ client and the share manager
        // all exist.
        if (getPresenter() != null && tencent != null && ((LIPresenter) getPresenter()).getShareManager() != null)
            Tencent.onActivityResultData(requestCode, resultCode, data, ((LIPresenter) getPresenter()).getShareManager());
    }

    /**
     * Nothing is tracked until showContent has set a non-empty title.
     */
    @Override protected void onAfterResume() {
        super.onAfterResume();
        if (!TextUtils.isEmpty(title))
            AdobeCount.getInstance().trackArticleView(this.articleId, this.title);
    }
}
