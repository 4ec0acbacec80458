/*
 * Stand-in for Sketch's me.panpf.sketch.SketchImageView: an ImageView that shows an image from an
 * address, here loaded through Glide (served), with the loading and error images of its options.
 */
package me.panpf.sketch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.panpf.sketch.request.DisplayOptions;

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

    /** Loads the image at the address into this view; an empty address shows the error image. */
    public void displayImage(String uri) {
        RequestOptions request = new RequestOptions();
        if (options.getLoadingImage() != 0) {
            request = request.placeholder(options.getLoadingImage());
        }
        if (options.getErrorImage() != 0) {
            request = request.error(options.getErrorImage()).fallback(options.getErrorImage());
        }
        if (options.getResize() != null && getWidth() > 0 && getHeight() > 0) {
            request = request.override(getWidth(), getHeight()).centerCrop();
        }
        Glide.with(this).load(uri).apply(request).into(this);
    }
}
