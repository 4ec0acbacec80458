/*
 * Shows a league team-stats leaderboard that a filter form drives. setTeamForms builds that form
 * once from a service form by placing season, season type, a locally built stat-type field and
 * conference into fixed slots and dropping division. The result is cached in teamStatsForm, and
 * onSaveInstanceState stores it with the selected stat type and the title label index so onCreate
 * can restore all three. setLeagueTeamLeaders pushes results and the user's submitted selections
 * into the view model and records whether leaders loaded. State tracking fires from that method or
 * from setUserVisibleHint, whichever finds the fragment both visible and loaded.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.FieldValue;
import com.midavel.sib.models.FormField;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.LeagueTeamLeadersViewModel;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class LeagueTeamLeadersFragment extends SIBComponentFragment {

    public OnTeamSelectedListener onTeamSelectedListener;
    public FormServiceModel teamStatsForm;
    public LeagueTeamLeadersViewModel viewModel;
    public SpinnerFormViewModel.onFormSubmitListener formSubmitListener;
    /**
     * Default matches the only value createStatsTypeField marks as default; it is replaced by a
     * restored value or by a statsType selection.
     */
    public String selectedStatType = "Points";
    /**
     * Holds the view model's result from setLeagueTeamLeaders; setUserVisibleHint tracks a newly
     * visible page only when this is true.
     */
    public boolean leadersLoaded = false;
    /**
     * Last value passed to setUserVisibleHint, assigned after that method's own tracking check, so
     * one visibility change never tracks twice.
     */
    public boolean userVisible = false;
    /**
     * When true, setLeagueTeamLeaders sends no state tracking; setUserVisibleHint does not read
     * it.
     */
    public boolean trackingSuppressed = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A fresh view model per attach; onCreate and the lifecycle callbacks below use it without
        // a null check, so they rely on onAttach having run.
        viewModel = new LeagueTeamLeadersViewModel();
        viewModel.setTracker(this);
        // Each listener is taken from the host only if it implements the interface; otherwise the
        // field keeps whatever a setter stored earlier.
        if (context instanceof SpinnerFormViewModel.onFormSubmitListener)
            formSubmitListener = (SpinnerFormViewModel.onFormSubmitListener) context;
        if (context instanceof OnTeamSelectedListener)
            onTeamSelectedListener = (OnTeamSelectedListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model restores its own state first, then the fragment reads back the three keys
        // written in onSaveInstanceState.
        viewModel.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectedStatType = savedInstanceState.getString("stat_type_selection");
            teamStatsForm = savedInstanceState.getParcelable("team_stats_form");
            // getInt yields 0 if the key is absent, so a bundle without it selects title label
            // index 0.
            viewModel.setTitleLabelIndex(savedInstanceState.getInt("title_label"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_league_team_leaders, container, false);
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
        // Reapplies the title from the stored index on every resume, so an index restored in
        // onCreate reaches the view again.
        viewModel.setTitle(viewModel.getTitleLabelIndex());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the same three keys onCreate reads; teamStatsForm may still be null here if no
        // form was ever set.
        viewModel.onSaveInstanceState(outState);
        outState.putString("stat_type_selection", selectedStatType);
        outState.putParcelable("team_stats_form", teamStatsForm);
        outState.putInt("title_label", viewModel.getTitleLabelIndex());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stat field is set before onBind so binding starts from the restored or default stat
        // type.
        viewModel.setSelectedStatField(selectedStatType);
        viewModel.onBind(view);
        viewModel.setOnFormSubmitListener(formSubmitListener);
        viewModel.setOnTeamSelectedListener(onTeamSelectedListener);
        // After recreation teamStatsForm is already restored, so setTeamForms skips the rebuild
        // and only hands the cached form to the new view model.
        if (teamStatsForm != null)
            setTeamForms(teamStatsForm);
    }

    @Override
    public void performStateTracking(String... data) {
        // data[0] is the subsection suffix, "avg" or "tot" from the callers in this class; the
        // MobileCore call is skipped for the CNBA profile, but observers are always notified.
        HashMap<String, String> contextData = SIBTracking.getInstance(getContext()).getContextData();
        contextData.put("nba.section", "international:app:team stats");
        contextData.put("nba.subsection", "international:app:team stats:" + data[0]);

        if(SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:season team stats:" + data[0], contextData);
        }
        notifyObservers(TrackerObservable.TrackingType.state,"LeagueTeamLeaders", data[0]);
    }

    /**
     * The field argument is not forwarded; the view model scrolls to the stat field it already
     * holds, so setSelectedStatField has to come first, as in setLeagueTeamLeaders.
     */
    public void scrollToField(String field) {
        if(viewModel != null){
            viewModel.scrollToStatField();
        }
    }

    public final void setLeagueTeamLeaders(TeamStatsServiceModel teamStatsServiceModel, List<SelectedFormField> selections) {
        if(viewModel!=null) {
            // Title starts from the season's stats season type and may be replaced below by a
            // seasonType selection.
            viewModel.setTitle(teamStatsServiceModel.getSeason().getStatsSeasonType());
            leadersLoaded = viewModel.setLeagueTeamLeaders(teamStatsServiceModel);
            String name, value;
            // Only two names are acted on: statsType stores the value, selects and scrolls to it;
            // seasonType parses the value as a title index, e.g. "2" gives index 2. A non-numeric
            // seasonType value makes Integer.valueOf throw NumberFormatException.
            for (int i=0, size=selections.size(); i<size; i++) {
                name = selections.get(i).getName();
                value = selections.get(i).getValue();
                if (name.equals("statsType")) {
                    selectedStatType = selections.get(i).getValue();
                    viewModel.setSelectedStatField(selectedStatType);
                    scrollToField(value);
                }
                if (name.equals("seasonType")) {
                    viewModel.setTitleLabelIndex(Integer.valueOf(selections.get(i).getValue()));
                    viewModel.setTitle(viewModel.getTitleLabelIndex());
                }
            }
            // Saved once, after every selection has been applied to the view model.
            viewModel.saveFormSelection();
        }
        // Tracks only when visible, still attached (context non-null) and not suppressed; getGauge
        // true sends "avg", false sends "tot".
        if(userVisible && getContext() != null && !trackingSuppressed)
            performStateTracking(viewModel.getGauge() ? "avg" : "tot");
    }

    public final void setOnFormSearchListener(SpinnerFormViewModel.onFormSubmitListener formSearchListener) {
        // Stored on the fragment too, so onViewCreated can hand it to a view model that does not
        // exist yet.
        this.formSubmitListener = formSearchListener;
        if (viewModel != null)
            viewModel.setOnFormSubmitListener(formSearchListener);
    }

    public final void setTeamForms(FormServiceModel formServiceModel) {
        // Built only on the first call; later calls reuse the cached form even when given a
        // different formServiceModel.
        if (teamStatsForm == null) {
            FormField tempFeild;
            // Four fixed slots: 0 season, 1 season type, 2 stat type, 3 conference. A slot with no
            // matching field stays null and that null stays in the list; if two fields share a
            // name, the later one wins.
            FormField[]  forms = new FormField[4];

            forms[2] = createStatsTypeField();

            for(int i = 0; i < formServiceModel.getFields().size(); i++){

                //remove division
                FormField field = formServiceModel.getFields().get(i);

                if(!isDivisionField(field)) {
                    tempFeild = field;

                    // Names are lowercased first, so "SeasonType" matches "seasontype"; any other
                    // name is ignored.
                    switch ((tempFeild.getName().toLowerCase())) {
                        case "season":
                            forms[0] = tempFeild;
                            break;
                        case "seasontype":
                            forms[1] = tempFeild;
                            break;
                        case "conference":
                            //gets inserted into forms at 3rd index
                            forms[3] = (tempFeild);
                            break;
                    }
                }
            }

            // Arrays.asList gives a fixed-size list backed by the forms array.
            List<FormField> newForms = Arrays.asList(forms);

            teamStatsForm = new FormServiceModel(formServiceModel.getLeague(), formServiceModel.getSeason(), newForms);
        }

        if (viewModel != null) {
            // getContext() returns null when the fragment is not attached, and that null is passed
            // straight to the view model.
            viewModel.setForms(getContext(), teamStatsForm);
        }
    }

    public final boolean isDivisionField(FormField tempFeild){

        // Case-insensitive through lowercasing; a field with a null name throws
        // NullPointerException.
        return tempFeild.getName().toLowerCase().equals("division");
    }

    public final FormField createStatsTypeField() {
        FormField formField = new FormField();
        formField.setName("statsType");
        List<FieldValue> fieldValues = new ArrayList<>();
        // Fragment.getResources throws IllegalStateException when the fragment is not attached, so
        // this needs an attached fragment.
        Resources res = getResources();
        // These are the values the form submits and setLeagueTeamLeaders later receives as
        // statsType; labels come from the resource array at the same index.
        String [] value = {"Points","Rebounds","Assists","Blocks","Steals","Fouls","Turnovers","Field-Goal","3-Points"};
        String [] display = res.getStringArray(R.array.dropdown_league_leader_stat_type);

        // The bound of 9 equals the length of value, so the resource array needs at least 9
        // entries or display[i] throws ArrayIndexOutOfBoundsException.
        for(int i = 0; i < 9; i++){
            FieldValue fieldValue = new FieldValue();
            fieldValue.setDefault(value[i].equals("Points"));//points are the default
            fieldValue.setDisplay(display[i]);
            fieldValue.setValue(value[i]);
            fieldValues.add(fieldValue);
        }

        formField.setFieldValues(fieldValues);
        return formField;
    }

    @Override
    public final void setOnTeamSelectedListener(@Nullable OnTeamSelectedListener onTeamSelectedListener) {
        this.onTeamSelectedListener = onTeamSelectedListener;
        if (viewModel != null)
            viewModel.setOnTeamSelectedListener(onTeamSelectedListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Tracks when the page becomes visible and leaders are already loaded; loading while
        // visible is tracked in setLeagueTeamLeaders instead.
        if(isVisibleToUser && getContext() != null && leadersLoaded)
            performStateTracking(viewModel.getGauge() ? "avg" : "tot");
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }
}
