/*
 * Shows league player leaders for a chosen stat and season type. The data comes from outside
 * through setPlayerLeaders and setForm, and from the follow-up totals request in
 * loadPlayerLeaders. Values that arrive before the view exists are kept in fields and given to the
 * view model when onViewCreated builds it; later calls go straight into the view model. The stat
 * field, form and title index survive recreation through the saved-state bundle. Page-view
 * tracking fires once from setPlayerLeaders if the page is already visible, and again each time
 * the page becomes visible after data has arrived.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.StatsInABoxProvider;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.PlayerStatsExtensiveServiceModel;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.LeaguePlayerLeadersViewModel;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LeaguePlayerLeadersFragment extends SIBComponentFragment {

    public StatsInABoxProvider statsProvider;
    public LeaguePlayerLeadersViewModel viewModel;
    /**
     * Default stat until a statType field or saved state replaces it.
     */
    public String selectedStatField = "points";
    public PlayerStatsExtensiveServiceModel playerLeaders;
    public SpinnerFormViewModel.onFormSubmitListener formSubmitListener;
    public FormServiceModel form;
    /**
     * Last value given to setUserVisibleHint. setPlayerLeaders reads it together with stateTracked
     * to send its page-view call at most once.
     */
    public boolean userVisible = false;
    public boolean stateTracked = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unconditional, so the host context must implement StatsInABoxProvider or
        // attaching throws ClassCastException.
        statsProvider = (StatsInABoxProvider) context;
        if (context instanceof OnPlayerSelectedListener) {
            // Assigned to a field inherited from the base class; it stays unset when the host does
            // not implement the interface.
            mOnPlayerSelectedListener = (OnPlayerSelectedListener) context;
        }
        if (context instanceof SpinnerFormViewModel.onFormSubmitListener) {
            formSubmitListener = (SpinnerFormViewModel.onFormSubmitListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_league_player_leaders, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh view model is made for each view, and onDestroyView unbinds it. The steps below
        // re-seed it with state gathered earlier.
        viewModel = new LeaguePlayerLeadersViewModel();
        viewModel.onBind(view);
        viewModel.setTracker(this);
        viewModel.onCreate(savedInstanceState);
        // Restored values replace whatever the fields held. The keys match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            selectedStatField = savedInstanceState.getString("stat_type_selection");
            form = savedInstanceState.getParcelable("player_stats_form");
            viewModel.setTitleLabelIndex(savedInstanceState.getInt("title_label"));
        }
        viewModel.setSelectedStatField(selectedStatField);
        viewModel.setOnFormSubmitListener(formSubmitListener);
        viewModel.setOnPlayerSelectedListener(mOnPlayerSelectedListener);
        // Data set before the view existed was only stored in the field, and it is pushed into the
        // new view model here.
        if (playerLeaders != null) {
            viewModel.setPlayerLeaders(playerLeaders.getPlayers());
        }
        if (form != null && viewModel != null) {
            viewModel.setForms(getContext(), form);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here mirror the restore block in onViewCreated.
        viewModel.onSaveInstanceState(outState);
        outState.putString("stat_type_selection", selectedStatField);
        outState.putParcelable("player_stats_form", form);
        outState.putInt("title_label", viewModel.getTitleLabelIndex());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
        // Reapplies the title from the stored label index each time the page resumes.
        viewModel.setTitle(viewModel.getTitleLabelIndex());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.onUnBind();
    }

    /**
     * Requests the player leaders again with the "total" field forced to "total".
     */
    public final void loadPlayerLeaders(List<SelectedFormField> models) {
        // Copies every field except those named "total" into a new list, leaving the caller's list
        // untouched. The appended field is then the only "total" entry. For example, [statType,
        // seasonType, total] becomes [statType, seasonType, total="total"].
        List<SelectedFormField> updatedList = new ArrayList<>();
        for (SelectedFormField model : models) {
            if (model.getName().equals("total")) {
                continue;
            }
            updatedList.add(model);
        }
        SelectedFormField field = new SelectedFormField("total");
        field.setSelectedValue("total");
        updatedList.add(field);
        statsProvider.statsInABox().getPlayerLeaders(updatedList, new ResponseCallback<PlayerStatsExtensiveServiceModel>() {
            @Override
            public void onSuccess(Response<PlayerStatsExtensiveServiceModel> response) {
                // The result goes through a different setter than setPlayerLeaders uses.
                viewModel.setPlayerLeadersInTotal(response.getData().getPlayers());
            }

            @Override
            public void onError(SibError sibError) {
                // Errors are only logged, and the view keeps what it already shows.
                Log.e("SIBSDK ERROR", "Something went wrong while retrieving data, please check connection or try again later.");
            }
        });
    }

    /**
     * The data is always stored. fieldModels is read only when the view model exists; otherwise
     * onViewCreated later applies the stored leaders alone.
     */
    public final void setPlayerLeaders(PlayerStatsExtensiveServiceModel playerLeaders, List<SelectedFormField> fieldModels) {
        this.playerLeaders = playerLeaders;
        if (viewModel != null) {
            viewModel.setPlayerLeaders(this.playerLeaders.getPlayers());
            for (int fieldIndex = 0, size = fieldModels.size(); fieldIndex < size; fieldIndex++) {
                final String filedName = fieldModels.get(fieldIndex).getName();
                // Each statType entry changes the selected stat, scrolls to it, and sends the
                // totals request with the same field list.
                if (filedName.equals("statType")) {
                    selectedStatField = fieldModels.get(fieldIndex).getValue();
                    viewModel.setSelectedStatField(selectedStatField);
                    scrollToField(selectedStatField);
                    loadPlayerLeaders(fieldModels);
                }
                if (filedName.equals("seasonType")) {
                    // The seasonType value must parse as an integer; otherwise Integer.valueOf
                    // throws NumberFormatException.
                    viewModel.setTitleLabelIndex(Integer.valueOf(fieldModels.get(fieldIndex).getValue()));
                    viewModel.setTitle(viewModel.getTitleLabelIndex());
                }
            }
            // Called once, after all fields in the list have been applied.
            viewModel.saveFormSelection();
        }
        // Needs the page to be visible, a context, and no earlier tracking here. stateTracked is
        // set only on this line and never cleared in this class, so this path fires at most once
        // per instance.
        if (userVisible && getContext() != null && !stateTracked) {
            // A true getGauge gives "avg"; false, or no view model, gives "tot".
            String gaugeText = viewModel != null && viewModel.getGauge() ? "avg" : "tot";
            performStateTracking(gaugeText);
            stateTracked = true;
        }
    }

    /**
     * The listener is stored for onViewCreated and also forwarded at once if the view model
     * already exists.
     */
    public final void setOnFormSearchListener(SpinnerFormViewModel.onFormSubmitListener formSubmitListener) {
        this.formSubmitListener = formSubmitListener;
        if (viewModel != null) {
            viewModel.setOnFormSubmitListener(this.formSubmitListener);
        }
    }

    /**
     * Kept for onViewCreated and the saved state, and applied at once when a view model exists.
     */
    public final void setForm(FormServiceModel form) {
        this.form = form;
        if (viewModel != null) {
            viewModel.setForms(getContext(), this.form);
        }
    }

    public void scrollToField(String statType) {
        if (viewModel != null)
            viewModel.scrollToField(statType);
    }

    @Override
    public void performStateTracking(String... state) {
        // Adds section keys to the shared context data. state[0] becomes the suffix, so callers
        // must pass at least one value.
        HashMap data = SIBTracking.getInstance(getContext()).getContextData();
        data.put("nba.section", "international:app:player stats");
        data.put("nba.subsection", "international:app:player stats:" + state[0]);
        // The analytics state call is skipped for the CNBA client profile, but observers are
        // notified in every case.
        if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:season player stats:" + state[0], data);
        }
        notifyObservers(TrackerObservable.TrackingType.state, "LeaguePlayerLeaders");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Tracks each time the page becomes visible once leaders have been set. Unlike
        // setPlayerLeaders, this path ignores stateTracked.
        if (isVisibleToUser && getContext() != null && playerLeaders != null) {
            String gaugeText = viewModel != null && viewModel.getGauge() ? "avg" : "tot";
            performStateTracking(gaugeText);
        }
        // Updated after tracking, so setPlayerLeaders sees the latest visibility.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }
}
