/*
 * Shows one chat image in a zoomable PhotoView and offers to save it. onCreate reads the imageUrl
 * extra and picks a path: an empty value shows the default image, a value starting with http is
 * loaded by Glide as a URL, and anything else is checked as a local file first. The loaded bitmap
 * is kept in mBitmap, which both the zoom-level layout listener and the save button depend on;
 * until it arrives a save click does nothing and autoScale is skipped.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lornetec.live800lib.util.BitmapSaver;
import com.lornetec.live800lib.util.UriUtil;
import com.lornetec.live800lib.live800sdk.ui.view.actionbar.ActionbarView1;
import com.lornetec.live800sdk.SdkConstants;
import com.lornetec.third.glide.DrawableTypeRequest;
import com.lornetec.third.glide.Glide;
import com.lornetec.third.glide.load.DecodeFormat;
import com.lornetec.third.glide.load.engine.DiskCacheStrategy;
import com.lornetec.third.glide.request.animation.GlideAnimation;
import com.lornetec.third.glide.request.target.SimpleTarget;
import com.lornetec.third.photoview.PhotoView;

import java.io.File;

/*
 * 点击图片聊天消息，查看大图
 */
public class ImageViewActivity extends BaseActivity {
    private LinearLayout ll = null;
    private ActionbarView1 actionbarView = null;
    private PhotoView mImageView;

    private String imageUrl = null;
    /**
     * Null until Glide's bitmap target fires; the same callback makes the download button visible.
     */
    private Bitmap mBitmap;
    private ImageView downloadImageView;

    /**
     * The listener stays registered, so autoScale reruns on every layout pass once mBitmap is set,
     * and each loadImageWithUrl call adds another listener.
     */
    private void addAutoScalePhotoViewListener(final PhotoView photoView) {
        if (photoView == null) {
            return;
        }

        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBitmap == null) {
                    return;
                }
                autoScale(photoView, mBitmap.getWidth(), mBitmap.getHeight());
            }
        });
    }

    /**
     * Enlarges small images: the target box is a third of the screen width by a sixth of its
     * height, and only when the bitmap is smaller than that box on both sides does the larger of
     * the two ratios become the base zoom, with 1.75x and 3x above it; otherwise the levels stay
     * 1, 1.75 and 3. Example on a 1080x1920 screen: a 100x100 bitmap gives box 360x320, ratios 3.6
     * and 3.2, so levels 3.6, 6.3 and 10.8; a 400x100 bitmap gives width ratio 0.9 and falls back
     * to 1.
     */
    private void autoScale(final PhotoView photoView, int bitmapWidth, int bitmapHeight) {
        if (photoView == null || bitmapWidth <= 0 || bitmapHeight <= 0) {
            return;
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int w = point.x;
        int h = point.y;

        int maxWidth = w / 3;
        int maxHeight = h / 6;
        float scaleW = (float) maxWidth / bitmapWidth;
        float scaleH = (float) maxHeight / bitmapHeight;
        float finalScale = 1f;
        if (scaleW > 1 && scaleH > 1) {
            if (scaleW > scaleH) {
                if (scaleW > 1) {
                    finalScale = scaleW;
                }
            } else {
                finalScale = scaleH > 1 ? scaleH : finalScale;
            }

            photoView.setScaleLevels(finalScale, finalScale * 1.75f, finalScale * 3.0f);
            photoView.setScale(finalScale);
        } else {
            photoView.setScaleLevels(1.0f, 1.75f, 3.0f);
            photoView.setScale(1.0f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(SdkConstants.FirstCodeSet.imageViewLayout);

        imageUrl = getIntent().getStringExtra("imageUrl");
        this.ll = (LinearLayout) this.findViewById(SdkConstants.SecondCodeSet.rootLayout);
        actionbarView = new ActionbarView1(this);

        actionbarView.titleTv.setText(getString(SdkConstants.IntConstantsH.imageViewTitle));
        actionbarView.userBtn.setVisibility(View.GONE);
        // Index 0 puts the action bar above the children the layout already holds.
        ll.addView(actionbarView, 0);

        mImageView = (PhotoView) findViewById(SdkConstants.SecondCodeSet.imageView);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (TextUtils.isEmpty(imageUrl)) {
            mImageView.setImageResource(SdkConstants.ConstantsGroupD.defaultImage);
        } else if (imageUrl.startsWith("http")) {
            loadImageWithUrl(mImageView, imageUrl, false);
        } else {
            loadImageWithPath(mImageView, imageUrl);
        }
        downloadImageView = (ImageView) findViewById(SdkConstants.SecondCodeSet.downloadButton);
        downloadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBitmap != null) {
                    BitmapSaver.save(ImageViewActivity.this, mBitmap, new BitmapSaver.SaveCallback() {
                        @Override
                        public void onSaveSuccess() {
                            Toast.makeText(ImageViewActivity.this, "成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSaveError() {
                            Toast.makeText(ImageViewActivity.this, "失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    private int errorImageResource() {
        return SdkConstants.ConstantsGroupD.defaultImage;
    }

    private void showErrorImage(PhotoView photoView) {
        Glide.with(this).load(errorImageResource()).dontAnimate().into(photoView);
    }

    /**
     * Sends one Glide request to two targets: first as a bitmap into a SimpleTarget that stores
     * mBitmap and reveals the download button, then for display into the PhotoView with the
     * default image on error. The gif flag switches the display load to GIF decoding with source
     * caching on disk; local paths from loadImageWithPath also arrive here as the url.
     */
    private void loadImageWithUrl(final PhotoView photoView, final String url, boolean gif) {
        if (TextUtils.isEmpty(url)) {
            showErrorImage(photoView);
            return;
        }

        addAutoScalePhotoViewListener(photoView);
        DrawableTypeRequest<String> request = Glide.with(this).load(url);
        request.asBitmap().format(DecodeFormat.PREFER_ARGB_8888).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mBitmap = resource;
                downloadImageView.setVisibility(View.VISIBLE);
            }
        });
        if (gif) {
            request.asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).error(errorImageResource()).dontAnimate().into(photoView);
        } else {
            request.error(errorImageResource()).dontAnimate().into(photoView);
        }
    }

    private void loadImageWithPath(PhotoView photoView, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            showErrorImage(photoView);
            return;
        }

        File imageFile = new File(imagePath);
        // A missing or zero-length file shows the error image instead of starting a load.
        if (imageFile.exists() && imageFile.length() > 0) {
            // A UriUtil.getType result of 4 is what selects GIF decoding for the display load.
            boolean gif = 4 == UriUtil.getType(imagePath);
            loadImageWithUrl(photoView, imagePath, gif);
        } else {
            showErrorImage(photoView);
        }
    }
}
