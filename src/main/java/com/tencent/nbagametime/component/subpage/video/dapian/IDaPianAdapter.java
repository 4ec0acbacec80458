/*
 * Contract DaPianFlow uses to count, type and build item views and to register for data-set
 * changes; DaPianAdpater implements it.
 */
package com.tencent.nbagametime.component.subpage.video.dapian;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视频-大片-精选-左弹窗-分类的接口
 */
public interface IDaPianAdapter {

    int getViewTypeCount();

    int getItemViewType(int position);

    View getView(int position,View convertView,ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    int getCount();

    void unregisterDataSetObserver(DataSetObserver observer);

}
