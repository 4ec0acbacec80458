/*
 * Stand-in for Sketch's me.panpf.sketch.request.LoadResult: the decoded image of a load.
 */
package me.panpf.sketch.request;

import android.graphics.Bitmap;

public class LoadResult {
    private final Bitmap bitmap;

    public LoadResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The decoded image's size (no mime type is known to the stand-in). */
    public me.panpf.sketch.decode.ImageAttrs getImageAttrs() {
        return new me.panpf.sketch.decode.ImageAttrs(null, bitmap.getWidth(), bitmap.getHeight());
    }
}
