/*
 * Shows a player's profile through a view model that gets the child fragment manager, and sends a
 * page-state analytics event when the profile is on screen. Tracking needs both a profile code,
 * set by setPlayerStats, and user visibility, set by setUserVisibleHint. These can arrive in
 * either order. The tracked flag keeps setPlayerStats from sending the event more than once.
 * setUserVisibleHint sends it on every change to visible once a code is known.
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
import com.midavel.sib.models.PlayerStats;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.PlayerProfileViewModel;

import java.util.HashMap;

public final class PlayerProfileFragment extends SIBComponentFragment {

    public static final String TRACKER_TAG = "PlayerProfile";
    public PlayerProfileViewModel viewModel;
    public OnGameSelectedListener gameSelectedListener;

    public String profileCode;
    public boolean userVisible = false;
    public boolean tracked = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the child fragment manager, so any fragments the view model adds are owned by this
        // fragment.
        viewModel = new PlayerProfileViewModel(getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_player_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Here the listener is passed before the view is bound.
        viewModel.setOnGameSelectedListener(gameSelectedListener);
        viewModel.onBind(view);
    }

    @Override
    public final void setOnGameSelectedListener(OnGameSelectedListener gameSelectedListener) {
        this.gameSelectedListener = gameSelectedListener;
        if (viewModel != null) {
            viewModel.setOnGameSelectedListener(gameSelectedListener);
        }
    }

    /**
     * args[0] is required: it names the tracked state and the observer event. The subsection uses
     * the stored profileCode instead. The Adobe call is skipped for the CNBA client profile, but
     * observers are always notified.
     */
    @Override
    public void performStateTracking(String... args) {
        final HashMap<String, String> contextData = SIBTracking.getInstance(getContext()).getContextData();
        contextData.put("nba.section", "international:app:player individual");
        contextData.put("nba.subsection", "international:app:player individual:profile:" + this.profileCode);

        if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:player individual:" + args[0],
                    contextData);
        }

        notifyObservers(TrackerObservable.TrackingType.state, TRACKER_TAG, args[0]);
    }

    public final void setPlayerStats(PlayerStats stats) {
        viewModel.setData(stats);

        // Assumes stats has a player with a profile; null there throws before any tracking.
        this.profileCode = stats.getPlayer().getPlayerProfile().getCode();

        // This covers visibility arriving before the data: it tracks once, and only when attached,
        // because getContext() returns null once the fragment is detached.
        if(this.userVisible && getContext() != null) {
            if(this.profileCode != null && !this.tracked) {
                this.performStateTracking(this.profileCode);
                this.tracked = true;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Unlike setPlayerStats, this does not check tracked. Each change to visible sends another
        // event, and if the hint comes before any data, nothing is sent until setPlayerStats.
        if(isVisibleToUser && getContext() != null) {
            if(this.profileCode != null) {
                this.performStateTracking(this.profileCode);
                this.tracked = true;
            }
        }

        // Recorded after the check, so setPlayerStats later knows whether it should track.
        this.userVisible = isVisibleToUser;

        super.setUserVisibleHint(isVisibleToUser);
    }
}
