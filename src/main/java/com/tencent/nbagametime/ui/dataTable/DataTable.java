/*
 * Adapts a TableAdapter to the table widget's BaseTableAdapter. setAdapter wraps the given adapter
 * in an anonymous BaseTableAdapter that forwards counts, sizes, cell views and view types to it. A
 * DataSetObserver registered on the current TableAdapter turns each of its change notices into
 * notifyDataSetChanged on the wrapper. Only one TableAdapter is observed at a time.
 */
package com.tencent.nbagametime.ui.dataTable;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.ui.dataTable.adapters.TableAdapter;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

/**
 * The fixed-header table of the "all data" screen, fed by a {@link TableAdapter}: the in-build
 * {@link TableFixHeaders} lays it out, and the adapter's data-changed notice rebuilds the cells
 * (which resets the scroll; the screen restores it afterwards).
 */
public class DataTable extends TableFixHeaders {

    private TableAdapter tableAdapter;
    /**
     * One instance per table, shared across adapters, so the same observer can be unregistered
     * from the previous adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }
    };

    public DataTable(Context context) {
        super(context);
    }

    public DataTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final TableAdapter adapter) {
        // Unregistering first keeps the old adapter's change notices from rebuilding a table that
        // no longer shows it.
        if (tableAdapter != null) {
            tableAdapter.unregisterObserver(observer);
        }
        tableAdapter = adapter;
        // A null adapter is passed on to the widget as a null table adapter and leaves no observer
        // registered.
        if (adapter == null) {
            setAdapter((BaseTableAdapter) null);
            return;
        }
        adapter.registerObserver(observer);
        setAdapter(new BaseTableAdapter() {
            @Override
            public int getRowCount() {
                return adapter.getRowCount();
            }

            @Override
            public int getColumnCount() {
                return adapter.getColumnCount();
            }

            @Override
            public View getView(int row, int column, View convertView, ViewGroup parent) {
                return adapter.getView(row, column, convertView, parent);
            }

            @Override
            public int getColumnWidth(int column) {
                return adapter.getColumnWidth(column);
            }

            @Override
            public int getRowHeight(int row) {
                return adapter.getRowHeight(row);
            }

            @Override
            public int getItemViewType(int row, int column) {
                return adapter.getItemType(row, column);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getRowHeaderCount();
            }
        });
    }
}
