/*
 * Lists the games of one playoff series, one row per game. Each row has a scoreboard view model, a
 * game-leader view model, a status strip and an info line, and tapping either of the last two
 * reports the game to gameSelectedListener. Team and player listeners must be set before holders
 * are created, because the holder constructor passes them into its view models. The game listener
 * is read at click time. Strings, colors and locale come from rootView's context. Status "2" shows
 * the live-status string with period and clock, "1" shows the start time and hides leaders, and
 * any other status shows the status description.
 */
package com.midavel.sib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.enums.BoxscoreStatus;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.PlayoffSeriesGame;
import com.midavel.sib.models.PlayoffSeriesSeries;
import com.midavel.sib.utility.DateUtility;
import com.midavel.sib.viewmodels.GameLeaderViewModel;
import com.midavel.sib.viewmodels.GameScoreboardViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;
import java.util.Locale;

public class PlayoffSeriesGameAdapter extends RecyclerView.Adapter<PlayoffSeriesGameAdapter.PlayoffSeriesViewHolder> {

    public PlayoffSeriesSeries series;
    public OnTeamSelectedListener teamSelectedListener;
    public OnPlayerSelectedListener playerSelectedListener;
    public OnGameSelectedListener gameSelectedListener;

    /**
     * Its context supplies the resources and locale for every bind, not the parent passed to
     * onCreateViewHolder.
     */
    public View rootView;

    public PlayoffSeriesGameAdapter(View root) {
        this.rootView = root;
    }

    @NonNull
    @Override
    public PlayoffSeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.sib_playoff_series_item, parent, false);

        return new PlayoffSeriesViewHolder(parent.getContext(), v);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayoffSeriesViewHolder holder, int position) {
        // Each element of getGames() is cast to PlayoffSeriesGame before binding.
        holder.bind((PlayoffSeriesGame) series.getGames().get(position));
    }

    @Override
    public int getItemCount() {
        // A null series or an empty game list yields no rows. series.getGames() itself must be
        // non-null once a series is set.
        if (series == null || series.getGames().size() <= 0) {
            return 0;
        }

        return series.getGames().size();
    }

    public void setOnTeamSelectedListener(OnTeamSelectedListener listener) {
        teamSelectedListener = listener;
    }

    public void setOnPlayerSelectedListener(OnPlayerSelectedListener listener) {
        playerSelectedListener = listener;
    }

    public void setOnGameSelectedListener(OnGameSelectedListener listener) {
        gameSelectedListener = listener;
    }

    /**
     * A null series is stored but does not trigger notifyDataSetChanged; a non-null series
     * refreshes every row.
     */
    public void setPlayoffSeriesData(PlayoffSeriesSeries series) {
        this.series = series;

        if (series != null) {
            notifyDataSetChanged();
        }
    }

    public class PlayoffSeriesViewHolder extends RecyclerView.ViewHolder {

        public View rowView;
        public GameScoreboardViewModel scoreboardViewModel;
        public GameLeaderViewModel leaderViewModel;

        public TextView statusView;
        public TextView infoView;

        public String status;
        public String statusDesc;
        public String period;
        public String periodClock;

        /**
         * The team and player listeners are read once here and handed to the view models, so later
         * setter calls don't reach existing holders.
         */
        public PlayoffSeriesViewHolder(Context context, View v) {
            super(v);

            rowView = v;

            scoreboardViewModel = new GameScoreboardViewModel(context);
            scoreboardViewModel.onBind(rowView);
            scoreboardViewModel.setOnTeamSelectedListener(teamSelectedListener);

            leaderViewModel = new GameLeaderViewModel();
            leaderViewModel.onBind(rowView);
            leaderViewModel.setOnPlayerSelectedListener(playerSelectedListener);

            statusView = v.findViewById(R.id.playoff_series_game_status);

            infoView = v.findViewById(R.id.playoff_series_game_info);
        }

        public void bind(final PlayoffSeriesGame game) {

            Context context = PlayoffSeriesGameAdapter.this.rootView.getContext();
            // On this model utcMillis is a string, so it is parsed as a long; a non-numeric value
            // throws NumberFormatException.
            Date date = new Date(Long.parseLong(game.getProfile().getUtcMillis()));
            Locale locale = context.getResources().getConfiguration().locale;

            // These fields are overwritten on every bind and reflect only the most recently bound
            // game.
            status = game.getBoxscore().getStatus();
            statusDesc = game.getBoxscore().getStatusDesc();
            period = game.getBoxscore().getPeriod();
            periodClock = game.getBoxscore().getPeriodCLock();

            game.getProfile().getUtcMillis();

            scoreboardViewModel.setPlayoffSeriesGameData(game);
            leaderViewModel.setPlayoffSeriesGame(game);

            // status must be non-null, because equals is called on it.
            if (status.equals("2")) {
                statusView.setBackgroundColor(context.getResources().getColor(R.color.nba_red));
                statusView.setText(PlayoffSeriesGameAdapter.this.rootView.getContext().getString(R.string.playoff_series_game_live_status, period, periodClock).toUpperCase(locale));
            } else {
                statusView.setBackgroundColor(context.getResources().getColor(R.color.table_header_background_color));
                if (status.equals("1")) {
                    statusView.setText(PlayoffSeriesGameAdapter.this.rootView.getContext().getString(R.string.playoff_series_game_status, DateUtility.getShortTimeFormat(context, date, locale).toUpperCase(locale)));
                } else {
                    // A description equal to the literal text "null" (any case) is shown as "TBD".
                    // The formatted string is then upper-cased in the device locale.
                    statusView.setText(PlayoffSeriesGameAdapter.this.rootView.getContext().getString(R.string.playoff_series_game_status, statusDesc.equalsIgnoreCase("null") ? "TBD" : statusDesc).toUpperCase(locale));
                }
            }

            // Leaders are hidden only for status "1"; every other status shows them.
            leaderViewModel.setVisibility(status.equalsIgnoreCase("1") ? View.GONE : View.VISIBLE);

            // The status is converted through BoxscoreStatus.getGameStatus at click time, from the
            // game captured for this bind. gameSelectedListener is called without a null check, so
            // it must be set before the user taps.
            statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    gameSelectedListener.onGameSelected(game.getProfile().getGameId(), BoxscoreStatus.getGameStatus(game.getBoxscore().getStatus()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Shows the game number with a short month-day date, upper-cased in the device locale.
            infoView.setText(context.getString(R.string.playoff_series_game_title, game.getProfile().getNumber(), DateUtility.getShortMonthDayFormat(context, date, locale).toUpperCase(locale)));
            infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    gameSelectedListener.onGameSelected(game.getProfile().getGameId(), BoxscoreStatus.getGameStatus(game.getBoxscore().getStatus()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
