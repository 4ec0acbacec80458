/*
 * Builds the tab pages of a team's detailed data. Each page is a TDataMoreFragment made from the
 * same team id and season plus the type string at its position. Titles come from a string-array
 * resource, and types come from the caller's list, which are matched by index.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.data.teamtab.more.TDataMoreFragment;

import java.util.List;

public class TeamDataMoreFragmentAdapter extends FragmentPagerAdapter {

    private String teamId;
    private String dataSeason;
    private String[] tabTitles;
    private List<String> tabTypes;

    public TeamDataMoreFragmentAdapter(FragmentManager fm, Context context, List<String> tabTypes, String teamId, String dataSeason) {
        super(fm);
        this.teamId = teamId;
        this.dataSeason = dataSeason;
        // Titles are read once, at construction. Both the page count and the tab labels depend on
        // this array.
        tabTitles = context.getResources().getStringArray(R.array.team_data_more_tabs);
        this.tabTypes = tabTypes;
    }


    @Override
    public int getCount() {
        // The count follows the title array, so tabTypes must hold at least as many entries, or
        // getItem fails with IndexOutOfBoundsException on the later pages.
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. Only the type differs from one position to the
        // next.
        return TDataMoreFragment.newInstance(teamId, dataSeason, tabTypes.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
