/*
 * Supplies the fixed column of the player table for one team at a time, home by default, using the
 * same list selection as GamePlayerTableAdapter but with a single row type. Each row hands the
 * player's profile and the box score's on-court flag to a GamePlayerTableFixAdapterViewModel,
 * built once per holder with the adapter's listener.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.GamePlayer;
import com.midavel.sib.models.PlayerProfile;
import com.midavel.sib.viewmodels.GamePlayerTableFixAdapterViewModel;

import java.util.List;

public final class GamePlayerTableFixAdapter extends RecyclerView.Adapter<GamePlayerTableFixAdapter.GamePlayerFixHolder> {

    // ****************************** Member variables **************************************
    public List<GamePlayer> homePlayers;
    public List<GamePlayer> awayPlayers;
    public OnPlayerSelectedListener playerSelectedListener;
    /**
     * Means the same as in GamePlayerTableAdapter; giving both adapters the same lists and flag
     * keeps row n on the same player in each.
     */
    public boolean homeTeamSelected = true;

    // ****************************** Constructor **************************************

    public GamePlayerTableFixAdapter(List<GamePlayer> homePlayers, List<GamePlayer> awayPlayers, @NonNull OnPlayerSelectedListener playerSelectedListener) {
        this.homePlayers = homePlayers;
        this.awayPlayers = awayPlayers;

        this.playerSelectedListener = playerSelectedListener;
    }

    // ****************************** Recycler View adapter overrides **************************************

    @Override
    public GamePlayerTableFixAdapter.GamePlayerFixHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.sib_adapter_game_player_fix_val, parent, false);
        return new GamePlayerFixHolder(view);
    }

    @Override
    public void onBindViewHolder(GamePlayerFixHolder holder, int position) {
        // Every player gets this same row layout, including one with a dnp reason, whose row in
        // the scrolling table is the short reason row.
        GamePlayer gamePlayer = homeTeamSelected ? homePlayers.get(position) : awayPlayers.get(position);
        holder.bindPlayer(gamePlayer.getProfile(), gamePlayer.getBoxScore().isOnCourt());
    }


    @Override
    public int getItemCount() {
        return homeTeamSelected ? homePlayers.size() : awayPlayers.size();
    }


    // ****************************** Helper methods **************************************

    public void setGamePlayers(List<GamePlayer> homePlayers, List<GamePlayer> awayPlayers) {
        // The lists are stored by reference and the whole column rebinds.
        this.homePlayers = homePlayers;
        this.awayPlayers = awayPlayers;
        notifyDataSetChanged();
    }

    public void setIsHomeTeamSelected(boolean selected) {
        // Must be flipped together with the scrolling table's flag, or the two columns show
        // different teams.
        homeTeamSelected = selected;
        notifyDataSetChanged();
    }

    // ****************************** Inner view holder implementation **************************************

    public class GamePlayerFixHolder extends RecyclerView.ViewHolder {
        public GamePlayerTableFixAdapterViewModel viewModel;

        public GamePlayerFixHolder(View itemView) {
            super(itemView);
            viewModel = new GamePlayerTableFixAdapterViewModel(itemView, playerSelectedListener);
        }

        public void bindPlayer(PlayerProfile gamePlayer, boolean isOnCourt) {
            viewModel.setGamePlayers(gamePlayer, isOnCourt);
        }
    }
}
