package com.midavel.sib.utility;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.midavel.sib.SibManager;
import com.midavel.sib.interfaces.SibDataSourceCallbacks;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * NBA Application internal class used to
 * handle multiple request of network polling to
 * some API.
 */
public final class SibPollingManager implements ResponseCallback {

    /**
     * This one key carries either the response data (as a Parcelable) or a SibError, so receivers
     * must check the extra's type before using it.
     */
    public static final String ARG_POLLING_DATA = "com.midavel.sib.utility.box_score_data";
    /**
     * The filter matching the polling broadcast.
     **/
    public static IntentFilter boxScoreFilter = new IntentFilter("com.midavel.sib.utility.boxscore_filter");
    public static final int NON_LIVE_POLLING_DELAY = 30;
    public static final int LIVE_POLLING_DELAY = 20;
    public static final int FIVE_MINUTES_DELAY = 300;
    /**
     * The scheduler is currently active, and is not pausing or paused its calls.
     **/
    public boolean active = true;
    /**
     * An array of future objects used to interact with the scheduler.
     **/
    public ScheduledFuture[] futures;
    /**
     * An array of SibDataSourceCallback used to contact the API service employed for
     * data.
     **/
    public SibDataSourceCallbacks[] callbacks;
    /**
     * Bundle for arguments to be pass to requests.
     **/
    public Bundle args;

    /**
     * Null until subscribe() creates it. scheduleTask() and rescheduleTimerTask() dereference it,
     * so subscribe() must run before either of them.
     */
    public ScheduledExecutorService executor;

    /**
     * The broadcast intent to send the data.
     **/
    public Intent broadcastIntent = new Intent(getFilter().getAction(0));

    /**
     * Constructor for the class.
     *
     * @param callbacks An array of objects via the SibDataSourceCallback interface, to be attach.
     */
    public SibPollingManager(Bundle args, SibDataSourceCallbacks... callbacks) {
        // Sized to match callbacks, so index i in futures always belongs to callbacks[i].
        futures = new ScheduledFuture[callbacks.length];
        this.callbacks = callbacks;
        this.args = args;
    }


    @Override
    public void onSuccess(Response response) {
        if (broadcastIntent != null) {
            // If the data does not implement Parcelable, this cast throws ClassCastException.
            broadcastIntent.putExtra(ARG_POLLING_DATA, (Parcelable) response.getData());

            SibManager.getInstance().getApplicationContext().sendBroadcast(broadcastIntent);

            // This will add future tasks for this poll, depending on the response.
            for (int i = 0, length = callbacks.length; i < length; i++) {
                if (callbacks != null && callbacks[i] != null) {

                    // Only callbacks whose getType() is an instance of the response data's class
                    // get a follow-up poll. The delay comes from that callback's onTimerDelay.
                    if (response.getData().getClass().isInstance(callbacks[i].getType())) {
                        int timer = callbacks[i].onTimerDelay(response.getData());
                        scheduleTask(args, i, timer);
                    }
                }
            }
        }
    }

    @Override
    public void onError(SibError e) {

        if (broadcastIntent != null) {
            // The error goes out under the same key as successful data, and no follow-up poll is
            // scheduled from here.
            broadcastIntent.putExtra(ARG_POLLING_DATA, e);

            SibManager.getInstance().getApplicationContext().sendBroadcast(broadcastIntent);
        }
    }

    public static boolean isActive(SibPollingManager parent) {
        return parent.active;
    }

    public static SibDataSourceCallbacks[] getCallbacks(SibPollingManager parent) {
        return parent.callbacks;
    }

    public static IntentFilter getFilter() {
        return boxScoreFilter;
    }

    /**
     * Pause the current scheduled polling
     */
    public void onPause() {
        // Pausing cancels nothing. A task that fires while inactive skips its request and retries
        // 5 seconds later.
        active = false;
    }

    /**
     * Resumes current scheduling polling
     */
    public void onResume() {
        active = true;
    }

