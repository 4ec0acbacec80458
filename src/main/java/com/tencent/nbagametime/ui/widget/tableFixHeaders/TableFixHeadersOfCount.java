package com.tencent.nbagametime.ui.widget.tableFixHeaders;

import android.content.Context;
import android.util.AttributeSet;

/** The same fixed-header table, under the name its screens' layouts use. */
public class TableFixHeadersOfCount extends TableFixHeaders {

    public TableFixHeadersOfCount(Context context) {
        super(context);
    }

    public TableFixHeadersOfCount(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
