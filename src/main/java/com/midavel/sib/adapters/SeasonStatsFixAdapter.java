/*
 * Builds the fixed-column partner of a season stats table. It uses the same position layout: an
 * averages header, n value rows, a totals header, then n more value rows. Header holders get their
 * titles from string resources when they are created. Every value row is bound to the same season
 * year text from the given SeasonDisplay.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.models.CurrentSeasonTypePlayerTeamStats;
import com.midavel.sib.models.SeasonDisplay;
import com.midavel.sib.viewmodels.SeasonStatsAdapterFixViewModel;

import java.util.List;

public final class SeasonStatsFixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CurrentSeasonTypePlayerTeamStats> stats;
    /**
     * Its year display text fills every value row. It must be non-null whenever a value row is
     * bound.
     */
    public SeasonDisplay seasonDisplay;


    public SeasonStatsFixAdapter(SeasonDisplay seasonDisplay, List<CurrentSeasonTypePlayerTeamStats> stats){
        this.seasonDisplay = seasonDisplay;
        this.stats = stats;
    }


    @Override
    public int getItemCount() {
        // Keeps the same row count as the scrolling stats table (two headers plus two rows per
        // entry) so the two lists line up row for row.
        return (stats.size() * 2) + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the averages header, position n+1 is the totals header, and the rest are
        // value rows.
        if(position==0)
            return position;
        else if(position==(stats.size()+1))
            return  1;
        else return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each value row gets the same year text whichever section it falls in. Headers fail the
        // instanceof test and are not rebound.
        if((holder instanceof SeasonStatsFixAdapter.FixValueViewHolder) && position != 0) {
            stats.size();
            ((FixValueViewHolder) holder).setYearText(seasonDisplay.getYearDisplay());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header's title is set only when its holder is created, so a recycled holder keeps the
        // title that matches its view type.
        if(viewType == 0){
            View v  = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sib_adapter_season_stat_sub_header, parent, false);
            return new SeasonStatsFixAdapter.FixSubHeaderViewHolder(v,
                    v.getContext().getResources().getString(R.string.season_averages));
        } else if(viewType == 1){
            View v  = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sib_adapter_season_stat_sub_header, parent, false);
            return new SeasonStatsFixAdapter.FixSubHeaderViewHolder(v,
                    v.getContext().getResources().getString(R.string.season_totals));
        }
        View v  = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sib_adapter_season_stat_fix_col_val, parent, false);
        return new SeasonStatsFixAdapter.FixValueViewHolder(v);
    }

    public class FixSubHeaderViewHolder extends RecyclerView.ViewHolder{

        public FixSubHeaderViewHolder(View root, String title) {
            super(root);
            TextView header = root.findViewById(R.id.tvHeaderTitle);
            header.setText(title);
        }
    }

    public class FixValueViewHolder extends RecyclerView.ViewHolder {

        /**
         * Built once per holder around the inflated row, then reused on each bind.
         */
        public SeasonStatsAdapterFixViewModel viewModel;

        public FixValueViewHolder(View parent) {
            super(parent);
            viewModel = new SeasonStatsAdapterFixViewModel(parent);
        }

        public void setYearText(String yearText) {
            viewModel.setData(yearText);
        }
    }
}
