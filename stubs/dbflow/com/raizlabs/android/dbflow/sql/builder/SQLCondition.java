/* Stand-in for DBFlow's SQLCondition (not served): a test on one column of a row. */
package com.raizlabs.android.dbflow.sql.builder;

public interface SQLCondition {
    String columnName();

    Object value();
}
