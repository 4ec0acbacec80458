// Stand-in for KJFrameForAndroid's KJAdapter (org.kymjs.kjframe.widget), which no registry serves: a list
// adapter over a collection that inflates one layout per row and hands each row's holder and item to
// convert.
package org.kymjs.kjframe.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class KJAdapter<T> extends BaseAdapter {
    protected final List<T> mDatas;
    protected final int mItemLayoutId;
    protected final AbsListView mList;
    private boolean isScrolling;

    public KJAdapter(AbsListView view, Collection<T> mDatas, int itemLayoutId) {
        this.mList = view;
        this.mDatas = mDatas == null ? new ArrayList<T>() : new ArrayList<T>(mDatas);
        this.mItemLayoutId = itemLayoutId;
        if (view != null) {
            view.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    // Only the flag changes here, unlike KJAdapter, which also calls
                    // notifyDataSetChanged when scrolling stops so that rows built while scrolling
                    // are drawn again.
                    isScrolling = scrollState != SCROLL_STATE_IDLE;
                }

                @Override
                public void onScroll(AbsListView absListView, int first, int visible, int total) {
                }
            });
        }
    }

    public abstract void convert(AdapterHolder helper, T item, boolean isScrolling);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder holder = AdapterHolder.get(convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position), isScrolling);
        return holder.getConvertView();
    }
}
