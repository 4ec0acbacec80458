/*
 * Stand-in for DBFlow's BaseModel (com.raizlabs.android.dbflow, not served by any registry): a row that
 * saves itself. Rows live in memory for the process's life (Table), keyed by their "id" field when set.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.sql.language.Table;

public class BaseModel {
    public void save() {
        Table.save(this);
    }
}
