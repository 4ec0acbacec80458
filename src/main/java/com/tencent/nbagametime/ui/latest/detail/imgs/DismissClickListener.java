/*
 * Click handler bound to one dialog when built; a click on any view it is attached to closes that
 * dialog.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
