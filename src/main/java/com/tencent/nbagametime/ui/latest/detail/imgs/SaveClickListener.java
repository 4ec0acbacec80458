/*
 * Forwards a click to the image fragment's watermark-save method, passing along the dialog given
 * at construction and the clicked view.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs;

import android.app.Dialog;
import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    private ImageFragment imageFragment;
    private Dialog dialog;

    public SaveClickListener(ImageFragment imageFragment, Dialog dialog) {
        this.imageFragment = imageFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener never dismisses the dialog itself; it only hands it on.
        imageFragment.saveWithWatermark(this.dialog,v);
    }
}
