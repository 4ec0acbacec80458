/*
 * Offers to save a long-pressed image: with a non-empty URL and available storage it asks for
 * confirmation, and OK downloads the image with Ion into the app's save directory, reports success
 * and asks the media scanner to index the file.
 */
package com.tencent.nbagametime.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.utils.FileUtil;
import com.tencent.nbagametime.utils.Md5;
import com.tencent.nbagametime.utils.Toastor;

import java.io.File;

public class OnImgLongClickListener implements View.OnLongClickListener {
    Context context;
    String imageUrl;

    public OnImgLongClickListener(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onLongClick(final View v) {
        // Stays false when the URL is empty or storage is unavailable, so the long press is not
        // consumed.
        boolean flag = false;
        if (!TextUtils.isEmpty(imageUrl)) {
            if (!FileUtil.isStorageAvailable()) {
                // Only a warning toast is shown here; no dialog appears.
                Toastor.showWarning(R.string.tips_sdcard_disable);
            } else {
                File path = FileUtil.getSaveDir(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The name is Md5.getMd5 of the URL plus .jpg, so repeated saves of one URL target
                // one file.
                final File file = new File(path, Md5.getMd5(imageUrl) + ".jpg");
                builder.setMessage(R.string.tips_save_picture).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Ion.with(context).load(imageUrl).write(file).setCallback(new FutureCallback<File>() {

                            @Override
                            public void onCompleted(Exception e, File result) {
                                // When the result is null, no message is shown.
                                if (result != null) {
                                    Toastor.showSuccess(R.string.tips_save_picture_success);
                                    MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
                                }
                            }
                        });
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                // True once the dialog is shown, whatever the user then picks.
                flag = true;
            }
        }
        return flag;
    }
}
