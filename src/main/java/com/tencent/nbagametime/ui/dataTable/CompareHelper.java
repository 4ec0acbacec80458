/*
 * Orders players by the numeric value in one stat column, largest first, except that the "error"
 * and "foul" types sort smallest first. Ties are broken by English name; column and stat type are
 * fixed at construction.
 */
package com.tencent.nbagametime.ui.dataTable;

import android.text.TextUtils;

import com.tencent.nbagametime.model.DataAllRes;

import java.util.Comparator;

public class CompareHelper implements Comparator {
    int column = 0;
    String statType = "";

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePlayers((DataAllRes.Player) lhs, (DataAllRes.Player) rhs);
    }

    public CompareHelper(int column, String statType) {
        this.column = column;
        this.statType = statType;
    }

    public int comparePlayers(DataAllRes.Player lhs, DataAllRes.Player rhs) {
        Float l = 0.0f;
        // A value that is missing, not a String or not a number counts as 0, so that player ranks
        // as if the stat were zero.
        try {
            l = Float.valueOf((String) lhs.getRows().get(column));
        } catch (Exception e) {
            l = 0.0f;
        }
        Float r = 0.0f;
        try {
            r = Float.valueOf((String) rhs.getRows().get(column));
        } catch (Exception e) {
            r = 0.0f;
        }
        if (r < l) {//失误和犯规最小的开头
            // For other types, l = 5 and r = 3 return -1, placing the larger value first.
            return TextUtils.equals(statType, "error") ||
                    TextUtils.equals(statType, "foul") ? 1 : -1;
        } else if (r.equals(l)) {
            // Equal values fall back to ascending English name, so ties get a fixed order.
            return lhs.getEnName().compareTo(rhs.getEnName());
        } else {
            return TextUtils.equals(statType, "error") ||
                    TextUtils.equals(statType, "foul") ? -1 : 1;
        }
    }
}
