// Stand-in for linear-layout-manager 0.5 (org.solovyev.android.views.llm), served only on the support
// library: a vertical list layout that lets a RecyclerView inside a scrolling parent take the height of
// its items. AndroidX's LinearLayoutManager measures wrap-content lists itself (auto-measure).
package org.solovyev.android.views.llm;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public LinearLayoutManager(RecyclerView view) {
        super(view.getContext(), VERTICAL, false);
    }
}
