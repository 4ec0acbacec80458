/*
 * Binds a game into the fixed schedule column. getRowValues builds the date, a vs label and the
 * opponent's display abbreviation. setData writes these into the matching TextView children of the
 * given group and sets a click listener that reports the game id and mapped status. The class
 * holds no state, so one instance can serve every row.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midavel.sib.R;
import com.midavel.sib.enums.BoxscoreStatus;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.utility.Utilities;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

public final class TeamScheduleFixAdapterViewModel {

    public void setData(final ViewGroup fix, final Game game, final OnGameSelectedListener listener){
        String[] rowValues = getRowValues(fix, game);

        // Only TextView children receive text, and the group needs at least three children. Any
        // extra children are left untouched.
        for (int i = 0 ; i < rowValues.length ; i++){
            View view =  fix.getChildAt(i);
            if(view instanceof TextView){
                TextView textView = (TextView) view;
                textView.setText(rowValues[i]);
            }
        }
        // The listener is replaced on every bind, so a recycled row reports its current game.
        fix.setOnClickListener(new View.OnClickListener() {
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

    public final String[] getRowValues(ViewGroup viewGroup, Game game){
        // The game's UTC milliseconds become a Date, which Utilities.getLocalizedDate formats for
        // the first column.
        Date gameTime = new Date(Long.valueOf(game.getGameProfile().getUtcMillis()));
        String dateString = Utilities.getLocalizedDate(gameTime);

        // The away team is the opponent for a home game, otherwise the home team.
        TeamProfile profile = Boolean.valueOf(game.getIsHome()) ?
                game.getAwayTeam().getProfile() :
                game.getHomeTeam().getProfile();

        String abbr = profile.getDisplayAbbr();
        // The columns are, in order, the date, the vs label and the opponent's display
        // abbreviation.
        String[] rowValues = new String[3];
        rowValues[0] = dateString;
        rowValues[1] = viewGroup.getContext().getResources().getString(R.string.vs);
        rowValues[2] = abbr;
        return rowValues;
    }
}
