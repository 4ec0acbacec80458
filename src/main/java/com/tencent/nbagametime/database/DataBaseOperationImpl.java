/*
 * Wraps DBFlow queries on the push message table to list all rows, list rows by read flag, save
 * rows and mark one row read; one lazily created instance is shared by all callers.
 */
package com.tencent.nbagametime.database;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.tencent.nbagametime.model.beans.PushMessageTable;

import java.util.List;

public class DataBaseOperationImpl implements DataBaseOperationI<PushMessageTable> {
    private static DataBaseOperationImpl instance;

    /**
     * 加载所有的消息
     */
    public List<PushMessageTable> loadAll() {
        // Sorted on the id column with the ascending flag set to false.
        return new Select().from(PushMessageTable.class).orderBy(false, "id").queryList();
    }

    public void saveAll(List<PushMessageTable> list) {
        // Each row is saved on its own; no transaction groups the saves.
        for (PushMessageTable pushMessageTable : list)
            pushMessageTable.save();
    }

    /**
     * 标记已读
     */
    public void markAsRead(String messageId) {
        // Sets isReaded to 1 on rows whose id equals messageId; an unknown id changes nothing.
        new Update<PushMessageTable>(PushMessageTable.class).set(Condition.column("isReaded").eq(1)).where(Condition.column("id").eq(messageId)).queryClose();
    }

    public List<PushMessageTable> loadByReadStatus(int status) {
        return new Select().from(PushMessageTable.class).where(new SQLCondition[]{Condition.column("isReaded").eq(status)}).queryList();
    }

    public static DataBaseOperationImpl getInstance() {
        if (instance == null) {
            instance = new DataBaseOperationImpl();
        }
        return instance;
    }
}
