package com.tencent.nbagametime.ui.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: creates its view once, then shows the data of the position it is bound to.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
