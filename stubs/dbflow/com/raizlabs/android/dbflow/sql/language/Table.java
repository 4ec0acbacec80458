/*
 * Stand-in for DBFlow's storage (not served): the rows of each model class, in memory, read and written
 * through the rows' public fields.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.SQLCondition;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps rows in a static in-memory map, so they end with the process, unlike the real database.
 */
public final class Table {
    private static final Map<Class<?>, List<Object>> ROWS = new HashMap<>();

    private Table() {
    }

    /** Inserts the row, or replaces the row with the same id. */
    public static synchronized void save(Object row) {
        List<Object> rows = ROWS.computeIfAbsent(row.getClass(), k -> new ArrayList<>());
        // Keys rows only by a public id field and throws without one; the real library uses the
        // annotated primary key.
        Object id = get(row, "id");
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row || (id != null && id.equals(get(rows.get(i), "id")))) {
                rows.set(i, row);
                return;
            }
        }
        rows.add(row);
    }

    static synchronized <T> List<T> rows(Class<T> table, SQLCondition[] where) {
        List<T> out = new ArrayList<>();
        for (Object row : ROWS.getOrDefault(table, new ArrayList<>())) {
            if (matches(row, where)) out.add(table.cast(row));
        }
        return out;
    }

    static boolean matches(Object row, SQLCondition[] where) {
        for (SQLCondition c : where) {
            if (!Objects.equals(String.valueOf(get(row, c.columnName())), String.valueOf(c.value()))) return false;
        }
        return true;
    }

    static Object get(Object row, String column) {
        try {
            return field(row, column).get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no column " + column, e);
        }
    }

    static void set(Object row, String column, Object value) {
        try {
            Field f = field(row, column);
            if (f.getType() == int.class) f.setInt(row, Integer.parseInt(String.valueOf(value)));
            else f.set(row, value == null ? null : String.valueOf(value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no column " + column, e);
        }
    }

    private static Field field(Object row, String column) throws NoSuchFieldException {
        return row.getClass().getField(column);
    }
}
