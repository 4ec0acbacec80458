/*
 * Shows the user's collections in a swipeable pager whose tab titles come from a string array
 * resource, with each page's fragment chosen by its position. initViews sets up the
 * ButterKnife-bound toolbar and wires the pager to the tab strip. Share events from an EventBus
 * subscriber go to an OnePresenter, and activity results from the tauth SDK's Tencent class are
 * routed back to that presenter's UI listener. In landscape, the back key posts a string event
 * instead of leaving the screen.
 */
package com.tencent.nbagametime.ui.me.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.EventVideoShare;
import com.tencent.nbagametime.presenter.OnePresenter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.OneView;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.StrUtil;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionActivity extends BaseActivity implements OneView {

    @BindView(R.id.btn_back)
    TextView mBackBtn;
    @BindView(R.id.btn_share)
    ImageView mShareBtn;
    @BindView(R.id.tv_toolbar_title)
    TextView mTitleTv;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.pager_tab)
    ViewPager mTabPager;

    private OnePresenter presenter;


    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_collection);

        // onShareEvent and onActivityResult both use this presenter; onActivityResult checks it
        // for null before use.
        presenter = new OnePresenter(this);
    }

    @Override
    public void initViews() {
        // Share is hidden here, and only the back button gets a click listener below.
        mShareBtn.setVisibility(View.GONE);
        mBackBtn.setText(R.string.back);
        mTitleTv.setText(R.string.my_collections);

        CollectionPageAdapter adapter =  new CollectionPageAdapter(getSupportFragmentManager());
        // Puts a 15 dp gap between pages, converted to pixels for the current screen density.
        mTabPager.setPageMargin(DensityUtil.dp2px(context, 15));
        mTabPager.setAdapter(adapter);
        // The tab strip is attached only after the pager has its adapter.
        mTabLayout.setViewPager(mTabPager);

        setClickListeners(mBackBtn);
    }

    @Override
    public void onViewClick(View v) {
        if(v == mBackBtn) onBackPressed();
    }


    /**
     * EventBus calls this for each posted EventVideoShare. It shares only when both the article id
     * and the column are non-empty; otherwise the event is dropped.
     */
    @Subscribe
    public void onShareEvent(EventVideoShare eventVideoShare) {
        String articleId = eventVideoShare.getArticleId();
        String column = eventVideoShare.getColumn();

        if (!StrUtil.isEmpty(articleId) && !StrUtil.isEmpty(column)) {
            presenter.share(column, articleId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded only when the presenter, its Tencent instance and its UI
        // listener all exist.
        if (null != presenter && null != presenter.getTencent() && null != presenter.getUiListener()) {
            Tencent.onActivityResultData(
                    requestCode, resultCode, data, presenter.getUiListener());
        }
    }

    /**
     * The OneView state callbacks for loading, hiding, empty and error do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    /**
     * Gives the presenter this screen as an Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Pager adapter whose page count equals the length of the collection_tab_titles array; each
     * position maps to one fragment type.
     */
    private class CollectionPageAdapter extends FragmentPagerAdapter {

        private String[] titles;

        public CollectionPageAdapter(FragmentManager fm) {
            super(fm);
            titles = getResources().getStringArray(R.array.collection_tab_titles);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives CVideoFragment, 1 gives CInfoFragment and 2 gives CImgFragment; any
            // other position returns null.
            BaseFragment f = null;
            if (position == 0)  f = CVideoFragment.newInstance();
            else if (position == 1) f = CInfoFragment.newInstance();
            else if (position == 2) f = CImgFragment.newInstance();

            return f;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by page position, in the same order getItem uses.
            return titles[position];
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the requested orientation is exactly landscape. It
        // then posts "PORTRAITCALLBACK" on the default EventBus; in any other orientation the
        // default handling runs.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                EventBus.getDefault().post("PORTRAITCALLBACK");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }
}
