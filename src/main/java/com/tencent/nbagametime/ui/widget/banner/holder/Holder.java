package com.tencent.nbagametime.ui.widget.banner.holder;

import android.content.Context;
import android.view.View;

/** Makes the view of one banner page and fills it with the page's data. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
