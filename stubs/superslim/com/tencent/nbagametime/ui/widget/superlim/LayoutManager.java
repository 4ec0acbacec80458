// Stand-in for SuperSLiM's LayoutManager (vendored in this package, in no file; com.tonicartos:superslim is not served):
// the section strategies' owner, a RecyclerView layout manager whose children carry their section in their layout params.
package com.tencent.nbagametime.ui.widget.superlim;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManager extends RecyclerView.LayoutManager {

    /** Which end of the attached children a view is added at. */
    public enum Direction {
        START,
        END
    }

    /** A child's layout params: the section it belongs to and whether it is that section's header. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public boolean isHeader;
        int section;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public int getSection() {
            return section;
        }
    }
}
