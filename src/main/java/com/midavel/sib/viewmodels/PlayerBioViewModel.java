/*
 * Shows a player's profile: onBind looks up the text and image views and makes the team name and
 * team logo report the team's id and code through the team listener. setPlayerBio then fills the
 * texts and loads the player photo and team logo with Glide, and onUnBind cancels those loads and
 * drops the view references. setPlayerBio uses the context and views from onBind, so it must come
 * after it. The isTablet flag read in the constructor picks which team name form is shown.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.PlayerProfile;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.utility.ConfigurationValues;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.viewmodels.base.AbsViewModel;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

public final class PlayerBioViewModel extends AbsViewModel{
    public FontTextView nameView;
    public FontTextView positionView;
    public FontTextView teamNameView;
    public FontTextView jerseyNoView;
    public FontTextView birthDateView;
    public FontTextView draftedView;
    public FontTextView priorView;
    public FontTextView heightView;
    public FontTextView weightView;
    public boolean isTablet;
    public ImageView playerImage;
    public ImageView teamImage;
    public Context context;
    public TeamProfile teamProfile;
    public OnTeamSelectedListener teamListener;

    /**
     * The constructor's context is used only to read the tablet flag; the context field is set
     * later in onBind.
     */
    public PlayerBioViewModel(Context context) {
        isTablet = context.getResources().getBoolean(R.bool.isTablet);
    }

    @Override
    public void onBind(View view) {

        context = view.getContext();

        nameView = view.findViewById(R.id.tvPlayerName);
        positionView = view.findViewById(R.id.tvPlayerPosition);
        teamNameView = view.findViewById(R.id.tvPlayerTeam);
        jerseyNoView = view.findViewById(R.id.tvPlayerJerseyNo);
        birthDateView = view.findViewById(R.id.tvPlayerBirthDay);
        draftedView = view.findViewById(R.id.tvPlayerDrafted);
        priorView = view.findViewById(R.id.tvPlayerPrior);
        heightView = view.findViewById(R.id.tvPlayerHeight);
        weightView = view.findViewById(R.id.tvPlayerWeight);
        playerImage = view.findViewById(R.id.ivPlayerImage);
        teamImage = view.findViewById(R.id.ivTeamImage);

        // One listener serves both team views and reads teamListener and teamProfile when clicked,
        // so both must be non-null by then, and values set after binding still apply.
        View.OnClickListener teamClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                PlayerBioViewModel.this.teamListener.onTeamSelected(PlayerBioViewModel.this.teamProfile.getId(),PlayerBioViewModel.this.teamProfile.getCode());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        teamNameView.setOnClickListener(teamClickListener);
        teamImage.setOnClickListener(teamClickListener);
    }

    @Override
    public void onUnBind() {
        // Pending image loads are cancelled before the references are dropped; Glide.with(view)
        // needs these views, so this must follow onBind.
        Glide.with(playerImage).clear(playerImage);
        Glide.with(teamImage).clear(teamImage);
        nameView = null;
        positionView = null;
        teamNameView = null;
        jerseyNoView = null;
        birthDateView = null;
        draftedView = null;
        priorView = null;
        heightView = null;
        weightView = null;
        playerImage = null;
        teamImage = null;
    }

    public void setPlayerBio(final PlayerProfile playerBio, TeamProfile teamProfile) {
        // The team is stored even when playerBio is null, but the fields below are filled only
        // when a bio is present.
        this.teamProfile = teamProfile;
        if(playerBio!=null){
            // The name is upper-cased with the device's default locale.
            nameView.setText(playerBio.getDisplayName().toUpperCase());
            positionView.setText(playerBio.getPosition());
            // Tablets show getTeamName and phones getName.
            teamNameView.setText(isTablet?teamProfile.getTeamName():teamProfile.getName());
            jerseyNoView.setText(playerBio.getJerseyNo());

            // The date goes through Utilities.getLocalizedDate, and each value is given a leading
            // space before it is placed into its format string.
            birthDateView.setText(String.format(context.getString(R.string.player_bio_born),
                    " "+ Utilities.getLocalizedDate(new Date(playerBio.getDob()))));
            draftedView.setText(String.format(context.getString(R.string.player_bio_draft_year),
                    " "+String.valueOf(playerBio.getDraftYear())));
            priorView.setText(String.format(context.getString(R.string.player_bio_prior_to_nba),
                    " "+playerBio.getDisplayAffiliation()));
            weightView.setText(playerBio.getWeight());
            heightView.setText(playerBio.getHeight());

            // The photo URL is the manager's template filled with the player id; the default
            // player drawable shows while loading and on failure.
            Glide.with(context)
                    .load(String.format(SibManager.getInstance().getPlayerImageUrl(),playerBio.getPlayerId()))
                    .dontAnimate()
                    .placeholder(R.drawable.ic_player_default)
                    .error(R.drawable.ic_player_default)
                    .fitCenter()
                    .into(playerImage);
            // The logo URL is TEAM_LOGO_URL filled with the team abbreviation, with the default
            // team drawable as placeholder and on error.
            Glide.with(context)
                    .load(String.format(ConfigurationValues.TEAM_LOGO_URL,teamProfile.getAbbr()))
                    .placeholder(R.drawable.ic_team_default)
                    .error(R.drawable.ic_team_default)
                    .into(teamImage);
        }
    }

    public void setOnTeamSelectedListener(OnTeamSelectedListener teamListener){
        this.teamListener = teamListener;
    }
}
