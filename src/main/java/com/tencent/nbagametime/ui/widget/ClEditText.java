/*
 * An EditText that shows a clear icon in the right drawable slot only while it has text, and
 * empties itself when a touch lifts near the right edge. A TextWatcher refreshes the drawables on
 * every change. setCompoundDrawables is overridden to remember the left and right drawables
 * whenever a right one is supplied, so the icon can be removed while empty and restored once text
 * returns.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClEditText extends EditText {

    /**
     * Stays null until a non-null right drawable passes through setCompoundDrawables; while it is
     * null there is no icon and touching does not clear.
     */
    private Drawable clearDrawable;
    /**
     * Saved only together with a non-null right drawable, so it is reapplied unchanged each time
     * the icon toggles.
     */
    private Drawable leftDrawable;
    private Rect bounds;

    public ClEditText(Context context) {
        super(context);
        initClearIcon();
    }

    public ClEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    public ClEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    private void initClearIcon() {
        // Runs before the watcher is added so the initial text decides the first icon state.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void updateClearIcon() {
        // Passes the saved drawables back through the override below, which stores them again only
        // when the right one is non-null.
        if (getText().toString().length() == 0) {
            setCompoundDrawables(leftDrawable,null,null,null);
        } else {
            setCompoundDrawables(leftDrawable,null,clearDrawable,null);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        clearDrawable = null;
        bounds = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, so the text is cleared when the finger lifts.
        if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            bounds =clearDrawable.getBounds();
            int x = (int) event.getX();
            // The hit zone is three icon widths back from getWidth(); for example, a 24px icon
            // gives 72px.
            if (x > (getWidth() - bounds.width() * 3)) {
                // setText fires the watcher, which removes the icon; the action is then rewritten
                // to CANCEL so the base class treats the gesture as cancelled instead of a tap.
                setText("");
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Calls with a null right drawable, such as updateClearIcon's empty case, leave the saved
        // pair intact so the icon can come back.
        if (right != null) {
            clearDrawable = right;
            leftDrawable = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
