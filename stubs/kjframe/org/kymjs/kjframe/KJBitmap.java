// Stand-in for KJFrameForAndroid's KJBitmap (org.kymjs.kjframe), which no registry serves: shows a
// picture from an address or a file path in an ImageView (through Glide, at the size asked for) and keeps
// the pictures it has shown in a memory cache.
package org.kymjs.kjframe;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class KJBitmap {
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<>(64);

    public void display(View imageView, String imageUrl) {
        display(imageView, imageUrl, 0, 0);
    }

    public void display(View imageView, String imageUrl, int width, int height) {
        if (!(imageView instanceof ImageView) || imageUrl == null) {
            return;
        }
        final ImageView view = (ImageView) imageView;
        Bitmap cached = memoryCache.get(imageUrl);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(view).asBitmap().load(imageUrl);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                memoryCache.put(imageUrl, resource);
                view.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** The picture shown before for this address, or null. */
    public Bitmap getMemoryCache(String imageUrl) {
        return imageUrl == null ? null : memoryCache.get(imageUrl);
    }
}
