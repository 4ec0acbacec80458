/*
 * Shows a game's box score and play-by-play in a tabbed pager, and keeps them fresh with three
 * polling rules that share the game id and the live-state flags. snapshotRule fetches the plain
 * snapshot until a response reports status "2" and sets isLive. liveRule then takes over with the
 * live snapshot until a live response reports another status. playByPlayRule fetches once
 * unconditionally, then keeps fetching only while the last snapshot or play-by-play response
 * reported the game live. The rules call pollingManager, so they can only run after onCreate has
 * built it; gameId is read in onCreateView before polling is subscribed.
 */
package com.midavel.sib.composites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.adapters.BoxScorePagerAdapter;
import com.midavel.sib.components.BoxscoreFragment;
import com.midavel.sib.components.PlayByPlayFragment;
import com.midavel.sib.interfaces.PollingRule;
import com.midavel.sib.models.GamePlayByPlayServiceModel;
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.utility.SibPollingManager;
import com.midavel.sib.viewmodels.BoxScorePollingViewModel;

import java.util.Objects;

/**
 * Composite screen whose ViewPager pages come from BoxScorePagerAdapter, with page changes
 * forwarded to BoxScorePollingViewModel.
 */
public class BoxscoreCompositeFragment extends BaseCompositeFragment {

    private SibPollingManager pollingManager;
    private BoxScorePagerAdapter pagerAdapter;
    private BoxScorePollingViewModel pollingViewModel;

    private String gameId;
    private TabLayout tabLayout;
    public static final String ARG_GAME_ID = "com.midavel.sib.composites.arg_game_id";
    /**
     * Set by snapshotRule and playByPlayRule responses, never by liveRule; it decides whether
     * playByPlayRule keeps fetching after its first response.
     */
    private boolean wasLive = false;
    /**
     * Set by snapshotRule and liveRule responses; exactly one of those two rules issues a request
     * per tick, depending on this flag.
     */
    private boolean isLive = false;
    /**
     * False until the first play-by-play response arrives; that first request is sent whatever the
     * live state is.
     */
    private boolean hasPlayByPlay = false;

    /**
     * Replaced by the period of each play-by-play response and sent as the second argument of
     * later play-by-play requests.
     */
    private String playByPlayTeam = "1";

    /**
     * Runs only while the game is not live; while it is live, each tick is skipped and rescheduled
     * with the non-live delay.
     */
    private final PollingRule snapshotRule =
            new PollingRule(GameSnapshotServiceModel.class) {
                @Override
                public void onNetworkRequest(ResponseCallback responseCallback, @Nullable Bundle timerArgs) {
                    if (!isLive) {
                        String.valueOf(isLive);
                        SibManager.getInstance().getNetworkInterface().getGameSnapshot(gameId, responseCallback);
                    }
                    else {
                        pollingManager.rescheduleTimerTask(this,
                                SibManager.getInstance().getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 20));
                    }
                }

