package com.midavel.thrid_functions.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks share thumbnails to the size the share SDKs accept.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /**
     * Returns the bitmap scaled so that its JPEG (quality 100) takes at most maxSizeKb kilobytes;
     * a bitmap already that small comes back as it is.
     */
    public static Bitmap imageZoom(Bitmap bitmap, double maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        double sizeKb = out.toByteArray().length / 1024.0;
        if (sizeKb <= maxSizeKb) {
            return bitmap;
        }
        // The byte count goes with the pixel count, so each side shrinks by the square root.
        double scale = Math.sqrt(maxSizeKb / sizeKb);
        Matrix matrix = new Matrix();
        matrix.postScale((float) scale, (float) scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
