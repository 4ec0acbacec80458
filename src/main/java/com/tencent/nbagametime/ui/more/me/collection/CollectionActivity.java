/*
 * Hosts the collection screen: a title bar with a back button, and a tab strip over a ViewPager
 * whose pages come from a CollectionAdapter built from the collection_tab_titles array. A
 * page-change listener copies the selected tab index into the static currentPage. CVideoFragment
 * reads currentPage to decide whether to handle collection changes. The loading, error and retry
 * callbacks do nothing here.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.ui.adapter.CollectionAdapter;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.ThemeUtils;

public class CollectionActivity extends BaseActivity implements CollectionView, OneView {
    @BindView(R.id.tv_back)
    TextView mBackBtn;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.pager_tab)
    ViewPager mTabPager;
    private CollectionAdapter adapter;
    /**
     * This is static, so it is shared across instances; onCreate resets it to 0. It
     * changes only when a page is selected, so it is 0 until the user switches tabs.
     */
    public static int currentPage;

    @Override
    protected AbsPresenter createPresenter() {
        return createCollectionPresenter();
    }

    public static void start(Context ctx, String backText) {
        Intent intent = new Intent(ctx, CollectionActivity.class);
        // onCreate reads this extra back under the same "backtxt" key.
        intent.putExtra("backtxt", backText);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        String backTxt = getIntent().getStringExtra("backtxt");
        // An empty or missing label, or one longer than two characters, leaves the layout's own
        // back text.
        if (!TextUtils.isEmpty(backTxt) && backTxt.length() <= 2) {
            mBackBtn.setText(backTxt);
        }

        mTitleTv.setText(R.string.my_collections);
        String[] tabTitles = getResources().getStringArray(R.array.collection_tab_titles);
        adapter = new CollectionAdapter(getSupportFragmentManager(),  tabTitles);
        mTabPager.setPageMargin(DensityUtil.dip2px(activity, 15));
        mTabPager.setAdapter(adapter);
        currentPage = 0;
        mTabLayout.setViewPager(mTabPager);
        setOnClickListeners(mBackBtn);
        // Removing the listener first keeps it from being registered twice on the pager.
        mTabPager.removeOnPageChangeListener(pageChangeListener);
        mTabPager.addOnPageChangeListener(pageChangeListener);

        ThemeUtils.setSlidingTabIndicatorColor(this, mTabLayout);
        ThemeUtils.applySlidingTabRedTheme(this, mTabLayout);
    }

    /**
     * Always true, unlike CVideoFragment, which returns true only while its list is empty.
     */
    @Override
    public boolean isPresenterRequired() {
        return true;
    }

    protected CollectionPresenter createCollectionPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public void onViewClick(View view) {
        // Only the back button is registered, through setOnClickListeners in onCreate.
        if (view==mBackBtn){
            onBackPressed();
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
    public void onRetry() {

    }

    /**
     * Only onPageSelected does anything; the scroll callbacks are left empty.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int initialPosition) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
        }

    };
}
