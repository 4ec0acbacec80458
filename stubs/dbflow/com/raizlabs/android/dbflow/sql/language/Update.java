/* Stand-in for DBFlow's Update (not served): sets columns on the rows that match (see Table). */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.SQLCondition;

/**
 * Sets fields on the in-memory rows directly instead of running an SQL UPDATE.
 */
public class Update<T> {
    private final Class<T> table;
    private SQLCondition[] values = new SQLCondition[0];
    private SQLCondition[] where = new SQLCondition[0];

    public Update(Class<T> table) {
        this.table = table;
    }

    public Update<T> set(SQLCondition... values) {
        this.values = values;
        return this;
    }

    public Update<T> where(SQLCondition... conditions) {
        this.where = conditions;
        return this;
    }

    public void queryClose() {
        for (T row : Table.rows(table, where)) {
            for (SQLCondition v : values) Table.set(row, v.columnName(), v.value());
        }
    }
}
