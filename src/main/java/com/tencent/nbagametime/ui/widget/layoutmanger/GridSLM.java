/*
 * Holds the grid section id and the LayoutParams type that adapters build for rows under this
 * name. Those params are otherwise the LayoutManager's own.
 */
package com.tencent.nbagametime.ui.widget.layoutmanger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** The id of the grid section layout, and the row LayoutParams the adapters ask for under its name. */
public final class GridSLM {
    public static final int ID = 2;

    private GridSLM() {
    }

    public static class LayoutParams extends LayoutManager.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * An instance of this class is returned as it is, not copied. Null becomes full width with
         * wrapped height. Any other params are wrapped, and params from LayoutManager.LayoutParams
         * keep their layout id, first position and column count through the superclass
         * constructor.
         */
        public static LayoutParams from(ViewGroup.LayoutParams source) {
            if (source instanceof LayoutParams) {
                return (LayoutParams) source;
            }
            if (source == null) {
                return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return new LayoutParams(source);
        }
    }
}
