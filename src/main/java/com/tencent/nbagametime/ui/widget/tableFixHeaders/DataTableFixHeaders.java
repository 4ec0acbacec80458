package com.tencent.nbagametime.ui.widget.tableFixHeaders;

import android.content.Context;
import android.util.AttributeSet;

/** The same fixed-header table, under the name its screens' layouts use. */
public class DataTableFixHeaders extends TableFixHeaders {

    public DataTableFixHeaders(Context context) {
        super(context);
    }

    public DataTableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
