/*
 * Binds one scrollable schedule row for a game. getRowTexts turns the game into four strings
 * chosen by the boxscore status: upcoming, live or finished. setData writes them in order into the
 * children of the row's first child group, loading a team logo where the child is an ImageView.
 * Clicking the row reports the game id and the status mapped through BoxscoreStatus.
 */
package com.midavel.sib.viewmodels;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.enums.BoxscoreStatus;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.GameBoxscore;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.utility.ConfigurationValues;
import com.midavel.sib.utility.DateUtility;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;
import java.util.Locale;

public final class TeamScheduleAdapterViewModel {

    public View view;

    public TeamScheduleAdapterViewModel(View view) {
        this.view = view;
    }

    public void setData(final Game game, final OnGameSelectedListener listener){
        String[] rowValues = getRowTexts(game);
        // The row content sits in the first child of the bound view, and both must be ViewGroups.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) this.view).getChildAt(0);

        // Child i takes string i. A child that is neither a TextView nor an ImageView is skipped,
        // but its string is still used up.
        for (int i = 0 ; i < rowValues.length ; i++) {
            View childView = viewGroup.getChildAt(i);
            if(childView instanceof TextView) {
                TextView textView = (TextView) childView;
                textView.setText(rowValues[i]);
            }
            else if(childView instanceof ImageView){
                ImageView imageView = (ImageView) childView;
                // For an image child, the string at that index fills the team logo URL template,
                // so the layout decides which slot holds a logo.
                Glide.with(imageView.getContext())
                        .load(String.format(ConfigurationValues.TEAM_LOGO_URL, rowValues[i]))
                        .into(imageView);
            }
        }

        // Rebinding a recycled row replaces the previous listener, so a click reports the game now
        // shown.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onGameSelected(game.getGameProfile().getGameId(),BoxscoreStatus.getGameStatus(game.getBoxscore().getStatus()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final String[] getRowTexts(Game game){
        String[] strings = null;
        GameBoxscore boxscore = game.getBoxscore();
        Date gameTime = null;
        Integer awayScore;
        Integer homeScore;
        int result;
        Resources res = view.getContext().getResources();
        // Picks the opponent: the away team for a home game, otherwise the home team.
        TeamProfile profile = Boolean.valueOf(game.getIsHome()) ? game.getAwayTeam().getProfile():
                game.getHomeTeam().getProfile();

        switch (boxscore.getStatus()) {

            /** Cases 1 : Future Games**/
            case "1":
                gameTime = new Date(Long.valueOf(game.getGameProfile().getUtcMillis()));
                // getLocales exists only from Android N onward, so older devices fall back to the
                // deprecated locale field. The first locale then drives the time format.
                Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N? view.getContext().getResources().getConfiguration().getLocales().get(0): view.getContext().getResources().getConfiguration().locale;
                String timeStr = DateUtility.getGameTimeFormat(view.getContext(), gameTime, locale);
                strings = new String[4];
                strings[0] = profile.getAbbr();
                strings[1] = timeStr;
                // The third column shows the if_necessary text for games flagged that way, and is
                // empty otherwise.
                strings[2] = game.getIfNecessary() ? view.getContext().getResources().getString(R.string.if_necessary) : "";
                strings[3] = game.getGameProfile().getArenaName();
                break;

            // Status 2 is a live game, shown with its period and clock.
            case "2":
                String quarter = boxscore.getPeriod();
                String quarterTime = boxscore.getPeriodCLock();
                awayScore = game.getTeamScore();
                homeScore = game.getOppTeamScore();
                // The quarter resource gets the period filled in, followed by a space and the
                // clock text.
                String teamStatus = String.format(view.getResources().getString(R.string.quarter), quarter) + " " + quarterTime;
                // getTeamScore comes first and getOppTeamScore second, so 98 and 95 give 98-95. A
                // null score prints as null.
                String score = awayScore + "-" + homeScore;

                strings = new String[4];
                strings[0] = profile.getAbbr();
                strings[1] = teamStatus;
                strings[2] = score;
                strings[3] = game.getGameProfile().getArenaName();
                break;

            // Any other status is treated as a finished game.
            default:
                String win = game.getWinOrLoss();
                // Only Won, in any letter case, maps to the win string. Every other value becomes
                // lose, and a null value throws.
                result = win.equalsIgnoreCase("Won") ? R.string.win : R.string.lose;

                awayScore = game.getTeamScore();
                homeScore = game.getOppTeamScore();
                String abbr = profile.getAbbr();
                String winLoss = res.getString(result);

                String finalScore = awayScore + "-" + homeScore;
                strings = new String[4];
                strings[0] = abbr;
                strings[1] = winLoss;
                strings[2] = finalScore;
                strings[3] = game.getGameProfile().getArenaName();
                break;
        }
        return strings;
    }
}
