package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The player lists' letter index down the right edge. It draws the shared {@link #letters} from
 * top to bottom in equal rows; touching or sliding over a row reports that row's letter once each
 * time the touched row changes.
 */
public class SideBar extends View {

    /** The letters shown, shared by every index (the list screens set it before invalidate()). */
    public static String[] letters = new String[0];

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private int touchedIndex = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(12, context);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the letters' size in sp. */
    public void setTextSize(int sp, Context context) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] shown = letters;
        if (shown == null || shown.length == 0) return;
        float rowHeight = (float) getHeight() / shown.length;
        for (int i = 0; i < shown.length; i++) {
            float y = rowHeight * i + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(shown[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String[] shown = letters;
        if (shown == null || shown.length == 0 || getHeight() == 0) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
            return true;
        }
        int index = (int) (event.getY() / getHeight() * shown.length);
        if (index >= 0 && index < shown.length && index != touchedIndex) {
            touchedIndex = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(shown[index]);
            }
        }
        return true;
    }
}
