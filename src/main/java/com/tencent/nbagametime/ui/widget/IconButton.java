/*
 * Button that centers its compound icon or icons together with its text.
 * setCompoundDrawablesWithIntrinsicBounds records which sides have icons and their total width.
 * loadAttributes reads an extra icon gap from XML. Each onLayout turns these into side padding
 * plus a negative compound-drawable padding that keeps the icons next to the centered text.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.tencent.nbagametime.R;

public class IconButton extends Button {

    /**
     * Which sides hold icons. It is chosen in setCompoundDrawablesWithIntrinsicBounds and read by
     * onLayout to decide which side gets padding and whether iconPadding counts twice.
     */
    enum DrawablePositions {
        NONE,
        LEFT_AND_RIGHT,
        LEFT,
        RIGHT
    }

    protected int iconPadding;
    protected int drawablePadding;
    protected DrawablePositions drawablePositions;
    Rect textBounds = new Rect();

    public IconButton(Context context) {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    protected void loadAttributes(AttributeSet attrs) {
        if (textBounds == null) {
            textBounds = new Rect();
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IconButton);
        // Reads the first attribute of the IconButton styleable as a pixel size, defaulting to 0.
        // The one-argument constructor skips this, so iconPadding stays 0 there.
        setIconPadding(a.getDimensionPixelSize(0, 0));
        a.recycle();

    }

    public void setIconPadding(int padding) {
        this.iconPadding = padding;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        Paint textPaint = getPaint();
        String text = getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);


        // Width of icons, gaps and text as one block. With one 40 px left icon, an iconPadding of
        // 10 and 100 px of text, totalW is 40 + 10 + 100 = 150.
        int iconOff = (drawablePositions == DrawablePositions.LEFT_AND_RIGHT) ? 2 : 1;
        int calculatedPaddingWidth =  drawablePadding + iconOff * iconPadding;
        int textWidth = textBounds.width();
        int totalW = calculatedPaddingWidth + textWidth;

        // center icon(s) and text together inside the button
        int horizontalPadding = (int) ((getWidth() / 2.0) - (totalW / 2.0));
        // In a 300 px wide button that block gives horizontalPadding 150 - 75 = 75, so the
        // compound padding becomes -75 + 10 = -65 and draws the icon back toward the text. This
        // local shadows the field of the same name, which holds the icon width.
        int drawablePadding = -horizontalPadding + iconPadding;
        setCompoundDrawablePadding(drawablePadding);

        switch (drawablePositions) {
            case LEFT:
                setPadding(horizontalPadding, getPaddingTop(), 0, getPaddingBottom());
                break;
            case RIGHT:
                setPadding(0, getPaddingTop(), horizontalPadding, getPaddingBottom());
                break;
            case LEFT_AND_RIGHT:
                setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom());
                break;
            default:
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
                break;
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        if (left != null && right != null) {
            // drawablePadding holds the summed intrinsic icon widths rather than a gap. onLayout
            // adds it to the text width.
            drawablePadding = left.getIntrinsicWidth() + right.getIntrinsicWidth();
            drawablePositions = DrawablePositions.LEFT_AND_RIGHT;
        } else if (left != null) {
            drawablePadding = left.getIntrinsicWidth();
            drawablePositions = DrawablePositions.LEFT;
        } else if (right != null) {
            this.drawablePadding = right.getIntrinsicWidth();
            this.drawablePositions = DrawablePositions.RIGHT;
        } else {
            this.drawablePositions = DrawablePositions.NONE;
        }

        requestLayout();
    }
}
