/*
 * List-adapter contract mirroring part of Android's Adapter: item count, view types, item views
 * and data-set observer registration.
 */
package com.tencent.nbagametime.ui.video;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface IDaPianAdapter {
    int getCount();

    int getViewTypeCount();

    int getItemViewType(int position);

    View getView(int position, View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
