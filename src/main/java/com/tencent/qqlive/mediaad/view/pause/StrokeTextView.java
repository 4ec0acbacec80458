/*
 * Draws text with an outline by keeping a second TextView that is never attached, built from the
 * same attributes, with its paint in stroke mode and the stroke color as its text color. Each
 * measure copies the current text into that copy and measures it with the same specs. Layout gives
 * it the same bounds, and onDraw paints it first so the normal filled text lands on top of the
 * outline.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qqlive.mediaad.R;

public class StrokeTextView extends AppCompatTextView {
    /**
     * Created in the three-argument constructor before init, since init configures its paint.
     */
    private TextView outlineTextView = null;

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        outlineTextView = new TextView(context, attrs, defStyle);
        init(attrs);
    }

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // The defaults are opaque white and 2 pixels, because getDimension returns pixels.
        int strokeColor = ta.getColor(R.styleable.StrokeTextView_stroke_color, 0xFFFFFFFF);
        float strokeWidth = ta.getDimension(R.styleable.StrokeTextView_stroke_width, 2F);
        ta.recycle();
        TextPaint paint = outlineTextView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        outlineTextView.setTextColor(strokeColor);
        // Gravity is copied once here, so later setGravity calls on this view are not mirrored to
        // the outline.
        outlineTextView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineTextView.getText();
        // Text is only synced during measuring, so after setText the outline catches up once a
        // measure pass runs.
        if (outlineText == null || !outlineText.equals(getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: drawing the outline after super would paint the stroke over the fill.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }
}
