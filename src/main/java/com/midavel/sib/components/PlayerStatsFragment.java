/*
 * Shows a player's statistics through a view model that gets the child fragment manager, and sends
 * a page-state analytics event when the page is on screen. As with the profile page, tracking
 * waits for both a profile code from setPlayerStats and visibility from setUserVisibleHint.
 * setPlayerStats sends the event at most once, guarded by the tracked flag. setUserVisibleHint
 * sends it again each time the page becomes visible once a code is known.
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
import com.midavel.sib.models.PlayerStats;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.PlayerStatsViewModel;

import java.util.HashMap;

public final class PlayerStatsFragment extends SIBComponentFragment {

    public static final String TRACKER_TAG = "PlayerStats";
    public PlayerStatsViewModel viewModel;

    public String profileCode;
    public boolean userVisible = false;
    public boolean tracked = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needs the child fragment manager, which exists only once the fragment is attached.
        viewModel = new PlayerStatsViewModel(getChildFragmentManager());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_activity_player_stats, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.onBind(view);
    }

    /**
     * args[0] is used in both the subsection and the state name, so at least one argument is
     * required. Callers here pass the profile code. The Adobe call is skipped for CNBA, but
     * observers are still notified under "PlayerStats".
     */
    @Override
    public void performStateTracking(String... args) {
        final HashMap<String, String> contextData = SIBTracking.getInstance(getContext()).getContextData();
        contextData.put("nba.section", "international:app:player individual");
        contextData.put("nba.subsection", "international:app:player individual:stats:" + args[0]);

        if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:player individual:" + args[0],
                    contextData);
        }

        notifyObservers(TrackerObservable.TrackingType.state, TRACKER_TAG, args[0]);
    }

    public final void setPlayerStats(PlayerStats stats) {
        viewModel.setData(stats);

        // Needs stats to carry a player with a profile; a null along that chain throws before
        // tracking.
        this.profileCode = stats.getPlayer().getPlayerProfile().getCode();

        // Tracks at most once from here, and only while attached with a context.
        if(this.userVisible && getContext() != null) {
            if(this.profileCode != null && !this.tracked) {
                this.performStateTracking(this.profileCode);
                this.tracked = true;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each change to visible re-sends the event if a code is known. Otherwise it waits for
        // setPlayerStats, which uses userVisible set below.
        if(isVisibleToUser && getContext() != null) {
            if(this.profileCode != null) {
                this.performStateTracking(this.profileCode);
                this.tracked = true;
            }
        }

        this.userVisible = isVisibleToUser;

        super.setUserVisibleHint(isVisibleToUser);
    }
}
