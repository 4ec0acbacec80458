/*
 * Shows a list of teams as a header row followed by one row per TeamGroup, each with a logo, a
 * 1-based rank and a display abbreviation, and reports row taps to an OnTeamSelectedListener. Row
 * 0 is always the header, so a team row at adapter position p reads teamGroups[p - 1].
 * getItemViewType marks row 0 with type 1, and onCreateViewHolder builds a TeamHolder for type 0
 * and a HeaderHolder for anything else. The list and listener are stored by reference, so the
 * caller's list is what gets shown.
 */
package com.midavel.sib.adapters.standing;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.TeamGroup;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TeamLeagueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read once, when the class is first loaded, from the SibManager singleton; each logo URL is
     * this prefix followed by a team abbreviation.
     */
    public static final String logoBaseUrl=SibManager.getInstance().getTeamLogoUrl();
    public List<TeamGroup> teamGroups;
    public OnTeamSelectedListener listener;

    public TeamLeagueAdapter(List<TeamGroup> teamGroups, OnTeamSelectedListener listener) {
        this.listener = listener;
        this.teamGroups = teamGroups;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        return teamGroups.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeamHolder) {
            TeamHolder teamHolder = (TeamHolder) holder;
            TeamGroup teamGroup = teamGroups.get(position - 1);
            // Builds the URL as prefix + abbr + "_logo.png", e.g. abbr "XYZ" gives prefix +
            // "XYZ_logo.png"; the default team drawable shows while it loads.
            Glide.with(teamHolder.getLogo().getContext()).load(Uri.parse(logoBaseUrl + teamGroup.getTeamProfile().getAbbr() + "_logo.png")).placeholder(R.drawable.ic_team_default).into(teamHolder.getLogo());
            // The adapter position doubles as the rank: position 3 shows "3" and binds
            // teamGroups[2].
            teamHolder.getNumber().setText(String.valueOf(position));
            String abbr = teamGroup.getTeamProfile().getDisplayAbbr();
            // Blank values and the literal text "null" both clear the field; setting empty text
            // explicitly keeps a recycled holder from showing the previous team's abbreviation.
            if (!TextUtils.isEmpty(abbr) && !abbr.equals("null")) {
                teamHolder.getAbbreviation().setText(abbr);
            } else {
                teamHolder.getAbbreviation().setText("");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TeamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sib_league_standings_team_item, parent, false));
        }
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sib_standings_team_header, parent, false));
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {


        public HeaderHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    public class TeamHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FontTextView abbreviation;
        public FontTextView number;
        public ImageView logo;

        public TeamHolder(@NonNull View itemView) {
            super(itemView);
            abbreviation = itemView.findViewById(R.id.tvTeamAbbreviation);
            number = itemView.findViewById(R.id.tvTeamNumber);
            logo = itemView.findViewById(R.id.ivTeamLogo);
            itemView.setOnClickListener(this);
        }

        public final ImageView getLogo() {
            return logo;
        }

        public final FontTextView getAbbreviation() {
            return abbreviation;
        }

        public final FontTextView getNumber() {
            return number;
        }


        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION occurs while the row is being removed or the adapter is updating; the
            // listener is then skipped, but the click is still tracked below.
            if (position != RecyclerView.NO_POSITION) {
                // Subtracts one to skip the header row, then passes the team's id and code.
                listener.onTeamSelected(teamGroups.get(position - 1).getTeamProfile().getId(), teamGroups.get(position - 1).getTeamProfile().getCode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
