/*
 * Binds one game row in the league schedule list. The constructor looks up every child view once.
 * setData then fills the game area, then the away team, then the home team, and sets a row click.
 * bindGame picks one of three layouts from the boxscore status string: status "1" shows a time or
 * a status text, status "2" shows the period, the clock and the scores, and any other value shows
 * the scores with the higher side in a leader font. The team and row clicks go to the two
 * listeners given to the constructor.
 */
package com.midavel.sib.viewmodels;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.enums.BoxscoreStatus;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.GameTeam;
import com.midavel.sib.utility.DateUtility;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;
import java.util.Locale;

/**
 * ViewModel class for representing a single game item in the league schedule list.
 */


public final class LeagueScheduleAdapterViewModel {

    /**
     * Gets the game id and the mapped BoxscoreStatus when the row is clicked; it is read at click
     * time, so reassigning it changes later clicks.
     */
    public OnGameSelectedListener gameSelectedListener;
    /**
     * Gets the team profile id and code when either team's name or logo is clicked.
     */
    public OnTeamSelectedListener teamSelectedListener;

    public FontTextView homeTeamTitle;
    public ImageView homeTeamLogo;
    public FontTextView gameTime;
    public FontTextView homeTeamScore;
    public FontTextView awayTeamScore;
    public LinearLayout gameClockLayout;
    public FontTextView gameQuarter;
    public FontTextView gameClock;
    public FontTextView gameStatus;
    public FontTextView awayTeamTitle;
    public ImageView awayTeamLogo;
    public RelativeLayout leagueGameScore;
    public FontTextView ifNecessary;

    public View rootView;

