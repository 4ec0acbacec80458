/*
 * Fills a league standings table: a header row, then one row per TeamGroup showing that team's
 * Standings figures and a clinch marker. Position 0 is the header (view type 1), so row p binds
 * teamGroups[p - 1], and onCreateViewHolder chooses the layout from the same view type. Each
 * column is turned into text by formatNumber, formatRecord, String.valueOf or String.format, so
 * rounding and locale differ from column to column. The list is stored by reference and read on
 * every bind.
 */
package com.midavel.sib.adapters.standing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.models.Standings;
import com.midavel.sib.models.TeamGroup;
import com.midavel.sib.views.FontTextView;

import java.util.List;
import java.util.Locale;

public class TeamLeagueDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public List<TeamGroup> teamGroups;

    public TeamLeagueDataAdapter(List<TeamGroup> teamGroups) {

        this.teamGroups = teamGroups;
    }

    @Override
    public int getItemCount() {
        // Plus one for the header row; with an empty list only the header shows.
        return teamGroups.size() + 1;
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
        if (holder instanceof StandingsHolder) {
            StandingsHolder standingsHolder = (StandingsHolder) holder;
            // Offset by one because row 0 is the header, e.g. row 1 binds the first team.
            TeamGroup teamGroup = teamGroups.get(position - 1);
            Standings standings = teamGroup.getStandings();
            // Wins and losses are rounded to whole numbers through formatNumber, e.g. 12.0 shows
            // as "12".
            standingsHolder.getWins().setText(formatNumber(standings.getWins().doubleValue()));
            standingsHolder.getLosses().setText(formatNumber(standings.getLosses().doubleValue()));
            // String.valueOf gives the value's own text form, with no rounding or fixed number of
            // decimals.
            standingsHolder.getPointsAgainst().setText(String.valueOf(standings.getPointsAgainst()));
            standingsHolder.getPct().setText(String.valueOf(standings.getWinPct()));
            standingsHolder.getGamesBehind().setText(String.valueOf(standings.getConferenceGamesBehind()));
            // intValue drops any fraction, then both counts are passed as strings into the
            // win_loss_record resource format.
            standingsHolder.getConference().setText(formatRecord(holder.itemView.getContext(), String.valueOf(standings.getConWin().intValue()), String.valueOf(standings.getConfLoss().intValue())));
            standingsHolder.getDivision().setText(formatRecord(holder.itemView.getContext(), String.valueOf(standings.getDivWin().intValue()), String.valueOf(standings.getDivLoss().intValue())));
            // Uses the device locale, unlike formatNumber, and "%.0f" needs floating-point or
            // decimal values; each side is rounded to a whole number, e.g. 5.0 and 3.0 give "5 -
            // 3".
            standingsHolder.getHome().setText(String.format(Locale.getDefault(), "%.0f - %.0f", standings.getHomeWin(), standings.getHomeLoss()));
            standingsHolder.getRoad().setText(String.format(Locale.getDefault(), "%.0f - %.0f", standings.getRoadWin(), standings.getRoadLoss()));
            // Last ten and streak are shown exactly as received.
            standingsHolder.getLast10().setText(standings.getLast10());
            standingsHolder.getStreak().setText(standings.getStreak());
            standingsHolder.getPointsFor().setText(String.valueOf(standings.getPointsFor()));
            standingsHolder.getPointsDiff().setText(String.valueOf(standings.getPointsDiff()));
            String clinched=teamGroup.getStandings().getClinched();
            // Blank and the literal text "null" both map to an empty marker; the empty text must
            // be set explicitly so a recycled row does not keep another team's letter.
            if(!TextUtils.isEmpty(clinched) && !clinched.equals("null")){
                standingsHolder.getTeamLetter().setText(clinched);
            }else {
                standingsHolder.getTeamLetter().setText("");
            }
        }
    }

    /**
     * "%.0f" with Locale.US rounds half up to no decimals and uses ASCII digits whatever the
     * device locale, e.g. 7.5 gives "8" and 7.4 gives "7".
     */
    public final String formatNumber(double number) {
        return String.format(Locale.US, "%.0f", number);
    }

    public final String formatRecord(Context context, String first, String second) {
        // The resource string is the format pattern; first and second fill its placeholders in
        // that order.
        return String.format(context.getString(R.string.win_loss_record), first, second);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the header set by getItemViewType; any other type gets a standings row.
        if (viewType == 1) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.league_standigns_header, parent, false));
        }
        return new StandingsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sib_league_standings_item, parent, false));
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {


        public HeaderHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    public class StandingsHolder extends RecyclerView.ViewHolder {
        public FontTextView teamLetter;
        public FontTextView pct;
        public FontTextView wins;
        public FontTextView losses;
        public FontTextView gamesBehind;
        public FontTextView conference;
        public FontTextView division;
        public FontTextView home;
        public FontTextView road;
        public FontTextView last10;
        public FontTextView streak;
        public FontTextView pointsFor;
        public FontTextView pointsAgainst;
        public FontTextView pointsDiff;

        /**
         * Every column view is looked up once here, so binding a recycled row needs no further
         * findViewById calls.
         */
        public StandingsHolder(@NonNull View itemView) {
            super(itemView);
            teamLetter = itemView.findViewById(R.id.tvTeamLetter);
            pct = itemView.findViewById(R.id.tvPct);
            wins = itemView.findViewById(R.id.tvWins);
            losses = itemView.findViewById(R.id.tvLoses);
            gamesBehind = itemView.findViewById(R.id.tvGb);
            conference = itemView.findViewById(R.id.tvConf);
            division = itemView.findViewById(R.id.tvDiv);
            home = itemView.findViewById(R.id.tvHome);
            road = itemView.findViewById(R.id.tvRoad);
            last10 = itemView.findViewById(R.id.tvLast10);
            streak = itemView.findViewById(R.id.tvStreak);
            pointsFor = itemView.findViewById(R.id.tvPf);
            pointsAgainst = itemView.findViewById(R.id.tvPa);
            pointsDiff = itemView.findViewById(R.id.tvDiff);


        }

        public final FontTextView getTeamLetter() {
            return teamLetter;
        }

        public final FontTextView getPct() {
            return pct;
        }

        public final FontTextView getWins() {
            return wins;
        }

        public final FontTextView getLosses() {
            return losses;
        }

        public final FontTextView getGamesBehind() {
            return gamesBehind;
        }

        public final FontTextView getConference() {
            return conference;
        }

        public final FontTextView getDivision() {
            return division;
        }

        public final FontTextView getHome() {
            return home;
        }

        public final FontTextView getRoad() {
            return road;
        }

        public final FontTextView getLast10() {
            return last10;
        }

        public final FontTextView getStreak() {
            return streak;
        }

        public final FontTextView getPointsFor() {
            return pointsFor;
        }

        public final FontTextView getPointsAgainst() {
            return pointsAgainst;
        }

        public final FontTextView getPointsDiff() {
            return pointsDiff;
        }
    }
}
