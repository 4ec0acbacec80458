/*
 * Shows a live, blurred copy of what the activity window draws behind this view, tinted with an
 * overlay colour. On attach it registers a pre-draw listener on the decor view. Before each frame
 * the listener draws the decor into a small downsampled bitmap, and RenderScript's intrinsic blur
 * writes the result into blurredOutput. onDraw then stretches that bitmap over the view and fills
 * the overlay. prepareBlur lazily creates the RenderScript objects and buffers, and rebuilds them
 * when radius, downsample factor or size change; detaching frees them.
 */
package com.tencent.nbagametime.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.jalmetec.library.themes.ThemeConstant;
import com.jalmetec.library.utils.ColorUtil;
import com.tencent.nbagametime.R;

/**
 * android 支持RenderScript库，所以这里可以使用实时性的模糊
 */
public class RealtimeBlurView extends View {

    /**
     * A single shared instance, thrown from draw() to abort the decor capture once it reaches this
     * view, and caught in the pre-draw listener.
     */
    private final static StopException stopException = new StopException();
    /**
     * Null until the first lookup, then kept for the whole process.
     */
    static Boolean debuggable = null; // cache status
    /**
     * In pixels; 0 makes prepareBlur release everything and skip blurring.
     */
    private float blurRadius = -1;
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    private RenderScript renderScript;
    // the bitmap to render
    private Bitmap blurredOutput;
    // the rendering context
    private Canvas blurCanvas;
    private ScriptIntrinsicBlur blurScript;
    /**
     * Both are sized like downsampledInput and rebuilt with it.
     */
    private Allocation inputAllocation, outputAllocation;
    /**
     * The view's size divided by this gives the bitmap size; setDownsampleFactor rejects values of
     * 0 or below.
     */
    private float downsampleFactor;
    /**
     * Set when radius or factor change, so the next prepareBlur passes a new radius to blurScript.
     */
    private boolean radiusDirty = false;
    // the downsampled source bitmap
    private Bitmap downsampledInput;
    /**
     * Found in onAttachedToWindow; null when no Activity is reached, which leaves blurring off.
     */
    private View activityDecorView;
    /**
     * True when the decor view has a different root than this view; then each new blur invalidates
     * this view.
     */
    private boolean decorInvalidateNeeded = false;
    /**
     * True only while this instance draws the decor into blurCanvas.
     */
    private boolean isDrawingBlur;
    /**
     * Counts captures in progress across all instances; any blur view asked to draw while it is
     * above 0 draws nothing, so blur views don't show up in each other's captures.
     */
    private static int blurDepth;
    /**
     * Before each frame, redraws the decor view into the downsampled bitmap and blurs it.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            final int[] locations = new int[2];
            Bitmap oldBmp = blurredOutput;
            View decor = activityDecorView;
            if (decor != null && isShown() && prepareBlur()) {
                // prepareBlur may have replaced blurredOutput, and comparing references detects a
                // new bitmap that must be redrawn.
                boolean redrawBitmap = blurredOutput != oldBmp;
                decor.getLocationOnScreen(locations);
                // The offset of this view from the decor: its own screen position minus the
                // decor's. With the decor at (0, 0) and this view at (0, 300), the canvas moves up
                // 300 so the content behind the view lands at the bitmap origin.
                int x = -locations[0];
                int y = -locations[1];

                getLocationOnScreen(locations);
                x += locations[0];
                y += locations[1];

                // just erase transparent
                downsampledInput.eraseColor(overlayColor & 0xffffff);

                // The save count is restored in finally so that scale and translate don't pile up
                // from frame to frame.
                int rc = blurCanvas.save();
                isDrawingBlur = true;
                blurDepth++;

                // Reaching this view inside the decor throws StopException, so only content drawn
                // before this view reaches the capture.
                try {
                    // Maps view coordinates into the bitmap; a 400-pixel-wide view over a
                    // 100-pixel-wide bitmap scales by 0.25.
                    blurCanvas.scale(1.f * downsampledInput.getWidth() / getWidth(), 1.f * downsampledInput.getHeight() / getHeight());
                    blurCanvas.translate(-x, -y);
                    if (decor.getBackground() != null) {
                        decor.getBackground().draw(blurCanvas);
                    }
                    decor.draw(blurCanvas);
                } catch (StopException e) {
                } finally {
                    isDrawingBlur = false;
                    blurDepth--;
                    blurCanvas.restoreToCount(rc);
                }
                blurBitmap(downsampledInput, blurredOutput);
                if (redrawBitmap || decorInvalidateNeeded) {
                    invalidate();
                }
            }

            // Returning true lets the frame go on.
            return true;
        }
    };

    private int overlayColor;

    static {
        try {
            // Fails at class load with a build hint when RenderScript classes are absent.
            RealtimeBlurView.class.getClassLoader().loadClass("android.renderscript.RenderScript");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("RenderScript support not enabled. Add \"android { defaultConfig { renderscriptSupportModeEnabled true }}\" in your build.gradle");
        }
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RealtimeBlurView);

        // Defaults are a 10dp radius in pixels, a downsample factor of 4 and a translucent white
        // overlay.
        blurRadius = a.getDimension(R.styleable.RealtimeBlurView_realtimeBlurRadius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10, context.getResources().getDisplayMetrics()));

        downsampleFactor = a.getFloat(R.styleable.RealtimeBlurView_realtimeDownsampleFactor, 4);
        overlayColor = a.getColor(R.styleable.RealtimeBlurView_realtimeOverlayColor, 0xAAFFFFFF);
        boolean isVisibleBlur = a.getBoolean(R.styleable.RealtimeBlurView_realtimeVisibleBlur, false);
        if (isVisibleBlur) {
            // The visible-blur attribute replaces the overlay with one of two theme colours,
            // chosen by whether ThemeConstant.sCurrentTheme is 1.
            overlayColor = ThemeConstant.sCurrentTheme == 1 ?
                    ColorUtil.getColor(context, R.color.colorOverLay_RED)
                    : ColorUtil.getColor(context, R.color.colorOverLay);
        }
        a.recycle();
    }

    public void setBlurRadius(float radius) {
        // An equal value does nothing; a new one marks the radius for reapplying on the next
        // pre-draw.
        if (blurRadius != radius) {
            blurRadius = radius;
            radiusDirty = true;
            invalidate();
        }
    }

    public void setDownsampleFactor(float factor) {
        if (factor <= 0) {
            throw new IllegalArgumentException("Downsample factor must be greater than 0.");
        }

        if (downsampleFactor != factor) {
            downsampleFactor = factor;
            // A new factor changes the bitmap size, so the buffers are freed here and rebuilt by
            // the next prepareBlur.
            radiusDirty = true; // may also have changed
            releaseBuffers();
            invalidate();
        }
    }

    public void setOverlayColor(int color) {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
    }

    /**
     * Each field is set to null so prepareBlur sees it missing and recreates it; blurCanvas is
     * kept, but it is rebuilt together with blurredOutput.
     */
    private void releaseBuffers() {
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        if (downsampledInput != null) {
            downsampledInput.recycle();
            downsampledInput = null;
        }
        if (blurredOutput != null) {
            blurredOutput.recycle();
            blurredOutput = null;
        }
    }

