package com.tencent.nbagametime.utils;

import android.graphics.Bitmap;

/** The older screens' name for {@link com.jalmetec.library.utils.ImageUtil}. */
public final class ImageUtil {
    private ImageUtil() {
    }

    public static Bitmap compressBitmap(Bitmap bitmap, double maxKb) {
        return com.jalmetec.library.utils.ImageUtil.compressBitmap(bitmap, maxKb);
    }
}
