package com.tencent.nbagametime.utils;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

/**
 * Image loading helpers; a view whose tag already holds the URL is not reloaded.
 */
public class ViewUtil {

    /**
     * Differs from loadImageInside only by calling k() instead of j().
     */
    public static void loadImageCrop(ImageView view, String imageUrl, @DrawableRes int placeholder) {
        // The tag holds the last requested URL. A null URL never matches, so it is requested every
        // time.
        if ((view.getTag() == null) || (!view.getTag().toString().equals(imageUrl))) {
            Ion.with(view)
                    .d(placeholder)
                    .c(placeholder)
                    .k()
                    .b(imageUrl);
            // The tag is set as soon as the load starts. A repeat call with the same URL does
            // nothing, even if the first load never finished.
            view.setTag(imageUrl);
        }
    }

    public static void loadImageInside(ImageView view, String imageUrl, @DrawableRes int placeholder) {
        if ((view.getTag() == null) || (!view.getTag().toString().equals(imageUrl))) {
            Ion.with(view)
                    .d(placeholder)
                    .c(placeholder)
                    .j()
                    .b(imageUrl);
            view.setTag(imageUrl);
        }
    }

    public static void loadImage(ImageView view, String imageUrl, @DrawableRes int placeholder) {
        if ((view.getTag() == null) || (!view.getTag().toString().equals(imageUrl))) {
            // The only variant that calls neither j() nor k().
            Ion.with(view)
                    .d(placeholder)
                    .c(placeholder)
                    .b(imageUrl);
            view.setTag(imageUrl);
        }
    }


    /**
     * width and height go to c(width, height) before j().
     */
    public static void loadImageResized(ImageView view, String imageUrl, @DrawableRes int placeholder, int width, int height) {
        if ((view.getTag() == null) || (!view.getTag().toString().equals(imageUrl))) {
            Ion.with(view)
                    .d(placeholder)
                    .c(placeholder)
                    .c(width, height)
                    .j()
                    .b(imageUrl);
            view.setTag(imageUrl);
        }
    }

}
