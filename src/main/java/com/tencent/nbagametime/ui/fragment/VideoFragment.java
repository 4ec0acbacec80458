/*
 * Hosts a tab strip above a ViewPager whose pages are VideoFragmentTab instances, one for each
 * entry of the video_fragment_tab_titles string array. The page adapter is created in onCreate
 * with the child fragment manager, and onViewCreated attaches it to the pager and then binds the
 * strip to that pager.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.widget.PagerSlidingTabStrip;
import com.tencent.nbagametime.utils.DensityUtil;

public class VideoFragment extends BaseFragment {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private VideoPageAdapter pageAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager keeps the tab fragments nested inside this fragment.
        pageAdapter = new VideoPageAdapter(getChildFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_tabs;
    }

    /**
     * Nothing to load at this level; each page is a separate fragment.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabStrip);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager_match_tabs);
        // A 15 dp gap between pages, converted to pixels for this device.
        viewPager.setPageMargin(DensityUtil.dip2px(getContext(), 15));
        viewPager.setAdapter(pageAdapter);
        // Bound after setAdapter, so the strip can read page titles from the pager's adapter.
        tabStrip.setViewPager(viewPager);
    }

    class VideoPageAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public VideoPageAdapter(FragmentManager fm) {
            super(fm);
            // Loaded once when the adapter is built in onCreate; the page count and the page
            // titles both come from this array.
            titles = getResources().getStringArray(R.array.video_fragment_tab_titles);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle b = new Bundle();
            // Each page learns its index through the "position" argument.
            b.putInt("position", position);
            return VideoFragmentTab.newInstance(b);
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
