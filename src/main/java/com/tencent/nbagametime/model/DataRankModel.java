/*
 * A whole ranking table: title, header row and rows of DataRankItem cells, compared field by
 * field.
 */
package com.tencent.nbagametime.model;

import android.text.TextUtils;

import java.util.List;

public class DataRankModel extends AbsStickyItem {
    public String title;
    public List<String> headers;
    public List<List<DataRankItem>> values;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DataRankModel) {
            DataRankModel o = (DataRankModel) obj;
            // List.equals compares element by element, so two tables match only when every row
            // holds equal DataRankItem cells in the same order; headers and values must be
            // non-null on this object.
            return TextUtils.equals(o.title, this.title) &&
                    this.headers.equals(o.headers) && this.values.equals(o.values);
        } else {
            return super.equals(obj);
        }
    }
}
