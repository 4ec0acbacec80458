/*
 * Drives a two-part box score: a fixed column adapter and a scrollable stats adapter, both fed the
 * same home and away player lists, with a toggle choosing which team both show. The
 * ScrollableViewModel base finds the two RecyclerViews by the ids returned here. onBind starts the
 * toggle on its negative side. The first setGamePlayers builds both adapters and selects the away
 * team. Later calls and updateGamePlayers only replace the lists. Each toggle callback sets the
 * same selection on both adapters, so the fixed and scrolling halves show the same team.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import com.midavel.sib.R;
import com.midavel.sib.adapters.GamePlayerTableAdapter;
import com.midavel.sib.adapters.GamePlayerTableFixAdapter;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.GameSnapshotServiceModelLiveTeam;
import com.midavel.sib.models.GameTeamServiceModel;
import com.midavel.sib.viewmodels.base.ScrollableViewModel;
import com.midavel.sib.views.NbaToggle;

public final class GamePlayerTableViewModel extends ScrollableViewModel implements NbaToggleViewModel.ToggleListener {

  private NbaToggle toggle;

  private GamePlayerTableAdapter playerTableAdapter;
  private GamePlayerTableFixAdapter fixPlayerTableAdapter;
  private OnPlayerSelectedListener playerSelectedListener;

  @Override public int getReyclerFixId() {
    return R.id.recycler_fix;
  }

  @Override public int getRecyclerScrollableId() {
    return R.id.recycler_scrollable;
  }

  @Override public void onBind(View itemView) {
    super.onBind(itemView);
    toggle = itemView.findViewById(R.id.toggle);
    // The toggle starts on its negative side; setGamePlayers selects the away team on its first
    // call to match this.
    toggle.setPositive(false);
    toggle.setToggleListener(this);
  }

  @Override public void onUnBind() {
    super.onUnBind();
    toggle = null;
  }

  public void setGamePlayers(GameTeamServiceModel home, GameTeamServiceModel away) {
    // First call: both adapters are created with the current listener; on later calls they keep
    // the listener they were given and only get new lists.
    if(playerTableAdapter == null && fixPlayerTableAdapter == null){
      fixPlayerTableAdapter = new GamePlayerTableFixAdapter(home.getGamePlayers(), away.getGamePlayers(), playerSelectedListener);
      playerTableAdapter = new GamePlayerTableAdapter(home.getGamePlayers(), away.getGamePlayers(), playerSelectedListener);
      // Puts the new adapters on the away team, in step with the toggle's starting side.
      onToggleLeft();
    }else {
      fixPlayerTableAdapter.setGamePlayers(home.getGamePlayers(), away.getGamePlayers());
      playerTableAdapter.setGamePlayers(home.getGamePlayers(), away.getGamePlayers());
    }

    // Runs on every call; after the first, it re-attaches the same adapter instances.
    getRecyclerFix().setAdapter(fixPlayerTableAdapter);
    getRecyclerScrollable().setAdapter(playerTableAdapter);
    // The negative button is labelled with the away team's display abbreviation and the positive
    // button with the home team's.
    toggle.setNegativeButton(away.getTeamProfile().getDisplayAbbr());
    toggle.setPositiveButton(home.getTeamProfile().getDisplayAbbr());
  }

  /**
   * Needs the adapters from an earlier setGamePlayers call; it changes neither the toggle labels
   * nor which team is selected.
   */
  public void updateGamePlayers(GameSnapshotServiceModelLiveTeam home, GameSnapshotServiceModelLiveTeam away) {
    fixPlayerTableAdapter.setGamePlayers(home.getGamePlayers(), away.getGamePlayers());
    playerTableAdapter.setGamePlayers(home.getGamePlayers(), away.getGamePlayers());
  }

  /**
   * Both adapters switch to the away team.
   */
  @Override public void onToggleLeft() {
    fixPlayerTableAdapter.setIsHomeTeamSelected(false);
    playerTableAdapter.setIsHomeTeamSelected(false);
  }

  /**
   * Both adapters switch to the home team.
   */
  @Override public void onToggleRight() {
    fixPlayerTableAdapter.setIsHomeTeamSelected(true);
    playerTableAdapter.setIsHomeTeamSelected(true);
  }

  /**
   * Must be called before the first setGamePlayers, since the adapters get the listener only when
   * they are constructed.
   */
  public void setOnPlayerSelectedListener(final OnPlayerSelectedListener playerSelectedListener) {
    this.playerSelectedListener = playerSelectedListener;
  }
}
