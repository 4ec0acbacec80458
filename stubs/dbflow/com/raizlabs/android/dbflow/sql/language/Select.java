/* Stand-in for DBFlow's Select (not served): rows of one table, filtered and ordered (see Table). */
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
