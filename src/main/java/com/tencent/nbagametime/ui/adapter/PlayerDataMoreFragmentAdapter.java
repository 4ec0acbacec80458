/*
 * Builds the tab pages of a player's detailed data. Each page is a DataMoreFragment made from the
 * same player id and season plus the type string at its position. Titles come from a string-array
 * resource, and types come from the caller's list, which are matched by index.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.data.playertab.more.DataMoreFragment;

import java.util.List;

public class PlayerDataMoreFragmentAdapter extends FragmentPagerAdapter {

    private String playerId;
    private String[] tabTitles;
    private List<String> tabTypes;
    private String dataSeason;

    public PlayerDataMoreFragmentAdapter(FragmentManager fm, Context context, List<String> tabTypes, String playerId, String dataSeason) {
        super(fm);
        this.playerId = playerId;
        this.dataSeason = dataSeason;
        // Titles are read once, here. Both the page count and the titles depend on this resource
        // array.
        tabTitles = context.getResources().getStringArray(R.array.player_data_more_tabs);
        this.tabTypes = tabTypes;
    }


    @Override
    public int getCount() {
        // The count comes from the title array and not from tabTypes. tabTypes therefore needs at
        // least as many entries, or getItem throws IndexOutOfBoundsException for the later pages.
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. Only the type changes between positions.
        return DataMoreFragment.newInstance(playerId, dataSeason, tabTypes.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
