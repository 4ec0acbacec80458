/*
 * Stand-in for Sketch's me.panpf.sketch.SketchImageView: an ImageView that shows an image from an
 * address, here loaded through Glide (served), with the loading and error images, shape, fade-in
 * and disk caching of its options.
 */
package me.panpf.sketch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.request.DownloadProgressListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;
import me.panpf.sketch.shaper.CircleImageShaper;
import me.panpf.sketch.shaper.RoundRectImageShaper;
import me.panpf.sketch.zoom.ImageZoomer;

public class SketchImageView extends AppCompatImageView {
    private DisplayOptions options = new DisplayOptions();
    private ImageZoomer zoomer;
    private DisplayListener displayListener;
    private DownloadProgressListener downloadProgressListener;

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

    public DisplayListener getDisplayListener() {
        return displayListener;
    }

    /** Told when a display starts and how it ends. */
    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public DownloadProgressListener getDownloadProgressListener() {
        return downloadProgressListener;
    }

    /** Kept for the callers; Glide reports no download progress, so it is never called. */
    public void setDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
    }

    public boolean getZoomEnabled() {
        return zoomer != null;
    }

    /** Turns the zoom helper on or off; while on, {@link #getZoomer()} gives it, else null. */
    public void setZoomEnabled(boolean enabled) {
        if (enabled && zoomer == null) {
            zoomer = new ImageZoomer(this);
        } else if (!enabled && zoomer != null) {
            zoomer.recycle();
            zoomer = null;
        }
    }

    public ImageZoomer getZoomer() {
        return zoomer;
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
        // Only the circle crop is applied. A CircleImageShaper's stroke colour and width are
        // ignored here, unlike Sketch, which draws the stroke around the circle.
        if (options.getShaper() instanceof CircleImageShaper) {
            request = request.circleCrop();
        } else if (options.getShaper() instanceof RoundRectImageShaper) {
            float[] r = ((RoundRectImageShaper) options.getShaper()).getRadii();
            request = request.transform(new GranularRoundedCorners(r[0], r[1], r[2], r[3]));
        }
        // Of the size settings, only a resize is used, and only once the view has been laid out.
        // The max size, shape size, local flag and processed-image disk cache flag are ignored
        // here, whereas Sketch decodes within the max size.
        if (options.getResize() != null && getWidth() > 0 && getHeight() > 0) {
            request = request.override(getWidth(), getHeight()).centerCrop();
        }
        if (!options.isDecodeGifImage()) {
            request = request.dontAnimate();
        }
        if (options.isCacheInDiskDisabled()) {
            request = request.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        final DisplayListener listener = displayListener;
        if (listener != null) {
            listener.onStarted();
            if (uri == null || uri.isEmpty()) {
                listener.onError(ErrorCause.URI_INVALID);
            }
        }
        RequestBuilder<Drawable> builder = Glide.with(this).load(uri).apply(request);
        if (listener != null) {
            // Glide's listener has no cancel callback, so a load that is replaced or cleared
            // reports nothing and onCanceled is never called, whereas Sketch calls onCanceled.
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (uri != null && !uri.isEmpty()) {
                        listener.onError(ErrorCause.DECODE_FAIL);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onCompleted(resource, imageFrom(dataSource),
                            new ImageAttrs(null, resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
                    return false;
                }
            });
        }
        if (options.getDisplayer() != null && options.getDisplayer().getDuration() > 0) {
            builder.transition(DrawableTransitionOptions.withCrossFade(options.getDisplayer().getDuration()))
                    .into(this);
        } else {
            builder.into(this);
        }
    }

    private static ImageFrom imageFrom(DataSource dataSource) {
        switch (dataSource) {
            case MEMORY_CACHE:
                return ImageFrom.MEMORY_CACHE;
            case DATA_DISK_CACHE:
            case RESOURCE_DISK_CACHE:
                return ImageFrom.DISK_CACHE;
            case LOCAL:
                return ImageFrom.LOCAL;
            default:
                return ImageFrom.NETWORK;
        }
    }
}
