/*
 * Contract a table view relies on to size rows and columns, obtain cell views per row and column
 * with a reusable convertView, and observe data changes.
 */
package com.tencent.nbagametime.ui.dataTable.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface TableAdapter {
	int getRowCount();

	int getColumnCount();

	View getView(int position, int column, View convertView, ViewGroup parent);

	int getRowHeight(int position);

	int getColumnWidth(int column);

	int getRowHeaderCount();

	int getItemType(int position, int column);

	void registerObserver(DataSetObserver observer);

	void unregisterObserver(DataSetObserver observer);
}
