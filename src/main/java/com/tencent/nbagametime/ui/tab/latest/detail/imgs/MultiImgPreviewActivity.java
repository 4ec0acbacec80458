/*
 * Full-screen gallery for a multi-image article: a ViewPager shows one ImgFragment per image and
 * ends with a comment page, with a page counter and caption below the images. The presenter loads
 * the article and calls showContents, which refills the URL and caption lists that the pager
 * adapter shares. The loading, error and empty callbacks switch between the progress,
 * network-error and no-data views. The switcher button moves between the last image viewed and the
 * comment page, and image taps arriving through EventBus slide the bars out and back. Collect,
 * share and comment-publish actions go through the presenter, which reports results to the
 * callbacks here.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.imgs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.CollectFlags;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.model.beans.ColumnType;
import com.tencent.nbagametime.model.beans.EventCollectStatusChange;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.model.beans.OnImgClickEvent;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFCPlus;
import com.tencent.nbagametime.ui.adapter.viewholder.comment.EventCommentSendClick;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.tab.latest.detail.LDetailContract;
import com.tencent.nbagametime.ui.tab.latest.detail.article.LDetailModel;
import com.tencent.nbagametime.ui.tab.latest.detail.article.LDetailPresenter;
import com.tencent.nbagametime.ui.tab.latest.detail.comment.LCommentFragment;
import com.tencent.nbagametime.ui.widget.GestureCompatViewPager;
import com.tencent.nbagametime.ui.widget.InputDialog;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.DialogUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.StrUtil;
import com.tencent.nbagametime.utils.Toastor;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MultiImgPreviewActivity extends BaseActivity<LDetailPresenter, LDetailModel>
        implements LDetailContract.View {
    /**
     * Set true by showContents once content is displayed; nothing in this class sets it back.
     */
    public static boolean sContentLoaded = false;
    /**
     * Holds the last comment-publish event in a static field until onDestroy clears it.
     */
    public static EventCommentSendClick sCommentSendClick;

    @BindView(R.id.toolbar_layout)
    RelativeLayout mToolbarLayout;
    @BindView(R.id.bottom_back_layout)
    LinearLayout mFooterInputLayout;
    @BindView(R.id.back_btn)
    ImageButton mBackBtn;
    @BindView(R.id.share_btn)
    ImageButton mShareBtn;
    @BindView(R.id.collector)
    ImageButton mCollector;
    @BindView(R.id.comment_bar)
    TextView mCommentEdt;
    @BindView(R.id.comment_bar_switcher)
    TextView mSwitcher;
    @BindView(R.id.no_data_iv)
    ImageView mNoDataIv;
    @BindView(R.id.net_error_iv)
    ImageView mNetErrorIv;
    @BindView(R.id.progress)
    ProgressView mProgressView;
    @BindView(R.id.img_pager)
    GestureCompatViewPager mImgPager;
    @BindView(R.id.tv_des)
    TextView mTvDesc;
    @BindView(R.id.v_des_holder)
    LinearLayout mScrollContainer;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    private Dialog mLoadingDialog;
    private InputDialog mInputDialog;
    private boolean mIsSending;
    private ImgPagerAdapter mPagerAdapter;
    private String mColumn;
    private String mArticleId;
    private LatestBean.Item mItem;
    private boolean mFromPush;
    private int mJumpPage;
    private List<String> mImgUrls;
    private List<String> mTextDescs;
    /**
     * The page selected last; onPageSelected compares it with the new position before overwriting
     * it.
     */
    private int mCurrentPage;
    /**
     * The image page to return to when the switcher leaves the comment page.
     */
    private int mSavedPage;
    private boolean mFromScheme;
    /**
     * mIsCollected is the current state and mInitialCollect the state when the article loaded;
     * onDestroy compares the two to report a change.
     */
    private boolean mIsCollected, mInitialCollect, mCollectChanged;
    /**
     * Passed unchanged to presenter.collect, and 0 when the extra is absent.
     */
    private int mCollectionPage;
    private LatestBean.Item mCollectedItem;

    /**
     * Opens the viewer without a preloaded item, so mItem stays null until showContents builds one
     * from the loaded header. The page opens on the first image because jump_page defaults to 0.
     */
    public static void start(Context ctx, String column, String articleId, String title) {
        Intent intent = new Intent(ctx, MultiImgPreviewActivity.class);
        intent.putExtra("mColumn", column);
        intent.putExtra("articleId", articleId);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }

    /**
     * jump_page 0 opens the first image and 1 opens the comment page (see showContents); any
     * other value is used as a page index.
     */
    public static void startWithItem(Context ctx, LatestBean.Item item, int jumpPage) {
        Intent intent = new Intent(ctx, MultiImgPreviewActivity.class);
        intent.putExtra("mColumn", item.column);
        intent.putExtra("articleId", item.newsId);
        intent.putExtra("frompush", false);
        intent.putExtra("item", item);
        intent.putExtra("jump_page", jumpPage);
        ctx.startActivity(intent);
    }

    /**
     * Same as startWithItem, plus the collection page that the collect request passes along.
     */
    public static void startWithItemAndCollection(Context ctx, LatestBean.Item item, int jumpPage,
                                                  int collectionPage) {
        Intent intent = new Intent(ctx, MultiImgPreviewActivity.class);
        intent.putExtra("mColumn", item.column);
        intent.putExtra("articleId", item.newsId);
        intent.putExtra("frompush", false);
        intent.putExtra("item", item);
        intent.putExtra("jump_page", jumpPage);
        intent.putExtra("collection_page", collectionPage);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareManager.pageName = MTAConstantPool.SHARE_MULTI_IMG;
        setContentView(R.layout.activity_latest_detail_muti_img);
        // Reset on each creation; showCollectState sets it again after a collect toggle.
        CollectFlags.changed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdobeCount.getInstance().trackNewsCategory(mArticleId, getIntent().getStringExtra("title"));
        // Loads whenever no image URL is held, which covers the first display and a return after a
        // failed load; once showContents has filled mImgUrls, resuming does not reload.
        if (ListUtil.isEmpty(mImgUrls) && presenter != null) {
            presenter.loadArticle(mColumn, mArticleId);
        }
    }

    @Override
    public void initData() {
        mCollectionPage = getIntent().getIntExtra("collection_page", 0);
        mItem = getIntent().getParcelableExtra("item");
        mFromPush = getIntent().getBooleanExtra("frompush", false);
        mJumpPage = getIntent().getIntExtra("jump_page", 0);
        // Deep links with this scheme carry the column and article id as query parameters; if the
        // URI is null, both stay null and the title is not set.
        if (TextUtils.equals(getIntent().getScheme(), "nbaappchina")) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                mColumn = uri.getQueryParameter("mColumn");
                mArticleId = uri.getQueryParameter("articleId");
                mFromScheme = true;
            }
        } else {
            mColumn = getIntent().getStringExtra("mColumn");
            mArticleId = getIntent().getStringExtra("articleId");
        }
        // The switcher stays disabled until showContents has built mItem from the loaded
        // content.
        if (mFromPush || mFromScheme) {
            mSwitcher.setEnabled(false);
        }
        if (!TextUtils.isEmpty(mArticleId) && !TextUtils.isEmpty(mColumn)) {
            mTitleTv.setText(ColumnType.getName(mColumn));
        }
        // Tag 1 marks image mode, where a switcher click goes to the comment page, and tag 0 marks
        // comment mode, where a click returns to mSavedPage. Image mode uses a black background
        // and shows the caption; comment mode uses a white background and hides it.
        if (mJumpPage == 0) {
            mSwitcher.setTag(1);
            mScrollContainer.setVisibility(View.VISIBLE);
            mImgPager.setBackgroundColor(Color.BLACK);
            if (mItem != null) {
                String text = StrUtil.getCommentText(context, mItem.commentNum + "");
                mSwitcher.setText(text);
            }
        } else {
            mSwitcher.setTag(0);
            mImgPager.setBackgroundColor(Color.WHITE);
            mScrollContainer.setVisibility(View.GONE);
            mSwitcher.setText(StrUtil.getCommentText(context));
        }
        // Hidden until showContents knows the collect state.
        mCollector.setVisibility(View.GONE);
        setClickListeners(mBackBtn, mShareBtn, mCollector, mNoDataIv, mNetErrorIv, mSwitcher,
                mCommentEdt);
        mImgUrls = new ArrayList<>();
        mTextDescs = new ArrayList<>();
        // The adapter shares mImgUrls by reference, so clearing and refilling the list plus
        // notifyDataSetChanged changes the pages. mItem is captured here, and showContents hands a
        // later-built item to the adapter.
        mPagerAdapter = new ImgPagerAdapter(getSupportFragmentManager(), mImgUrls, mItem);
        mImgPager.setPageMargin(DensityUtil.dip2px(this, 15));
        mImgPager.setAdapter(mPagerAdapter);
        mImgPager.clearOnPageChangeListeners();
        mImgPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDescription(position);
                // The last position is always the comment page, because getCount adds one page
                // after the images.
                if (position == mPagerAdapter.getCount() - 1) {
                    mScrollContainer.setVisibility(View.GONE);
                    mSwitcher.setText(StrUtil.getCommentText(context));
                    mSwitcher.setTag(0);
                    mImgPager.setBackgroundColor(Color.WHITE);
                    // Only a swipe from the adjacent image saves the page here. With four images
                    // the comment page is 4: swiping from image 3 saves 3, while a switcher jump
                    // from image 1 keeps the 1 that the click already stored.
                    if (mCurrentPage == position - 1) {
                        mSavedPage = mCurrentPage;
                    }
                    // Calling the toggle while the bars are hidden brings them back, so the
                    // comment page always shows its toolbar and input bar.
                    if (mToolbarHidden) {
                        updateToolbarState(new OnImgClickEvent());
                    }
                } else {
                    mScrollContainer.setVisibility(View.VISIBLE);
                    mSwitcher.setText(StrUtil.getCommentText(context, mItem.commentNum + ""));
                    mSwitcher.setTag(1);
                    mImgPager.setBackgroundColor(Color.BLACK);
                }
                mCurrentPage = position;
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view == mBackBtn) {
            onBackPressed();
        } else if (view == mCommentEdt) {
            showInputDialog();
        } else if (view == mSwitcher) {
            // The tag set by initData or onPageSelected decides the direction.
            int type = Integer.parseInt(view.getTag().toString());
            if (type == 0) {
                mImgPager.setCurrentItem(mSavedPage);
            } else {
                mSavedPage = mImgPager.getCurrentItem();
                mImgPager.setCurrentItem(mPagerAdapter.getCount() - 1);
            }
        } else if (view == mShareBtn) {
            // Shares only when content is on screen, meaning no progress, network-error or no-data
            // view is showing.
            if (mProgressView.getVisibility() != View.VISIBLE && mNetErrorIv.getVisibility() !=
                    View.VISIBLE && mNoDataIv.getVisibility() != View.VISIBLE) {
                presenter.share(mColumn, mArticleId);
            }
        } else if (view == mCollector) {
            // Requests the opposite of the current state, "0" to remove and "1" to add;
            // mIsCollected itself flips only when showCollectState reports back.
            String isCollect = mIsCollected ? "0" : "1";
            mCollectChanged = true;
            presenter.collect("4", mArticleId, mColumn, isCollect,
                    mCollectionPage);
        } else {
            // Of the views registered in initData, only the no-data and network-error images reach
            // this branch; tapping one hides it and retries the load.
            view.setVisibility(View.GONE);
            presenter.loadArticle(mColumn, mArticleId);
        }
    }

    private void showInputDialog() {
        // The dialog is created on first use and reused afterwards, with its confirm button wired
        // to onSendClick.
        if (mInputDialog == null) {
            mInputDialog = new InputDialog(context);
            mInputDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSendClick(v);
                }
            });
        }
        mInputDialog.show();
    }

    private void onSendClick(View v) {
        // Sends only when requireLogin returns true, the input is non-empty and mItem exists,
        // since the comment id comes from mItem. mIsSending makes showLoading and showError treat
        // the next callbacks as part of the send.
        if (LoginManager.getInstance(context).requireLogin(context)) {
            if (!TextUtils.isEmpty(mInputDialog.getInputText()) && mItem != null) {
                mIsSending = true;
                presenter.publishComment(mItem.commentId, mInputDialog.getInputText());
            }
        }
    }

    @Override
    public void showPublishResult(PublishCommentRes result) {
        mInputDialog.clearInput();
        // Increments the local count so that the switcher text, which onPageSelected builds from
        // mItem.commentNum, includes the new comment.
        mItem.commentNum++;
        Toastor.showToast(getString(R.string.msg_publish_ok));
        sCommentSendClick = new EventCommentSendClick(result);
        EventBus.getDefault().post(sCommentSendClick);
        // Announces one more comment on this news id to other subscribers.
        EventBus.getDefault().post(new EventFCPlus(1L, mItem.newsId, EventFCPlus.TYPE_COMMENT));
        // Moves to the comment page so the new comment is in view; setCurrentItem is skipped if
        // that page is already showing.
        if (mImgPager.getCurrentItem() != mPagerAdapter.getCount() - 1) {
            mImgPager.setCurrentItem(mPagerAdapter.getCount() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Reports whether the collect state at close differs from the state loaded. mCollectedItem
        // is null unless showCollectState received an item.
        EventBus.getDefault().post(new EventCollectStatusChange(mInitialCollect != mIsCollected,
                mCollectedItem));
        sCommentSendClick = null;
        super.onDestroy();
    }

    /**
     * Builds the caption as "page/total description" with a larger counter. For example, at
     * position 1 with five images and the caption "Dunk" the text is "2/5 Dunk", and the 16dp span
     * covers indices 0 to 4, which is the counter plus its space.
     */
    private void updateDescription(int position) {
        String currDesc;
        try {
            // Captions are matched to images by order; a page with no caption at that index gets
            // an empty string instead of an exception.
            currDesc = mTextDescs.get(position);
        } catch (Exception e) {
            currDesc = "";
        }
        String page = String.valueOf(position + 1) + '/' + mImgUrls.size() + ' ' + currDesc;
        SpannableString spPage = new SpannableString(page);
        spPage.setSpan(new AbsoluteSizeSpan(16, true), 0, page.indexOf(" ") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDesc.setText(spPage);
        // Posted so that the line count is read after the new text has been laid out.
        mTvDesc.post(new Runnable() {
            @Override
            public void run() {
                adjustDescriptionHeight();
            }
        });
    }

    /**
     * Sizes the caption box in line heights: three or more lines get a box five lines tall, and
     * one or two lines get a box three lines tall.
     */
    final void adjustDescriptionHeight() {
        int lineHeight = mTvDesc.getLineHeight();
        ViewGroup.LayoutParams lp = mScrollContainer.getLayoutParams();
        if (mTvDesc.getLineCount() >= 3) {
            lp.height = lineHeight * 5;
        } else if (mTvDesc.getLineCount() <= 2) {
            lp.height = lineHeight * 3;
        }
        mScrollContainer.setLayoutParams(lp);
    }

    /**
     * Flipped at the end of each updateToolbarState call, so every call reverses the one before
     * it.
     */
    boolean mToolbarHidden = false;

    @Subscribe
    public void updateToolbarState(OnImgClickEvent event) {
        // Receives the OnImgClickEvent that ImgFragment posts on an image tap. The toolbar slides
        // up by its own height while the caption box and input bar slide down, and the next call
        // returns all three to translation 0.
        mToolbarLayout.animate().translationY(mToolbarHidden ? 0 : -mToolbarLayout.getHeight())
                .setInterpolator(new AccelerateInterpolator(2.0f)).setDuration(300L);
        mScrollContainer.animate().translationY(mToolbarHidden ? 0 : DensityUtil.dip2px(context,
                mScrollContainer
                        .getHeight())).setInterpolator(new AccelerateInterpolator(2.0f))
                .setDuration(300L);
        mFooterInputLayout.animate().translationY(!mToolbarHidden ?
                DensityUtil.dip2px(context, mFooterInputLayout.getHeight()) : 0)
                .setInterpolator(new AccelerateInterpolator(2.0f))
                .setDuration(300L);
        mToolbarHidden = !mToolbarHidden;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showContents(List<LatestDetailData.Content> contents) {
        mNoDataIv.setVisibility(View.GONE);
        mNetErrorIv.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mImgUrls.clear();
        mTextDescs.clear();

        LatestDetailData.Content item = contents.get(0);
        mCollector.setVisibility(View.VISIBLE);
        // "1" means the article is already collected; the collected state shows the uncollect
        // icon, and the uncollected state shows the collect icon.
        if (TextUtils.equals(item.isCollect, "1")) {
            mIsCollected = true;
            mCollector.setImageResource(R.drawable.new_information_icon_uncollect);
        } else {
            mIsCollected = false;
            mCollector.setImageResource(R.drawable.new_information_icon_collect);
        }
        // Snapshot of the loaded state that onDestroy compares against.
        mInitialCollect = mIsCollected;
        // An item is built from the header only for launches without one (deep link, push or
        // start), and commentsNum must parse as a long. The adapter is given the item as well,
        // because it captured the null mItem at construction, and the switcher disabled in
        // initData is enabled again.
        if (!TextUtils.isEmpty(item.commentsNum) && mItem == null) {
            LatestBean.Item item1 = new LatestBean.Item();
            item1.title = item.info;
            item1.commentId = item.commentId;
            item1.upNum = item.upNum;
            item1.pub_time = item.date;
            item1.hasFav = item.hasFav;
            item1.commentNum = Long.parseLong(item.commentsNum);
            mItem = item1;
            mPagerAdapter.mCommentItem = item1;
            mSwitcher.setText(StrUtil.getCommentText(context, item1.commentNum + ""));
            mSwitcher.setEnabled(true);
        }
        List<LatestDetailData.Content> resources = contents.subList(1, contents.size());
        for (int i = 0; i < resources.size(); i++) {
            item = resources.get(i);
            // Other entry types are ignored, so captions line up with images only when the text
            // entries come in the same order as the images.
            if (item.type.equals("img")) {
                mImgUrls.add(item.img.imgurl0.imgurl);
            } else if (item.type.equals("text")) {
                mTextDescs.add(item.info);
            }
        }
        // Must follow the refill, since the adapter reads the same lists and its count changes
        // from 0 to the number of images plus one.
        mPagerAdapter.notifyDataSetChanged();
        // A jump_page of 1 goes to the comment page, which with three images is position 3; any
        // other value is used directly as a page index.
        mImgPager.setCurrentItem(mJumpPage == 1 ? mPagerAdapter.getCount() - 1 : mJumpPage);
        sContentLoaded = true;
        // setCurrentItem does not fire onPageSelected when the page is unchanged, as with the
        // default page 0, so the caption is set here directly.
        updateDescription(mImgPager.getCurrentItem());
    }

    @Override
    public void showLoading() {
        // A pending comment send shows a blocking dialog, which is created once; otherwise the
        // article load shows the inline progress view.
        if (mIsSending) {
            if (mLoadingDialog == null) {
                mLoadingDialog = DialogUtil.createLoadingDialog(this, getString(R.string
                        .msg_hold_on_in_sending));
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else {
            mNoDataIv.setVisibility(View.GONE);
            mNetErrorIv.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        if (mIsSending) {
            Toastor.showToast(getString(R.string.msg_send_error));
        }

        // The network-error view replaces the pages only while no images are loaded, so a failed
        // send or reload leaves the loaded pages visible.
        if (ListUtil.isEmpty(mImgUrls)) {
            mProgressView.setVisibility(View.GONE);
            mNetErrorIv.setVisibility(View.VISIBLE);
            mNoDataIv.setVisibility(View.GONE);
        }
        // Clearing the flag makes a later article load show the progress view again.
        mIsSending = false;
    }

    @Override
    public void showEmpty() {
        // Follows the same rule as showError: the no-data view appears only while nothing is
        // loaded.
        if (ListUtil.isEmpty(mImgUrls)) {
            mProgressView.setVisibility(View.GONE);
            mNoDataIv.setVisibility(View.VISIBLE);
            mNetErrorIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
        // Clearing the flag ends send mode for showLoading and showError.
        mIsSending = false;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.STAT_LATEST;
    }

    @Override
    protected String getStatValue() {
        return MTAConstantPool.PAGE_MULTI_IMG_PREVIEW;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the Tencent SDK together with the share listener, so a share
        // started by the presenter receives its callback; this is skipped if any object in the
        // chain is null.
        if (presenter != null && ((LDetailPresenter) presenter).sharePresenter != null
                && ((LDetailPresenter) presenter).sharePresenter.getTencent() != null &&
                ((LDetailPresenter) presenter).sharePresenter.getShareListener() != null) {
            Tencent tencent = ((LDetailPresenter) presenter).sharePresenter.getTencent();
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    ((LDetailPresenter) presenter).sharePresenter.getShareListener());
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showCollectState(boolean isCollectSuccess, LatestBean.Item item) {
        // The icon is chosen from the state before the flip, so an article that was not collected
        // now shows the icon that showContents uses for the collected state.
        if (mIsCollected) {
            mCollector.setImageResource(R.drawable.new_information_icon_collect);
        } else {
            mCollector.setImageResource(R.drawable.new_information_icon_uncollect);
        }
        // Records for other screens that a collect toggle happened after onCreate reset the flag.
        CollectFlags.changed = true;
        mIsCollected = !mIsCollected;
        // The item returned with the result is marked as collected and kept for the event that
        // onDestroy posts.
        if (item != null) {
            item.isCollect = "1";
            mCollectedItem = item;
        }
    }

    /**
     * Serves pages from the URL list it shares with the activity, so it shows whatever mImgUrls
     * holds at the last notifyDataSetChanged.
     */
    static class ImgPagerAdapter extends FragmentPagerAdapter {
        private List<String> mImgUrls;
        /**
         * The item for the comment page; the activity replaces it when it builds an item from the
         * loaded header.
         */
        private LatestBean.Item mCommentItem;

        public ImgPagerAdapter(FragmentManager fm, List<String> urls, LatestBean.Item item) {
            super(fm);
            mImgUrls = urls;
            mCommentItem = item;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position at or past the image count yields the comment page.
            // FragmentPagerAdapter calls getItem only for positions that have no fragment yet, so
            // the comment page reads mCommentItem when it is first created.
            return position < mImgUrls.size() ? ImgFragment.newInstance(mImgUrls.get(position)) :
                    LCommentFragment.newInstance(
                    mCommentItem);
        }

        // one page per image plus a trailing comment page
        @Override
        public int getCount() {
            // The count is zero while no images are loaded, so the comment page never appears on
            // its own.
            return ListUtil.isEmpty(mImgUrls) ? 0 : mImgUrls.size() + 1;
        }
    }
}
