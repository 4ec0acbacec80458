/*
 * Shows player profiles in a RecyclerView, one row per profile, all inflated from the same tablet
 * roster layout. Each row holder builds one TeamRosterFixAdapterViewModel when it is created and
 * gives it the adapter's player-selected listener. Binding then only passes the profile at the
 * row's position to that view model, so each row's views are set up once and refilled when the row
 * is recycled.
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
import com.midavel.sib.viewmodels.TeamRosterFixAdapterViewModel;

import java.util.List;

public class TeamRosterBioFixAdapter extends RecyclerView.Adapter<TeamRosterBioFixAdapter.FixPlayerInfoHolder> {

    /**
     * Kept by reference, not copied; the row count and each row's content are read from it on
     * every call.
     */
    private List<PlayerProfile> players;
    private OnPlayerSelectedListener playerSelectedListener;

    public TeamRosterBioFixAdapter(List<PlayerProfile> players, OnPlayerSelectedListener playerSelectedListener) {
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
        FixPlayerInfoHolder.bind(holder, players.get(position));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public class FixPlayerInfoHolder extends RecyclerView.ViewHolder {

        private TeamRosterFixAdapterViewModel viewModel;

        public FixPlayerInfoHolder(@NonNull View itemView) {
            super(itemView);
            // Built once per holder, so a recycled row reuses the same view model and only
            // receives new data through bindProfile.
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
