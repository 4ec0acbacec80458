/*
 * Shows a team's career or season stats under a header, with a view model that is created and
 * bound to the view in onViewCreated. The host sets the season type through setStatType and hands
 * over the results and team code through setSeasonResult, which also registers this fragment with
 * the view model. State tracking reads the seasonType and teamCode fields rather than its
 * arguments, so both must be set before it runs. onAttach tracks only when both fields are already
 * set, as on a later attach of the same instance.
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
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.SeasonResult;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.TeamCareerStatViewModel;
import com.midavel.sib.viewmodels.TeamStatsViewModel;
import com.midavel.sib.views.FontTextView;

import java.util.HashMap;
import java.util.List;

public final class TeamCareerStatsFragment extends SIBComponentFragment {

    public TeamCareerStatViewModel careerStatViewModel;
    public FontTextView headerView;
    public TeamStatsViewModel.SeasonType seasonType;
    public String teamCode;

    public static final String TRACKER_TAG = "TeamCareerStats";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only both fields matter here: the team code passed in is ignored, because
        // performStateTracking builds every value from the fields and from careerStatViewModel.
        if (teamCode != null && seasonType != null)
            performStateTracking(teamCode);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_layout_team_career_stats, container, false);
        headerView = (FontTextView) view.findViewById(R.id.tvHeader);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh view model is made for each created view, so setSeasonResult must come after
        // onViewCreated or it would have no view model to fill.
        careerStatViewModel = new TeamCareerStatViewModel();
        careerStatViewModel.onBind(view);
    }

    @Override
    public void performStateTracking(String... stateValues) {
        // The shared context data from SIBTracking gets section, subsection and team code keys;
        // the subsection ends with the season type's enum name followed by " stats".
        HashMap<String, String> trackValues = SIBTracking.getInstance(getContext()).getContextData();
        trackValues.put("nba.section", "international:app:team individual");
        trackValues.put("nba.subsection", "international:app:team individual:"+seasonType.name()+" stats");
        trackValues.put("nba.teamcode", teamCode);
        SibManager sibInstance = SibManager.getInstance();
        // MobileCore.trackState is skipped only for the CNBA client profile, but observers are
        // notified in every case with a pipe-joined tag of fragment name, season type name and the
        // view model's data mode.
        if(sibInstance.getClientProfile() != SibManager.ClientProfile.CNBA)
            MobileCore.trackState("International:app:team individual:"+seasonType.name()+" stats", trackValues);
        notifyObservers(TrackerObservable.TrackingType.state, "TeamCareerStats|"+ seasonType.name()+"|"+careerStatViewModel.getDataMode(), teamCode);
    }

    public void setTitle(String title) {
        headerView.setText(title);
    }

    public void setStatType(TeamStatsViewModel.SeasonType seasonType) {
        this.seasonType = seasonType;
    }

    /**
     * Always returns true; the results go to the view model before this fragment is registered
     * with it, and teamCode is stored last.
     */
    public final boolean setSeasonResult(String teamCode, List<SeasonResult> seasonResultList) {
        careerStatViewModel.setSeasonResults(seasonResultList);
        careerStatViewModel.registerSIBComponent(this);
        this.teamCode = teamCode;
        return true;
    }
}
