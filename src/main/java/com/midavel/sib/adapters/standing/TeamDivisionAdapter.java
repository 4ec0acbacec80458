/*
 * Builds a standings list whose first row is a fixed header and whose other rows are divisions.
 * Each division row holds a title and a nested vertical list of that division's teams. Binding a
 * division row creates a new SectionAdapter over the division's teams and passes down the same
 * team selection listener.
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
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.StandingGroups;
import com.midavel.sib.views.FontTextView;

import java.util.List;

public class TeamDivisionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<StandingGroups> divisions;
    public OnTeamSelectedListener teamSelectedListener;

    public TeamDivisionAdapter(List<StandingGroups> list, OnTeamSelectedListener listener) {
        teamSelectedListener = listener;
        divisions = list;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so three divisions give four rows.
        return divisions.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header at position 0, and every later position is type 1, a division.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows need no data. Division rows read index position - 1 to skip the header, so
        // position 2 shows division 1. Each bind makes a new SectionAdapter, which sorts that
        // division's team list in place.
        if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            sectionHolder.getSectionTitle().setText(divisions.get(position - 1).getDisplayDivision());
            sectionHolder.getSectionRecyclerView().setAdapter(new SectionAdapter(divisions.get(position - 1).getTeams(), teamSelectedListener));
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
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.sib_standings_team_header, parent, false));
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView sectionRecyclerView;
        public FontTextView sectionTitle;

        public SectionViewHolder(View view) {
            super(view);
            sectionRecyclerView = view.findViewById(R.id.section_recycler_view);
            // Nested scrolling is turned off on the inner list, so scroll gestures inside a
            // division are not passed on as nested scrolls.
            sectionRecyclerView.setNestedScrollingEnabled(false);
            sectionTitle = view.findViewById(R.id.section_title);
            // The layout manager and divider are attached once, when the holder is created, not on
            // every bind. A recycled holder therefore never stacks a second divider.
            sectionRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
            sectionRecyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL));
        }

        public final RecyclerView getSectionRecyclerView() {
            return sectionRecyclerView;
        }

        public final FontTextView getSectionTitle() {
            return sectionTitle;
        }
    }
}
