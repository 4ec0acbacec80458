/*
 * Displays team leader rows in one of two modes, per-game averages or season totals. Each bind
 * finds the row's data_container and passes it, together with a positional value array from
 * buildValues, to the holder's LeagueTeamLeadersAdapterViewModel. Rows come from
 * teamLeaders.getTeams(), and both setters force a full redraw.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.models.StatAverage;
import com.midavel.sib.models.StatTotal;
import com.midavel.sib.models.TeamStatsLeader;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.viewmodels.LeagueTeamLeadersAdapterViewModel;

public final class LeagueTeamLeadersAdapter extends RecyclerView.Adapter<LeagueTeamLeadersAdapter.TeamLeaderHolder> {

    public boolean isAvg = true;
    /**
     * Null until setLeagueTeamLeaders is called. Its getTeams list supplies the rows in display
     * order.
     */
    public TeamStatsServiceModel teamLeaders;

    @NonNull
    @Override
    public TeamLeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View teamLeaderItem = inflater.inflate(R.layout.sib_adapter_league_team_leaders, parent, false);
        return new TeamLeaderHolder(teamLeaderItem);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamLeaderHolder holder, int position) {
        // Entries are cast to TeamStatsLeader, so any other type in getTeams throws
        // ClassCastException.
        TeamStatsLeader leader = (TeamStatsLeader) teamLeaders.getTeams().get(position);
        holder.bind(leader);
    }

    @Override
    public int getItemCount() {
        // Only a null model gives zero rows. Once a model is set, its getTeams list must be
        // non-null.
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
     * The redraw makes rows already on screen switch to the new column set.
     */
    public void setIsAvg(boolean isAvg) {
        this.isAvg = isAvg;
        notifyDataSetChanged();
    }

    public class TeamLeaderHolder extends RecyclerView.ViewHolder{

        public LeagueTeamLeadersAdapterViewModel viewModel;

        public TeamLeaderHolder(View itemView) {
            super(itemView);
            viewModel = new LeagueTeamLeadersAdapterViewModel();
        }

        public void bind(TeamStatsLeader leader){
            // The container is looked up on every bind rather than once in the constructor.
            LinearLayout container = itemView.findViewById(R.id.data_container);
            viewModel.setData(container, buildValues(leader));
        }

        /**
         * Reads the adapter's isAvg at bind time. Average mode returns 13 values and total mode
         * 16, with fgpct, tppct and ftpct replaced by the fgm/fga, tpm/tpa and ftm/fta pairs.
         * There is no team abbreviation column, so index 0 is points. Turnovers come before steals
         * here, which differs from the order in the player leaders adapter.
         */
        public final Object[] buildValues(TeamStatsLeader leader){
            if(isAvg){
                StatAverage average = leader.getStatAverage();
                return new Object[]{
                        average.getPointsPg(),
                        average.getRebsPg(),
                        average.getAssistPg(),
                        average.getGames(),
                        average.getFgpct(),
                        average.getTppct(),
                        average.getFtpct(),
                        average.getOffRebsPg(),
                        average.getDefRebsPg(),
                        average.getTurnoversPg(),
                        average.getStealsPg(),
                        average.getBlocksPg(),
                        average.getFoulsPg()
                };
            }else{
                StatTotal total = leader.getStatTotal();
                return new Object[]{
                        total.getPoints(),
                        total.getRebs(),
                        total.getAssists(),
                        leader.getStatAverage().getGames(),
                        total.getFgm(),
                        total.getFga(),
                        total.getTpm(),
                        total.getTpa(),
                        total.getFtm(),
                        total.getFta(),
                        total.getOffRebs(),
                        total.getDefRebs(),
                        total.getTurnovers(),
                        total.getSteals(),
                        total.getBlocks(),
                        total.getFouls()
                };
            }
        }
    }
}