    private void releaseRenderScript() {
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
    }

    /**
     * Release Renderscript allocations and scripts even if they are currently in use. This should only be used if the view will not be used again
     * (for example after an Activity is destroyed) or there is absolute certainty that this will have no side effects.
     */
    protected void release() {
        releaseBuffers();
        releaseRenderScript();
    }

    /**
     * Returns true when the RenderScript objects and buffers are ready for this frame; false skips
     * blurring for the frame.
     */
    protected boolean prepareBlur() {
        if (blurRadius == 0) {
            release();
            return false;
        }

        // A local copy, so the radius cap can raise the factor for this frame without changing the
        // field.
        float downsampleFactor = this.downsampleFactor;

        if (radiusDirty || renderScript == null) {
            if (renderScript == null) {
                try {
                    renderScript = RenderScript.create(getContext());
                    // RenderScript.create might throw RSRuntimeException
                    blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                } catch (RSRuntimeException e) {
                    // Debug builds rethrow; release builds drop RenderScript and skip the frame,
                    // and because renderScript is null again, the next frame tries once more.
                    if (isAppDebuggable(getContext())) {
                        if (e.getMessage() != null && e.getMessage().startsWith("Error loading RS jni library: java.lang.UnsatisfiedLinkError:")) {
                            throw new RuntimeException("Error loading RS jni library, Upgrade buildToolsVersion=\"24.0.2\" or higher may solve this issue");
                        } else {
                            throw e;
                        }
                    } else {
                        // In release mode, just ignore
                        releaseRenderScript();
                        return false;
                    }
                }
            }
            radiusDirty = false;
            float radius = blurRadius / downsampleFactor;
            /*
             * If the filter radius is greater than 25, it will be set to 25 by
             * RenderScript. To work around this, the view is downsampled further in order to pass a
             * smaller radius. To maintain the same level of blurriness, the blur radius is also decreased, and
             * the view is then upsampled back to its original size in the final draw pass.
             */
            if (radius > 25) {
                // With blurRadius 200 and factor 4, radius is 50, so the factor becomes 4 * 50 /
                // 25 = 8 and the radius 25.
                downsampleFactor = downsampleFactor * radius / 25;
                radius = 25;
            }
            blurScript.setRadius(radius);
        } else if (blurRadius / downsampleFactor > 25) {
            // The same enlargement is redone on frames where setRadius is skipped, because the
            // local factor starts from the field every frame.
            downsampleFactor = downsampleFactor * (blurRadius / downsampleFactor) / 25;
        }
        final int width = getWidth();
        final int height = getHeight();

        // Each side is at least one pixel; a 1080 by 300 view at factor 8 gives 135 by 37.
        int scaledWidth = Math.max(1, (int) (width / downsampleFactor));
        int scaledHeight = Math.max(1, (int) (height / downsampleFactor));

        if (blurCanvas == null || blurredOutput == null || blurredOutput.getWidth() != scaledWidth
                || blurredOutput.getHeight() != scaledHeight) {

            releaseBuffers();
            boolean r = true;
            try {

                downsampledInput = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

                if (downsampledInput == null) {
                    r = false;
                } else {
                    blurCanvas = new Canvas(downsampledInput);

                    inputAllocation = Allocation.createFromBitmap(renderScript, downsampledInput, Allocation.MipmapControl.MIPMAP_NONE, 1);

                    // The output allocation copies the input's type, so both match the two bitmaps
                    // in size and format.
                    outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
                    blurredOutput = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    if (blurredOutput == null) {
                        r = false;
                    }
                }
            } catch (OutOfMemoryError e) {
                // Bitmap.createBitmap() may cause OOM error
                r = false;
            } catch (Throwable e) {
                r = false;
            }
            // On any failure the partly built buffers are freed and the frame is skipped.
            if (!r) {
                releaseBuffers();
                return false;
            }
        }
        return true;
    }

