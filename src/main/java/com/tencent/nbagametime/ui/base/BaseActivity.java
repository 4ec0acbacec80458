/*
 * Base for the app's activities. onCreate builds the presenter and model from the subclass's type
 * arguments and pushes the activity onto the app-wide activity stack. The activity is registered
 * on the default EventBus 2, on EventBus 3 when it has @Subscribe methods, and on a private bus
 * fed by network events; all of these are joined in onStart and left in onStop. The int overload
 * of setContentView binds views and runs the init hooks. onEvent handles connectivity changes,
 * keep-screen-on strings and version-check results, and back navigation makes sure OneActivity is
 * open.
 */
package com.tencent.nbagametime.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.github.pwittchen.networkevents.library.BusWrapper;
import com.github.pwittchen.networkevents.library.ConnectivityStatus;
import com.github.pwittchen.networkevents.library.NetworkEvents;
import com.github.pwittchen.networkevents.library.event.ConnectivityChanged;
import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.ActivityManagers;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.activity.OneActivity;
import com.tencent.nbagametime.utils.DeviceConfig;
import com.tencent.nbagametime.utils.DialogUtil;
import com.tencent.nbagametime.utils.Toastor;
import com.tencent.stat.StatService;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;

public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    /**
     * Set to this activity in onCreate.
     */
    public Context context;
    // Members of the generic generation (ui/tab screens): the presenter and model named by the
    // type arguments, made and attached in onCreate; null for raw subclasses.
    protected P presenter;
    protected M model;

    /**
     * Private EventBus instance used only for network events. It is kept apart from the default
     * bus so connectivity events reach just this activity.
     */
    private BusWrapper busWrapper;
    private NetworkEvents networkEvents;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must exist before NetworkEvents is made, because NetworkEvents posts through this
        // wrapper.
        busWrapper = createBusWrapper(new EventBus());
        networkEvents = new NetworkEvents(this, busWrapper);
        getIntent().getStringExtra("msguid");
        ActivityManagers.getInstance().pushActivity(this);
        // Index 0 is P and index 1 is M. Both stay null for a raw subclass, and then no presenter
        // is attached.
        presenter = BaseFragment.newTypeArgument(getClass(), BaseActivity.class, 0);
        model = BaseFragment.newTypeArgument(getClass(), BaseActivity.class, 1);
        if (presenter != null) {
            presenter.attachView(this, model);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate has finished, so overrides of getStatName and
        // getStatValue can read state that onCreate set.
        reportStat();
    }

    /**
     * Only the layout-id overload binds the views (ButterKnife) and runs initAdapters, initViews
     * and then initData, so views are bound before data loads. Setting content with a View skips
     * them.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initAdapters();
        initViews();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // EventBus 3 throws when a subscriber has no @Subscribe method, so registration is skipped
        // for screens without one. EventBus 2 registration above always succeeds because this
        // class declares onEvent.
        if (BaseFragment.hasSubscribeMethods(getClass(), BaseActivity.class)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        busWrapper.register(this);
        networkEvents.register();
    }

    @Override
    protected void onStop() {
        // Cancels pending image requests tied to this activity so they do not finish into a
        // stopped screen.
        Ion.getDefault(this).cancelAll(this);
        EventBus.getDefault().unregister(this);
        // Unregisters even when onStart skipped registering on EventBus 3.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        busWrapper.unregister(this);
        networkEvents.unregister();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's subscriptions before the activity is torn down and removed from
        // the activity stack.
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
        super.onDestroy();
        ActivityManagers.getInstance().removeActivity(this);
    }


    /**
     * Each view gets its own throttled click stream. Only the first tap in any 800 ms window
     * reaches onViewClick.
     */
    protected void setClickListeners(View... views) {
        for (View v : views) {
            RxView.clicks(v).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(
                    aVoid -> dispatchViewClick(v, aVoid));
        }
    }

    private void dispatchViewClick(View v, Void aVoid) {
        onViewClick(v);
    }

    public void onViewClick(View v) {

    }

    public void initData() {

    }

    /**
     * Runs before initViews, so the views can be given adapters made here.
     */
    public void initAdapters() {
    }

    public void initViews() {
    }

    /**
     * Receives events from the default EventBus 2 and from the private network bus. Any
     * connectivity change refreshes the device info, but only OFFLINE shows a toast. The screen-on
     * string clears the keep-screen-on flag and then adds it again, while the screen-off string
     * only clears it.
     */
    public void onEvent(Object object) {
        if (object instanceof ConnectivityChanged) {
            DeviceConfig.getInstance(this).refreshDeviceInfo();
            ConnectivityChanged event = (ConnectivityChanged) object;
            if (event.getConnectivityStatus() == ConnectivityStatus.OFFLINE) {
                Toastor.showLong(R.string.connect_fail);
            }
        } else if (object instanceof String) {
            if (object.toString().equals("EVENT_TURNONSCREEN")) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if (object.toString().equals("EVENT_TURNOFFSCREEN")) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (object instanceof CheckVerRes) {
            CheckVerRes ver = (CheckVerRes) object;
            DialogUtil.createUpdateDialog(BaseActivity.this, ver.getData(), true).show();
        }
    }

    /**
     * Forwards register, unregister and post unchanged to the given bus, so NetworkEvents can post
     * into the private EventBus.
     */
    private BusWrapper createBusWrapper(final EventBus bus) {
        return new BusWrapper() {
            @Override
            public void register(Object object) {
                bus.register(object);
            }

            @Override
            public void unregister(Object object) {
                bus.unregister(object);
            }

            @Override
            public void post(Object object) {
                bus.post(object);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The simple class name is the page key, and onPause ends it with the same name.
        StatService.trackBeginPage(this, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, getClass().getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // When OneActivity is not on the stack, it is started before this screen finishes, so
        // backing out of a screen opened without it lands there instead of leaving the app.
        // CLEAR_TOP with SINGLE_TOP reuses an instance when one is above.
        boolean isOneActivityOpen = ActivityManagers.getInstance().isOneActivityOpen();
        if (!isOneActivityOpen) {
            Intent intent = new Intent(this, OneActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * MTA页面上报数据
     */
    protected void reportStat() {
        // Reports only when both name and value are non-empty. Both default to "", so nothing is
        // sent unless a subclass overrides both.
        if (!TextUtils.isEmpty(getStatName()) && !TextUtils.isEmpty(getStatValue())) {
            MTAPropty.getInstance().reportEvent(MTAConstantPool.PAGE_PROPERTY, getStatName(), getStatValue());
        }
    }

    /**
     * MTA上报的Property Name字段
     */
    protected String getStatName(){
        return "";
    }

    /**
     * MTA上报的Property Value字段
     */
    protected String getStatValue(){
        return "";
    }
}
