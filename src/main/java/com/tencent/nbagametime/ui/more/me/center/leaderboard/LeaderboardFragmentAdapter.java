/*
 * Supplies the leaderboard pager's pages. It builds a new LeadBoaderFragment for each position,
 * and all fragments share the season or month flag given to the constructor. The page count and
 * tab titles come from the titles list.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 排行榜详情adapter
 */

public class LeaderboardFragmentAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;
    /**
     * Passed unchanged to every page as its month-or-season argument. LeaderboardActivity gives
     * "0" for monthly and "1" for season.
     */
    private String       seasonOrMonth;

    public LeaderboardFragmentAdapter(FragmentManager fm, List<String> titles, String seasonOrMonth) {
        super(fm);
        this.titles = titles;
        this.seasonOrMonth = seasonOrMonth;
    }

    @Override
    public Fragment getItem(int position) {
        // Tab 0 shows leaderboard type "1" and tab 1 shows type "2". Any other position falls back
        // to type "1".
        if (position == 0) {
            return LeadBoaderFragment.newInstance("1", seasonOrMonth);
        } else if (position == 1){
            return LeadBoaderFragment.newInstance("2", seasonOrMonth);
        }
        return LeadBoaderFragment.newInstance("1", seasonOrMonth);
    }

    @Override
    public int getCount() {
        // The count follows the titles list, so a title without a matching branch in getItem gets
        // a type "1" page.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
