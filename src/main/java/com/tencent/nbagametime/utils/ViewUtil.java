package com.tencent.nbagametime.utils;

import androidx.annotation.DrawableRes;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;

/**
 * Image loading helpers; a view whose tag already holds the URL is not reloaded.
 */
public class ViewUtil {

    /**
     * Differs from loadImageInside only by cropping to the view instead of fitting inside it.
     */
    public static void loadImageCrop(ImageView view, String imageUrl, @DrawableRes int placeholder) {
        // The tag holds the last requested URL. A null URL never matches, so it is requested every
        // time.
        if ((view.getTag() == null) || (!view.getTag().toString().equals(imageUrl))) {
            Ion.with(view)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .centerCrop()
                    .load(imageUrl);
            // The tag is set as soon as the load starts. A repeat call with the same URL does
            // nothing, even if the first load never finished.
            view.setTag(imageUrl);
        }
    }

    public static void loadImageInside(ImageView view, String imageUrl, @DrawableRes int placeholder) {
        if ((view.getTag() == null) || (!view.getTag().toString().equals(imageUrl))) {
            Ion.with(view)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .centerInside()
                    .load(imageUrl);
            view.setTag(imageUrl);
        }
    }

    public static void loadImage(ImageView view, String imageUrl, @DrawableRes int placeholder) {
        if ((view.getTag() == null) || (!view.getTag().toString().equals(imageUrl))) {
            // The only variant that neither crops nor fits the image inside the view.
            Ion.with(view)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .load(imageUrl);
            view.setTag(imageUrl);
        }
    }


    /**
     * The image is resized to width and height before it is fitted inside the view.
     */
    public static void loadImageResized(ImageView view, String imageUrl, @DrawableRes int placeholder, int width, int height) {
        if ((view.getTag() == null) || (!view.getTag().toString().equals(imageUrl))) {
            Ion.with(view)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .resize(width, height)
                    .centerInside()
                    .load(imageUrl);
            view.setTag(imageUrl);
        }
    }

}
