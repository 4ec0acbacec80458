/*
 * Supplies the collection screen's pager with one fragment per tab title, picking the fragment by
 * position. The page count comes from the titles array, so the array passed in decides how many
 * pages exist.
 */
package com.tencent.nbagametime.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.nbagametime.ui.more.me.collection.CImgFragment;
import com.tencent.nbagametime.ui.more.me.collection.CInfoFragment;
import com.tencent.nbagametime.ui.more.me.collection.CVideoFragment;

/**
 * The pages of the legacy collection screen (ui/more/me/collection/CollectionActivity), one per title:
 * 0 videos, 1 news, 2 pictures (the tabs check CollectionActivity.currentPage against these positions).
 */
public class CollectionAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    public CollectionAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * Positions 0 and 1 get the video and news pages; every other position, including any beyond
     * 2, gets a new pictures page.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) return CVideoFragment.newInstance(null);
        if (position == 1) return CInfoFragment.newInstance();
        return CImgFragment.newInstance();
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
