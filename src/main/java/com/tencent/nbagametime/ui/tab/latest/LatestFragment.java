/*
 * Hosts the latest-news tabs: a ViewPager whose pages come from an inner FragmentPagerAdapter,
 * with a SlidingTabLayout bound to it. The adapter is built in onCreate over the child fragment
 * manager, then attached in onViewCreated once the views are found. Page titles come from a string
 * array, and each position maps to one of four tab fragments.
 */
package com.tencent.nbagametime.ui.tab.latest;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout;
import com.tencent.nbagametime.utils.DensityUtil;

/**
 * 最新模块
 *
 * @see BaseFragment
 * @see LatestFragment_Headlines
 * @see LatestFragment_Focus
 * @see LatestFragment_Information
 * @see LatestFragment_SocialMedia
 */

public class LatestFragment extends BaseFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private LatestPageAdapter pageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_latest;
    }

    public static LatestFragment newInstance() {
        Bundle args = new Bundle();
        LatestFragment fragment = new LatestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance here rather than with the view, so a
        // rebuilt view in onViewCreated reuses the same adapter over the child fragment manager.
        this.pageAdapter = new LatestPageAdapter(getChildFragmentManager());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.pager_tab);
        // The gap between pages is 15 dp, converted to pixels for the current screen.
        viewPager.setPageMargin(DensityUtil.dp2px(getContext(), 15));
        viewPager.setAdapter(pageAdapter);
        tabLayout.setViewPager(viewPager);
    }

    private class LatestPageAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public LatestPageAdapter(FragmentManager fm) {
            super(fm);
            // This runs during onCreate, when the fragment is attached, so its resources are
            // available.
            this.titles = getResources().getStringArray(R.array.latest_tab_titles);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map to headlines, information, social media and focus, and any
            // other position returns null. Since getCount follows the title array, that array must
            // hold four entries or fewer.
            BaseFragment fragment = null;
            if (position == 0) {
                fragment = LatestFragment_Headlines.newInstance(null);
            } else if (position == 1) {
                fragment = LatestFragment_Information.newInstance(null);
            } else if (position == 2) {
                fragment = LatestFragment_SocialMedia.newInstance(null);
            } else if (position == 3) {
                fragment = LatestFragment_Focus.newInstance(null);
            }
            return fragment;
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
