/*
 * Backs a pager whose position 0 builds the schedule fragment, position 1 the team fragment, and
 * any later position a blank Fragment. The page count and the titles both come from the pageTitles
 * array, so its length decides how many pages exist.
 */
package com.tencent.nbagametime.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.nbagametime.ui.match.myteam.MatchTeamFragment;
import com.tencent.nbagametime.ui.match.schedule.MatchScheduleFragment_new;

public class MatchFragmentAdapter extends FragmentPagerAdapter {

    public MatchFragmentAdapter(FragmentManager fm, String[] pageTitles) {
        super(fm);
        this.pageTitles = pageTitles;
    }

    /**
     * Set only in the constructor; getCount reads its length, so it must not be null.
     */
    private String[] pageTitles;

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MatchScheduleFragment_new.newInstance();
            case 1:
                return MatchTeamFragment.newInstance();
            default:
                return new Fragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
