/*
 * Shows one playoff series, named by season, round and series number from the fragment arguments,
 * with a header fragment and a games fragment. Three polling rules share one SibPollingManager.
 * dayStatusRule checks whether today's games are live and sets gameLive, and that flag decides
 * which of seriesRule or liveGameRule calls the network on each run; the other one just
 * reschedules itself. Polling runs from onResume to onPause, and the last series data survives
 * recreation through the saved state.
 */
package com.midavel.sib.composites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.components.PlayoffSeriesGameFragment;
import com.midavel.sib.components.PlayoffSeriesHeaderFragment;
import com.midavel.sib.interfaces.PollingRule;
import com.midavel.sib.models.GameDayStatus;
import com.midavel.sib.models.PlayoffSeriesLiveGameModel;
import com.midavel.sib.models.PlayoffSeriesServiceModel;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.utility.SibPollingManager;

public class PlayoffSeriesCompositeFragment extends BaseCompositeFragment {
    public static final String PLAYOFF_SERIES_SEASON = "com.midavel.sib.composites.PlayoffSeriesCompositeFragment.season";
    public static final String PLAYOFF_SERIES_ROUND = "com.midavel.sib.composites.PlayoffSeriesCompositeFragment.round";
    public static final String PLAYOFF_SERIES_SERIES_NO = "com.midavel.sib.composites.PlayoffSeriesCompositeFragment.series_no";
    /**
     * Delay that dayStatusRule returns after every check; its reschedule text gives it in seconds.
     */
    private static final int DEFAULT_SERVICE_CALL_INTERVAL_DAY_STATUS_CALL = 30;

    public PlayoffSeriesHeaderFragment seriesHeaderFragment;
    public PlayoffSeriesGameFragment seriesGameFragment;
    public PlayoffSeriesServiceModel seriesData;
    public PlayoffSeriesLiveGameModel liveGame;
    public String season, round, seriesNo;
    /**
     * Written only by dayStatusRule and read by the other two rules. It starts false, so until the
     * first day-status reply is handled, only seriesRule makes requests.
     */
    public boolean gameLive = false;
    public SibPollingManager pollingManager;

    /**
     * Fetches the full series only while no game is live; during a live game it makes no request
     * and pushes itself back by 300.
     */
    public final PollingRule seriesRule = new PollingRule(PlayoffSeriesServiceModel.class) {
        @Override
        public void onNetworkRequest(ResponseCallback callback, @Nullable Bundle data) {
            if (!gameLive) {
                SibManager.getInstance().getNetworkInterface().getPlayoffSeries(season, round, seriesNo, callback);
            } else {
                pollingManager.rescheduleTimerTask(seriesRule, 300);
            }
        }

        @Override
        public int onTimerDelay(Object success) {
            if (success instanceof PlayoffSeriesServiceModel) {
                dismissProgressDialog();
                seriesData = (PlayoffSeriesServiceModel) success;
                seriesHeaderFragment.setData(seriesData);
                seriesGameFragment.setData(seriesData);
            }
            return 300;
        }
    };

    /**
     * Mirror of seriesRule: it fetches only while gameLive is true and updates just the game
     * fragment with the live data.
     */
    public final PollingRule liveGameRule = new PollingRule(PlayoffSeriesLiveGameModel.class) {
        @Override
        public void onNetworkRequest(ResponseCallback callback, @Nullable Bundle data) {
            if (gameLive) {
                SibManager.getInstance().getNetworkInterface().getPlayoffSeriesLive(season, round, seriesNo, callback);
            } else {
                pollingManager.rescheduleTimerTask(liveGameRule, 300);
            }
        }

        @Override
        public int onTimerDelay(Object success) {
            if (success instanceof PlayoffSeriesLiveGameModel) {
                dismissProgressDialog();
                liveGame = (PlayoffSeriesLiveGameModel) success;
                seriesGameFragment.updateForLiveData(liveGame);
            }
            return 300;
        }
    };
    public PollingRule dayStatusRule = new PollingRule(GameDayStatus.class) {
        @Override
        public void onNetworkRequest(ResponseCallback callback, @Nullable Bundle data) {
            getSibProvider().statsInABox().getGameDayStatus(callback);
        }

        @Override
        public int onTimerDelay(Object success) {
            GameDayStatus dayStatus = (GameDayStatus) success;
            // Only the first entry of getGameDates is read. A day status of "2" counts as live, so
            // any other value, such as "1", sets gameLive back to false.
            String status = dayStatus.getGameDates().get(0).getDayStatus();
            gameLive = status.equals("2");
            new StringBuilder().append("PlayoffGameStatus is live = ").append(String.valueOf(gameLive))
                    .append(", re schedule it in ").append(DEFAULT_SERVICE_CALL_INTERVAL_DAY_STATUS_CALL).append(" seconds");
            return DEFAULT_SERVICE_CALL_INTERVAL_DAY_STATUS_CALL;
        }
    };

    /**
     * Packs the three series keys into the arguments bundle that onCreateView reads back.
     */
    public static PlayoffSeriesCompositeFragment newInstance(String season, String round, String seriesNo) {
        Bundle args = new Bundle();
        args.putString(PLAYOFF_SERIES_SEASON, season);
        args.putString(PLAYOFF_SERIES_ROUND, round);
        args.putString(PLAYOFF_SERIES_SERIES_NO, seriesNo);
        PlayoffSeriesCompositeFragment fragment = new PlayoffSeriesCompositeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rules read season, round and seriesNo. Those are assigned in onCreateView, which is
        // before onResume subscribes polling.
        pollingManager = new SibPollingManager.Builder()
                .addRule(dayStatusRule)
                .addRule(seriesRule)
                .addRule(liveGameRule)
                .build();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        season = getArguments().getString(PLAYOFF_SERIES_SEASON);
        round = getArguments().getString(PLAYOFF_SERIES_ROUND);
        seriesNo = getArguments().getString(PLAYOFF_SERIES_SERIES_NO);
        View view = inflater.inflate(R.layout.sib_layout_playoff_series, container, false);
        seriesHeaderFragment = (PlayoffSeriesHeaderFragment) getChildFragmentManager().findFragmentById(R.id.playoff_series_header);
        seriesGameFragment = (PlayoffSeriesGameFragment) getChildFragmentManager().findFragmentById(R.id.playoff_series_game);
        // On recreation the saved series is shown at once, before polling brings a fresh copy.
        if (savedInstanceState != null) {
            seriesData = savedInstanceState.getParcelable("SERIES_DATA");
        }
        if (seriesData != null) {
            seriesHeaderFragment.setData(seriesData);
            seriesGameFragment.setData(seriesData);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling starts here and stops in onPause, so it runs only while the fragment is resumed
        // and is subscribed again on each resume.
        pollingManager.subscribe(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pollingManager.unsubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        pollingManager.unsubscribe();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the last series reply, which is still null if none has arrived yet; onCreateView
        // reads it back under the same key.
        outState.putParcelable("SERIES_DATA", seriesData);
        super.onSaveInstanceState(outState);
    }

}
