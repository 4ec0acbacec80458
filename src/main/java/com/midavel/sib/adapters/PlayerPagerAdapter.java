/*
 * Drives a two-page pager with the player profile at position 0 and the stats page at position 1,
 * titled from the player_tabs string array. Both fragments are created in the constructor, so
 * registerObserver, setData and setOnGameSelectedListener can forward to them before the pager
 * attaches them. instantiateItem replaces each field with the instance FragmentPagerAdapter
 * actually returns, which may be one restored by the FragmentManager, so later forwarding reaches
 * the fragment on screen.
 */
package com.midavel.sib.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.midavel.sib.R;
import com.midavel.sib.components.PlayerProfileFragment;
import com.midavel.sib.components.PlayerStatsFragment;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.TrackerObserver;
import com.midavel.sib.models.PlayerStats;

public final class PlayerPagerAdapter extends FragmentPagerAdapter {

    public final String[] tabTitles;
    public PlayerStatsFragment statsFragment;
    public PlayerProfileFragment profileFragment;

    public PlayerPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        // The array is indexed directly by getPageTitle, so it needs at least two entries.
        tabTitles = context.getResources().getStringArray(R.array.player_tabs);

        statsFragment = new PlayerStatsFragment();
        profileFragment = new PlayerProfileFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return profileFragment;
            case 1:
                return statsFragment;
            default:
                // Only reached for positions outside the two declared by getCount.
                return new Fragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (position == 0) {
            // FragmentPagerAdapter returns an existing fragment found in the FragmentManager when
            // one is there, and calls getItem only otherwise. Storing the result keeps the field
            // pointing at the attached instance.
            profileFragment = (PlayerProfileFragment) super.instantiateItem(container, position);
            return profileFragment;
        } else if (position == 1) {
            statsFragment = (PlayerStatsFragment) super.instantiateItem(container, position);
            return statsFragment;
        }
        return new Fragment();
    }

    public void registerObserver(TrackerObserver observer) {
        statsFragment.registerObserver(observer);
        profileFragment.registerObserver(observer);
    }

    /**
     * Pushes the same PlayerStats to both pages, then notifies the pager.
     */
    public void setData(PlayerStats playerStats) {
        statsFragment.setPlayerStats(playerStats);
        profileFragment.setPlayerStats(playerStats);
        notifyDataSetChanged();
    }

    public void setOnGameSelectedListener(OnGameSelectedListener gameSelectedListener) {
        // Only the profile page takes a game-selection listener; the stats page gets none.
        profileFragment.setOnGameSelectedListener(gameSelectedListener);
    }
}
