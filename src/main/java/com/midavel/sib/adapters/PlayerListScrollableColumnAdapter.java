/*
 * Backs the scrollable data columns of a player list. Each row is inflated from the data-columns
 * layout and filled by a per-holder PlayerListScrollableColumnViewModel. Unlike the fixed-column
 * adapter, the view model gets the row view on every bind instead of at construction. setPlayers
 * and setOnTeamSelectedListener must be called before layout: players is read directly by
 * getItemCount, and the team listener is captured when each holder is created.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.Player;
import com.midavel.sib.viewmodels.PlayerListScrollableColumnViewModel;

import java.util.List;

public class PlayerListScrollableColumnAdapter extends RecyclerView.Adapter {

    public List<Player> players;
    public OnTeamSelectedListener teamSelectedListener;

    @Override
    public int getItemCount() {
        // players must be set through setPlayers before RecyclerView asks for a count.
        return players.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Player player = players.get(position);
        ((ScrollableColumnViewHolder) holder).bindPlayer(player);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                                 .inflate(R.layout.sib_adapter_player_list_data_columns, parent, false);
        return new ScrollableColumnViewHolder(row);
    }

    public void setOnTeamSelectedListener(OnTeamSelectedListener listener) {
        teamSelectedListener = listener;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public class ScrollableColumnViewHolder extends RecyclerView.ViewHolder {

        public PlayerListScrollableColumnViewModel viewModel;

        public ScrollableColumnViewHolder(View itemView) {
            super(itemView);
            // Only the team listener is passed in here; the row view is passed later in
            // bindPlayer.
            viewModel = new PlayerListScrollableColumnViewModel(teamSelectedListener);
        }

        public void bindPlayer(Player player) {
            viewModel.setPlayer(itemView, player);
        }

    }
}
