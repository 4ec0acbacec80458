/*
 * Hosts the video tab: a ViewPager tied to a PagerSlidingTabStrip. The pager's adapter is created
 * once in onCreate over the child fragment manager and attached each time the view is created. The
 * titles string array sets the page count. Positions 0 to 2 become VideoFragmentTab pages given
 * their position, and position 3 becomes a VideoTeamFragment.
 */
package com.tencent.nbagametime.ui.tab.video;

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

/**
 * 视频Tab
 */
public class VideoFragment extends BaseFragment {
    private VideoPageAdapter pageAdapter;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabLayout;

    public static VideoFragment newInstance() {
        Bundle args = new Bundle();
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Child fragment manager keeps the page fragments nested under this fragment rather than
        // the activity.
        pageAdapter = new VideoPageAdapter(getChildFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (PagerSlidingTabStrip) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.pager_tab);
        viewPager.setPageMargin(DensityUtil.dp2px(getContext(), 15));
        // Pages within five positions of the current one stay created, so switching tabs does not
        // rebuild their lists.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pageAdapter);
        // Bound after setAdapter so the strip can read the pager's adapter and titles.
        tabLayout.setViewPager(viewPager);
    }

    private class VideoPageAdapter extends FragmentPagerAdapter {
        /**
         * Read when the adapter is constructed in onCreate, so the fragment must already be
         * attached to reach its resources.
         */
        private String[] titles = getResources().getStringArray(R.array.video_tab_titles);

        public VideoPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment videoFragment = null;
            // Each of the first three pages receives its own index under "position".
            if (position < 3) { // 前3个
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                videoFragment = VideoFragmentTab.newInstance(bundle);
            } else if (position == 3) { // 最后一个战队
                Bundle bundle = new Bundle();
                bundle.putInt("position", 2);
                // Position 3 gets a team page created with true; any position past 3 returns null.
                videoFragment = VideoTeamFragment.newInstance(true);
            }
            return videoFragment;
        }

        @Override
        public int getCount() {
            // The page count follows the titles array, so it must stay in step with the positions
            // getItem handles.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
