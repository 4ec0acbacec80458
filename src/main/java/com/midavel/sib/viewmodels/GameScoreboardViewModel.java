/*
 * Fills a game scoreboard made of two team header views and a per-period score grid for home and
 * away, with a header row of period labels and a final total column. onBind must run first. The
 * first setGameSnapshot after each bind picks the compact or scrollable grid by period, labels the
 * columns, writes the scores and wires the clicks. Later snapshots and live updates only relabel
 * and rewrite scores. A live update that arrives before a grid is chosen is parked in
 * pendingLiveSnapshot and replayed at the end of setGameSnapshot, and clicks on either team's
 * header or score row report that team's id and code to the team-selected listener.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.GameBoxscore;
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.models.PlayoffSeriesGame;
import com.midavel.sib.models.PlayoffSeriesGameTeam;
import com.midavel.sib.models.TeamScore;
import com.midavel.sib.utility.Utilities;
import com.midavel.sib.viewmodels.base.AbsViewModel;
import com.midavel.sib.views.FontTextView;
import com.midavel.sib.views.GameScoreboardFix;
import com.midavel.sib.views.GameScoreboardScores;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * ViewModel used for data population of {@link com.midavel.sib.views.GameScoreboardFix}
 */
public final class GameScoreboardViewModel extends AbsViewModel implements View.OnClickListener {

    /**
     * Root passed to onBind; the grid lookups in setGameSnapshot and setPlayoffSeriesGameData
     * search under it, and null means the view model is unbound.
     */
    public View rootView;

    /**
     * Font face name given to whichever score view leads its column; it is read from the theme
     * once, in the constructor.
     */
    public String quarterLeaderFont;

    public FontTextView ifNecessaryView;
    public FontTextView ifNecessaryFillerView;

    public GameScoreboardFix homeTeamView;
    public GameScoreboardFix awayTeamView;

    public ViewSwitcher headerSwitcher;
    /**
     * Header row of the chosen grid, whose children line up index for index with each team's score
     * cells, the last being the total column. It stays null until a grid is picked, and
     * updateGameData treats null as not ready.
     */
    public LinearLayout quarterHeader;
    /**
     * Score rows of the chosen grid; the first child of each is a LinearLayout whose children are
     * the per-period cells and the total cell.
     */
    public GameScoreboardScores homeScoresView;
    public GameScoreboardScores awayScoresView;

    public OnTeamSelectedListener mTeamSelectedListener;

    /**
     * Latest live update received before a grid existed; a newer one replaces it, and
     * setGameSnapshot applies it and then clears it.
     */
    public GameSnapshotLiveServiceModel pendingLiveSnapshot;
    /**
     * Set by the first setGameSnapshot after a bind and cleared by onUnBind, so the grid choice
     * and click wiring run once per bind.
     */
    public boolean snapshotApplied = false;

    public GameScoreboardViewModel(Context context) {
        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute, following references; if it holds no string,
        // String.valueOf turns the null into the text "null".
        context.getTheme().resolveAttribute(R.attr.game_scoreboard_quarter_leader_font, typedValue, true);
        this.quarterLeaderFont = String.valueOf(typedValue.string);
    }


    /**
     * Rewrites the label of every header child except the last (the total). Indexes 0 to 3 get the
     * quarter format with i + 1, and higher ones get the overtime format with i - 3, so index 4
     * gets "1" and index 6 gets "3". quarterHeader must already be set.
     */
    public final void updateQuarterLabels(){
        Resources res = rootView.getResources();
        for (int i = 0 ; i < quarterHeader.getChildCount()-1 ; i++) {
            FontTextView quarterView = (FontTextView) quarterHeader.getChildAt(i);
            quarterView.setText(i > 3 ? String.format(res.getString(R.string.overtime_abbr), String.valueOf(i - 3)) : String.format(res.getString(R.string.quarter_abbr), String.valueOf(i + 1)));
        }
    }

    /**
     * Gives the leading side's view the leader font; on a tie neither view changes, and the
     * trailing view's font is not touched here.
     */
    public final void highlightLeader(FontTextView home, FontTextView away, int homeScore, int awayScore){
        if (homeScore > awayScore) {
            Utilities.setFontFace(home, quarterLeaderFont);
        } else if (awayScore > homeScore) {
            Utilities.setFontFace(away, quarterLeaderFont);
        }
    }

