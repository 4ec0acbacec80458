/*
 * Shows a list of articles, image sets and videos that SpecialPresent loads for the article id
 * passed to start. onCreate reads the intent extras, registers one view provider per bean type on
 * a single Items list and puts the flow layout in loading mode. The first request is made in
 * onResume, whenever the list is still empty. showItems copies the loaded items into that list.
 * Item clicks arrive as event-bus events: each handler either likes the item locally and posts a
 * thumb-up, or opens the matching detail screen, and fav and comment events just redraw the list.
 */
package com.tencent.nbagametime.ui.latest.detail.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.InfoImgBean;
import com.tencent.nbagametime.bean.SpecialHeadBean;
import com.tencent.nbagametime.model.SpecialListBean;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.event.EventCommentPost;
import com.tencent.nbagametime.model.event.EventFavPost;
import com.tencent.nbagametime.model.event.EventImgClick;
import com.tencent.nbagametime.model.event.EventSpecialClick;
import com.tencent.nbagametime.model.event.EventVideoClick;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.SpecialAdapter;
import com.tencent.nbagametime.ui.adapter.provider.InfoImgViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.InfoSpecialViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.SpecialHeadProvider;
import com.tencent.nbagametime.ui.adapter.provider.VideoTabViewProvider;
import com.tencent.nbagametime.ui.latest.LatestFragment;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity;
import com.tencent.nbagametime.ui.more.team.TeamActivity;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

