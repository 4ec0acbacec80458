package com.midavel.sib.utility;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.midavel.sib.components.ProgressDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Utility class to show and dismiss progressDialogue
 */
public final class ProgressHandler {

    /**
     * Prevents a second progress dialog from being stacked on the first; only
     * dismissProgressDialog resets it.
     */
    public static boolean progressShowing = false;

    public static FragmentManager fragmentManager;

    private static DialogFragment shownDialog;


    public static void popErrorDialog(Context context, @StringRes int title, @StringRes int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setTitle(title)
                .setCancelable(true)
                .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for "Cancel".
                        dialog.cancel();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Does nothing before the first showProgress, because no manager is known yet.
     */
    public static synchronized void dismissProgressDialog() {
        // a reference has to be established for the dialog to be dismissed
        if(fragmentManager == null)
            return;

        // Looks up the dialog by the PROGRESS tag used in showProgress, so the two tags must
        // match.
        DialogFragment progressDialog =
                (DialogFragment) fragmentManager.findFragmentByTag("PROGRESS");
        // A dialog whose show has not run yet, or that another manager holds, is the one shown
        // last; once its host is gone it has no manager and is left alone.
        if (progressDialog == null && shownDialog != null && shownDialog.getFragmentManager() != null) {
            progressDialog = shownDialog;
        }
        shownDialog = null;
        if (progressDialog != null) {
            // Allowing state loss avoids the exception a normal dismiss throws after the host has
            // saved its state.
            progressDialog.dismissAllowingStateLoss();
        }
        // Reset even when no dialog was found, so the next showProgress shows one again.
        progressShowing = false;
    }

    public static synchronized void showProgress(FragmentManager manager) {
        // The latest manager is kept even when a dialog is already up, so dismissal searches this
        // manager.
        fragmentManager = manager;
        if (!progressShowing) {

            DialogFragment progressDialog = new ProgressDialogFragment();
            progressDialog.show(fragmentManager, "PROGRESS");
            shownDialog = progressDialog;
            progressShowing = true;
        }
    }
}
