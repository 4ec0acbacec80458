/*
 * Shows the message screen: a title bar with a back button and a hidden right-hand button, above a
 * tab strip bound to a pager whose pages come from the inner adapter. start passes the back-button
 * label as the "backtxt" extra, and initBackButton reads it in onCreate. Choosing tab 1 posts an
 * EventMsgCloseItem on the default EventBus so subscribers can close open swipe rows. The IView
 * loading callbacks do nothing here; the activity only creates a MyMsgPresenter.
 */
package com.tencent.nbagametime.ui.more.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.event.EventMsgCloseItem;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.widget.BanViewPager;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.ui.widget.tablayout.listener.OnTabSelectListener;
import com.tencent.nbagametime.utils.ThemeUtils;

import org.greenrobot.eventbus.EventBus;

public class MyMsgActivity extends BaseActivity implements IView {

    @BindView(R.id.btn_back)
    TextView mBtnBack;
    @BindView(R.id.btn_close)
    TextView mBtnClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.Btn_tv_right)
    TextView mBtnTvRight;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.msg_viewpager)
    BanViewPager mMsgViewpager;

    /**
     * Label read from the launch intent; it is used only to pick the back-button text.
     */
    private String backText;
    /**
     * Index of the last tab chosen in the tab strip; starts at 0 and only the tab listener writes
     * it.
     */
    private int tabPosition;
    private MsgFragmentAdapter msgAdapter;

    /**
     * backText may be null or empty, in which case the default back label is shown.
     */
    public static void start(Context context, String backText) {
        Intent intent = new Intent(context, MyMsgActivity.class);
        intent.putExtra("backtxt", backText);
        context.startActivity(intent);
    }

    /**
     * createPresenter delegates to this hook, so a subclass can supply a different MyMsgPresenter.
     */
    protected MyMsgPresenter createMyMsgPresenter() {
        return new MyMsgPresenter();
    }

    @Override
    protected AbsPresenter createPresenter() {
        return createMyMsgPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);

        // Both setups use bound view fields, so they come after setContentView.
        initBackButton();
        initTabs();
        mTvTitle.setText(R.string.my_msg);
        mBtnTvRight.setText(R.string.allreaded);
        // The all-read button gets its text but stays hidden; it is still registered for clicks,
        // though onViewClick acts only on the back button.
        mBtnTvRight.setVisibility(View.GONE);
        setOnClickListeners(mBtnTvRight, mBtnBack);
        // Records a tracking hit each time the activity is created.
        AdobeCount.sharedInstance().trackMyCenterTask();

        ThemeUtils.setPrimaryBackground(mTabLayout);
        ThemeUtils.setSlidingTabIndicatorColor(this, mTabLayout);
    }

    private void initTabs() {
        // The number of tabs follows this array's length, while only positions 0 and 1 get real
        // pages.
        String[] titles = getResources().getStringArray(R.array.msg_tabs);
        msgAdapter = new MsgFragmentAdapter(getSupportFragmentManager(), titles);

        mMsgViewpager.setAdapter(msgAdapter);
        mTabLayout.setViewPager(mMsgViewpager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                // Position 1 is the second tab; selecting any other tab posts nothing.
                if (tabPosition == 1) {
                    //需要发送事件去关闭SwipeItemLayout的打开状态
                    EventBus.getDefault().post(new EventMsgCloseItem());
                }
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        if (view == mBtnBack) {
            onBackPressed();
        }
    }

    private void initBackButton() {
        backText = getIntent().getStringExtra("backtxt");
        // A custom label of one or two characters is shown as is; null, empty or longer text falls
        // back to the default, so a three-character label shows the default.
        if (TextUtils.isEmpty(backText) || backText.length() > 2) {
            mBtnBack.setText(getString(R.string.title_back));
        } else {
            mBtnBack.setText(backText);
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

    /**
     * Maps pager positions to pages and tab titles; it keeps the titles array it is given.
     */
    class MsgFragmentAdapter extends FragmentPagerAdapter {

        private String[] titles;

        public MsgFragmentAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past 1 get a blank Fragment, so a third title in the array gives an empty
            // page.
            switch (position) {
                case 0:
                    return PushMsgFragment.reportPageView();
                case 1:
                    return QMQMsgFragment.reportPageView();
                default:
                    return new Fragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
