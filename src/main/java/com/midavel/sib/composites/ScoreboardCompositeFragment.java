/*
 * Hosts a scoreboard list child fragment and keeps it fresh through a polling manager built from
 * three rules. The game-day rule fetches the day's status and sets the shared live flag. The live
 * and mini-scoreboard rules read that flag, so for any flag value one of them fetches its feed and
 * the other only reschedules itself 30 seconds out. Polling starts in onResume and stops in
 * onPause and onDestroy. The polled date is changed through the adapter's date callback and
 * survives recreation through the saved instance state.
 */
package com.midavel.sib.composites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.adapters.scoreboard.ScoreBoardListAdapter;
import com.midavel.sib.components.ScoreBoardListFragment;
import com.midavel.sib.interfaces.PollingRule;
import com.midavel.sib.models.GameDayStatus;
import com.midavel.sib.models.MiniScoreBoard;
import com.midavel.sib.models.MiniScoreBoardLive;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.utility.SibPollingManager;

public class ScoreboardCompositeFragment extends BaseCompositeFragment implements ScoreBoardListAdapter.OnDateChangedListener {

  public SibPollingManager pollingManager;

  public ScoreBoardListFragment listFragment;
  /**
   * Default date passed to both scoreboard fetches until onNewDateRequested replaces it.
   */
  public String pollingDate = "today";
  /**
   * Written only by gameDayRule and read by the other two rules; it starts false, so until a
   * game-day status arrives the mini-scoreboard rule fetches and the live rule only reschedules.
   */
  public boolean live = false;

  public ScoreboardCompositeFragment() {
  }

  public static ScoreboardCompositeFragment newInstance() {
    ScoreboardCompositeFragment fragment = new ScoreboardCompositeFragment();
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    pollingManager = new SibPollingManager.Builder()
        .addRule(liveRule)
        .addRule(scoreBoardRule)
        .addRule(gameDayRule)
        .build();

    // The key must match the one written in onSaveInstanceState; Bundle.getString returns null
    // when the key is absent.
    if (savedInstanceState != null) {
      pollingDate = savedInstanceState.getString("ARG POLLING DATE");
    }

    // A new list fragment is created and committed on every onCreate, and the listener and
    // observer below are attached to that new instance.
    listFragment = new ScoreBoardListFragment();
    getChildFragmentManager().beginTransaction()
        .replace(R.id.score_bard_list_container, listFragment, ScoreBoardListFragment.TAG)
        .commit();

    // set listeners
    listFragment.setOnGameSelectedListener(mOnGameSelectedListener);

    // register tracking observer
    if (mTrackerObserver != null) {
      listFragment.registerObserver(mTrackerObserver);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.sib_activity_score_board, container, false);
    return root;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("ARG POLLING DATE", pollingDate);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    pollingManager.unsubscribe();
    if (mTrackerObserver != null) {
      // Uses the same null check as registration in onCreate, so only an observer that was
      // registered is unregistered.
      listFragment.unregisterObserver(mTrackerObserver);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Paired with subscribe in onResume, so polling runs only while the fragment is resumed.
    pollingManager.unsubscribe();
  }

  @Override
  public void onResume() {
    super.onResume();
    pollingManager.subscribe(null);
  }

  @Override
  public void onNewDateRequested(String date) {
    // Only the stored date changes; no request is made here, and the next scoreboard or live
    // request uses the new date.
    pollingDate = date;
  }

  public PollingRule gameDayRule = new PollingRule(GameDayStatus.class) {
    @Override
    public void onNetworkRequest(ResponseCallback callback, @Nullable Bundle args) {
      getSibProvider().statsInABox().getGameDayStatus(callback);
    }

    @Override
    public int onTimerDelay(Object data) {
      // Expects at least one game date and reads only the first entry's status.
      String status = ((GameDayStatus) data).getGameDates().get(0).getDayStatus();
      // day status "2" means games are currently live
      live = status.equals("2");
      // Example: status "2" sets live to true and gives a 20 second delay; any other status gives
      // 30.
      int timerDelay = (live ? 20 : 30);
      return timerDelay;
    }
  };


  public PollingRule scoreBoardRule = new PollingRule(MiniScoreBoard.class) {
    @Override
    public void onNetworkRequest(ResponseCallback callback, @Nullable Bundle args) {
      // When live, no fetch is made; this rule is pushed 30 seconds out so the flag is checked
      // again later.
      if (!live) {
        getSibProvider().statsInABox().getMiniScoreBoard(pollingDate, callback);
      } else {
        pollingManager.rescheduleTimerTask(scoreBoardRule, 30);
      }
    }

    @Override
    public int onTimerDelay(Object data) {
      // Only a MiniScoreBoard is passed to the list; any other data still gets the fixed delay
      // below.
      if (data instanceof MiniScoreBoard) {
        MiniScoreBoard outerData = (MiniScoreBoard) data;
        listFragment.loadPollingUpdates(outerData);
      }
      // Fixed at 300 whatever the live flag, unlike the other two rules.
      int timerDelay = 300;
      return timerDelay;
    }
  };


  public PollingRule liveRule = new PollingRule(MiniScoreBoardLive.class) {
    @Override
    public void onNetworkRequest(ResponseCallback callback, @Nullable Bundle args) {
      // Mirror of the scoreboard rule: fetch only while live, otherwise check again in 30 seconds.
      if (live) {
        getSibProvider().statsInABox().getLiveMiniScoreBoard(pollingDate, callback);
      } else {
        pollingManager.rescheduleTimerTask(liveRule, 30);
      }
    }

    @Override
    public int onTimerDelay(Object data) {
      int timerDelay = 0;
      // Both branches give the same delay (20 when live, 30 otherwise); only the list update
      // depends on the data type.
      if (data instanceof MiniScoreBoardLive) {
        listFragment.loadPollingLiveUpdates(((MiniScoreBoardLive) data).getToday());
        timerDelay = (live ? 20 : 30);
      } else {
        timerDelay = (live ? 20 : 30);
      }
      return timerDelay;
    }
  };

}
