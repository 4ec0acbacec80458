/*
 * Shows a player's season averages next to league averages in five graph views: points, rebounds
 * and assists per game, plus free-throw and three-point percentages. onBind caches the graphs and
 * subtitle, setLeagueAverageComparisonStat feeds them, and onUnBind drops the view references.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.view.View;

import com.midavel.sib.R;
import com.midavel.sib.models.CurrentSeasonTypePlayerTeamStats;
import com.midavel.sib.models.LeagueSeasonAverage;
import com.midavel.sib.viewmodels.base.AbsViewModel;
import com.midavel.sib.views.FontTextView;
import com.midavel.sib.views.LeagueGraphView;

/**
 * ViewModel used for data population of {@link LeagueGraphView}
 */
public final class LeagueComparisonViewModel extends AbsViewModel {

    /**
     * Kept from the bound view to resolve the graph label strings.
     */
    public Context context;
    public LeagueGraphView ppgGraph;
    public LeagueGraphView apgGraph;
    public LeagueGraphView rpgGraph;
    public LeagueGraphView ftGraph;
    public LeagueGraphView threePointGraph;
    public FontTextView subtitleView;

    @Override
    public void onBind(View view) {
        this.context = view.getContext();
        ppgGraph = view.findViewById(R.id.leaguePPG);
        apgGraph = view.findViewById(R.id.leagueAPG);
        rpgGraph = view.findViewById(R.id.leagueRPG);
        ftGraph = view.findViewById(R.id.leagueFT);
        threePointGraph = view.findViewById(R.id.league3P);
        subtitleView = view.findViewById(R.id.tvSubTitle);
    }

    @Override
    public void onUnBind() {
        this.ppgGraph = null;
        this.apgGraph = null;
        this.rpgGraph = null;
        this.ftGraph = null;
        this.threePointGraph = null;
        this.subtitleView = null;
    }

    public void setSubtitle(String subtitle){
        subtitleView.setText(subtitle);
    }

    public void setLeagueAverageComparisonStat(LeagueSeasonAverage leagueSeasonAverage, CurrentSeasonTypePlayerTeamStats playerStats){

        // Player values default to 0.0, so with no player stats each graph still draws the league
        // average against zero.
        double ppg = 0.0;
        double apg = 0.0;
        double rpg = 0.0;
        double ft = 0.0;
        double threePoint = 0.0;

        if(playerStats != null){
            ppg = playerStats.getStatAverage().getPointsPg();
            rpg = playerStats.getStatAverage().getRebsPg();
            apg = playerStats.getStatAverage().getAssistPg();
            ft = playerStats.getStatAverage().getFtpct();
            threePoint = playerStats.getStatAverage().getTppct();
        }

        // Each graph gets a label, the player value, the league value and a fixed per-stat
        // constant (50, 25 and 20, then 100 for both percentages); the two percentage graphs also
        // get a "%" argument. leagueSeasonAverage must not be null, since its averages are read
        // unconditionally.
        ppgGraph.applyDataIntoGraph(context.getString(R.string.point_per_game_abbr),ppg, leagueSeasonAverage.getStatAverage().getPointsPg(), 50.0);
        rpgGraph.applyDataIntoGraph(context.getString(R.string.reb_per_game_abbr), rpg, leagueSeasonAverage.getStatAverage().getRebsPg(), 25.0);
        apgGraph.applyDataIntoGraph(context.getString(R.string.assist_per_game_abbr), apg, leagueSeasonAverage.getStatAverage().getAssistPg(), 20.0);
        ftGraph.applyDataIntoGraph(context.getString(R.string.free_throw_percent_abbr), ft, leagueSeasonAverage.getStatAverage().getFtpct(), 100.0,"%");
        threePointGraph.applyDataIntoGraph(context.getString(R.string.three_point_percent_abbr), threePoint, leagueSeasonAverage.getStatAverage().getTppct(), 100.0,"%");
    }


}
