/*
 * Runs the caller's click handler with the clicked view first, then dismisses the alert dialog, in
 * the same order as AlertDialogButtonListener.
 */
package com.tencent.nbagametime.ui.tab.game.detail.iosdialog;

import android.view.View;

class AlertDialogSecondButtonListener implements View.OnClickListener {
    AlertDialog alertDialog;
    View.OnClickListener listener;
    @Override
    public void onClick(View v) {
        listener.onClick(v);
        alertDialog.dialog.dismiss();
    }
}
