/*
 * Shows the header of one playoff series. onViewCreated looks up the round name, series text, team
 * names, win-loss lines and logos, and setData fills them from a PlayoffSeriesServiceModel.
 * setData must run after onViewCreated, because the view fields are null before it. Tapping either
 * logo reports that team's id and code to mOnTeamSelectedListener.
 */
package com.midavel.sib.components;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.models.PlayoffSeriesSeries;
import com.midavel.sib.models.PlayoffSeriesServiceModel;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PlayoffSeriesHeaderFragment extends SIBComponentFragment {
    public FontTextView roundName;
    public FontTextView seriesText;
    public FontTextView teamOneName;
    public FontTextView teamTwoName;
    public FontTextView teamOneStats;
    public FontTextView teamTwoStats;
    public ImageView teamOneLogo;
    public ImageView teamTwoLogo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sib_layout_playoff_series_header, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roundName = view.findViewById(R.id.playoffRoundName);
        seriesText = view.findViewById(R.id.playoffSeriesText);
        teamOneName = view.findViewById(R.id.teamOneName);
        teamTwoName = view.findViewById(R.id.teamTwoName);
        teamOneStats = view.findViewById(R.id.teamOneStats);
        teamTwoStats = view.findViewById(R.id.teamTwoStats);
        teamOneLogo = view.findViewById(R.id.teamOneLogo);
        teamTwoLogo = view.findViewById(R.id.teamTwoLogo);
    }

    @SuppressLint("SetTextI18n")
    public void setData(PlayoffSeriesServiceModel playoffSeriesServiceModel) {
        // Only the group, round and series are checked for null, and nothing is updated when any
        // of them is missing. When they are present, both teams with their profiles and standings
        // are expected.
        if (playoffSeriesServiceModel.getGroup() != null && playoffSeriesServiceModel.getGroup().getRound() != null &&
                playoffSeriesServiceModel.getGroup().getRound().getSeries() != null) {
            roundName.setText(playoffSeriesServiceModel.getGroup().getRound().getRoundName());
            seriesText.setText(playoffSeriesServiceModel.getGroup().getRound().getSeries().getSeriesText());
            teamOneName.setText(playoffSeriesServiceModel.getGroup().getRound().getSeries().getTeamOne().getTeamProfile().getName());
            teamTwoName.setText(playoffSeriesServiceModel.getGroup().getRound().getSeries().getTeamTwo().getTeamProfile().getName());

            String teamOneWINS = String.valueOf(playoffSeriesServiceModel.getGroup().getRound().getSeries().getTeamOne().getStanding().getWins());
            String teamOneLOSSES = String.valueOf(playoffSeriesServiceModel.getGroup().getRound().getSeries().getTeamOne().getStanding().getLosses());
            String teamTwoWINS = String.valueOf(playoffSeriesServiceModel.getGroup().getRound().getSeries().getTeamTwo().getStanding().getWins());
            String teamTwoLOSSES = String.valueOf(playoffSeriesServiceModel.getGroup().getRound().getSeries().getTeamTwo().getStanding().getLosses());

            // Each line shows wins, a spaced dash, then losses; for example, 3 wins and 1 loss
            // show "3 - 1".
            teamOneStats.setText(teamOneWINS + " - " + teamOneLOSSES);
            teamTwoStats.setText(teamTwoWINS + " - " + teamTwoLOSSES);

            // Logos use the SibManager base URL read at call time, plus the abbreviation and
            // "_logo.png", with the default team image as the placeholder.
            PlayoffSeriesSeries model = playoffSeriesServiceModel.getGroup().getRound().getSeries();

            // Set Team One logo
            Glide.with(getContext())
                    .load(Uri.parse(SibManager.getInstance().getTeamLogoUrl() + model.getTeamOne().getTeamProfile().getAbbr() + "_logo.png"))
                    .placeholder(R.drawable.ic_team_default)
                    .into(teamOneLogo);

            // The listener reads mOnTeamSelectedListener when clicked, so it can be set after
            // setData. Each setData call replaces both logo listeners.
            teamOneLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (mOnTeamSelectedListener != null) {
                        mOnTeamSelectedListener.onTeamSelected(model.getTeamOne().getTeamProfile().getId(), model.getTeamOne().getTeamProfile().getCode());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            // Set Team Two logo
            Glide.with(getContext())
                    .load(Uri.parse(SibManager.getInstance().getTeamLogoUrl() + model.getTeamTwo().getTeamProfile().getAbbr() + "_logo.png"))
                    .placeholder(R.drawable.ic_team_default)
                    .into(teamTwoLogo);

            // Mirrors team one's listener, reporting team two's profile id and code.
            teamTwoLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (mOnTeamSelectedListener != null) {
                        mOnTeamSelectedListener.onTeamSelected(model.getTeamTwo().getTeamProfile().getId(), model.getTeamTwo().getTeamProfile().getCode());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }
}
