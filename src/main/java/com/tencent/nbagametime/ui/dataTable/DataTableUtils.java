/*
 * Holds one shared, mutable default sort column index, starting at zero.
 */
package com.tencent.nbagametime.ui.dataTable;

public class DataTableUtils {
    public static int defaultSortIndex = 0;

}
