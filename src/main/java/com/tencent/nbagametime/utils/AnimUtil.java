/*
 * Static helpers that build view animations and play a cached GIF once. loadGif keeps each view's
 * detach listener in a weak map, so binding the same view again tears down the previous playback
 * first. Playback end, detach and a failed load each clear the item's isGifLoading flag and hide
 * the view.
 */
package com.tencent.nbagametime.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.jalmetec.library.utils.FileUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.impl.SimpleAnimationAdapter;
import com.tencent.nbagametime.model.LItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AnimUtil {
    /**
     * Weak keys let entries disappear with their views. The view's own listener list holds the
     * listener strongly.
     */
    private static final Map<View, WeakReference<View.OnAttachStateChangeListener>> GIF_DETACH_LISTENERS = new WeakHashMap<>();

    public static Animation createRotateAnimation(Context context, ImageView target, SimpleAnimationAdapter listener) {
        // Tilts -15 degrees about the bottom-left corner over 200 ms and reverses once back to 0.
        // The caller must start the returned animation.
        RotateAnimation animation = new RotateAnimation(0f, -15f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        return animation;
    }

    public static Animation createPairedRotateAnimation(View target, SimpleAnimationAdapter listener) {
        // The front step tilts -15 degrees about the bottom-left and back. When it ends, it starts
        // the after step, which tilts +15 degrees about the bottom-right and back. Each leg takes
        // 18 ms.
        RotateAnimation frontAnimation = new RotateAnimation(0f, -15f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        frontAnimation.setDuration(18);
        frontAnimation.setRepeatCount(1);
        frontAnimation.setRepeatMode(Animation.REVERSE);
        frontAnimation.setFillAfter(true);
        final RotateAnimation afterAnimation = new RotateAnimation(0f, 15f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        afterAnimation.setDuration(18);
        afterAnimation.setRepeatCount(1);
        afterAnimation.setRepeatMode(Animation.REVERSE);
        afterAnimation.setFillAfter(true);
        frontAnimation.setAnimationListener(new SimpleAnimationAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                target.startAnimation(afterAnimation);
            }
        });
        // The caller's listener is attached to the second step, so its end callback fires only
        // after both steps finish.
        afterAnimation.setAnimationListener(listener);
        return frontAnimation;
    }

    public static void pulseAlpha(View target) {
        // Stops any view Animation first, then runs alpha 0 to 1 to 0 over 500 ms with sine-out
        // easing.
        target.clearAnimation();
        final ValueAnimator valueAnimatorAlpha = ValueAnimator.ofFloat(0f, 1f, 0f);
        valueAnimatorAlpha.setDuration(500);
        valueAnimatorAlpha.setInterpolator(new EasingInterpolator(Ease.SINE_OUT));
        valueAnimatorAlpha.addUpdateListener(animation -> applyAnimatedAlpha(target, animation));
        valueAnimatorAlpha.start();
    }

    private static void applyAnimatedAlpha(View target, ValueAnimator animation) {
        if (target != null) {
            target.setAlpha((Float) animation.getAnimatedValue());
        }
    }

    public static void fadeOutAndDisableClick(View target) {
        // Fades to 0 over 500 ms. Only at the end are the click listener and clickability removed,
        // so clicks still register during the fade.
        target.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (target != null) {
                    target.setOnClickListener(null);
                    target.setClickable(false);
                }
            }
        });
    }

    public static void rotateArrow(boolean expand, View target) {
        RotateAnimation animation;
        if (expand) {
            // Expanding turns the view from 0 to -180 degrees about its centre, and collapsing
            // turns it back. fillAfter holds the final angle.
            animation=new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }


        animation.setDuration(200);
        animation.setFillAfter(true);
        target.startAnimation(animation);
    }
    public static void loadGif(GifImageView starImageView, LItem datas) {
        // isGifLoading is cleared again when playback ends or the view detaches.
        // The previous binding of this view ends as a detach would; its handler also takes itself off.
        WeakReference<View.OnAttachStateChangeListener> previousRef = GIF_DETACH_LISTENERS.get(starImageView);
        // Calling the previous handler directly runs its full cleanup: it removes itself and its
        // map entry, recycles the old drawable and hides the view. The view is made visible again
        // just below.
        View.OnAttachStateChangeListener previous = previousRef != null ? previousRef.get() : null;
        if (previous != null) {
            previous.onViewDetachedFromWindow(starImageView);
        }
        datas.isGifLoading = true;
        starImageView.setVisibility(View.VISIBLE);
        String gifUrl = datas.gifurl;
        // The cache file name is the decimal hashCode of the URL, so the same URL always maps to
        // the same file. gifurl must be non-null because this call sits outside the try.
        final String realGifName = String.valueOf(gifUrl.hashCode());
        File imageFile = new File(FileUtil.getGifCacheDir(Utils.getContext()), realGifName);

        GifDrawable temp = null;
        try {
            temp = new GifDrawable(imageFile);
            final GifDrawable drawable = temp;
            // Rewinds, limits playback to one loop and stops, so the later start plays once from
            // the first frame after the drawable is on the view.
            drawable.seekTo(0);
            drawable.setLoopCount(1);
            drawable.stop();

            // 播放结束后回收并隐藏
            drawable.addAnimationListener(index -> {
                // Runs when the single loop ends: it frees the bitmap and hides the view.
                if(drawable != null && !drawable.isRecycled()){
                    drawable.recycle();
                }

                datas.isGifLoading = false;
                starImageView.setVisibility(View.GONE);

            });

            starImageView.setImageDrawable(drawable);
            drawable.start();
        } catch (Exception e) {
            e.printStackTrace();
            datas.isGifLoading = false;
            starImageView.setVisibility(View.GONE);
        }

        // Stays null if the constructor threw, in which case the detach handler skips recycling.
        final GifDrawable finalTemp = temp;
        View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removes itself from the view and from the map, so the cleanup runs at most once
                // per binding.
                v.removeOnAttachStateChangeListener(this);
                GIF_DETACH_LISTENERS.remove(v);
                datas.isGifLoading = false;
                starImageView.setVisibility(View.GONE);

                if(finalTemp != null && !finalTemp.isRecycled()){
                    finalTemp.recycle();
                }
            }
        };
        starImageView.addOnAttachStateChangeListener(detachListener);
        // Recorded so the next loadGif on this view can find and end this binding.
        GIF_DETACH_LISTENERS.put(starImageView, new WeakReference<>(detachListener));
    }
}
