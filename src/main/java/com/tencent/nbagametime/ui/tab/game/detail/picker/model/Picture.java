package com.tencent.nbagametime.ui.tab.game.detail.picker.model;

import android.net.Uri;

/**
 * One cell of the picture grid (in no file of the first commit; written from its caller,
 * GridViewItemRelativeLayout): a picture's address, or the cell that opens the camera.
 */
public class Picture {

    private final Uri uri;
    private final boolean camera;

    public Picture(Uri uri, boolean camera) {
        this.uri = uri;
        this.camera = camera;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isCamera() {
        return camera;
    }
}
