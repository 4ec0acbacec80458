/*
 * Shows a team's last five games through a view model that is created on attach, bound on view
 * creation and unbound on detach. A state is tracked only when three things hold: games are
 * present, the team code is known and the fragment is visible. setLastFiveGames and
 * setUserVisibleHint each check these, so whichever of the two arrives last sends the report. The
 * flags userVisible, tracked and hasGames carry that shared state between them.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.Game;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.TeamLastFiveViewModel;

import java.util.HashMap;
import java.util.List;

public final class TeamLastFiveFragment extends SIBComponentFragment {

    public TeamLastFiveViewModel lastFiveViewModel;
    public OnGameSelectedListener gameSelectedListener;
    public String teamCode;
    /**
     * userVisible mirrors the latest hint; tracked records whether the last hint led to a report.
     */
    public boolean userVisible = false, tracked = false;
    /**
     * Holds the view model's answer from setting the games and gates every report.
     */
    public boolean hasGames = false;

    public static final String TRACKER_TAG = "TeamLast5";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here rather than in onViewCreated, so games and the listener can be set before
        // the view exists; the host activity is used as the listener only if it implements the
        // interface.
        lastFiveViewModel = new TeamLastFiveViewModel();
        if (context instanceof OnGameSelectedListener) {
            gameSelectedListener = (OnGameSelectedListener) context;
            lastFiveViewModel.setOnGameSelectedListener(gameSelectedListener);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_team_last_five_games, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lastFiveViewModel.onBind(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The view model is unbound here, on detach, rather than when the view is destroyed.
        gameSelectedListener = null;
        lastFiveViewModel.onUnBind();
    }

    @Override
    public void performStateTracking(String... stateValues) {
        HashMap<String, String> trackValues = SIBTracking.getInstance(getContext()).getContextData();
        trackValues.put("nba.section", "international:app:team individual");
        trackValues.put("nba.subsection", "international:app:team individual:last 5 games");
        trackValues.put("nba.teamcode", teamCode);
        SibManager sibInstance = SibManager.getInstance();
        if(sibInstance.getClientProfile() != SibManager.ClientProfile.CNBA)
            MobileCore.trackState("International:app:team individual:last 5 games", trackValues);
        notifyObservers(TrackerObservable.TrackingType.state, TRACKER_TAG, teamCode);
    }

    public final void setLastFiveGames(String teamCode, List<Game> lastFiveGames) {
        // The view model's boolean result decides hasGames, and with it whether this or a later
        // hint may report.
        hasGames = lastFiveViewModel.setTeamLastFiveGames(lastFiveGames);
        this.teamCode = teamCode;
        // Covers a hint that arrives before the data: if the hint came first with no games yet, it
        // reported nothing, and this call sends the report now.
        if (!tracked && getContext() != null && userVisible && hasGames) {
            if (this.teamCode != null) {
                performStateTracking(this.teamCode);
            }
        }
    }

    @Override
    public final void setOnGameSelectedListener(OnGameSelectedListener onGameSelectedListener) {
        gameSelectedListener = onGameSelectedListener;
        // The view model may not exist before attach; onAttach then sets the host as listener if
        // the host implements the interface.
        if (lastFiveViewModel != null)
            lastFiveViewModel.setOnGameSelectedListener(onGameSelectedListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // For example, a true hint while games and the team code are present reports at once; a
        // true hint before the data arrives leaves tracked false and defers to setLastFiveGames.
        if (isVisibleToUser && hasGames && this.teamCode != null) {
            performStateTracking(this.teamCode);
            tracked = true;
        } else {
            // A hidden hint, or one that comes before the data, clears tracked so a later report
            // is allowed.
            tracked = false;
        }
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

}
