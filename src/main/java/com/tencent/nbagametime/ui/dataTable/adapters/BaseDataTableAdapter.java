/*
 * Gives table adapters observer registration through an Android DataSetObservable. Subclasses call
 * notifyDataChanged after changing data, so that each registered observer's onChanged runs.
 */
package com.tencent.nbagametime.ui.dataTable.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class BaseDataTableAdapter implements TableAdapter {

	private final DataSetObservable observable = new DataSetObservable();

	@Override
	public void registerObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}

	public void notifyDataChanged() {
		observable.notifyChanged();
	}

}
