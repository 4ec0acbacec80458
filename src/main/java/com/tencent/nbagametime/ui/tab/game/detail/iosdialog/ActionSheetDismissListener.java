/*
 * Closes the action sheet's dialog on any click; sheetDialog must be set before the first click.
 */
package com.tencent.nbagametime.ui.tab.game.detail.iosdialog;

import android.view.View;

class ActionSheetDismissListener implements View.OnClickListener {
    ActionSheetDialog sheetDialog;
    @Override
    public void onClick(View v) {
        sheetDialog.dialog.dismiss();
    }
}