public class SpecialActivity extends BaseActivity
        implements SpecialView {

    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_to_load_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.tv_back)
    TextView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * Column extra, read back by the presenter through getColumn and copied onto every video item
     * it builds.
     */
    private String column;
    private String articleId;
    private String pageTitle;
    private VideoDetailBean videoItem;
    private InfoImgBean imgItem;
    /**
     * The one list the adapter was built on; it is changed in place, never replaced, so the
     * adapter keeps seeing the current content.
     */
    private Items items;
    /**
     * Stays -1 until a click event stores the clicked row's position.
     */
    private int position = -1;
    private HorizontalDividerItemDecoration dividerDecoration;
    private SpecialAdapter adapter;
    private SpecialListBean.ContentBean.InfoBean.SectionDataBean.ArtlistBean specialItem;
    /**
     * Set to "0" for special-item detail opens, "1" for image opens and "2" for video opens, just
     * before the detail screen is started.
     */
    private String clickType;

    /**
     * title is a string resource id, not text; initTitle turns it into the back-button label, and
     * onCreate reads column and articleId back under the same keys.
     */
    public static void start(Context context, int title, String column, String articleId) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra(TeamActivity.KEY_BACK_BTN, title);
        intent.putExtra("column", column);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        initTitle();
        column = getIntent().getStringExtra("column");
        articleId = getIntent().getStringExtra("articleId");
        // Must exist before the adapter is built, because SpecialAdapter is given this instance
        // and the later clear/addAll work on it.
        this.items = new Items();
        adapter = new SpecialAdapter(items);
        adapter.register(SpecialHeadBean.class, new SpecialHeadProvider());
        adapter.register(
                SpecialListBean.ContentBean.InfoBean.SectionDataBean.ArtlistBean.class,
                new InfoSpecialViewProvider());
        adapter.register(InfoImgBean.class, new InfoImgViewProvider());
        adapter.register(VideoDetailBean.class, new VideoTabViewProvider());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        //init divider
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createHorizontalDivider(activity, adapter);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }
        mFlowLayout.setContentEmptyListener(this::isContentEmpty);
        // Both pull gestures are off, so the swipe layout only hosts the list; stopLoading in
        // showItems still resets it.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setRefreshEnabled(false);
        // Stays in loading mode until showItems switches to content or showError switches to
        // error.
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
        setOnClickListeners(mBtnBack);
    }

    private boolean isContentEmpty() {
        return ListUtil.isEmpty(items);
    }

    /**
     * The flow argument is ignored; every placeholder tap reloads the same articleId.
     */
    private void onPlaceHolderClick(View v, int flow) {
        ((SpecialPresent) getPresenter()).loadSpecial(articleId);
    }

    /**
     * The back label is kept to at most two characters. When the caller passed footer_tab_latest,
     * the label is the latest tab's current description; otherwise it is the passed resource's
     * text. Any longer text falls back to title_back, and so does a missing extra (-1). Example: a
     * four-character tab description shows title_back instead.
     */
    private void initTitle() {
        mTitle.setText(R.string.special);
        final int backTextRes = getIntent().getIntExtra(TeamActivity.KEY_BACK_BTN, -1);
        if (backTextRes == R.string.footer_tab_latest) {
            final String currentText = LatestFragment.currentTabDesc;
            // currentTabDesc must not be null here, or length() throws.
            mBtnBack.setText(currentText.length() > 2 ? getString(R.string.title_back) : currentText);
        } else {
            final int result;
            if (backTextRes == -1 || getString(backTextRes).length() > 2) {
                result = R.string.title_back;
            } else {
                result = backTextRes;
            }
            mBtnBack.setText(result);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on each return so like and comment counts changed on detail screens show up.
        if (mRecyclerView != null) {
            adapter.notifyDataSetChanged();
        }
        // The first load happens here, because onCreate never calls loadSpecial. Once the list is
        // filled, coming back from a detail screen does not fetch again.
        if (items.size() <= 0) {
            ((SpecialPresent) getPresenter()).loadSpecial(articleId);
        }
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Override
    protected AbsPresenter createPresenter() {
        return createSpecialPresent();
    }
    /**
     * Kept apart from createPresenter so a subclass can supply a different SpecialPresent.
     */
    protected SpecialPresent createSpecialPresent() {
        return new SpecialPresent();
    }


    @Override
    public void showItems(Items items, String title) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // Stores true under the article id itself as the preference key, once content has loaded.
        Prefs.getInstance(this).putBoolean(articleId, true);
        mSwipeToLoadLayout.stopLoading();
        // Copies rather than adopts the presenter's list, because the adapter holds this.items;
        // the presenter builds a fresh list on every load.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        // Kept so onAfterResume can track the page again on later returns.
        this.pageTitle = title;
        if (!TextUtils.isEmpty(title)) {
            AdobeCount.sharedInstance().trackMyCenterTabSwitch(title);
        }
    }

    @Override
    public String getColumn() {
        return column;
    }

    @Subscribe
    public void onItemClick(EventVideoClick event) {
        // only react while this screen is in front
        if (!hasWindowFocus) return;
        position = event.position;
        videoItem = event.item;
        // A like tap marks the item liked and raises its count by one locally (for example 5
        // becomes 6). It records both values in AppCount under the news id, then sends the
        // thumb-up without waiting for the reply.
        if (event.isFavIcon) {
            videoItem.hasFav = true;
            videoItem.upNum += 1;
            AppCount.getShared().setFloor(videoItem.upNum, videoItem.getNewsId());
            AppCount.getShared().setFlag(videoItem.hasFav, videoItem.getNewsId());
            ((SpecialPresent) getPresenter()).favorite(videoItem.getNewsId());
        } else {
            clickType = "2";
            // Opens the video detail screen with footer_tab_video as its back label; the remaining
            // literal arguments are passed as they stand.
            LDetailActivity.startWithVideo(this,
                    "news",
                    videoItem.getNewsId(),
                    false,
                    videoItem.vid,
                    videoItem.time,
                    R.string.footer_tab_video,
                    videoItem.upNum,
                    videoItem.commentNum,
                    1,
                    false, 0);
        }
    }

    @Subscribe
    public void onItemClick(EventSpecialClick event) {
        if (!hasWindowFocus) return;
        position = event.position;
        specialItem = event.item;
        // Same local like handling as the video handler, keyed by the item's news id.
        if (event.isFavIcon) {
            specialItem.hasFav = true;
            specialItem.upNum += 1;
            AppCount.getShared().setFloor(specialItem.upNum, specialItem.getNewsId());
            AppCount.getShared().setFlag(specialItem.hasFav, specialItem.getNewsId());
            ((SpecialPresent) getPresenter()).favorite(specialItem.getNewsId());
        } else {
            // Besides a like, there are three outcomes: video detail, a nested special screen, or
            // article detail that carries the item's current like state.
            if (event.isVideo) {
                clickType = "0";
                LDetailActivity.startWithVideo(activity,
                        "news",
                        specialItem.getNewsId(),
                        event.isCommentIcon,
                        specialItem.getVid(),
                        0,
                        R.string.special,
                        specialItem.upNum,
                        specialItem.commentsNum,
                        1,
                        false, 0);
            } else if (event.isSpecial) {
                // Opens another instance of this screen for the nested special, labelled with
                // R.string.special.
                SpecialActivity.start(this, R.string.special,
                        "news",
                        specialItem.getNewsId());
            } else {
                clickType = "0";
                LDetailActivity.startWithFav(activity,
                        "news",
                        specialItem.getNewsId(),
                        event.isCommentIcon,
                        R.string.special,
                        specialItem.upNum,
                        specialItem.commentsNum,
                        1,
                        specialItem.hasFav);
            }

        }
    }

    @Subscribe
    public void onItemClick(EventImgClick event) {
        if (!hasWindowFocus) return;
        position = event.position;
        // Image beans expose their id through getNewId, and getFrom returns the R.string.special
        // value the presenter set when building them.
        imgItem = event.item;
        if (event.isFavIcon) {
            imgItem.hasFav = true;
            imgItem.upNum += 1;
            AppCount.getShared().setFloor(imgItem.upNum, imgItem.getNewId());
            AppCount.getShared().setFlag(imgItem.hasFav, imgItem.getNewId());
            ((SpecialPresent) getPresenter()).favorite(imgItem.getNewId());
        } else {
            clickType = "1";
            LImgDetailActivity.start(this, "news", imgItem.getNewId(), event.isCommentIcon, imgItem.getFrom(), imgItem.upNum, imgItem.commentNum, 1, false);
        }
    }

    @Subscribe
    public void processFavEvt(EventFavPost e) {
        // Both bus handlers only redraw, once the adapter exists and content has loaded; the
        // counts come from the item beans and AppCount.
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void processCommentEvt(EventCommentPost e) {
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // The title-bar back text behaves like the system back key.
        if (v == mBtnBack) {
            onBackPressed();
        }
    }
    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // pageTitle stays null until the first showItems, so tracking on resume starts only after
        // content has loaded.
        if (!TextUtils.isEmpty(pageTitle)) {
            AdobeCount.sharedInstance().trackMyCenterTabSwitch(pageTitle);
        }
    }

    @Override
    public boolean isPresenterRequired() {
        // Reports true only while no items have been loaded.
        return ListUtil.isEmpty(items);
    }
}
