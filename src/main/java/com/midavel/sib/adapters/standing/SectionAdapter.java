/*
 * Lists one division's teams in rank order, each row showing a place number, logo and display
 * abbreviation. Tapping a row reports that team's id and code to the selection listener. The
 * constructor sorts the given list in place by division rank. onBindViewHolder then numbers rows
 * by position, so the shown number comes from the sorted order, not from the rank value itself.
 */
package com.midavel.sib.adapters.standing;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.TeamGroup;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {

    /**
     * Read once, when the class is first initialized. Every instance uses that base URL even if
     * the manager's value changes later.
     */
    public static final String teamLogoUrlBase = SibManager.getInstance().getTeamLogoUrl();
    public List<TeamGroup> teams;
    public OnTeamSelectedListener teamSelectedListener;

    public SectionAdapter(List<TeamGroup> teams, OnTeamSelectedListener listener) {
        teamSelectedListener = listener;
        this.teams = teams;
        // Sorts in place using divRank's own compareTo, so the caller's list is reordered as well.
        Collections.sort(teams, new Comparator<TeamGroup>() {
            @Override
            public int compare(final TeamGroup object1, final TeamGroup object2) {
                return object1.getStandings().getDivRank().compareTo(object2.getStandings().getDivRank());
            }
        });
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeamGroup item = teams.get(position);
        // The logo URL is the shared base, then the team abbreviation, then "_logo.png". The
        // default drawable shows while it loads.
        Glide.with(holder.getTeamLogo().getContext())
                .load(Uri.parse(teamLogoUrlBase
                        + item.getTeamProfile().getAbbr()
                        + "_logo.png"))
                .placeholder(R.drawable.ic_team_default)
                .into(holder.getTeamLogo());
        // Rows are numbered from 1, so position 0 shows "1".
        holder.getTeamNumber().setText(String.valueOf(position + 1));
        String teamAbbr = item.getTeamProfile().getDisplayAbbr();
        // Both an empty abbreviation and the literal string "null" display as blank.
        if (TextUtils.isEmpty(teamAbbr) || teamAbbr.equals("null")) {
            teamAbbr = "";
        }
        holder.getTeamAbbreviation().setText(teamAbbr);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sib_league_standings_team_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FontTextView teamAbbreviation;
        public FontTextView teamNumber;
        public ImageView teamLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            teamAbbreviation = itemView.findViewById(R.id.tvTeamAbbreviation);
            teamNumber = itemView.findViewById(R.id.tvTeamNumber);
            teamLogo = itemView.findViewById(R.id.ivTeamLogo);
            itemView.setOnClickListener(this);
        }

        public final FontTextView getTeamAbbreviation() {
            return teamAbbreviation;
        }

        public final FontTextView getTeamNumber() {
            return teamNumber;
        }

        public final ImageView getTeamLogo() {
            return teamLogo;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Skipped when the holder has no current adapter position. The analytics tracking call
            // still runs.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                teamSelectedListener.onTeamSelected(teams.get(position).getTeamProfile().getId(),
                        teams.get(position).getTeamProfile().getCode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
