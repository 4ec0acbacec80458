/*
 * Stand-in for Android-Image-Cropper's crop screen: no UI. It reads the source image, cuts its
 * centre to the requested aspect ratio, scales it to the requested size, writes it to the cache
 * folder in the requested format and returns that file's uri (RESULT_OK), or the error
 * (CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) when the image cannot be read or written.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try {
            Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE);
            Bitmap bitmap;
            try (InputStream stream = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(stream);
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("not an image: " + source);
            }
            bitmap = crop(bitmap, in.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
            int width = in.getIntExtra(CropImage.EXTRA_WIDTH, 0);
            int height = in.getIntExtra(CropImage.EXTRA_HEIGHT, 0);
            if (width > 0 && height > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(in.getStringExtra(CropImage.EXTRA_FORMAT));
            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis()
                    + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(format, 90, stream);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(out)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, String.valueOf(e)));
        }
        finish();
    }

    /** The largest centred part of bitmap with the aspect ratio aspectX:aspectY (all of it when 0). */
    static Bitmap crop(Bitmap bitmap, int aspectX, int aspectY) {
        if (aspectX <= 0 || aspectY <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = w * aspectY / aspectX;
        if (cropH > h) {
            cropH = h;
            cropW = h * aspectX / aspectY;
        }
        return Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }
}
