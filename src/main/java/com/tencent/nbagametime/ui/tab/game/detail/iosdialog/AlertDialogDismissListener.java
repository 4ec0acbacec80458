/*
 * Dismisses the alert's dialog on any click without calling any caller-supplied listener.
 */
package com.tencent.nbagametime.ui.tab.game.detail.iosdialog;

import android.view.View;

class AlertDialogDismissListener implements View.OnClickListener {
    AlertDialog alertDialog;
    @Override
    public void onClick(View v) {
        alertDialog.dialog.dismiss();
    }
}
