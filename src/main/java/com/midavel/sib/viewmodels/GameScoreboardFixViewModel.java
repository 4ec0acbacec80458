/*
 * Shows one team's display abbreviation and logo in a fixed scoreboard column, and holds the game
 * data object set by setGameData so that getTeamProfile can return its team profile.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.interfaces.HasTeamProfile;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.utility.ConfigurationValues;
import com.midavel.sib.views.FontTextView;

public final class GameScoreboardFixViewModel {

  private FontTextView teamNameView;
  private ImageView teamImageView;
  private HasTeamProfile gameData;

  public GameScoreboardFixViewModel(View view) {

    teamNameView = view.findViewById(R.id.tvTeamName);
    teamImageView = view.findViewById(R.id.ivTeamImage);
  }

  /**
   * setGameData must be called first; until then gameData is null.
   */
  public TeamProfile getTeamProfile() {
    return gameData.getTeamProfile();
  }

  /**
   * The label uses the display abbreviation, while the logo URL is built from the plain
   * abbreviation put into the TEAM_LOGO_URL template.
   */
  public void setTeamImage(TeamProfile teamProfile) {

    String teamAbbr = teamProfile.getAbbr();
    String teamDisplayAbbr = teamProfile.getDisplayAbbr();
    teamNameView.setText(teamDisplayAbbr);
    String imageUrl = String.format(ConfigurationValues.TEAM_LOGO_URL,
        teamAbbr);

    // The default team drawable shows while the logo loads and if the load fails.
    Glide.with(teamImageView.getContext())
        .load(imageUrl)
        .placeholder(R.drawable.ic_team_default)
        .error(R.drawable.ic_team_default)
        .into(teamImageView);
  }

  public void setGameData(final HasTeamProfile gameData) {
    this.gameData = gameData;
  }
}
