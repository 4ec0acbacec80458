/*
 * Drives the player list screen. It owns the form view model for the filter spinners and two
 * adapters that show the same players, one in a fixed column and one in a scrollable column.
 * setPlayers appends to a kept list and re-attaches both adapters, while updatePlayersList swaps
 * the adapters' data without touching that list. Player, team and form listeners are routed to the
 * adapter or form that raises them. resetOtherSpinners clears the other spinners while their
 * listeners are muted.
 */
package com.midavel.sib.viewmodels;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.midavel.sib.R;
import com.midavel.sib.adapters.PlayerListFixedColumnAdapter;
import com.midavel.sib.adapters.PlayerListScrollableColumnAdapter;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.Player;
import com.midavel.sib.viewmodels.base.NestedScrollFormStatsViewModel;
import com.midavel.sib.viewmodels.base.SpinnerFormFieldContainerViewModel;
import com.midavel.sib.viewmodels.base.SpinnerFormViewModel;
import com.midavel.sib.views.SpinnerFormFieldContainer;

import java.util.ArrayList;
import java.util.List;

public class PlayerListViewModel extends NestedScrollFormStatsViewModel {

    public PlayerListFormViewModel playerListFormViewModel;

    public static final String ALL = "all";

    public static final String SELECT = "select";

    public PlayerListFixedColumnAdapter fixedColumnAdapter;

    public PlayerListScrollableColumnAdapter scrollableColumnAdapter;

    /**
     * setPlayers only appends to this list, so passing the same players twice shows each of them
     * twice.
     */
    public ArrayList<Player> players;

    public PlayerListViewModel(PlayerListFormViewModel playerListFormViewModel) {

        super(playerListFormViewModel);
        this.players = new ArrayList<>();
        this.playerListFormViewModel = playerListFormViewModel;

        fixedColumnAdapter = new PlayerListFixedColumnAdapter();
        scrollableColumnAdapter = new PlayerListScrollableColumnAdapter();
        initStatsWithFormDefaults(false);
    }

    @Override
    public String getFormTitle() {
        return playerListFormViewModel.getFormContainer().getContext().getString(R.string.all_players);
    }

    @Override
    public int getRecyclerScrollableId() {
        return R.id.recycler_scrollable;
    }

    @Override
    public int getReyclerFixId() {
        return R.id.recycler_fix;
    }

    @Override
    public void onBind(View layout) {
        super.onBind(layout);
        // Average mode is switched off on every bind, and the adapters are then re-attached so a
        // rebuilt layout shows the kept players.
        enableAvgMode(false);
        if(players != null) {
            updateAdapters();
        }
    }

    public final void updateAdapters() {
        fixedColumnAdapter.setPlayers(players);
        // Setting the adapter again, rather than notifying it, makes the recycler discard its
        // views and rebind from scratch.
        getRecyclerFix().setAdapter(fixedColumnAdapter);
        scrollableColumnAdapter.setPlayers(players);
        getRecyclerScrollable().setAdapter(scrollableColumnAdapter);
    }

    public void setPlayers(List<Player> players) {
        this.players.addAll(players);
        updateAdapters();
    }

    public void setFormSelectionListener(SpinnerFormViewModel.OnItemSelectedListener selectionListener) {
        playerListFormViewModel.setOnItemSelectedListener(selectionListener);
    }

    public void setOnPlayerSelectedListener(OnPlayerSelectedListener playerSelectedListener) {
        fixedColumnAdapter.setOnPlayerSelectedListener(playerSelectedListener);
    }

    public void setOnTeamSelectedListener(OnTeamSelectedListener teamSelectedListener) {
        scrollableColumnAdapter.setOnTeamSelectedListener(teamSelectedListener);
    }

    /**
     * Sets every spinner in the form container back to item 0, except the one whose selected field
     * name equals exceptForm, ignoring case. Listeners are disabled before setSelection(0) so the
     * reset does not fire selection callbacks. They are re-enabled 500 ms later on the calling
     * thread's looper, and the progress dialog is then dismissed.
     */
    public void resetOtherSpinners(String exceptForm) {

        final List<SpinnerFormFieldContainerViewModel> resetModels = new ArrayList<>();
        new StringBuilder().append("--- Resetting all spinners except ").append(exceptForm)
                .append("---");
        LinearLayout formContainer = playerListFormViewModel.getFormContainer();
        for (int idx = 0; idx < formContainer.getChildCount(); idx++) {
            // Only SpinnerFormFieldContainer children are considered, and other views in the
            // container are skipped.
            if (formContainer.getChildAt(idx) instanceof SpinnerFormFieldContainer) {
                SpinnerFormFieldContainerViewModel formFieldViewModel =
                        ((SpinnerFormFieldContainer) formContainer.getChildAt(idx))
                                .getFormFieldViewModel();
                if (!formFieldViewModel.getSelectedFormField().getName().equalsIgnoreCase(exceptForm)) {
                    resetModels.add(formFieldViewModel);
                    formFieldViewModel.disableListener();
                    formFieldViewModel.setSelection(0);
                }
            }
        }

        // Re-enabling is deferred by 500 ms instead of done at once. Only the models muted above
        // are re-enabled, so the spinner for exceptForm keeps its listener state.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (SpinnerFormFieldContainerViewModel resetModel : resetModels) {
                    resetModel.enableListener();
                }
                dismissProgressDialog();
            }
        }, 500);
    }

    /**
     * Replaces what both adapters show and notifies them, without changing the players field or
     * re-attaching the adapters, so a later bind shows the accumulated list again.
     */
    public void updatePlayersList(List<Player> playersList) {

        fixedColumnAdapter.setPlayers(playersList);
        fixedColumnAdapter.notifyDataSetChanged();

        scrollableColumnAdapter.setPlayers(playersList);
        scrollableColumnAdapter.notifyDataSetChanged();
    }

}
