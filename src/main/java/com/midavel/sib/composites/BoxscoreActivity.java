/*
 * Base for the box score screen: a tabbed ViewPager plus a SibPollingManager running three rules
 * that fetch the snapshot, live snapshot and play-by-play for the game id in the intent. The rules
 * share the live, playByPlayLive and playByPlayPolling flags. Each onTimerDelay sets them from the
 * status in a response, and each onNetworkRequest reads them to choose between fetching and only
 * rescheduling. A status of "2" counts as live. Polling starts in onCreate, follows onPause and
 * onResume, and stops in onDestroy. Subclasses supply the player and team selection callbacks.
 */
package com.midavel.sib.composites;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.adapters.BoxScorePagerAdapter;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.PollingRule;
import com.midavel.sib.models.GamePlayByPlayServiceModel;
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.utility.SibPollingManager;
import com.midavel.sib.viewmodels.BoxScorePollingViewModel;

import nbacode.BaseActivity2;

/**
 * Base class for boxscore composite of Stats in a box.
 *
 */
public abstract class BoxscoreActivity extends BaseActivity2 implements OnPlayerSelectedListener, OnTeamSelectedListener {
  /**
   * Intent extra keys; only ARG_GAME_ID is read in this class.
   */
  public static final String ARG_BOXSCORE_STATUS = "com.midavel.sib.composites.arg_boxscore_status";
  public static final String ARG_GAME_ID = "com.midavel.sib.composites.arg_game_id";
  public SibPollingManager pollingManager;
  public String gameId;
  public boolean playByPlayLive = false;
  public boolean live = false;
  public boolean playByPlayPolling = false;
  /**
   * Fetches the full snapshot only while the game is not live. Once live, it reschedules itself at
   * the non-live interval (default 20) and leaves fetching to liveSnapshotRule.
   */
  public final PollingRule snapshotRule = new PollingRule(GameSnapshotServiceModel.class) {
    @Override
    public void onNetworkRequest(final ResponseCallback responseCallback, @Nullable final Bundle args) {
      if (!live) {
        String.valueOf(live);
        SibManager.getInstance()
            .getNetworkInterface()
            .getGameSnapshot(gameId, responseCallback);
      } else {
        pollingManager.rescheduleTimerTask(this, SibManager.getInstance()
            .getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 20));
      }
    }

    @Override
    public int onTimerDelay(final Object object) {
      if (object instanceof GameSnapshotServiceModel) {
        // Trace: a snapshot with status "2" sets live and playByPlayLive to true and returns the
        // live delay (default 30). Any other status sets both to false and returns 20. A
        // non-snapshot object returns 20 without touching the flags.
        live = ((GameSnapshotServiceModel) object).getBoxscore().getStatus().equals("2");
        playByPlayLive = live;
        if (live) {
          return SibManager.getInstance()
              .getConfigurationValueAsInt("com.sib.box.score.live.polling", 30);
        } else {
          return SibManager.getInstance()
              .getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 20);
        }
      } else {
        return SibManager.getInstance()
            .getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 20);
      }
    }
  };
  /**
   * Mirror of snapshotRule: fetches the live snapshot only while live, and otherwise reschedules
   * at the non-live interval (default 20).
   */
  public final PollingRule liveSnapshotRule = new PollingRule(GameSnapshotLiveServiceModel.class) {
    @Override
    public void onNetworkRequest(final ResponseCallback responseCallback, @Nullable final Bundle args) {
      if (live) {
        SibManager.getInstance()
            .getNetworkInterface()
            .getGameSnapshotLive(gameId, responseCallback);
      } else {
        pollingManager.rescheduleTimerTask(this, SibManager.getInstance()
            .getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 20));
      }
    }

    @Override
    public int onTimerDelay(final Object object) {
      int time;
      if (object != null && object instanceof GameSnapshotLiveServiceModel) {
        // Updates live but not playByPlayLive. Every live-snapshot response returns the live
        // interval (default 30), even one whose status has left "2"; the next request then sees
        // live false and only reschedules.
        live = ((GameSnapshotLiveServiceModel) object).getBoxscore().getStatus().equals("2");
        time = SibManager.getInstance()
            .getConfigurationValueAsInt("com.sib.box.score.live.polling", 30);
      } else {
        time = SibManager.getInstance()
            .getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 20);
      }

      return time;
    }
  };
  public final PollingRule playByPlayRule = new PollingRule(GamePlayByPlayServiceModel.class) {
    @Override
    public void onNetworkRequest(final ResponseCallback responseCallback, @Nullable final Bundle args) {
      // The first request fetches the full play-by-play with a null second argument. After a
      // response sets playByPlayPolling, later requests fetch "current" while playByPlayLive
      // holds, and otherwise only reschedule (default 30).
      if (!playByPlayPolling) {
        SibManager.getInstance()
            .getNetworkInterface()
            .getGamePlayByPlay(gameId, null, responseCallback);
      } else {
        if (!playByPlayLive) {
          pollingManager.rescheduleTimerTask(this, SibManager.getInstance()
              .getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 30));
        } else {
          SibManager.getInstance()
              .getNetworkInterface()
              .getGamePlayByPlay(gameId, "current", responseCallback);
        }
      }

    }

    @Override
    public int onTimerDelay(final Object object) {
      int time;

      if (object instanceof GamePlayByPlayServiceModel) {
        playByPlayPolling = true;
        playByPlayLive = ((GamePlayByPlayServiceModel) object).getBoxscore().getStatus().equals("2");

        // In this rule the defaults are 20 for the live key and 30 for the non-live key.
        time = SibManager.getInstance()
            .getConfigurationValueAsInt("com.sib.box.score.live.polling", 20);
      } else {
        time = SibManager.getInstance()
            .getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 30);
      }

      return time;
    }
  };
  public TabLayout tabLayout;
  public BoxScorePollingViewModel pollingViewModel;

  public BoxscoreActivity() {
  }

  public final void addTabCustomViews() {
    // Must run after setupWithViewPager, which creates the tabs from the adapter; each tab's
    // default view is replaced by the custom layout.
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      tab.setCustomView(R.layout.sib_layout_boxscore_tab_item);
    }
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sib_activity_boxscore);
    ViewPager mViewPager;

    // All three rules are registered before subscribe starts polling.
    pollingManager = new SibPollingManager.Builder().addRule(playByPlayRule)
        .addRule(snapshotRule)
        .addRule(liveSnapshotRule)
        .build();
    // Read before polling starts because every rule's request passes gameId; it is null if the
    // extra is missing.
    gameId = getIntent().getStringExtra(ARG_GAME_ID);

    mViewPager = (ViewPager) findViewById(R.id.vpBoxscore);
    tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

    BoxScorePagerAdapter pagerAdapter = new BoxScorePagerAdapter(this, getSupportFragmentManager());
    mViewPager.setAdapter(pagerAdapter);
    // Keeps one page on each side of the current tab alive.
    mViewPager.setOffscreenPageLimit(1);
    tabLayout.setupWithViewPager(mViewPager);
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    pollingViewModel = new BoxScorePollingViewModel(this, getSupportFragmentManager(), pagerAdapter);
    pollingViewModel.onBind(findViewById(android.R.id.content));
    // Polling begins only after the pager, adapter and polling view model have been set up and
    // bound.
    pollingManager.subscribe(null);


    addTabCustomViews();

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops all three rules so no further requests or reschedules run after destruction.
    pollingManager.unsubscribe();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The manager is paused before the view model; onResume restores them in the reverse order.
    pollingManager.onPause();
    pollingViewModel.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    pollingViewModel.onResume();
    pollingManager.onResume();
  }

}