    /**
     * Writes each cell of the two score rows from parallel arrays laid out as toScoreArray builds
     * them. Column i reads index i and the last column reads the last entry, so a row may hold at
     * most 15 cells. The away row needs at least as many cells as the home row, and the period
     * must parse as an integer or Integer.valueOf throws.
     */
    @SuppressWarnings("ConstantConditions")
    public final void populateScores(GameScoreboardScores homeScoresView, GameScoreboardScores awayScoresView, int[] homeScores, int[] awayScores, GameBoxscore boxscore){
        LinearLayout homeLayout = (LinearLayout) homeScoresView.getChildAt(0);
        LinearLayout awayLayout = (LinearLayout) awayScoresView.getChildAt(0);
        int currentPeriod = Integer.valueOf(boxscore.getPeriod());
        int numberOfScoreViews = homeLayout.getChildCount();

        for (int i = 0; i < numberOfScoreViews; i++) {
            FontTextView homeView = (FontTextView) homeLayout.getChildAt(i);
            FontTextView awayView = (FontTextView) awayLayout.getChildAt(i);


            if (i == numberOfScoreViews - 1) {
                // Total column
                homeView.setText(String.valueOf(homeScores[homeScores.length - 1]));
                awayView.setText(String.valueOf(awayScores[awayScores.length - 1]));

                highlightLeader(homeView, awayView, homeScores[homeScores.length - 1], awayScores[awayScores.length - 1]);

            } else {
                highlightLeader(homeView, awayView, homeScores[i], awayScores[i]);
                // Overtime columns (index 4 and up) show only for periods already reached. With
                // period 6, columns 4 and 5 stay visible and columns 6 onward are hidden along
                // with their headers. In regulation (period 4 or less), every overtime column is
                // hidden.
                if (i > 3)/*Over Times*/ {
                    if(i >= currentPeriod){
                        homeView.setVisibility(View.GONE);
                        awayView.setVisibility(View.GONE);
                        quarterHeader.getChildAt(i).setVisibility(View.GONE);
                    }else if(currentPeriod > 4){
                        homeView.setVisibility(View.VISIBLE);
                        awayView.setVisibility(View.VISIBLE);
                        quarterHeader.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }


                // Quarter and overtime columns
                homeView.setText(String.valueOf(homeScores[i]));
                awayView.setText(String.valueOf(awayScores[i]));

            }
        }
    }

    /**
     * Packs a team score into 15 ints: four quarters at 0 to 3, ten overtimes at 4 to 13 and the
     * game total at 14, the order populateScores relies on.
     */
    public final int[] toScoreArray(TeamScore scoreModel){
        return new int[]{
                scoreModel.getQ1Score(),
                scoreModel.getQ2Score(),
                scoreModel.getQ3Score(),
                scoreModel.getQ4Score(),
                scoreModel.getOt1Score(),
                scoreModel.getOt2Score(),
                scoreModel.getOt3Score(),
                scoreModel.getOt4Score(),
                scoreModel.getOt5Score(),
                scoreModel.getOt6Score(),
                scoreModel.getOt7Score(),
                scoreModel.getOt8Score(),
                scoreModel.getOt9Score(),
                scoreModel.getOt10Score(),
                scoreModel.getScore(),
        };
    }


    @Override
    public void onBind(View root) {
        rootView = root;
        headerSwitcher = root.findViewById(R.id.viewSwitcher);

        ifNecessaryView = rootView.findViewById(R.id.ifNecessary);
        ifNecessaryFillerView = rootView.findViewById(R.id.ifNecessaryFiller);

        homeTeamView = root.findViewById(R.id.teamHome);
        awayTeamView = root.findViewById(R.id.teamAway);


    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The team header, compact row and scrollable row all map to the same team.
        // mTeamSelectedListener must be set before a matching click, and the team view must
        // already hold a profile.
        if (v.getId() == R.id.teamHome || v.getId() == R.id.layout_game_scoreboard_scrollable_home || v.getId() == R.id.layout_game_scoreboard_home) {
            mTeamSelectedListener.onTeamSelected(homeTeamView.getTeamProfile().getId(), homeTeamView.getTeamProfile().getCode());
        } else if (v.getId() == R.id.teamAway || v.getId() == R.id.layout_game_scoreboard_scrollable_away || v.getId() == R.id.layout_game_scoreboard_away) {
            mTeamSelectedListener.onTeamSelected(awayTeamView.getTeamProfile().getId(), awayTeamView.getTeamProfile().getCode());
        }
        // Reported for every click, whether or not it matched a team.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onUnBind() {
        // Clearing quarterHeader makes updateGameData park updates until a new snapshot arrives,
        // and resetting snapshotApplied makes that snapshot redo the grid choice and click wiring.
        this.rootView = null;
        this.headerSwitcher = null;
        this.quarterHeader = null;
        this.homeScoresView = null;
        this.awayScoresView = null;
        this.homeTeamView = null;
        this.awayTeamView = null;
        this.snapshotApplied = false;
    }



    public void setOnTeamSelectedListener(OnTeamSelectedListener listener) {
        mTeamSelectedListener = listener;
    }


    public void setGameSnapshot(GameSnapshotServiceModel serviceModel) {

        // The layout choice, the switcher flip and the click listeners happen on the first
        // snapshot after each bind only. Later snapshots just refresh labels and scores.
        if (!snapshotApplied) {
            snapshotApplied = true;
            homeTeamView.setGameTeamProfile(serviceModel.getHomeTeam());
            awayTeamView.setGameTeamProfile(serviceModel.getAwayTeam());
            // Above period 7 the switcher moves to its next child and the scrollable grid is used;
            // otherwise the compact grid is used. Inside this gated block, showNext runs at most
            // once per bind.
            if(Integer.valueOf(serviceModel.getBoxscore().getPeriod()) > 7){
                headerSwitcher.showNext();
                quarterHeader = rootView.findViewById(R.id.layout_game_scoreboard_header_scrollable);
                homeScoresView = rootView.findViewById(R.id.layout_game_scoreboard_scrollable_home);
                awayScoresView = rootView.findViewById(R.id.layout_game_scoreboard_scrollable_away);

            }else{
                quarterHeader = rootView.findViewById(R.id.layout_game_scoreboard_header);
                homeScoresView = rootView.findViewById(R.id.layout_game_scoreboard_home);
                awayScoresView = rootView.findViewById(R.id.layout_game_scoreboard_away);
            }

            // Labels and scores need the chosen grid, so they follow the lookup, and the click
            // listeners go on the grid that was picked.
            updateQuarterLabels();
            populateScores(homeScoresView, awayScoresView, toScoreArray(serviceModel.getHomeTeam().getScore()), toScoreArray(serviceModel.getAwayTeam().getScore()), serviceModel.getBoxscore());
            homeTeamView.setOnClickListener(this);
            awayTeamView.setOnClickListener(this);
            homeScoresView.setOnClickListener(this);
            awayScoresView.setOnClickListener(this);
        } else {
            updateQuarterLabels();
            populateScores(homeScoresView, awayScoresView, toScoreArray(serviceModel.getHomeTeam().getScore()), toScoreArray(serviceModel.getAwayTeam().getScore()), serviceModel.getBoxscore());
        }
        // Replayed last so the buffered live scores overwrite the snapshot's scores.
        if (pendingLiveSnapshot != null) {
            updateGameData(pendingLiveSnapshot);
            pendingLiveSnapshot = null;
        }


    }

    /**
     * Same flow for a playoff series game, but without the snapshotApplied gate. Team one becomes
     * home only when its isHome string equals "true" exactly; otherwise team two is home. The
     * if-necessary label and its filler are shown or hidden together.
     */
    public void setPlayoffSeriesGameData(PlayoffSeriesGame game){
        PlayoffSeriesGameTeam homeTeam;
        PlayoffSeriesGameTeam awayTeam;

        if(game.getTeamOne().getIsHome().equals("true")) {
            homeTeam = game.getTeamOne();
            awayTeam = game.getTeamTwo();
        }else{
            homeTeam = game.getTeamTwo();
            awayTeam = game.getTeamOne();
        }

        ifNecessaryView.setVisibility( game.getIfNecessary() ? View.VISIBLE : View.GONE);
        ifNecessaryFillerView.setVisibility(game.getIfNecessary() ? View.VISIBLE : View.GONE);

        homeTeamView.setGameTeamProfile(homeTeam);
        awayTeamView.setGameTeamProfile(awayTeam);
        if(Integer.valueOf(game.getBoxscore().getPeriod()) > 7){
            headerSwitcher.showNext();
            quarterHeader = rootView.findViewById(R.id.layout_game_scoreboard_header_scrollable);
            homeScoresView = rootView.findViewById(R.id.layout_game_scoreboard_scrollable_home);
            awayScoresView = rootView.findViewById(R.id.layout_game_scoreboard_scrollable_away);

        }else{
            quarterHeader = rootView.findViewById(R.id.layout_game_scoreboard_header);
            homeScoresView = rootView.findViewById(R.id.layout_game_scoreboard_home);
            awayScoresView = rootView.findViewById(R.id.layout_game_scoreboard_away);
        }

        updateQuarterLabels();
        populateScores(homeScoresView, awayScoresView, toScoreArray(homeTeam.getScore()), toScoreArray(awayTeam.getScore()), game.getBoxscore());
        homeTeamView.setOnClickListener(this);
        awayTeamView.setOnClickListener(this);
        homeScoresView.setOnClickListener(this);
        awayScoresView.setOnClickListener(this);

        updateQuarterLabels();
        populateScores(homeScoresView, awayScoresView, toScoreArray(homeTeam.getScore()), toScoreArray(awayTeam.getScore()), game.getBoxscore());
    }

    public void updateGameData(GameSnapshotLiveServiceModel serviceModel) {
        // Until a snapshot has chosen a grid, the update is stored instead of drawn.
        if (rootView != null && quarterHeader != null) {
            updateQuarterLabels();
            populateScores(homeScoresView, awayScoresView, toScoreArray(serviceModel.getHomeTeam().getScore()), toScoreArray(serviceModel.getAwayTeam().getScore()), serviceModel.getBoxscore());
        } else {
            pendingLiveSnapshot = serviceModel;
        }
    }
}
