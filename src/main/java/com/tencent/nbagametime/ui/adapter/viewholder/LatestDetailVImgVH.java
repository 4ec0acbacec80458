/*
 * Shows a detail-page image with a placeholder view stacked over it and an optional overlay.
 * bindContent loads content.img.imgurl0.imgurl in one of two ways. With useCache, Ion loads
 * straight into the image view. Without it, a bitmap is fetched while the placeholder shows; when
 * it arrives, the placeholder either fades out over 120 ms (fresh download) or is hidden at once
 * (cached copy). The image view's tag holds the last URL requested: rebinding the same URL skips
 * the load, and a late result for a URL the holder no longer shows is dropped.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.bitmap.LocallyCachedStatus;
import com.koushikdutta.ion.builder.Builders;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.impl.SimpleAnimationAdapter;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;

import java.util.concurrent.TimeUnit;

public class LatestDetailVImgVH extends BaseRvViewHolder<LatestDetailData.Content> {

    private BaseAdapter adapter;
    ImageView imageView;
    ImageView placeholderView;
    private ImageView overlayView;
    private Animation fadeOutAnimation;

    public LatestDetailVImgVH(BaseAdapter adapter, ViewGroup container) {
        super(adapter.getInflater(), container, R.layout.item_latest_detail_v_img);
        this.adapter = adapter;
        imageView = (ImageView) itemView.findViewById(R.id.iv_detail_img);
        overlayView = (ImageView) itemView.findViewById(R.id.iv_overlay);
        placeholderView = findView(R.id.iv_placeholder);
        // One fade-out animation per holder, shortened to 120 ms and reused for every load.
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        fadeOutAnimation.setDuration(120);
        // During the fade the image view stays GONE; it is shown only here, after the placeholder
        // has finished fading.
        fadeOutAnimation.setAnimationListener(new SimpleAnimationAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (placeholderView != null) {
                    placeholderView.setVisibility(View.GONE);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void bindContent(LatestDetailData.Content content, int pos, boolean useCache) {
        if (useCache) {
            // If the tag already equals this URL, nothing is reloaded and visibilities stay as
            // they are; for example, rebinding the same content is a no-op apart from the click
            // subscription. content.img and imgurl0 must be non-null.
            if (imageView.getTag() == null || !imageView.getTag().toString().equals(content.img.imgurl0.imgurl)) {
                // Cached path: no placeholder swap is needed because Ion shows
                // img_default_bg_detail in the image view while loading and on error.
                placeholderView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                Ion.with(imageView)
                        .placeholder(R.drawable.img_default_bg_detail)
                        .error(R.drawable.img_default_bg_detail)
                        .centerCrop()
                        .load(content.img.imgurl0.imgurl);
                // Recorded after starting the request, so the next bind with the same URL skips
                // the load.
                imageView.setTag(content.img.imgurl0.imgurl);
            }
        } else {
            if (imageView.getTag() == null || !imageView.getTag().toString().equals(content.img.imgurl0.imgurl)) {
                placeholderView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                // FIT_XY stretches the bitmap to whatever bounds setImageSize gave the view.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The builder is kept as Builders.Any.B so onImageLoaded can ask it afterwards
                // whether the image came from a local cache.
                Builders.Any.B builder = (Builders.Any.B) Ion.with(getContext())
                        .load(content.img.imgurl0.imgurl);
                final String requestUrl = content.img.imgurl0.imgurl;
                builder.asBitmap()
                        .setCallback((e, result) -> {
                            // requestUrl is fixed per request while the tag follows the latest
                            // bind; if the holder was rebound to another URL before this load
                            // finished, the stale bitmap is ignored.
                            if (requestUrl.equals(imageView.getTag())) {
                                onImageLoaded(builder, e, result);
                            }
                        });
                imageView.setTag(content.img.imgurl0.imgurl);
            }
        }

        // Subscribed on every bind, so the click carries this bind's pos and content; for each
        // holder, a click within 800 ms of the last one that got through is dropped.
        RxView.clicks(itemView).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(v -> onItemClick(pos, content, v));
    }

    private void onImageLoaded(Builders.Any.B builder, Exception e, Bitmap result) {
        // On error or a null bitmap the placeholder stays visible and the image stays GONE.
        if (e != null || result == null) {
            return;
        }
        // NOT_CACHED means the bitmap was freshly fetched, so it is faded in; any running
        // placeholder animation is cancelled first so the fade restarts from full opacity.
        if (builder.isLocallyCached() == LocallyCachedStatus.NOT_CACHED) {
            if (placeholderView.getAnimation() != null) {
                placeholderView.getAnimation().cancel();
            }
            placeholderView.startAnimation(fadeOutAnimation);
        } else {
            placeholderView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        // The bitmap is set at once; after a fresh fetch it becomes visible only when the fade
        // ends.
        imageView.setImageBitmap(result);
    }

    private void onItemClick(int pos, LatestDetailData.Content content, Void v) {
        adapter.onItemClick(itemView, pos, content);
    }

    /**
     * Image and placeholder share a width, but the placeholder's height is set separately; both
     * views must already have layout params, which they get from inflation.
     */
    public void setImageSize(int width, int height, int placeHolderHeight) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);

        ViewGroup.LayoutParams placeParams = placeholderView.getLayoutParams();
        placeParams.width = width;
        placeParams.height = placeHolderHeight;
        placeholderView.setLayoutParams(placeParams);
    }

    public void setOverlayVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
        overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
