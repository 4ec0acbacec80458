/*
 * Stand-in for Sketch's me.panpf.sketch.SketchImageView: an ImageView that shows an image from an
 * address, here loaded through Glide (served), with the loading and error images, shape, fade-in
 * and disk caching of its options.
 */
package me.panpf.sketch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.shaper.CircleImageShaper;
import me.panpf.sketch.shaper.RoundRectImageShaper;

public class SketchImageView extends AppCompatImageView {
    private DisplayOptions options = new DisplayOptions();

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SketchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public void setOptions(DisplayOptions options) {
        this.options = options != null ? options : new DisplayOptions();
    }

    /** Shows a drawable of the app's own resources. */
    public void displayResourceImage(int drawableResId) {
        setImageResource(drawableResId);
    }

    /** Loads the image at the address into this view; an empty address shows the error image. */
    public void displayImage(String uri) {
        RequestOptions request = new RequestOptions();
        if (options.getLoadingImage() != 0) {
            request = request.placeholder(options.getLoadingImage());
        } else if (options.getLoadingStateImage() != null) {
            request = request.placeholder(options.getLoadingStateImage().getDrawable(getContext()));
        }
        if (options.getErrorImage() != 0) {
            request = request.error(options.getErrorImage()).fallback(options.getErrorImage());
        } else if (options.getErrorStateImage() != null) {
            request = request.error(options.getErrorStateImage().getDrawable(getContext()));
        }
        if (options.getShaper() instanceof CircleImageShaper) {
            request = request.circleCrop();
        } else if (options.getShaper() instanceof RoundRectImageShaper) {
            float[] r = ((RoundRectImageShaper) options.getShaper()).getRadii();
            request = request.transform(new GranularRoundedCorners(r[0], r[1], r[2], r[3]));
        }
        if (options.getResize() != null && getWidth() > 0 && getHeight() > 0) {
            request = request.override(getWidth(), getHeight()).centerCrop();
        }
        if (!options.isDecodeGifImage()) {
            request = request.dontAnimate();
        }
        if (options.isCacheInDiskDisabled()) {
            request = request.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (options.getDisplayer() != null && options.getDisplayer().getDuration() > 0) {
            Glide.with(this).load(uri).apply(request)
                    .transition(DrawableTransitionOptions.withCrossFade(options.getDisplayer().getDuration()))
                    .into(this);
        } else {
            Glide.with(this).load(uri).apply(request).into(this);
        }
    }
}
