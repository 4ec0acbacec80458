/*
 * Binds a team's recent games into two parallel rows of pre-inflated child views, one fixed column
 * and one scrollable column. onBind must run before setTeamLastFiveGames, because that method
 * reads the fixLayout, scrollableLayout and context cached by onBind. Set the listener before the
 * games, since each child receives a copy of it at that moment. onUnBind unbinds the scrollable
 * children for the last games set and then drops both layout references.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.Game;
import com.midavel.sib.viewmodels.base.AbsViewModel;
import com.midavel.sib.views.TeamLastFiveFix;
import com.midavel.sib.views.TeamLastFiveScrollable;

import java.util.List;

public final class TeamLastFiveViewModel extends AbsViewModel {

    public List<Game> games;
    public OnGameSelectedListener gameSelectedListener;
    public LinearLayout fixLayout;
    public LinearLayout scrollableLayout;
    public Context context;

    @Override
    public void onBind(View v) {
        fixLayout = v.findViewById(R.id.layout_last_five_fix);
        scrollableLayout = v.findViewById(R.id.layout_last_five_scrollable);
        context = v.getContext();
    }

    @Override
    public void onUnBind() {
        // Only as many children as the last games list held are unbound, so any extra children are
        // left as they are.
        if(games!=null) {
            for (int i = 0; i < games.size(); i++) {
                TeamLastFiveScrollable tlf = (TeamLastFiveScrollable) scrollableLayout.getChildAt(i);
                tlf.unBind();
            }
        }

        fixLayout = null;
        scrollableLayout = null;
    }

    public void setOnGameSelectedListener(OnGameSelectedListener gameSelectedListener) {
        this.gameSelectedListener = gameSelectedListener;
    }

    /**
     * Precondition: each layout already holds at least games.size() children of the cast type,
     * because none are created here. Children past games.size() keep whatever visibility they had.
     * This method always returns true.
     */
    public boolean setTeamLastFiveGames(List<Game> games) {
        this.games = games;
        for (int i = 0; i < games.size(); i++) {
            TeamLastFiveFix tlfc = (TeamLastFiveFix) fixLayout.getChildAt(i);
            tlfc.setVisibility(View.VISIBLE);
            tlfc.setGameSelectedListener(gameSelectedListener);
            tlfc.setGame(games.get(i));

            // Child i of both layouts shows game i, which keeps the fixed and scrollable rows
            // aligned.
            TeamLastFiveScrollable scroll = (TeamLastFiveScrollable) scrollableLayout.getChildAt(i);
            scroll.setVisibility(View.VISIBLE);
            scroll.setOnGameSelectedListener(gameSelectedListener);
            scroll.setGame(games.get(i), context);
        }
        return true;
    }
}
