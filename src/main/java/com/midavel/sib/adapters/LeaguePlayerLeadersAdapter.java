/*
 * Builds the rows of a player leaders table in one of two modes, per-game averages or season
 * totals. Each bind turns the player at that position into a positional Object array through
 * buildRowValues. It then hands that array and the row view to the holder's
 * PlayerLeadersAdapterViewModel. setPlayerLeaders and setIsAvg both force a full redraw, so
 * switching mode rebuilds every visible row from the same list.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.models.PlayerStatsServiceModel;
import com.midavel.sib.models.StatAverage;
import com.midavel.sib.models.StatTotal;
import com.midavel.sib.viewmodels.PlayerLeadersAdapterViewModel;

import java.util.ArrayList;
import java.util.List;

public final class LeaguePlayerLeadersAdapter extends RecyclerView.Adapter<LeaguePlayerLeadersAdapter.PlayerLeadersHolder> {

    public List<PlayerStatsServiceModel> players = new ArrayList<>();

    /**
     * Defaults to averages. It is read on every bind rather than stored per holder, so a mode
     * change reaches recycled rows as well.
     */
    public boolean isAvg = true;

    @NonNull
    @Override
    public PlayerLeadersHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View playerLeaderItem = inflater.inflate(R.layout.sib_adapter_player_leaders, parent, false);
        return new PlayerLeadersHolder(playerLeaderItem);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerLeadersHolder holder, int position) {
        PlayerStatsServiceModel player = players.get(position);
        Object[] values = buildRowValues(player);
        holder.bindValues(values);
    }

    @Override
    public int getItemCount() {
        // A null list, which setPlayerLeaders(null) would leave, counts as zero rows.
        if(players != null){
            return players.size();
        }
        return 0;
    }

    public void setPlayerLeaders(List<PlayerStatsServiceModel> players) {
        this.players = players;
        notifyDataSetChanged();
    }

    /**
     * The redraw is needed because rows already on screen were built in the old mode and would
     * keep its columns.
     */
    public void setIsAvg(boolean isAvg) {
        this.isAvg = isAvg;
        notifyDataSetChanged();
    }

    public class PlayerLeadersHolder extends RecyclerView.ViewHolder {
        public PlayerLeadersAdapterViewModel viewModel;

        public PlayerLeadersHolder(View itemView) {
            super(itemView);
            viewModel = new PlayerLeadersAdapterViewModel();
        }

        public void bindValues(Object[] values){
            viewModel.setData(itemView, values);
        }
    }

    /**
     * Returns 17 values in average mode and 19 in total mode. Index 0 is always the team
     * abbreviation, and indexes 4 and 5 are always games and games started. Total mode drops
     * efficiency and fgpct, tppct and ftpct, and adds the fgm/fga, tpm/tpa and ftm/fta pairs: four
     * values out, six in, which is why the array grows by two.
     */
    public final Object[] buildRowValues(PlayerStatsServiceModel player){
        if(isAvg){
            StatAverage average = player.getStatAverage();
            return new Object[]{
                    player.getTeamProfile().getDisplayAbbr(),
                    average.getPointsPg(),
                    average.getRebsPg(),
                    average.getAssistPg(),
                    average.getGames(),
                    average.getGamesStarted(),
                    average.getMinsPg(),
                    average.getEfficiency(),
                    average.getFgpct(),
                    average.getTppct(),
                    average.getFtpct(),
                    average.getOffRebsPg(),
                    average.getDefRebsPg(),
                    average.getStealsPg(),
                    average.getBlocksPg(),
                    average.getTurnoversPg(),
                    average.getFoulsPg()
            };
        }else{
            // Games and games started are read from getStatAverage even in total mode, so the
            // player needs both stat objects and a team profile.
            StatTotal total = player.getStatTotal();
            return new Object[]{
                    player.getTeamProfile().getDisplayAbbr(),
                    total.getPoints(),
                    total.getRebs(),
                    total.getAssists(),
                    player.getStatAverage().getGames(),
                    player.getStatAverage().getGamesStarted(),
                    total.getMins(),
                    total.getFgm(),
                    total.getFga(),
                    total.getTpm(),
                    total.getTpa(),
                    total.getFtm(),
                    total.getFta(),
                    total.getOffRebs(),
                    total.getDefRebs(),
                    total.getSteals(),
                    total.getBlocks(),
                    total.getTurnovers(),
                    total.getFouls()
            };
        }
    }
}
