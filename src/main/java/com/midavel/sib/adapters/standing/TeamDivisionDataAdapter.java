/*
 * Uses the same header-plus-divisions layout as the team list adapter, but each division row
 * carries only a nested list. That list's adapter is a TeamLeagueDataAdapter over the division's
 * teams, and no title or selection listener is involved. Position 0 inflates its own header layout
 * and is never bound with data.
 */
package com.midavel.sib.adapters.standing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.models.StandingGroups;

import java.util.List;


public class TeamDivisionDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<StandingGroups> divisions;

    public TeamDivisionDataAdapter(List<StandingGroups> list) {
        divisions = list;
    }

    @Override
    public int getItemCount() {
        // The header plus one row per division, so an empty list still shows the header.
        return divisions.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Division rows map to divisions.get(position - 1) to skip the header. A fresh inner
        // adapter is set on every bind.
        if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            sectionHolder.getSectionRecyclerView().setAdapter(new TeamLeagueDataAdapter(divisions.get(position - 1).getTeams()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new SectionViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.league_standings_section_item, parent, false));
        } else {
            return new HeaderViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.league_standigns_header, parent, false));
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView sectionRecyclerView;

        public SectionViewHolder(View view) {
            super(view);
            sectionRecyclerView = view.findViewById(R.id.section_recycler_view);
            // Nested scrolling is off, and the layout manager and divider are set once here at
            // creation, so rebinding a recycled holder never adds a second divider.
            sectionRecyclerView.setNestedScrollingEnabled(false);
            sectionRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
            sectionRecyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL));
        }

        public RecyclerView getSectionRecyclerView() {
            return sectionRecyclerView;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
