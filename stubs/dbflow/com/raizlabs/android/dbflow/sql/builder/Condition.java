/* Stand-in for DBFlow's Condition (not served): column = value, used to filter rows and to set a column. */
package com.raizlabs.android.dbflow.sql.builder;

public class Condition implements SQLCondition {
    private final String column;
    private Object value;

    private Condition(String column) {
        this.column = column;
    }

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    public Condition eq(Object value) {
        this.value = value;
        return this;
    }

    @Override
    public String columnName() {
        return column;
    }

    @Override
    public Object value() {
        return value;
    }
}
