/*
 * Shared base for composite fragments. It requires the host to implement StatsInABoxProvider,
 * listens for system time and time zone changes from onAttach to onDestroy, and manages one alert
 * dialog and one progress dialog. The progress dialog is a ProgressDialogFragment kept under the
 * "dialog" tag in the activity's fragment manager, and both dismiss methods remove the fragment
 * with that tag. onStop closes both dialogs. Subclasses react to clock changes by overriding the
 * empty onTimeZoneChanged hook.
 */
package com.midavel.sib.composites;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.midavel.sib.R;
import com.midavel.sib.ancestor.ListenerFragment;
import com.midavel.sib.components.ProgressDialogFragment;
import com.midavel.sib.interfaces.StatsInABoxProvider;
import com.midavel.sib.interfaces.TrackerObserver;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Base class for all Composite Level fragment of SIB
 *
 */
public abstract class BaseCompositeFragment extends ListenerFragment {
    public StatsInABoxProvider sibProvider;
    public String genericErrorMessage;
    public AlertDialog alertDialog;
    public TrackerObserver mTrackerObserver;
    /**
     * Kept in a field so the instance registered in onAttach is the same one unregistered in
     * onDestroy. Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
     * not registered.
     */
    public BroadcastReceiver timeZoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The broadcast is reported to the analytics helper before handling. Only the two
            // clock actions reach the hook, and they are the only actions in the registered
            // filter.
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_CHANGED) || action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                onTimeZoneChanged();
            }
        }
    };

    /**
     * Acts only while alertDialog is showing. It then dismisses it and removes whatever fragment holds the "dialog"
     * tag, which is the same tag showProgressDialog uses.
     */
    public void dismissAlertDialog() {
        Dialog dialog = alertDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            if (getActivity() == null) {
                Log.e("DIALOG", "getActivity() returned null");
                return;
            }
            // commitAllowingStateLoss is used because this runs from onStop, possibly after state
            // has been saved, where commit() would throw IllegalStateException.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.commitAllowingStateLoss();
        }
    }

    public void dismissProgressDialog() {

        if (getActivity() == null) {
            return;
        }

        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        // Only a fragment that is still added is removed; otherwise nothing is committed.
        if (prev != null && prev.isAdded()) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .remove(prev)
                    .commitAllowingStateLoss();
        }
    }

    public StatsInABoxProvider getSibProvider() {
        return sibProvider;
    }

    public TrackerObserver getTrackerObserver() {
        return mTrackerObserver;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The error text is resolved here because a Context is available from attach onwards.
        genericErrorMessage = context.getResources()
                .getString(R.string.generic_error_message);
        // Attaching to a host that does not implement StatsInABoxProvider fails with
        // IllegalStateException, so getSibProvider is non-null for any attached fragment.
        if (context instanceof StatsInABoxProvider) {
            sibProvider = (StatsInABoxProvider) context;
        } else {
            throw new IllegalStateException(context.getClass()
                    .getName() + " must implement StatsInABoxProvider");
        }
        if (getActivity() == null) {
            Log.e("LIFE_CYCLE", "getActivity() returned null");
            return;
        }
        // Registered on the activity and removed in onDestroy, so clock changes reach
        // onTimeZoneChanged for the whole fragment lifetime.
        registerTimeZoneBroadcase(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() == null) {
            Log.e("LIFE_CYCLE", "getActivity() returned null");
            return;
        }
        unregisterTimeZoneBroadcast(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Both dialogs are closed before super.onStop so neither stays on screen once the fragment
        // is stopped.
        dismissAlertDialog();
        dismissProgressDialog();
        super.onStop();
    }

    /**
     * Empty hook called from timeZoneReceiver when the time or time zone changes.
     */
    public void onTimeZoneChanged() {

    }

    public void registerTimeZoneBroadcase(final Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(timeZoneReceiver, intentFilter);
    }

    /**
     * Sets the listener that receives tracking calls.
     *
     * @param trackerObserver TrackerObserver interface.
     */
    public void setOnTrackingListener(final TrackerObserver trackerObserver) {
        mTrackerObserver = trackerObserver;
    }

    /**
     * Any showing alert is dismissed first, so alertDialog refers to a single dialog. The positive
     * button uses the caller's text and listener. The negative button, labelled with the cancel
     * string, only closes the dialog and reports the click to the analytics helper.
     */
    public void showAlertDialog(final String text, final String message, final DialogInterface.OnClickListener dialogClickListener) {
        dismissAlertDialog();
        if (getActivity() == null) {
            Log.e("DIALOG", "getActivity() returned null");
            return;
        }
        alertDialog = new AlertDialog.Builder(getActivity()).setPositiveButton(text, dialogClickListener).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setMessage(message).show();
    }

    public void showProgressDialog() {
        if (getActivity() == null) {
            Log.e("DIALOG", "getActivity() returned null");
            return;
        }
        DialogFragment newFragment = new ProgressDialogFragment();
        // If a "dialog" fragment is already added, nothing new is shown, so two calls in a row
        // leave one progress dialog on screen.
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null && prev.isAdded()) {
            return;
        }
        newFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    public void unregisterTimeZoneBroadcast(final Context context) {
        context.unregisterReceiver(timeZoneReceiver);
    }
}