    /**
     * src and dst must match the allocation size, which prepareBlur sets up.
     */
    protected void blurBitmap(Bitmap src, Bitmap dst) {
        inputAllocation.copyFrom(src);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(dst);
    }

    protected View getActivityDecorView() {
        Context ctx = getContext();
        // Unwraps at most four ContextWrapper layers while looking for an Activity.
        for (int i = 0; i < 4 && ctx != null && !(ctx instanceof Activity) && ctx instanceof ContextWrapper; i++) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        if (ctx instanceof Activity) {
            return ((Activity) ctx).getWindow().getDecorView();
        } else {
            return null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        activityDecorView = getActivityDecorView();
        if (activityDecorView != null) {
            //直接绑定onPreDraw设置监听，就算是RealtimeBlurView都被遮挡住了，整个RootView的回调还是会调用该监听
            activityDecorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            // When the roots differ, a redraw of the decor is requested so a capture happens.
            decorInvalidateNeeded = activityDecorView.getRootView() != getRootView();
            if (decorInvalidateNeeded) {
                activityDecorView.postInvalidate();
            }
        } else {
            decorInvalidateNeeded = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (activityDecorView != null) {
            activityDecorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        // Everything is freed on detach; prepareBlur recreates it after the view is attached
        // again.
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (isDrawingBlur) {
            // ignore all drawing to a blurCanvas
            throw stopException;
        } else if (blurDepth > 0) {
            // ignore draw call from blurred views behind me
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The blurred bitmap goes first and the overlay is drawn over it.
        drawBlurred(canvas, blurredOutput, overlayColor);
    }

    /**
     * draw the blurred bitmap to canvas
     */
    protected void drawBlurred(Canvas canvas, Bitmap blured, int overlayColor) {
        if (blured != null) {
            // left and top stay 0, so each rectangle spans from the origin. Without a blurred
            // bitmap, only the overlay is painted.
            srcRect.right = blured.getWidth();
            srcRect.bottom = blured.getHeight();
            dstRect.right = getWidth();
            dstRect.bottom = getHeight();
            canvas.drawBitmap(blured, srcRect, dstRect, null);
        }
        canvas.drawColor(overlayColor);
    }

    static boolean isAppDebuggable(Context context) {
        // A null context leaves the cache unset, and the method then returns false.
        if (debuggable == null && context != null) {
            debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return debuggable == Boolean.TRUE;
    }

    /**
     * this is just to interrupt drawing operation on a blurCanvas
     */

    private static class StopException extends RuntimeException {
    }
}
