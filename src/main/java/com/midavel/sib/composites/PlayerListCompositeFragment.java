/*
 * Shows a filterable player list inside a child PlayerListFragment, with two requests. The form
 * request's callback fills the form and then loads a default list or replays a saved filter. The
 * full player list is fetched without a dialog and kept in players and in a retained
 * FullListSavingFragment. Spinner choices and name searches filter that list in memory; until it
 * arrives, a DeferredAction polls every 100 ms and then reapplies the filter. The chosen filter is
 * saved in instance state, so after recreation onResume refetches only what is missing.
 */
package com.midavel.sib.composites;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.midavel.sib.R;
import com.midavel.sib.components.PlayerListFragment;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.Player;
import com.midavel.sib.models.PlayerList;
import com.midavel.sib.models.PlayerProfile;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.network.Request;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * PlayerListCompositeFragment is used to display a list of NBA players
 * using {@link PlayerListFragment}
 */

public class PlayerListCompositeFragment extends BaseCompositeFragment implements SpinnerFormViewModel.OnItemSelectedListener,
        TextView.OnEditorActionListener {

    /**
     * Found in onViewCreated and null before then; the filters and both response callbacks write
     * to it.
     */
    public PlayerListFragment playerListFragment;
    /**
     * Uses the looper of the thread that creates the fragment; it runs the DeferredAction polls.
     */
    public Handler handler = new Handler();
    /**
     * Full unfiltered list from the quiet fetch or the retained fragment; while null, every filter
     * defers instead of applying.
     */
    public List<Player> players;
    /**
     * The filter waiting for players; each new deferral overwrites it, and onDestroy removes it
     * from the handler.
     */
    public DeferredAction pendingAction;
    /**
     * One flag per spinner: 0 last-name initial, 1 country, 2 team. While a flag is false, the
     * next selection for that spinner only sets it and filters nothing.
     */
    public boolean[] initializedSpinners;
    /**
     * Spinner filters clear nameSearch when they apply and filterByName clears this field; both
     * are saved and passed to the form request so it can replay them.
     */
    public SelectedFormField selectedFormField;
    public String nameSearch;
    /**
     * Non-null only while a form request is running, because the success callback clears it.
     */
    public Request<FormServiceModel> formRequest;
    public Request<PlayerList> playerListRequest;
    public FullListSavingFragment fullListSavingFragment;
    /**
     * Set when onPause cancels an unfinished form request, so onResume restarts it even with no
     * saved filter.
     */
    private boolean formCancelledOnPause;

    public static PlayerListCompositeFragment newInstance() {
        Bundle bundle = new Bundle();
        PlayerListCompositeFragment fragment = new PlayerListCompositeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * showProgress also decides how PlayerListResponseCallback uses the result: true shows the
     * list directly, false stores it as the full list the filters work on. Callers keep the
     * returned request so onPause can cancel it.
     */
    public final Request<PlayerList> fetchPlayerList(@Nullable PlayerList.Params params, boolean showProgress) {

        if (showProgress)  //Used to avoid opening dialog when we are fetching our refrence
            showProgressDialog();

        return getSibProvider().statsInABox().getPlayerList(params, new PlayerListResponseCallback(this, showProgress, params));
    }

    /**
     * The field and search travel with the callback, which replays them once the form arrives;
     * null for both loads the default list instead.
     */
    public final Request<FormServiceModel> fetchForm(@Nullable SelectedFormField field, @Nullable String nameSearch) {
        return getSibProvider().statsInABox().getPlayerStatsForm(new FormResponseCallback(this, field, nameSearch));
    }

    /**
     * Posts only while players is null; DeferredAction.run calls back here, so the action keeps
     * polling every 100 ms until the list arrives.
     */
    public final void schedulePendingAction() {
        if (players == null) {
            handler.postDelayed(pendingAction, 100);
        }
    }

    /**
     * Ignores the first selection after a flag reset. Later selections either defer until players
     * loads or match the English country name ignoring case; "all" restores the full list, and
     * "usa" keeps a player whose country is "USA".
     */
    public final void filterByCountry(SelectedFormField selectedItem) {
        if (initializedSpinners[1] == true) {
            if (players == null) {
                showProgressDialog();
                pendingAction = new DeferredAction(selectedItem);
                schedulePendingAction();
            } else {
                nameSearch = null;
                selectedFormField = selectedItem;
                if (selectedItem.getValue().equalsIgnoreCase("all")) {
                    playerListFragment.updatepLayers(players);
                } else {
                    List<Player> filteredItems = new ArrayList<>();
                    for (Player player : players) {
                        if (player.getPlayerProfile().getCountryEn().equalsIgnoreCase(selectedItem.getValue())) {
                            filteredItems.add(player);
                        }
                    }
                    playerListFragment.updatepLayers(filteredItems);
                }
                playerListFragment.resetOtherSpinners("country");
                dismissProgressDialog();
            }
        }
        initializedSpinners[1] = true;
    }

    /**
     * Records the query and clears the spinner choice before deferring, so a pending search is
     * still saved in instance state. A player matches when the English last or first name contains
     * the query ignoring case, or getFirstName or getLastName contains it with the same case;
     * "jam" keeps an English last name of "James".
     */
    public final void filterByName(String queryText) {
        selectedFormField = null;
        nameSearch = queryText;
        if (players == null) {
            showProgressDialog();
            pendingAction = new DeferredAction(queryText);
            schedulePendingAction();
        } else {
            List<Player> filteredItems = new ArrayList<Player>();
            for (Player player : players) {
                PlayerProfile profile = player.getPlayerProfile();
                if ((profile.getLastNameEn() != null && profile.getLastNameEn().toLowerCase().contains(queryText.toLowerCase())) ||
                        (profile.getFirstNameEn() != null && profile.getFirstNameEn().toLowerCase().contains(queryText.toLowerCase())) ||
                        profile.getFirstName().contains(queryText) || profile.getLastName().contains(queryText)
                   ) {
                    filteredItems.add(player);
                }
            }
            playerListFragment.updatepLayers(filteredItems);
            playerListFragment.resetOtherSpinners("");
            dismissProgressDialog();
        }
    }

    /**
     * Runs in onCreate and onPause; a fresh array makes each spinner's next selection be ignored
     * again.
     */
    public final void resetSpinnerFlags() {
        initializedSpinners = new boolean[]{false, false, false};
    }

    /**
     * Uses flag index 0. The match is a case-sensitive prefix of the English last name, and
     * players without one are skipped, so "A" keeps "Adams" but not "adams".
     */
    public final void filterByLastNameBegins(SelectedFormField selectedItem) {
        if (initializedSpinners[0] == true) {
            if (players == null) {
                showProgressDialog();
                pendingAction = new DeferredAction(selectedItem);
                schedulePendingAction();
            } else {
                nameSearch = null;
                selectedFormField = selectedItem;
                // "select" leaves the current list as it is. It also skips resetting the other
                // spinners.
                if (selectedItem.getValue().equalsIgnoreCase("select")) {
                    dismissProgressDialog();
                    return;
                }

                List<Player> filteredItems = new ArrayList<>();
                for (Player player : players) {
                    if (player.getPlayerProfile().getLastNameEn() != null && player.getPlayerProfile().getLastNameEn().startsWith(selectedItem.getValue())) {
                        filteredItems.add(player);
                    }
                }
                playerListFragment.updatepLayers(filteredItems);
                playerListFragment.resetOtherSpinners(PlayerListFragment.field_lastNameBegins);
                dismissProgressDialog();
            }
        }
        initializedSpinners[0] = true;
    }

    /**
     * Same pattern as filterByCountry with flag index 2, matching the team code ignoring case;
     * "all" restores the full list.
     */
    public final void filterByTeam(SelectedFormField selectedItem) {
        if (initializedSpinners[2] == true) {
            if (players == null) {
                showProgressDialog();
                pendingAction = new DeferredAction(selectedItem);
                schedulePendingAction();
            } else {
                nameSearch = null;
                selectedFormField = selectedItem;

                if (selectedItem.getValue().equalsIgnoreCase("all")) {
                    playerListFragment.updatepLayers(players);
                } else {
                    List<Player> filteredItems = new ArrayList<>();
                    for (Player player : players) {
                        if (player.getTeamProfile().getCode().equalsIgnoreCase(selectedItem.getValue())) {
                            filteredItems.add(player);
                        }
                    }
                    playerListFragment.updatepLayers(filteredItems);
                }
                playerListFragment.resetOtherSpinners("team");
                dismissProgressDialog();
            }
        }
        initializedSpinners[2] = true;
    }

    /**
     * A fresh start requests the form with both filters null, which loads the default list. After
     * a restore, onResume requests it instead when a filter was saved. The retained list fragment
     * is then found by tag or added, and a list it already holds becomes players.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            selectedFormField = savedInstanceState.getParcelable("selectedformfield");
            nameSearch = savedInstanceState.getString("namesearchstring");
        } else {
            formRequest = fetchForm(selectedFormField, nameSearch);
        }

        fullListSavingFragment  = (FullListSavingFragment) getChildFragmentManager().findFragmentByTag(FullListSavingFragment.FULL_PLAYER_LIST);

        if (fullListSavingFragment == null) {
            fullListSavingFragment  = new FullListSavingFragment();
            getChildFragmentManager().beginTransaction().add(fullListSavingFragment, FullListSavingFragment.FULL_PLAYER_LIST).commit();
        } else if (fullListSavingFragment.getFullList() != null) {
            players = fullListSavingFragment.getFullList();
        }

        resetSpinnerFlags();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_activity_player_list, container, false);
    }

    /**
     * Removing the queued deferred filter stops it from running after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(pendingAction);
        if(mTrackerObserver!=null){
            playerListFragment.unregisterObserver(mTrackerObserver);
        }
        super.onDestroy();
    }

    /**
     * Searches on the Enter key or the IME done action; returning false leaves the event
     * unconsumed, so the editor's default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
            filterByName(v.getText().toString());
        }
        return false;
    }

    /**
     * A finished form request has already been cleared, so only a running one is cancelled and
     * flagged for onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        resetSpinnerFlags();

        if (formRequest != null) {
            formRequest.cancel();
            formCancelledOnPause = true;
        }
        if (playerListRequest != null) {
            playerListRequest.cancel();
        }
    }

    /**
     * Refetches the form when there is a filter to replay or a cancelled request, and quietly
     * fetches the full list whenever it is not yet held, as on first start.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (selectedFormField != null || nameSearch != null || formCancelledOnPause) {
            formCancelledOnPause = false;
            formRequest = fetchForm(selectedFormField, nameSearch);
        }
        if (players == null) {
            playerListRequest = fetchPlayerList(null, false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keys must match those read back in onCreate.
        outState.putParcelable("selectedformfield", selectedFormField);
        outState.putString("namesearchstring", nameSearch);
        super.onSaveInstanceState(outState);
    }

    /**
     * Dispatches on the field name, ignoring case; other names do nothing. DeferredAction and
     * FormResponseCallback also route spinner choices through here, so they still pass the spinner
     * flag checks.
     */
    @Override
    public void onSelectedItem(SelectedFormField selectedItem) {
        if (selectedItem.getName().equalsIgnoreCase(PlayerListFragment.field_lastNameBegins)) {
            filterByLastNameBegins(selectedItem);
        } else if (selectedItem.getName().equalsIgnoreCase("country")) {
            filterByCountry(selectedItem);
        } else if (selectedItem.getName().equalsIgnoreCase("team")) {
            filterByTeam(selectedItem);
        }
    }

    /**
     * Finds the child list in the inflated layout and passes this fragment as two of its three
     * filter listeners.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerListFragment = (PlayerListFragment) getChildFragmentManager().findFragmentById(R.id.player_list_fragment);
        playerListFragment.hideFormSubmitButton(true);
        playerListFragment.setFilterListners(this, this, null);
        if(mTrackerObserver!=null){
            playerListFragment.registerObserver(mTrackerObserver);
        }
    }

    /**
     * Holds the full list without a view; setRetainInstance keeps this instance across
     * configuration changes, so the parent can read the list back in onCreate. The overrides only
     * forward lifecycle events to the analytics tracker.
     */
    public static class FullListSavingFragment extends Fragment {

        public static final String FULL_PLAYER_LIST = "fullplayerlist";

        public List<Player> fullList;

        public void saveFullList(List<Player> list) {
            this.fullList = list;
        }

        public List<Player> getFullList() {
            return fullList;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setRetainInstance(true);
        }

        @Override
        @SensorsDataInstrumented
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        }

        @Override
        @SensorsDataInstrumented
        public void onPause() {
            super.onPause();
            FragmentTrackHelper.trackFragmentPause(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onResume() {
            super.onResume();
            FragmentTrackHelper.trackFragmentResume(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        }

        @Override
        @SensorsDataInstrumented
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        }
    }

    /**
     * Each constructor sets one of the two fields. run keeps reposting through
     * schedulePendingAction while players is null, then replays a choice through onSelectedItem or
     * a query through filterByName.
     */
    public class DeferredAction implements Runnable {
        public SelectedFormField selectedItem;
        public String nameQuery;

        public DeferredAction(SelectedFormField selectedItem) {
            this.selectedItem = selectedItem;
        }

        public DeferredAction(String nameQuery) {
            this.nameQuery = nameQuery;
        }

        @Override
        public void run() {
            if (players == null) {
                schedulePendingAction();
            } else {
                if (nameQuery == null) {
                    onSelectedItem(selectedItem);
                } else if (selectedItem == null) {
                    filterByName(nameQuery);
                }
            }
        }
    }
}
