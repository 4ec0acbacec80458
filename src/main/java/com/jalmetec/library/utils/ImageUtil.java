package com.jalmetec.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtil {
    private ImageUtil() {
    }

    /**
     * A copy of the bitmap whose JPEG is at most maxKb kilobytes: the quality steps down from 100,
     * then the size halves, until it fits (a share thumbnail).
     */
    public static Bitmap compressBitmap(Bitmap bitmap, double maxKb) {
        if (bitmap == null) {
            return null;
        }
        Bitmap current = bitmap;
        while (true) {
            for (int quality = 100; quality >= 10; quality -= 10) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() / 1024.0 <= maxKb) {
                    byte[] bytes = out.toByteArray();
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            }
            if (current.getWidth() <= 1 || current.getHeight() <= 1) {
                return current;
            }
            current = Bitmap.createScaledBitmap(current, current.getWidth() / 2, current.getHeight() / 2, true);
        }
    }

    public static Bitmap compressImage(Bitmap bitmap, double maxKb) {
        return compressBitmap(bitmap, maxKb);
    }

    /**
     * Saves the bitmap as PNG under the name in the app's image folder and returns its file, or
     * null when it cannot be written; recycle frees the bitmap afterwards.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String name, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(FileUtil.getImageDownloadDir(context), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
        return file;
    }
}
