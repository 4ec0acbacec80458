/*
 * Lists one quarter's play-by-play events. Each event is bound through a
 * PlayByPlayQuarterAdapterViewModel together with both team models. Events build up through
 * setEvents and are removed by clear, and neither method notifies the RecyclerView, so the caller
 * must trigger the refresh after changing the list.
 */
package com.midavel.sib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.Event;
import com.midavel.sib.models.GamePlayByPlayServiceModelTeam;
import com.midavel.sib.viewmodels.PlayByPlayQuarterAdapterViewModel;

import java.util.ArrayList;
import java.util.List;

public final class PlayByPlayQuarterAdapter extends RecyclerView.Adapter<PlayByPlayQuarterAdapter.PlayByPlayQuarterHolder> {

    /**
     * Never reassigned: it starts empty and setEvents and clear only change it in place, which is
     * why getItemCount needs no null check.
     */
    public List<Event> events = new ArrayList<>();

    public GamePlayByPlayServiceModelTeam firstTeam;
    public GamePlayByPlayServiceModelTeam secondTeam;

    public OnTeamSelectedListener teamListener;
    public OnPlayerSelectedListener playerListener;

    /**
     * The player listener comes before the team listener in this parameter list, so keep that
     * order at call sites.
     */
    public PlayByPlayQuarterAdapter(GamePlayByPlayServiceModelTeam firstTeam,
                                    GamePlayByPlayServiceModelTeam secondTeam,
                                    OnPlayerSelectedListener playerListener,
                                    OnTeamSelectedListener teamListener){
        this.firstTeam = firstTeam;
        this.secondTeam = secondTeam;
        this.teamListener = teamListener;
        this.playerListener = playerListener;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public PlayByPlayQuarterAdapter.PlayByPlayQuarterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View playByPlayItem = inflater.inflate(R.layout.sib_adapter_playbyplay, parent, false);
        return new PlayByPlayQuarterHolder(playByPlayItem);
    }

    @Override
    public void onBindViewHolder(PlayByPlayQuarterHolder holder, int position) {
        Event event = events.get(position);
        holder.bind(event);
    }

    /**
     * Appends to the current events instead of replacing them, so call clear first to load a new
     * quarter. A null argument is ignored. The elements are added to the adapter's own list, so
     * later changes to the caller's list do not appear here.
     */
    public void setEvents(List<Event> events) {
        if (events != null) {
            this.events.addAll(events);
        }
    }

    public void clear() {
        events.clear();
    }

    public class PlayByPlayQuarterHolder extends RecyclerView.ViewHolder{

        public PlayByPlayQuarterAdapterViewModel viewModel;

        public PlayByPlayQuarterHolder(View itemView) {
            super(itemView);
            // The listeners are captured once, when the holder is created, while firstTeam and
            // secondTeam are read from the adapter on each bind.
            viewModel = new PlayByPlayQuarterAdapterViewModel(itemView, teamListener, playerListener);
        }

        public void bind(Event event){
            viewModel.setData(event, firstTeam, secondTeam);
        }
    }
}
