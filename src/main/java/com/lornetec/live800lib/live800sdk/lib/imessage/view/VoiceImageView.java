/*
 * Plays a looping voice-playback animation by stepping through a series of drawable frames,
 * optionally tinted with one color. An ObjectAnimator drives the public setCurrentFrameIndex
 * setter from the first to the last frame index, repeating forever at a linear rate. Start and
 * pause methods control the animator. Window attach and detach stop it and restart it, and the
 * playing flag survives detachment. On each size change, the image is scaled through a matrix to
 * fill the view height and aligned to the left or right edge, so the view must use
 * ScaleType.MATRIX.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lornetec.live800lib.live800sdk.lib.imessage.util.DrawableCompatUtil;
import com.lornetec.live800sdk.SdkConstants;

public class VoiceImageView extends AppCompatImageView {
    public static final long DEFAULT_ANIMATION_DURATION = 1090L;
    public static final int DEFAULT_TINT_COLOR = Color.WHITE;
    public static final boolean DEFAULT_TINT_ENABLE = true;
    /**
     * The 39 default frames, shown in order over one animation cycle.
     */
    public static final int[] DEFAULT_VOICE_FRAMES = {
            SdkConstants.drawableEnterSet.voiceFrame1, SdkConstants.drawableEnterSet.voiceFrame2, SdkConstants.drawableEnterSet.voiceFrame3,
            SdkConstants.drawableEnterSet.voiceFrame4, SdkConstants.drawableEnterSet.voiceFrame5, SdkConstants.drawableEnterSet.voiceFrame6,
            SdkConstants.drawableEnterSet.voiceFrame7, SdkConstants.drawableEnterSet.voiceFrame8, SdkConstants.drawableEnterSet.voiceFrame9,
            SdkConstants.drawableEnterSet.voiceFrame10, SdkConstants.drawableEnterSet.voiceFrame11, SdkConstants.drawableEnterSet.voiceFrame12,
            SdkConstants.drawableEnterSet.voiceFrame13, SdkConstants.drawableEnterSet.voiceFrame14, SdkConstants.drawableEnterSet.voiceFrame15,
            SdkConstants.drawableEnterSet.voiceFrame16, SdkConstants.drawableEnterSet.voiceFrame17, SdkConstants.drawableEnterSet.voiceFrame18,
            SdkConstants.drawableEnterSet.voiceFrame19, SdkConstants.drawableEnterSet.voiceFrame20, SdkConstants.drawableEnterSet.voiceFrame21,
            SdkConstants.drawableEnterSet.voiceFrame22, SdkConstants.drawableEnterSet.voiceFrame23, SdkConstants.drawableEnterSet.voiceFrame24,
            SdkConstants.drawableEnterSet.voiceFrame25, SdkConstants.drawableEnterSet.voiceFrame26, SdkConstants.drawableEnterSet.voiceFrame27,
            SdkConstants.drawableEnterSet.voiceFrame28, SdkConstants.drawableEnterSet.voiceFrame29, SdkConstants.drawableEnterSet.voiceFrame30,
            SdkConstants.drawableEnterSet.voiceFrame31, SdkConstants.drawableEnterSet.voiceFrame32, SdkConstants.drawableEnterSet.voiceFrame33,
            SdkConstants.drawableEnterSet.voiceFrame34, SdkConstants.drawableEnterSet.voiceFrame35, SdkConstants.drawableEnterSet.voiceFrame36,
            SdkConstants.drawableEnterSet.voiceFrame37, SdkConstants.drawableEnterSet.voiceFrame38, SdkConstants.drawableEnterSet.voiceFrame39};

    /**
     * The default array itself is shared, not copied, until setVoiceFrames replaces it.
     */
    private int[] voiceFrames = DEFAULT_VOICE_FRAMES;

    private int tintColor = DEFAULT_TINT_COLOR;
    private boolean tintEnable = DEFAULT_TINT_ENABLE;
    private ObjectAnimator voiceAnimator;
    private boolean isPlaying = false;
    /**
     * -1 means no frame has been shown yet, so the first setter call always loads an image.
     */
    private int currentFrameIndex = -1;

    public enum ScaleFitType {
        FIT_LEFT,
        FIT_RIGHT
    }

    private ScaleFitType scaleFitType = ScaleFitType.FIT_LEFT;

    public VoiceImageView(Context context) {
        super(context);
        initAnimator();
    }

    public VoiceImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAnimator();
    }

    public VoiceImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initAnimator();
    }

    private void initAnimator() {
        // The animator sets the value through the setter by name, so renaming setCurrentFrameIndex
        // breaks it. With the defaults, 39 frames over 1090 ms is about 28 ms per frame.
        voiceAnimator = ObjectAnimator.ofInt(this, "currentFrameIndex", 0, voiceFrames
                .length - 1);
        voiceAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        voiceAnimator.setInterpolator(new LinearInterpolator());
        voiceAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
    }

    public int frameCount() {
        return voiceFrames.length;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isTintEnable() {
        return tintEnable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Any other scale type makes the view ignore the matrix built below, so it fails here
        // instead.
        if (getScaleType() != ImageView.ScaleType.MATRIX) {
            throw new IllegalArgumentException("expect ScaleType.MATRIX");
        }

        int dWidth;
        int dHeight;

        final Drawable drawable = getDrawable();
        dWidth = drawable.getIntrinsicWidth();
        dHeight = drawable.getIntrinsicHeight();

        final int vWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int vHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        final float scale;

        // Scale the drawable to fit the view height
        scale = (float) vHeight / dHeight;

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        if (scaleFitType == ScaleFitType.FIT_RIGHT) {
            // Right alignment moves the image by the space left over: in the example above, 100 -
            // 90 = 10 pixels.
            matrix.postTranslate(vWidth - scale * dWidth, 0);
        }
        setImageMatrix(matrix);
    }

    public void pauseVoiceAnimation() {
        // Cancelling and resetting to frame 0 stops on the first frame, and clearing isPlaying
        // keeps onAttachedToWindow from restarting the animation.
        voiceAnimator.cancel();
        setCurrentFrameIndex(0);
        isPlaying = false;
    }

    // Also called by voiceAnimator through the "currentFrameIndex" property
    @SuppressWarnings("unused")
    public void setCurrentFrameIndex(int frameIndex) {
        // Skipping a repeated index avoids loading the same drawable again when the animator
        // reports the same value twice.
        if (currentFrameIndex == frameIndex) {
            return;
        }
        currentFrameIndex = frameIndex;
        if (tintEnable) {
            // The tint is applied to each frame as it is loaded, so setTintColor and setTintEnable
            // take effect only at the next frame change.
            Drawable drawable = DrawableCompatUtil.tintColor(voiceFrames[frameIndex], tintColor);
            setImageDrawable(drawable);
        } else {
            setImageResource(voiceFrames[frameIndex]);
        }
    }

    // 设置图片对齐方式
    public void setScaleFitType(ScaleFitType fitType) {
        if (fitType == null) {
            return;
        }
        this.scaleFitType = fitType;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    public void setTintEnable(boolean tintEnable) {
        this.tintEnable = tintEnable;
    }

    /**
     * Resetting currentFrameIndex to -1 makes the next setter call load from the new array even if
     * the index is unchanged. The animator's range and duration are updated to match the new
     * array.
     */
    public void setVoiceFrames(int[] voiceFrames, long duration) {
        if (voiceFrames == null || voiceFrames.length <= 0) {
            throw new IllegalArgumentException("voiceFrames is null or empty");
        }
        this.voiceFrames = voiceFrames;
        currentFrameIndex = -1;
        voiceAnimator.setIntValues(0, voiceFrames.length - 1);
        voiceAnimator.setDuration(duration);
    }

    public void showFirstFrame() {
        setCurrentFrameIndex(0);
    }

    public void startVoiceAnimation() {
        voiceAnimator.start();
        isPlaying = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isPlaying is still true after a detach, which only cancels the animator, so a view that
        // was playing resumes when it is attached again.
        if (isPlaying && !voiceAnimator.isStarted()) {
            voiceAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        voiceAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
