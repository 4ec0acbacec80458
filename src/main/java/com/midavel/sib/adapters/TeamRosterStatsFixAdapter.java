/*
 * Shows a roster in a RecyclerView from a list of Players, unwrapping each entry to its
 * PlayerProfile before binding. Rows use the same tablet roster layout and
 * TeamRosterFixAdapterViewModel as the profile-based roster adapter. Each holder creates its view
 * model once with the adapter's player-selected listener, so recycling only changes the profile
 * passed to setData.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.PlayerProfile;
import com.midavel.sib.models.Players;
import com.midavel.sib.viewmodels.TeamRosterFixAdapterViewModel;

import java.util.List;

public final class TeamRosterStatsFixAdapter extends RecyclerView.Adapter<TeamRosterStatsFixAdapter.FixPlayerInfoHolder> {

    /**
     * Held by reference with one row per entry; getProfile is called on an entry only when its row
     * is bound, not up front.
     */
    private List<Players> players;
    private OnPlayerSelectedListener playerSelectedListener;

    public TeamRosterStatsFixAdapter(List<Players> players, OnPlayerSelectedListener playerSelectedListener) {
        this.players = players;
        this.playerSelectedListener = playerSelectedListener;
    }

    @NonNull
    @Override
    public FixPlayerInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.sib_adapter_team_roster_tablet_fix_val, parent, false);
        return new FixPlayerInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FixPlayerInfoHolder holder, int position) {
        FixPlayerInfoHolder.bind(holder, players.get(position).getProfile());
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public class FixPlayerInfoHolder extends RecyclerView.ViewHolder {

        private TeamRosterFixAdapterViewModel viewModel;

        public FixPlayerInfoHolder(@NonNull View itemView) {
            super(itemView);
            // Being an inner class, every holder reads the same outer listener, and the view model
            // keeps it for the row's lifetime.
            viewModel = new TeamRosterFixAdapterViewModel(itemView, playerSelectedListener);
        }

        private static void bind(FixPlayerInfoHolder holder, PlayerProfile profile) {
            holder.bindProfile(profile);
        }

        private void bindProfile(PlayerProfile profile) {
            viewModel.setData(profile);
        }
    }
}
