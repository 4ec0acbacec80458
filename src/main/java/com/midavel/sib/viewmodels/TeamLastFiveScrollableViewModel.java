/*
 * Binds the scrollable part of a last-five-games row. setGame picks four display strings by
 * boxscore status (scheduled, live, or completed and anything else) and writes them into the first
 * four children of the row layout. An ImageView child gets a logo instead of text. The row then
 * reports taps to the listener set by setOnGameSelectedListener, and unbind stops later logo loads
 * for this holder.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midavel.sib.R;
import com.midavel.sib.enums.BoxscoreStatus;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.GameBoxscore;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.utility.DateUtility;
import com.midavel.sib.utility.Utilities;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

public final class TeamLastFiveScrollableViewModel {
    public LinearLayout layout;


    public OnGameSelectedListener gameSelectedListener;

    /**
     * Once unbind sets it, it stays true. setGame still writes text but skips the Glide load.
     */
    public boolean unbound = false;

    public TeamLastFiveScrollableViewModel(View holder) {
        layout = (LinearLayout) holder.findViewById(R.id.layout_scrollable_team_last_five);
    }

    public final void setOnGameSelectedListener(OnGameSelectedListener gameSelectedListener) {
        this.gameSelectedListener = gameSelectedListener;
    }

    public final void setGame(final Game game, Context context) {
        final GameBoxscore boxscore = game.getBoxscore();
        String[] data = null;
        final boolean isHome = Boolean.valueOf(game.getIsHome());
        // The opponent is the away team when isHome parses to true and the home team otherwise.
        // Its abbreviation is the first entry in every branch.
        final TeamProfile teamProfile = isHome ? game.getAwayTeam().getProfile() : game.getHomeTeam().getProfile();
        String status = boxscore.getStatus();
        // Switching on a string needs a non-null status; a null status throws
        // NullPointerException.
        switch (status) {
            case "1"://Scheduled
                // The game time is formatted in the device's primary locale, read through
                // getLocales on Android 7.0 and later and through the older locale field before
                // that.
                String dateString = DateUtility.getGameTimeFormat(context, new Date(Long.valueOf(game.getGameProfile().getUtcMillis())), Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale);
                data = new String[]{teamProfile.getAbbr(),
                        dateString,
                        "",
                        game.getGameProfile().getArenaName()

                };
                break;
            case "2"://Live
                String qt = boxscore.getPeriod();
                String remaining = boxscore.getPeriodCLock();
                String teamScore = String.valueOf(game.getTeamScore());
                String oppScore = String.valueOf(game.getOppTeamScore());
                String score = teamScore + "-" + oppScore;
                String place = game.getGameProfile().getArenaName();
                // For example, period "3" and clock "5:12" become the quarter format filled with
                // "3", then a space, then "5:12". The score reads team first, e.g. "98-95".
                qt = String.format(layout.getResources().getString(R.string.quarter), qt) + " " + remaining;
                data = new String[]{teamProfile.getAbbr(),
                        qt,
                        score,
                        place

                };
                break;

            // Status "0" falls through to default, so completed games and any unknown status share
            // this branch.
            case "0"://Completed

            default:
                // "won" in any letter case picks the win label; any other result text picks the
                // loss label.
                String result = layout.getContext().getResources().getString(game.getWinOrLoss().equalsIgnoreCase("won") ? R.string.win : R.string.lose);
                String resultScore = game.getTeamScore() + "-" + game.getOppTeamScore();
                String resultPlace = game.getGameProfile().getArenaName();
                data = new String[]{teamProfile.getAbbr(),
                        result,
                        resultScore,
                        resultPlace

                };
                break;
        }

        // Entry i goes to child i. Children that are neither TextView nor ImageView are skipped,
        // and each entry needs a matching child.
        for (int i = 0; i < data.length; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setText(data[i]);
            } else if (view instanceof ImageView) {
                // The ImageView's entry is passed to Utilities.getTeamLogoURLPath, so it has to
                // hold a team abbreviation, as slot 0 does.
                ImageView logo = (ImageView) view;
                if (logo != null && logo.getContext() != null) {
                    if (!unbound)
                        Glide.with(context)
                                .load(Utilities.getTeamLogoURLPath(data[i]))
                                .into(logo);
                }
            }
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (gameSelectedListener != null) {
                    gameSelectedListener.onGameSelected(game.getGameProfile().getGameId(), BoxscoreStatus.getGameStatus(boxscore.getStatus()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    public final void unbind() {
        unbound = true;
    }

}
