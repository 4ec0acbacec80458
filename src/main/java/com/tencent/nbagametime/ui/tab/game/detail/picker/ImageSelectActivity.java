package com.tencent.nbagametime.ui.tab.game.detail.picker;

import android.content.Intent;
import android.provider.MediaStore;

import com.tencent.nbagametime.ui.base.BaseActivity;

/**
 * The picture grid's screen (in no file of the first commit; written from its callers, the grid
 * cells GridViewItemRelativeLayout): its camera cell opens the camera, and a single choice ends the
 * selection. The picked pictures stay in the SelectedUriCollection the cells were handed.
 */
public class ImageSelectActivity extends BaseActivity {

    private static final int REQUEST_CODE_CAPTURE = 1;

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        }
    }

    public void finishSelection() {
        setResult(RESULT_OK);
        finish();
    }
}