                @Override
                public int onTimerDelay(Object networkResponse) {
                    if (networkResponse instanceof GameSnapshotServiceModel) {
                        // a box score status of "2" means the game is live
                        isLive = ((GameSnapshotServiceModel) networkResponse).getBoxscore().getStatus().equals("2");
                        wasLive = isLive;
                        return isLive ? SibManager.getInstance().getConfigurationValueAsInt("com.sib.box.score.live.polling", 30) :
                                SibManager.getInstance().getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 20);
                    }
                    // Any other response type, such as an error, falls back to the non-live delay
                    // (default 20).
                    return SibManager.getInstance().getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 20);
                }
            };

    /**
     * Mirror of snapshotRule: it only fetches while isLive is true, and its own responses are what
     * can set isLive back to false and hand polling back to snapshotRule.
     */
    private final PollingRule liveRule =
            new PollingRule(GameSnapshotLiveServiceModel.class) {
                @Override
                public void onNetworkRequest(ResponseCallback responseCallback, @Nullable Bundle timerArgs) {
                    if (isLive) {
                        SibManager.getInstance().getNetworkInterface().getGameSnapshotLive(gameId, responseCallback);
                    }
                    else {
                        pollingManager.rescheduleTimerTask(this,
                                SibManager.getInstance().getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 20));
                    }
                }

                @Override
                public int onTimerDelay(Object networkResponse) {
                    if (networkResponse != null && networkResponse instanceof GameSnapshotLiveServiceModel) {
                       // This response updates only isLive, so wasLive keeps its last snapshot
                       // value and play-by-play polling continues until a snapshot or play-by-play
                       // response says otherwise.
                       isLive = ((GameSnapshotLiveServiceModel) networkResponse).getBoxscore().getStatus().equals("2");
                        return SibManager.getInstance().getConfigurationValueAsInt("com.sib.box.score.live.polling", 20);
                    }
                    return SibManager.getInstance().getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 30);
                }
            };

    private final PollingRule playByPlayRule =
            new PollingRule(GamePlayByPlayServiceModel.class) {
                @Override
                public void onNetworkRequest(ResponseCallback responseCallback, @Nullable Bundle timerArgs) {
                    if (!hasPlayByPlay) {
                        // First request: "all" is passed only when the SDK runs on static data,
                        // otherwise null.
                        SibManager.getInstance().getNetworkInterface().getGamePlayByPlay(gameId, SibManager.getInstance().isStaticData() ? "all" : null, responseCallback);
                    }
                    else {
                        // After the first response, further fetches happen only while the last
                        // reported status was live; otherwise the tick is deferred by the non-live
                        // delay (default 30).
                        if (wasLive) {
                            SibManager.getInstance().getNetworkInterface().getGamePlayByPlay(gameId, playByPlayTeam, responseCallback);
                        }
                        else {
                            pollingManager.rescheduleTimerTask(this,
                                    SibManager.getInstance().getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 30));
                        }
                    }
                }

                @Override
                public int onTimerDelay(Object networkResponse) {
                    if (networkResponse instanceof GamePlayByPlayServiceModel) {
                        // Marks the first load as done and records the period and live status,
                        // which decide the next onNetworkRequest branch.
                        hasPlayByPlay = true;
                        playByPlayTeam = ((GamePlayByPlayServiceModel) networkResponse).getBoxscore().getPeriod();
                        wasLive = ((GamePlayByPlayServiceModel) networkResponse).getBoxscore().getStatus().equals("2");
                        return SibManager.getInstance().getConfigurationValueAsInt("com.sib.box.score.live.polling", 20);
                    }
                    return SibManager.getInstance().getConfigurationValueAsInt("com.sib.box.score.non.live.polling", 30);
                }
            };

    /**
     * The game id travels in the arguments under ARG_GAME_ID and is read back in onCreateView.
     */
    public static BoxscoreCompositeFragment newInstance(String gameId) {
        final Bundle args = new Bundle();
        args.putString(ARG_GAME_ID, gameId);
        final BoxscoreCompositeFragment fragment = new BoxscoreCompositeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Must run after setupWithViewPager, which builds the tabs from the adapter; custom views set
     * earlier would be lost when the tabs are rebuilt.
     */
    private void initTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.sib_layout_boxscore_tab_item);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The rules are only registered here; polling starts when onCreateView calls subscribe.
        pollingManager = new SibPollingManager.Builder()
                .addRule(playByPlayRule)
                .addRule(snapshotRule)
                .addRule(liveRule)
                .build();

        // requireNonNull throws if the fragment is not attached to a context at creation.
        pagerAdapter = new BoxScorePagerAdapter(Objects.requireNonNull(getContext()), getChildFragmentManager());
        pollingViewModel = new BoxScorePollingViewModel(getContext(), getChildFragmentManager(), pagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_activity_boxscore, container, false);

        // Without arguments gameId stays null, and every rule would request with a null id.
        if (getArguments() != null) {
            gameId = getArguments().getString(ARG_GAME_ID);
        }

        ViewPager vpBoxscore = view.findViewById(R.id.vpBoxscore);

        tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        vpBoxscore.setAdapter(pagerAdapter);
        // Keeps one page on each side alive, so the neighbouring tab's fragment is not destroyed
        // while the user swipes.
        vpBoxscore.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(vpBoxscore);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        vpBoxscore.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Listeners are re-attached on every scroll callback to whichever page fragment
                // the adapter returns for that position.
                Fragment fragment = pagerAdapter.getItem(position);
                if(fragment instanceof BoxscoreFragment) {
                    BoxscoreFragment boxscoreFragment = (BoxscoreFragment) fragment;
                    boxscoreFragment.setOnTeamSelectedListener(mOnTeamSelectedListener);
                    boxscoreFragment.setOnPlayerSelectedListener(mOnPlayerSelectedListener);
                }
                else if(fragment instanceof PlayByPlayFragment) {
                    PlayByPlayFragment playByPlayFragment = (PlayByPlayFragment) fragment;
                    playByPlayFragment.setOnPlayerSelectedListener(mOnPlayerSelectedListener);
                    playByPlayFragment.setOnTeamSelectedListener(mOnTeamSelectedListener);
                }
            }

            @Override
            public void onPageSelected(int position) {
                pollingViewModel.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // The view model is bound to the inflated view before polling begins.
        pollingViewModel.onBind(view);
        pollingManager.subscribe(null);

        initTabs();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling for good; onPause and onResume only suspend and restart it between these
        // calls.
        pollingManager.unsubscribe();
        pollingViewModel.onPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        pollingManager.onPause();
        pollingViewModel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        pollingManager.onResume();
        pollingViewModel.onResume();
    }
}
