// Stand-in for SuperSLiM's LayoutState (vendored in this package, in no file; com.tonicartos:superslim is not served):
// the state of one layout pass, holding the views taken from the recycler but not yet added, by section.
package com.tencent.nbagametime.ui.widget.superlim;

import android.util.SparseArray;

public class LayoutState {

    private final SparseArray<android.view.View> viewCache = new SparseArray<>();

    /** Drops the view held for this section, once it is added to the layout. */
    public void decacheView(int section) {
        viewCache.remove(section);
    }

    /** A view of the pass, as the strategies hand it to addSectionView. */
    public static class View {
        public final android.view.View view;

        public View(android.view.View view) {
            this.view = view;
        }
    }
}
