/*
 * Passes itemIndex to the caller's listener and only then dismisses the sheet, so the callback
 * runs while the dialog is still showing.
 */
package com.tencent.nbagametime.ui.tab.game.detail.iosdialog;

import android.view.View;

class ActionSheetItemClickListener implements View.OnClickListener {
    ActionSheetDialog sheetDialog;
    ActionSheetDialog.OnSheetItemClickListener listener;
    int itemIndex;
    @Override
    public void onClick(View v) {
        listener.onItemClick(itemIndex);
        sheetDialog.dialog.dismiss();
    }
}
