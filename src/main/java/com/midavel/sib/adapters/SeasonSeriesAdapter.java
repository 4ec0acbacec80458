/*
 * Binds a list of matchup games to series rows that show both team logos and names, the game date
 * and time, the scores, a boxscore label, an if-necessary marker and a status label.
 * onBindViewHolder fills each recycled ViewHolder and records on it whether the game counts as
 * finished. The holder's click handler reads that flag together with the adapter's shared games
 * list and listener. Only rows whose status maps to POST_GAME report a tap to the listener.
 * setSeriesGames swaps in a new list and redraws every row.
 */
package com.midavel.sib.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.enums.BoxscoreStatus;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.MatchupGame;
import com.midavel.sib.utility.DateUtility;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SeasonSeriesAdapter extends
        RecyclerView.Adapter<SeasonSeriesAdapter.ViewHolder> {

    /**
     * Rows in display order. It may be null, which getItemCount treats as empty. onClick indexes
     * into it by adapter position, so it must match what was last bound.
     */
    public ArrayList<MatchupGame> games;

    /**
     * Gets the game id and mapped status when a finished game's row is tapped. If it is null, taps
     * are not forwarded.
     */
    public OnGameSelectedListener gameSelectedListener;

    public SeasonSeriesAdapter(ArrayList<MatchupGame> games,
            OnGameSelectedListener gameSelectedListener) {
        this.games = games;
        this.gameSelectedListener = gameSelectedListener;
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final SeasonSeriesAdapter.ViewHolder holder, final int position) {
        // This context supplies resources, the locale and the Glide request scope for the whole
        // row.
        final Context context = holder.getBoxscore().getContext();

        MatchupGame game = games.get(position);
        Locale locale;

        // From API N on, the first entry of the configured locale list is used; older releases
        // only expose the single configuration locale.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else{
            locale = context.getResources().getConfiguration().locale;
        }

        // The logo URL is the base URL from SibManager plus the team abbreviation plus
        // "_logo.png", so abbreviation "XYZ" loads base + "XYZ_logo.png". The placeholder shows
        // while loading and if the load fails.
        Glide.with(context).load(Uri.parse(SibManager.getInstance().getTeamLogoUrl()
                + game.getHomeTeam().getAbbr() + "_logo.png")).placeholder(R.drawable.ic_team_default)
                .into(holder.getHomeLogo());

        Glide.with(context).load(Uri.parse(SibManager.getInstance().getTeamLogoUrl()
                + game.getAwayTeam().getAbbr() + "_logo.png")).placeholder(R.drawable.ic_team_default)
                .into(holder.getAwayLogo());

        String dateFormated;
        // The UTC millisecond timestamp becomes a Date, which DateUtility formats separately as a
        // month-day part and a short time part.
        Date gameDate = new Date(Long.valueOf(game.getProfile().getUtcMillis()));
        String date = DateUtility.getMonthDateFormat(context,gameDate, locale );

        String shortTime = DateUtility.getShortTimeFormat(context,gameDate, locale);

        // The time part is upper-cased with the same locale as the formatting, and then joined to
        // the date with one space.
        dateFormated = date + " " + shortTime.toUpperCase(locale);

        holder.getDateLabel().setText(dateFormated);

        holder.getAwayTeamName().setText(game.getAwayTeam().getName());
        holder.getHomeTeamName().setText(game.getHomeTeam().getName());

        int awayScore = game.getBoxscore().getAwayScore();
        // A score of zero or less shows as blank instead of "0", so games that have not started
        // show no score.
        holder.getAwayStats().setText(awayScore > 0 ? String.valueOf(awayScore) : "");
        int homeScore = game.getBoxscore().getHomeScore();
        holder.getHomeStats().setText(homeScore > 0 ? String.valueOf(homeScore) : "");

        // The status must be numeric text or Integer.valueOf throws. Any value above 1 shows the
        // boxscore label, and 0 or 1 hides it.
        holder.getBoxscore().setVisibility(Integer.valueOf(game.getBoxscore().getStatus()) > 1 ?
                View.VISIBLE : View.GONE);

        if(game.getIfNecessary()) {
            holder.getIfNecessaryView().setVisibility(View.VISIBLE);
        } else {
            holder.getIfNecessaryView().setVisibility(View.GONE);
        }

        // Finished games show the final label in the layout's original colors. All other states
        // show the vs label in gray.
        if (BoxscoreStatus.getGameStatus(game.getBoxscore().getStatus())
                == BoxscoreStatus.POST_GAME) {
            holder.getGameStatus().setText(context.getResources().getString(R.string.status_final));
            holder.getGameStatus().setTextColor(holder.defaultStatusColors);
            // Holders are recycled, so every bind has to set the flag again. Otherwise a reused
            // row would keep the previous game's clickability.
            holder.setClickable(true);
        } else{
            holder.getGameStatus().setText(context.getResources().getString(R.string.vs));
            holder.getGameStatus().setTextColor(ContextCompat.getColor(context,R.color.nba_gray5));
            holder.setClickable(false);
        }
    }

    @Override
    @NonNull
    public SeasonSeriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sib_game_preview_series_list_item,parent,false);
        return new SeasonSeriesAdapter.ViewHolder(v);
    }

    /**
     * Replaces the list reference and redraws all rows. A null list is allowed and shows nothing.
     */
    public void setSeriesGames(ArrayList<MatchupGame> games){
        this.games = games;
        notifyDataSetChanged();
    }

    /**
     * Inner, non-static class, so onClick can reach the adapter's games and listener. The whole
     * row is its click target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FontTextView homeTeamName;
        public FontTextView awayTeamName;
        public FontTextView gameStatus;
        public FontTextView dateLabel;
        public FontTextView awayStats;
        public FontTextView homeStats;
        public FontTextView boxscore;
        public ImageView homeLogo;
        public ImageView awayLogo;
        public FontTextView ifNecessary;

        /** The status label's text colors from the layout. */
        private final ColorStateList defaultStatusColors;

        /**
         * Set on every bind and checked in onClick; true only for POST_GAME games.
         */
        public boolean clickable;

        public ViewHolder(View root) {
            super(root);
            dateLabel = root.findViewById(R.id.tvDateLabel);
            homeTeamName = root.findViewById(R.id.homeTeamName);
            awayTeamName = root.findViewById(R.id.awayTeamName);
            gameStatus = root.findViewById(R.id.tvGameStatus);
            // Captured before any bind changes the color. This lets a row that was grayed for an
            // unfinished game get its layout colors back when it is reused for a finished one.
            defaultStatusColors = gameStatus.getTextColors();
            awayStats = root.findViewById(R.id.awayStats);
            homeStats = root.findViewById(R.id.homeStats);
            boxscore = root.findViewById(R.id.tvBoxscore);
            homeLogo = root.findViewById(R.id.homeLogo);
            awayLogo = root.findViewById(R.id.awayLogo);
            ifNecessary = root.findViewById(R.id.ifNecessary);

            root.setOnClickListener(this);
        }

        public void setClickable(boolean clickable){
            this.clickable = clickable;
        }

        public ImageView getAwayLogo() {
            return awayLogo;
        }

        public ImageView getHomeLogo() {
            return homeLogo;
        }

        public FontTextView getAwayTeamName() {
            return awayTeamName;
        }

        public FontTextView getBoxscore() {
            return boxscore;
        }

        public FontTextView getDateLabel() {
            return dateLabel;
        }

        public FontTextView getGameStatus() {
            return gameStatus;
        }

        public FontTextView getHomeStats() {
            return homeStats;
        }

        public FontTextView getAwayStats() {
            return awayStats;
        }

        public FontTextView getHomeTeamName() {
            return homeTeamName;
        }

        public FontTextView getIfNecessaryView() {
            return ifNecessary;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // NO_POSITION comes back while the row is removed or a layout update is pending; such
            // taps are ignored.
            int position = getAdapterPosition();
            if(gameSelectedListener != null && position != RecyclerView.NO_POSITION){
                MatchupGame game = games.get(position);
                if(clickable) {
                    gameSelectedListener.onGameSelected(game.getProfile().getGameId(),
                            BoxscoreStatus.getGameStatus(game.getBoxscore().getStatus()));
                }
            }
            // The analytics tracker records the click whether or not it was forwarded to the
            // listener.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
