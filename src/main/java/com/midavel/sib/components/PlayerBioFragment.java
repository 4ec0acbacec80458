/*
 * Shows a player's bio, backed by a view model that onAttach creates with the context and
 * onViewCreated binds once the team listener is set. onCreateView keeps a reference to the top
 * section of the layout so a caller can hide it. setPlayerBio hands the player and team profiles
 * to the view model and then sends one state event keyed by the player's code. MobileCore tracking
 * is skipped under the CNBA profile, while observers are always notified under the "PlayerBio"
 * tag.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.PlayerProfile;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.PlayerBioViewModel;

import java.util.HashMap;

public final class PlayerBioFragment extends SIBComponentFragment {

    public PlayerBioViewModel viewModel;
    public OnTeamSelectedListener teamSelectedListener;
    public RelativeLayout bioTopView;

    /**
     * Tag passed to observers on every state event from this fragment.
     */
    public static final String TRACKER_TAG = "PlayerBio";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View playerBioView =  inflater.inflate(R.layout.sib_layout_player_bio, container, false);
        // Null until onCreateView runs, so hideBioTopView needs the view to exist.
        bioTopView = (RelativeLayout)playerBioView.findViewById(R.id.topBioView);
        return playerBioView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created on attach; setPlayerBio uses it without a null check and relies on this.
        viewModel = new PlayerBioViewModel(context);
        if (context instanceof OnTeamSelectedListener)
            teamSelectedListener = (OnTeamSelectedListener) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set before onBind so binding has it.
        viewModel.setOnTeamSelectedListener(teamSelectedListener);
        viewModel.onBind(view);
    }

    @Override
    public void performStateTracking(String... data) {
        HashMap<String, String> contextData = SIBTracking.getInstance(getContext()).getContextData();
        contextData.put("nba.section", "international:app:player individual");
        // data[0] is the player code, e.g. code "123" gives subsection "international:app:player
        // individual:bio:123".
        contextData.put("nba.subsection", "international:app:player individual:bio:" + data[0]);
        if(SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:player individual:" + data[0], contextData);
        }
        notifyObservers(TrackerObservable.TrackingType.state,TRACKER_TAG, data[0]);
    }

    public void hideBioTopView(){
        bioTopView.setVisibility(View.GONE);
    }

    @Override
    public final void setOnTeamSelectedListener(@Nullable OnTeamSelectedListener teamSelectedListener) {
        this.teamSelectedListener = teamSelectedListener;
        if (viewModel != null)
            viewModel.setOnTeamSelectedListener(teamSelectedListener);
    }

    public final void setPlayerBio(PlayerProfile playerServiceModel, TeamProfile teamProfileServiceModelDefault) {
        viewModel.setPlayerBio(playerServiceModel,teamProfileServiceModelDefault);
        // Each call sends one state event, after the view model has the new bio.
        performStateTracking(playerServiceModel.getCode());
    }
}
