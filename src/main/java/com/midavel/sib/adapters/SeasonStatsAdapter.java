/*
 * Builds a two-section stats table: an averages header, one averages row per entry, a totals
 * header, then one totals row per entry. The constructor turns each entry into two ordered value
 * arrays up front and stores them by index. getItemViewType and onBindViewHolder both map a list
 * position to a section and index from that layout. A view model fills the value rows.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.models.CurrentSeasonTypePlayerTeamStats;
import com.midavel.sib.models.StatAverage;
import com.midavel.sib.models.StatTotal;
import com.midavel.sib.viewmodels.SeasonStatsAdapterViewModel;

import java.util.HashMap;
import java.util.List;

public final class SeasonStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null; the constructor and the position arithmetic both depend on its size.
     */
    public List<CurrentSeasonTypePlayerTeamStats> stats;
    /**
     * Key i holds entry i's prebuilt averages row. Keys run from 0 to size-1.
     */
    public HashMap<Integer, Object[]> averageRows = new HashMap<>();
    public HashMap<Integer, Object[]> totalRows = new HashMap<>();


    public SeasonStatsAdapter(List<CurrentSeasonTypePlayerTeamStats> stats){
        this.stats = stats;
        // A missing profile shows "-" as the team label. getStatAverage must not return null,
        // since both rows read it.
        for(int i = 0; i< stats.size(); i++){
            CurrentSeasonTypePlayerTeamStats s = stats.get(i);

            StatAverage average = s.getStatAverage();
            StatTotal total = s.getStatTotal();

            Object[] averageRow = buildAverageRow(average,
                    s.getProfile() == null ? "-" : s.getProfile().getDisplayAbbr());
            // The totals row takes games and games started from the averages object, not from the
            // totals.
            Object[] totalRow = buildTotalRow(total, average.getGames(), average.getGamesStarted(),
                    s.getProfile() == null ? "-" : s.getProfile().getDisplayAbbr());

            averageRows.put(i, averageRow);
            totalRows.put(i, totalRow);
        }
    }

    /**
     * Fixed column order: team, points, rebounds, assists, games, games started, minutes, three
     * shooting percentages, offensive and defensive rebounds, steals, blocks, turnovers, fouls.
     * The view model reads these by index.
     */
    public final Object[] buildAverageRow(StatAverage average, String teamName){
        Object[] row = new Object[] {teamName, average.getPointsPg(),
                average.getRebsPg(), average.getAssistPg(), average.getGames(),
                average.getGamesStarted(), average.getMinsPg(), average.getFgpct(),
                average.getTppct(), average.getFtpct(), average.getOffRebsPg(),
                average.getDefRebsPg(), average.getStealsPg(), average.getBlocksPg(),
                average.getTurnoversPg(), average.getFoulsPg()};
        return row;
    }

    /**
     * Same column order as buildAverageRow, with totals in place of per-game values.
     */
    public final Object[] buildTotalRow(StatTotal total,
                                   int games, int gamesStarted, String teamName){

        Object[] row = new Object[] {teamName, total.getPoints(),
                total.getRebs(), total.getAssists(), games,
                gamesStarted, total.getMins(), total.getFgpct(),
                total.getTppct(), total.getFtpct(), total.getOffRebs(),
                total.getDefRebs(), total.getSteals(), total.getBlocks(),
                total.getTurnovers(), total.getFouls()};
        return row;
    }

    @Override
    public int getItemCount() {
        // For n entries: two headers, plus n averages rows, plus n totals rows. With n = 3 that
        // gives 8.
        return (stats.size() * 2) + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the averages header (type 0), position n+1 is the totals header (type 1),
        // and every other position is a value row (type 2).
        if(position==0)
            return position;
        else if(position==(stats.size()+1))
            return  1;
        else return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders fail the instanceof test, so the totals header at n+1 is skipped as well.
        if((holder instanceof SeasonStatsAdapter.StatsValueViewHolder) && position != 0) {
            // With n = 3: positions 1 to 3 read averages 0 to 2, and positions 5 to 7 take the
            // else branch, where (5-1)-(3+1)=0 gives totals 0 to 2.
            if(stats.size() > position -1) {
                Object[] rowValues = averageRows.get(position - 1);
                SeasonStatsAdapter.StatsValueViewHolder.bind((SeasonStatsAdapter.StatsValueViewHolder)holder,
                        rowValues);
            } else{
                Object[] rowValues = totalRows.get((position -1) - (stats.size() + 1));
                SeasonStatsAdapter.StatsValueViewHolder.bind((SeasonStatsAdapter.StatsValueViewHolder) holder,
                        rowValues);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both header types inflate the same layout with no title set here, so they show whatever
        // text the layout itself has.
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sib_adapter_season_stat_sub_header, parent, false);

            return new SeasonStatsAdapter.SubHeaderViewHolder(view);
        } else if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sib_adapter_season_stat_sub_header, parent, false);

            return new SeasonStatsAdapter.SubHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sib_adapter_season_stats_value, parent, false);

        return new SeasonStatsAdapter.StatsValueViewHolder(view);
    }

    public class SubHeaderViewHolder extends RecyclerView.ViewHolder{

        public SubHeaderViewHolder(View root) {
            super(root);
        }
    }

    public static class StatsValueViewHolder extends RecyclerView.ViewHolder {

        /**
         * One view model per holder, reused across every bind of that holder.
         */
        public SeasonStatsAdapterViewModel viewModel = new SeasonStatsAdapterViewModel();

        public static void bind(SeasonStatsAdapter.StatsValueViewHolder holder, Object[] rowValues) {
            holder.bindValues(rowValues);
        }

        public StatsValueViewHolder(View itemView) {
            super(itemView);
        }

        public final void bindValues(Object[] rowValues) {
            viewModel.setData(itemView, rowValues);
        }
    }
}
