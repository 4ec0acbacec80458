/*
 * Hosts the main screen: a bottom bar of five fragment tabs whose starting tab is read from
 * preferences, while a background request fetches a server-chosen start tab and stores it for the
 * next launch. onCreate may start an update check, initViews finds the toolbar title and the
 * FragmentTabHost, and initData builds the tabs from index-matched arrays before starting the
 * config request. Each tab switch updates the title and the static currentTab, posts STOPMEDIA on
 * the EventBus and reports an analytics event. The back key either asks a landscape view to return
 * to portrait or exits on a second press within two seconds.
 */
package com.tencent.nbagametime.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.fragment.app.FragmentTabHost;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.adobe.mobile.Config;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.PushManagers;
import com.tencent.nbagametime.model.HomeSelectedBean;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.service.DownloadService;
import com.tencent.nbagametime.service.UpdateCheckService;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.fragment.FragmentData;
import com.tencent.nbagametime.ui.match.MatchFragment;
import com.tencent.nbagametime.ui.fragment.FragmentMore;
import com.tencent.nbagametime.ui.latest.LatestFragment;
import com.tencent.nbagametime.ui.video.VideoFragment;
import com.tencent.nbagametime.utils.AppUtil;
import com.tencent.nbagametime.utils.Prefs;
import com.tencent.nbagametime.utils.RxUtils;
import com.tencent.nbagametime.utils.Toastor;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OneActivity extends BaseActivity implements TabHost.OnTabChangeListener {
    /**
     * Static, so other classes can read the id of the tab last selected in any instance; it is
     * null until the first tab change.
     */
    public static String currentTab;
    String[] tabTitles;
    private FragmentTabHost tabHost;
    /**
     * Static and starting at 0, so the first back press always lands in the toast branch, because
     * the current time minus 0 is far over 2000 ms.
     */
    private static long lastBackPressTime = 0;
    private Toolbar toolbar;
    private TextView titleView;


    /**
     * Holds the config request's subscription so onDestroy can release it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static void start(Context context) {
        Intent intent = new Intent(context, OneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        subscriptions = RxUtils.ensureCompositeSubscription(subscriptions);
        setContentView(R.layout.activity_one);

        Config.setDebugLogging(true);
        // Declared outside the try so it is assigned once; if fetchGuid throws, the update check
        // is skipped and the exception is only printed.
        final String guid;
        // Check for updates unless disabled or a download is already running
        try {
            guid = PushManagers.fetchGuid(getApplicationContext());
            // The preference defaults to true, so a missing key means checks are on; no new check
            // starts while DownloadService reports a download in progress.
            if (Prefs.with(this).getBoolean(AppUtil.getUpdateCheckKey(this), true)) {
                if (!DownloadService.isDownloading) {
                    UpdateCheckService.start(this, guid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.tv_title);
        // Uses the platform tabhost id that FragmentTabHost expects; initData must run after this
        // method, or tabHost is null there.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    }

    @Override
    public void initData() {
        App.firstLaunch = false;
        // setup must come before any addTab call; each tab's fragment is placed into the
        // realtabcontent container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.setOnTabChangedListener(this);
        // fragments, tab_ids, tabTitles and the icon list are matched by index, and the loop
        // length comes from fragments, so each resource array needs at least five entries in the
        // same order.
        Class<?>[] fragments = new Class<?>[]{
                MatchFragment.class,
                LatestFragment.class,
                VideoFragment.class,
                FragmentData.class,
                FragmentMore.class
        };
        tabTitles = getResources().getStringArray(R.array.tab_titles);
        String[] tabIdList = getResources().getStringArray(R.array.tab_ids);
        int[] tabIconResourceList = new int[]{
                R.drawable.selector_live_tab,
                R.drawable.selector_latest_tab,
                R.drawable.selector_video_tab,
                R.drawable.selector_data_tab,
                R.drawable.selector_more_tab
        };
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0, len = fragments.length; i < len; i++) {
            View tabView = createTabView(inflater, i, tabTitles, tabIconResourceList);
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabIdList[i]).setIndicator(tabView);
            tabHost.addTab(tabSpec, fragments[i], null);
        }
        // Start tab saved by saveCurrentPage on an earlier launch; it defaults to 0, the first
        // tab, when nothing is stored yet.
        final int seletedhomepage = Prefs.with(this).getInt("PRE_SELETEDHOME", 0);
        tabHost.setCurrentTab(seletedhomepage);
        // Runs after setCurrentTab, so the fetched index affects only the next launch, not this
        // one.
        loadHomeConfig();
    }

    // Fetches the start tab from the server config and stores it for the next launch
    private void loadHomeConfig() {
        subscriptions.add(Observable
                .create(new Observable.OnSubscribe<HomeSelectedBean>() {
                    @Override
                    public void call(Subscriber<? super HomeSelectedBean> subscriber) {
                        // Skips the network call if the subscriber was already released before
                        // subscription ran.
                        if (!subscriber.isUnsubscribed()) {
                            Ion.with(getBaseContext())
                                    .load(Api.buildUrl("init/config"))
                                    .as(HomeSelectedBean.class)
                                    .setCallback((e, result) -> OneActivity.handleConfigResult(subscriber, e, result));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(result -> getHpBottomTabIndex(result))
                .subscribe(this::saveCurrentPage, OneActivity::logError));
    }

    /**
     * Hands Ion's error or parsed bean, together with the subscriber, to RxUtils.handleApiResult,
     * which decides what the stream receives.
     */
    private static void handleConfigResult(Subscriber<? super HomeSelectedBean> subscriber, Exception e, HomeSelectedBean result) {
        RxUtils.handleApiResult(e, result, subscriber);
    }

    private static Integer getHpBottomTabIndex(HomeSelectedBean result) {
        return result.getData().getHpBottomTab().getIndex();
    }

    /**
     * Writes under the same PRE_SELETEDHOME key that initData reads; for example, an index of 2
     * makes the third tab, VideoFragment, the start tab on the next launch.
     */
    private void saveCurrentPage(Integer Index) {
        Log.d("OneActivity", "CurrentPage" + Index);
        Prefs.with(getBaseContext()).putInt("PRE_SELETEDHOME", Index);
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    private View createTabView(LayoutInflater inflater, int i, String[] tabTitles, int[] tabIconResourceList) {
        // Inflates a fresh tab_item view on each call, using index i to pick the matching icon
        // selector and title.
        View view = inflater.inflate(R.layout.tab_item, null);
        ImageView iconImageView = (ImageView) view.findViewById(R.id.tab_icon);
        iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconImageView.setImageResource(tabIconResourceList[i]);
        TextView textView = (TextView) view.findViewById(R.id.tab_title);
        textView.setText(tabTitles[i]);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes Adobe mobile lifecycle collection on each resume; onPause pauses it, so the two
        // calls stay paired.
        Config.collectLifecycleData(this);
    }

    @Override
    public void onTabChanged(String tabId) {
        // The toolbar title shows the tab id string as it is.
        titleView.setText(tabId);
        currentTab = tabId;
        // Clears the global media flag and posts STOPMEDIA so media started under the previous tab
        // can stop when tabs switch.
        App.mediaActive = false;
        EventBus.getDefault().post("STOPMEDIA");
        //按钮埋点
        if (tabId.equals(tabTitles[0])) {
            MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_MAIN, MTAConstantPool.PAGE_MAIN_TAB, MTAConstantPool.TAB_GAME);
        } else if (tabId.equals(tabTitles[1])) {
            MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_MAIN, MTAConstantPool.PAGE_MAIN_TAB, MTAConstantPool.TAB_LATEST);
        } else if (tabId.equals(tabTitles[2])) {
            MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_MAIN, MTAConstantPool.PAGE_MAIN_TAB, MTAConstantPool.TAB_VIDEO);
        } else if (tabId.equals(tabTitles[3])) {

            MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_MAIN, MTAConstantPool.PAGE_MAIN_TAB, MTAConstantPool.TAB_DATA);
        } else if (tabId.equals(tabTitles[4])) {
            MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_MAIN, MTAConstantPool.PAGE_MAIN_TAB, MTAConstantPool.TAB_MORE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // In landscape the key is consumed and PORTRAITCALLBACK is posted, so listeners can
            // rotate back instead of the activity closing.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                EventBus.getDefault().post("PORTRAITCALLBACK");
            } else {
                // Example: a press at t=10000 shows the toast and records 10000; a press at
                // t=11500 is 1500 ms later, not over 2000, so finish() runs, while a press at
                // t=12500 would show the toast again.
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    Toastor.showNewShort(R.string.press_back_one_more_time);
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            // Back is always consumed here; every other key goes to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }

    @Override
    protected void onDestroy() {
        // Passes the subscriptions to RxUtils.unsubscribe before the base teardown, so the pending
        // config request is tied to this activity's lifetime.
        RxUtils.unsubscribe(subscriptions);
        super.onDestroy();
    }
}
