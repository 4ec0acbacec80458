/*
 * Drives a four-tab pager for a team screen: the current, stats, roster and schedule fragments,
 * titled from a string array resource. All four fragments are created in the constructor with the
 * tracker observer registered, and the setters route loaded data to whichever fragment owns it.
 * instantiateItem replaces each field with the fragment the FragmentManager actually attaches, so
 * data set afterwards goes to the visible instance.
 */
package com.midavel.sib.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.midavel.sib.R;
import com.midavel.sib.components.TeamCurrentFragment;
import com.midavel.sib.components.TeamRosterFragment;
import com.midavel.sib.components.TeamScheduleFragment;
import com.midavel.sib.components.TeamStatsFragment;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.TrackerObserver;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.SeasonResult;
import com.midavel.sib.models.TeamLeaderServiceModel;
import com.midavel.sib.models.TeamPlayerStats;
import com.midavel.sib.models.TeamRosterServiceModel;
import com.midavel.sib.models.TeamSchedule;

import java.util.List;

public final class TeamAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by tab position in getPageTitle, so the resource array needs at least four entries.
     */
    private final String[] tabTitles;
    private TeamCurrentFragment currentFragment;
    private TeamScheduleFragment scheduleFragment;
    private TeamRosterFragment rosterFragment;
    private TeamStatsFragment statsFragment;

    /**
     * The same observer is registered on every fragment before any of them is attached.
     */
    public TeamAdapter(final Context context, final FragmentManager fm, final TrackerObserver trackerObserver) {
        super(fm);
        tabTitles = context.getResources().getStringArray(R.array.team_tabs);
        currentFragment = new TeamCurrentFragment();
        currentFragment.registerObserver(trackerObserver);
        statsFragment = new TeamStatsFragment();
        statsFragment.registerObserver(trackerObserver);
        rosterFragment = new TeamRosterFragment();
        rosterFragment.registerObserver(trackerObserver);
        scheduleFragment = new TeamScheduleFragment();
        scheduleFragment.registerObserver(trackerObserver);
    }

    /**
     * notifyDataSetChanged asks the pager to refresh its pages after the fragment receives new
     * data.
     */
    public void setTeamLastFive(final String teamCode, final List<Game> games) {
        currentFragment.setLastFiveGames(teamCode, games);
        notifyDataSetChanged();
    }

    /**
     * One schedule feeds two tabs: the full schedule tab and the next game shown on the current
     * tab. This setter does not call notifyDataSetChanged.
     */
    public final void setTeamSchedule(final TeamSchedule teamSchedule) {
        scheduleFragment.setTeamSchedule(teamSchedule);
        currentFragment.setNextGame(teamSchedule);
    }

    public final void setTeamRoster(final TeamPlayerStats teamPlayerStats) {
        rosterFragment.setTeamPlayerStats(teamPlayerStats);
        notifyDataSetChanged();
    }

    /**
     * The roster tab receives player stats and player bios through separate setters, and each
     * refreshes the pager.
     */
    public final void setTeamRosterBio(final TeamRosterServiceModel rosterBio) {
        rosterFragment.setTeamPlayerBio(rosterBio);
        notifyDataSetChanged();
    }

    public void setTeamStats(final String teamCode, final List<SeasonResult> seasonResults) {
        statsFragment.setSeasonResult(teamCode, seasonResults);
        notifyDataSetChanged();
    }

    /**
     * Only hands the data to the current fragment and does not notify the pager.
     */
    public void setTeamLeaders(final TeamLeaderServiceModel teamLeaderServiceModel) {
        currentFragment.setTeamLeaders(teamLeaderServiceModel);
    }

    @Override
    public int getCount() {
        // Fixed at four, matching the cases in getItem and instantiateItem.
        return 4;
    }

    @Override
    public Fragment getItem(final int position) {
        // The tab order is current, stats, roster, schedule. Titles at the same indexes come from
        // tabTitles.
        switch (position) {
            case 0: return currentFragment;
            case 1: return statsFragment;
            case 2: return rosterFragment;
            case 3: return scheduleFragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return tabTitles[position];
    }

    /**
     * FragmentPagerAdapter may return a fragment it finds already in the FragmentManager instead
     * of calling getItem, so storing the returned instance keeps the setters pointed at the
     * fragment really on screen.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        if (position == 0) {
            currentFragment = (TeamCurrentFragment) super.instantiateItem(container, position);
            return currentFragment;
        } else if (position == 1) {
            statsFragment = (TeamStatsFragment) super.instantiateItem(container, position);
            return statsFragment;
        } else if (position == 2) {
            rosterFragment = (TeamRosterFragment) super.instantiateItem(container, position);
            return rosterFragment;
        } else if (position == 3) {
            scheduleFragment = (TeamScheduleFragment) super.instantiateItem(container, position);
            return scheduleFragment;
        }
        return null;
    }

    /**
     * Forwards to whatever roster fragment the field holds at call time, so after instantiateItem
     * this is the attached one.
     */
    public void setOnPlayerSelectedListener(final OnPlayerSelectedListener onPlayerSelectedListener) {
        rosterFragment.setOnPlayerSelectedListener(onPlayerSelectedListener);
    }

}
