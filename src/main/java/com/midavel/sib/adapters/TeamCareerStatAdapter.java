/*
 * Lists a team's season-by-season stats, one row per SeasonResult, in either per-game or total
 * form. onBindViewHolder builds the row array on each bind from the season's team StatAverage and
 * StatTotal, and the current showAverage flag chooses which one. CareerStatHolder passes the array
 * and the flag to TeamCareerStatAdapterViewModel.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.models.SeasonResult;
import com.midavel.sib.models.StatAverage;
import com.midavel.sib.models.StatTotal;
import com.midavel.sib.viewmodels.TeamCareerStatAdapterViewModel;

import java.util.List;

public final class TeamCareerStatAdapter extends RecyclerView.Adapter {

    private List<SeasonResult> seasonResults;
    /**
     * Java defaults this to false, so rows show totals until setStatAverage(true) is called.
     */
    private boolean showAverage;

    public TeamCareerStatAdapter(final List<SeasonResult> seasonResults) {
        this.seasonResults = seasonResults;
    }

    /**
     * Produces 13 entries. Unlike StatAdapter there is no team label, games started or minutes, so
     * the index order differs between the two adapters.
     */
    private Object[] buildAverageRow(final StatAverage statTotal) {
        return new Object[] {
                statTotal.getPointsPg(),
                statTotal.getRebsPg(),
                statTotal.getAssistPg(),
                statTotal.getGames(),
                statTotal.getFgpct(),
                statTotal.getTppct(),
                statTotal.getFtpct(),
                statTotal.getOffRebsPg(),
                statTotal.getDefRebsPg(),
                statTotal.getStealsPg(),
                statTotal.getBlocksPg(),
                statTotal.getTurnoversPg(),
                statTotal.getFoulsPg()
        };
    }

    /**
     * Produces 16 entries. Games comes from the argument, since StatTotal does not supply it here.
     */
    private Object[] buildTotalRow(final StatTotal statTotal, final int games) {
        return new Object[] {
                statTotal.getPoints(),
                statTotal.getRebs(),
                statTotal.getAssists(),
                games,
                statTotal.getFgm(),
                statTotal.getFga(),
                statTotal.getTpm(),
                statTotal.getTpa(),
                statTotal.getFtm(),
                statTotal.getFta(),
                statTotal.getOffRebs(),
                statTotal.getDefRebs(),
                statTotal.getSteals(),
                statTotal.getBlocks(),
                statTotal.getTurnovers(),
                statTotal.getFouls()
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sib_adapter_team_career_stat, parent, false);
        return new CareerStatHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row is rebuilt on each bind, so a change to showAverage takes effect for any row
        // bound after the change.
        SeasonResult item = seasonResults.get(position);
        StatAverage statAverage = item.getTeam().getStatAverage();
        StatTotal statTotal = item.getTeam().getStatTotal();
        ((CareerStatHolder) holder).bind(showAverage ? buildAverageRow(statAverage) : buildTotalRow(statTotal, statAverage.getGames()));
    }

    @Override
    public int getItemCount() {
        return seasonResults.size();
    }

    /**
     * Does not notify the adapter, so visible rows change only once they are rebound.
     */
    public void setStatAverage(final boolean statAverage) {
        showAverage = statAverage;
    }

    public class CareerStatHolder extends RecyclerView.ViewHolder {
        private TeamCareerStatAdapterViewModel viewModel;

        public CareerStatHolder(final View itemView) {
            super(itemView);
            viewModel = new TeamCareerStatAdapterViewModel(itemView);
        }

        public void bind(final Object[] rowData) {
            // Reads the adapter's showAverage at bind time, not the value at holder creation.
            viewModel.setData(itemView, rowData, showAverage);
        }

    }

}
