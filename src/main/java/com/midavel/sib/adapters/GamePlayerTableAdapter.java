/*
 * Lists the box-score rows of one team at a time, home by default, and switches lists when
 * setIsHomeTeamSelected flips the flag. Each position's row type comes from its player's dnp
 * reason: an empty or null reason gives a regular row bound through
 * GamePlayerTableAdapterViewModel, and otherwise a row that only shows the reason. Count, type and
 * binding all read the same selected list, so that list must not change without a notify call.
 */
package com.midavel.sib.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.GamePlayer;
import com.midavel.sib.viewmodels.GamePlayerTableAdapterViewModel;
import com.midavel.sib.views.FontTextView;

import java.util.List;

public final class GamePlayerTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // ****************************** Member variables **************************************
    public List<GamePlayer> homePlayers;
    public List<GamePlayer> awayPlayers;
    public OnPlayerSelectedListener playerSelectedListener;
    /**
     * Decides which list every adapter method reads; true means home.
     */
    public boolean homeTeamSelected = true;

    // ****************************** Constructor **************************************

    public GamePlayerTableAdapter(List<GamePlayer> homePlayers, List<GamePlayer> awayPlayers, @NonNull OnPlayerSelectedListener playerSelectedListener) {
        this.homePlayers = homePlayers;
        this.awayPlayers = awayPlayers;

        this.playerSelectedListener = playerSelectedListener;
    }

    // ****************************** Recycler View adapter overrides **************************************

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 0 or 1, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;

        // 0: regular player row, 1: row for a player who did not play
        if (viewType == 0) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.sib_adapter_game_player_table, parent, false);
            holder = new PlayerRowHolder(view);
        } else if (viewType == 1) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.sib_adapter_game_player_table_dnp, parent, false);
            holder = new DnpRowHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PlayerRowHolder) {
            // The position indexes the selected team's list, the same list getItemCount sized.
            GamePlayer player = homeTeamSelected ? homePlayers.get(position) : awayPlayers.get(position);
            ((PlayerRowHolder) holder).bindPlayer(player);
        } else if (holder instanceof DnpRowHolder) {
            GamePlayer player = homeTeamSelected ? homePlayers.get(position) : awayPlayers.get(position);
            ((DnpRowHolder) holder).setDnpText(player.getBoxScore().getDnpReason());
        }
    }

    @Override
    public int getItemCount() {
        return homeTeamSelected ? homePlayers.size() : awayPlayers.size();
    }

    @Override
    public int getItemViewType(int position) {
        String dnpReason = homeTeamSelected ? homePlayers.get(position).getBoxScore().getDnpReason() : awayPlayers.get(position).getBoxScore().getDnpReason();
        // TextUtils.isEmpty treats null and "" alike, so both give type 0, and any non-empty
        // reason gives type 1.
        return TextUtils.isEmpty(dnpReason) ? 0 : 1;
    }


    // ****************************** Helper methods **************************************

    public void setGamePlayers(List<GamePlayer> homePlayers, List<GamePlayer> awayPlayers) {
        // The lists are stored by reference, not copied, and the whole table rebinds.
        this.homePlayers = homePlayers;
        this.awayPlayers = awayPlayers;
        notifyDataSetChanged();
    }

    public void setIsHomeTeamSelected(boolean selected) {
        homeTeamSelected = selected;
        notifyDataSetChanged();
    }

    // ****************************** Inner view holder implementation **************************************

    public class PlayerRowHolder extends RecyclerView.ViewHolder {
        /**
         * Built once per holder with the row view and the adapter's listener; bindPlayer only
         * pushes a new player into it.
         */
        public GamePlayerTableAdapterViewModel viewModel;

        public PlayerRowHolder(View itemView) {
            super(itemView);
            viewModel = new GamePlayerTableAdapterViewModel(itemView, playerSelectedListener);
        }

        public void bindPlayer(GamePlayer gamePlayer) {
            viewModel.setGamePlayers(gamePlayer);
        }
    }

    public class DnpRowHolder extends RecyclerView.ViewHolder {
        public FontTextView dnpText;

        public DnpRowHolder(View itemView) {
            super(itemView);
            this.dnpText = (FontTextView) itemView.findViewById(R.id.tvDnp);
        }

        /**
         * Shows the reason as given; this row has no click handling.
         */
        public final void setDnpText(String dnpReason) {
            dnpText.setText(dnpReason);
        }
    }
}
