/*
 * Frame layout that trims its content to rounded corners. Each draw renders the children into a
 * new offscreen bitmap the size of the canvas. It then erases the corner areas by drawing a cached
 * mask with a CLEAR transfer mode, and copies the result onto the real canvas. The mask is built
 * for one size and reused until the canvas size changes.
 */
package com.tencent.nbagametime.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.tencent.nbagametime.R;

public class RoundedCornerLayout extends FrameLayout {

    private Paint layerPaint;
    private Paint clearPaint;

    private float cornerRadius;

    private Bitmap cornerMask;

    public RoundedCornerLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @SuppressLint("Recycle")
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 40dp default, converted to pixels.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                metrics);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout);
        // The attribute is read as pixels. Without the attribute, the 40dp default is kept.
        cornerRadius = typedArray.getDimension(0, cornerRadius);
        typedArray.recycle();

        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Wherever the mask has coverage, the destination pixels are cleared to transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A FrameLayout skips its own drawing by default; this turns drawing on.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // A fresh bitmap the size of the whole canvas is allocated on every draw.
        Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(),
                canvas.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        super.draw(offscreenCanvas);

        if (cornerMask == null || cornerMask.getWidth() != canvas.getWidth()
                || cornerMask.getHeight() != canvas.getHeight()) {
            // Rebuilt whenever the drawn size changes and reused otherwise.
            cornerMask = createCornerMask(canvas.getWidth(), canvas.getHeight());
        }

        // Only the corner areas outside the rounded rectangle are opaque in the mask, so only they
        // are erased.
        offscreenCanvas.drawBitmap(cornerMask, 0, 0, clearPaint);
        canvas.drawBitmap(offscreenBitmap, 0, 0, layerPaint);

    }

    /**
     * Fills the whole bitmap opaque and then clears the rounded rectangle, leaving four corner
     * slivers. A 40dp radius at density 2 gives 80-pixel corners.
     */
    private Bitmap createCornerMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius,
                cornerRadius, paint);
        return mask;
    }

}
