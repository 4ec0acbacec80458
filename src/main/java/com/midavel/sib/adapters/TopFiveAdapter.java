/*
 * Base adapter for a top-five leaderboard whose subclasses supply the three row layouts. Row 0
 * shows the leader with a first-rank view model, row 1 is a static header, and rows from 2 on show
 * the remaining entries with a normal-rank view model. Each view model gets both the team and the
 * player listener. Because the header takes a slot of its own, normal rows read the entry at
 * position minus one, and setTopFivePlayers replaces the list and redraws every row.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.LeagueLeaderStatValue;
import com.midavel.sib.viewmodels.LeagueLeaderFirstRankViewModel;
import com.midavel.sib.viewmodels.LeagueLeadersNormalRankViewModel;

import java.util.List;

public abstract class TopFiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LeagueLeaderStatValue> topFivePlayers;
    private OnTeamSelectedListener teamSelectedListener;
    private OnPlayerSelectedListener playerSelectedListener;

    public TopFiveAdapter(List<LeagueLeaderStatValue> topFivePlayers, OnTeamSelectedListener teamSelectedListener, OnPlayerSelectedListener playerSelectedListener) {
        this.topFivePlayers = topFivePlayers;
        this.teamSelectedListener = teamSelectedListener;
        this.playerSelectedListener = playerSelectedListener;
    }

    /**
     * Layout resource ids for the leader row, ranked rows and header row, read each time a holder
     * of that type is inflated.
     */
    public abstract int getFirstRankLayout();

    public abstract int getNormalRankLayout();

    public abstract int getHeaderLayout();

    @Override
    public int getItemViewType(int position) {
        // With an empty list the count is still 1 and that row gets type -1, which
        // onCreateViewHolder sends to the header layout, so an empty board shows only the header.
        if (topFivePlayers.size() > 0) {
            if (position == 0) {
                return 0;//first rank
            } else if (position == 1) {
                return 1;//header row
            } else {
                return 2;//normal rank row
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // Five entries give six rows: the leader at 0, the header at 1, and the other four at 2 to
        // 5.
        return topFivePlayers.size() + 1; //extra for the header row
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getFirstRankLayout(), parent, false);
            return new FirstRankHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getNormalRankLayout(), parent, false);
            return new NormalRankHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(getHeaderLayout(), parent, false);
            return new HeaderHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 maps straight to entry 0, while a normal row at position p maps to entry p -
        // 1 to skip the header, so position 2 shows entry 1; header rows get no data.
        if (holder instanceof FirstRankHolder) {
            FirstRankHolder.bindValue(((FirstRankHolder) holder), topFivePlayers.get(position));
        } else if (holder instanceof NormalRankHolder) {
            ((NormalRankHolder) holder).bind(topFivePlayers.get(position - 1));
        }
    }

    public void setTopFivePlayers(List<LeagueLeaderStatValue> topFivePlayers) {
        this.topFivePlayers = topFivePlayers;
        // Replaces the whole list, so every row is rebound rather than diffed.
        notifyDataSetChanged();
    }

    public class FirstRankHolder extends RecyclerView.ViewHolder {
        private LeagueLeaderFirstRankViewModel viewModel;

        public FirstRankHolder(View itemView) {
            super(itemView);
            viewModel = new LeagueLeaderFirstRankViewModel(itemView);
        }

        private static void bindValue(FirstRankHolder holder, LeagueLeaderStatValue data) {
            holder.bindValue(data);
        }

        private void bindValue(LeagueLeaderStatValue data) {
            viewModel.setData(data, teamSelectedListener, playerSelectedListener);
        }
    }

    public class NormalRankHolder extends RecyclerView.ViewHolder {
        private LeagueLeadersNormalRankViewModel viewModel;

        public NormalRankHolder(View itemView) {
            super(itemView);
            viewModel = new LeagueLeadersNormalRankViewModel(itemView);
        }

        public void bind(LeagueLeaderStatValue data) {
            viewModel.setData(data, teamSelectedListener, playerSelectedListener);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
