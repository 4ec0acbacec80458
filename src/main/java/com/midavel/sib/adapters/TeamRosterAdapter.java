/*
 * Shows a team roster in one of two modes: a bio row per player or a per-game stat row per player.
 * The showBio flag decides the view type, and therefore the layout inflated, and which row array
 * onBindViewHolder builds. The element type P decides whether a row is filled: bio mode needs
 * PlayerProfile elements and stat mode needs Players elements. Each holder hands the row and its
 * PlayerProfile to TeamRosterAdapterViewModel together with the adapter's listener.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.models.PlayerProfile;
import com.midavel.sib.models.Players;
import com.midavel.sib.models.StatAverage;
import com.midavel.sib.viewmodels.TeamRosterAdapterViewModel;

import java.util.List;

/**
 * P is left open so the same adapter can hold either PlayerProfile or Players lists, checked with
 * instanceof at bind time.
 */
public final class TeamRosterAdapter<P> extends RecyclerView.Adapter<TeamRosterAdapter<P>.TeamRosterHolder> {

    private List<P> players;
    /**
     * Starts in bio mode.
     */
    private boolean showBio = true;
    private OnPlayerSelectedListener listener;

    public TeamRosterAdapter(final List<P> players, final OnPlayerSelectedListener listener) {
        this.players = players;
        this.listener = listener;
    }

    /**
     * Produces 7 bio entries, from position through to displayed affiliation, in the order the
     * view model reads.
     */
    private Object[] buildBioRow(final PlayerProfile profile) {
        return new Object[] {
                profile.getPosition(),
                profile.getHeight(),
                profile.getWeight(),
                profile.getJerseyNo(),
                profile.getBirthday(),
                profile.getExperience(),
                profile.getDisplayAffiliation()
        };
    }

    /**
     * Produces 15 per-game entries, matching StatAdapter's average row without the leading team
     * label.
     */
    private Object[] buildStatRow(final StatAverage statTotal) {
        return new Object[] {
                statTotal.getPointsPg(),
                statTotal.getRebsPg(),
                statTotal.getAssistPg(),
                statTotal.getGames(),
                statTotal.getGamesStarted(),
                statTotal.getMinsPg(),
                statTotal.getFgpct(),
                statTotal.getTppct(),
                statTotal.getFtpct(),
                statTotal.getOffRebsPg(),
                statTotal.getDefRebsPg(),
                statTotal.getStealsPg(),
                statTotal.getBlocksPg(),
                statTotal.getTurnoversPg(),
                statTotal.getFoulsPg()
        };
    }

    @Override
    public TeamRosterHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        // View type 0 is bio and 1 is stat, as returned by getItemViewType from showBio.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sib_adapter_team_roster_bio, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sib_adapter_team_roster_tablet_stat, parent, false);
        }
        return new TeamRosterHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeamRosterHolder holder, final int position) {
        P player = players.get(position);
        // An element that doesn't match the current mode's type is not bound.
        if (showBio) {
            if (player instanceof PlayerProfile) {
                PlayerProfile profile = (PlayerProfile) player;
                holder.bind(buildBioRow(profile), profile);
            }
        } else {
            if (player instanceof Players) {
                Players p = (Players) player;
                // The Players profile travels with the stat row so the view model receives the
                // same PlayerProfile in both modes.
                holder.bind(buildStatRow(p.getStatAverage()), p.getProfile());
            }
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Every row shares one type at a time, so switching modes changes every row's layout.
        return showBio ? 0 : 1;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the view types and row arrays follow the new mode.
     */
    public final void setBio(final boolean bio) {
        showBio = bio;
        notifyDataSetChanged();
    }

    public class TeamRosterHolder extends RecyclerView.ViewHolder {
        private TeamRosterAdapterViewModel viewModel;

        public TeamRosterHolder(final View itemView) {
            super(itemView);
            // The listener is taken from the adapter when each holder is created.
            viewModel = new TeamRosterAdapterViewModel(itemView, listener);
        }

        private void bind(final Object[] rowData, final PlayerProfile player) {
            viewModel.setData(rowData, player);
        }

    }

}
