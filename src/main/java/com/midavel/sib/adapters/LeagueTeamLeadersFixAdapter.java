/*
 * Lists teams, each with a 1-based rank and a tappable team name, taken from
 * teamLeaders.getTeams(). Tapping a name reports the team's id and code to the
 * OnTeamSelectedListener, if one is set. The click is then recorded with
 * SensorsDataAutoTrackHelper. setLeagueTeamLeaders replaces the model and redraws all rows.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.models.TeamStatsLeader;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class LeagueTeamLeadersFixAdapter extends RecyclerView.Adapter<LeagueTeamLeadersFixAdapter.TeamLeadersHolder> {

    public TeamStatsServiceModel teamLeaders;

    public OnTeamSelectedListener teamListener;

    @NonNull
    @Override
    public TeamLeadersHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View teamLeaderItem = inflater.inflate(R.layout.sib_adapter_league_team_leaders_fix_val, parent, false);
        return new TeamLeadersHolder(teamLeaderItem);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamLeadersHolder holder, int position) {
        // Matches getItemCount: with no model there is nothing to bind.
        if(teamLeaders != null) {
            TeamStatsLeader leader = (TeamStatsLeader) teamLeaders.getTeams().get(position);
            // The rank comes only from position, so the order of getTeams is the ranking shown.
            // For example, position 0 shows "1" and position 4 shows "5".
            String rank = String.valueOf(position + 1);
            holder.bind(rank, leader.getProfile());
        }
    }

    @Override
    public int getItemCount() {
        if(teamLeaders != null){
            return teamLeaders.getTeams().size();
        }

        return 0;
    }

    public void setLeagueTeamLeaders(TeamStatsServiceModel teamLeaders) {
        this.teamLeaders = teamLeaders;
        notifyDataSetChanged();
    }

    /**
     * The listener is read at click time rather than captured by the holders, so setting it at any
     * point takes effect on the next tap.
     */
    public void setOnTeamSelectedListener(OnTeamSelectedListener listener){
        teamListener = listener;
    }

    public class TeamLeadersHolder extends RecyclerView.ViewHolder{

        public FontTextView rankView;
        public FontTextView teamNameView;

        public TeamLeadersHolder(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.tvRank);
            teamNameView = itemView.findViewById(R.id.tvTeamName);
        }

        public void bind(String rank, final TeamProfile profile){
            rankView.setText(rank);
            teamNameView.setText(profile.getTeamName());

            // A fresh click listener is set on every bind, so a recycled holder reports the
            // profile bound now rather than the one it first showed.
            teamNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // With no listener the tap is still passed to trackViewOnClick below, which
                    // always runs after the listener call.
                    if(teamListener != null){
                        teamListener.onTeamSelected(profile.getId(), profile.getCode());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }
}
