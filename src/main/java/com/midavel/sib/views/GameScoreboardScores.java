/*
 * Container whose whole content is a layout chosen in XML through the GameScoreBoard layout
 * attribute, inflated as this view's own children. Without attributes nothing is inflated and the
 * view stays empty.
 */
package com.midavel.sib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.midavel.sib.R;

public final class GameScoreboardScores extends LinearLayout {

    public GameScoreboardScores(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public GameScoreboardScores(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public void init(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.GameScoreBoard,
                    defStyleAttr, 0);

            try {
                // The id is 0 when the attribute is not set in XML or in the given style.
                int resource = typedArray.getResourceId(R.styleable.GameScoreBoard_layout, 0);
                inflate(getContext(), resource, this);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } finally {
                // Recycling in finally runs whether inflation succeeds or throws, including the
                // caught NullPointerException that is only printed.
                typedArray.recycle();
            }
        }
    }
}
