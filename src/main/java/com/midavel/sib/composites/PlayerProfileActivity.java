/*
 * Loads one player's stats and spreads them over four child fragments declared in the layout.
 * onCreate inflates the layout and looks up the fragments, then onResume calls loadPlayerStats, so
 * the stats are requested again on every resume. The request is keyed by an id or code extra from
 * the launching intent. A failure offers a retry that repeats the whole load.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.LeagueComparisonFragment;
import com.midavel.sib.components.PlayerBioFragment;
import com.midavel.sib.components.PlayerLastFiveFragment;
import com.midavel.sib.components.SeasonStatsFragment;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.Player;
import com.midavel.sib.models.PlayerStats;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import nbacode.BaseActivity2;

/**
 * An activity to display player profile and stats.
 *
 *  This activity currently inflates {@link PlayerBioFragment},
 *  {@link LeagueComparisonFragment}, {@link PlayerLastFiveFragment}
 *  and {@link SeasonStatsFragment}.
 *
 *  This activity makes player stats network call so an intent must have extra data
 *  {@link #INTENT_EXTRA_PLAYER_ID} or {@link #INTENT_EXTRA_PLAYER_CODE} for players stats to work.
 */

public abstract class PlayerProfileActivity extends BaseActivity2 implements OnTeamSelectedListener, OnGameSelectedListener {
    /**
     * Either key, or both, may be present; loadPlayerStats passes both values through, null where
     * absent.
     */
    public static String INTENT_EXTRA_PLAYER_ID = "com.midavel.sib.composites.playerprofileactivity.id";
    public static String INTENT_EXTRA_PLAYER_CODE = "com.midavel.sib.composites.playerprofileactivity.code";

    /**
     * Set in onCreate from the layout; the success callback writes to all four, so they must exist
     * before the first load.
     */
    public PlayerBioFragment playerBioFragment;
    public SeasonStatsFragment seasonStatsFragment;
    public LeagueComparisonFragment leagueComparisonFragment;
    public PlayerLastFiveFragment lastFiveFragment;

    /**
     * Throws IllegalArgumentException when neither extra is present, before any dialog is shown.
     * Otherwise it shows the progress dialog and requests stats, passing both values as they are,
     * one of which may be null.
     */
    public final void loadPlayerStats() {
        String playerId = getIntent().getStringExtra(PlayerProfileActivity.INTENT_EXTRA_PLAYER_ID);
        String playerCode = getIntent().getStringExtra(PlayerProfileActivity.INTENT_EXTRA_PLAYER_CODE);

        if (playerId == null && playerCode == null) {
            throw new IllegalArgumentException("com.midavel.sib.composites.PlayerProfileActivity requires at least either INTENT_EXTRA_PLAYER_ID or INTENT_EXTRA_PLAYER_CODE to be passed in the intent");
        }

        showProgressDialog();
        SibManager.getInstance().getNetworkInterface().getPlayerStats(playerId, playerCode, new ResponseCallback<PlayerStats>() {
            @Override
            public void onError(SibError error) {
                // The progress dialog is closed before the retry dialog appears; a retry calls
                // loadPlayerStats again, which rechecks the extras and shows a fresh progress
                // dialog.
                dismissProgressDialog();
                showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(), new DialogInterface.OnClickListener() {
                    /**
                     * This method will be invoked when a button in the dialog is clicked.
                     *
                     * @param dialog the dialog that received the click
                     * @param which  the button that was clicked (ex.
                     *               {@link DialogInterface#BUTTON_POSITIVE}) or the position
                     *               of the item clicked
                     */
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadPlayerStats();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
            }

            @Override
            public void onSuccess(Response<PlayerStats> response) {
                dismissProgressDialog();

                PlayerStats stats = response.getData();
                // A missing stats body or player leaves every fragment as it was, with the
                // progress dialog already closed.
                if (stats != null) {
                    Player player = stats.getPlayer();
                    if (player != null) {
                        playerBioFragment.setPlayerBio(player.getPlayerProfile(), player.getTeamProfile());
                        // The season stats and the league comparison both read the current season
                        // stat. The last-five fragment gets the game list plus the player split's
                        // last-five values.
                        seasonStatsFragment.setPlayerSeasonStats(player.getStats().getCurrentSeasonStat());
                        leagueComparisonFragment.setLeagueComparisonStat(stats.getLeagueSeasonAverage(), player.getStats().getCurrentSeasonStat().getCurrentSeasonTypePlayerTeamStats());
                        lastFiveFragment.setLastFiveGames(player.getStats().getLastFiveGames(), player.getStats().getPlayerSplit().getLastFiveGames());
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the fragment lookups below find nothing.
        setContentView(R.layout.sib_activity_player_profile);
        playerBioFragment = (PlayerBioFragment) getSupportFragmentManager().findFragmentById(R.id.fragPlayerProfile);
        seasonStatsFragment = (SeasonStatsFragment) getSupportFragmentManager().findFragmentById(R.id.fragPlayerStats);
        leagueComparisonFragment = (LeagueComparisonFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentLeagueComparison);
        lastFiveFragment = (PlayerLastFiveFragment) getSupportFragmentManager().findFragmentById(R.id.fragLast5);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPlayerStats();
    }
}
