/*
 * Fills a team-leaders panel with three stat cells for points, rebounds and assists. onBind caches
 * the header and the three cells from the given view and sets their capitalized, localized labels.
 * setTeamLeaders then fills each cell's value, name, position line and action image from the first
 * player of the matching leader list, so onBind has to run first. Tapping a cell passes that
 * player's id and code to the listener from setOnPlayerSelectedListener, then reports the tap to
 * the Sensors Data auto-tracker.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.LeaderPlayer;
import com.midavel.sib.models.TeamLeaderServiceModel;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SingleTeamLeadersSummaryViewModel {
    /**
     * Read when a cell is tapped, not when setTeamLeaders runs, so a listener set after the data
     * still receives taps. onClick calls it with no null check, so it has to be set before any
     * cell can be tapped.
     */
    public OnPlayerSelectedListener playerSelectedListener;
    public View rootView;
    public FontTextView headerText;
    public TeamLeaderSummaryCellView pointLeaderCell;
    public TeamLeaderSummaryCellView reboundLeaderCell;
    public TeamLeaderSummaryCellView assistLeaderCell;


    /**
     * Caches the views and sets the fixed labels only. No player data is touched here, so the
     * cells show labels without values until setTeamLeaders is called.
     */
    public void onBind(View view)
    {
        rootView = view;
        Context context;
        headerText = view.findViewById(R.id.tvHeader);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.leadersContainer);
        pointLeaderCell=(TeamLeaderSummaryCellView) rootView.findViewById(R.id.pointLeaderCell);
        reboundLeaderCell=(TeamLeaderSummaryCellView) rootView.findViewById(R.id.reboundLeaderCell);
        assistLeaderCell=(TeamLeaderSummaryCellView) rootView.findViewById(R.id.assistLeaderCell);
        // Taken from the bound root view, so the labels resolve through that view's resources.
        context = this.rootView.getContext();
        headerText.setText(Utilities.capitalize(context.getResources().getString(R.string.s_team_leader_title)));
        pointLeaderCell.setStatType(Utilities.capitalize(context.getResources().getString(R.string.s_team_leader_points)));
        reboundLeaderCell.setStatType(Utilities.capitalize(context.getResources().getString(R.string.s_team_leader_rebounds)));
        assistLeaderCell.setStatType(Utilities.capitalize(context.getResources().getString(R.string.s_team_leader_assists)));

    }

    public void setOnPlayerSelectedListener(OnPlayerSelectedListener playerSelectedListener){
        this.playerSelectedListener = playerSelectedListener;
    }

    public void setTeamLeaders(TeamLeaderServiceModel teamLeaderServiceModel)
    {


        // Only index 0 of each leader list is shown. An empty list throws
        // IndexOutOfBoundsException here, before any cell is changed.
        LeaderPlayer pointLeader = teamLeaderServiceModel.getPointLeaders().getPlayers().get(0);
        LeaderPlayer reboundLeader = teamLeaderServiceModel.getReboundLeaders().getPlayers().get(0);
        LeaderPlayer assistLeader = teamLeaderServiceModel.getAssistLeaders().getPlayers().get(0);


        String pointValue = pointLeader.getValue();
        String reboundValue = reboundLeader.getValue();
        String assistValue = assistLeader.getValue();


        String pointPlayerName = pointLeader.getPlayerProfile().getDisplayName();
        String reboundPlayerName = reboundLeader.getPlayerProfile().getDisplayName();
        String assistPlayerName = assistLeader.getPlayerProfile().getDisplayName();


        // Joins position and jersey number with a slash, e.g. position G and jersey 23 give "G /
        // 23". A null part prints as "null" through string concatenation.
        String pointPosition = pointLeader.getPlayerProfile().getPosition()+" / "+pointLeader.getPlayerProfile().getJerseyNo();
        String reboundPosition =  reboundLeader.getPlayerProfile().getPosition()+" / "+reboundLeader.getPlayerProfile().getJerseyNo();
        String assistPosition = assistLeader.getPlayerProfile().getPosition()+" / "+assistLeader.getPlayerProfile().getJerseyNo();

        String pointPlayerNumber = pointLeader.getPlayerProfile().getJerseyNo();
        String reboundPlayerNumber = reboundLeader.getPlayerProfile().getJerseyNo();
        String assistPlayerNumber = assistLeader.getPlayerProfile().getJerseyNo();


        // Declared final so the click listeners below can capture them. Each listener keeps the id
        // and code from this call.
        final String pointPlayerId = pointLeader.getPlayerProfile().getPlayerId();
        final String reboundPlayerId = reboundLeader.getPlayerProfile().getPlayerId();
        final String assistPlayerId = assistLeader.getPlayerProfile().getPlayerId();


        final String pointCode = pointLeader.getPlayerProfile().getCode();
        final String reboundCode = reboundLeader.getPlayerProfile().getCode();
        final String assistCode = assistLeader.getPlayerProfile().getCode();


        // Each cell loads its image, then gets a new click listener that replaces any listener set
        // by an earlier call.
        pointLeaderCell.loadPlayerActionImage(rootView.getContext(),pointPlayerId);
        pointLeaderCell.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                playerSelectedListener.onPlayerSelected(pointPlayerId,pointCode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        reboundLeaderCell.loadPlayerActionImage(rootView.getContext(),reboundPlayerId);
        reboundLeaderCell.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                playerSelectedListener.onPlayerSelected(reboundPlayerId,reboundCode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        assistLeaderCell.loadPlayerActionImage(rootView.getContext(),assistPlayerId);
        assistLeaderCell.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                playerSelectedListener.onPlayerSelected(assistPlayerId,assistCode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });



        // Stat values are passed as strings straight from the model, with no formatting here.
        pointLeaderCell.setStatValue(pointValue);
        reboundLeaderCell.setStatValue(reboundValue);
        assistLeaderCell.setStatValue(assistValue);

        pointLeaderCell.setTvPlayerName(pointPlayerName);
        reboundLeaderCell.setTvPlayerName(reboundPlayerName);
        assistLeaderCell.setTvPlayerName(assistPlayerName);

        pointLeaderCell.setTvPositionAndNumber(pointPosition);
        reboundLeaderCell.setTvPositionAndNumber(reboundPosition);
        assistLeaderCell.setTvPositionAndNumber(assistPosition);

    }


}
