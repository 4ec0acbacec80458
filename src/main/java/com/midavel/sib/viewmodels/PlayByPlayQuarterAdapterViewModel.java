/*
 * Holds the views of one play-by-play row and fills them from an Event. The constructor resolves
 * two theme attributes into font paths for the score views. setData sets the clock, scores and
 * description, picks a player headshot or a team logo for the image with a matching click
 * callback, and ends with applyFonts, which sets the scorer font on one score view on scoring
 * plays. Each call sets the visibility and the fonts of both score views again, so no earlier
 * row's state is kept for them.
 */
package com.midavel.sib.viewmodels;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.Event;
import com.midavel.sib.models.GamePlayByPlayServiceModelTeam;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class PlayByPlayQuarterAdapterViewModel {
    public FontTextView gameClockView;
    public FontTextView homeScoreView;
    public FontTextView awayScoreView;
    public FontTextView playView;
    public ImageView teamImage;
    public String teamScorerFont;
    public String defaultFont;
    public OnTeamSelectedListener teamListener;
    public OnPlayerSelectedListener playerListener;

    public PlayByPlayQuarterAdapterViewModel(@NonNull View view,
                                      @Nullable OnTeamSelectedListener teamSelectedListener,
                                      @Nullable OnPlayerSelectedListener playerSelectedListener) {
        this.gameClockView = view.findViewById(R.id.tvGameClock);
        this.homeScoreView = view.findViewById(R.id.tvHomeTeamScore);
        this.awayScoreView = view.findViewById(R.id.tvAwayTeamScore);
        this.playView = view.findViewById(R.id.tvPlay);
        this.teamImage = view.findViewById(R.id.ivTeamImage);
        this.teamListener = teamSelectedListener;
        this.playerListener = playerSelectedListener;

        // One TypedValue serves both lookups; the second resolveAttribute overwrites it, so the
        // scorer font has to be read out first.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = view.getContext().getTheme();
        theme.resolveAttribute(R.attr.game_playbyplay_team_scorer_font, typedValue, true);
        this.teamScorerFont = String.valueOf(typedValue.string);
        theme.resolveAttribute(R.attr.game_playbyplay_default_font, typedValue, true);
        this.defaultFont = String.valueOf(typedValue.string);
    }

    public final String formatDescription(Event event) {
        String description = event.getDescription();
        // Everything up to and including the first "]" is cut off, then the rest is trimmed, so
        // "[ABC] Jones makes jumper" becomes "Jones makes jumper".
        final int temp = description.indexOf("]");
        if (temp >= 0) {
            description = description.substring(temp + 1);
        }

        description = description.trim();
        int keyWordIndex = -1;

        // The keywords are checked in the order assist, block, steal, and only the first one found
        // splits the text. If it starts at index 12, the result is characters 0 to 11, a newline,
        // and then the text from index 12 onward.
        if (description.contains(this.homeScoreView.getResources().getString(R.string.play_by_play_assist))) {
            keyWordIndex = description.indexOf(this.homeScoreView.getResources().getString(R.string.play_by_play_assist));
        } else if (description.contains(this.homeScoreView.getResources().getString(R.string.play_by_play_block))) {
            keyWordIndex = description.indexOf(this.homeScoreView.getResources().getString(R.string.play_by_play_block));
        } else if (description.contains(this.homeScoreView.getResources().getString(R.string.play_by_play_steal))) {
            keyWordIndex = description.indexOf(this.homeScoreView.getResources().getString(R.string.play_by_play_steal));
        }

        if (keyWordIndex != -1) {
            description = description.substring(0, keyWordIndex).concat("\n").concat(description.substring(keyWordIndex, description.length()));
        }

        return description;
    }

    public final void applyFonts(Event rowItemData, GamePlayByPlayServiceModelTeam playByPlayModell) {
        FontTextView teamBase;
        // A play with nonzero points is a scoring play.
        if (Integer.valueOf(rowItemData.getPoints()) != 0) {
            String fontPath = this.teamScorerFont;
            // Which score view gets the scorer font depends on whether the offensive team id
            // equals the id of the profile passed in.
            if (!rowItemData.getOffensiveTeamId().equals(playByPlayModell.getProfile().getId())) {
                Utilities.setFontFace(this.awayScoreView, fontPath);
                teamBase = this.homeScoreView;

            } else {
                Utilities.setFontFace(this.homeScoreView, fontPath);
                teamBase = this.awayScoreView;
            }

            // The other score view is set back to the default font so that only one view shows the
            // scorer font.
            Utilities.setFontFace(teamBase, this.defaultFont);
        } else {
            // On a play with no points both scores use the default font.
            Utilities.setFontFace(this.homeScoreView, this.defaultFont);
            Utilities.setFontFace(this.awayScoreView, this.defaultFont);
        }
    }

    public void setData(Event rowItemData,
                        GamePlayByPlayServiceModelTeam awayTeam,
                        GamePlayByPlayServiceModelTeam homeTeam) {

        this.gameClockView.setText(rowItemData.getGameClock());
        this.homeScoreView.setText(rowItemData.getHomeScore());
        this.awayScoreView.setText(rowItemData.getAwayScore());
        this.playView.setText(this.formatDescription(rowItemData));
        // The image is hidden only when both the player id and the team id are "0". INVISIBLE
        // keeps its space in the layout.
        if ("0".equals(rowItemData.getPlayerId()) && "0".equals(rowItemData.getTeamId())) {
            this.teamImage.setVisibility(View.INVISIBLE);
        } else {
            this.teamImage.setVisibility(View.VISIBLE);
        }
        // A headshot is used only when the display player id is present and not "0" and the
        // message type is present and not "9"; otherwise the team logo is shown.
        final String playerId = rowItemData.getDisplayPlayerId();
        if (playerId != null &&
                !playerId.equals("0")
                && rowItemData.getMessageType() != null && !rowItemData.getMessageType().equals("9")) {
            // The player id is put into the URL pattern from SibManager with String.format. The
            // default player drawable covers both loading and failure.
            Glide.with(this.teamImage.getContext()).
                    load(String.format(SibManager.getInstance().getPlayerImageUrl(), playerId))
                    .dontAnimate()
                    .placeholder(R.drawable.ic_player_default)
                    .error(R.drawable.ic_player_default)
                    .fitCenter()
                    .into(this.teamImage);

            // The click listener is attached only when a player listener exists, and it sends the
            // captured playerId with no team code.
            if (this.playerListener != null) {
                this.teamImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        playerListener.onPlayerSelected(playerId, null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else {
            // The team whose id matches the away profile gets the away logo; any other id gets the
            // home logo.
            TeamProfile team = rowItemData.getTeamId().equals(awayTeam.getProfile().getId())
                    ? awayTeam.getProfile() : homeTeam.getProfile();
            String url = Utilities.getTeamLogoURLPath(team.getAbbr());
            Glide.with(this.teamImage.getContext())
                    .load(url)
                    .placeholder(R.drawable.ic_team_default)
                    .into(this.teamImage);
            if (this.teamListener != null) {
                // This lookup checks the away id first, so an id matching neither team opens the
                // home team.
                final TeamProfile profile = rowItemData.getTeamId().equals(awayTeam.getProfile().getId())
                        ? awayTeam.getProfile() : homeTeam.getProfile();
                this.teamImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        teamListener.onTeamSelected(profile.getId(), profile.getCode());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
        // awayTeam is the profile that applyFonts compares with the offensive team id.
        this.applyFonts(rowItemData, awayTeam);
    }
}
