/*
 * Sticky list header for a ranking table, holding a title and its column headings and compared by
 * value.
 */
package com.tencent.nbagametime.model;

import android.text.TextUtils;

import java.util.List;

public class DataRankHeader extends AbsStickyItem {
    public String title;
    public List<String> head;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DataRankHeader) {
            DataRankHeader d = (DataRankHeader) obj;
            // TextUtils.equals accepts null titles, but the other header's head list must be
            // non-null or this call throws.
            return TextUtils.equals(d.title, this.title) && d.head.equals(this.head);
        } else {
            // Objects of other types fall back to AbsStickyItem's equality.
            return super.equals(obj);
        }
    }
}
