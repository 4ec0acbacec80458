/*
 * Fills one row of a player box-score table. buildCellValues turns a GamePlayer's stat totals and
 * box score into 21 display values in column order. setGamePlayers writes them into the TextView
 * children of the row layout and makes the row report the player when clicked.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.GamePlayer;
import com.midavel.sib.models.StatTotal;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class GamePlayerTableAdapterViewModel {

  private View view;
  private OnPlayerSelectedListener playerSelectedListener;

  public GamePlayerTableAdapterViewModel(View view, OnPlayerSelectedListener playerSelectedListener) {
    this.view = view;
    this.playerSelectedListener = playerSelectedListener;
  }

  /**
   * Returns values, not strings; setGamePlayers converts each one with String.valueOf.
   */
  public final Object[] buildCellValues(final GamePlayer player) {
    final Object secs;
    StatTotal statTotal = player.getStatTotal();
    String position = player.getBoxScore().getPosition();
    // A position that arrives as the literal text "null", in any letter case, is shown as blank.
    if(position.equalsIgnoreCase("null")) position ="";
    // Seconds above 9 are used as they are, so 12 minutes 34 seconds gives "12:34"; values from 0
    // to 9 go through the seconds string resource instead.
    if (statTotal.getSecs() > 9) {
      secs = statTotal.getSecs();
    } else {
      secs = String.format(view.getContext().getString(R.string.seconds), statTotal.getSecs());
    }
    // Array order is column order: position, time, points, rebounds, assists, steals, blocks,
    // field goals made/attempted/percent, threes made/attempted/percent, free throws
    // made/attempted/percent, offensive and defensive rebounds, turnovers, fouls, plus-minus.
    return new Object[]{
        position,
        statTotal.getMins() + ":" + secs,
        statTotal.getPoints(),
        statTotal.getRebs(),
        statTotal.getAssists(),
        statTotal.getSteals(),
        statTotal.getBlocks(),
        statTotal.getFgm(),
        statTotal.getFga(),
        statTotal.getFgpct(),
        statTotal.getTpm(),
        statTotal.getTpa(),
        statTotal.getTppct(),
        statTotal.getFtm(),
        statTotal.getFta(),
        statTotal.getFtpct(),
        statTotal.getOffRebs(),
        statTotal.getDefRebs(),
        statTotal.getTurnovers(),
        statTotal.getFouls(),
        player.getBoxScore().getPlusMinus()
    };
  }

  public void setGamePlayers(final GamePlayer player) {
    final Object[] playerDataArray = buildCellValues(player);
    LinearLayout playerTable = view.findViewById(R.id.layout_game_player_table);
    // The click handler calls the listener without a null check, so this view model needs a
    // non-null listener.
    playerTable.setOnClickListener(new View.OnClickListener() {
      @Override @SensorsDataInstrumented public void onClick(View v) {
        playerSelectedListener.onPlayerSelected(player.getProfile().getPlayerId(),
            player.getProfile().getCode());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    // Value i goes into child i, so the row layout needs at least 21 children in the same column
    // order, each a TextView.
    for (int i = 0; i < playerDataArray.length; i++) {
      ((TextView) playerTable.getChildAt(i)).setText(String.valueOf(playerDataArray[i]));
    }
  }
}
