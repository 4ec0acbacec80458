/*
 * Keeps a scoreboard list fragment updated for one date by polling through a SibPollingManager
 * built in onCreate. dayStatusRule checks whether today's games are live and sets live, and that
 * flag picks which of two scoreboard rules fetches. miniLiveRule loads live updates while games
 * are live, and miniRule loads the plain scoreboard otherwise; when it is not its turn, each rule
 * reschedules itself without a request. Intervals come from configuration values with fallbacks.
 * onNewDateRequested can change the polled date, and the date is kept across recreation.
 */
package com.midavel.sib.composites;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.adapters.scoreboard.ScoreBoardListAdapter;
import com.midavel.sib.components.ScoreBoardListFragment;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.PollingRule;
import com.midavel.sib.models.GameDayStatus;
import com.midavel.sib.models.GameStatus;
import com.midavel.sib.models.MiniScoreBoard;
import com.midavel.sib.models.MiniScoreBoardLive;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.utility.SibPollingManager;

public abstract class ScoreBoardActivity extends AppCompatActivity implements ScoreBoardListAdapter.OnDateChangedListener, OnGameSelectedListener {

    public ScoreBoardListFragment scoreBoardListFragment;

    /**
     * Built and subscribed once in onCreate, paused and resumed with the activity, and
     * unsubscribed in onDestroy.
     */
    public SibPollingManager pollingManager;

    /**
     * the date to start polling with
     */
    public String pollingDate;

    /**
     * true - if games are live
     * false - otherwise
     */
    public boolean live = false;

    /**
     * Returns the live interval when games are live and the non-live interval otherwise. Both fall
     * back to 20 here, so with no configuration a status of "2" or any other status gives 20.
     */
    public PollingRule dayStatusRule = new PollingRule(GameDayStatus.class) {
        @Override
        public void onNetworkRequest(ResponseCallback callback, @Nullable Bundle data) {
            SibManager.getInstance().getNetworkInterface().getGameDayStatus(callback);
        }

        @Override
        public int onTimerDelay(Object success) {
            GameDayStatus gameDayStatus = (GameDayStatus) success;
            // Only the first game date decides live, and its status "2" means live.
            GameStatus todayGame = gameDayStatus.getGameDates().get(0);
            live = todayGame.getDayStatus().equals("2");
            final int delay = live ? SibManager.getInstance().getConfigurationValueAsInt("com.sib.score.board.live.polling", 20) : SibManager.getInstance().getConfigurationValueAsInt("com.sib.score.board.non.live.polling", 20);
            new StringBuilder().append("GameDayStatus delay is live = ").append(String.valueOf(live))
                    .append(", re schedule it in ").append(delay).append(" seconds");
            return live ? SibManager.getInstance().getConfigurationValueAsInt("com.sib.score.board.live.polling", 20) : SibManager.getInstance().getConfigurationValueAsInt("com.sib.score.board.non.live.polling", 20);
        }
    };

    /**
     * Runs the request only while live. Otherwise it waits the non-live interval, whose fallback
     * here is 30, and tries again.
     */
    public PollingRule miniLiveRule = new PollingRule(MiniScoreBoardLive.class) {
        @Override
        public void onNetworkRequest(ResponseCallback callback, @Nullable Bundle data) {
            if (live) {
                SibManager.getInstance().getNetworkInterface().getLiveMiniScoreBoard(pollingDate, callback);
            } else {
                pollingManager.rescheduleTimerTask(miniLiveRule, SibManager.getInstance().getConfigurationValueAsInt("com.sib.score.board.non.live.polling", 30));
            }
        }

        @Override
        public int onTimerDelay(Object success) {
            if (success instanceof MiniScoreBoardLive) {
                MiniScoreBoardLive liveData = (MiniScoreBoardLive) success;
                scoreBoardListFragment.loadPollingLiveUpdates(liveData.getToday());
                int interval = live ? SibManager.getInstance().getConfigurationValueAsInt("com.sib.score.board.live.polling", 20) : SibManager.getInstance().getConfigurationValueAsInt("com.sib.score.board.non.live.polling", 30);
                new StringBuilder().append("MiniScoreBoardLive updated and re scheduled in ").append(interval);
                return interval;
            }
            return live ? SibManager.getInstance().getConfigurationValueAsInt("com.sib.score.board.live.polling", 20) : SibManager.getInstance().getConfigurationValueAsInt("com.sib.score.board.non.live.polling", 30);
        }
    };

    /**
     * Counterpart of miniLiveRule: it fetches the full scoreboard for pollingDate only while games
     * are not live.
     */
    public PollingRule miniRule = new PollingRule(MiniScoreBoard.class) {
        @Override
        public void onNetworkRequest(ResponseCallback callback, @Nullable Bundle data) {
            if (!live) {
                SibManager.getInstance().getNetworkInterface().getMiniScoreBoard(pollingDate, callback);
            } else {
                pollingManager.rescheduleTimerTask(miniRule, SibManager.getInstance().getConfigurationValueAsInt("com.sib.score.board.non.live.polling", 30));
            }
        }

        @Override
        public int onTimerDelay(Object success) {
            if (success instanceof MiniScoreBoard) {
                MiniScoreBoard ins = (MiniScoreBoard) success;
                scoreBoardListFragment.loadPollingUpdates(ins);
            }
            // After a reply of any type, the next run waits the initial polling delay, 300 unless
            // configured, not the live or non-live interval.
            return SibManager.getInstance().getConfigurationValueAsInt("com.sib.score.board.initial.polling.delay", 300);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sib_activity_score_board);
        // The configured default date, "today" unless set, is used only on a fresh start; a
        // restored instance replaces it with the saved date.
        pollingDate = SibManager.getInstance().getConfigurationValueAsString("com.sib.score.board.default.date", "today");
        pollingManager = new SibPollingManager.Builder()
                .addRule(miniLiveRule)
                .addRule(miniRule)
                .addRule(dayStatusRule)
                .build();
        if (savedInstanceState != null) {
            // On recreation the fragment manager has already restored the list fragment, so it is
            // looked up by tag instead of being added a second time.
            scoreBoardListFragment = (ScoreBoardListFragment) getSupportFragmentManager().findFragmentByTag(ScoreBoardListFragment.TAG);
            pollingDate = savedInstanceState.getString("ARG POLLING DATE");
        } else {
            scoreBoardListFragment = new ScoreBoardListFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.score_bard_list_container, scoreBoardListFragment, ScoreBoardListFragment.TAG)
                    .commit();
        }
        // Subscribes from onCreate, not onResume; onPause and onResume below only pause and resume
        // this subscription.
        pollingManager.subscribe(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pollingManager.unsubscribe();
    }

    @Override
    public void onNewDateRequested(String date) {
        // Only the stored date changes, and no request is made here; the next scoreboard request
        // uses the new date.
        pollingDate = date;
    }

    @Override
    public void onPause() {
        super.onPause();
        pollingManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        pollingManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ARG POLLING DATE", pollingDate);
    }
}