    /**
     * The root view must hold every id looked up below; any view not found stays null and fails
     * when bindGame or the team binders touch it.
     */
    public LeagueScheduleAdapterViewModel(final View rootView, OnGameSelectedListener onGameSelectedListener,
                                          OnTeamSelectedListener onTeamSelectedListener) {
        this.gameSelectedListener = onGameSelectedListener;
        this.teamSelectedListener = onTeamSelectedListener;
        this.rootView = rootView;

        homeTeamTitle = rootView.findViewById(R.id.tvHomeTeamTitle);
        homeTeamLogo = rootView.findViewById(R.id.ivHomeTeamLogo);
        gameTime = rootView.findViewById(R.id.tvGameTime);
        homeTeamScore = rootView.findViewById(R.id.tvHomeTeamScore);
        awayTeamScore = rootView.findViewById(R.id.tvAwayTeamScore);
        gameClockLayout = rootView.findViewById(R.id.llGameClock);
        gameQuarter = rootView.findViewById(R.id.tvGameQuarter);
        gameClock = rootView.findViewById(R.id.tvGameClock);
        gameStatus = rootView.findViewById(R.id.tvGameStatus);
        awayTeamTitle = rootView.findViewById(R.id.tvAwayTeamTitle);
        awayTeamLogo = rootView.findViewById(R.id.ivAwayTeamLogo);
        leagueGameScore = rootView.findViewById(R.id.rlLeagueGameScore);
        ifNecessary = rootView.findViewById(R.id.ifNecessary);
    }
    public final void bindGame(final Game game) {
        // Hidden first because the row may have been bound to another game before; only the status
        // "1" branch with a schedule code can show it again.
        ifNecessary.setVisibility(View.GONE);
        // The status string is compared exactly, so "1" and "2" each pick a branch and any other
        // value, including an empty string, falls to the final branch.
        if (game.getBoxscore().getStatus().equals("1")) {
            leagueGameScore.setVisibility(View.INVISIBLE);
            // An empty or null schedule code means no start time is shown; the boxscore status
            // description takes the time's place.
            if (TextUtils.isEmpty(game.getGameProfile().getScheduleCode())) {
                gameTime.setVisibility(View.GONE);
                gameStatus.setVisibility(View.VISIBLE);
                gameStatus.setText(game.getBoxscore().getStatusDesc());
            } else {
                gameStatus.setVisibility(View.GONE);
                gameTime.setVisibility(View.VISIBLE);
                // The game profile's UTC milliseconds become a Date, which DateUtility formats as
                // a short time in the device's first configured locale.
                final Date gameDate = new Date(Long.valueOf(game.getGameProfile().getUtcMillis()));
                Locale locale;
                // On Android N and later the locale is the first entry of the configuration's
                // locale list; older versions only have the single deprecated locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locale = gameTime.getContext().getResources().getConfiguration().getLocales().get(0);
                } else {
                    locale = gameTime.getResources().getConfiguration().locale;
                }
                final String timeString = DateUtility.getShortTimeFormat(gameTime.getContext(), gameDate, locale);
                gameTime.setText(timeString);
                // The if-necessary label is only shown in this branch.
                if (game.getIfNecessary()){
                    ifNecessary.setVisibility(View.VISIBLE);
                }else{
                    ifNecessary.setVisibility(View.GONE);
                }
            }
        } else if (game.getBoxscore().getStatus().equals("2")) {
            String currentPeriod = game.getBoxscore().getPeriod();
            String periodClock = game.getBoxscore().getPeriodCLock();

            String homeScoreString = String.valueOf(game.getBoxscore().getHomeScore());
            String awayScoreString = String.valueOf(game.getBoxscore().getAwayScore());

            gameTime.setVisibility(View.GONE);
            gameStatus.setVisibility(View.GONE);
            leagueGameScore.setVisibility(View.VISIBLE);
            gameClockLayout.setVisibility(View.VISIBLE);

            homeTeamScore.setVisibility(View.VISIBLE);
            awayTeamScore.setVisibility(View.VISIBLE);

            // Throws NumberFormatException if the period string is empty or not a whole number.
            final int period = Integer.parseInt(currentPeriod);

            // Periods beyond the fourth are shown as overtime periods.
            if (period > 4) {
                // Example: period 6 gives overtime period 2, passed as a string into the over_time
                // format; periods 1 to 4 use the quarter format with the raw period string.
                final int overtimePeriod = period - 4;
                gameQuarter.setText(String.format(gameQuarter.getResources().getString(R.string.over_time), String.valueOf(overtimePeriod)));
            } else {
                gameQuarter.setText(String.format(gameQuarter.getResources().getString(R.string.quarter), currentPeriod));
            }

            // With no period clock the clock row is hidden and the status description is shown in
            // its place; otherwise only the clock text is updated.
            if (TextUtils.isEmpty(periodClock)) {
                gameClockLayout.setVisibility(View.GONE);
                gameStatus.setVisibility(View.VISIBLE);
                gameStatus.setText(game.getBoxscore().getStatusDesc());
            } else {
                gameClock.setText(periodClock);
            }

            homeTeamScore.setText(homeScoreString);
            awayTeamScore.setText(awayScoreString);

        } else {
            // Any status other than "1" or "2" lands here; the score area is shown and the clock
            // row is hidden.
            leagueGameScore.setVisibility(View.VISIBLE);
            homeTeamScore.setVisibility(View.VISIBLE);
            awayTeamScore.setVisibility(View.VISIBLE);
            final int homeScore = game.getBoxscore().getHomeScore();
            final int awayScore = game.getBoxscore().getAwayScore();
            gameTime.setVisibility(View.GONE);
            gameClockLayout.setVisibility(View.GONE);
            homeTeamScore.setText(String.valueOf(homeScore));
            awayTeamScore.setText(String.valueOf(awayScore));

            // If a period clock is present, gameStatus keeps whatever visibility it already had,
            // since this branch never hides it.
            if (TextUtils.isEmpty(game.getBoxscore().getPeriodCLock())) {
                gameClockLayout.setVisibility(View.GONE);
                gameStatus.setVisibility(View.VISIBLE);
                gameStatus.setText(game.getBoxscore().getStatusDesc());
            }
            // Both font names come from theme attributes, so each theme picks its own leader and
            // normal score fonts; String.valueOf turns a missing string into "null".
            final TypedValue leadingFontFamily = new TypedValue();
            final Resources.Theme theme = awayTeamScore.getContext().getTheme();
            theme.resolveAttribute(R.attr.league_schedule_score_leader_font, leadingFontFamily, true);
            final String leadingFontName = String.valueOf(leadingFontFamily.string);

            final TypedValue normalFontFamily = new TypedValue();
            theme.resolveAttribute(R.attr.league_schedule_score_font, normalFontFamily, true);
            final String normalFontName = String.valueOf(normalFontFamily.string);

            // Only a strictly higher home score gets the leader font on the home side; on a tie,
            // for example 98 to 98, the away score gets the leader font.
            if (homeScore > awayScore) {
                Utilities.setFontFace(awayTeamScore, normalFontName);
                Utilities.setFontFace(homeTeamScore, leadingFontName);
            } else {
                Utilities.setFontFace(awayTeamScore, leadingFontName);
                Utilities.setFontFace(homeTeamScore, normalFontName);
            }
        }
    }

    /**
     * The away side shows the display abbreviation, while bindHomeTeam shows the full name; both
     * load the logo from a URL built from the plain abbreviation.
     */
    public final void bindAwayTeam(final GameTeam gameTeam) {
        awayTeamTitle.setText(gameTeam.getProfile().getDisplayAbbr());
        final String teamUrl = Utilities.getTeamLogoURLPath(gameTeam.getProfile().getAbbr());
        // Glide shows ic_team_default until the logo loads, and keeps it there if the load fails.
        Glide.with(awayTeamLogo.getContext())
                .load(teamUrl)
                .placeholder(R.drawable.ic_team_default)
                .into(awayTeamLogo);

        // One listener is shared by the title and the logo, so clicking either reports the same
        // team id and code.
        final View.OnClickListener onTeamClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                teamSelectedListener.onTeamSelected(gameTeam.getProfile().getId(), gameTeam.getProfile().getCode());
                // The analytics click event is sent after the listener returns.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        awayTeamTitle.setOnClickListener(onTeamClickListener);
        awayTeamLogo.setOnClickListener(onTeamClickListener);
    }

    /**
     * Same flow as bindAwayTeam but for the home views, with the team name in place of the display
     * abbreviation.
     */
    public final void bindHomeTeam(final GameTeam gameTeam) {
        homeTeamTitle.setText(gameTeam.getProfile().getName());
        final String teamUrl = Utilities.getTeamLogoURLPath(gameTeam.getProfile().getAbbr());
        Glide.with(homeTeamLogo.getContext())
                .load(teamUrl)
                .placeholder(R.drawable.ic_team_default)
                .into(homeTeamLogo);

        final View.OnClickListener onTeamClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                teamSelectedListener.onTeamSelected(gameTeam.getProfile().getId(), gameTeam.getProfile().getCode());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        homeTeamTitle.setOnClickListener(onTeamClickListener);
        homeTeamLogo.setOnClickListener(onTeamClickListener);
    }

    /**
     * The game passed in is captured by the row click listener, so a click always reports the game
     * from the latest setData call on this row.
     */
    public void setData(final Game game) {
        bindGame(game);
        bindAwayTeam(game.getAwayTeam());
        bindHomeTeam(game.getHomeTeam());
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                // The raw status string is mapped through BoxscoreStatus.getGameStatus before it
                // is passed on with the game id.
                gameSelectedListener.onGameSelected(game.getGameProfile().getGameId(), BoxscoreStatus.getGameStatus(game.getBoxscore().getStatus()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