    /**
     * Schedules the polling task of the given index, unless a task for it is still pending.
     *
     * @param bundle:    Arguments passed to the request.
     * @param index:     Array index to attach to the Runnable
     * @param delay:     The delay in seconds to be apply to the task.
     */
    public final void scheduleTask(Bundle bundle, int index, int delay) {
        // At most one pending task per index. A new one is scheduled only when the slot is empty
        // or its future is done, which includes cancelled. Otherwise the call does nothing.
        ScheduledFuture future = futures[index];

        if (future == null && !executor.isShutdown()) {
            future = executor.schedule(new PollingTask(bundle, index), delay, TimeUnit.SECONDS);
            futures[index] = future;

        } else if (future != null && future.isDone() && !executor.isShutdown()) {

            future = executor.schedule(new PollingTask(bundle, index), delay, TimeUnit.SECONDS);
            futures[index] = future;
        }
    }

    /**
     * Reschedule a new request call, for polling data. For errors and empty data this will
     * help to schedule a new call to refresh or gather generate a new request.
     *
     * @param dataSource: The calling dataSource, used to identify the runnable job.
     * @param timer:      The value in seconds after the delta has to be schedule.
     */

    public void rescheduleTimerTask(SibDataSourceCallbacks dataSource, int timer) {
        if (!executor.isShutdown() && callbacks != null) {

            // dataSource must be one of callbacks. Otherwise indexOf returns -1 and the array
            // access below throws.
            int internalIndex = Arrays.asList(callbacks).indexOf(dataSource);

            if (futures[internalIndex] != null) {
                // Unlike scheduleTask, this replaces a pending future instead of keeping it.
                // cancel(true) also interrupts the task if it is running.
                futures[internalIndex].cancel(true);
                futures[internalIndex] = null;
            }

            // Rescheduled tasks carry a null bundle, not the bundle given to subscribe().
            futures[internalIndex] = executor.schedule(new PollingTask(null, internalIndex),
                    timer, TimeUnit.SECONDS);
        }
    }


    /**
     * Subscribe this task schedule for a new request call.Based on the callbacks involves
     * a new task schedule get created in order to request data after some delay.
     */
    public void subscribe(@Nullable Bundle bundle) {

        if (executor != null) {
            unsubscribe();
            executor = null;
        }

        int length = callbacks.length;
        // A fresh pool with one thread per callback. unsubscribe() shuts the old pool down, and
        // scheduleTask refuses a shut-down executor. Its cancelled futures count as done, so they
        // are rescheduled here.
        executor = Executors.newScheduledThreadPool(length);

        for (int i = 0; i < length; i++) {
            try {
                // The first poll for every callback fires after 1 second.
                scheduleTask(bundle, i, 1);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Unsubscribe this task to the network service process
     */
    public void unsubscribe() {
        if (executor != null) {
            // By default a scheduled pool still runs already-delayed tasks after shutdown, so the
            // futures are also cancelled below.
            executor.shutdown();
        }


        // Cancelled futures stay in the array. They report isDone(), which lets a later
        // subscribe() schedule over them.
        for (ScheduledFuture future : futures) {
            if (future != null) {
                future.cancel(true);
            }
        }
    }


    /**
     * Callbacks keep the order of addRule calls, and that order fixes each callback's index in the
     * manager.
     */
    public static class Builder {
        public List<SibDataSourceCallbacks> callbacks;
        public Bundle args;

        public Builder() {
            callbacks = new ArrayList<>();
            args = new Bundle();
        }

        public Builder addRule(SibDataSourceCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public SibPollingManager build() {
            return new SibPollingManager(args, callbacks.toArray(new SibDataSourceCallbacks[callbacks.size()]));
        }

    }

    /**
     * The runnable task to be generate a request using the
     * interface provided by the callback.
     */
    public class PollingTask implements Runnable {

        public final int index;
        public Bundle bundle;

        public PollingTask(Bundle bundle, int index) {
            this.index = index;
            this.bundle = bundle;
        }

        @Override
        public void run() {
            // Checked when the task runs, not when it is scheduled.
            if (getCallbacks(SibPollingManager.this) != null
                    && getCallbacks(SibPollingManager.this)[index] != null) {

                if (!isActive(SibPollingManager.this)) {
                    // While paused, this task's future is replaced by a retry 5 seconds later, so
                    // polling resumes without a new subscribe().
                    rescheduleTimerTask(getCallbacks(SibPollingManager.this)[index], 5);
                } else {
                    // The manager passes itself, a ResponseCallback, so the request's result comes
                    // back to onSuccess or onError.
                    getCallbacks(SibPollingManager.this)[index]
                            .onNetworkRequest(SibPollingManager.this, bundle);
                }
            }
        }
    }
}
