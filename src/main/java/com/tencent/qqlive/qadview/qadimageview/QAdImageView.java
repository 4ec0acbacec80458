/*
 * Shows an ad image fetched from a URL, with a local default resource on screen until the fetch
 * completes. Each updateImageView overload fills a UIParams and ends in updateImageView(String,
 * UIParams). That method records the params, shows the default, remembers the requested URL in
 * mImageUrlString and starts a fetch on the one QAdFileFetcher with a new listener. The success
 * callback posts the bitmap through HandlerUtils and applies it only while its URL still matches
 * mImageUrlString, so a newer call, which replaces that field, makes an older result be dropped. A
 * corner radius set beforehand turns the result into a rounded drawable.
 */
package com.tencent.qqlive.qadview.qadimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;

public class QAdImageView extends ImageView{
    public static final String TAG = "QAdImageView";

    /**
     * Display settings for the current request. imageScaleType is applied with the fetched bitmap,
     * or when there is neither a URL nor a default. defaultScaleType and isDefaultNinePatch govern
     * the default resource, and a nine-patch default always uses FIT_XY.
     */
    public static class UIParams {
        public ScaleType imageScaleType = ScaleType.CENTER_CROP;
        public int defaultImageResId = 0;
        public boolean isDefaultNinePatch = false;
        public ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    }

    /**
     * URL whose result may still be shown, or null when nothing is pending. It is cleared at the
     * start of each update and after a matching success or failure, so a later callback for the
     * same URL is ignored.
     */
    private String mImageUrlString;
    private UIParams mParams = null;
    private QAdFileFetcher.FileFetcherListener mFileFetcherListener;
    private QAdFileFetcher mQAdFileFetcher = new QAdFileFetcher();

    /**
     * Read inside the posted success runnable, hence volatile. Any value of 0 or less, including
     * the initial -1, leaves the bitmap unrounded.
     */
    private volatile int mCornerRadius = -1;

    public QAdImageView(Context context) {
        this(context, null);
    }

    public QAdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Affects only bitmaps delivered after this call; an image already shown keeps its corners.
     */
    public void setCornersRadius(int radius) {
        mCornerRadius = radius;
    }

    /**
     * An empty URL skips fetching, so this only shows the default resource, or clears the image
     * when the id is not positive.
     */
    public void updateImageView(int defaultImgResId) {
        updateImageView("", defaultImgResId);
    }

    public void updateImageView(String url, int defaultImgResId) {
        updateImageView(url, ScaleType.CENTER_CROP, defaultImgResId, false);
    }

    public void updateImageView(String url, ScaleType imageScaleType, int defaultImgResId) {
        updateImageView(url, imageScaleType, defaultImgResId, false);
    }

    public void updateImageView(String url, int defaultImgResId, boolean isDefaultNinePatch) {
        updateImageView(url, ScaleType.CENTER_CROP, defaultImgResId, isDefaultNinePatch);
    }

    public void updateImageView(String url, ScaleType imageScaleType,
                                int defaultImgResId, boolean isDefaultNinePatch) {
        updateImageView(url, imageScaleType, defaultImgResId, ScaleType.CENTER_CROP, isDefaultNinePatch);
    }

    public void updateImageView(String url, ScaleType imageScaleType,
                                int defaultImgResId, ScaleType defaultScaleType) {
        updateImageView(url, imageScaleType, defaultImgResId, defaultScaleType, false);
    }

    public void updateImageView(String url, ScaleType imageScaleType,
                                int defaultImgResId, ScaleType defaultScaleType, boolean isDefaultNinePatch) {
        UIParams params = new UIParams();
        params.imageScaleType = imageScaleType;
        params.defaultImageResId = defaultImgResId;
        params.defaultScaleType = defaultScaleType;
        params.isDefaultNinePatch = isDefaultNinePatch;
        updateImageView(url, params);
    }

    /**
     * Null params clear the image, and since mImageUrlString is reset first, no earlier request
     * can match afterwards. Example: calling with "a" and then with "b" means a bitmap for "a"
     * that arrives later fails the equality check and is dropped.
     */
    public void updateImageView(String url, UIParams params) {
        mParams = params;
        mImageUrlString = null;
        if (mParams == null) {
            this.setImageBitmap(null);
            return;
        }

        if (TextUtils.isEmpty(url)) {
            // Without a URL only a positive id counts as a default; otherwise the image is cleared
            // under the image scale type.
            if (mParams.defaultImageResId > 0) {
                if (mParams.isDefaultNinePatch) {
                    this.setScaleType(ScaleType.FIT_XY);
                } else {
                    this.setScaleType(mParams.defaultScaleType);
                }
                this.setImageResource(mParams.defaultImageResId);
            } else {
                this.setScaleType(mParams.imageScaleType);
                this.setImageBitmap(null);
            }
            return;
        }

        // With a URL the test is >= 0, so an id of 0 also reaches setImageResource here, unlike in
        // the empty-URL branch.
        if (mParams.defaultImageResId >= 0) {
            if (mParams.isDefaultNinePatch) {
                this.setScaleType(ScaleType.FIT_XY);
            } else {
                this.setScaleType(mParams.defaultScaleType);
            }
            this.setImageResource(mParams.defaultImageResId);
        }

        mImageUrlString = url;
        // A new listener for each call; it reads the fields when a callback runs, not the values
        // this call had.
        mFileFetcherListener = new QAdFileFetcher.FileFetcherListener() {

            @Override
            public void onFetchFileSuccessed(File file, String url) {
            }

            @Override
            public void onFetchImgSuccessed(final Bitmap bitmap, String file,
                                            final String url) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Compares against the field's value at the time the runnable runs, which
                        // a later updateImageView may already have changed.
                        if (url.equals(mImageUrlString)) {
                            // The rounded path does not check isRecycled; it applies imageScaleType
                            // when params are set.
                            if (mCornerRadius > 0 && bitmap != null) {
                                if (mParams != null) {
                                    setScaleType(mParams.imageScaleType);
                                }
                                RoundedBitmapDrawable circleDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                circleDrawable.setCornerRadius(mCornerRadius);
                                setImageDrawable(circleDrawable);
                            } else {
                                setImageWithBitmap(bitmap);
                            }
                            // Clearing marks the request done, so a repeated delivery for this URL
                            // does nothing.
                            mImageUrlString = null;
                        }
                    }
                });

            }

            @Override
            public void onFetchFailed(int error, String file, int id, String description, String url) {
                // Runs directly, without posting; after a failure the default resource stays on
                // screen.
                if (url.equals(mImageUrlString)) {
                    mImageUrlString = null;
                }
            }
        };
        // Set before fetchImg so that this request reports to the listener just built.
        mQAdFileFetcher.setFileFetcherListenner(mFileFetcherListener);
        mQAdFileFetcher.fetchImg(mImageUrlString, "");
    }

    /**
     * A bitmap is usable only when it is non-null and not recycled.
     */
    protected final boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * An invalid bitmap clears the image rather than keeping the default resource; a valid one
     * gets imageScaleType when params exist.
     */
    private void setImageWithBitmap(Bitmap bitmap) {
        if (isValidBitmap(bitmap)) {
            if (mParams != null) {
                this.setScaleType(mParams.imageScaleType);
            }
            this.setImageBitmap(bitmap);
        } else {
            this.setImageBitmap(null);
        }
    }

}
