/*
 * Shows one row per SeasonResult containing only its year, inflated from a single fixed layout.
 * Each position binds seasons.get(position).getYear() to TeamCareerStatFixAdapterViewModel, with
 * no view types and no extra rows.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.models.SeasonResult;
import com.midavel.sib.viewmodels.TeamCareerStatFixAdapterViewModel;

import java.util.List;

public final class TeamCareerStatFixAdapter extends RecyclerView.Adapter {

    private List<SeasonResult> seasons;

    public TeamCareerStatFixAdapter(List<SeasonResult> seasons) {
        this.seasons = seasons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sib_adapter_team_career_stat_fix, parent, false);
        return new SeasonHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeasonResult seasonResult = seasons.get(position);
        ((SeasonHolder) holder).bind(seasonResult.getYear());
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    public class SeasonHolder extends RecyclerView.ViewHolder {
        private TeamCareerStatFixAdapterViewModel viewModel;

        public SeasonHolder(final View itemView) {
            super(itemView);
            viewModel = new TeamCareerStatFixAdapterViewModel(itemView);
        }

        /**
         * Passes the year string unchanged to the view model.
         */
        public void bind(String season) {
            viewModel.setSeason(season);
        }

    }

}
