/*
 * Draws outlined text by keeping a second, hidden TextView whose paint strokes the glyphs in
 * translucent black. The overridden setters and setViewText copy each setting to both views.
 * Measure and layout give the outline view the same size and bounds. onDraw paints the outline
 * first and then the normal fill on top.
 */
package com.tencent.qqlive.tvkplayer.plugin.subtitle.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKUtils;

/**
 * Description: 带描边的View
 */
public class TVKStrokeTextView extends AppCompatTextView {

    /**
     * Never added to a view hierarchy; it is measured, laid out and drawn by hand from this view's
     * callbacks.
     */
    private TextView borderText = null;// 用于描边

    public TVKStrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public TVKStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public TVKStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    @Override
    public void setGravity(int gravity) {
        // The null check is needed because the superclass constructor can call overridden setters
        // before borderText has been assigned.
        if (borderText != null) {
            borderText.setGravity(gravity);
        }
        super.setGravity(gravity);
    }

    @Override
    public void setTypeface(Typeface tf) {
        if (borderText != null) {
            borderText.setTypeface(tf);
        }
        super.setTypeface(tf);
    }

    /**
     * An overload rather than an override of TextView's float version; both ints are widened to
     * float before being passed on.
     */
    public void setLineSpacing(int add, int mult) {
        if (borderText != null) {
            borderText.setLineSpacing(add, mult);
        }
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setTextSize(int unit, float size) {
        if (borderText != null) {
            borderText.setTextSize(unit, size);
        }
        super.setTextSize(unit, size);
    }

    /**
     * 初始化
     */
    public void init() {
        if (borderText != null) {
            // Stroke width is 3 dp scaled by display density; a density of 2 gives 6 pixels.
            TextPaint tp = borderText.getPaint();
            tp.setStrokeWidth(3 * TVKUtils.getDensity(TVKCommParams
                    .getApplicationContext()));
            tp.setStyle(Paint.Style.STROKE);
            // Alpha 141 of 255 gives a semi-transparent black outline.
            borderText.setTextColor(Color.argb(141, 0, 0, 0));
            // Copies any gravity the superclass constructor applied before borderText existed.
            borderText.setGravity(getGravity());
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (borderText != null) {
            borderText.setLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    @Override
    public void setLines(int lines) {
        if (borderText != null) {
            borderText.setLines(lines);
        }
        super.setLines(lines);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        if (borderText != null) {
            borderText.setEllipsize(where);
        }
        super.setEllipsize(where);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (borderText != null) {
            CharSequence text = borderText.getText();
            // Text set through plain setText is not mirrored, so it is copied here before
            // measuring, and a redraw is queued to show the new outline.
            if (text == null || !text.equals(this.getText())) {
                borderText.setText(this.getText());
                this.postInvalidate();
            }
            // Measuring both views with the same specs makes them wrap the text into the same
            // lines.
            borderText.measure(widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (borderText != null) {
            borderText.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (borderText != null) {
            // The outline goes on the canvas first so the filled text covers its inner half.
            borderText.draw(canvas);
        }
        super.onDraw(canvas);
    }

    /**
     * Sets the text on both views together, so no resync is needed in onMeasure.
     */
    public void setViewText(CharSequence text) {
        if (borderText != null) {
            borderText.setText(text);
        }
        super.setText(text);
    }

    public void setViewText(char[] text, int start, int len) {
        if (borderText != null) {
            borderText.setText(text, start, len);
        }
        super.setText(text, start, len);
    }
}
