/*
 * Supplies AgainstAdapter's observer bookkeeping through a DataSetObservable; subclasses call
 * notifyDataSetChanged after their data changes so each registered observer, such as
 * AgainstView's, receives onChanged.
 */
package com.jalmetec.function.widget.againstview;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class BaseAdapter implements AgainstAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

}
