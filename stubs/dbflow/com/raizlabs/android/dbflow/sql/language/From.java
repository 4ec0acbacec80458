/* Stand-in for DBFlow's From (not served): the query on one table. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.SQLCondition;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders rows by the columns' text, so 10 sorts before 9, unlike SQL's numeric ORDER BY.
 */
public class From<T> {
    private final Class<T> table;
    private SQLCondition[] where = new SQLCondition[0];
    private Comparator<T> order;

    From(Class<T> table) {
        this.table = table;
    }

    public From<T> where(SQLCondition... conditions) {
        where = conditions;
        return this;
    }

    /** Orders by the columns' text, ascending or not. */
    public From<T> orderBy(boolean ascending, String... columns) {
        Comparator<T> c = (a, b) -> 0;
        for (String column : columns) {
            c = c.thenComparing(row -> String.valueOf(Table.get(row, column)));
        }
        order = ascending ? c : c.reversed();
        return this;
    }

    public List<T> queryList() {
        List<T> rows = new ArrayList<>(Table.rows(table, where));
        if (order != null) rows.sort(order);
        return rows;
    }
}
