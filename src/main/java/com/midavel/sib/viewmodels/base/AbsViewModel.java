package com.midavel.sib.viewmodels.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.midavel.sib.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <p>
 *     Encapsulates core functionality for any view models.
 * </p>
 */
public abstract class AbsViewModel {

    /**
     * Created lazily by the first showProgressDialog call and reused afterwards. It stays null
     * until then.
     */
    public ProgressDialog progressDialog;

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
        // There is a single OK button in the negative slot that only cancels the dialog. The click
        // is then reported to analytics.
        builder.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * <p>
     *     Hide progress spinner if it's showing.
     * </p>
     */
    public synchronized void dismissProgressDialog() {
        // Dismissing before any show does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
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
     *     Show progress spinner if it's not already showing.
     * </p>
     */
    public synchronized void showProgressDialog(Context context) {
        if (progressDialog == null) {
            // The first call creates and shows an indeterminate dialog that cannot be cancelled.
            // The loading string is used as both title and message.
            progressDialog = ProgressDialog.show(context,
                    context.getString(R.string.loading),
                    context.getString(R.string.loading), true, false);
        }

        // Later calls show the existing dialog again if it was dismissed, instead of creating a
        // new one.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
