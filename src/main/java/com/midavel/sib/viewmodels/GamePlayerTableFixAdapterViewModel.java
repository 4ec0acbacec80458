/*
 * Fills the fixed player column of a game player table row: the player's name, an on-court marker,
 * a circular headshot, and a row click that reports the player's id and code to the listener.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.PlayerProfile;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GamePlayerTableFixAdapterViewModel {

  private View view;
  private OnPlayerSelectedListener playerSelectedListener;

  public GamePlayerTableFixAdapterViewModel(View view, OnPlayerSelectedListener playerSelectedListener) {
    this.view = view;
    this.playerSelectedListener = playerSelectedListener;
  }

  /**
   * Called once per row bind, so each call sets every field again, including the marker visibility
   * and the click listener.
   */
  public void setGamePlayers(final PlayerProfile playerProfile, final boolean isOnCourt) {
    final TextView playerName = (FontTextView) this.view.findViewById(R.id.tvPlayerName);
    final TextView playerOnCourt = (FontTextView) this.view.findViewById(R.id.tvOnCourt);
    final ImageView playerImage = this.view.findViewById(R.id.ivPlayerImage);

    if (isOnCourt) {
      playerOnCourt.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE keeps the marker's space in the layout, unlike GONE, so the row's layout does
      // not shift with on-court state.
      playerOnCourt.setVisibility(View.INVISIBLE);
    }
    // First and last name are passed in that order to the name_format_next_line resource.
    playerName.setText(String.format(view.getContext().getString(R.string.name_format_next_line), playerProfile.getFirstName(), playerProfile.getLastName()));
    // The image URL is the configured player image template formatted with the player id; the
    // image is circle-cropped, and the default player drawable shows while loading and if the load
    // fails.
    Glide.with(playerImage.getContext())
        .asBitmap()
        .load(String.format(SibManager.getInstance().getPlayerImageUrl(),
            playerProfile.getPlayerId()))
        .circleCrop()
        .placeholder(R.drawable.ic_player_default)
        .error(R.drawable.ic_player_default)
        .into(playerImage);

    LinearLayout playerTable = this.view.findViewById(R.id.layout_game_player_table_root);
    // Calls the listener without a null check, so a non-null listener must be passed to the
    // constructor.
    playerTable.setOnClickListener(new View.OnClickListener() {
      @Override @SensorsDataInstrumented public void onClick(View view) {
        playerSelectedListener.onPlayerSelected(playerProfile.getPlayerId(),
            playerProfile.getCode());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });

  }
}
