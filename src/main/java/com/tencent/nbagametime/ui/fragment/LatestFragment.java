/*
 * Hosts the Latest section as a ViewPager of child pages, with a tab strip bound to it. The pager
 * adapter is built in onCreate on the child fragment manager, so this fragment owns the pages. The
 * pager and strip are wired in onViewCreated.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.widget.PagerSlidingTabStrip;
import com.tencent.nbagametime.utils.DensityUtil;

public class LatestFragment extends BaseFragment {

	private LatestPageAdapter pageAdapter;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageAdapter = new LatestPageAdapter(this, getChildFragmentManager());
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_window_fragment;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabStrip);

		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// Converts 15 dp to pixels for the gap between pages.
		viewPager.setPageMargin(DensityUtil.dip2px(getContext(), 15));
		viewPager.setAdapter(pageAdapter);

		tabStrip.setViewPager(viewPager);

		// A limit of 3 keeps up to three pages on each side alive, so all three tabs stay created
		// once visited.
		viewPager.setOffscreenPageLimit(3); // 设置viewpager 预加载的页面个数

	}
}
