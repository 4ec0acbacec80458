package com.midavel.sib.viewmodels.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.midavel.sib.network.SibError;
import com.midavel.sib.utility.ProgressHandler;
import com.midavel.sib.utility.SibPollingManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * <p>
 *     Used for scenarios where is data is from broadcaster.
 * </p>
 */
public abstract class AbsDataSourceViewModel<T> extends BroadcastReceiver {

    /**
     * <p>
     *     Flag used to keep track of subscription state.
     * </p>
     */
    public boolean subscribed = false;

    /**
     * <p>
     *     Show message in the form of a dialog.
     * </p>
     *
     * @param message The message to display.
     * @param context The calling context.
     */
    public final void showMessageDialog(final String message, final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(true);
        // There is a single OK button, placed in the negative slot, and it only cancels the
        // dialog. Tapping outside also cancels, since the dialog is cancelable.
        builder.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // The click is reported to analytics after the dialog is cancelled.
                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * <p>
     *     Hide progress dialog.
     * </p>
     */
    public synchronized void dismissProgressDialog() {
        // This goes through the shared ProgressHandler, unlike AbsViewModel, which keeps its own
        // dialog per instance.
        ProgressHandler.dismissProgressDialog();
    }

    /**
     * <p>
     *     Attach view to view model.
     * </p>
     *
     * @param view View to use.
     */
    public abstract void onBind(View view);

    /**
     * <p>
     *     Called when data update received.
     * </p>
     *
     * @param aftermath Response data.
     */
    public abstract void onDataUpdate(T aftermath);

    /**
     * <p>
     *     Called when an error is received.
     * </p>
     *
     * @param error Error data.
     */
    public abstract void onError(SibError error);

    /**
     * <p>
     *     Called when the hosting Activity is paused.
     * </p>
     */
    public abstract void onPause();

    /**
     * This receiver is registered by subscribe() with SibPollingManager's filter. Each broadcast
     * becomes either onDataUpdate or onError.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics hook runs before the payload is read.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Bundle bundle = intent.getExtras();
        // The payload always sits under this fixed extra key.
        Object obj = bundle.get("com.midavel.sib.utility.box_score_data");
        // The Parcelable check comes first, so an object that is both Parcelable and a SibError
        // goes to onDataUpdate. The cast to T is unchecked, so a Parcelable of another type only
        // fails where the subclass uses it. Any other value, or no value, is ignored.
        if (obj instanceof Parcelable) {
            onDataUpdate((T) obj);
        } else if (obj instanceof SibError) {
            onError((SibError) obj);
        }
    }

    /**
     * <p>
     *     Called when the hosting Activity is resumed.
     * </p>
     */
    public abstract void onResume();

    /**
     * <p>
     *     Detach view view from model.
     * </p>
     */
    public abstract void onUnBind();

    /**
     * <p>
     *     Show error message.
     * </p>
     *
     * @param resId The string resource id.
     * @param context The calling context.
     */
    public void showError(@StringRes int resId, Context context) {
        showMessageDialog(context.getString(resId), context);
    }

    /**
     * <p>
     *     Show error message.
     * </p>
     *
     * @param message The error message.
     * @param context The calling context.
     */
    public void showError(String message, Context context) {
        showMessageDialog(message, context);
    }

    /**
     * <p>
     *     Show progress dialog.
     * </p>
     */
    public synchronized void showProgressDialog(Context context) {
        // The context must be an AppCompatActivity, otherwise the cast throws ClassCastException.
        ProgressHandler.showProgress(((AppCompatActivity)context).getSupportFragmentManager());
    }

    /**
     * <p>
     *     Subscribe to data feed.
     * </p>
     *
     * @param context The calling context.
     */
    public void subscribe(Context context) {
        // The flag keeps the receiver from being registered twice. It also lets unSubscribe skip
        // unregisterReceiver, which throws if the receiver is not registered.
        if (!subscribed) {
            context.registerReceiver(this, SibPollingManager.getFilter());
            // Inside the guard the XOR always flips false to true.
            subscribed ^= true;
        }
    }

    /**
     * <p>
     *     Unsubscribe to data feed.
     * </p>
     *
     * @param context The calling context.
     */
    public void unSubscribe(Context context) {
        if (subscribed) {
            context.unregisterReceiver(this);
            // Inside the guard the XOR always flips true to false.
            subscribed ^= true;
        }
    }
}
