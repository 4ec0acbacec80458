/*
 * Lists player-leader rows, each drawn by a PlayerLeadersFixAdapterViewModel that gets the player
 * model at bind time and the selection listener when the holder is created. setPlayerLeaders swaps
 * in a new list and redraws every row.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.PlayerStatsServiceModel;
import com.midavel.sib.viewmodels.PlayerLeadersFixAdapterViewModel;

import java.util.ArrayList;
import java.util.List;

public final class LeaguePlayerLeaderFixAdapter extends RecyclerView.Adapter<LeaguePlayerLeaderFixAdapter.PlayerLeadersHolder> {

    /**
     * Starts empty so the adapter reports zero rows before data arrives. setPlayerLeaders stores
     * the caller's list reference instead of copying it, so later edits to that list appear at the
     * next redraw.
     */
    public List<PlayerStatsServiceModel> playerLeaders = new ArrayList<>();

    public OnPlayerSelectedListener playerListener;

    @NonNull
    @Override
    public PlayerLeadersHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View playerLeaderItem = inflater.inflate(R.layout.sib_adapter_player_leaders_fix_val, parent, false);
        return new PlayerLeadersHolder(playerLeaderItem);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerLeadersHolder holder, int position) {
        PlayerStatsServiceModel playerLeader = playerLeaders.get(position);
        holder.bind(playerLeader);
    }

    @Override
    public int getItemCount() {
        // A null list, which setPlayerLeaders(null) would leave, counts as zero rows.
        if(playerLeaders != null){
            return playerLeaders.size();
        }

        return 0;
    }

    public void setPlayerLeaders(List<PlayerStatsServiceModel> playerLeaders) {
        this.playerLeaders = playerLeaders;
        notifyDataSetChanged();
    }

    /**
     * Only holders created after this call get the listener, because each holder passes the
     * field's current value to its view model once, in its constructor. Set it before the list is
     * first shown.
     */
    public void setOnPlayerSelectedListener(OnPlayerSelectedListener listener){
        playerListener = listener;
    }

    public class PlayerLeadersHolder extends RecyclerView.ViewHolder{

        public PlayerLeadersFixAdapterViewModel viewModel;

        public PlayerLeadersHolder(View itemView) {
            super(itemView);
            viewModel = new PlayerLeadersFixAdapterViewModel(itemView, playerListener);
        }

        public final void bind(PlayerStatsServiceModel player){
           viewModel.setData(player);
        }
    }
}
