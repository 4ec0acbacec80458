/*
 * Draws a circular progress ring with its percentage in the middle. A faint full circle is painted
 * first, then an arc of the same radius sweeping clockwise from the top, then the rounded percent
 * text. One shared Paint is reconfigured between these steps, so their order matters. setProgress
 * clamps the value to 0..1 and redraws only on change, and the view must be laid out square or
 * onDraw throws.
 */
package com.lornetec.live800lib.live800sdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lornetec.live800lib.util.DisplayUtil;

import java.util.Locale;

public class CircleProgress extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF progressRectF = new RectF();
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    private int strokeWidth = DisplayUtil.dp(4f);
    private int strokeBgColor = Color.parseColor("#66ffffff");
    private int strokeColor = Color.parseColor("#ffffff");
    private int textColor = Color.parseColor("#ffffff");
    private float textSize = DisplayUtil.sp(14f);

    /**
     * Fraction of the ring that is filled, kept in 0..1 by setProgress; the initial 0.751 draws a
     * 270.36 degree arc and the label "75%".
     */
    private float progress = 0.751f;//0.0f~1.0f

    public float getProgress() {
        return progress;
    }

    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // The circle and the arc both use the width as the diameter, so any non-square size fails
        // at draw time instead of drawing an ellipse.
        if (viewWidth != viewHeight) {
            throw new IllegalArgumentException("viewWidth must equals viewHeight.");
        }

        //draw background
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        //draw full circle
        paint.setColor(strokeBgColor);
        // The radius is inset by half the stroke width so the stroke, which is centred on the
        // path, stays inside the view.
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, viewWidth / 2f - strokeWidth / 2f, paint);

        //draw progress
        paint.setColor(strokeColor);
        // The arc bounds are inset by the same half stroke, so the arc lies exactly over the
        // background circle.
        progressRectF.left = strokeWidth / 2f;
        progressRectF.top = strokeWidth / 2f;
        progressRectF.right = viewWidth - strokeWidth / 2f;
        progressRectF.bottom = viewHeight - strokeWidth / 2f;
        // -90 degrees starts the arc at twelve o'clock; the sweep is the fraction times 360, so
        // 0.25 gives a quarter ring ending at three o'clock.
        canvas.drawArc(progressRectF, -90, progress * 360f, false, paint);

        //draw text
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.getFontMetrics(fontMetrics);
        // The baseline is shifted by half of (descent + ascent); ascent is negative, so this
        // centres the text's vertical extent, not its baseline, on the view centre.
        canvas.drawText(String.format(Locale.US, "%.0f%%", progress * 100), viewWidth / 2f,
                viewHeight / 2f - (fontMetrics.descent + fontMetrics.ascent) / 2,
                paint);
    }

    /**
     * @param progress 0.0f~1.0f
     */
    public void setProgress(float progress) {
        // Out-of-range input is clamped, so -0.2 becomes 0 and 1.5 becomes 1.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 1) {
            progress = 1;
        }
        // Redraw is requested only when the clamped value actually differs from the stored one.
        if (this.progress != progress) {
            this.progress = progress;
            invalidate();
        }
    }
}
