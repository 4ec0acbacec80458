/*
 * Backs the fixed-column half of a player list. Each row is inflated from the fixed-columns
 * layout, and its FixedColumnViewHolder has a PlayerListFixedColumnViewModel render the Player at
 * that position. setPlayers and setOnPlayerSelectedListener must run before the first layout:
 * getItemCount reads players directly, and each view model receives the listener when its holder
 * is created. setPlayers only swaps the list reference, so the caller must trigger any refresh.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.Player;
import com.midavel.sib.viewmodels.PlayerListFixedColumnViewModel;

import java.util.List;

public class PlayerListFixedColumnAdapter extends RecyclerView.Adapter {

    public List<Player> players;
    public OnPlayerSelectedListener playerSelectedListener;

    @Override
    public int getItemCount() {
        // players must be non-null by the time RecyclerView asks for a count.
        return players.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Player player = players.get(position);
        ((FixedColumnViewHolder) holder).bindPlayer(player);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                                 .inflate(R.layout.sib_adapter_player_list_fixed_columns, parent, false);
        return new PlayerListFixedColumnAdapter.FixedColumnViewHolder(row);
    }

    public void setOnPlayerSelectedListener(OnPlayerSelectedListener listener) {
        playerSelectedListener = listener;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public class FixedColumnViewHolder extends RecyclerView.ViewHolder {

        public PlayerListFixedColumnViewModel viewModel;

        public FixedColumnViewHolder(View itemView) {
            super(itemView);
            // The view model is tied to this row's view and the listener that is current now; a
            // listener set later only affects holders created afterwards.
            viewModel = new PlayerListFixedColumnViewModel(itemView, playerSelectedListener);
        }

        public void bindPlayer(Player player) {
            viewModel.setPlayer(player);
        }
    }
}
