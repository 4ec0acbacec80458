/*
 * Hosts the match section: a sliding tab strip bound to a pager whose pages come from the
 * match_tabs string array, with flinging turned off. Each time the fragment becomes visible it
 * reports a page-view event and, while no ad popup exists yet, starts the ad preload service. A
 * PopAds.MatchList event, handled on the main thread, then stores a key for the ad and shows the
 * popup centred over the root view, gated by a stored preference flag and the visible state. The
 * popup is dismissed in onDestroy.
 */
package com.tencent.nbagametime.ui.match;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.jalmetec.library.base.AbsFragment;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.PopAds;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.service.PopAdsPreLoadService;
import com.tencent.nbagametime.ui.adapter.MatchFragmentAdapter;
import com.tencent.nbagametime.ui.widget.MsAdsPopup;
import com.tencent.nbagametime.ui.widget.NoFlingViewPager;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.ThemeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchFragment extends AbsFragment {

    @BindView
    SlidingTabLayout mTabLayout;
    @BindView
    NoFlingViewPager mViewPager;

    private MatchFragmentAdapter adapter;
    private MsAdsPopup popupAds;
    private String popKey;

    public static MatchFragment newInstance() {
        return new MatchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] tabNames = getResources().getStringArray(R.array.match_tabs);
        // Built here rather than in onViewCreated so it exists before the view, and on the child
        // fragment manager so the tab pages belong to this fragment.
        adapter = new MatchFragmentAdapter(getChildFragmentManager(), tabNames);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager.setAdapter(adapter);
        mViewPager.setCanFling(false);
        mTabLayout.setViewPager(mViewPager);
        applyTheme();
    }

    private void applyTheme() {
        ThemeUtils.setHomeBarBackground((View) mTabLayout, 2);
        ThemeUtils.applySlidingTabYellowTheme(getContext(), mTabLayout);
    }


    @Override
    protected void onFirstVisible() {
        MTAPropty.getInstance().reportEvent(MTAConstantPool.MATCH_CATEGORY, MTAConstantPool.MATCH_MODULE, MTAConstantPool.MATCH_PAGE);
    }

    @Override //弹框未创建时开启服务预缓存ms广告弹框
    protected void onVisible() {
        super.onVisible();
        // Preloading runs only until a popup has been created, so later visits to this tab no
        // longer start the service.
        if (null == popupAds) {
            PopAdsPreLoadService.start(getContext());
        }
        MTAPropty.getInstance().reportEvent(MTAConstantPool.MATCH_CATEGORY, MTAConstantPool.MATCH_MODULE, MTAConstantPool.MATCH_PAGE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopAdsReady(PopAds.MatchList popAds) {
        // The flag defaults to false, so nothing pops up unless true has been stored under this
        // key.
        boolean shouldPopUp = Prefs.getInstance(Utils.getAppContext()).getBoolean("GuidePop_Match_NEW_1", false);
        if (shouldPopUp && visible) {
            // The key is the hash of the ad picture, stored under the PopAds class name; it is
            // written on every matching event, even when the popup already exists.
            popKey = String.valueOf(popAds.pic.hashCode());
            Prefs.getInstance(Utils.getAppContext()).putString(PopAds.class.getSimpleName(), popKey);
            // At most one popup is created per fragment instance, so repeated events never stack
            // popups.
            if (null == popupAds) {
                popupAds = new MsAdsPopup(getContext(), popAds);
                popupAds.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed before the fragment is torn down, so it is not left attached to
        // the window.
        if (null != popupAds) {
            popupAds.dismiss();
        }
        super.onDestroy();
    }
}
