/*
 * Hosts three child fragments that are declared in its layout: next game, last five games and team
 * leaders. It looks them up in onViewCreated, hands the next-game child the host's game listener,
 * and passes each child the tracker observer that was registered on this fragment. Data setters
 * and visibility hints are forwarded to the matching child. A hint that arrives before the
 * children exist is kept in the inherited isVisible flag and replayed once they are found, so
 * registerObserver and any early hint must come before view creation to reach the children.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.TrackerObserver;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.TeamLeaderServiceModel;
import com.midavel.sib.models.TeamSchedule;

import java.util.List;

public class TeamCurrentFragment extends SIBComponentFragment {

    public TeamNextGameFragment nextGameFragment;
    public TeamLastFiveFragment lastFiveFragment;
    public SingleTeamLeaderSummaryFragment leaderSummaryFragment;
    public OnGameSelectedListener gameSelectedListener;

    public TrackerObserver trackerObserver;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_activity_team_current, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the game listener only if it implements the interface;
        // otherwise the field stays null and null is passed on to the next-game child.
        if (context instanceof OnGameSelectedListener) {
            gameSelectedListener = (OnGameSelectedListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The children come from the layout inflated in onCreateView, so they are only found after
        // that point; every setter below dereferences them and needs this method to have run.
        nextGameFragment = (TeamNextGameFragment) this.getChildFragmentManager().findFragmentById(R.id.next_game);
        nextGameFragment.setOnGameSelectedListener(gameSelectedListener);
        lastFiveFragment = (TeamLastFiveFragment) this.getChildFragmentManager().findFragmentById(R.id.last_5_games);
        leaderSummaryFragment = (SingleTeamLeaderSummaryFragment) this.getChildFragmentManager().findFragmentById(R.id.single_team_leaders);

        // Replays a visibility hint that setUserVisibleHint stored while the children were still
        // unknown, so the children can track state once their data arrives.
        if (isVisible) {
            lastFiveFragment.setUserVisibleHint(isVisible);
            leaderSummaryFragment.setUserVisibleHint(isVisible);
            nextGameFragment.setUserVisibleHint(isVisible);
        }

        // Children get whichever observer was registered before view creation; one registered
        // later reaches this fragment only.
        nextGameFragment.registerObserver(trackerObserver);
        lastFiveFragment.registerObserver(trackerObserver);
        leaderSummaryFragment.registerObserver(trackerObserver);
    }

    @Override
    public void registerObserver(TrackerObserver trackerObserver) {
        // Kept in a field so onViewCreated can pass the same observer to each child.
        this.trackerObserver = trackerObserver;
        super.registerObserver(trackerObserver);
    }


    public void setNextGame(TeamSchedule schedule) {
        // Passes the listener taken from the host at attach, which replaces any listener the child
        // already holds.
        nextGameFragment.setNextGame(schedule, gameSelectedListener);
    }

    public void setLastFiveGames(String teamCode, List<Game> lastFiveGames) {
        lastFiveFragment.setLastFiveGames(teamCode, lastFiveGames);
    }

    public void setTeamLeaders(TeamLeaderServiceModel teamLeaders) {
        leaderSummaryFragment.setTeamLeaders(teamLeaders);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each child is checked for null because the hint can arrive before onViewCreated has
        // looked them up; the value is then stored in isVisible for the replay there.
        if (lastFiveFragment != null)
            lastFiveFragment.setUserVisibleHint(isVisibleToUser);
        if (leaderSummaryFragment != null)
            leaderSummaryFragment.setUserVisibleHint(isVisibleToUser);
        if (nextGameFragment != null)
            nextGameFragment.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }
}
