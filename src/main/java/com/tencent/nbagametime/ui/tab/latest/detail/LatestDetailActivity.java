/*
 * Hosts an article detail as a two-page pager: page 0 is the article fragment and page 1 the
 * comment list. The mSwitcher label moves between them, and its tag holds the page index to jump
 * to. Column and article id come from intent extras, or from the query of an nbaappchina scheme
 * link. Push or scheme launches disable fling and the switcher, unless an item extra then resets
 * them from its noFling flag. The activity is also the publish view: the comment input opens an
 * InputDialog wired to the publish presenter, and a successful send broadcasts events and moves to
 * the comment page. EventBus handlers keep the comment count on the switcher up to date.
 */
package com.tencent.nbagametime.ui.tab.latest.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.CollectFlags;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.model.beans.ColumnType;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.model.beans.OnResultEvent;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.model.beans.ShareEvent;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.activity.OneActivity;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.EventPlayerLandscap;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentNumChange;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentSendClick;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.tab.latest.detail.article.LDetailFragment;
import com.tencent.nbagametime.ui.tab.latest.detail.comment.LCommentFragment;
import com.tencent.nbagametime.ui.widget.InputDialog;
import com.tencent.nbagametime.ui.widget.NoFlingViewPager;
import com.tencent.nbagametime.utils.CommentUtil;
import com.tencent.nbagametime.utils.DialogUtil;
import com.tencent.nbagametime.utils.StrUtil;
import com.tencent.nbagametime.utils.Toastor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LatestDetailActivity extends BaseActivity<LPublishCommentPresenter, LPublishCommentModel>
        implements LDetailContract.PublishView {

    public static boolean sIsDetailShown = false;
    /**
     * Launches without an item, so the switcher gets no comment count and page 0 gets hasFav false
     * and upNum 0. The title extra is only read back for tracking in onResume and onPause.
     */
    public static void start(Context context, String column, String articleId, String title){

        Intent intent = new Intent(context, LatestDetailActivity.class);
        intent.putExtra("mColumn", column);
        intent.putExtra("articleId", articleId);
        intent.putExtra("frompush", false);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * jump_page picks the first page shown, 0 for the article and 1 for comments. The item also
     * supplies the comment count, the fling lock and the favourite state.
     */
    public static void startWithItem(Context context, LatestBean.Item item, int jump_page) {
        Intent intent = new Intent(context, LatestDetailActivity.class);
        intent.putExtra("mColumn", item.column);
        intent.putExtra("articleId", item.newsId);
        intent.putExtra("frompush", false);
        intent.putExtra("item", item);
        intent.putExtra("jump_page", jump_page);
        context.startActivity(intent);
    }

    /**
     * collectionPage goes to the article fragment. initData reads it as 0 when the extra is
     * absent.
     */
    public static void startWithCollection(Context context, LatestBean.Item item, int jump_page, int collectionPage) {
        Intent intent = new Intent(context, LatestDetailActivity.class);
        intent.putExtra("mColumn", item.column);
        intent.putExtra("articleId", item.newsId);
        intent.putExtra("frompush", false);
        intent.putExtra("item", item);
        intent.putExtra("jump_page", jump_page);
        intent.putExtra("collection_page", collectionPage);
        context.startActivity(intent);
    }

    @BindView(R.id.btn_back)
    TextView mBackBtn;
    @BindView(R.id.btn_share)
    ImageView mShareBtn;
    @BindView(R.id.tv_toolbar_title)
    TextView mTitleTv;
    @BindView(R.id.pager)
    public NoFlingViewPager mPager;
    @BindView(R.id.tv_switch)
    public TextView mSwitcher;
    @BindView(R.id.et_input)
    TextView mCommentEdt;

    /**
     * Created on the first tap of the comment input and reused afterwards.
     */
    private InputDialog commentDialog;

    /**
     * Created lazily in showLoading; dismissLoading, hideLoading and showError all close this same
     * dialog.
     */
    private Dialog loadingDialog;

    private String column;

    private String articleId;

    public LatestBean.Item item;

    private boolean fromPush;

    /**
     * Set only when the launch came through the nbaappchina scheme with a data Uri.
     */
    private boolean fromScheme;

    private int collectionPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageName is static on ShareManager, so it is set on every create to hold this screen's
        // value while it is shown.
        ShareManager.pageName = MTAConstantPool.SHARE_LATEST_DETAIL;
        setContentView(R.layout.activity_latest_detail_new);
        CollectFlags.detailFlag = false;
    }

    @Override
    public void initData() {

        // Missing extras default to 0, and jump page 0 is the article.
        collectionPage = getIntent().getIntExtra("collection_page", 0);
        item = getIntent().getParcelableExtra("item");

        int jumpPage = getIntent().getIntExtra("jump_page", 0);

        fromPush = getIntent().getBooleanExtra("frompush", false);

        // Fling starts enabled and is then narrowed below, first by launch source and then by
        // item.noFling.
        mPager.setCanFling(true);

        // A scheme launch takes column and articleId from the Uri query. With no data Uri, both
        // stay null and fromScheme stays false, so the rest of setup treats it as a normal launch.
        if (TextUtils.equals(getIntent().getScheme(), "nbaappchina")) {
            Uri dataUri = getIntent().getData();
            if (dataUri != null) {
                column = dataUri.getQueryParameter("mColumn");
                articleId = dataUri.getQueryParameter("articleId");
                fromScheme = true;
            }
        } else {
            column = getIntent().getStringExtra("mColumn");
            articleId = getIntent().getStringExtra("articleId");
        }

        // Push and scheme launches show a plain back label and lock both the pager and the
        // switcher.
        if (fromPush || fromScheme) {
            mBackBtn.setText(R.string.back);
            mPager.setCanFling(false);
            mSwitcher.setEnabled(false);
        } else {
            // Otherwise the back button is labelled with OneActivity.currentTab.
            mBackBtn.setText(OneActivity.currentTab);

        }
        mTitleTv.setText(ColumnType.getName(column));

        FragmentManager fragmentManager = getSupportFragmentManager();
        LDetailPageAdapter adapter = new LDetailPageAdapter(fragmentManager, column, articleId, item, collectionPage);
        mPager.setAdapter(adapter);

        // The tag is the page the switcher jumps to: opening on page 0 gives tag 1, and any other
        // jump page gives tag 0. For example, jump_page 1 gives tag 0, so a tap returns to the
        // article.
        mSwitcher.setTag(jumpPage == 0 ? 1 : 0);

        // item.noFling overrides the push or scheme lock in both directions.
        if (item != null) {
            mPager.setCanFling(!item.noFling);
            mSwitcher.setEnabled(!item.noFling);
            mSwitcher.setText(StrUtil.getCommentText(context, item.commentNum + ""));
        }

        setClickListeners(mBackBtn, mShareBtn, mCommentEdt, mSwitcher);

        // Earlier listeners are removed so that only this one drives the switcher.
        mPager.clearOnPageChangeListeners();
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On the article page, the switcher shows the count and points at page 1. On the
                // comment page, it posts STOPMEDIA and, only when fling is allowed, shows the
                // plain label and points back at 0.
                if (position == 0) {
                    if (item != null) {
                        mSwitcher.setText(StrUtil.getCommentText(context, item.commentNum + ""));
                    }
                    mSwitcher.setTag(1);
                } else {
                    EventBus.getDefault().post("STOPMEDIA");
                    // With fling locked, the switcher keeps its current text and tag on page 1.
                    if(mPager.isCanFling()){
                        mSwitcher.setText(StrUtil.getCommentText(context));
                        mSwitcher.setTag(0);
                    }
                }

            }
        });
        // Runs after the listener is added, so a jump to page 1 also triggers onPageSelected. A
        // jump to page 0 does not, because that page is already current.
        mPager.setCurrentItem(jumpPage);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mBackBtn) {
            onBackPressed();
        } else if (v == mShareBtn) {
            // Sharing is not started here; the ShareEvent is left to its EventBus subscribers.
            EventBus.getDefault().post(new ShareEvent());
        } else if (v == mCommentEdt) {
            if (commentDialog == null) {
                // Built with the presenter, item and pager, so sending goes through
                // LPublishCommentPresenter.
                commentDialog = CommentUtil.createInputDialog(context, presenter, item, mPager);
            }
            commentDialog.show();
        } else if (v == mSwitcher) {
            // Jumps to the page index held in the tag, either 0 or 1.
            mPager.setCurrentItem(Integer.parseInt(v.getTag().toString()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same tracking call runs on resume and on pause. It uses the title extra, which is
        // null for launches made with startWithItem or startWithCollection.
        AdobeCount.getInstance().trackNewsCategory(articleId, getIntent().getStringExtra("title"));
    }

    @Override
    public void onPause() {
        super.onPause();

        AdobeCount.getInstance().trackNewsCategory(articleId, getIntent().getStringExtra("title"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result is passed on to EventBus subscribers rather than handled in the activity.
        EventBus.getDefault().post(new OnResultEvent(requestCode, resultCode, data));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back only posts PORTRAITCALLBACK and the activity stays open; otherwise it
        // goes back. Both paths return true, so the key is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                EventBus.getDefault().post("PORTRAITCALLBACK");
            } else{
                onBackPressed();
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.GROUP_LATEST;
    }

    @Override
    protected String getStatValue() {
        return MTAConstantPool.PAGE_LATEST_DETAIL;
    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once; show is skipped if it is already visible, so repeated sends
        // do not open a second dialog.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(this, getString(R.string.msg_hold_on_in_sending));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showSendError() {
        Toastor.showToast(getString(R.string.msg_send_error));
    }

    public void onPublishStart() {
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * The request was not sent (no network): checkNetwork has already told the user, and no
     * loading dialog is up yet.
     */
    @Override
    public void showError() {
        dismissLoading();
    }

    /**
     * Publishing has no empty state.
     */
    @Override
    public void showEmpty() {
    }

    /**
     * Called by the presenter after a successful send. It broadcasts the result for the comment
     * list, clears the input, raises the count by one through EventFCPlus, and switches to
     * comments if the article page is showing.
     */
    @Override
    public void showPublishResult(PublishCommentRes result) {
        EventBus.getDefault().post(new EventCommentSendClick(result));
        commentDialog.clearInput();
        Toastor.showToast(getString(R.string.msg_publish_ok));

        // This activity's own onFavPlus handler matches this event type and adds 1 to
        // item.commentNum.
        EventBus.getDefault().post(new EventFCPlus(1L, articleId, EventFCPlus.TYPE_COMMENT));
        if (mPager.getCurrentItem() == 0) {
            mPager.setCurrentItem(1);
        }
    }

    @Subscribe
    public void onCommentNumLoaded(EventCommentNumChange eventData) {
        // Because && binds tighter than ||, the text updates for a scheme launch on any page, or
        // for a push launch while page 0 is showing.
        if (mPager.getCurrentItem() == 0 && fromPush || fromScheme) {
            mSwitcher.setText(StrUtil.getCommentText(context, eventData.num + ""));
        }
    }

    @Subscribe
    public void onFavPlus(EventFCPlus event) {
        // Only comment-type events change the count, and only when an item was passed. The text is
        // refreshed on page 0 only, since page 1 normally shows the plain label.
        if (event.type == EventFCPlus.TYPE_COMMENT && item != null) {
            item.commentNum += event.count;
            if (mPager.getCurrentItem() == 0) {
                mSwitcher.setText(StrUtil.getCommentText(context, item.commentNum + ""));
            }
        }
    }

    @Subscribe
    public void onPlayerLandscape(EventPlayerLandscap event) {
        if (mPager != null) {
            mPager.setCanFling(!event.landscape);
        }
    }

    /**
     * A fixed two-page adapter. Being static, it holds no reference to the activity and takes
     * everything it needs through the constructor.
     */
    private static class LDetailPageAdapter extends FragmentPagerAdapter {

        private String column;
        private String articleId;
        private LatestBean.Item item;
        private int collectionPage;

        public LDetailPageAdapter(FragmentManager fm, String column, String articleId, LatestBean.Item item, int collectionPage) {
            super(fm);
            this.column = column;
            this.articleId = articleId;
            this.item = item;
            this.collectionPage = collectionPage;
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 builds the article fragment, defaulting to hasFav false and upNum 0 when
            // there is no item. Any other position builds the comment list from the item, which
            // may be null.
            BaseFragment fragment;
            if (position == 0) {
                boolean hasFav = item == null ? false : item.hasFav;
                long upNum = item == null ? 0 : item.upNum;
                fragment = LDetailFragment.newInstance(column, articleId, hasFav, upNum, collectionPage);
            } else {
                fragment = LCommentFragment.newInstance(item);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay 2 to match the switcher's 0 and 1 tags and the two branches of getItem.
            return 2;
        }
    }
}
