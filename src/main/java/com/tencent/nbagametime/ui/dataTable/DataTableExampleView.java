package com.tencent.nbagametime.ui.dataTable;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.DataAllRes;

/**
 * The view of the "all data" table screen: the loading states of {@link IView} plus the table's
 * data, which the presenter hands over already sorted.
 */
public interface DataTableExampleView extends IView {

    void showData(DataAllRes data);
}
