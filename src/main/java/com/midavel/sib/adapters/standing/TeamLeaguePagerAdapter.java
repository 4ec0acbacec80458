/*
 * Pages a LeagueStandingResponse into two tabs, each a LeagueConferenceStandingFragment built from
 * one standing group and titled by that group's conference. getItem and getPageTitle both index
 * the response's group list by page position, so the list must hold at least two groups.
 */
package com.midavel.sib.adapters.standing;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.midavel.sib.components.LeagueConferenceStandingFragment;
import com.midavel.sib.models.LeagueStandingResponse;
import com.midavel.sib.models.StandingGroups;

public class TeamLeaguePagerAdapter extends FragmentStatePagerAdapter {
    public final LeagueStandingResponse response;

    public TeamLeaguePagerAdapter(FragmentManager fm, LeagueStandingResponse response) {
        super(fm);
        this.response = response;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, however many groups the response holds.
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        StandingGroups standingGroups = response.getStandingGroups().get(position);
        return LeagueConferenceStandingFragment.getInstance(standingGroups);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return response.getStandingGroups().get(position).getConference();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Recreate all pages whenever the data set changes
        return POSITION_NONE;
    }

}
