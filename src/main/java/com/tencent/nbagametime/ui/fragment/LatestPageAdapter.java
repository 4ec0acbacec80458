/*
 * Supplies the child pages of the Latest section, creating headline, information and social-media
 * fragments by position. The page count and tab titles both come from the latest_viewpage_items
 * string array, so the order of that array has to match the positions handled in getItem.
 */
package com.tencent.nbagametime.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment;

class LatestPageAdapter extends FragmentPagerAdapter {

	private String[] titles;

	final LatestFragment fragment;

	public LatestPageAdapter(LatestFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
		// Titles are read once here and serve as both the page count and the tab labels.
		titles = fragment.getResources().getStringArray(
				R.array.latest_viewpage_items);
	}

	@Override
	public Fragment getItem(int position) {

		// FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
		// position, so each page is built fresh and has no arguments.
		BaseFragment fragment = null;
		if (position == 0) {
			fragment = LatestFragment_Headlines.newInstance((Bundle) null);
		} else if (position == 1) {
			fragment = LatestFragment_Information.newInstance((Bundle) null);
		} else if (position == 2) {
			fragment = LatestFragment_SocialMedia.newInstance((Bundle) null);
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
