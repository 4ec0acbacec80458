/*
 * Binds the fixed part of a last-five-games row. The constructor caches the date, "vs" and
 * opponent cells and the row layout. setGame fills them from a Game and makes the row report taps
 * to the listener set by setOnGameSelectedListener.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.widget.LinearLayout;

import com.midavel.sib.R;
import com.midavel.sib.enums.BoxscoreStatus;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.Game;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

public final class TeamLastFiveFixViewModel
{
    public FontTextView opponentText;
    public FontTextView vsText;
    public FontTextView dateText;
    public LinearLayout layout;

    public OnGameSelectedListener gameSelectedListener;

    public TeamLastFiveFixViewModel(View holder)
    {
        dateText = (FontTextView) holder.findViewById(R.id.tvDate);
        opponentText = (FontTextView) holder.findViewById(R.id.tvOpponent);
        vsText = (FontTextView) holder.findViewById(R.id.tvVs);
        layout = (LinearLayout) holder.findViewById(R.id.layout_fix_team_last_five);
    }

    public void setOnGameSelectedListener(OnGameSelectedListener gameSelectedListener)
    {
        this.gameSelectedListener = gameSelectedListener;
    }

    public void setGame(final Game game)
    {
        if (game != null)
        {
            // The start time arrives as a string of UTC milliseconds and is parsed to a long for
            // the Date.
            Date date = new Date(Long.valueOf(game.getGameProfile().getUtcMillis()));
            String dateString = Utilities.getLocalizedDate(date);
            // Boolean.valueOf is true only for "true" in any letter case. Any other text, null
            // included, counts as an away game, so the home team is shown as the opponent.
            boolean isHome = Boolean.valueOf(game.getIsHome());
            String opponent = isHome ? game.getAwayTeam().getProfile().getDisplayAbbr() : game.getHomeTeam().getProfile().getDisplayAbbr();
            String vs_text = vsText.getContext().getResources().getString(R.string.vs);

            dateText.setText(dateString);
            vsText.setText(vs_text);
            opponentText.setText(opponent);

            // The game is captured here, and each setGame call replaces the row's listener. With
            // no listener set, a tap is only tracked.
            layout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v)
                {
                    if(gameSelectedListener!=null)
                    {
                        gameSelectedListener.onGameSelected(game.getGameProfile().getGameId(), BoxscoreStatus.getGameStatus(game.getBoxscore().getStatus()));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
