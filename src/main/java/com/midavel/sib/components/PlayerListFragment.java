/*
 * Lists players with a filter form made of a free-text search box, a "last name begins with"
 * letter picker and the team and country fields taken from a service form. On attach it builds the
 * view models and picks up player and team listeners from the host. onViewCreated adds the search
 * box, builds the letter field, binds the view model and restores the form. setForm later merges
 * the service form with that letter field. The typed search text survives recreation through the
 * saved-state Bundle and through a replaced EditText. onStart sends an analytics page-state event.
 */
package com.midavel.sib.components;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.FieldValue;
import com.midavel.sib.models.FormField;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.Player;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.viewmodels.PlayerListFormViewModel;
import com.midavel.sib.viewmodels.PlayerListViewModel;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerListFragment extends SIBComponentFragment {

    public OnPlayerSelectedListener playerSelectedListener;
    public OnTeamSelectedListener teamSelectedListener;
    /**
     * Holds the 26 upper-case letters, A to Z, one picker entry each.
     */
    public static final char[] alphabet = "abcdefghijklmnopqrstuvwxyz".toUpperCase().toCharArray();
    public static final String FORM_FIELD_NAME_TEAM = "team", FORM_FIELD_NAME_COUNTRY = "country";
    public PlayerListViewModel viewModel;

    public EditText editText;
    /**
     * Static, so every instance shares one letter field, and each onViewCreated overwrites it.
     */
    public static FormField lastNameFilterField;
    public static String field_lastNameBegins = "field_lastNameBegins";

    public String searchText;
    public static final String PLAYER_SEARCH_TEXT = "playerSearchText";


    /**
     * Builds a new single-line search box, carrying over any text from the box it replaces. If the
     * earlier text was "Jo", the new box shows "Jo" with the cursor after the "o". If there was no
     * text, it shows the hint instead.
     */
    public final EditText createEditText() {
        if (editText != null) {
            searchText = editText.getText().toString();
        }
        editText = new EditText(getContext());
        editText.setMaxLines(1);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (searchText == null || searchText.isEmpty()) {
            editText.setHint(getContext().getString(R.string.search_hint));
        } else {
            editText.setText(searchText);
            editText.setSelection(searchText.length());
        }
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setLayoutParams(param);
        return editText;
    }


    /**
     * Builds the "last name begins with" filter: a "select" entry followed by one entry per letter.
     */
    public final FormField createLastNameFilterField() {
        // This local shadows the static field of the same name; onViewCreated stores the result
        // there.
        FormField lastNameFilterField = new FormField();
        lastNameFilterField.setName(field_lastNameBegins);

        // Capacity 27: the "select" entry plus 26 letters.
        List<FieldValue> fieldValueList = new ArrayList<>(1 + alphabet.length);
        FieldValue defaultValue = new FieldValue();
        // The "select" entry is not the default; the first letter is, so "A" starts selected.
        defaultValue.setDefault(false);
        defaultValue.setDisplay(getContext().getString(R.string.option_select_display));
        defaultValue.setValue("select");
        fieldValueList.add(defaultValue);
        for (int i = 0; i < alphabet.length; i++) {
            FieldValue fieldValue = new FieldValue();
            String alphabetStr = String.valueOf(alphabet[i]);
            boolean isDefault = i == 0;
            fieldValue.setDefault(isDefault);
            fieldValue.setDisplay(alphabetStr);
            fieldValue.setValue(alphabetStr);
            fieldValueList.add(fieldValue);
        }
        lastNameFilterField.setFieldValues(fieldValueList);
        return lastNameFilterField;
    }

    /**
     * true hides the submit button (GONE) and false shows it; nothing happens before the view
     * exists.
     */
    public void hideFormSubmitButton(boolean isEnable) {
        if (getView() != null) {
            getView().findViewById(R.id.btnSubmitForm).setVisibility(isEnable ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PlayerListFormViewModel formViewModel = new PlayerListFormViewModel();
        viewModel = new PlayerListViewModel(formViewModel);

        if (context instanceof OnPlayerSelectedListener) {
            this.playerSelectedListener = (OnPlayerSelectedListener) context;
        }
        if (context instanceof OnTeamSelectedListener) {
            this.teamSelectedListener = (OnTeamSelectedListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the text saved in onSaveInstanceState so that createEditText can put it back
        // into the new box.
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getString(PLAYER_SEARCH_TEXT);
        }

        viewModel.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_player_list, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        playerSelectedListener = null;
        teamSelectedListener = null;
        editText = null;
        // onAttach builds a new view model on the next attach; setForm checks for null because it
        // may run after detach.
        viewModel = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        performStateTracking();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads editText directly, so saving state relies on onViewCreated having created the
        // search box.
        outState.putString(PLAYER_SEARCH_TEXT, editText.getText().toString());
        viewModel.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((LinearLayout) view.findViewById(R.id.formContainer)).addView(createEditText());
        // setForm reads this static field, so it must be set before setForm runs.
        lastNameFilterField = createLastNameFilterField();

        viewModel.onBind(view);
        viewModel.setOnPlayerSelectedListener(playerSelectedListener);
        viewModel.setOnTeamSelectedListener(teamSelectedListener);
        // This runs after the listeners are set, so restoring the form can already reach them.
        viewModel.reinstateForm(view.getContext());
    }


    @Override
    public void performStateTracking(String... args) {
        final HashMap<String, String> contextData = SIBTracking.getInstance(getContext()).getContextData();
        contextData.put("nba.section", "international:app:players");
        contextData.put("nba.subsection", "international:app:players:home");

        if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:all players",
                    contextData);
        }

        notifyObservers(TrackerObservable.TrackingType.state, "PlayerList");
    }

    public void resetOtherSpinners(String filterName) {
        viewModel.resetOtherSpinners(filterName);
    }

    /**
     * editText must already exist, so this only works after onViewCreated.
     */
    public void setFilterListners(SpinnerFormViewModel.OnItemSelectedListener spinnerListener, TextView.OnEditorActionListener onDoneClickListener, SpinnerFormViewModel.onFormSubmitListener formSubmitListener) {
        viewModel.setFormSelectionListener(spinnerListener);
        editText.setOnEditorActionListener(onDoneClickListener);
        viewModel.setOnFormSubmitListener(formSubmitListener);
    }


    public void updatepLayers(List<Player> playerList) {
        viewModel.updatePlayersList(playerList);
        // The list is updated first and the current form selection saved afterwards.
        viewModel.saveFormSelection();
    }

    public final void setPlayers(List<Player> playerList) {
        viewModel.setPlayers(playerList);
    }

    /**
     * Builds a reduced form: the letter field first, then only the fields named team or country,
     * ignoring case. For example, fields "Team", "position", "Country" give [letter field, Team,
     * Country], with the league and season kept from the original.
     */
    public final void setForm(FormServiceModel form) {

        List<FormField> fieldsList = new ArrayList<>();
        fieldsList.add(lastNameFilterField);
        for (int i = 0; i < form.getFields().size(); i++) {
            FormField formField = form.getFields().get(i);
            if (formField.getName().equalsIgnoreCase(FORM_FIELD_NAME_TEAM) ||
                    formField.getName().equalsIgnoreCase(FORM_FIELD_NAME_COUNTRY)) {
                fieldsList.add(formField);
            }

        }
        FormServiceModel oldSibForm = new FormServiceModel(form.getLeague(), form.getSeason(), fieldsList);
        if (viewModel != null)
            viewModel.setForms(getContext(), oldSibForm);
    }

}
